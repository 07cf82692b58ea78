/*
 * Base for Robolectric tests against a local HTTP server: JUnit starts a new server before each
 * test and stops it after, and the helpers read views and toasts once waitFor has let replies
 * reach the main looper.
 */
package cn.tellanor.client.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Runs each test against a fresh API stand-in with 100 starting gold. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithApiServer {
	ApiServer server;

	@Before
	public void startServer() throws IOException {
		server = new ApiServer(100);
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, for network replies. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 300 polls about 10 ms apart, so a condition gets roughly three seconds before the
		// test fails.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			// Idling runs callbacks posted to the main looper, where network replies land.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
