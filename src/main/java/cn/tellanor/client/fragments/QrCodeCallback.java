/*
 * Handles the reply to AlipayFragment's QR code request: on success it stores the code's address
 * on the fragment and hands the image loading to QrCodeLoader; other rets and bad replies end in
 * an ErrorPrompt toast.
 */
package cn.tellanor.client.fragments;

import cn.tellanor.client.utils.ErrorPrompt;
import cn.tellanor.client.utils.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class QrCodeCallback implements ResponseCallback {
	final AlipayFragment fragment;

	QrCodeCallback(AlipayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		if ((response != null) && (!"null".equals(response))
				&& (!"".equals(response))) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int ret = jsonObject.getInt("ret");
				switch (ret) {
				case 0:
					fragment.qrUrl = jsonObject.getString("qrcode");
					// Posted to the image view, so the loading runs on the UI thread after the
					// current work.
					fragment.qrImage.post(new QrCodeLoader(this));
					break;
				default:
					new ErrorPrompt(fragment.getActivity(), ret,
							jsonObject.getString("msg"));
					break;
				}
			} catch (JSONException jsonException) {
				new ErrorPrompt(fragment.getActivity(), 997);
			}
		} else {
			new ErrorPrompt(fragment.getActivity(), 998);
		}
	}
}
