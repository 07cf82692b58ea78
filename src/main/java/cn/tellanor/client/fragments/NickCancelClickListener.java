/*
 * Cancel button handler: it only dismisses the fragment's dialog, so nothing is sent to the
 * server.
 */
package cn.tellanor.client.fragments;

import android.view.View;
import android.view.View.OnClickListener;

class NickCancelClickListener implements OnClickListener {
	final UserCenterFragment fragment;

	NickCancelClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.dialog.dismiss();
	}
}
