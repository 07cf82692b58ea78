package cn.tellanor.client.activities;

import android.app.Activity;

/** Its screen is not part of this code. */
public class SecurityCenterActivity extends Activity {
}
