/*
 * Recharge page with three click targets. A code button opens ConversionCenterActivity, a history
 * button opens HistoryPayActivity, and an image opens a fixed web address through
 * CommonUtils.openUrl. The view is inflated once and kept: onDestroyView saves it so onCreateView
 * can return it again, and onDestroy clears it so the next creation inflates afresh.
 */
package cn.tellanor.client.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import cn.tellanor.client.activities.ConversionCenterActivity;
import cn.tellanor.client.activities.HistoryPayActivity;
import cn.tellanor.client.utils.CommonUtils;
import cn.tellanor.shafa16.R;

@SuppressLint("InflateParams")
public class RechargeFragment extends Fragment implements OnClickListener {
	private View rootView;
	private Button rechargeCodeButton;
	private Button historyButton;

	@Override
	public void onDestroy() {
		// Dropping the cached view here means it is reused only while this fragment instance
		// lives.
		rootView = null;
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		rootView = getView();
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Listeners are attached only when inflating; a reused view keeps the ones set earlier.
		if (rootView == null) {
			rootView = View.inflate(getActivity(),
					R.layout.layout_recharge_taotao, null);

			rechargeCodeButton = (Button) rootView
					.findViewById(R.id.user_recharge_code_btn);
			rechargeCodeButton.setOnClickListener(this);

			historyButton = (Button) rootView.findViewById(R.id.sear_list_btn);
			historyButton.setOnClickListener(this);
			
			rootView.findViewById(R.id.taobao_qrcode_img).setOnClickListener(this);
		}
		return rootView;
	}

	@Override
	public void onClick(View view) {
		// Dispatches on view id; any other id does nothing.
		switch (view.getId()) {
		case R.id.user_recharge_code_btn:
			Intent intent = new Intent(getActivity(),
					ConversionCenterActivity.class);
			startActivity(intent);
			break;
		case R.id.sear_list_btn:
			Intent historyIntent = new Intent(getActivity(), HistoryPayActivity.class);
			startActivity(historyIntent);
			break;
		case R.id.taobao_qrcode_img:
			CommonUtils.openUrl(getActivity(), "http://shop.example");
			break;
		}
	}
}
