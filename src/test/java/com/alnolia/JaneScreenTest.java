/*
 * Tests a brand screen's tabs in Robolectric after each test syncs the brand's tables from the
 * server. The shared helpers open the screen with an optional "pressed" extra, return the fragment
 * shown in the container and read a pager page's row titles or a view's HTML text. Together they
 * follow navigation from about to products to product details and back, the media PDF download and
 * the forum hand-off, including behaviour across activity recreation.
 */
package com.alnolia;

import static com.alnolia.AppTestSupport.clickInDialog;
import static com.alnolia.AppTestSupport.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;


import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class JaneScreenTest extends SyncedTestBase {

	/**
	 * Syncs before each test so the brand tables hold the rows the assertions count.
	 */
	@Before
	public void syncFromTheServer() throws Exception {
		sync();
	}


	@Test
	public void aboutShowsTheBrandStoryAndHomeReturns() {
		// With no "pressed" extra the screen starts on the about tab.
		JaneScreen screen = open(JaneScreen.class, null);
		Fragment about = shown(screen, R.id.xLinLayFragment);
		assertTrue(about instanceof JaneAboutFragment);
		assertTrue(html(about.getView(), R.id.xTvText).contains("The Jane brand story."));
		screen.findViewById(R.id.xHomeBtnLay).performClick();
		assertEquals(HomeScreen.class.getName(), AppTestSupport.nextStarted(screen).getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void productsPageEachCategorysSubCategoriesAndAProductReturnsToItsPage() {
		JaneScreen screen = open(JaneScreen.class, null);
		screen.findViewById(R.id.xTvProducts).performClick();
		Fragment products = shown(screen, R.id.xLinLayFragment);
		ViewPager pager = (ViewPager) products.getView().findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ((ListView) pager.getChildAt(0).findViewById(R.id.list)).getChildCount());
		// Each pager page lists one sub-category's products; the first page starts with the first
		// face product and the second holds two rows.
		assertEquals("Face product 1", page(pager, 0)[0].getText().toString());
		assertEquals(2, page(pager, 1).length);

		// Choosing another category rebuilds the pager for that category's sub-categories.
		products.getView().findViewById(R.id.xLinLayLips).performClick();
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Lips product 15", page(pager, 1)[0].getText().toString());
		// The pager is moved to page 1 before the product is opened, so the back button can be
		// shown to return to that same page.
		pager.setCurrentItem(1);
		page(pager, 1)[1].performClick();

		Fragment details = shown(screen, R.id.xLinLayFragment);
		assertTrue(details instanceof JaneProductDetailsFragment);
		assertEquals("Lips product 16", ((TextView) details.getView().findViewById(R.id.xTvProductTitle)).getText().toString());
		assertTrue(html(details.getView(), R.id.xWvDescription).contains("Lips product 16: a light formula."));
		GridView shades = (GridView) details.getView().findViewById(R.id.grid_view);
		assertEquals(2, shades.getAdapter().getCount());

		details.getView().findViewById(R.id.xIvBack).performClick();
		Fragment back = shown(screen, R.id.xLinLayFragment);
		ViewPager again = (ViewPager) back.getView().findViewById(R.id.pager);
		assertEquals(1, again.getCurrentItem());
		assertEquals("Lips product 15", page(again, 1)[0].getText().toString());
		// A category button resets the pager to its first page.
		back.getView().findViewById(R.id.xLinLayFace).performClick();
		assertEquals(0, again.getCurrentItem());
	}

	@Test
	public void mediaDownloadsATitlesMissingPdfsAndOpensThem() throws Exception {
		JaneScreen screen = open(JaneScreen.class, "media");
		Fragment media = shown(screen, R.id.xLinLayFragment);
		assertTrue(media instanceof JaneMediaFragment);
		// Opened on media, the screen hides the top bar and the grid and shows only the title
		// list.
		assertFalse(media.getView().findViewById(R.id.xRellayTop).isShown() || media.getView().findViewById(R.id.grid_view).isShown());
		ListView titles = (ListView) media.getView().findViewById(R.id.medialist);
		assertEquals(2, titles.getAdapter().getCount());
		titles.performItemClick(null, 1, 1);
		assertEquals("Do you want to download this pdf ?", dialogText(R.id.xTvAlertMessage));
		clickInDialog(R.id.xBtnYesAlertDialog);
		AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent view = AppTestSupport.nextStarted(screen);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The PDF is saved into the shared images folder and must be non-empty when the viewer is
		// started.
		File pdf = new File(view.getData().getPath());
		assertEquals("AlnoLia", pdf.getParentFile().getName());
		assertTrue(pdf.length() > 0);
		// The shared check is given the media PDF table name to confirm that a failed download
		// leaves no file behind.
		aBrokenPdfDownloadLeavesNoFile(media.getView(), "JANE_MEDIA_PDF");
	}

	@Test
	public void forumOpensTheSignInForJane() {
		Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), JaneScreen.class).putExtra("pressed", "forum");
		org.robolectric.android.controller.ActivityController<JaneScreen> screen = org.robolectric.Robolectric.buildActivity(JaneScreen.class, start).setup();
		Intent forum = AppTestSupport.nextStarted(screen.get());
		assertEquals(BRForumActivity.class.getName(), forum.getComponent().getClassName());
		// The forum extra makes this brand screen start the sign-in screen at once, with branch id
		// 1.
		assertEquals(1, forum.getIntExtra("branchID", 0));

		// Recreated, as on a rotation, the screen opens no second forum and keeps the tab it shows.
		screen.recreate();
		// Recreation must not start the sign-in again, and a tab picked afterwards survives a
		// second recreation.
		assertEquals(null, AppTestSupport.nextStarted(screen.get()));
		screen.get().findViewById(R.id.xTvProducts).performClick();
		screen.recreate();
		assertTrue(shown(screen.get(), R.id.xLinLayFragment) instanceof JaneProductFragment);
	}
}
