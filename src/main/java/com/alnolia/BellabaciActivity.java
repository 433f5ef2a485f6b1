/*
 * Shows a tab bar of five text buttons over one fragment container, and tracks the current tab in
 * mFragmentNo: 1 About Us, 2 Products, 3 Interactive, 4 Forum, 5 Media. Each tab has a boolean
 * flag that makes a second tap on the current tab do nothing. About Us and brand-story text are
 * read once from the local SQLite database and handed to About Us fragments as arguments. Forum is
 * not a fragment: it starts BRForumActivity with branchID 3 and records the tab it left, and
 * onResume later falls back to About Us. The back key asks for confirmation before finishing.
 */
package com.alnolia;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolia.bellabaciscreens.AboutUsFragment;
import com.alnolia.bellabaciscreens.InteractiveFragment;
import com.alnolia.bellabaciscreens.MediaFragment;
import com.alnolia.bellabaciscreens.ProductsFragment;
import com.alnolia.database.DataBaseHelper;
import com.alnolia.utils.StaticUtils;

/**
 * This activity is used to load the products fragment, about us  fragment,
 * interactive fragment and media fragment, and to open the forum screen. 
 *
 */

public class BellabaciActivity extends FragmentActivity implements View.OnClickListener  
{
	/** This is used to store the about us text which used in bellabaci screen */
	private String mAboutUsTxt;
	
	/** This is used to store the brand story text which used in bellabaci screen */
	private String mBrandStryTxt;
	
	/** This is used to store the data which we pass to the about us fragment */
	private Bundle mSendData;
	
	/** This button view is used to navigate to about us fragment */
	private TextView mBtnAboutUs;
	
	/** This button view is used to navigate to products fragment */
	private TextView mBtnProducts;
	
	/** This button view is used to open the forum screen */
	private TextView mBtnForum;
	
	/** This button view is used to navigate to media fragment */
	private TextView mBtnMedia;
	
	/** This button view is used to navigate to interactive fragment */
	private TextView mBtnInteractive;
	
	/** This button view is used to navigate back to the home screen */
	private LinearLayout mBtnHome;
	
	/** This is used to know which button is clicked already */
	private boolean mAbtUsClicked, mProdClicked, mIntrClicked, mForumClicked, mMediaClicked;
	
	/** This is used to know which fragment is currently displayed */
	private int mFragmentNo;

	/** This is used to know which fragment was shown before the forum screen was opened */
	private int previousFragmentNo = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_bellabaci );
		// The "pressed" extra picks the first screen. When it is absent, the null value makes
		// equalsIgnoreCase throw, and the catch below shows About Us, the same as for an
		// unrecognised value. A recreated screen skips it, so a forum start is not repeated, and
		// goes back to its saved tab below.
		String mBtnPrssedHome = savedInstanceState == null ? getIntent().getStringExtra("pressed") : null;
		// This must run before the Bundle below is built, since it sets the two text fields. If
		// the read fails, both stay null and the fragment receives null strings.
		mGetDataFrmDB();
		
		// All flags start false, so the guard in whichever start branch runs below always passes.
		mAbtUsClicked = false;
		mProdClicked = false;
		mIntrClicked=false;
		mForumClicked=false;
		mMediaClicked=false;
		
		mBtnAboutUs = (TextView) findViewById( R.id.xBtnAboutUs );
		mBtnProducts = (TextView) findViewById( R.id.xBtnProducts );
		mBtnForum = (TextView) findViewById( R.id.xBtnForum );
		mBtnMedia = (TextView) findViewById( R.id.xBtnMedia );
		mBtnInteractive = (TextView) findViewById( R.id.xBtnInteractive );
		mBtnHome = (LinearLayout) findViewById( R.id.xHomeBtnLay );
		mBtnHome.setOnClickListener(this);
		
		mBtnAboutUs.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mBtnProducts.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mBtnForum.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mBtnMedia.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mBtnInteractive.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		
		mBtnAboutUs.setOnClickListener(this);
		mBtnProducts.setOnClickListener(this);
		mBtnForum.setOnClickListener(this);
		mBtnMedia.setOnClickListener(this);
		mBtnInteractive.setOnClickListener(this);
		
		// Across the whole class, "#500500" marks the selected tab and "#f21100" marks every other
		// tab.
		mBtnAboutUs.setTextColor( Color.parseColor("#500500") );
		AboutUsFragment mAboutUsFrag = new AboutUsFragment();
		// This same Bundle is refilled and set on each later AboutUsFragment.
		mSendData = new Bundle();
		mSendData.putString("about_us", mAboutUsTxt );
		mSendData.putString("brand_story", mBrandStryTxt);
		mAboutUsFrag.setArguments(mSendData);
		try{
			if (mBtnPrssedHome.equalsIgnoreCase("media")) {
				if(!mMediaClicked){
				mBtnMedia.setTextColor( Color.parseColor("#500500")) ;
				mBtnAboutUs.setTextColor( Color.parseColor("#f21100") );
				mBtnProducts.setTextColor( Color.parseColor("#f21100") );
				mBtnForum.setTextColor( Color.parseColor("#f21100") );
				mBtnInteractive.setTextColor( Color.parseColor("#f21100") );
				
				MediaFragment mMediaFrag = new MediaFragment();
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.setCustomAnimations(R.drawable.slide_in_right, R.drawable.slide_out_left);
				transaction.replace(R.id.fragment_content, mMediaFrag);
				transaction.commit();
				
				mFragmentNo=5;
				mAbtUsClicked=false;
				mProdClicked=false;
				mIntrClicked=false;
				mForumClicked=false;
				mMediaClicked=true;
			}
			}
			
			else if (mBtnPrssedHome.equalsIgnoreCase("interactive")) {
				if(!mIntrClicked){
					mBtnInteractive.setTextColor( Color.parseColor("#500500")) ;
					mBtnAboutUs.setTextColor( Color.parseColor("#f21100") );
					mBtnProducts.setTextColor( Color.parseColor("#f21100") );
					mBtnForum.setTextColor( Color.parseColor("#f21100") );
					mBtnMedia.setTextColor( Color.parseColor("#f21100") );
				
				InteractiveFragment mInteractiveFrag = new InteractiveFragment();
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.setCustomAnimations(R.drawable.slide_in_right, R.drawable.slide_out_left);
				transaction.replace(R.id.fragment_content, mInteractiveFrag);
				transaction.commit();
				
				mFragmentNo=3;
				mAbtUsClicked=false;
				mProdClicked=false;
				mIntrClicked=true;
				mForumClicked=false;
				mMediaClicked=false;
			}
			}
			else if (mBtnPrssedHome.equalsIgnoreCase("forum")) {
				if(!mForumClicked){
					mBtnForum.setTextColor( Color.parseColor("#500500")) ;
					mBtnAboutUs.setTextColor( Color.parseColor("#f21100") );
					mBtnProducts.setTextColor( Color.parseColor("#f21100") );
					mBtnMedia.setTextColor( Color.parseColor("#f21100") );
					mBtnInteractive.setTextColor( Color.parseColor("#f21100") );
				
					// mFragmentNo still holds its default 0 here, so previousFragmentNo becomes 0.
					// When onResume next runs, 0 with mFragmentNo 4 takes its first branch, and
					// About Us is shown.
					Intent forumIntent = new Intent( BellabaciActivity.this, BRForumActivity.class );
					forumIntent.putExtra("branchID", 3);
					startActivity(forumIntent);
					
				previousFragmentNo = mFragmentNo;
				mFragmentNo=4;
				mAbtUsClicked=false;
				mProdClicked=false;
				mIntrClicked=false;
				mForumClicked=true;
				mMediaClicked=false;
			}
			}
			else {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction  mTransaction = fm.beginTransaction();
			// replace, so a fragment restored after a recreation does not stay underneath.
			mTransaction.replace(R.id.fragment_content, mAboutUsFrag );
			mTransaction.commit();
			
			mFragmentNo=1;
			mAbtUsClicked=true;
		}
		}catch (Exception e) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction  mTransaction = fm.beginTransaction();
			mTransaction.replace(R.id.fragment_content, mAboutUsFrag );
			mTransaction.commit();
			mFragmentNo=1;
			mAbtUsClicked=true;
		}
		// This restores the tab saved under "tab", after About Us has already been placed above.
		// Only 2, 3 and 5 are replayed, by calling onClick as a tap would. For 2, About Us has
		// just set mFragmentNo to 1, so Products slides in from the right. A saved 1, 4 or 0
		// leaves About Us in place.
		int savedTab = savedInstanceState == null ? 0 : savedInstanceState.getInt("tab");
		if (savedTab == 2)
			onClick(mBtnProducts);
		else if (savedTab == 3)
			onClick(mBtnInteractive);
		else if (savedTab == 5)
			onClick(mBtnMedia);
	
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the tab number is saved; the per-tab flags are rebuilt when onCreate replays the
		// tab.
		outState.putInt("tab", mFragmentNo);
	}
	
	/**
	 * This method is used to get the about us details and brand story from local database
	 */
	private void mGetDataFrmDB() {
		try
		{
			DataBaseHelper mDbHelper = new DataBaseHelper( getApplicationContext() );
			SQLiteDatabase mDb = mDbHelper.getWritableDatabase();
			// Only the first row of each table is read. An empty table leaves the matching text
			// field unchanged.
			Cursor mCur = mDb.rawQuery( "SELECT * FROM BELLABACI_ABOUT_DETAILS", null);
			if( mCur.getCount() >0 )
			{
				mCur.moveToFirst();
				mAboutUsTxt = mCur.getString( mCur.getColumnIndex( "_about_detail_text" ) );
				Log.e( "", "about us alex : " + mAboutUsTxt );
			}
		    mCur.close();
			Cursor mCur1 = mDb.rawQuery( "SELECT * FROM BELLABACI_BRAND_STORY", null);
			if( mCur1.getCount() >0 )
			{
				// From the cursor's start position before the first row, moveToNext lands on the
				// first row, the same as moveToFirst.
				mCur1.moveToNext();
				mBrandStryTxt = mCur1.getString( mCur1.getColumnIndex( "_story_text" ) );
			}
			mCur1.close();
			mDb.close();
		}catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// Buttons are matched by object identity against the views stored in onCreate.
		if( v == mBtnAboutUs )
		{
			if(!mAbtUsClicked){
		mBtnAboutUs.setTextColor( Color.parseColor("#500500")) ;
		mBtnProducts.setTextColor( Color.parseColor("#f21100") );
		mBtnForum.setTextColor( Color.parseColor("#f21100") );
		mBtnMedia.setTextColor( Color.parseColor("#f21100") );
		mBtnInteractive.setTextColor( Color.parseColor("#f21100") );
		
		AboutUsFragment mAboutUsFrag = new AboutUsFragment();
		// The shared Bundle is refilled with the latest texts before it is attached.
		mSendData.putString("about_us", mAboutUsTxt );
		mSendData.putString("brand_story", mBrandStryTxt);
		mAboutUsFrag.setArguments(mSendData);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Tabs are ordered 1 to 5 from left to right, and the slide direction follows that order.
		// Leaving any other tab for About Us slides from the left; when mFragmentNo is 0, no
		// animation is set.
		if(mFragmentNo==2||mFragmentNo==3||mFragmentNo==4||mFragmentNo==5){
		  transaction.setCustomAnimations(R.drawable.slide_in_left, R.drawable.slide_out_right);
		}
		transaction.replace(R.id.fragment_content, mAboutUsFrag);
		transaction.commit();
		
		mFragmentNo=1;
		mAbtUsClicked=true;
		mProdClicked=false;
		mIntrClicked=false;
		mForumClicked=false;
		mMediaClicked=false;
		}
		}
		else if( v == mBtnProducts )
		{
			if(!mProdClicked){
			mBtnProducts.setTextColor( Color.parseColor("#500500") );
			mBtnAboutUs.setTextColor( Color.parseColor("#f21100") );
			mBtnForum.setTextColor( Color.parseColor("#f21100") );
			mBtnMedia.setTextColor( Color.parseColor("#f21100") );
			mBtnInteractive.setTextColor( Color.parseColor("#f21100") );
			
			ProductsFragment mProductsFrag = new ProductsFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			// Going from About Us (1) to Products slides in from the right. Going from Interactive
			// (3) to Products slides in from the left.
			if(mFragmentNo==1){
		      transaction.setCustomAnimations(R.drawable.slide_in_right, R.drawable.slide_out_left);
			  }
			else if(mFragmentNo==3||mFragmentNo==4||mFragmentNo==5){
		      transaction.setCustomAnimations(R.drawable.slide_in_left, R.drawable.slide_out_right);
			}
			transaction.replace(R.id.fragment_content, mProductsFrag);
			transaction.commit();
			
			mFragmentNo=2;
			mAbtUsClicked=false;
			mProdClicked=true;
			mIntrClicked=false;
			mForumClicked=false;
			mMediaClicked=false;
			}
		}
		else if( v == mBtnInteractive )
		{
			if(!mIntrClicked){
				mBtnInteractive.setTextColor( Color.parseColor("#500500") );
				mBtnAboutUs.setTextColor( Color.parseColor("#f21100") );
				mBtnProducts.setTextColor( Color.parseColor("#f21100") );
				mBtnForum.setTextColor( Color.parseColor("#f21100") );
				mBtnMedia.setTextColor( Color.parseColor("#f21100") );
			
				InteractiveFragment mInteractiveFrag = new InteractiveFragment();
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				// A lower-numbered tab slides in from the right, and a higher one from the left.
				// Either way the move reads as travel along the tab order.
				if(mFragmentNo==1||mFragmentNo==2){
					transaction.setCustomAnimations(R.drawable.slide_in_right, R.drawable.slide_out_left);
				  } else if(mFragmentNo==4||mFragmentNo==5){
					transaction.setCustomAnimations(R.drawable.slide_in_left, R.drawable.slide_out_right);
				}
				
				transaction.replace(R.id.fragment_content, mInteractiveFrag);
				transaction.commit();
			
			mFragmentNo=3;
			mAbtUsClicked=false;
			mProdClicked=false;
			mIntrClicked=true;
			mForumClicked=false;
			mMediaClicked=false;
		}
		}
		else if( v == mBtnForum )
		{
			if(!mForumClicked){
			mBtnForum.setTextColor( Color.parseColor("#500500") );
			mBtnAboutUs.setTextColor( Color.parseColor("#f21100") );
			mBtnProducts.setTextColor( Color.parseColor("#f21100") );
			mBtnMedia.setTextColor( Color.parseColor("#f21100") );
			mBtnInteractive.setTextColor( Color.parseColor("#f21100") );
			
			// The same launch as in onCreate. The current tab is kept in previousFragmentNo so
			// onResume can decide what to show on return.
			Intent forumIntent = new Intent( BellabaciActivity.this, BRForumActivity.class );
			forumIntent.putExtra("branchID", 3);
			startActivity(forumIntent);
		
			previousFragmentNo = mFragmentNo;
			mFragmentNo=4;
			mAbtUsClicked=false;
			mProdClicked=false;
			mIntrClicked=false;
			mForumClicked=true;
			mMediaClicked=false;
		}
		}
		else if( v == mBtnMedia )
		{
			if(!mMediaClicked){
			mBtnMedia.setTextColor( Color.parseColor("#500500")) ;
			mBtnAboutUs.setTextColor( Color.parseColor("#f21100") );
			mBtnProducts.setTextColor( Color.parseColor("#f21100") );
			mBtnForum.setTextColor( Color.parseColor("#f21100") );
			mBtnInteractive.setTextColor( Color.parseColor("#f21100") );
			
			MediaFragment mMediaFrag = new MediaFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			  // Media is the last tab, so it always enters from the right; from 0 it enters with
			  // no animation.
			  if(mFragmentNo==1||mFragmentNo==2||mFragmentNo==3||mFragmentNo==4){
			  transaction.setCustomAnimations(R.drawable.slide_in_right, R.drawable.slide_out_left);
			} 
			transaction.replace(R.id.fragment_content, mMediaFrag);
			transaction.commit();
			
			mFragmentNo=5;
			mAbtUsClicked=false;
			mProdClicked=false;
			mIntrClicked=false;
			mForumClicked=false;
			mMediaClicked=true;
			}
		}else if( v == mBtnHome )
		{	
			Intent i = new Intent(getApplicationContext(),HomeScreen.class);
			startActivity(i);
			// This must come right after startActivity to replace that launch's default
			// transition.
			overridePendingTransition(R.drawable.slide_in_left, R.drawable.slide_out_right);
			finish();
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) 
	{
		boolean mExitReturn;
		// Back is always consumed; only the dialog's Yes button finishes the activity.
		if( keyCode == KeyEvent.KEYCODE_BACK )
		{
			showExitDialog("Are you sure want to exit the app ?");
			mExitReturn = true;
		}else{
			mExitReturn = super.onKeyDown(keyCode, event);
		}
		return mExitReturn;
	}
	
	/**
	 * This method is used to show the dialog 
	 * @param text is used to set the message text 
	 * 
	 */
	public void showExitDialog(String text)
	{
	final	Dialog mDialog = new Dialog( this );
		mDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		mDialog.getWindow().setBackgroundDrawable( new ColorDrawable(android.graphics.Color.TRANSPARENT ));
		mDialog.setContentView( R.layout.exit_dialog );
		mDialog.show();
		Window window = mDialog.getWindow();
		final TextView mBtnYes = (TextView) window.findViewById(R.id.xBtnYesAlertDialog );
		mBtnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					mDialog.dismiss();
					// Only this activity is finished, not any others in the task.
					BellabaciActivity.this.finish();
			}
		});

		final TextView mBtnNo = (TextView) window.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mDialog.dismiss();
			}
		});
		TextView tv = (TextView) window.findViewById(R.id.xTvAlertMessage);
		tv.setText(text);
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		// Runs after returning from the forum. If the forum was opened from a tab other than About
		// Us, About Us is shown in place of that tab. Example: Products (2) then Forum gives
		// previous 2 and current 4, so About Us is committed and mFragmentNo becomes 1.
		// previousFragmentNo stays 2, so on later resumes neither branch matches.
		if( previousFragmentNo != 1 &&  mFragmentNo == 4)
		{
			mBtnAboutUs.setTextColor( Color.parseColor("#500500") );
			mBtnProducts.setTextColor( Color.parseColor("#f21100") );
			mBtnForum.setTextColor( Color.parseColor("#f21100") );
			mBtnMedia.setTextColor( Color.parseColor("#f21100") );
			mBtnInteractive.setTextColor( Color.parseColor("#f21100") );
			AboutUsFragment mAboutUsFrag = new AboutUsFragment();
			mSendData.putString("about_us", mAboutUsTxt );
			mSendData.putString("brand_story", mBrandStryTxt);
			mAboutUsFrag.setArguments(mSendData);
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			  // mFragmentNo is always 4 inside this branch, so the slide-from-left animation is
			  // always applied.
			  if(mFragmentNo==2||mFragmentNo==3||mFragmentNo==4||mFragmentNo==5){
				  transaction.setCustomAnimations(R.drawable.slide_in_left, R.drawable.slide_out_right);
				}
			transaction.replace(R.id.fragment_content, mAboutUsFrag);
			transaction.commit();
			mFragmentNo=1;
			mAbtUsClicked=true;
			mProdClicked=false;
			mIntrClicked=false;
			mForumClicked=false;
			mMediaClicked=false;
		} else if( previousFragmentNo == 1 )
		{
			mBtnAboutUs.setTextColor( Color.parseColor("#500500") );
			mBtnProducts.setTextColor( Color.parseColor("#f21100") );
			mBtnForum.setTextColor( Color.parseColor("#f21100") );
			mBtnMedia.setTextColor( Color.parseColor("#f21100") );
			mBtnInteractive.setTextColor( Color.parseColor("#f21100") );
			mFragmentNo=1;
			mAbtUsClicked=true;
			mProdClicked=false;
			mIntrClicked=false;
			mForumClicked=false;
			mMediaClicked=false;
			previousFragmentNo = 0;
		}
	}
}
