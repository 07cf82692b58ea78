/*
 * Adapter for BuyVipFragment's plan grid. It reads vipInfoList live from the fragment and shows
 * each plan's name and gold, with a check image only on the plan whose id matches selectedVipInfo.
 */
package cn.tellanor.client.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.entity.VipInfoEntity;
import cn.tellanor.shafa16.R;

class VipInfoAdapter extends BaseAdapter {
	final BuyVipFragment fragment;

	VipInfoAdapter(BuyVipFragment fragment) {
		this.fragment = fragment;
	}

	public int getCount() {
		return fragment.vipInfoList.size();
	}

	public Object getItem(int position) {
		return fragment.vipInfoList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A new item is inflated on every call. selectedVipInfo must be set whenever the list has
	 * items, which onCreateView ensures by choosing the first plan.
	 */
	public View getView(int position, View view, ViewGroup viewgroup) {
		View root = View.inflate(fragment.getActivity(),
				R.layout.layout_vipinfo_item, null);
		TextView timeText = (TextView) root.findViewById(R.id.time_tv);
		TextView moneyText = (TextView) root.findViewById(R.id.money_tv);
		ImageView selectImage = (ImageView) root
				.findViewById(R.id.vip_item_select_img);
		VipInfoEntity vipInfo = fragment.vipInfoList
				.get(position);
		// Plans are compared by id, not by reference, so a copy with the same id still counts as
		// selected.
		if (fragment.selectedVipInfo.getId() == vipInfo.getId()) {
			selectImage.setVisibility(View.VISIBLE);
		} else {
			selectImage.setVisibility(View.GONE);
		}
		timeText.setText(vipInfo.getName());
		timeText.setSelected(true);
		moneyText.setText(vipInfo.getGold() + "");
		moneyText.setSelected(true);
		return root;
	}
}
