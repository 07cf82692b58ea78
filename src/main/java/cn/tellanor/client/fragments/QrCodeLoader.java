package cn.tellanor.client.fragments;

/**
 * Loads the QR image into the page and gives the refresh button focus.
 */
class QrCodeLoader implements Runnable {
	final QrCodeCallback loader;

	QrCodeLoader(QrCodeCallback paramQrCodeCallback) {
		loader = paramQrCodeCallback;
	}

	public void run() {
		AlipayFragment fragment = loader.fragment;
		fragment.bitmapLoader.display(fragment.qrImage, fragment.qrUrl,
				fragment.loadingBitmap, fragment.failBitmap, new QrLoadCallback(this));
		fragment.refreshButton.requestFocus();
	}
}
