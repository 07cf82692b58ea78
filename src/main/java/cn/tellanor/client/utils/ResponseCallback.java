package cn.tellanor.client.utils;

/** The reply body, or null when no reply came. */
public interface ResponseCallback {
	void onResponse(String response);
}
