/*
 * Holds only the charge point id that PayHelper.startPay sends as chargepointid.
 */
package cn.tellanor.client.entity;

public class ChargePointsEntity {
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
