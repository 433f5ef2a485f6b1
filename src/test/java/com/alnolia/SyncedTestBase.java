package com.alnolia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolia.server.ContentServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs each test against its own content server stand-in, on a copy of its data in dir. */
public abstract class SyncedTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected ContentServer server;
	protected File dir;

	@Before
	public void startServer() throws Exception {
		dir = tmp.newFolder();
		server = AppTestSupport.startServer(dir);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The first sync, through SplashScreen, that the brand screens read from. */
	protected static void sync() throws InterruptedException {
		AppTestSupport.nextStarted(AppTestSupport.launchSplash());
	}

	/** Opens a brand screen as HomeScreen does, with its "pressed" extra. */
	protected static <T extends Activity> T open(Class<T> screen, String pressed) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("pressed", pressed);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The fragment the screen shows in that container, once its transactions have run. */
	protected static Fragment shown(android.support.v4.app.FragmentActivity screen, int container) {
		shadowOf(Looper.getMainLooper()).idle();
		return screen.getSupportFragmentManager().findFragmentById(container);
	}

	/** The HTML that the WebView with that id was last given. */
	protected static String html(View root, int id) {
		return shadowOf((WebView) root.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	/** The rows of the pager's page at that position, as the pager's adapter builds them. */
	protected static TextView[] page(ViewPager pager, int position) {
		ListView list = (ListView) ((View) pager.getAdapter().instantiateItem(pager, position)).findViewById(R.id.list);
		TextView[] rows = new TextView[list.getAdapter().getCount()];
		for (int r = 0; r < rows.length; r++) {
			rows[r] = (TextView) list.getAdapter().getView(r, null, list).findViewById(R.id.xTvText);
		}
		return rows;
	}
}
