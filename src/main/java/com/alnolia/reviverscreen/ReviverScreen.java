/*
 * Hosts the Reviver tab bar and swaps the tab content inside xLinLayFragment. onClick replaces the
 * fragment for About Us or Products, and picks a slide direction from the number of the tab being
 * left. The Forum tab instead starts BRForumActivity and leaves the current fragment in place.
 * previousFragmentNo records the tab that was showing when the forum opened, and onResume uses it
 * with the static index to put About Us back on return. mFragmentNo is saved as "tab" so a
 * recreated screen can reopen Products.
 */
package com.alnolia.reviverscreen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolia.AppConstant.FragmentIndex;
import com.alnolia.BRForumActivity;
import com.alnolia.HomeScreen;
import com.alnolia.R;
import com.alnolia.utils.StaticUtils;

/**
 * Three tabs: About Us (REVIVER_ABOUTUS, mFragmentNo 1), Products (REVIVER_PRODUCT, 2) and Forum
 * (REVIVER_FORUM, 4, opened as a separate activity). The selected tab's text is black and the others are #28a22b.
 * FRAGMENT_REVIVER_INDEX is static, so it outlives this activity.
 */
public class ReviverScreen extends FragmentActivity implements View.OnClickListener
{

	private LinearLayout mIvHome;
	TextView mTvAboutUs, mTvProduct, mTvForum;
	private int mFragmentNo;
	private int previousFragmentNo = 0;
	/**
	 * Static reference to the most recently created instance, let go when it is destroyed.
	 */
	public static ReviverScreen mReviverScreen_obj;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reviver_screen);
		// A recreated screen skips the launch extra, so a forum start is not repeated, and goes
		// back to its saved tab below.
		String mBtnPrssedHome = savedInstanceState == null ? getIntent().getStringExtra("pressed") : null;
		mReviverScreen_obj=this;
		
		mTvAboutUs= (TextView)findViewById(R.id.xTvAboutUs);
		mTvProduct= (TextView)findViewById(R.id.xTvProducts);
		mTvForum= (TextView)findViewById(R.id.xTvForum);
		
		mTvAboutUs.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mTvProduct.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mTvForum.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
				
		mIvHome = (LinearLayout)findViewById(R.id.xHomeBtnLay);
		mIvHome.setOnClickListener(this);
		
		mTvAboutUs.setOnClickListener(this);
		mTvProduct.setOnClickListener(this);
		mTvForum.setOnClickListener(this);
		
		//TO SELECT ABOUT US IN REVIVER
		StaticUtils.FRAGMENT_REVIVER_INDEX = FragmentIndex.REVIVER_ABOUTUS;
		mTvAboutUs.setTextColor(Color.parseColor("#000000"));
		
		try
		{
			// A missing extra leaves mBtnPrssedHome null, so this call throws and the catch below
			// shows About Us, the same as any value other than "forum".
			if (mBtnPrssedHome.equalsIgnoreCase("forum"))
			{
				// The index was set to About Us just above, so this test always passes and a
				// "forum" extra always opens the forum.
				if(StaticUtils.FRAGMENT_REVIVER_INDEX!=FragmentIndex.REVIVER_FORUM)
				{
					StaticUtils.FRAGMENT_REVIVER_INDEX=FragmentIndex.REVIVER_FORUM;
				
					mTvAboutUs.setTextColor(Color.parseColor("#28a22b"));
					mTvProduct.setTextColor(Color.parseColor("#28a22b"));
					mTvForum.setTextColor(Color.parseColor("#000000"));
					
					Intent forumIntent = new Intent(this, BRForumActivity.class);
					forumIntent.putExtra("branchID", 4);
					startActivity(forumIntent);
					// mFragmentNo is still 0 on a fresh start, so previousFragmentNo becomes 0 and
					// onResume later takes its first branch, filling the still empty container
					// with About Us.
					previousFragmentNo = mFragmentNo;
					mFragmentNo = 4;
				}
			}
			else
			{
				Fragment mFragment = new ReviverAboutUsFragment();
				FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
				mFragmentNo = 1;
			}

		}
		catch (Exception e)
		{
			Fragment mFragment = new ReviverAboutUsFragment();
			FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
			mFragmentNo = 1;
		}
		// Tab 2 is the only saved tab restored here: About Us was committed above, and onClick
		// then swaps in Products, sliding from the right since mFragmentNo is 1. A saved 4 reopens
		// on About Us without starting the forum again.
		if (savedInstanceState != null && savedInstanceState.getInt("tab") == 2)
			onClick(mTvProduct);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("tab", mFragmentNo);
	}
	@Override
	public void onClick(View v)
	{
		if(v==mTvAboutUs)
		{
			// Each tab branch does nothing when the static index already names that tab, so a
			// repeat tap keeps the current fragment.
			if(StaticUtils.FRAGMENT_REVIVER_INDEX!=FragmentIndex.REVIVER_ABOUTUS)
			{
				StaticUtils.FRAGMENT_REVIVER_INDEX=FragmentIndex.REVIVER_ABOUTUS;
				mTvAboutUs.setTextColor(Color.parseColor("#000000"));
				mTvProduct.setTextColor(Color.parseColor("#28a22b"));
				mTvForum.setTextColor(Color.parseColor("#28a22b"));
				
				Fragment mFragment = new ReviverAboutUsFragment();
				FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
				// Coming from any higher-numbered tab, About Us slides in from the left.
				if (mFragmentNo == 2 || mFragmentNo == 3 || mFragmentNo == 4 || mFragmentNo == 5)
				{
					mTransaction.setCustomAnimations(R.drawable.slide_in_left,R.drawable.slide_out_right);
				}
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
				mFragmentNo = 1;
				
			}
		}
		
		else if(v==mTvProduct)
		{
			if(StaticUtils.FRAGMENT_REVIVER_INDEX!=FragmentIndex.REVIVER_PRODUCT)
			{
				StaticUtils.FRAGMENT_REVIVER_INDEX=FragmentIndex.REVIVER_PRODUCT;
				mTvAboutUs.setTextColor(Color.parseColor("#28a22b"));
				mTvProduct.setTextColor(Color.parseColor("#000000"));
				mTvForum.setTextColor(Color.parseColor("#28a22b"));
				
				Fragment mFragment = new ReviverProductFragment();
				FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
				// From About Us (1) Products slides in from the right, and from 3, 4 or 5 it
				// slides in from the left; with any other number no animation is set.
				if(mFragmentNo==1)
				{
					mTransaction.setCustomAnimations(R.drawable.slide_in_right,R.drawable.slide_out_left);
				}
				else if(mFragmentNo==3 || mFragmentNo==4 || mFragmentNo==5)
				{
					mTransaction.setCustomAnimations(R.drawable.slide_in_left,R.drawable.slide_out_right);
				}
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
				mFragmentNo = 2;
			}
		}
		
		else if(v==mTvForum)
		{
			if(StaticUtils.FRAGMENT_REVIVER_INDEX!=FragmentIndex.REVIVER_FORUM)
			{
				StaticUtils.FRAGMENT_REVIVER_INDEX=FragmentIndex.REVIVER_FORUM;
				
				mTvAboutUs.setTextColor(Color.parseColor("#28a22b"));
				mTvProduct.setTextColor(Color.parseColor("#28a22b"));
				mTvForum.setTextColor(Color.parseColor("#000000"));
			
				// The forum opens as its own activity, so no transaction is made; the tab left
				// behind is kept in previousFragmentNo for onResume.
				Intent forumIntent = new Intent(this, BRForumActivity.class);
				forumIntent.putExtra("branchID", 4);
				startActivity(forumIntent);
				previousFragmentNo = mFragmentNo;
				mFragmentNo = 4;
			}
		}
		
		else if (v == mIvHome)
		{
			
			Intent i = new Intent(getApplicationContext(), HomeScreen.class);
			startActivity(i);
			overridePendingTransition(R.drawable.slide_in_left,R.drawable.slide_out_right);
			finish();	
		}
		
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean b = true;
		// Back is always consumed (b stays true) and only opens the exit dialog; any other key
		// gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog("Are you sure want to exit the app ?");
		}
		
		else
		{
			b = super.onKeyDown(keyCode, event);
		}

		return b;
	}

	public void showExitDialog(String text) 
	    { 
	       final Dialog mDialog = new Dialog(this);
	       mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	       // A color of 0 is fully transparent, so only the exit_dialog layout's own drawing
	       // shows.
	       mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	       mDialog.setContentView(R.layout.exit_dialog);
	       mDialog.show();
	       Window window = mDialog.getWindow();
	       TextView mBtnYes = (TextView)window.findViewById(R.id.xBtnYesAlertDialog);
	       // Yes dismisses the dialog and finishes this activity; No only dismisses it.
	       mBtnYes.setOnClickListener(new View.OnClickListener()
		   {
			public void onClick(View v) 
			{
				mDialog.dismiss();
				finish();
			}
		   });
	       TextView mBtnNo = (TextView)  window.findViewById(R.id.xBtnCancelAlertDialog);
	       mBtnNo.setOnClickListener(new View.OnClickListener() 
	       {
			
			public void onClick(View v) 
			{
				mDialog.dismiss();			
			}
		   });
	       TextView tv = (TextView)window.findViewById(R.id.xTvAlertMessage);
	       tv.setText(text);
    }	
	
	
	@Override
	public void onResume() 
	{
		super.onResume();
		
		// Runs on every resume, including the first. Example: on Products (2) the forum is tapped,
		// so previousFragmentNo is 2 and mFragmentNo is 4. On return the index is still
		// REVIVER_FORUM, so About Us replaces Products with a left slide and the tab becomes 1.
		if(previousFragmentNo != 1 && StaticUtils.FRAGMENT_REVIVER_INDEX == FragmentIndex.REVIVER_FORUM)
		{
			StaticUtils.FRAGMENT_REVIVER_INDEX=FragmentIndex.REVIVER_ABOUTUS;
			
			mTvAboutUs.setTextColor(Color.parseColor("#000000"));
			mTvProduct.setTextColor(Color.parseColor("#28a22b"));
			mTvForum.setTextColor(Color.parseColor("#28a22b"));
			
			Fragment mFragment = new ReviverAboutUsFragment();
			FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
			if (mFragmentNo == 2 || mFragmentNo == 3 || mFragmentNo == 4 || mFragmentNo == 5)
			{
				mTransaction.setCustomAnimations(R.drawable.slide_in_left,R.drawable.slide_out_right);
			}
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
			mFragmentNo = 1;
		}
		else if(previousFragmentNo == 1)
		{
			// previousFragmentNo is 1 only after the forum was opened from About Us, whose
			// fragment is still in the container, so only colours and state are reset. Zeroing it
			// stops this branch from running on later resumes.
			mTvAboutUs.setTextColor(Color.parseColor("#000000"));
			mTvProduct.setTextColor(Color.parseColor("#28a22b"));
			mTvForum.setTextColor(Color.parseColor("#28a22b"));
			
			StaticUtils.FRAGMENT_REVIVER_INDEX=FragmentIndex.REVIVER_ABOUTUS;
			mFragmentNo = 1;
			previousFragmentNo = 0;
		}	
	}
	

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cleared only when it still points here, so a newer instance that has already registered
		// itself keeps its reference.
		if (mReviverScreen_obj == this)
			mReviverScreen_obj = null;
	}
}
