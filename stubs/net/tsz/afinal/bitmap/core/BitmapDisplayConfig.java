/* Stand-in for afinal's BitmapDisplayConfig, which no registry serves: its load callback. */
package net.tsz.afinal.bitmap.core;

public class BitmapDisplayConfig {
	public interface LoadImageComplete {
		void Complete();

		void LoadBitmapFail(String msg);

		void Loading();
	}
}
