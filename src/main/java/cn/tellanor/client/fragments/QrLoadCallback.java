/*
 * Image-load listener for QrCodeLoader. Success and loading do nothing, and a failed load shows a
 * long toast on the fragment reached through loader.callback.
 */
package cn.tellanor.client.fragments;

import android.widget.Toast;

import cn.tellanor.client.utils.AppToast;
import cn.tellanor.shafa16.R;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;

class QrLoadCallback implements BitmapDisplayConfig.LoadImageComplete {
	final QrCodeLoader loader;

	QrLoadCallback(QrCodeLoader loader) {
		this.loader = loader;
	}

	public void Complete() {
	}

	public void LoadBitmapFail(String msg) {
		try {
			AppToast.makeText(loader.callback.fragment.getActivity(),
					R.string.get_alipay_qrcode_faile,
					Toast.LENGTH_LONG).show();
		} catch (Exception exception) {
			// Errors from the toast are printed and swallowed rather than passed back to the
			// loader.
			exception.printStackTrace();
		}
	}

	public void Loading() {
	}
}
