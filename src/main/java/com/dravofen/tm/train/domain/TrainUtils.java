/*
 * Formats a minute count as h:mm; for example, 95.7 truncates to 95 and gives 1:35, while null or
 * a non-positive value gives 0:00.
 */
package com.dravofen.tm.train.domain;

import com.dravofen.android.common.StringUtil;

public class TrainUtils {
	/**
	 * 显示时间，格式为h:mm
	 * @param classHour 分钟数
	 * @return
	 */
	public static String formatTrainHour(Double classHour){
		if (classHour == null || classHour <= 0) {
			return "0:00";
		}

		int minutes = classHour.intValue();

		return minutes / 60 + ":" + StringUtil.format(minutes % 60, 2, 0, false);
	}
}
