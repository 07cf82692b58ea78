/*
 * Runs the VIP purchase flow in one content container, swapping among three cached fragments, and
 * loads the option list, balance and VIP state from the server. onCreate shows the privileges
 * page, sends the list request and registers for the pay-success broadcast; each reply lands in
 * onResponse, which stores the user fields, refills vipInfoList in place and refreshes whichever
 * of pages 0 and 1 has a view. The public fields are shared with the fragments:
 * PurchaseResponseCallback reads gold and deadlineTimeIncrease as the chosen price and duration,
 * and writes pendingAmount when gold runs short.
 */
package cn.tellanor.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.fragments.AlipayFragment;
import cn.tellanor.client.fragments.BuyVipFragment;
import cn.tellanor.client.fragments.VipFragment;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.ErrorPrompt;
import cn.tellanor.client.utils.NetworkTask;
import cn.tellanor.client.utils.ResponseCallback;
import cn.tellanor.client.utils.UserManager;
import cn.tellanor.shafa16.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.tsz.afinal.http.AjaxParams;

/** VIP purchase pages: 0 privileges, 1 options bought with gold, 2 QR pay for a shortfall. */
public class BuyVipActivity extends FragmentActivity implements ResponseCallback {
	public List<VipInfoEntity> vipInfoList = new ArrayList<VipInfoEntity>();
	public int deadlineTimeIncrease;
	public int gold;
	/**
	 * Gold still missing after the last purchase attempt, e.g. a 300 gold option with 100 gold
	 * sets 200; while above 0, every pay-success broadcast leads back to the purchase page.
	 */
	public int pendingAmount;
	/**
	 * Filled on first use by showPage and reused after that, so each page keeps its fragment
	 * object for the life of the activity.
	 */
	private final Fragment[] pages = new Fragment[3];

	private final BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Reloads because the server holds the gold just paid; onResponse then refreshes the
			// balance shown.
			loadVipList();
			if (pendingAmount > 0) {
				showPage(1);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page goes up before the request, and onResponse touches a page only once its view
		// exists, so an early reply does no harm.
		showPage(0);
		loadVipList();
		registerReceiver(paySuccessReceiver, new IntentFilter("cn.tellanor.paysuccess"));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so the receiver never outlives the activity.
		unregisterReceiver(paySuccessReceiver);
		super.onDestroy();
	}

	public void showPage(int page) {
		if (pages[page] == null) {
			pages[page] = page == 0 ? new VipFragment()
					: page == 1 ? new BuyVipFragment() : new AlipayFragment();
		}
		// replace keeps only the chosen page in the container; a page other than 0, 1 or 2 throws
		// on the array.
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, pages[page]).commit();
	}

	private void loadVipList() {
		UserManager userManager = UserManager.getInstance(this);
		AjaxParams params = new AjaxParams();
		params.put("m", "money");
		params.put("a", "vip_list");
		params.put("logintoken", userManager.getLoginToken());
		params.put("deviceid", userManager.getDeviceId());
		new NetworkTask(this, ConStantUrl.getInstance(this).getApiUrl(), params,
				true, this).execute();
	}

	@Override
	public void onResponse(String response) {
		// Code 998 marks a missing reply, such as NetworkTask's null after an IOException; 997
		// below marks a reply that is not the expected JSON.
		if (response == null || "null".equals(response) || "".equals(response)) {
			new ErrorPrompt(this, 998);
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(response);
			int ret = jsonObject.getInt("ret");
			if (ret != 0) {
				new ErrorPrompt(this, ret, jsonObject.getString("msg"));
				return;
			}
			UserManager userManager = UserManager.getInstance(this);
			userManager.setGold(jsonObject.getInt("gold"));
			userManager.setVipLevel(jsonObject.getInt("vip_level"));
			userManager.setVipDeadline(jsonObject.getLong("vip_deadline"));
			// The list object is kept, as BuyVipFragment holds it.
			vipInfoList.clear();
			JSONArray list = jsonObject.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				vipInfoList.add(new VipInfoEntity(list.getJSONObject(i)));
			}
			if (pages[0] != null && pages[0].getView() != null && !vipInfoList.isEmpty()) {
				// Lowest price over all options, e.g. prices of 30 and 300 give 30 and the text
				// VIP from 30 gold.
				int cheapest = vipInfoList.get(0).getGold();
				for (VipInfoEntity vipInfo : vipInfoList) {
					cheapest = Math.min(cheapest, vipInfo.getGold());
				}
				((VipFragment) pages[0]).showVipStatus(getString(R.string.vip_price, cheapest));
			}
			if (pages[1] != null && pages[1].getView() != null) {
				((BuyVipFragment) pages[1]).updateBalance();
			}
		} catch (JSONException jsonException) {
			new ErrorPrompt(this, 997);
		}
	}
}
