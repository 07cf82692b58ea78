/*
 * Each constructor shows a long toast at once; the object itself holds nothing.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.widget.Toast;

import cn.tellanor.shafa16.R;

public class ErrorPrompt {
	public ErrorPrompt(Context context, int code, String msg) {
		// Example: msg Name taken with code 5 shows Name taken (5).
		Toast.makeText(context, msg + " (" + code + ")", Toast.LENGTH_LONG).show();
	}

	public ErrorPrompt(Context context, int code) {
		Toast.makeText(context,
				String.format(context.getString(R.string.error_prompt), code),
				Toast.LENGTH_LONG).show();
	}
}
