/*
 * Converts between dp, sp and px and reports screen size, delegating everything except px2sp to
 * MeasureUtil and DeviceUtils.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import com.fendarix.wyapps.school.utils.MeasureUtil;

/**
 * 屏幕尺寸与 dp、sp、px 的换算
 */
public class DisplayUtils {

	/** 屏幕的宽（x）和高（y），单位像素 */
	public static Point getScreenSize(Context context) {
		return MeasureUtil.getScreenSize(context);
	}

	public static int dip2px(Context context, float dpValue) {
		return DeviceUtils.dpToPx(context, dpValue);
	}

	public static int sp2px(Context context, float spValue) {
		return DeviceUtils.spToPx(context, spValue);
	}

	public static int px2sp(Context context, float pxValue) {
		// Rounds to the nearest integer by adding 0.5 before the cast: 45 px at scaledDensity 2.0
		// gives 22.5 + 0.5 = 23.0, so 23 sp.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}
}
