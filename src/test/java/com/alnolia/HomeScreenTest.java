package com.alnolia;

import static com.alnolia.AppTestSupport.clickInDialog;
import static com.alnolia.AppTestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.provider.Settings;
import android.widget.EditText;

import com.alnolia.database.DataBaseHelper;
import com.alnolia.server.ContentServer;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startServer(tmp.newFolder());
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static Dialog showing() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void promotionalRegistrationWithEmailRegistersTheDeviceOnce() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		assertEquals("Would you like to receive promotional emails?", dialogText(R.id.xTvAlertMessage));
		clickInDialog(R.id.xBtnYesAlertDialog);
		clickInDialog(R.id.xBtnConfirm);
		assertEquals("Please enter emailId.", dialogText(R.id.xTvText));
		clickInDialog(R.id.xIvok);

		home.mEtEmail.setText("mona@example.com");
		home.mEtName.setText("Mona");
		clickInDialog(R.id.xBtnConfirm);
		AppTestSupport.runStartedService();
		AppTestSupport.waitFor(() -> "Thank You !".equals(dialogText(R.id.xTvText)));

		JSONObject device = server.registrations().get(0);
		assertEquals("mona@example.com", device.getString("emaildId"));
		assertEquals("Mona", device.getString("name"));
		assertEquals("1", device.getString("mailingFlag"));
		assertEquals("device-1", device.getString("deviceId"));
		assertEquals(GCMIntentService.GCM_REG_ID, device.getString("udId"));

		ShadowDialog.reset();
		Robolectric.buildActivity(HomeScreen.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void noRegistersWithoutAnEmail() throws Exception {
		AppTestSupport.syncedHome();
		clickInDialog(R.id.xBtnCancelAlertDialog);
		AppTestSupport.runStartedService();
		AppTestSupport.waitFor(() -> !server.registrations().isEmpty());
		AppTestSupport.waitFor(() -> !new com.alnolia.AppConstant.AppPrefrences(RuntimeEnvironment.getApplication()).getGCMstatus().isEmpty());

		JSONObject device = server.registrations().get(0);
		assertEquals("0", device.getString("mailingFlag"));
		assertFalse(device.has("emaildId"));
	}

	private static long count(String table) {
		return DatabaseUtils.queryNumEntries(new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
	}

	@Test
	public void pushMessageSyncsTheMessagesPostsANotificationAndLightsTheBell() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New Jane shades are here.");
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 1).get();

		AppTestSupport.waitFor(() -> count("TABLE_NOTIFICATIONS") == 2);
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		AppTestSupport.waitFor(() -> shadowOf(manager).size() == 1);
		AppTestSupport.waitFor(() -> home.mTvMsg.getBackground() != null
				&& shadowOf(home.mTvMsg.getBackground()).getCreatedFromResId() == R.drawable.notification_active);
	}

	@Test
	public void notificationScreenListsMarksSeenAndDeletesChosenMessages() throws Exception {
		NotificationScreen empty = Robolectric.buildActivity(NotificationScreen.class).setup().get();
		AppTestSupport.waitFor(() -> empty.mTvNoNotification.getVisibility() == android.view.View.VISIBLE);

		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		db.sInstertNotifications("1", "Welcome", "2026-01-01 10:00:00", "1");
		db.sInstertNotifications("2", "New shades", "2026-01-02 10:00:00", "1");
		new com.alnolia.AppConstant.AppPrefrences(RuntimeEnvironment.getApplication()).saveMessageStat("new");
		NotificationScreen screen = Robolectric.buildActivity(NotificationScreen.class).setup().get();
		AppTestSupport.waitFor(() -> screen.mMessageListAdapter != null && screen.mMessageListAdapter.getCount() == 2);
		assertEquals("old", new com.alnolia.AppConstant.AppPrefrences(screen).getMessageStat());
		android.view.View row = screen.mMessageListAdapter.getView(0, null, screen.mMessageList);
		assertEquals("New shades", ((android.widget.TextView) row.findViewById(R.id.xTvmessageDetails)).getText().toString());
		assertEquals("2026-01-02 10:00:00", ((android.widget.TextView) row.findViewById(R.id.xTvDateTime)).getText().toString());

		screen.mIvEdit.performClick();
		AppTestSupport.waitFor(() -> screen.mMessageListAdapter != null && screen.mMessageListAdapter.getCount() == 2);
		screen.mMessageListAdapter.getView(0, null, screen.mMessageList).findViewById(R.id.xIvUnchkd).performClick();
		screen.mIvDelete.performClick();
		assertEquals("Are you sure want to delete this message ?", dialogText(R.id.xTvAlertMessage));
		clickInDialog(R.id.xBtnYesAlertDialog);
		AppTestSupport.waitFor(() -> screen.mMessageListAdapter != null && screen.mMessageListAdapter.getCount() == 1);
		assertEquals(1, count("TABLE_NOTIFICATIONS"));
		assertEquals("Welcome", DatabaseUtils.stringForQuery(db.getReadableDatabase(), "SELECT _message FROM TABLE_NOTIFICATIONS", null));
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertEquals("Are you sure want to exit the app ?", dialogText(R.id.xTvAlertMessage));
		clickInDialog(R.id.xBtnCancelAlertDialog);
		assertFalse(home.isFinishing());
		home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		clickInDialog(R.id.xBtnYesAlertDialog);
		assertTrue(home.isFinishing());
	}
}
