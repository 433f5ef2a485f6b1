/*
 * Tests the second brand screen in Robolectric after a sync before each test, using the same
 * helpers as the other brand tests. It checks the about text and the forum hand-off, which sends
 * branch id 4 and does not repeat on recreation. It then pages through the product ranges, narrows
 * them with the two filter buttons, opens a product and comes back to the same page.
 */
package com.alnolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alnolia.reviverscreen.ReviverScreen;
import com.alnolia.reviverscreen.RevivreProductDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ReviverScreenTest extends SyncedTestBase {

	@Before
	public void syncFromTheServer() throws Exception {
		// Syncs before each test so the range and product tables are filled.
		sync();
	}


	@Test
	public void aboutShowsTheBrandStoryAndForumOpensForReviver() {
		ReviverScreen screen = open(ReviverScreen.class, null);
		assertTrue(html(shown(screen, R.id.xLinLayFragment).getView(), R.id.xTvText).contains("The Revivre brand story."));
		screen.findViewById(R.id.xTvForum).performClick();
		Intent forum = AppTestSupport.nextStarted(screen);
		assertEquals(BRForumActivity.class.getName(), forum.getComponent().getClassName());
		assertEquals(4, forum.getIntExtra("branchID", 0));

		// Started on the forum and then recreated, as on a rotation, it opens no second forum.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ReviverScreen.class).putExtra("pressed", "forum");
		org.robolectric.android.controller.ActivityController<ReviverScreen> again = org.robolectric.Robolectric.buildActivity(ReviverScreen.class, start).setup();
		AppTestSupport.nextStarted(again.get());
		again.recreate();
		assertEquals(null, AppTestSupport.nextStarted(again.get()));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void productsPageTheSeededRangesAndAProductReturnsToItsPage() {
		// The sixth range has no products left.
		new com.alnolia.database.DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.delete("REVIVRE_PRODUCT", "_sub_category_level_2_id=6", null);
		ReviverScreen screen = open(ReviverScreen.class, null);
		screen.findViewById(R.id.xTvProducts).performClick();
		Fragment products = shown(screen, R.id.xLinLayFragment);
		ViewPager pager = (ViewPager) products.getView().findViewById(R.id.pager);
		// All ten range pages are kept, the emptied sixth one (index 5) too, showing pages come
		// from the ranges rather than the products.
		assertEquals(10, pager.getAdapter().getCount());
		assertEquals(2, ((android.widget.ListView) pager.getChildAt(0).findViewById(R.id.list)).getChildCount());
		assertEquals("Range 1 product 1", page(pager, 0)[0].getText().toString());
		assertEquals(0, page(pager, 5).length);

		// The two filter buttons, pressed in turn, narrow the pager to two pages.
		products.getView().findViewById(R.id.xBtnProfessional).performClick();
		products.getView().findViewById(R.id.xBtnSpa).performClick();
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Range 28 product 2", page(pager, 1)[1].getText().toString());
		// The pager is moved to page 1 before opening its second product, so returning can be
		// checked against that page.
		pager.setCurrentItem(1);
		page(pager, 1)[1].performClick();

		Fragment details = shown(screen, R.id.xLinLayFragment);
		assertTrue(details instanceof RevivreProductDetailFragment);
		View view = details.getView();
		assertEquals("Range 28 product 2", ((TextView) view.findViewById(R.id.xTvProductTitle)).getText().toString());
		assertTrue(html(view, R.id.xWvDescription).contains("Revivre range 28, product 2."));

		view.findViewById(R.id.xIvBack).performClick();
		ViewPager again = (ViewPager) shown(screen, R.id.xLinLayFragment).getView().findViewById(R.id.pager);
		assertEquals(1, again.getCurrentItem());
		assertEquals("Range 28 product 1", page(again, 1)[0].getText().toString());
	}
}
