/*
 * Lets the user buy a VIP plan with gold. Plans come from the host BuyVipActivity's vipInfoList
 * and appear in a four-column grid through VipInfoAdapter; a tap, handled by VipItemClickListener,
 * changes selectedVipInfo and the price line. The buy button copies the chosen plan's duration and
 * gold onto the activity, then posts a purchase request whose reply goes to
 * PurchaseResponseCallback. The inflated view is kept across view recreation, so setup runs once,
 * while the balance, the activity fields and the button text refresh on every onCreateView. The
 * host must be a BuyVipActivity, since every access casts getActivity().
 */
package cn.tellanor.client.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.client.utils.CommonUtils;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.GridViewUtils;
import cn.tellanor.client.utils.NetworkTask;
import cn.tellanor.client.utils.UserManager;
import cn.tellanor.shafa16.R;

import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 购买VIP会员页面,使用金币购买
 */
@SuppressLint("InflateParams")
public class BuyVipFragment extends Fragment implements OnClickListener {

	private View rootView;

	private Button buyButton;

	private GridView vipInfoGrid;
	private TextView balanceText;
	TextView priceText;
	/**
	 * Shared with VipInfoAdapter and VipItemClickListener; it is non-null once onCreateView has
	 * run.
	 */
	List<VipInfoEntity> vipInfoList;
	/**
	 * The chosen plan. It is set only when the list has at least one entry, and VipInfoAdapter
	 * compares ids against it to mark the selected cell.
	 */
	VipInfoEntity selectedVipInfo;
	UserManager userManager;
	VipInfoAdapter vipInfoAdapter;

	/**
	 * Re-reads gold from UserManager and formats it into the balance string as HTML; it touches
	 * balanceText, so onCreateView must have run first.
	 */
	public void updateBalance() {
		balanceText.setText(Html.fromHtml(String.format(
				getString(R.string.buy_vip_balance), userManager.getGold())));
	}

	/**
	 * 立即购买
	 */
	@Override
	public void onClick(View view) {
		((BuyVipActivity) getActivity()).deadlineTimeIncrease = selectedVipInfo
				.getDeadline_time_increase();
		((BuyVipActivity) getActivity()).gold = selectedVipInfo.getGold();

		// The plan's duration increase and gold were written to the activity just above, before
		// the request; onCreateView resets both to 0. This path needs selectedVipInfo to be set,
		// which never happens with an empty plan list.
		AjaxParams params = new AjaxParams();
		params.put("a", "purchase");
		params.put("m", "money");
		params.put("logintoken", userManager.getLoginToken());
		params.put("deviceid", userManager.getDeviceId());
		params.put("chargepointid", selectedVipInfo.getChargepoint_id() + "");
		// The purchase is paid in "gold" against the selected plan's charge point id.
		params.put("money", "gold");
		String address = ConStantUrl
				.getInstance(getActivity()).getApiUrl();
		NetworkTask task = new NetworkTask(getActivity(), address, params,
				true, new PurchaseResponseCallback(this));
		task.execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		userManager = UserManager.getInstance(getActivity());
		// Only the first call builds the view; later calls reuse the view saved in onDestroyView
		// and skip this block.
		if (rootView == null) {
			vipInfoList = ((BuyVipActivity) getActivity()).vipInfoList;
			rootView = View.inflate(getActivity(), R.layout.layout_buy_vip,
					null);
			balanceText = (TextView) rootView.findViewById(R.id.balance_tv);
			vipInfoGrid = (GridView) rootView
					.findViewById(R.id.vip_jurisdiction_gridview);
			priceText = (TextView) rootView.findViewById(R.id.vip_price_tv);
			// The first plan is preselected, and its duration and gold are shown in the price
			// line.
			if (vipInfoList != null && vipInfoList.size() > 0) {
				selectedVipInfo = vipInfoList.get(0);
				priceText.setText(Html.fromHtml(String.format(
						getString(R.string.buy_vip_time_tips),
						CommonUtils.formatDuration(selectedVipInfo
								.getDeadline_time_increase()) + "",
						selectedVipInfo.getGold())));
			}
			vipInfoGrid.setOnItemClickListener(new VipItemClickListener(this));
			// An empty list replaces a missing one, so VipInfoAdapter.getCount returns 0 instead
			// of failing.
			if (vipInfoList == null) {
				vipInfoList = new LinkedList<VipInfoEntity>();
			}
			vipInfoAdapter = new VipInfoAdapter(this);
			vipInfoGrid.setAdapter(vipInfoAdapter);
			GridViewUtils.setGridColumns(vipInfoGrid, 4);
			if (vipInfoList.size() > 0) {
				vipInfoGrid.setSelection(0);
				selectedVipInfo = vipInfoList.get(0);
			}
			buyButton = (Button) rootView.findViewById(R.id.buy_vip_btn);
			buyButton.setOnClickListener(this);
			buyButton.requestFocus();

		}

		// Runs on every onCreateView so that a reused view still shows the current gold.
		balanceText.setText(Html.fromHtml(String.format(
				getString(R.string.buy_vip_balance), userManager.getGold())));
		((BuyVipActivity) getActivity()).pendingAmount = 0;
		((BuyVipActivity) getActivity()).deadlineTimeIncrease = 0;
		((BuyVipActivity) getActivity()).gold = 0;
		// An active VIP (not expired and level above 0) sees the renew text; an expired user or
		// level 0 sees buy now.
		if (!userManager.isVipExpired() && userManager.getVipLevel() > 0) {
			buyButton.setText(R.string.continue_buy_vip);
		} else {
			buyButton.setText(R.string.buy_vip_now);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Keeping the current view here lets the next onCreateView return it as is.
		rootView = getView();
		super.onDestroyView();
	}
}
