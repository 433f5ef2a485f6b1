/*
 * Gives each test its own content server: the TemporaryFolder rule makes a fresh folder, @Before
 * starts a server on a data copy there through AppTestSupport, and @After stops whichever server
 * the field then holds, so a test may rewrite dir or replace server between launches. The static
 * helpers drive screens under Robolectric and idle the main looper where posted work must run
 * before views, fragments or WebView content are read.
 */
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
		// nextStarted is called for its wait on SplashScreen; the intent it returns is dropped.
		AppTestSupport.nextStarted(AppTestSupport.launchSplash());
	}

	/** Opens a brand screen as HomeScreen does, with its "pressed" extra. */
	protected static <T extends Activity> T open(Class<T> screen, String pressed) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("pressed", pressed);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Idling runs what the screen posted during setup, such as fragment transactions, before
		// the caller inspects it.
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
		// The shadow records only content passed to loadDataWithBaseURL; content set another way
		// is not what this returns.
		return shadowOf((WebView) root.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	/** The rows of the pager's page at that position, as the pager's adapter builds them. */
	protected static TextView[] page(ViewPager pager, int position) {
		// instantiateItem builds the page whether or not the pager shows it, and getView with a
		// null convertView inflates a fresh row per position, so every row is read, including rows
		// not on screen.
		ListView list = (ListView) ((View) pager.getAdapter().instantiateItem(pager, position)).findViewById(R.id.list);
		TextView[] rows = new TextView[list.getAdapter().getCount()];
		for (int r = 0; r < rows.length; r++) {
			rows[r] = (TextView) list.getAdapter().getView(r, null, list).findViewById(R.id.xTvText);
		}
		return rows;
	}

	/** Waits until the list has laid out two rows or more and each row's own spinner has stopped. */
	protected static void waitForRowSpinners(android.view.ViewGroup list) throws InterruptedException {
		AppTestSupport.waitFor(() -> {
			for (int i = 0; i < list.getChildCount(); i++) {
				if (list.getChildAt(i).findViewById(R.id.xPbLoader).getVisibility() != View.GONE) {
					return false;
				}
			}
			// True only once at least two rows are laid out and no row's spinner is still visible;
			// an empty or one-row list keeps the wait going.
			return list.getChildCount() > 1;
		});
	}

	/**
	 * Breaks every PDF download of that table part way through, downloads the media screen's
	 * first title and checks that no PDF's name holds a broken file.
	 */
	protected static void aBrokenPdfDownloadLeavesNoFile(View media, String table) throws Exception {
		android.database.sqlite.SQLiteDatabase db = new com.alnolia.database.DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Every row of the table is pointed at a server that breaks each download partway,
		// whichever title is picked.
		db.execSQL("UPDATE " + table + " SET _pdf_url='http://localhost:" + AppTestSupport.chunkedServer(false) + "/media.pdf'");
		((ListView) media.findViewById(R.id.medialist)).performItemClick(null, 0, 0);
		// Confirming the dialog starts the download; the wait ends when the download error text is
		// shown.
		AppTestSupport.clickInDialog(R.id.xBtnYesAlertDialog);
		AppTestSupport.waitFor(() -> "Error occured while downloading pdf.".equals(AppTestSupport.dialogText(R.id.xTvText)));
		android.database.Cursor names = db.rawQuery("SELECT _pdf_name FROM " + table, null);
		while (names.moveToNext()) {
			File pdf = new File(new File(android.os.Environment.getExternalStorageDirectory(), "AlnoLia"), names.getString(0));
			// Each PDF file must be absent or exactly the full length of media.pdf; a partial file
			// fails with its name as the message.
			org.junit.Assert.assertTrue(pdf.getName(), !pdf.exists() || pdf.length() == new File("stubs/server/files/media.pdf").length());
		}
		names.close();
	}
}
