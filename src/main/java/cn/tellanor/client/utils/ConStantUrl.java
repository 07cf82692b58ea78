/*
 * Gives the API address from the api_url string resource; each getInstance call makes a new
 * object.
 */
package cn.tellanor.client.utils;

import android.content.Context;

import cn.tellanor.shafa16.R;

public class ConStantUrl {
	private final Context context;

	private ConStantUrl(Context context) {
		this.context = context;
	}

	public static ConStantUrl getInstance(Context context) {
		return new ConStantUrl(context);
	}

	public String getApiUrl() {
		return context.getString(R.string.api_url);
	}
}
