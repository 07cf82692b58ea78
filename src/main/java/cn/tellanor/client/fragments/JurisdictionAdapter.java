/*
 * Fills VipFragment's grid with one image per entry of its jurisdictionIcons array, which it reads
 * live through the fragment reference.
 */
package cn.tellanor.client.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.tellanor.shafa16.R;

class JurisdictionAdapter extends BaseAdapter {
	final VipFragment fragment;

	JurisdictionAdapter(VipFragment fragment) {
		this.fragment = fragment;
	}

	public int getCount() {
		return fragment.jurisdictionIcons.length;
	}

	public Object getItem(int position) {
		return fragment.jurisdictionIcons[position];
	}

	/**
	 * The item id is simply the position.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every call inflates a new item view; the recycled view passed in is not used.
	 */
	public View getView(int position, View view, ViewGroup viewgroup) {
		View viewitem = View.inflate(fragment.getActivity(),
				R.layout.layout_vipjurisdictionitem, null);
		((ImageView) viewitem.findViewById(R.id.vipjurisdiction_img))
				.setImageResource(fragment.jurisdictionIcons[position]);
		return viewitem;
	}
}
