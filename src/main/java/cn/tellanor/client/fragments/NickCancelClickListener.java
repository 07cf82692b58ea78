package cn.tellanor.client.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class NickCancelClickListener implements OnClickListener {
	final UserCenterFragment fragment;

	NickCancelClickListener(UserCenterFragment paramUserCenterFragment) {
		fragment = paramUserCenterFragment;
	}

	public void onClick(View view) {
		fragment.dialog.dismiss();
	}
}
