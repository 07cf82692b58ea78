/*
 * Parses one option of the server's VIP list; all five fields are set in the constructor and never
 * change.
 */
package cn.tellanor.client.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** One VIP option of the server's list; durations are in seconds. */
public class VipInfoEntity {
	private final int id;
	private final String name;
	private final int gold;
	private final int deadline_time_increase;
	private final int chargepoint_id;

	/**
	 * Each get call throws JSONException when a key is missing or of the wrong type, so one bad
	 * item fails the whole list in BuyVipActivity.onResponse.
	 */
	public VipInfoEntity(JSONObject item) throws JSONException {
		id = item.getInt("id");
		name = item.getString("name");
		gold = item.getInt("gold");
		deadline_time_increase = item.getInt("deadline_time_increase");
		chargepoint_id = item.getInt("chargepoint_id");
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getGold() {
		return gold;
	}

	public int getDeadline_time_increase() {
		return deadline_time_increase;
	}

	public int getChargepoint_id() {
		return chargepoint_id;
	}
}
