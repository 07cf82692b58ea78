/*
 * Builds the user center rows from a layout resource and fills them from UserManager. The four
 * clickable rows share one listener, given through initListener, which has to tell them apart by
 * view id; updateData rereads the stored name and account id and sets the unbind tip.
 */
package cn.tellanor.client.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellanor.client.utils.UserManager;
import cn.tellanor.shafa16.R;

public class UserCenterLayout extends LinearLayout {
	private final View[] rows;
	private final TextView userNameText;
	private final TextView userIdText;
	private final TextView unbindTipsText;

	public UserCenterLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.layout_user_center_rows, this);
		// Each of these ids has to exist in the inflated layout, as initListener calls
		// setOnClickListener on every entry.
		rows = new View[] { findViewById(R.id.user_name_layout),
				findViewById(R.id.secury_layout), findViewById(R.id.device_layout),
				findViewById(R.id.vip_privilege_layout) };
		userNameText = (TextView) findViewById(R.id.user_name_tv);
		userIdText = (TextView) findViewById(R.id.user_id_tv);
		unbindTipsText = (TextView) findViewById(R.id.unbind_tips_tv);
	}

	public void initListener(View.OnClickListener listener) {
		for (View row : rows) {
			row.setOnClickListener(listener);
		}
	}

	public void setUserName(String name) {
		userNameText.setText(name);
	}

	public void setUserId(String id) {
		userIdText.setText(getContext().getString(R.string.user_id, id));
	}

	public void setUnbindTips() {
		// An account id never stored reads as empty, which shows the tip.
		boolean unbound = UserManager.getInstance(getContext()).getAccountId().isEmpty();
		unbindTipsText.setVisibility(unbound ? View.VISIBLE : View.GONE);
	}

	public void updateData() {
		UserManager userManager = UserManager.getInstance(getContext());
		setUserName(userManager.getNickName());
		setUserId(userManager.getAccountId());
		setUnbindTips();
	}
}
