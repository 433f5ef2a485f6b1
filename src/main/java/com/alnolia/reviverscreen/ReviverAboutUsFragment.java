/*
 * Shows the brand story as HTML in a WebView, read from the first row of the local
 * REVIVRE_BRAND_STORY table. onCreateView inflates the layout and keeps its root.
 * onActivityCreated then finds the views, clears ReviverProductFragment's static category ids,
 * reads the story into mReviverBrandStory and loads it.
 */
package com.alnolia.reviverscreen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnolia.R;
import com.alnolia.database.DataBaseHelper;
import com.alnolia.utils.StaticUtils;

public class ReviverAboutUsFragment extends Fragment
{
	private View mView;
	TextView mTvBarndStory;
	WebView mWbView;
	DataBaseHelper mDbHelper;
	SQLiteDatabase mDb;
	
	String mReviverBrandStory;	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		mView = inflater.inflate(R.layout.reviver_about_us_screen, container, false);
		return mView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		mTvBarndStory = (TextView)mView.findViewById(R.id.xIvBrandStory);
		mTvBarndStory.setTypeface(StaticUtils.sTypeFace(getActivity()));
		ReviverProductFragment.SUB_CAT_ID = null;
		ReviverProductFragment.MAIN_CAT_ID = null;
		
		mWbView = (WebView)mView.findViewById(R.id.xTvText);
		mDbHelper=new DataBaseHelper(getActivity());
		
		// Must run before loadDataWithBaseURL, since it fills mReviverBrandStory; with an empty
		// table the field stays null.
		getDataFromDb();
		
		mWbView.loadDataWithBaseURL("", mReviverBrandStory, "text/html", "UTF-8", "");
		// ARGB 0x00000000 is fully transparent, so the layout's own background shows behind the
		// HTML.
		mWbView.setBackgroundColor(0x00000000	);
	}
	
	public void getDataFromDb()
	{
		mDb = mDbHelper.getWritableDatabase();
		Cursor c = mDb.rawQuery("SELECT * From REVIVRE_BRAND_STORY", null);		
		if (c.getCount() > 0) {
			c.moveToFirst();
			mReviverBrandStory = c.getString(c.getColumnIndex("_story_text"));			
		}
		c.close();
		mDb.close();
	}
}
