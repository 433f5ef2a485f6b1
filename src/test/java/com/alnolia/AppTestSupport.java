/*
 * Helpers for Robolectric tests that run the app against a local content server. startServer
 * clears the app's static state, copies the data in stubs/server into a fresh folder, and serves
 * it on the port of StaticUtils.BASE_URL, so the app reaches it unchanged. readData and writeData
 * work on the same content.json the server was given. The other helpers play the device and the
 * user: taking the network away, idling the main looper while AsyncTask workers finish, starting
 * SplashScreen and HomeScreen, running a requested service, and reading or clicking inside
 * dialogs.
 */
package com.alnolia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alnolia.server.ContentServer;
import com.alnolia.utils.StaticUtils;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the content server stand-in on a copy of its data and plays the host's part for the app. */
final class AppTestSupport {

	private AppTestSupport() {
	}

	/** A server on StaticUtils.BASE_URL's port, serving a copy of stubs/server in dir. */
	static ContentServer startServer(File dir) throws Exception {
		// The app's static state outlives a test in Robolectric's sandbox: each test starts it
		// anew, as each launch of the app does.
		java.lang.reflect.Field shared = com.alnolia.database.DataBaseHelper.class.getDeclaredField("OBJ_DBHELPER");
		shared.setAccessible(true);
		shared.set(null, null);
		com.alnolia.reviverscreen.ReviverProductFragment.MAIN_CAT_ID = null;
		com.alnolia.reviverscreen.ReviverProductFragment.SUB_CAT_ID = null;
		Path stubs = new File("stubs/server").toPath();
		// The files folder is created first so that copying into it cannot fail on a missing
		// directory; REPLACE_EXISTING lets dir be reused.
		Files.createDirectories(dir.toPath().resolve("files"));
		Files.copy(stubs.resolve("content.json"), dir.toPath().resolve("content.json"), StandardCopyOption.REPLACE_EXISTING);
		try (var files = Files.list(stubs.resolve("files"))) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Files.copy(f, dir.toPath().resolve("files").resolve(f.getFileName()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// The port is read from BASE_URL, so the server listens where the app already posts.
		ContentServer server = new ContentServer(URI.create(StaticUtils.BASE_URL).getPort(), new File(dir, "content.json"));
		server.start();
		return server;
	}

	static JSONObject readData(File dir) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(new File(dir, "content.json").toPath()), "UTF-8"));
	}

	static void writeData(File dir, JSONObject data) throws Exception {
		Files.write(new File(dir, "content.json").toPath(), data.toString().getBytes("UTF-8"));
	}

	/** Takes the device offline: no active network. */
	static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Idles the main looper until the condition holds, while workers run. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The 20-second deadline fails the test with "timed out" instead of letting it hang.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Idling runs the work that workers posted back to the main thread, such as
			// onPostExecute; the 20 ms sleep gives worker threads time to run between checks.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Launches SplashScreen and waits until it has finished or shown a dialog of its own. */
	static Activity launchSplash() throws InterruptedException {
		// Resetting first means getLatestDialog can only return a dialog from this launch.
		org.robolectric.shadows.ShadowDialog.reset();
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		waitFor(() -> splash.isFinishing() || org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
		return splash;
	}

	/** Syncs through SplashScreen and opens the HomeScreen it starts. */
	static HomeScreen syncedHome() throws InterruptedException {
		Intent home = nextStarted(launchSplash());
		HomeScreen screen = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
		// Idling once more runs the work HomeScreen posted during setup.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** Plays the system's part: runs the service the app asked to start with its intent. */
	static void runStartedService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// startCommand(0, 1) passes no flags and start id 1, as for a service's first start.
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	/** The text of the latest dialog's view with that id, or null. */
	static String dialogText(int id) {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// A missing dialog or a missing view gives null rather than an exception, so tests can
		// assert that something is absent.
		android.widget.TextView view = dialog == null ? null : (android.widget.TextView) dialog.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	/** Clicks the view with that id in the newest showing dialog that holds one. */
	static void clickInDialog(int id) {
		java.util.List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		// Searching from the newest shown dialog backwards skips dialogs that have since been
		// closed.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
				dialogs.get(i).findViewById(id).performClick();
				return;
			}
		}
		throw new AssertionError("no showing dialog holds " + id);
	}

	/** The activity splash started next, or null. */
	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * A server that answers every request with a chunked body and no length: whole, or broken off
	 * part way through its first chunk. Its port.
	 */
	static int chunkedServer(boolean whole) throws java.io.IOException {
		// Port 0 takes any free port, with a backlog of 50, bound only to the loopback address.
		java.net.ServerSocket server = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			while (true) {
				try (java.net.Socket socket = server.accept()) {
					java.io.BufferedReader request = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream(), "UTF-8"));
					// Reads and drops the request headers up to the blank line; any request body
					// is never read.
					for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
					}
					// In the whole form, chunk size 9 (hex) covers exactly the nine bytes
					// "%PDF-1.4\n" and a zero chunk ends the body. The broken form announces 0x400
					// = 1024 bytes but sends only those nine, and closing the socket cuts the
					// chunk short.
					String body = whole ? "9\r\n%PDF-1.4\n\r\n0\r\n\r\n" : "400\r\n%PDF-1.4\n";
					socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n" + body).getBytes("UTF-8"));
				} catch (java.io.IOException e) {
					// An I/O failure on any connection, or on accept, ends the serving thread.
					return;
				}
			}
		});
		// As a daemon, the thread does not keep the JVM alive once the tests finish.
		thread.setDaemon(true);
		thread.start();
		return server.getLocalPort();
	}
}
