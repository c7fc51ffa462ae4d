/*
 * Gives the screen dimensions as one Point, read from the display metrics of the context's
 * resources.
 */
package com.fendarix.wyapps.school.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸。
 */
public class MeasureUtil {

	/** 屏幕的宽（x）和高（y），单位像素 */
	public static Point getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}
}
