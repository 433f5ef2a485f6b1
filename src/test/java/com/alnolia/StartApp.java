/*
 * Runs the app from SplashScreen to HomeScreen under Robolectric against a local content server
 * and prints the text that HomeScreen and any open dialog show. start() serves the data file,
 * launches SplashScreen through AppTestSupport, builds HomeScreen from the intent SplashScreen
 * started, then idles the main looper so queued work has drawn before print walks the view tree.
 * The server is stopped in finally, so a failed assertion or exception still frees its port.
 */
package com.alnolia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnolia.server.ContentServer;
import com.alnolia.utils.StaticUtils;

import java.io.File;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way its users do, with Robolectric as its host: the content server stand-in on
 * stubs/server/content.json, then SplashScreen through the first sync to HomeScreen, whose tiles and
 * dialog it prints. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The port is taken from StaticUtils.BASE_URL so the app's requests reach this server;
		// URI.getPort gives -1 when that URL names no port.
		ContentServer server = new ContentServer(URI.create(StaticUtils.BASE_URL).getPort(),
				new File("stubs/server/content.json"));
		server.start();
		try {
			Activity splash = AppTestSupport.launchSplash();
			Intent next = AppTestSupport.nextStarted(splash);
			System.out.println("SplashScreen opened " + next.getComponent().getShortClassName());
			Activity home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
			// Idling runs what HomeScreen posted during setup, so its tiles and any dialog exist
			// before they are printed.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("HomeScreen shows:");
			print(home.findViewById(android.R.id.content));
			// getLatestDialog gives the last dialog created in this test, or null when there was
			// none; isShowing skips one already dismissed.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("and the dialog:");
				print(dialog.getWindow().getDecorView());
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * Prints a view's text, or its content description in brackets when the text is empty, then
	 * its children depth first. An invisible or gone view returns at once, so its whole subtree is
	 * skipped.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view.getContentDescription() != null) {
			System.out.println("  [" + view.getContentDescription() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
