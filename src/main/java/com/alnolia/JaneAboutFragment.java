/*
 * Fragment that reads the first row of two tables and shows the brand-story text as HTML in a
 * WebView. The layout is inflated in onCreateView; the views are looked up and the data is loaded
 * in onActivityCreated, which runs after it.
 */
package com.alnolia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnolia.database.DataBaseHelper;
import com.alnolia.utils.StaticUtils;

public class JaneAboutFragment extends Fragment
{
	WebView mTvText;
	TextView mBtnBrandStory;
	DataBaseHelper mDbHelper;
	SQLiteDatabase mDb;
	String mJaneAboutDetails;
	String mJaneBrandStory;
	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(R.layout.jane_about_screen, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// mView was set in onCreateView, which runs before this method.
		mTvText = (WebView) mView.findViewById(R.id.xTvText);
		mBtnBrandStory = (TextView) mView.findViewById(R.id.xBtnBrandStory);
		mBtnBrandStory.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mDbHelper = new DataBaseHelper(getActivity());
		getDataFromDb();
		// Only the brand story is rendered; it stays null if JANE_BRAND_STORY has no rows.
		mTvText.loadDataWithBaseURL("", mJaneBrandStory, "text/html", "UTF-8", "");
		// A fully transparent background lets the layout behind the page show through.
		mTvText.setBackgroundColor(0x00000000);
	}

	public void getDataFromDb()
	{
		mDb = mDbHelper.getWritableDatabase();
		Cursor c = mDb.rawQuery("SELECT * From JANE_ABOUT_DETAILS", null);
		// Only the first row is read; an empty table leaves the field unchanged.
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			mJaneAboutDetails = c.getString(c.getColumnIndex("_about_detail_text"));
		}
		c.close();

		Cursor c1 = mDb.rawQuery("SELECT * From JANE_BRAND_STORY", null);
		if (c1.getCount() > 0)
		{
			c1.moveToFirst();
			mJaneBrandStory = c1.getString(c1.getColumnIndex("_story_text"));

		}
		c1.close();

		// Both cursors are closed before the database is closed.
		mDb.close();
	}
}
