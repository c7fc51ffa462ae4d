/*
 * Converts between objects and JSON text through fastjson.
 */
package com.dravofen.android.common;

import com.alibaba.fastjson.JSON;

/**
 * JSON 与对象互转。
 */
public class JSONUtil {

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    /**
     * A blank text gives null.
     */
    public static <T> T toBean(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    /**
     * Same as toBean.
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        return toBean(text, clazz);
    }
}
