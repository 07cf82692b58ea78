/*
 * Checks the main screen against the test API server: the two titled sections, where each row and
 * recharge button leads, and the nickname dialog with its server round trip and error toasts.
 * JUnit makes a new test object for each test, so each test gets its own MainActivity from the
 * field below.
 */
package cn.tellanor.client.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.tellanor.client.activities.*;
import cn.tellanor.client.utils.UserManager;
import cn.tellanor.shafa16.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends WithApiServer {
	MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void showsBothFragmentsUnderTheirTitles() {
		// Styles 0 and 1 set in MainActivity.onCreate map to these two line drawables.
		assertTitle(R.id.user_center_title, "User center", R.drawable.title_item_line);
		assertTitle(R.id.recharge_title, "Recharge", R.drawable.title_item_line_tran);
		// Each frame holds its fragment: a user center row and the recharge page's list button.
		assertNotNull(activity.findViewById(R.id.user_center_frame).findViewById(R.id.user_name_layout));
		assertNotNull(activity.findViewById(R.id.recharge_frame).findViewById(R.id.sear_list_btn));
	}

	private void assertTitle(int id, String title, int line) {
		TextView titleView = (TextView) activity.findViewById(id).findViewById(R.id.title_tv);
		assertEquals(title, titleView.getText().toString());
		assertEquals(line, shadowOf(titleView.getBackground()).getCreatedFromResId());
	}

	@Test
	public void rowsAndRechargeButtonsOpenTheirScreens() {
		// No browser here: opened before assertOpens makes unknown screens throw.
		activity.findViewById(R.id.taobao_qrcode_img).performClick();
		// The shop image starts an ACTION_VIEW intent that carries its address.
		Intent shop = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shop.getAction());
		assertEquals("http://shop.example", shop.getDataString());
		assertOpens(R.id.secury_layout, SecurityCenterActivity.class);
		assertOpens(R.id.device_layout, DeviceListActivity.class);
		assertOpens(R.id.vip_privilege_layout, BuyVipActivity.class);
		assertOpens(R.id.user_recharge_code_btn, ConversionCenterActivity.class);
		assertOpens(R.id.sear_list_btn, HistoryPayActivity.class);
	}

	/** The screen must be declared in the manifest, and it must open. */
	private void assertOpens(int id, Class<? extends Activity> screen) {
		shadowOf(activity.getApplication()).checkActivities(true);
		activity.findViewById(id).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Running the whole lifecycle makes a crash in the screen's own setup fail the test.
		Robolectric.buildActivity(screen, intent).setup();
	}

	private Dialog openNickDialog(String nick) {
		activity.findViewById(R.id.user_name_layout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// With null the dialog stays open, for steps that use it before or instead of OK.
		if (nick != null) {
			((EditText) dialog.findViewById(R.id.nick_edittext)).setText(nick);
			dialog.findViewById(R.id.ok_btn).performClick();
		}
		return dialog;
	}

	@Test
	public void changesTheNicknameThroughTheServer() throws Exception {
		UserManager userManager = UserManager.getInstance(activity);
		userManager.setNickName("Old");
		// No account id is stored, so the unbind tip shows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.unbind_tips_tv).getVisibility());
		Dialog dialog = openNickDialog(null);
		// The cursor sits after the three letters of Old, so typing appends.
		assertEquals(3, ((EditText) dialog.findViewById(R.id.nick_edittext)).getSelectionStart());
		// DialogKeyListener opens the soft keyboard on the release of the center key.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(shadowOf((InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
		openNickDialog(" Tv Fan ");
		// Every space is gone from the stored name; the wait covers the server round trip.
		waitFor(() -> "TvFan".equals(userManager.getNickName()));
		assertEquals("Nickname changed", toast());
		assertEquals("TvFan", text(activity, R.id.user_name_tv));

		// Only spaces, or Cancel: the dialog closes and nothing is sent (no progress dialog).
		openNickDialog("   ");
		assertEquals("The new nickname can't be empty", toast());
		openNickDialog(null).findViewById(R.id.cancel_btn).performClick();
		assertFalse(dialog.isShowing());
		// The row reopens the same Dialog object each time, and no progress dialog came after it.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void showsServerErrorsAndMissingReplies() throws Exception {
		UserCenterFragment fragment = (UserCenterFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.user_center_frame);
		// Built by hand so replies can be fed to it directly.
		NickChangeCallback callback = new NickChangeCallback(
				new NickSaveClickListener(fragment, null), "x");
		callback.onResponse("{'ret':5,'msg':'Name taken'}");
		assertEquals("Name taken (5)", toast());
		// Not JSON, so parsing fails and code 997 is shown.
		callback.onResponse("<html>");
		assertEquals("Network error (997)", toast());
		// With the server gone the connection fails, NetworkTask passes null and the callback
		// shows code 998.
		server.stop();
		openNickDialog("Fan");
		waitFor(() -> "Network error (998)".equals(toast()));
	}
}
