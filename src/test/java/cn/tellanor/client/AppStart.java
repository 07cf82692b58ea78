/*
 * Starts the main screen under Robolectric against a local API server, then prints every visible
 * text and saves the drawn screen as a PNG for inspection.
 */
package cn.tellanor.client;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tellanor.client.activities.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/** Starts the app in its host: prints the texts on its screen and writes target/app-start.png. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w960dp-h540dp")
	public void start() throws Exception {
		// Started before the activity so the requests sent from onCreate find it; the finally
		// block stops it even when a step fails.
		ApiServer server = new ApiServer(100);
		server.start();
		try {
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			// Runs what is queued on the main looper, such as the fragment transaction committed
			// in onCreate, before the screen is read.
			shadowOf(Looper.getMainLooper()).idle();
			View screen = activity.getWindow().getDecorView();
			print(screen);
			// The size follows the w960dp-h540dp qualifier; NATIVE graphics mode makes draw
			// produce real pixels.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
					Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			server.stop();
		}
	}

	private static void print(View view) {
		// Depth first; a view that isn't VISIBLE is skipped along with all its children. Buttons
		// are TextViews, so their labels print too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
