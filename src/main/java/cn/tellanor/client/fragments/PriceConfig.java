package cn.tellanor.client.fragments;

/** The amount to pay on the QR page, in fen (1 gold = 1 fen). */
public class PriceConfig {
	public static int price;
}
