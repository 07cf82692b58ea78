/*
 * Grid tap handler for BuyVipFragment. It makes the tapped plan the selection, rewrites the price
 * line with that plan's duration and gold, and redraws the grid.
 */
package cn.tellanor.client.fragments;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.tellanor.client.utils.CommonUtils;
import cn.tellanor.shafa16.R;

class VipItemClickListener implements OnItemClickListener {
	final BuyVipFragment fragment;

	VipItemClickListener(BuyVipFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int position,
			long id) {
		fragment.selectedVipInfo = fragment.vipInfoList
				.get(position);
		fragment.priceText.setText(Html.fromHtml(String.format(
				fragment.getString(R.string.buy_vip_time_tips),
				CommonUtils.formatDuration(fragment.selectedVipInfo
						.getDeadline_time_increase()) + "",
				fragment.selectedVipInfo.getGold())));
		// Redraws every cell so VipInfoAdapter moves the check image to the new plan.
		fragment.vipInfoAdapter.notifyDataSetChanged();
	}
}
