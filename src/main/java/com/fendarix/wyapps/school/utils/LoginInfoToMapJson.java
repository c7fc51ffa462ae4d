/*
 * Converts saved login records between a JSON array of LoginInfo objects and a HashMap keyed by
 * each record's companyId, using fastjson in both directions.
 */
package com.fendarix.wyapps.school.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dravofen.common.LoginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录记录与JSON互转。保存的格式是LoginInfo的JSON数组，读回时按驾校编号（companyId）建成map。
 */
public class LoginInfoToMapJson {

	/** 解析JSON数组；内容为空或格式不对时返回空map */
	public static HashMap<String, LoginInfo> stringToMap(String json) {
		HashMap<String, LoginInfo> map = new HashMap<String, LoginInfo>();
		if (json == null || json.trim().length() == 0) {
			return map;
		}
		try {
			List<LoginInfo> list = JSON.parseArray(json, LoginInfo.class);
			if (list != null) {
				for (LoginInfo info : list) {
					if (info != null) {
						// Records that share a companyId overwrite each other, so the last one in
						// the array wins.
						map.put(info.getCompanyId(), info);
					}
				}
			}
		} catch (Exception e) {
			// Parse errors are printed, not thrown, and the caller gets whatever map was built,
			// usually empty.
			e.printStackTrace();
		}
		return map;
	}

	/** 把各驾校的登录记录写成JSON数组，空字段写成"" */
	public static String mapToJSONString(Map<String, LoginInfo> map) {
		List<LoginInfo> list = new ArrayList<LoginInfo>();
		if (map != null) {
			list.addAll(map.values());
		}
		// The array follows the map's iteration order, and a null map gives "[]".
		return JSON.toJSONString(list, SerializerFeature.WriteNullStringAsEmpty);
	}
}
