/* Stand-in for afinal's FinalBitmap, which no registry serves: loads image URLs, no cache. */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.bitmap.core.BitmapDisplayConfig.LoadImageComplete;

public class FinalBitmap {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	/** Shows loading, then the fetched image, or fail when it can't be fetched or decoded. */
	public void display(final ImageView view, final String url, Bitmap loading,
			final Bitmap fail, final LoadImageComplete complete) {
		view.setImageBitmap(loading);
		complete.Loading();
		// Each call opens a new connection and decodes the image again, with no memory or disk
		// cache in this stub, unlike afinal's FinalBitmap, which caches loaded bitmaps.
		new Thread(() -> {
			Bitmap bitmap = null;
			String error;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				error = "HTTP " + connection.getResponseCode();
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					try (InputStream in = connection.getInputStream()) {
						bitmap = BitmapFactory.decodeStream(in);
					}
					error = "not an image";
				}
			} catch (IOException e) {
				error = e.toString();
			}
			final Bitmap result = bitmap;
			final String msg = error;
			handler.post(() -> {
				if (result != null) {
					view.setImageBitmap(result);
					complete.Complete();
				} else {
					view.setImageBitmap(fail);
					complete.LoadBitmapFail(msg);
				}
			});
		}).start();
	}
}
