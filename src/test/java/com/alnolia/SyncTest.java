/*
 * Checks what SplashScreen's sync leaves in the database and preferences, against the server that
 * SyncedTestBase starts on the data copy in dir. Tests edit that copy with readData and writeData
 * between launches to play server-side changes, then read the tables back through a new
 * DataBaseHelper. TABLES pairs each table with the record array it mirrors, so the first-launch
 * counts follow the data file instead of fixed numbers.
 */
package com.alnolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.alnolia.AppConstant.AppPrefrences;
import com.alnolia.database.DataBaseHelper;
import com.alnolia.server.ContentServer;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SyncTest extends SyncedTestBase {

	/** Each stored table, with the section and block the server sends it under. */
	private static final String[][] TABLES = {
			{"JANE_ABOUT_DETAILS", "jane", "aboutdetails"}, {"JANE_BRAND_STORY", "jane", "aboutBrandStory"},
			{"JANE_MAIN_CATEGORY", "jane", "mainCategory"}, {"JANE_SUB_CATEGORY", "jane", "subCategory"},
			{"JANE_PRODUCT", "jane", "products"}, {"JANE_SHADES", "jane", "shades"},
			{"JANE_MEDIA_TITLE", "jane", "mediaTitle"}, {"JANE_MEDIA_PDF", "jane", "mediaPdf"},
			{"BELLABACI_ABOUT_DETAILS", "bellabaci", "aboutdetails"}, {"BELLABACI_BRAND_STORY", "bellabaci", "aboutBrandStory"},
			{"BELLABACI_MAIN_CATEGORY", "bellabaci", "mainCategory"}, {"BELLABACI_PRODUCT", "bellabaci", "products"},
			{"BELLABACI_MEDIA_TITLE", "bellabaci", "mediaTitle"}, {"BELLABACI_MEDIA_PDF", "bellabaci", "mediaPdf"},
			{"BELLABACI_INTERACTIVE", "bellabaci", "interactive"},
			{"ENVIRON_ABOUT_DETAILS", "environ", "aboutdetails"}, {"ENVIRON_BRAND_STORY", "environ", "aboutBrandStory"},
			{"ENVIRON_MAIN_CATEGORY", "environ", "mainCategory"}, {"ENVIRON_SUB_CATEGORY", "environ", "subCategory"},
			{"ENVIRON_PRODUCT", "environ", "products"}, {"ENVIRON_MEDIA_TITLE", "environ", "mediaTitle"},
			{"ENVIRON_MEDIA_PDF", "environ", "mediaPdf"},
			{"BROCHURE", "alnolia", "brochure"}, {"CONTACTUS", "alnolia", "contactUs"},
			{"EVENT_TITLE", "alnolia", "EventsTitle"}, {"EVENT_IMAGES", "alnolia", "EventsImages"},
			{"REVIVRE_ABOUT_DETAILS", "revivre", "aboutdetails"}, {"REVIVRE_BRAND_STORY", "revivre", "aboutBrandStory"},
			{"REVIVRE_PRODUCT", "revivre", "products"}};


	/**
	 * A new helper on each call, so a database that a test has closed is opened again and goes
	 * through the helper's open and version steps.
	 */
	private SQLiteDatabase db() {
		return new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	/**
	 * Follows sections, then section, then block, to its records array; any missing step throws
	 * JSONException.
	 */
	private static JSONArray records(JSONObject data, String section, String block) throws Exception {
		return data.getJSONObject("sections").getJSONObject(section).getJSONObject(block).getJSONArray("records");
	}

	/**
	 * The first column of the first row; stringForQuery throws SQLiteDoneException when the query
	 * returns no row.
	 */
	private String text(String sql) {
		return DatabaseUtils.stringForQuery(db(), sql, null);
	}

	@Test
	public void firstLaunchOnlineStoresEverySectionAndOpensHome() throws Exception {
		Activity splash = AppTestSupport.launchSplash();

		assertEquals(HomeScreen.class.getName(), AppTestSupport.nextStarted(splash).getComponent().getClassName());
		JSONObject data = AppTestSupport.readData(dir);
		for (String[] t : TABLES) {
			// The expected count is the length of the block's records array, so editing the data
			// file changes what this loop expects.
			assertEquals(t[0], records(data, t[1], t[2]).length(), DatabaseUtils.queryNumEntries(db(), t[0]));
		}
		// These two tables have no entry in TABLES, so their counts are fixed at 10 and 2.
		assertEquals(10, DatabaseUtils.queryNumEntries(db(), "REVIVRE_PERSONAL_CARE_FACE"));
		assertEquals(2, DatabaseUtils.queryNumEntries(db(), "REVIVRE_PROFESSIONAL_CARE_SPA"));
		assertEquals("brochure.pdf", text("SELECT _brochure_name FROM BROCHURE"));
		// The stored URL carries the loopback host and whatever port the server runs on, so only
		// its pattern is checked.
		assertTrue(text("SELECT _brochure_url FROM BROCHURE").matches("http://127\\.0\\.0\\.1:\\d+/files/brochure\\.pdf"));
		assertNotEquals("", new AppPrefrences(splash).getLastSyncTime());
	}

	@Test
	public void laterLaunchAppliesOnlyWhatChanged() throws Exception {
		AppTestSupport.launchSplash();
		String firstSync = new AppPrefrences(RuntimeEnvironment.getApplication()).getLastSyncTime();
		// A row the server does not resend keeps what the app holds.
		db().execSQL("UPDATE JANE_ABOUT_DETAILS SET _about_detail_text='kept'");

		// TIME_FORMAT stops at whole seconds and the server sends only times strictly after
		// lastSyncTime. Waiting over a second makes later sort after the first sync's time; a
		// change stamped in the same second would compare equal and not be sent.
		Thread.sleep(1100);
		String later = ContentServer.now();
		JSONObject data = AppTestSupport.readData(dir);
		records(data, "alnolia", "contactUs").getJSONObject(0).put("address", "New Street, Abu Dhabi").put("changed", later);
		// Marks the record at index 3 removed; the checks below expect it to be image id 4 and
		// three images to remain.
		records(data, "alnolia", "EventsImages").getJSONObject(3).put("removed", later);
		// A copy of the first product with a new id and a fresh created time arrives as a new
		// record. The first sync stored 24 products, so 24 + 1 = 25 are expected below.
		records(data, "jane", "products").put(new JSONObject(records(data, "jane", "products").getJSONObject(0).toString())
				.put("proTitleId", "100").put("proTitleName", "New lipstick").put("created", later));
		AppTestSupport.writeData(dir, data);

		Activity splash = AppTestSupport.launchSplash();

		assertEquals(HomeScreen.class.getName(), AppTestSupport.nextStarted(splash).getComponent().getClassName());
		assertEquals("New Street, Abu Dhabi", text("SELECT _address FROM CONTACTUS"));
		assertEquals(1, DatabaseUtils.queryNumEntries(db(), "CONTACTUS"));
		assertEquals(3, DatabaseUtils.queryNumEntries(db(), "EVENT_IMAGES"));
		assertEquals(0, DatabaseUtils.queryNumEntries(db(), "EVENT_IMAGES", "_event_image_id=4"));
		assertEquals("New lipstick", text("SELECT _product_title_name FROM JANE_PRODUCT WHERE _product_title_id=100"));
		assertEquals(25, DatabaseUtils.queryNumEntries(db(), "JANE_PRODUCT"));
		// That row was not resent, so the local edit survives, which shows that the later sync
		// applied only the changed records.
		assertEquals("kept", text("SELECT _about_detail_text FROM JANE_ABOUT_DETAILS"));
		// Times in TIME_FORMAT sort as text, so compareTo orders the two sync times.
		assertTrue(new AppPrefrences(splash).getLastSyncTime().compareTo(firstSync) > 0);
	}

	@Test
	public void laterLaunchOfflineOpensHomeAfterThreeSecondsOnStoredData() throws Exception {
		AppTestSupport.nextStarted(AppTestSupport.launchSplash());
		AppTestSupport.goOffline();

		Activity splash = org.robolectric.Robolectric.buildActivity(SplashScreen.class).setup().get();
		// 2900 ms and then 200 ms more bracket a three-second delay: nothing has been started
		// before it, and HomeScreen has been started after it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(AppTestSupport.nextStarted(splash));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

		assertEquals(HomeScreen.class.getName(), AppTestSupport.nextStarted(splash).getComponent().getClassName());
		// 24 products were stored by the first sync and stay unchanged while offline.
		assertEquals(24, DatabaseUtils.queryNumEntries(db(), "JANE_PRODUCT"));
	}

	@Test
	public void failedSyncShowsConnectionErrorAndClosesOnlyAFirstLaunch() throws Exception {
		// With the server down before any sync, nothing is stored, so OK on the error dialog
		// finishes SplashScreen and starts no other screen.
		server.stop();
		Activity first = AppTestSupport.launchSplash();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Connection error.", ((TextView) dialog.findViewById(R.id.xTvText)).getText().toString());
		dialog.findViewById(R.id.xIvok).performClick();
		assertTrue(first.isFinishing());
		assertNull(AppTestSupport.nextStarted(first));

		// After one good sync the same failure opens HomeScreen on the stored data.
		server = AppTestSupport.startServer(dir);
		// This launch completes a good sync against the restarted server, so the failure after it
		// counts as a later launch.
		AppTestSupport.launchSplash();
		server.stop();
		Activity later = AppTestSupport.launchSplash();
		ShadowDialog.getLatestDialog().findViewById(R.id.xIvok).performClick();
		assertEquals(HomeScreen.class.getName(), AppTestSupport.nextStarted(later).getComponent().getClassName());
	}

	@Test
	public void aSyncThatFailsPartWayIsAskedForAgain() throws Exception {
		AppTestSupport.launchSplash();
		String synced = new AppPrefrences(RuntimeEnvironment.getApplication()).getLastSyncTime();
		Thread.sleep(1100);
		JSONObject data = AppTestSupport.readData(dir);
		JSONObject product = records(data, "revivre", "products").getJSONObject(0);
		// With productTitle dropped and changed stamped now, the next sync resends this record,
		// and the checks below expect that sync to fail with a connection error.
		product.remove("productTitle");
		product.put("changed", ContentServer.now());
		AppTestSupport.writeData(dir, data);
		AppTestSupport.launchSplash();
		assertEquals("Connection error.", AppTestSupport.dialogText(R.id.xTvText));
		// The last sync time keeps its earlier value, so the next launch asks from that time again
		// and is sent the same record.
		assertEquals(synced, new AppPrefrences(RuntimeEnvironment.getApplication()).getLastSyncTime());

		// product is still the object inside data, so this edit is in the file written next; its
		// changed time is still after the kept sync time, so the record is sent again.
		product.put("productTitle", "Renamed product");
		AppTestSupport.writeData(dir, data);
		AppTestSupport.launchSplash();
		assertEquals("Renamed product", text("SELECT _product_title_name FROM REVIVRE_PRODUCT WHERE _product_id=1"));
	}

	@Test
	public void anInstallOnVersionTwoTakesTheLaterUpgradeStepsToo() throws Exception {
		AppTestSupport.launchSplash();
		SQLiteDatabase v2 = db();
		// Dropping TABLE_NOTIFICATIONS and setting version 2 leaves the database as a version-two
		// install; the checks below expect the next open to recreate that table, empty the product
		// tables and clear the last sync time.
		v2.execSQL("DROP TABLE TABLE_NOTIFICATIONS");
		v2.setVersion(2);
		v2.close();

		// A new helper opening the database compares its stored version 2 with the helper's own,
		// which runs the upgrade steps.
		SQLiteDatabase upgraded = db();
		assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "TABLE_NOTIFICATIONS"));
		assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "JANE_PRODUCT"));
		assertEquals("", new AppPrefrences(RuntimeEnvironment.getApplication()).getLastSyncTime());
	}
}
