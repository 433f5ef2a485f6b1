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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ReviverScreenTest extends SyncedTestBase {

	@Before
	public void syncFromTheServer() throws Exception {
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
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void productsPageTheSeededRangesAndAProductReturnsToItsPage() {
		ReviverScreen screen = open(ReviverScreen.class, null);
		screen.findViewById(R.id.xTvProducts).performClick();
		Fragment products = shown(screen, R.id.xLinLayFragment);
		ViewPager pager = (ViewPager) products.getView().findViewById(R.id.pager);
		assertEquals(10, pager.getAdapter().getCount());
		assertEquals(2, ((android.widget.ListView) pager.getChildAt(0).findViewById(R.id.list)).getChildCount());
		assertEquals("Range 1 product 1", page(pager, 0)[0].getText().toString());

		products.getView().findViewById(R.id.xBtnProfessional).performClick();
		products.getView().findViewById(R.id.xBtnSpa).performClick();
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Range 28 product 2", page(pager, 1)[1].getText().toString());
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
