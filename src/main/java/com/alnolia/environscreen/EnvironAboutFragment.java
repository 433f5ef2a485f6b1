/*
 * Shows a block of HTML text in a WebView inside a fragment, reading that text from a local SQLite
 * table. onCreateView inflates the layout and keeps its root in mView. onActivityCreated then
 * looks up the child views through mView, loads the text with getDataFromDb and passes it to the
 * WebView, so it depends on onCreateView having run first.
 */
package com.alnolia.environscreen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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

public class EnvironAboutFragment  extends Fragment{

	
	 private View mView;
	 WebView mTvText;
	 TextView mBtnBrandStory;
	 SQLiteDatabase mDb;
	 DataBaseHelper mDbHelper;
	 String mJaneAboutDetails,mJaneBrandStory;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		 mView = inflater.inflate(R.layout.environ_about_screen,container,false);
		    return mView;


	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		mBtnBrandStory = (TextView) mView.findViewById(R.id.xBtnBrandStory);
		mBtnBrandStory.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mTvText = (WebView) mView.findViewById(R.id.xTvText);
		mDbHelper = new DataBaseHelper(getActivity());
		getDataFromDb();
		// If ENVIRON_BRAND_STORY has no rows, mJaneBrandStory is never assigned and is still null
		// when it is passed here.
		mTvText.loadDataWithBaseURL("", mJaneBrandStory, "text/html", "UTF-8", "");
		mTvText.setBackgroundColor(Color.TRANSPARENT);
	}
	/**
	 * Opens the database and reads one text column from the first row of each of two tables into
	 * fields. It closes each cursor and then the database. A table with zero rows leaves its field
	 * unchanged, and any rows after the first are ignored.
	 */
	public void getDataFromDb() {

		 mDb =  mDbHelper.getWritableDatabase();
			Cursor c1 = mDb.rawQuery("SELECT * From ENVIRON_ABOUT_DETAILS", null);
			if(c1.getCount()>0) {
				c1.moveToFirst();
				mJaneAboutDetails = c1.getString(c1.getColumnIndex("_about_detail_text"));
			}
			c1.close();


			Cursor c2 = mDb.rawQuery("SELECT * From ENVIRON_BRAND_STORY", null);
			if(c2.getCount()>0) {
				c2.moveToFirst();
				mJaneBrandStory = c2.getString(c2.getColumnIndex("_story_text"));
			}
			c2.close();

			mDb.close();
		}

}
