/*
 * Robolectric tests of the Environ brand screen over freshly synced data. They cover the About
 * text, the Media list with its PDF key, and the Forum tab opening BRForumActivity with brand id
 * 2. They also check that the shown tab is kept across recreation, that product ranges are paged
 * and a product returns to its page, and that a product missing from the database still opens. The
 * last test follows the Interactive skin-type flow, which ends by starting HomeScreen.
 */
package com.alnolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alnolia.environscreen.EnvironInteractiveScreen;
import com.alnolia.environscreen.EnvironMediaFragment;
import com.alnolia.environscreen.EnvironProductsDetailsFragment;
import com.alnolia.environscreen.EnvironScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnvironScreenTest extends SyncedTestBase {

	@Before
	public void syncFromTheServer() throws Exception {
		sync();
	}


	@Test
	public void aboutShowsTheBrandStoryAndMediaAndForumOpenFromTheirTabs() throws Exception {
		EnvironScreen screen = open(EnvironScreen.class, null);
		// Opening with no tab named shows the About page first.
		assertTrue(html(shown(screen, R.id.xLinLayFragment).getView(), R.id.xTvText).contains("The Environ brand story."));
		screen.findViewById(R.id.xTvMedia).performClick();
		Fragment media = shown(screen, R.id.xLinLayFragment);
		assertTrue(media instanceof EnvironMediaFragment);
		waitForRowSpinners((android.widget.ListView) media.getView().findViewById(R.id.medialist));
		aBrokenPdfDownloadLeavesNoFile(media.getView(), "ENVIRON_MEDIA_PDF");
		screen.findViewById(R.id.xTvForum).performClick();
		Intent forum = AppTestSupport.nextStarted(screen);
		assertEquals(BRForumActivity.class.getName(), forum.getComponent().getClassName());
		assertEquals(2, forum.getIntExtra("branchID", 0));

		// Recreated, as on a rotation, it keeps the tab it shows.
		org.robolectric.android.controller.ActivityController<EnvironScreen> again = Robolectric.buildActivity(EnvironScreen.class).setup();
		again.get().findViewById(R.id.xTvProducts).performClick();
		again.recreate();
		assertTrue(shown(again.get(), R.id.xLinLayFragment) instanceof com.alnolia.environscreen.EnvironProductFragment);
	}

	@Test
	public void productsPageTheRangesAndAProductShowsItsTabsThenReturnsToItsPage() {
		EnvironScreen screen = open(EnvironScreen.class, null);
		screen.findViewById(R.id.xTvProducts).performClick();
		Fragment products = shown(screen, R.id.xLinLayFragment);
		products.getView().findViewById(R.id.xLinLayProfessionalTreat).performClick();
		ViewPager pager = (ViewPager) products.getView().findViewById(R.id.pager);
		// The Professional Treatment range fills two pager pages.
		assertEquals(2, pager.getAdapter().getCount());
		// page returns the row views of one pager page; the first row of page 1 is product 7.
		assertEquals("Professional Treatment product 7", page(pager, 1)[0].getText().toString());
		pager.setCurrentItem(1);
		// Clicking the second row of page 1 opens product 8.
		page(pager, 1)[1].performClick();

		Fragment details = shown(screen, R.id.xLinLayFragment);
		assertTrue(details instanceof EnvironProductsDetailsFragment);
		View view = details.getView();
		assertEquals("Professional Treatment product 8", ((TextView) view.findViewById(R.id.xTvProductTitle)).getText().toString());
		assertTrue(html(view, R.id.xWvHowToUse).contains("Apply morning and night."));
		assertTrue(html(view, R.id.xWvDescription).contains("Environ product 8 with vitamin A."));
		// For product 8 the how-to-use tab is shown and the benefit tab is hidden.
		assertEquals(View.VISIBLE, view.findViewById(R.id.xIvHowToUse).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.xIvBenefit).getVisibility());

		view.findViewById(R.id.xIvBack).performClick();
		// Back rebuilds the list fragment, so the pager is looked up again; it opens on page 1,
		// the page the product came from.
		ViewPager again = (ViewPager) shown(screen, R.id.xLinLayFragment).getView().findViewById(R.id.pager);
		assertEquals(1, again.getCurrentItem());
		assertEquals("Professional Treatment product 7", page(again, 1)[0].getText().toString());
		// Choosing Personal Care moves the same pager back to page 0.
		shown(screen, R.id.xLinLayFragment).getView().findViewById(R.id.xLinLayPersonalCare).performClick();
		assertEquals(0, again.getCurrentItem());

		// A product no longer stored still opens its page, with no tabs.
		TextView[] rows = page(again, 0);
		new com.alnolia.database.DataBaseHelper(screen).getWritableDatabase().delete("ENVIRON_PRODUCT", null, null);
		rows[0].performClick();
		View gone = shown(screen, R.id.xLinLayFragment).getView();
		// With no stored row, the details page hides its tabs.
		assertEquals(View.GONE, gone.findViewById(R.id.xIvHowToUse).getVisibility());
	}

	@Test
	public void interactiveShowsASkinTypesOptionsAndAnOptionsBannerAndExplanation() {
		EnvironScreen screen = open(EnvironScreen.class, "interactive");
		// Opening with "interactive" makes EnvironScreen start EnvironInteractiveScreen instead of
		// showing a fragment.
		Intent started = AppTestSupport.nextStarted(screen);
		assertEquals(EnvironInteractiveScreen.class.getName(), started.getComponent().getClassName());
		EnvironInteractiveScreen interactive = Robolectric.buildActivity(EnvironInteractiveScreen.class, started).setup().get();

		// Before a skin type is chosen, neither the acne options nor the details are on screen.
		assertFalse(interactive.findViewById(R.id.xLinLayAcne).isShown() || interactive.findViewById(R.id.xLinLayDetails).isShown());
		interactive.findViewById(R.id.xTvSensitive).performClick();
		assertEquals(View.VISIBLE, interactive.findViewById(R.id.xLinLaySensitive).getVisibility());
		assertEquals(View.GONE, interactive.findViewById(R.id.xLinLayAcne).getVisibility());
		// Choosing Redness shows the details with the redness text and its banner.
		interactive.findViewById(R.id.xTvRedness).performClick();
		assertEquals(View.VISIBLE, interactive.findViewById(R.id.xLinLayDetails).getVisibility());
		assertEquals(interactive.getString(R.string.redness),
				((TextView) interactive.findViewById(R.id.xTvExplanation)).getText().toString());
		assertEquals(R.drawable.sensitive_redness,
				shadowOf(interactive.findViewById(R.id.xIvBanner).getBackground()).getCreatedFromResId());

		// Opened from HomeScreen's Interactive, back returns there.
		interactive.findViewById(R.id.xIvBack).performClick();
		assertEquals(HomeScreen.class.getName(), AppTestSupport.nextStarted(interactive).getComponent().getClassName());
	}
}
