/*
 * User center page. Each onCreateView inflates the layout, builds a UserCenterLayout in code,
 * gives it both click listeners and fills in the nick and account id from UserManager. The name
 * row leads to showChangeNickDialog, whose save button passes the text to NickSaveClickListener.
 * After a successful change, NickChangeCallback calls refreshUserInfo. userManager and dialog are
 * package-visible so these helper classes can reach them.
 */
package cn.tellanor.client.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.tellanor.client.utils.CustomDialog;
import cn.tellanor.client.utils.DialogKeyListener;
import cn.tellanor.client.utils.UserManager;
import cn.tellanor.client.view.UserCenterLayout;
import cn.tellanor.shafa16.R;

@SuppressLint("InflateParams")
public class UserCenterFragment extends Fragment {

	private View rootView;
	private LinearLayout itemLayout;
	private UserCenterLayout userCenterLayout;
	UserManager userManager;
	/**
	 * A single dialog is created per view creation; every showChangeNickDialog call reuses it, and
	 * NickSaveClickListener dismisses it.
	 */
	CustomDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		userManager = UserManager.getInstance(getActivity());
		dialog = new CustomDialog(getActivity());
		rootView = inflater.inflate(R.layout.layout_usercenter, null);
		itemLayout = (LinearLayout) rootView.findViewById(R.id.layout_item);
		
		userCenterLayout = new UserCenterLayout(getActivity());
		// Both listeners go to the same layout through initListener.
		userCenterLayout.initListener(new UserInfoClickListener(this));
		userCenterLayout.initListener(new UserCenterClickListener(this));
		userCenterLayout.setUserName(userManager.getNickName());
		userCenterLayout.setUserId(userManager.getAccountId());
		userCenterLayout.setUnbindTips();
		itemLayout.addView(userCenterLayout);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		rootView = getView();
		super.onDestroyView();
	}

	/**
	 * onCreateView must have run first, since this uses dialog and userManager.
	 */
	final void showChangeNickDialog() {
		View root = View.inflate(getActivity(),
				R.layout.layout_dialog_change_nick, null);
		EditText nickEdit = (EditText) root.findViewById(R.id.nick_edittext);
		nickEdit.setHint(getString(R.string.please_input_nick));
		nickEdit.setText(userManager.getNickName());
		// The cursor is placed after the current nick so typing appends to it.
		nickEdit.setSelection(nickEdit.getText().toString().length());
		Button saveBtn = (Button) root.findViewById(R.id.ok_btn);
		saveBtn.setText(getString(R.string.dialog_change));
		saveBtn.setOnClickListener(new NickSaveClickListener(this, nickEdit));
		Button cancelBtn = (Button) root.findViewById(R.id.cancel_btn);
		cancelBtn.setText(getString(R.string.dialog_cancel));
		cancelBtn.setOnClickListener(new NickCancelClickListener(this));
		// The dialog's content is replaced on each call, so every opening gets a fresh text field.
		dialog.setContentView(root);
		dialog.setOnKeyListener(new DialogKeyListener(getActivity(), nickEdit));
		dialog.show();
	}

	/**
	 * Needs userCenterLayout from onCreateView; updateData runs before the name and id are set
	 * again.
	 */
	public void refreshUserInfo() {
		userCenterLayout.updateData();
		userCenterLayout.setUserName(userManager.getNickName());
		userCenterLayout.setUserId(userManager.getAccountId());
		userCenterLayout.setUnbindTips();
	}
}
