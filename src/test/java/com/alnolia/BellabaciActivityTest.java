/*
 * Robolectric tests of the Bellabaci brand screen over data synced from the local content server.
 * The About tab switches between the about text and the brand story and shows a single page after
 * recreation. The Products tab changes its text and banner with the category. The Interactive tab
 * lists videos whose rows start VideoPlay. The Media tab is checked with its PDF key, and the
 * Forum tab opens BRForumActivity with brand id 3. Helpers such as open, shown, html and sync come
 * from SyncedTestBase.
 */
package com.alnolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alnolia.bellabaciscreens.InteractiveFragment;
import com.alnolia.bellabaciscreens.MediaFragment;
import com.alnolia.bellabaciscreens.VideoPlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BellabaciActivityTest extends SyncedTestBase {

	@Before
	public void syncFromTheServer() throws Exception {
		// Every test starts from freshly synced data.
		sync();
	}


	@Test
	public void aboutSwitchesBetweenAboutTextAndBrandStory() {
		BellabaciActivity screen = open(BellabaciActivity.class, null);
		Fragment about = shown(screen, R.id.fragment_content);
		about.getView().findViewById(R.id.xBtnAboutUs).performClick();
		assertTrue(html(about.getView(), R.id.xAboutUsTxt).contains("About Bellabaci"));
		about.getView().findViewById(R.id.xBtnBrandStory).performClick();
		assertTrue(html(about.getView(), R.id.xAboutUsTxt).contains("The Bellabaci brand story."));

		// Recreated, as on a rotation, the screen shows one page, of the tab it showed.
		org.robolectric.android.controller.ActivityController<BellabaciActivity> again = Robolectric.buildActivity(BellabaciActivity.class).setup();
		again.recreate();
		shown(again.get(), R.id.fragment_content);
		assertEquals(1, ((android.view.ViewGroup) again.get().findViewById(R.id.fragment_content)).getChildCount());
		again.get().findViewById(R.id.xBtnProducts).performClick();
		// Recreating after choosing Products checks that the chosen tab survives recreation.
		again.recreate();
		assertTrue(shown(again.get(), R.id.fragment_content) instanceof com.alnolia.bellabaciscreens.ProductsFragment);
	}

	@Test
	public void productsShowEachCategorysDescription() {
		BellabaciActivity screen = open(BellabaciActivity.class, null);
		screen.findViewById(R.id.xBtnProducts).performClick();
		Fragment products = shown(screen, R.id.fragment_content);
		// Before any category button is pressed, the face treatment text is shown.
		assertTrue(html(products.getView(), R.id.xProdDetTxt).contains("Bellabaci face treatment 2."));
		products.getView().findViewById(R.id.xBtnMassage).performClick();
		assertTrue(html(products.getView(), R.id.xProdDetTxt).contains("Bellabaci massage treatment 2."));
		// getCreatedFromResId gives the drawable the background was loaded from, confirming that
		// the banner changed with the category.
		assertEquals(R.drawable.banner_for_massage,
				shadowOf(products.getView().findViewById(R.id.xProdDetImg).getBackground()).getCreatedFromResId());
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
	public void interactiveListsTheVideosAndARowPlaysIt() throws Exception {
		BellabaciActivity screen = open(BellabaciActivity.class, "interactive");
		Fragment interactive = shown(screen, R.id.fragment_content);
		assertTrue(interactive instanceof InteractiveFragment);
		ListView videos = (ListView) interactive.getView().findViewById(R.id.xVideoList);
		// The list fills asynchronously, so the test waits until the adapter holds both videos.
		AppTestSupport.waitFor(() -> videos.getAdapter() != null && videos.getAdapter().getCount() == 2);
		waitForRowSpinners(videos);
		// Position 1 with id 1 is the second row, the second video.
		videos.performItemClick(null, 1, 1);
		Intent play = AppTestSupport.nextStarted(screen);

		VideoPlay player = Robolectric.buildActivity(VideoPlay.class, play).setup().get();
		assertEquals("Cupping video 2", ((TextView) player.findViewById(R.id.xTvTitle)).getText().toString());
		VideoView video = (VideoView) player.findViewById(R.id.xVideoView);
		// The URI ends with the server's files path for the second video, and isPlaying holds
		// because VideoPlay starts playback in onCreate.
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/files/video2.mp4"));
		assertTrue(video.isPlaying());
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
	public void mediaAndForumOpenFromTheirTabs() throws Exception {
		BellabaciActivity screen = open(BellabaciActivity.class, "media");
		Fragment media = shown(screen, R.id.fragment_content);
		assertTrue(media instanceof MediaFragment);
		waitForRowSpinners((ListView) media.getView().findViewById(R.id.medialist));
		aBrokenPdfDownloadLeavesNoFile(media.getView(), "BELLABACI_MEDIA_PDF");
		screen.findViewById(R.id.xBtnForum).performClick();
		Intent forum = AppTestSupport.nextStarted(screen);
		assertEquals(BRForumActivity.class.getName(), forum.getComponent().getClassName());
		// Bellabaci passes brand id 3 to the forum.
		assertEquals(3, forum.getIntExtra("branchID", 0));
	}
}
