package cn.tellanor.client.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.activities.ConversionCenterActivity;
import cn.tellanor.client.activities.DeviceListActivity;
import cn.tellanor.client.activities.HistoryPayActivity;
import cn.tellanor.client.activities.MainActivity;
import cn.tellanor.client.activities.SecurityCenterActivity;
import cn.tellanor.shafa16.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void showsBothFragmentsUnderTheirTitles() {
		assertTitle(R.id.user_center_title, "User center", R.drawable.title_item_line);
		assertTitle(R.id.recharge_title, "Recharge", R.drawable.title_item_line_tran);
		assertNotNull(activity.findViewById(R.id.user_center_frame).findViewById(R.id.user_name_layout));
		assertNotNull(activity.findViewById(R.id.recharge_frame).findViewById(R.id.sear_list_btn));
	}

	private void assertTitle(int id, String title, int line) {
		TextView titleView = (TextView) activity.findViewById(id).findViewById(R.id.title_tv);
		assertEquals(title, titleView.getText().toString());
		assertEquals(line, shadowOf(titleView.getBackground()).getCreatedFromResId());
	}

	@Test
	public void userCenterRowsOpenTheirScreens() {
		assertOpens(R.id.secury_layout, SecurityCenterActivity.class);
		assertOpens(R.id.device_layout, DeviceListActivity.class);
		assertOpens(R.id.vip_privilege_layout, BuyVipActivity.class);
	}

	@Test
	public void rechargeButtonsOpenTheirScreens() {
		// no browser here: opened before assertOpens makes unknown screens throw
		activity.findViewById(R.id.taobao_qrcode_img).performClick();
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shop.getAction());
		assertEquals("http://shop.example", shop.getDataString());
		assertOpens(R.id.user_recharge_code_btn, ConversionCenterActivity.class);
		assertOpens(R.id.sear_list_btn, HistoryPayActivity.class);
	}

	/** The screen must be declared in the manifest, and it must open. */
	private void assertOpens(int id, Class<? extends Activity> screen) {
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(id).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(screen, intent).setup();
	}
}
