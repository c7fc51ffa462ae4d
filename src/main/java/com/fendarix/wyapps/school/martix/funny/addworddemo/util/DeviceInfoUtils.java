/*
 * Reads the screen width and height in pixels from the context's resource display metrics.
 */
package com.fendarix.wyapps.school.martix.funny.addworddemo.util;

import android.content.Context;

/**
 * 设备信息工具类
 */
public class DeviceInfoUtils {

    /**
     * 屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(像素)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
