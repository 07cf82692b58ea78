/*
 * VIP privileges page. It shows a three-column grid of six privilege images through
 * JurisdictionAdapter, a price line, and a buy button that asks the host BuyVipActivity to show
 * page 1. The view is kept across view recreation: setup runs once, but the VIP status text and
 * button are updated from UserManager on each onCreateView. showVipStatus follows similar rules
 * and also shows a given price to users who never had VIP.
 */
package cn.tellanor.client.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.utils.DateUtils;
import cn.tellanor.client.utils.GridViewUtils;
import cn.tellanor.client.utils.UserManager;
import cn.tellanor.shafa16.R;

/**
 * 购买VIP页面,显示VIP特权
 */
@SuppressLint("InflateParams")
public class VipFragment extends Fragment implements OnClickListener {

	private View rootView;

	private Button buyVipButton;
	/**
	 * Read by JurisdictionAdapter; the array's length sets the grid's item count.
	 */
	int[] jurisdictionIcons = new int[] { R.drawable.vip_jurisdiction_1,
			R.drawable.vip_jurisdiction_2, R.drawable.vip_jurisdiction_3,
			R.drawable.vip_jurisdiction_4, R.drawable.vip_jurisdiction_5,
			R.drawable.vip_jurisdiction_6, };

	private UserManager userManager;
	private GridView jurisdictionGrid;
	private TextView priceText;

	/**
	 * onCreateView must have run first, since this uses userManager, priceText and buyVipButton.
	 */
	public void showVipStatus(String vipPrice) {
		if (userManager.isVipExpired()) {
			// An expired user at level 0 sees the passed price in gold color.
			if (userManager.getVipLevel() == 0) {
				priceText.setTextColor(getResources().getColor(
						R.color.gold_coin_color));
				priceText.setText(vipPrice);
			}
			// A nonzero deadline replaces that text with the expiry line; when both conditions
			// hold, the expiry text wins but keeps the gold color. The deadline is multiplied by
			// 1000L, so 1500000000 becomes 1500000000000; the math is done in long arithmetic and
			// cannot overflow an int.
			if (0 != userManager.getVipDeadline()) {
				buyVipButton.setTextColor(getResources().getColor(R.color.White));
				priceText.setText(String.format(
						getString(R.string.vip_expire_tips),
						DateUtils.formatDate(userManager.getVipDeadline() * 1000L)));
			}
		} else {
			priceText.setTextColor(getResources().getColor(R.color.White));
			priceText.setText(String.format(
					getString(R.string.vip_not_expire_tips),
					DateUtils.formatDate(userManager.getVipDeadline() * 1000L)));
		}
	}

	/**
	 * 立即购买
	 */
	@Override
	public void onClick(View view) {
		((BuyVipActivity) getActivity()).showPage(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = View.inflate(getActivity(),
					R.layout.layout_vipjurisdiction, null);
			jurisdictionGrid = (GridView) rootView
					.findViewById(R.id.vip_jurisdiction_gridview);
			jurisdictionGrid.setAdapter(new JurisdictionAdapter(this));
			// The grid is not focusable, so key focus stays on the buy button.
			jurisdictionGrid.setFocusable(false);
			GridViewUtils.setGridColumns(jurisdictionGrid, 3);

			buyVipButton = (Button) rootView.findViewById(R.id.buy_vip_btn);
			buyVipButton.setOnClickListener(this);
			buyVipButton.requestFocus();

			priceText = (TextView) rootView.findViewById(R.id.vip_price_tv);
		}
		userManager = UserManager.getInstance(getActivity());
		// Expired with a deadline of 0 changes nothing here, leaving the button and price as laid
		// out or as an earlier call set them.
		if (userManager.isVipExpired()) {
			if (0 != userManager.getVipDeadline()) {
				buyVipButton.setTextColor(getResources().getColor(R.color.White));
				buyVipButton.setText(R.string.continue_buy_vip);
				priceText.setText(String.format(
						getString(R.string.vip_expire_tips),
						DateUtils.formatDate(userManager.getVipDeadline() * 1000L)));
			}

		} else {
			// Active members see the renew text and their deadline.
			buyVipButton.setText(R.string.continue_buy_vip);
			priceText.setTextColor(getResources().getColor(R.color.White));
			priceText.setText(String.format(
					getString(R.string.vip_not_expire_tips),
					DateUtils.formatDate(userManager.getVipDeadline() * 1000L)));
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Saved so the next onCreateView returns this view without running setup again.
		rootView = getView();
		super.onDestroyView();
	}

}
