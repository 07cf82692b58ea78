/*
 * Builds the start screen: two titled sections, each with a frame that receives its fragment once.
 */
package cn.tellanor.client.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tellanor.client.fragments.RechargeFragment;
import cn.tellanor.client.fragments.UserCenterFragment;
import cn.tellanor.client.widgets.TitleItemView;
import cn.tellanor.shafa16.R;

/** The start: the user center and the recharge page, each under its title. */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		TitleItemView userCenterTitle = (TitleItemView) findViewById(R.id.user_center_title);
		userCenterTitle.setTitle(getString(R.string.user_center));
		// Styles 0 and 1 pick the line drawables title_item_line and title_item_line_tran, as the
		// test checks.
		userCenterTitle.setLineStyle(0);
		TitleItemView rechargeTitle = (TitleItemView) findViewById(R.id.recharge_title);
		rechargeTitle.setTitle(getString(R.string.recharge));
		rechargeTitle.setLineStyle(1);
		// After recreation the fragment manager restores both fragments itself, so adding them
		// again would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.user_center_frame, new UserCenterFragment())
					.add(R.id.recharge_frame, new RechargeFragment()).commit();
		}
	}
}
