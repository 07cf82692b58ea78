/*
 * Shows a payment QR page. Each time the view is created, it inflates a fresh layout, wires two
 * buttons and posts a QR code request; the response goes to a QrCodeCallback that holds this
 * fragment. The phone pay button starts PayHelper with a charge point whose id is -999. The
 * refresh button broadcasts a pay-success action for registered receivers to handle. loadPayQrCode
 * fills the views, bitmaps and loader before the request is sent.
 */
package cn.tellanor.client.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellanor.client.entity.ChargePointsEntity;
import cn.tellanor.client.pay.PayHelper;
import cn.tellanor.client.utils.ConStantUrl;
import cn.tellanor.client.utils.NetworkTask;
import cn.tellanor.client.utils.UserManager;
import cn.tellanor.shafa16.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("InflateParams")
public class AlipayFragment extends Fragment implements OnClickListener {

	private View rootView;
	Button refreshButton;
	private Button phonePayButton;

	private TextView tipsText;
	private PayHelper phonePayHelper;
	ImageView qrImage;
	Bitmap loadingBitmap;
	Bitmap failBitmap;
	FinalBitmap bitmapLoader;
	String qrUrl = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(getActivity(), R.layout.layout_alipaypage, null);
		// loadPayQrCode looks up its views in rootView, so it must run after the inflate above.
		loadPayQrCode();

		return rootView;
	}

	private void loadPayQrCode() {
		// These fields are set here, before the network task starts, so they are in place before
		// any response can arrive.
		bitmapLoader = FinalBitmap.create(getActivity());
		tipsText = (TextView) rootView.findViewById(R.id.alipay_tips_tv);
		tipsText.setText(R.string.wx_pay_tips);
		loadingBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading_alipay_qrcode);
		failBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading_fail_alipay_qrcode);
		phonePayButton = (Button) rootView.findViewById(R.id.phone_pay_btn);
		phonePayButton.setOnClickListener(this);
		// The button starts hidden, and an invisible view receives no clicks, so phone pay works
		// only once something shows the button again.
		phonePayButton.setVisibility(View.INVISIBLE);
		refreshButton = (Button) rootView.findViewById(R.id.payed_refresh_btn);
		refreshButton.setOnClickListener(this);
		// Focus goes to the refresh button so key navigation starts there.
		refreshButton.setFocusable(true);
		refreshButton.requestFocus();
		qrImage = (ImageView) rootView
				.findViewById(R.id.alipay_qr_img);
		UserManager userManager = UserManager.getInstance(getActivity());
		AjaxParams params = new AjaxParams();
		params.put("m", "WxPay");
		params.put("a", "get_pay_qrcode");
		// The price is divided by 100 as a float and turned into text, so 1990 becomes "19.9" and
		// 100 becomes "1.0".
		params.put("price", PriceConfig.price / 100f + "");
		params.put("account_id", userManager.getAccountId());
		params.put("logintoken", userManager.getLoginToken());
		params.put("deviceid", userManager.getDeviceId());
		String address = ConStantUrl
				.getInstance(getActivity()).getApiUrl();
		NetworkTask task = new NetworkTask(getActivity(), address, params,
				true, new QrCodeCallback(this));
		task.execute();
	}

	@Override
	public void onDestroyView() {
		rootView = getView();
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.phone_pay_btn:
			phonePayHelper = new PayHelper(getActivity());
			ChargePointsEntity points = new ChargePointsEntity();
			// Only the id -999 is set on the charge point handed to PayHelper; every other field
			// keeps its default.
			points.setId(-999);
			phonePayHelper.startPay(points);
			break;
		case R.id.payed_refresh_btn:
			// The broadcast carries iswxpay set to true; receivers registered for this action
			// decide what happens next.
			Intent intent = new Intent("cn.tellanor.paysuccess");
			intent.putExtra("iswxpay", true);
			getActivity().sendBroadcast(intent);
			break;
		}
	}

}
