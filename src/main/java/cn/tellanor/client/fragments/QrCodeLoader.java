/*
 * Shows the QR image from fragment.qrUrl, with loading and failure bitmaps, then moves focus to
 * the refresh button.
 */
package cn.tellanor.client.fragments;

class QrCodeLoader implements Runnable {
	final QrCodeCallback callback;

	QrCodeLoader(QrCodeCallback callback) {
		this.callback = callback;
	}

	public void run() {
		AlipayFragment fragment = callback.fragment;
		fragment.bitmapLoader.display(fragment.qrImage, fragment.qrUrl,
				fragment.loadingBitmap, fragment.failBitmap, new QrLoadCallback(this));
		fragment.refreshButton.requestFocus();
	}
}
