/*
 * Small static helpers for a restriction check, whole-day durations and opening a URL in a viewer
 * activity.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtils {
	public static boolean isRestricted(Context context) {
		return context.isRestricted();
	}

	/** Whole days in the given seconds. */
	public static long formatDuration(long seconds) {
		// Integer division drops the rest: 129600 seconds give 1.
		return seconds / (24 * 60 * 60);
	}

	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
