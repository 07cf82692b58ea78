/*
 * Starts payment of one charge point on the server and reports the result. startPay posts the
 * request through NetworkTask with a progress dialog, and onResponse gets the reply on the UI
 * thread; on success it toasts and sends the pay-success broadcast that BuyVipActivity listens for
 * to reload the balance.
 */
package cn.tellanor.client.pay;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.utils.AppToast;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.ErrorPrompt;
import cn.tellanor.client.utils.NetworkTask;
import cn.tellanor.client.utils.ResponseCallback;
import cn.tellanor.client.utils.UserManager;
import cn.tellanor.shafa16.R;

import org.json.JSONException;
import org.json.JSONObject;

import net.tsz.afinal.http.AjaxParams;

public class PayHelper implements ResponseCallback {
	final Context context;

	public PayHelper(Context context) {
		this.context = context;
	}

	public void startPay(ChargePointsEntity points) {
		UserManager userManager = UserManager.getInstance(context);
		AjaxParams params = new AjaxParams();
		params.put("m", "Pay");
		params.put("a", "start_pay");
		params.put("chargepointid", points.getId() + "");
		params.put("logintoken", userManager.getLoginToken());
		params.put("deviceid", userManager.getDeviceId());
		new NetworkTask(context, ConStantUrl.getInstance(context).getApiUrl(),
				params, true, this).execute();
	}

	@Override
	public void onResponse(String response) {
		// A missing reply shows code 998, unreadable JSON 997, and any other ret the server's msg
		// with its code.
		if (response == null || "null".equals(response) || "".equals(response)) {
			new ErrorPrompt(context, 998);
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(response);
			int ret = jsonObject.getInt("ret");
			if (ret == 0) {
				AppToast.makeText(context, R.string.pay_success, Toast.LENGTH_LONG).show();
				// The action must match the IntentFilter registered in BuyVipActivity.onCreate, or
				// no screen reloads.
				Intent intent = new Intent("cn.tellanor.paysuccess");
				intent.putExtra("iswxpay", false);
				context.sendBroadcast(intent);
			} else {
				new ErrorPrompt(context, ret, jsonObject.getString("msg"));
			}
		} catch (JSONException jsonException) {
			new ErrorPrompt(context, 997);
		}
	}
}
