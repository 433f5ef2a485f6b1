/*
 * Drives the forum screens in Robolectric: registration, sign-in and the post list, each carrying
 * the "branchID" extra from one screen to the next. The registration helper fills the three
 * fields, clicks, waits for the reply toast and returns the intent the registration screen
 * started. Later tests pass that intent straight into the forum screen. Toasts are read as "latest
 * shown", so resets and waits come before each reply from the server.
 */
package com.alnolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumTest extends SyncedTestBase {


	/**
	 * Builds the launch intent for a forum screen; the assertions below check that each screen
	 * passes this same branch id on to the next one.
	 */
	private static Intent forBrand(Class<? extends Activity> screen, int branchId) {
		return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen).putExtra("branchID", branchId);
	}

	private static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Registers through BRForumRegistrationActivity and returns the ForumActivity intent it starts. */
	private static Intent register(String name, String email, String password, int branchId) throws Exception {
		// Clearing toasts first makes the wait below stop at this registration's reply, not at a
		// validation toast left by an earlier click in the same test.
		ShadowToast.reset();
		Activity registration = Robolectric.buildActivity(BRForumRegistrationActivity.class,
				forBrand(BRForumRegistrationActivity.class, branchId)).setup().get();
		type(registration, R.id.edt_reg_name, name);
		type(registration, R.id.edt_reg_user_name, email);
		type(registration, R.id.edt_reg_password, password);
		registration.findViewById(R.id.forum_reg_btn).performClick();
		// A toast appears on success and on refusal alike, so this wait covers both outcomes; on
		// refusal nothing is started and the helper returns null.
		AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		return AppTestSupport.nextStarted(registration);
	}


	@Test
	public void registrationValidatesThenRegistersOrShowsTheServersError() throws Exception {
		// Validation runs field by field: with all fields empty only the name message shows, then
		// user name, then password, each at once on the click, so no wait is needed between them.
		Activity registration = Robolectric.buildActivity(BRForumRegistrationActivity.class,
				forBrand(BRForumRegistrationActivity.class, 3)).setup().get();
		registration.findViewById(R.id.forum_reg_btn).performClick();
		assertEquals("Please give valid name.", ShadowToast.getTextOfLatestToast());
		type(registration, R.id.edt_reg_name, "Mona");
		registration.findViewById(R.id.forum_reg_btn).performClick();
		assertEquals("Please give valid user name.", ShadowToast.getTextOfLatestToast());
		type(registration, R.id.edt_reg_user_name, "mona@example.com");
		registration.findViewById(R.id.forum_reg_btn).performClick();
		assertEquals("Please give valid password.", ShadowToast.getTextOfLatestToast());

		// The first account registered here is answered with user id "1", which reaches the forum
		// as a string extra next to the unchanged branch id 3.
		Intent forum = register("Mona", "mona@example.com", "secret", 3);
		assertEquals("Successfully register.", ShadowToast.getTextOfLatestToast());
		assertEquals(ForumActivity.class.getName(), forum.getComponent().getClassName());
		assertEquals(3, forum.getIntExtra("branchID", 0));
		assertEquals("1", forum.getStringExtra("userId"));

		// Reusing the email with another name and password is refused, so nothing is started and
		// the helper returns null.
		assertNull(register("Mona again", "mona@example.com", "other", 3));
		assertEquals("This email is already registered.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationOfflineShowsTheDialog() {
		// Offline before the screen is built, the click shows its message in the shared text
		// dialog instead of a toast.
		AppTestSupport.goOffline();
		Activity registration = Robolectric.buildActivity(BRForumRegistrationActivity.class,
				forBrand(BRForumRegistrationActivity.class, 1)).setup().get();
		type(registration, R.id.edt_reg_name, "Mona");
		type(registration, R.id.edt_reg_user_name, "mona@example.com");
		type(registration, R.id.edt_reg_password, "secret");
		registration.findViewById(R.id.forum_reg_btn).performClick();
		assertEquals("No Internet connection.",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.xTvText)).getText().toString());
	}

	@Test
	public void signInRefusesEmptyFieldsAndAWrongPasswordAndOpensTheForum() throws Exception {
		register("Mona", "mona@example.com", "secret", 1);
		BRForumActivity signIn = Robolectric.buildActivity(BRForumActivity.class, forBrand(BRForumActivity.class, 1)).setup().get();
		signIn.loginBtn.performClick();
		assertEquals("Please give valid user name.", ShadowToast.getTextOfLatestToast());
		type(signIn, R.id.edt_user_name, "mona@example.com");
		signIn.loginBtn.performClick();
		assertEquals("Please give valid password.", ShadowToast.getTextOfLatestToast());

		// Reset so the wait below stops at the server's answer, not at the password toast still on
		// record.
		ShadowToast.reset();
		type(signIn, R.id.edt_password, "wrong");
		signIn.loginBtn.performClick();
		AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Wrong email or password.", ShadowToast.getTextOfLatestToast());

		type(signIn, R.id.edt_password, "secret");
		signIn.loginBtn.performClick();
		// A successful sign-in finishes this screen; waiting for that ensures the forum intent has
		// been started before it is read.
		AppTestSupport.waitFor(signIn::isFinishing);
		Intent forum = AppTestSupport.nextStarted(signIn);
		assertEquals(ForumActivity.class.getName(), forum.getComponent().getClassName());
		assertEquals(1, forum.getIntExtra("branchID", 0));
		assertEquals("1", forum.getStringExtra("userId"));
	}

	@Test
	public void registerOpensTheRegistrationForTheSameBrand() {
		BRForumActivity signIn = Robolectric.buildActivity(BRForumActivity.class, forBrand(BRForumActivity.class, 2)).setup().get();
		signIn.registerBtn.performClick();
		Intent next = AppTestSupport.nextStarted(signIn);
		assertEquals(BRForumRegistrationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("branchID", 0));
	}

	@Test
	public void forumListsTheBrandsPostsAndAddsANewOne() throws Exception {
		Intent mona = register("Mona", "mona@example.com", "secret", 1);
		Intent sara = register("Sara", "sara@example.com", "secret", 2);
		// The branch 2 post goes in first; the branch 1 forum below reaching a count of exactly 1
		// shows that each list holds only its own branch's posts.
		ForumActivity other = Robolectric.buildActivity(ForumActivity.class, sara).setup().get();
		other.mEtMessage.setText("Environ question");
		other.mBtnPost.performClick();
		AppTestSupport.waitFor(() -> other.mAdapter.getCount() == 1);

		ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, mona).setup().get();
		ListView list = forum.mPostList;
		forum.mBtnPost.performClick();
		assertEquals("Please enter a message.", ShadowToast.getTextOfLatestToast());
		forum.mEtMessage.setText("Which Jane shade suits me?");
		forum.mBtnPost.performClick();
		AppTestSupport.waitFor(() -> forum.mAdapter.getCount() == 1);
		// A row reads as the author's name, a newline, the message and another newline, followed
		// by text this test does not check.
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("Mona\nWhich Jane shade suits me?\n"));
		assertEquals("", forum.mEtMessage.getText().toString());
	}
}
