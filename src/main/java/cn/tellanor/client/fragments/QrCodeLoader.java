package cn.tellanor.client.fragments;

class QrCodeLoader implements Runnable {
	final QrCodeCallback loader;

	QrCodeLoader(QrCodeCallback loader) {
		this.loader = loader;
	}

	public void run() {
		AlipayFragment fragment = loader.fragment;
		fragment.bitmapLoader.display(fragment.qrImage, fragment.qrUrl,
				fragment.loadingBitmap, fragment.failBitmap, new QrLoadCallback(this));
		fragment.refreshButton.requestFocus();
	}
}
