/*
 * Shows a long-duration toast with the given message in the given context.
 */
package com.galdatec.vwytapp.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showToast(Context ctx, String message) {
		Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
	}
}
