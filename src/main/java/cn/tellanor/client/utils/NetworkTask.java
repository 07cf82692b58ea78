/*
 * Sends one form POST off the UI thread and hands the reply to a ResponseCallback on the UI
 * thread. onPreExecute optionally shows a progress dialog, doInBackground writes the params and
 * reads the whole body, and onPostExecute closes the dialog before calling back, so any dialog or
 * page the callback opens comes after it.
 */
package cn.tellanor.client.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxParams;

/** POSTs the params as a form; the callback gets the reply body, or null after an IOException. */
public class NetworkTask extends AsyncTask<String, Void, String> {
	private final Context context;
	private final String address;
	private final AjaxParams params;
	private final boolean showProgress;
	private final ResponseCallback callback;
	private ProgressDialog progressDialog;

	public NetworkTask(Context context, String address,
			AjaxParams params, boolean showProgress,
			ResponseCallback callback) {
		this.context = context;
		this.address = address;
		this.params = params;
		this.showProgress = showProgress;
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			// Indeterminate, with no title or message; created only when asked for, hence the null
			// check before dismiss.
			progressDialog = ProgressDialog.show(context, null, null, true);
		}
	}

	@Override
	protected String doInBackground(String... args) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address)
					.openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(params.getParamString().getBytes("UTF-8"));
			}
			// An HTTP error status makes getInputStream throw an IOException, so such replies also
			// reach the callback as null.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// read returns -1 at the end of the stream, which ends the loop.
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				return body.toString("UTF-8");
			}
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String response) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		callback.onResponse(response);
	}
}
