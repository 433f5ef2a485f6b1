/*
 * Hosts a menu with four items (About, Products, Forum, Media) above the xLinLayFragment
 * container. The About, Product and Media fragments are swapped into that container, while Forum
 * starts BRForumActivity instead. Two values coordinate every switch: the shared
 * StaticUtils.FRAGMENTINDEX, checked by each handler so that tapping the current item does
 * nothing, and mFragmentNo (1 About, 2 Product, 4 Forum, 5 Media), which picks the slide direction
 * and is saved across recreation. previousFragmentNo keeps the item shown before the forum so
 * onResume can restore it. Back opens an exit dialog, and the home control returns to HomeScreen.
 */
package com.alnolia;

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
import com.alnolia.utils.StaticUtils;

public class JaneScreen extends FragmentActivity implements View.OnClickListener {
	private LinearLayout mIvHome;
	/**
	 * Static, so other classes can reach the menu layout. The layout holds this activity through
	 * its context, so onDestroy lets it go.
	 */
	public static LinearLayout mLinLayMenu;
	TextView mTvAboutUs, mTvProduct, mTvForum, mTvMedia;
	/**
	 * mFragmentNo holds the number of the item shown and is 0 before any is chosen;
	 * previousFragmentNo is set only when the forum opens and is reset to 0 in onResume.
	 */
	private int mFragmentNo, previousFragmentNo = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jane_screen);
		// The "pressed" extra picks the starting tab. If it is missing, equalsIgnoreCase throws,
		// and the catch below opens About just as the final else does. A recreated screen skips
		// it, so a forum start is not repeated, and goes back to its saved tab below.
		String mBtnPrssedHome = savedInstanceState == null ? getIntent().getStringExtra("pressed") : null;
		mLinLayMenu = (LinearLayout) findViewById(R.id.xLinLayMenu);
		mTvAboutUs = (TextView) findViewById(R.id.xTvAboutUs);
		mTvProduct = (TextView) findViewById(R.id.xTvProducts);
		mTvForum = (TextView) findViewById(R.id.xTvForum);
		mTvMedia = (TextView) findViewById(R.id.xTvMedia);

		mTvAboutUs.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mTvProduct.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mTvForum.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mTvMedia.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));

		mIvHome = (LinearLayout) findViewById(R.id.xHomeBtnLay);

		mIvHome.setOnClickListener(this);
		mTvAboutUs.setOnClickListener(this);
		mTvProduct.setOnClickListener(this);
		mTvForum.setOnClickListener(this);
		mTvMedia.setOnClickListener(this);
		
		// Set to About first, so the Media and Forum checks below always pass during creation.
		StaticUtils.FRAGMENTINDEX=FragmentIndex.JANE_ABOUTUS;
		// Throughout this class the active item's text is black (#000000) and the inactive ones
		// are gold (#d7a422).
		mTvAboutUs.setTextColor(Color.parseColor("#000000"));
			try {
				if(mBtnPrssedHome.equalsIgnoreCase("media")){
					if(StaticUtils.FRAGMENTINDEX!=FragmentIndex.JANE_MEDIA){
						StaticUtils.FRAGMENTINDEX=FragmentIndex.JANE_MEDIA;
					mTvAboutUs.setTextColor(Color.parseColor("#d7a422"));
					mTvProduct.setTextColor(Color.parseColor("#d7a422"));
					mTvForum.setTextColor(Color.parseColor("#d7a422"));
					mTvMedia.setTextColor(Color.parseColor("#000000"));
					Fragment mFragment = new JaneMediaFragment();
					FragmentTransaction mTransaction = getSupportFragmentManager()
							.beginTransaction();
				
						// The new fragment slides in from the right, matching a tap on Media from
						// any lower-numbered item.
						mTransaction.setCustomAnimations(R.drawable.slide_in_right,
								R.drawable.slide_out_left);
						mTransaction.replace(R.id.xLinLayFragment, mFragment);
						mTransaction.commit();
						mFragmentNo = 5;
					}
					
				}else if(mBtnPrssedHome.equalsIgnoreCase("forum")){
					if(StaticUtils.FRAGMENTINDEX!=FragmentIndex.JANE_FORUM){
					StaticUtils.FRAGMENTINDEX=FragmentIndex.JANE_FORUM;
					mTvAboutUs.setTextColor(Color.parseColor("#d7a422"));
					mTvProduct.setTextColor(Color.parseColor("#d7a422"));
					mTvForum.setTextColor(Color.parseColor("#000000"));
					mTvMedia.setTextColor(Color.parseColor("#d7a422"));
					// The forum branch commits no fragment, so the container stays empty until
					// onResume takes its first branch and loads About.
					Intent mIntent = new Intent(this, BRForumActivity.class);
					mIntent.putExtra("branchID",1);
					startActivity(mIntent);
					previousFragmentNo = mFragmentNo;// remember the fragment shown before the forum
					mFragmentNo= 4;
					}
				
				}else{
				// Any other extra value opens About with no animation, since nothing was shown
				// before.
				Fragment mFragment = new JaneAboutFragment();
				FragmentTransaction mTransaction = getSupportFragmentManager()
						.beginTransaction();
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
				mFragmentNo = 1;
				}
			} catch (Exception e) {
				Fragment mFragment = new JaneAboutFragment();
				FragmentTransaction mTransaction = getSupportFragmentManager()
						.beginTransaction();
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
				mFragmentNo = 1;
			}
			// Only Product (2) and Media (5) are replayed. A saved About or Forum leaves the About
			// fragment that was just committed. The onClick guards pass because FRAGMENTINDEX was
			// reset to About, and from mFragmentNo 1 Media slides in from the right.
			int savedTab = savedInstanceState == null ? 0 : savedInstanceState.getInt("tab");
			if (savedTab == 2)
				onClick(mTvProduct);
			else if (savedTab == 5)
				onClick(mTvMedia);
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate as savedTab; a value of 4 means the forum was the last item
		// opened.
		outState.putInt("tab", mFragmentNo);
	}

	@Override
	public void onClick(View v) {
		if (v == mTvAboutUs) {
			if(StaticUtils.FRAGMENTINDEX!=FragmentIndex.JANE_ABOUTUS){
			StaticUtils.FRAGMENTINDEX=FragmentIndex.JANE_ABOUTUS;
			mTvAboutUs.setTextColor(Color.parseColor("#000000"));
			mTvProduct.setTextColor(Color.parseColor("#d7a422"));
			mTvForum.setTextColor(Color.parseColor("#d7a422"));
			mTvMedia.setTextColor(Color.parseColor("#d7a422"));
			Fragment mFragment = new JaneAboutFragment();
			FragmentTransaction mTransaction = getSupportFragmentManager()
					.beginTransaction();
			// Going to About (1) from any higher-numbered item slides the new fragment in from the
			// left.
			if (mFragmentNo == 2 || mFragmentNo == 3 || mFragmentNo == 4 || mFragmentNo == 5)
				mTransaction.setCustomAnimations(R.drawable.slide_in_left,
						R.drawable.slide_out_right);
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
			mFragmentNo = 1;
			}
		} else if (v == mTvProduct) {
			if(StaticUtils.FRAGMENTINDEX!=FragmentIndex.JANE_PRODUCT){
			StaticUtils.FRAGMENTINDEX=FragmentIndex.JANE_PRODUCT;
			mTvAboutUs.setTextColor(Color.parseColor("#d7a422"));
			mTvProduct.setTextColor(Color.parseColor("#000000"));
			mTvForum.setTextColor(Color.parseColor("#d7a422"));
			mTvMedia.setTextColor(Color.parseColor("#d7a422"));
			Fragment mFragment = new JaneProductFragment();
			FragmentTransaction mTransaction = getSupportFragmentManager()
					.beginTransaction();
			// The direction follows the item numbers. From About (1), Product slides in from the
			// right. From Forum (4) or Media (5), it slides in from the left. From 0 there is no
			// animation.
			if (mFragmentNo == 1)
				mTransaction.setCustomAnimations(R.drawable.slide_in_right,
						R.drawable.slide_out_left);
			else if (mFragmentNo == 3 || mFragmentNo == 4 || mFragmentNo == 5)
				mTransaction.setCustomAnimations(R.drawable.slide_in_left,
						R.drawable.slide_out_right);
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
			mFragmentNo = 2;
			}
		} else if (v == mTvForum) {
			if(StaticUtils.FRAGMENTINDEX!=FragmentIndex.JANE_FORUM){
			StaticUtils.FRAGMENTINDEX=FragmentIndex.JANE_FORUM;
			mTvAboutUs.setTextColor(Color.parseColor("#d7a422"));
			mTvProduct.setTextColor(Color.parseColor("#d7a422"));
			mTvForum.setTextColor(Color.parseColor("#000000"));
			mTvMedia.setTextColor(Color.parseColor("#d7a422"));
			// The forum runs as a separate activity on top, and the container keeps whatever
			// fragment was showing. previousFragmentNo records that fragment's number for
			// onResume.
			Intent mIntent = new Intent(this, BRForumActivity.class);
			mIntent.putExtra("branchID",1);
			startActivity(mIntent);
			previousFragmentNo = mFragmentNo;
				mFragmentNo = 4;
			}
		} else if (v == mTvMedia) {
			if(StaticUtils.FRAGMENTINDEX!=FragmentIndex.JANE_MEDIA){
			StaticUtils.FRAGMENTINDEX=FragmentIndex.JANE_MEDIA;
			mTvAboutUs.setTextColor(Color.parseColor("#d7a422"));
			mTvProduct.setTextColor(Color.parseColor("#d7a422"));
			mTvForum.setTextColor(Color.parseColor("#d7a422"));
			mTvMedia.setTextColor(Color.parseColor("#000000"));
			Fragment mFragment = new JaneMediaFragment();
			FragmentTransaction mTransaction = getSupportFragmentManager()
					.beginTransaction();
			// Media has the highest number, so reaching it from any other item shown slides it in
			// from the right.
			if (mFragmentNo == 1 || mFragmentNo == 2 || mFragmentNo == 3 || mFragmentNo == 4)
				mTransaction.setCustomAnimations(R.drawable.slide_in_right,
						R.drawable.slide_out_left);
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
			mFragmentNo = 5;
			}
		}else if(v==mIvHome){
			// Finishing after starting HomeScreen removes this screen instead of leaving it
			// underneath; the left slide marks the move back.
			Intent mIntent = new Intent(getApplicationContext(),
					HomeScreen.class);
			startActivity(mIntent);
			overridePendingTransition(R.drawable.slide_in_left,
					R.drawable.slide_out_right);
			finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so this activity closes through the dialog's Yes
		// button instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog("Are you sure want to exit the app ?");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showExitDialog(String data) {
		// The dialog's title bar is removed and its window made transparent so only the
		// exit_dialog layout is drawn. The buttons are looked up after setContentView, which puts
		// them into the window.
		final Dialog m_dialog = new Dialog(this);
		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		m_dialog.setContentView(R.layout.exit_dialog);
		m_dialog.show();
		Window d_window = m_dialog.getWindow();
		TextView mBtnYes = (TextView) d_window
				.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_dialog.dismiss();
				finish();
			}
		});
		TextView mBtnNo = (TextView) d_window
				.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_dialog.dismiss();
			}
		});
		TextView m_text = (TextView) d_window
				.findViewById(R.id.xTvAlertMessage);
		m_text.setText(data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Coming back from the forum activity: show the about tab again
		if ((previousFragmentNo != 1)  && mFragmentNo == 4 &&  StaticUtils.FRAGMENTINDEX== FragmentIndex.JANE_FORUM) {
			StaticUtils.FRAGMENTINDEX=FragmentIndex.JANE_ABOUTUS;
			mTvAboutUs.setTextColor(Color.parseColor("#000000"));
			mTvProduct.setTextColor(Color.parseColor("#d7a422"));
			mTvForum.setTextColor(Color.parseColor("#d7a422"));
			mTvMedia.setTextColor(Color.parseColor("#d7a422"));
			Fragment mFragment = new JaneAboutFragment();
			FragmentTransaction mTransaction = getSupportFragmentManager()
					.beginTransaction();
			if (mFragmentNo == 2 || mFragmentNo == 3 || mFragmentNo == 4 || mFragmentNo == 5)
				mTransaction.setCustomAnimations(R.drawable.slide_in_left,
						R.drawable.slide_out_right);
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
			mFragmentNo = 1;
		}else if (previousFragmentNo == 1){
			mTvAboutUs.setTextColor(Color.parseColor("#000000"));
			mTvProduct.setTextColor(Color.parseColor("#d7a422"));
			mTvForum.setTextColor(Color.parseColor("#d7a422"));
			mTvMedia.setTextColor(Color.parseColor("#d7a422"));
			StaticUtils.FRAGMENTINDEX=FragmentIndex.JANE_ABOUTUS;
			mFragmentNo = 1;
			previousFragmentNo = 0;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static is cleared only if it still holds this activity's menu, so a newer JaneScreen
		// that has already stored its own menu keeps it.
		if (mLinLayMenu == findViewById(R.id.xLinLayMenu))
			mLinLayMenu = null;
	}
}
