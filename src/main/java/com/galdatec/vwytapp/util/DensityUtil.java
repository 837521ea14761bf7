/*
 * Converts dp to pixels with the screen density, rounding half up: 11 dp at density 1.5 is 16.5,
 * plus 0.5 gives 17.
 */
package com.galdatec.vwytapp.util;

import android.content.Context;

public class DensityUtil {

	/**
	 * dp转换为像素
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
