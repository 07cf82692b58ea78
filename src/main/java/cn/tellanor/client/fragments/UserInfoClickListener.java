/*
 * Click handler that asks its UserCenterFragment to refresh the user info, whichever view was
 * clicked.
 */
package cn.tellanor.client.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class UserInfoClickListener implements OnClickListener {
	final UserCenterFragment fragment;

	UserInfoClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.refreshUserInfo();
	}
}
