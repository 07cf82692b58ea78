/*
 * Reads and writes the signed-in user's fields in the private preferences file named user. Every
 * getInstance call makes a new object, but all of them share that one file, so a value set through
 * one is seen by the others; unset strings read as empty and unset numbers as 0.
 */
package cn.tellanor.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's data in SharedPreferences; the VIP deadline is in seconds. */
public class UserManager {
	private final SharedPreferences preferences;

	private UserManager(Context context) {
		preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	public static UserManager getInstance(Context context) {
		return new UserManager(context);
	}

	public String getAccountId() {
		return preferences.getString("account_id", "");
	}

	public String getLoginToken() {
		return preferences.getString("login_token", "");
	}

	public String getDeviceId() {
		return preferences.getString("device_id", "");
	}

	public String getNickName() {
		return preferences.getString("nick_name", "");
	}

	public void setNickName(String nickName) {
		// apply updates the in-memory value at once and saves to disk later, so a get right after
		// sees it.
		preferences.edit().putString("nick_name", nickName).apply();
	}

	public int getGold() {
		return preferences.getInt("gold", 0);
	}

	public void setGold(int gold) {
		preferences.edit().putInt("gold", gold).apply();
	}

	public int getVipLevel() {
		return preferences.getInt("vip_level", 0);
	}

	public void setVipLevel(int vipLevel) {
		preferences.edit().putInt("vip_level", vipLevel).apply();
	}

	public long getVipDeadline() {
		return preferences.getLong("vip_deadline", 0);
	}

	public void setVipDeadline(long vipDeadline) {
		preferences.edit().putLong("vip_deadline", vipDeadline).apply();
	}

	public boolean isVipExpired() {
		// Seconds against milliseconds, hence the factor; the default deadline 0 reads as expired.
		return getVipDeadline() * 1000 < System.currentTimeMillis();
	}
}
