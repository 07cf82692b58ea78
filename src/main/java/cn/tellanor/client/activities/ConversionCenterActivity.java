package cn.tellanor.client.activities;

import android.app.Activity;

/**
 * Opened from the user center or the recharge page; its screen is not part of this code.
 */
public class ConversionCenterActivity extends Activity {
}
