/*
 * Keeps a reference to the AlipayFragment it was made for, and nothing more.
 */
package cn.tellanor.client.fragments;

class PhonePayHelper {
	final AlipayFragment fragment;

	PhonePayHelper(AlipayFragment fragment) {
		this.fragment = fragment;
	}
}
