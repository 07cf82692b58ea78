/*
 * Drives BuyVipActivity against the test API server, which lists three options, the first 30 gold
 * for 30 days and the third 300 gold for 365 days, over a balance of 100 gold. Fragment commits
 * and server replies arrive later, so steps wait for a view or value instead of asserting at once.
 * PriceConfig.price is static, so tests that open the QR page set it first.
 */
package cn.tellanor.client.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.tellanor.client.activities.BuyVipActivity;
import cn.tellanor.client.utils.UserManager;
import cn.tellanor.shafa16.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BuyVipActivityTest extends WithApiServer {
	BuyVipActivity activity;
	UserManager userManager;

	@Before
	public void start() throws Exception {
		activity = Robolectric.setupActivity(BuyVipActivity.class);
		userManager = UserManager.getInstance(activity);
		// setupActivity runs onCreate, which sends the list request; the wait lasts until all
		// three options are in.
		waitFor(() -> activity.vipInfoList.size() == 3);
	}

	private Fragment showPage(int page, int viewId) throws Exception {
		activity.showPage(page);
		// Commits are asynchronous, so a page counts as shown only once one of its views exists.
		waitFor(() -> activity.findViewById(viewId) != null);
		return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private int marker(BuyVipFragment page, int position) {
		// Builds the row with no recycled view or parent; the select image is VISIBLE only on the
		// chosen option.
		return page.vipInfoAdapter.getView(position, null, null)
				.findViewById(R.id.vip_item_select_img).getVisibility();
	}

	@Test
	public void privilegesPageShowsTheVipState() throws Exception {
		GridView grid = (GridView) activity.findViewById(R.id.vip_jurisdiction_gridview);
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals(3, grid.getNumColumns());
		TextView price = (TextView) activity.findViewById(R.id.vip_price_tv);
		// The cheapest option, set by onResponse; amber is the non-VIP look.
		assertEquals("VIP from 30 gold", price.getText().toString());
		assertEquals(0xFFFFC107, price.getCurrentTextColor());
		VipFragment page = (VipFragment) showPage(0, R.id.vip_price_tv);
		userManager.setVipLevel(1);
		userManager.setVipDeadline(1500033600);
		// For a VIP the passed text isn't shown: a past deadline gives the expired text, a far
		// later one the until text in white.
		page.showVipStatus("");
		assertEquals("VIP expired on 2017-07-14", price.getText().toString());
		userManager.setVipDeadline(4102488000L);
		page.showVipStatus("");
		assertEquals("VIP until 2100-01-01", price.getText().toString());
		assertEquals(0xFFFFFFFF, price.getCurrentTextColor());
		activity.findViewById(R.id.buy_vip_btn).performClick();
		waitFor(() -> activity.findViewById(R.id.balance_tv) != null);
	}

	@Test
	public void buysVipWithGold() throws Exception {
		BuyVipFragment page = (BuyVipFragment) showPage(1, R.id.balance_tv);
		assertEquals("Balance: 100 gold", text(activity, R.id.balance_tv));
		assertEquals("30 days for 30 gold", text(activity, R.id.vip_price_tv));
		assertEquals(View.VISIBLE, marker(page, 0));
		long now = System.currentTimeMillis() / 1000;
		activity.findViewById(R.id.buy_vip_btn).performClick();
		waitFor(() -> userManager.getGold() == 70);
		assertEquals("VIP bought", toast());
		assertEquals("Balance: 70 gold", text(activity, R.id.balance_tv));
		long deadline = userManager.getVipDeadline();
		// No VIP yet, so the deadline starts from now; the margin covers the round trip.
		assertTrue(Math.abs(deadline - now - 30 * 86400) < 60);
		activity.findViewById(R.id.buy_vip_btn).performClick();
		waitFor(() -> userManager.getGold() == 40);
		// The first deadline is still ahead, so the second 30 days stack on it exactly.
		assertEquals(deadline + 30 * 86400, userManager.getVipDeadline());

		// An unhandled ret takes the default branch; org.json accepts the single quotes.
		new PurchaseResponseCallback(page).onResponse("{'ret':3,'msg':'Unknown'}");
		assertEquals("Unknown (3)", toast());
	}

	@Test
	public void tooLittleGoldForTheChosenOptionGoesToQrPay() throws Exception {
		BuyVipFragment page = (BuyVipFragment) showPage(1, R.id.balance_tv);
		((GridView) activity.findViewById(R.id.vip_jurisdiction_gridview)).performItemClick(null, 2, 2);
		assertEquals("365 days for 300 gold", text(activity, R.id.vip_price_tv));
		assertEquals(View.GONE, marker(page, 0));
		assertEquals(View.VISIBLE, marker(page, 2));
		activity.findViewById(R.id.buy_vip_btn).performClick();
		waitFor(() -> activity.findViewById(R.id.alipay_qr_img) != null);
		// The 300 gold price less the balance of 100.
		assertEquals(200, activity.pendingAmount);
		assertEquals(200, PriceConfig.price);
	}

	private Object shown(AlipayFragment page) {
		BitmapDrawable drawable = (BitmapDrawable) page.qrImage.getDrawable();
		return drawable == null ? null : drawable.getBitmap();
	}

	@Test
	public void loadsTheQrCodeAndRefreshesAfterPaying() throws Exception {
		// Set before the page opens, as its QR request carries the price: 200 fen appear as 2.0.
		activity.pendingAmount = PriceConfig.price = 200;
		AlipayFragment page = (AlipayFragment) showPage(2, R.id.alipay_qr_img);
		waitFor(() -> shown(page) == page.loadingBitmap);
		assertTrue(page.qrUrl.endsWith("&price=2.0"));
		waitFor(() -> shown(page) != page.loadingBitmap);
		assertEquals(200, page.qrImage.getDrawable().getIntrinsicWidth());

		// A local balance of 5, so the 100 awaited below has to come from the reloaded server
		// list.
		userManager.setGold(5);
		activity.findViewById(R.id.payed_refresh_btn).performClick();
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertTrue(sent.get(sent.size() - 1).getBooleanExtra("iswxpay", false));
		// The broadcast reloads the list and, with pendingAmount at 200, brings back page 1.
		waitFor(() -> activity.findViewById(R.id.balance_tv) != null
				&& "Balance: 100 gold".equals(text(activity, R.id.balance_tv)));
	}

	@Test
	public void showsQrFailuresAndTheUnpaidPhonePay() throws Exception {
		PriceConfig.price = 0;
		AlipayFragment page = (AlipayFragment) showPage(2, R.id.alipay_qr_img);
		// The server refuses a price of 0, and QrCodeCallback's error branch shows it.
		waitFor(() -> "The price must be above 0 (1)".equals(toast()));
		new QrCodeCallback(page).onResponse("{'ret':0,'qrcode':'http://localhost:8765/none'}");
		// An address that loads nothing: the fail bitmap replaces the loading one.
		waitFor(() -> shown(page) == page.failBitmap);
		assertEquals("Could not load the QR code", toast());
		activity.findViewById(R.id.phone_pay_btn).performClick();
		waitFor(() -> "Not paid (4)".equals(toast()));
	}
}
