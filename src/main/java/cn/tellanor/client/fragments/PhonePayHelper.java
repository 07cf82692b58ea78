package cn.tellanor.client.fragments;

class PhonePayHelper {
	final AlipayFragment fragment;

	PhonePayHelper(AlipayFragment paramAlipayFragment) {
		fragment = paramAlipayFragment;
	}
}
