/*
 * Exercises the home screen and the screens it opens in Robolectric, most tests starting from a
 * home screen the shared support code has already synced. They cover the one-time promotional
 * device registration, push messages feeding the notification table and bell, the notification
 * list, the back confirmation, brand and events image downloads with their retry dialog, the brand
 * chooser, the brochure download and the contact screen. Files are checked in a fixed folder on
 * external storage, database rows through a fresh helper, and navigation through the next started
 * intent, which the started helper reads only once the source screen finishes.
 */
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

import com.alnolia.database.DataBaseHelper;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends SyncedTestBase {

	/**
	 * Runs before every test so the device id sent in the registration payload is a known value
	 * that the first test can assert.
	 */
	@Before
	public void setAndroidId() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
	}

	/**
	 * Returns the most recently shown dialog, whichever screen showed it.
	 */
	private static Dialog showing() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void promotionalRegistrationWithEmailRegistersTheDeviceOnce() throws Exception {
		// A synced home screen opens with the promotional question, read through the shared alert
		// dialog's message view.
		HomeScreen home = AppTestSupport.syncedHome();
		assertEquals("Would you like to receive promotional emails?", dialogText(R.id.xTvAlertMessage));
		clickInDialog(R.id.xBtnYesAlertDialog);
		// Confirming with an empty email shows an error in the text dialog; its ok button closes
		// it before the fields are filled.
		clickInDialog(R.id.xBtnConfirm);
		assertEquals("Please enter emailId.", dialogText(R.id.xTvText));
		clickInDialog(R.id.xIvok);

		home.mEtEmail.setText("mona@example.com");
		home.mEtName.setText("Mona");
		clickInDialog(R.id.xBtnConfirm);
		// A registration reply without an id takes the wait away and says so.
		assertTrue(home.mPbDialog.isShowing());
		// This broadcast is what ends the wait; idling the main looper runs the receiver, so
		// afterwards the progress dialog is gone and the error text is shown.
		home.sendBroadcast(new Intent("execute.splash"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(home.mPbDialog.isShowing());
		assertEquals("There was an error while registering your device", dialogText(R.id.xTvText));
		// Running the service the screen started performs the real registration, which ends in the
		// thank-you dialog.
		AppTestSupport.runStartedService();
		AppTestSupport.waitFor(() -> "Thank You !".equals(dialogText(R.id.xTvText)));

		// The key "emaildId" is spelled as the payload sends it; "1" in mailingFlag marks the
		// opt-in, and udId must equal the service's registration id constant.
		JSONObject device = server.registrations().get(0);
		assertEquals("mona@example.com", device.getString("emaildId"));
		assertEquals("Mona", device.getString("name"));
		assertEquals("1", device.getString("mailingFlag"));
		assertEquals("device-1", device.getString("deviceId"));
		assertEquals(GCMIntentService.GCM_REG_ID, device.getString("udId"));

		// A fresh home screen after a completed registration shows no dialog, so the promotional
		// question is asked only once.
		ShadowDialog.reset();
		Robolectric.buildActivity(HomeScreen.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void noRegistersWithoutAnEmail() throws Exception {
		AppTestSupport.syncedHome();
		// Declining the offer still registers the device, but with mailingFlag "0" and no email
		// key at all.
		clickInDialog(R.id.xBtnCancelAlertDialog);
		AppTestSupport.runStartedService();
		AppTestSupport.waitFor(() -> !server.registrations().isEmpty());
		// Also waiting for the saved status ensures the service has finished storing its result,
		// not just sent the request.
		AppTestSupport.waitFor(() -> !new com.alnolia.AppConstant.AppPrefrences(RuntimeEnvironment.getApplication()).getGCMstatus().isEmpty());

		JSONObject device = server.registrations().get(0);
		assertEquals("0", device.getString("mailingFlag"));
		assertFalse(device.has("emaildId"));
	}

	/**
	 * Counts rows through a new helper, so it sees whatever the app's code has committed to the
	 * database.
	 */
	private static long count(String table) {
		return DatabaseUtils.queryNumEntries(new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), table);
	}

	@Test
	public void pushMessageSyncsTheMessagesPostsANotificationAndLightsTheBell() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New Jane shades are here.");
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 1).get();

		// The push triggers a message sync; the test waits until it has stored two notification
		// rows, then for a single posted notification.
		AppTestSupport.waitFor(() -> count("TABLE_NOTIFICATIONS") == 2);
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		AppTestSupport.waitFor(() -> shadowOf(manager).size() == 1);
		// The bell's background is compared by the resource it was inflated from, since drawable
		// objects cannot be compared directly.
		AppTestSupport.waitFor(() -> home.mTvMsg.getBackground() != null
				&& shadowOf(home.mTvMsg.getBackground()).getCreatedFromResId() == R.drawable.notification_active);

		// Below API 11 the notification is built by hand: it can be dismissed and alerts once.
		int sdk = android.os.Build.VERSION.SDK_INT;
		// SDK_INT is a static field, so it is set by reflection to reach the older build path and
		// restored in finally, keeping later tests in the same process unaffected.
		org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 10);
		try {
			Robolectric.buildService(GCMIntentService.class, push).create().startCommand(0, 1);
			AppTestSupport.waitFor(() -> shadowOf(manager).getNotification(1).tickerText != null);
		} finally {
			org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
		}
		android.app.Notification old = shadowOf(manager).getNotification(1);
		// Masks out the two bits; for example ongoing 0x2 or insistent 0x4 gives 0x6, and a result
		// of 0 means the notification is neither ongoing nor insistent.
		assertEquals(0, old.flags & (android.app.Notification.FLAG_ONGOING_EVENT | android.app.Notification.FLAG_INSISTENT));
	}

	@Test
	public void notificationScreenListsMarksSeenAndDeletesChosenMessages() throws Exception {
		// With no rows stored the screen shows its empty text and hides the cancel and select-all
		// controls.
		NotificationScreen empty = Robolectric.buildActivity(NotificationScreen.class).setup().get();
		AppTestSupport.waitFor(() -> empty.mTvNoNotification.getVisibility() == android.view.View.VISIBLE);
		assertEquals("No notification.", empty.mTvNoNotification.getText().toString());
		assertFalse(empty.mIVCancel.isShown() || empty.mTvSelAll.isShown());

		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		// Two rows inserted directly; the one with the later date must come first in the list, as
		// row 0 below checks.
		db.sInstertNotifications("1", "Welcome", "2026-01-01 10:00:00", "1");
		db.sInstertNotifications("2", "New shades", "2026-01-02 10:00:00", "1");
		// Setting the flag to "new" lets the test see that opening the list turns it to "old".
		new com.alnolia.AppConstant.AppPrefrences(RuntimeEnvironment.getApplication()).saveMessageStat("new");
		NotificationScreen screen = Robolectric.buildActivity(NotificationScreen.class).setup().get();
		AppTestSupport.waitFor(() -> screen.mMessageListAdapter != null && screen.mMessageListAdapter.getCount() == 2);
		assertEquals("old", new com.alnolia.AppConstant.AppPrefrences(screen).getMessageStat());
		android.view.View row = screen.mMessageListAdapter.getView(0, null, screen.mMessageList);
		assertEquals("New shades", ((android.widget.TextView) row.findViewById(R.id.xTvmessageDetails)).getText().toString());
		assertEquals("2026-01-02 10:00:00", ((android.widget.TextView) row.findViewById(R.id.xTvDateTime)).getText().toString());

		screen.mIvEdit.performClick();
		// Delete with nothing ticked shows no dialog and leaves both rows.
		screen.mIvDelete.performClick();
		assertNull(ShadowDialog.getLatestDialog());
		AppTestSupport.waitFor(() -> screen.mMessageListAdapter != null && screen.mMessageListAdapter.getCount() == 2);
		// Ticks the first row through its unchecked icon on a freshly inflated row view, so the
		// delete below has one message chosen.
		screen.mMessageListAdapter.getView(0, null, screen.mMessageList).findViewById(R.id.xIvUnchkd).performClick();
		screen.mIvDelete.performClick();
		assertEquals("Are you sure want to delete this message ?", dialogText(R.id.xTvAlertMessage));
		clickInDialog(R.id.xBtnYesAlertDialog);
		AppTestSupport.waitFor(() -> screen.mMessageListAdapter != null && screen.mMessageListAdapter.getCount() == 1);
		assertEquals(1, count("TABLE_NOTIFICATIONS"));
		// The row left is the earlier one, showing that the ticked first row was the one removed.
		assertEquals("Welcome", DatabaseUtils.stringForQuery(db.getReadableDatabase(), "SELECT _message FROM TABLE_NOTIFICATIONS", null));
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		// Passing a null event works here because this path only looks at the key code.
		home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertEquals("Are you sure want to exit the app ?", dialogText(R.id.xTvAlertMessage));
		clickInDialog(R.id.xBtnCancelAlertDialog);
		assertFalse(home.isFinishing());
		home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		clickInDialog(R.id.xBtnYesAlertDialog);
		assertTrue(home.isFinishing());
	}

	/**
	 * Downloads are checked in this folder at the root of external storage.
	 */
	private static File imagesFolder() {
		return new File(android.os.Environment.getExternalStorageDirectory(), "AlnoLia");
	}

	/**
	 * Waits for the source screen to finish, then takes its next started intent and checks the
	 * target class; it therefore only suits screens that finish as they navigate.
	 */
	private static Intent started(android.app.Activity activity, Class<?> screen) throws Exception {
		AppTestSupport.waitFor(activity::isFinishing);
		Intent next = AppTestSupport.nextStarted(activity);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void brandTileDownloadsItsImagesAndOpensTheBrandOfflineOnlyAfterADownload() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		home.mIvJane.performClick();
		started(home, JaneScreen.class);
		assertTrue(new File(imagesFolder(), "jane_sub_12.png").length() > 0);
		assertTrue(new File(imagesFolder(), "jane_shade_48.png").length() > 0);
		// The brand's status preference becomes "yes" once its images are stored, and the tile
		// then opens the brand offline.
		assertEquals("yes", new com.alnolia.AppConstant.AppPrefrences(home).getJaneStatus());

		AppTestSupport.goOffline();
		HomeScreen offline = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// A brand never downloaded shows the no-internet dialog when offline, while the one
		// downloaded above still opens.
		offline.mIvEnviron.performClick();
		assertEquals("No internet connection.", dialogText(R.id.xTvText));
		offline.mIvJane.performClick();
		started(offline, JaneScreen.class);
	}

	@Test
	public void aFailedImageGivesTheRetryDialogAndYesRetries() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		File image = new File(dir, "files/image.png"), away = new File(dir, "image.png");
		// Moving the served image out of the files folder makes the downloads fail, so the retry
		// dialog shows and the status stays empty.
		assertTrue(image.renameTo(away));
		home.mIvBellabaci.performClick();
		AppTestSupport.waitFor(() -> dialogText(R.id.xTvAlertMessage) != null && dialogText(R.id.xTvAlertMessage).startsWith("Internet connection is disrupted."));
		assertEquals("", new com.alnolia.AppConstant.AppPrefrences(home).getBellabaciStatus());

		assertTrue(away.renameTo(image));
		// With the file back, Yes retries the download, which now succeeds and opens the brand
		// screen.
		clickInDialog(R.id.xBtnYesAlertDialog);
		started(home, BellabaciActivity.class);
		assertTrue(new File(imagesFolder(), "bellabaci_video_2.png").exists());

		// Events' retry dialog offers the events download again, also after a Yes while offline.
		assertTrue(image.renameTo(away));
		HomeScreen events = Robolectric.buildActivity(HomeScreen.class).setup().get();
		events.mIvEvents.performClick();
		AppTestSupport.waitFor(() -> dialogText(R.id.xTvAlertMessage) != null && dialogText(R.id.xTvAlertMessage).startsWith("Internet connection is disrupted."));
		// The online network info is kept so it can be put back after the offline retry.
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) events.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		AppTestSupport.goOffline();
		// A Yes while offline still leaves the events retry dialog up, so a second Yes after going
		// back online can retry.
		clickInDialog(R.id.xBtnYesAlertDialog);
		shadowOf(cm).setActiveNetworkInfo(online);
		assertTrue(away.renameTo(image));
		clickInDialog(R.id.xBtnYesAlertDialog);
		started(events, EventsActivity.class);
	}

	@Test
	public void anImageServedWithoutItsLengthIsNotTakenAsDownloaded() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		// Points every product icon at a local server started by chunkedServer, whose port is
		// joined into the URL; per the test name, that server serves the image without its length.
		new DataBaseHelper(home).getWritableDatabase().execSQL("UPDATE BELLABACI_PRODUCT SET _main_icon_url='http://localhost:"
				+ AppTestSupport.chunkedServer(true) + "/image.png'");
		home.mIvBellabaci.performClick();
		AppTestSupport.waitFor(() -> dialogText(R.id.xTvAlertMessage) != null && dialogText(R.id.xTvAlertMessage).startsWith("Internet connection is disrupted."));
		// An empty status means the brand was not marked as downloaded, though the transfer itself
		// reached the server.
		assertEquals("", new com.alnolia.AppConstant.AppPrefrences(home).getBellabaciStatus());
	}

	@Test
	public void mediaInteractiveAndForumAskForABrandWithTheirRows() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		home.mIvInteractive.performClick();
		Dialog brands = showing();
		// Each chooser shows only the brand rows that offer that feature: two rows are hidden for
		// interactive, present for forum and one is hidden again for media.
		assertEquals(android.view.View.GONE, brands.findViewById(R.id.xJaneLay).getVisibility());
		assertEquals(android.view.View.GONE, brands.findViewById(R.id.xRevivreLay).getVisibility());
		clickInDialog(R.id.xBtnCancl);
		home.mIvForum.performClick();
		assertEquals(android.view.View.VISIBLE, showing().findViewById(R.id.xRevivreLay).getVisibility());
		clickInDialog(R.id.xBtnCancl);

		home.mIvMedia.performClick();
		assertEquals(android.view.View.GONE, showing().findViewById(R.id.xRevivreLay).getVisibility());
		clickInDialog(R.id.xEnvironLay);
		// The chosen brand's screen is opened with "pressed" set to the feature, here "media".
		assertEquals("media", started(home, com.alnolia.environscreen.EnvironScreen.class).getStringExtra("pressed"));

		// A brand tile after a cancelled choice opens the brand as itself.
		HomeScreen again = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// Cancelling the forum chooser must clear the chosen feature, so the tile afterwards opens
		// its brand with no "pressed" extra.
		again.mIvForum.performClick();
		clickInDialog(R.id.xBtnCancl);
		again.mIvJane.performClick();
		assertNull(started(again, JaneScreen.class).getStringExtra("pressed"));
	}

	@Test
	public void eventsDownloadTheirImagesAndShowAnEventsPictures() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		home.mIvEvents.performClick();
		Intent events = started(home, EventsActivity.class);
		assertTrue(new File(imagesFolder(), "event_2_image_2.png").exists());
		AppTestSupport.goOffline();
		HomeScreen offline = Robolectric.buildActivity(HomeScreen.class).setup().get();
		offline.mIvEvents.performClick();
		// Once downloaded, events open offline too.
		started(offline, EventsActivity.class);

		EventsActivity list = Robolectric.buildActivity(EventsActivity.class, events).setup().get();
		android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.grid_view);
		assertEquals(2, rows.getAdapter().getCount());
		waitForRowSpinners(rows);
		// Clicking position 1 opens the pictures of the second event, passing its title as an
		// extra.
		rows.performItemClick(null, 1, 1);
		Intent pictures = AppTestSupport.nextStarted(list);
		assertEquals("Summer show", pictures.getStringExtra("title"));

		EventImagesScreen screen = Robolectric.buildActivity(EventImagesScreen.class, pictures).setup().get();
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.pager);
		HorizontalView strip = (HorizontalView) screen.findViewById(R.id.gallery);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, strip.getAdapter().getCount());
		waitForRowSpinners(strip);
		strip.setSelection(1);
		// Selecting the second thumbnail moves the pager only after the main looper has run its
		// pending work.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		// The page's picture is read from the folder the download wrote it to.
		android.view.View page = (android.view.View) pager.getAdapter().instantiateItem(pager, 0);
		// Waits for the page's spinner to hide, then checks that the image view has a picture.
		AppTestSupport.waitFor(() -> page.findViewById(R.id.xViewPagerProgressBar).getVisibility() == android.view.View.GONE);
		assertTrue(((android.widget.ImageView) page.findViewById(R.id.xIvImage)).getDrawable() != null);
	}

	@Test
	public void brochureDownloadsThenOpensAndACancelledDownloadLeavesNoFile() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		File brochure = new File(imagesFolder(), "brochure.pdf");
		home.mIvBrochure.performClick();
		assertEquals("Do you want to download brochure ?", dialogText(R.id.xTvAlertMessage));
		clickInDialog(R.id.xBtnYesAlertDialog);
		// Sends the progress dialog's negative button straight to the screen, cancelling the
		// download under way; the partly written file is removed and nothing is opened.
		home.onClick(null, android.content.DialogInterface.BUTTON_NEGATIVE);
		AppTestSupport.waitFor(() -> !home.mPbDialog.isShowing());
		assertFalse(brochure.exists());
		assertNull(AppTestSupport.nextStarted(home));

		home.mIvBrochure.performClick();
		clickInDialog(R.id.xBtnYesAlertDialog);
		AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent view = AppTestSupport.nextStarted(home);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(brochure.getPath(), view.getData().getPath());
		// The viewer intent points at the file in the folder, and its length checks that the whole
		// file was written.
		assertEquals(600, brochure.length());

		ShadowDialog.reset();
		// Once the file exists, the tile opens it at once without asking again.
		home.mIvBrochure.performClick();
		assertEquals(Intent.ACTION_VIEW, AppTestSupport.nextStarted(home).getAction());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void contactUsShowsTheStoredDetailsAndDialsOrMails() throws Exception {
		HomeScreen home = AppTestSupport.syncedHome();
		home.mIvContactUs.performClick();
		ContactUs_Screen contact = Robolectric.buildActivity(ContactUs_Screen.class, started(home, ContactUs_Screen.class)).setup().get();
		// The stored address lines are joined with a newline followed by a space.
		assertEquals("Alnolia Beauty\n Office 12\n Dubai", ((android.widget.TextView) contact.findViewById(R.id.xTvAddress)).getText().toString());

		contact.findViewById(R.id.xTvPhoneNo).performClick();
		Intent dial = AppTestSupport.nextStarted(contact);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The phone and email views build dial and send intents from the stored values; the email
		// goes in as the first entry of the EXTRA_EMAIL array.
		assertEquals("tel:+971 4 000 0000", dial.getData().toString());
		contact.findViewById(R.id.xTvEmail).performClick();
		Intent mail = AppTestSupport.nextStarted(contact);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("info@alnolia.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		contact.findViewById(R.id.xRellayHome).performClick();
		started(contact, HomeScreen.class);

		// With no contact row stored the screen still opens, without an address.
		new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("CONTACTUS", null, null);
		// Built without an intent and with the table emptied, the screen leaves the address blank.
		ContactUs_Screen empty = Robolectric.buildActivity(ContactUs_Screen.class).setup().get();
		assertEquals("", ((android.widget.TextView) empty.findViewById(R.id.xTvAddress)).getText().toString());
	}
}
