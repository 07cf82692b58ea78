/*
 * Handles the server reply to a nickname change. On ret 0 it stores the new nick locally, shows a
 * success toast and refreshes the user center; any other ret shows an error prompt.
 */
package cn.tellanor.client.fragments;

import android.widget.Toast;

import cn.tellanor.client.utils.AppToast;
import cn.tellanor.client.utils.ErrorPrompt;
import cn.tellanor.client.utils.ResponseCallback;
import cn.tellanor.shafa16.R;

import org.json.JSONException;
import org.json.JSONObject;

class NickChangeCallback implements ResponseCallback {
	final NickSaveClickListener listener;
	final String nick;

	NickChangeCallback(NickSaveClickListener listener,
			String nick) {
		this.listener = listener;
		this.nick = nick;
	}

	@Override
	public void onResponse(String response) {
		// null, the text "null" and the empty string all count as no reply and are reported with
		// code 998.
		if ((response != null) && (!"null".equals(response))
				&& (!"".equals(response))) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int ret = jsonObject.getInt("ret");
				switch (ret) {
				case 0:
					// The nick stored here is the space-stripped value that was sent.
					listener.fragment.userManager.setNickName(nick);
					AppToast
							.makeText(listener.fragment.getActivity(),
									R.string.change_success, Toast.LENGTH_LONG).show();
					listener.fragment.refreshUserInfo();
					break;
				default:
					// The server's ret code and msg are shown; if msg is missing, getString throws
					// JSONException and the reply falls through to code 997.
					new ErrorPrompt(listener.fragment.getActivity(), ret,
							jsonObject.getString("msg"));
					break;
				}
			} catch (JSONException jsonException) {
				new ErrorPrompt(listener.fragment.getActivity(), 997);
				jsonException.printStackTrace();
			}
		} else {
			new ErrorPrompt(listener.fragment.getActivity(), 998);
		}
	}
}
