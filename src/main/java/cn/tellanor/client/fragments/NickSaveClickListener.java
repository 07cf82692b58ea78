/*
 * Save handler for the change-nick dialog. It closes the dialog and strips spaces from the entered
 * name. If any text is left, it posts a modify request whose reply goes to NickChangeCallback
 * along with that same name.
 */
package cn.tellanor.client.fragments;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import cn.tellanor.client.utils.AppToast;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.NetworkTask;
import cn.tellanor.shafa16.R;

import net.tsz.afinal.http.AjaxParams;

class NickSaveClickListener implements OnClickListener {
	final EditText nickEdit;
	final UserCenterFragment fragment;

	NickSaveClickListener(UserCenterFragment fragment,
			EditText nickEdit) {
		this.fragment = fragment;
		this.nickEdit = nickEdit;
	}

	public void onClick(View view) {
		// The dialog closes first, so it is gone even when the name is rejected.
		fragment.dialog.dismiss();
		// Only plain space characters are removed, so " a b " becomes "ab" while tabs stay.
		String nickName = nickEdit.getText().toString().replace(" ", "");
		if (!"".equals(nickName)) {
			AjaxParams params = new AjaxParams();
			params.put("a", "modify_nick_name");
			params.put("m", "Client");
			params.put("deviceid", fragment.userManager.getDeviceId());
			params.put("nick_name", nickName);
			params.put("logintoken", fragment.userManager.getLoginToken());
			String address = ConStantUrl
					.getInstance(fragment.getActivity()).getApiUrl();
			NetworkTask task = new NetworkTask(fragment.getActivity(),
					address, params, true, 
					new NickChangeCallback(this, nickName));
			task.execute();
			return;
		} 
		// Reached only when nothing is left after stripping, and no request is sent.
		AppToast.makeText(fragment.getActivity(),
				R.string.new_nick_not_empty, Toast.LENGTH_SHORT).show();
	}
}
