package cn.tellanor.client.utils;

/**
 * Receives a server reply body, or null when no reply came.
 */
public interface ResponseCallback {
	void onResponse(String response);
}
