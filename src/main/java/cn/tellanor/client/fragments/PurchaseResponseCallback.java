/*
 * Applies the server's answer to a gold purchase of the chosen VIP option, taking price and
 * duration from the BuyVipActivity that owns the fragment.
 */
package cn.tellanor.client.fragments;

import android.widget.Toast;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.utils.AppToast;
import cn.tellanor.client.utils.ErrorPrompt;
import cn.tellanor.client.utils.ResponseCallback;
import cn.tellanor.client.utils.UserManager;
import cn.tellanor.shafa16.R;

import org.json.JSONException;
import org.json.JSONObject;

/** Handles the purchase reply; ret 2 (too little gold) goes to the QR pay page. */
class PurchaseResponseCallback implements ResponseCallback {
	final BuyVipFragment fragment;

	PurchaseResponseCallback(BuyVipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		if ((response != null) && (!"null".equals(response))
				&& (!"".equals(response))) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int ret = jsonObject.getInt("ret");
				BuyVipActivity activity = (BuyVipActivity) fragment.getActivity();
				UserManager userManager = fragment.userManager;
				switch (ret) {
				case 0:
					// The balance is worked out locally rather than reloaded: 100 gold less a
					// price of 30 leaves 70.
					userManager.setGold(userManager.getGold() - activity.gold);
					long now = System.currentTimeMillis() / 1000;
					// Counts from the later of now and the old deadline, so an expired VIP
					// restarts from now while an active one stacks: deadline D plus 30 days gives
					// D + 2592000.
					userManager.setVipDeadline(Math.max(now, userManager.getVipDeadline())
							+ activity.deadlineTimeIncrease);
					// A first purchase raises level 0 to 1; any higher level is kept.
					if (userManager.getVipLevel() == 0) {
						userManager.setVipLevel(1);
					}
					AppToast.makeText(activity, R.string.buy_success, Toast.LENGTH_LONG).show();
					fragment.updateBalance();
					break;
				case 2:
					// A 300 gold option with 100 gold gives 200, stored on the activity for the
					// receiver and in PriceConfig for the QR page.
					activity.pendingAmount = activity.gold - userManager.getGold();
					PriceConfig.price = activity.pendingAmount;
					activity.showPage(2);
					break;
				default:
					new ErrorPrompt(activity, ret, jsonObject.getString("msg"));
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
