/*
 * Thin wrapper over Toast.makeText; callers still have to call show() on the result.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.widget.Toast;

public class AppToast {
	public static Toast makeText(Context context, int resId, int duration) {
		return Toast.makeText(context, resId, duration);
	}
}
