/*
 * Routes clicks on the user center rows by view id. The name row opens the nick dialog unless
 * CommonUtils.isRestricted reports a restriction. The security, device and VIP rows each start
 * their own activity, and other ids are ignored.
 */
package cn.tellanor.client.fragments;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.tellanor.client.activities.DeviceListActivity;
import cn.tellanor.client.activities.SecurityCenterActivity;
import cn.tellanor.client.utils.CommonUtils;
import cn.tellanor.shafa16.R;

class UserCenterClickListener implements OnClickListener {
	final UserCenterFragment fragment;

	UserCenterClickListener(UserCenterFragment  fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.user_name_layout:
			// In restricted mode a click on the name row does nothing at all.
			if (!CommonUtils.isRestricted(fragment.getActivity()))
				fragment.showChangeNickDialog();
			break;
		case R.id.secury_layout:
			Intent intent = new Intent(fragment.getActivity(),
					SecurityCenterActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.device_layout:
			Intent deviceIntent = new Intent(fragment.getActivity(),  DeviceListActivity.class);
			 fragment.startActivity(deviceIntent);
			 break;
		case R.id.vip_privilege_layout:
			Intent buyVipIntent = new Intent(fragment.getActivity(),  cn.tellanor.client.activities.BuyVipActivity.class);
			 fragment.startActivity(buyVipIntent);
			 break;
		default:
			break;
		}
	}
}
