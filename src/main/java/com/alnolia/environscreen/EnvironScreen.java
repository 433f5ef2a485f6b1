/*
 * Runs the environ section as one activity with a five-tab menu: About, Product and Media swap
 * fragments into a single container, Interactive hands over to a separate activity and closes this
 * one, Forum opens a forum activity on top, and Home returns to the home screen. The selected tab
 * is tracked in two places. The static StaticUtils.FRAGMENT_ENVIRON_INDEX gates each tab switch,
 * while mFragmentNo holds the tab's position from 1 to 5, picks the slide direction and is saved
 * across recreation. onCreate reads the launch extra to pick the first tab, onResume switches back
 * to About after a forum visit, and the back key asks before closing.
 */
package com.alnolia.environscreen;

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
 * Acts as its own click listener, so one onClick serves the home button and all five tabs by
 * comparing the clicked view with each field.
 */
public class EnvironScreen extends FragmentActivity implements View.OnClickListener {
	/**
	 * Static so other code can reach the menu bar; set in onCreate and cleared in onDestroy only
	 * while it still points at this instance's view.
	 */
	public static LinearLayout mLinLayMenu;

	private LinearLayout mIvHome;

	/**
	 * Position of the shown tab: 1 About, 2 Product, 3 Interactive, 4 Forum, 5 Media. Moving to a
	 * higher number slides the new content in from the right, to a lower one from the left; it is
	 * 0 only before onCreate picks a tab.
	 */
	private int mFragmentNo;
	/**
	 * Tab that was showing when the forum was opened, read by onResume to decide how to come back;
	 * 0 means none is remembered.
	 */
	private int previousFragmentNo = 0;
	TextView mTvAboutUs;
	TextView mTvInteractive;
	TextView mTvProduct;
	TextView mTvForum;
	TextView mTvMedia;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.environ_screen);

		// A recreated screen skips the launch extra, so a forum start is not repeated, and goes
		// back to its saved tab below.
		String mBtnPrssedHome = savedInstanceState == null ? getIntent().getStringExtra("pressed") : null;

		mLinLayMenu = (LinearLayout) findViewById(R.id.xLinLayMenu);

		mTvAboutUs = (TextView) findViewById(R.id.xTvAboutUs);
		mTvInteractive = (TextView) findViewById(R.id.xTvInteractive);
		mTvProduct = (TextView) findViewById(R.id.xTvProducts);
		mTvForum = (TextView) findViewById(R.id.xTvForum);
		mTvMedia = (TextView) findViewById(R.id.xTvMedia);

		mTvAboutUs.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mTvInteractive.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mTvProduct.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mTvForum.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));
		mTvMedia.setTypeface(StaticUtils.sTypeFaceBold(getApplicationContext()));

		mIvHome = (LinearLayout) findViewById(R.id.xHomeBtnLay);

		// All six views route to this activity's onClick.
		mIvHome.setOnClickListener(this);
		mTvAboutUs.setOnClickListener(this);
		mTvInteractive.setOnClickListener(this);
		mTvProduct.setOnClickListener(this);
		mTvForum.setOnClickListener(this);
		mTvMedia.setOnClickListener(this);

		// The shared index is reset to About here, so the != checks below always pass during
		// onCreate.
		StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_ABOUTUS;
		mTvAboutUs.setTextColor(Color.parseColor("#000000"));

		// A missing extra leaves mBtnPrssedHome null, so the first equalsIgnoreCase throws a
		// NullPointerException and the catch below shows About; recreation always takes this path
		// because the extra is skipped.
		try {
			if (mBtnPrssedHome.equalsIgnoreCase("media")) {
				if (StaticUtils.FRAGMENT_ENVIRON_INDEX != FragmentIndex.ENVIRON_MEDIA) {
					StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_MEDIA;
					mTvAboutUs.setTextColor(Color.parseColor("#ff861a"));
					mTvProduct.setTextColor(Color.parseColor("#ff861a"));
					mTvInteractive.setTextColor(Color.parseColor("#ff861a"));
					mTvForum.setTextColor(Color.parseColor("#ff861a"));
					mTvMedia.setTextColor(Color.parseColor("#000000"));
					Fragment mFragment = new EnvironMediaFragment();
					FragmentTransaction mTransaction = getSupportFragmentManager()
							.beginTransaction();
					mTransaction
							.setCustomAnimations(
									R.drawable.slide_in_right,
									R.drawable.slide_out_left);
					mTransaction.replace(R.id.xLinLayFragment, mFragment);
					mTransaction.commit();

					mFragmentNo = 5;
				}
			} else if (mBtnPrssedHome.equalsIgnoreCase("interactive")) {
				if (StaticUtils.FRAGMENT_ENVIRON_INDEX != FragmentIndex.ENVIRON_INTERACTIVE) {
					StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_INTERACTIVE;
					mTvAboutUs.setTextColor(Color.parseColor("#ff861a"));
					mTvProduct.setTextColor(Color.parseColor("#ff861a"));
					mTvInteractive.setTextColor(Color.parseColor("#000000"));
					mTvForum.setTextColor(Color.parseColor("#ff861a"));
					mTvMedia.setTextColor(Color.parseColor("#ff861a"));
					// Interactive lives in a separate activity: this screen starts it, passes the
					// option string on, and finishes itself, so nothing is placed in the fragment
					// container.
					Intent intr = new Intent(getApplicationContext(),
							EnvironInteractiveScreen.class);
					intr.putExtra("option", "interactive");
					startActivity(intr);
					overridePendingTransition(R.drawable.slide_in_right,
							R.drawable.slide_out_left);
						finish();
					mFragmentNo = 3;
				}
			} else if (mBtnPrssedHome.equalsIgnoreCase("forum")) {
				if (StaticUtils.FRAGMENT_ENVIRON_INDEX != FragmentIndex.ENVIRON_FORUM) {
					StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_FORUM;
					mTvAboutUs.setTextColor(Color.parseColor("#ff861a"));
					mTvProduct.setTextColor(Color.parseColor("#ff861a"));
					mTvForum.setTextColor(Color.parseColor("#000000"));
					mTvMedia.setTextColor(Color.parseColor("#ff861a"));
					Intent forumIntent = new Intent(this,
							BRForumActivity.class);
					forumIntent.putExtra("branchID", 2);
					startActivity(forumIntent);
					// mFragmentNo is still 0 here, so previousFragmentNo becomes 0 and onResume
					// later takes its first branch and places the About fragment.
					previousFragmentNo = mFragmentNo;
					mFragmentNo = 4;

				}
			} else {
				// Any other value of the extra falls back to About with no animation.
				Fragment mFragment = new EnvironAboutFragment();
				FragmentTransaction mTransaction = getSupportFragmentManager()
						.beginTransaction();
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();

				mFragmentNo = 1;
			}

		} catch (Exception e) {
			Fragment mFragment = new EnvironAboutFragment();
			FragmentTransaction mTransaction = getSupportFragmentManager()
					.beginTransaction();
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();

			mFragmentNo = 1;
		}
		// Only Product (2) and Media (5) are restored, by simulating a tap; saved values 1, 3 and
		// 4 keep the About fragment placed by the catch branch. For example, a saved 2 runs the
		// Product branch with mFragmentNo at 1, so Product slides in from the right.
		int savedTab = savedInstanceState == null ? 0 : savedInstanceState.getInt("tab");
		if (savedTab == 2)
			onClick(mTvProduct);
		else if (savedTab == 5)
			onClick(mTvMedia);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the tab position is saved; the static index is rebuilt by onCreate instead.
		outState.putInt("tab", mFragmentNo);
	}

	@Override
	public void onClick(View v) {
		if (v == mTvAboutUs) {
			if (StaticUtils.FRAGMENT_ENVIRON_INDEX != FragmentIndex.ENVIRON_ABOUTUS) {
				StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_ABOUTUS;
				mTvAboutUs.setTextColor(Color.parseColor("#000000"));
				mTvProduct.setTextColor(Color.parseColor("#ff861a"));
				mTvInteractive.setTextColor(Color.parseColor("#ff861a"));
				mTvForum.setTextColor(Color.parseColor("#ff861a"));
				mTvMedia.setTextColor(Color.parseColor("#ff861a"));
				Fragment mFragment = new EnvironAboutFragment();
				FragmentTransaction mTransaction = getSupportFragmentManager()
						.beginTransaction();
				// About is the leftmost tab, so arriving from any other position slides in from
				// the left; from 0 or 1 no animation is set.
				if (mFragmentNo == 2 || mFragmentNo == 3 || mFragmentNo == 4
						|| mFragmentNo == 5) {
					mTransaction.setCustomAnimations(R.drawable.slide_in_left,
							R.drawable.slide_out_right);
				}
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
				mFragmentNo = 1;
			}
		} else if (v == mTvProduct) {
			if (StaticUtils.FRAGMENT_ENVIRON_INDEX != FragmentIndex.ENVIRON_PRODUCT) {
				StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_PRODUCT;
				mTvAboutUs.setTextColor(Color.parseColor("#ff861a"));
				mTvProduct.setTextColor(Color.parseColor("#000000"));
				mTvInteractive.setTextColor(Color.parseColor("#ff861a"));
				mTvForum.setTextColor(Color.parseColor("#ff861a"));
				mTvMedia.setTextColor(Color.parseColor("#ff861a"));
				Fragment mFragment = new EnvironProductFragment();
				FragmentTransaction mTransaction = getSupportFragmentManager()
						.beginTransaction();
				// Example: from About (1) Product slides in from the right; from Interactive,
				// Forum or Media (3 to 5) it slides in from the left; from 2 no animation is set.
				if (mFragmentNo == 1) {
					mTransaction
							.setCustomAnimations(
									R.drawable.slide_in_right,
									R.drawable.slide_out_left);
				} else if (mFragmentNo == 3 || mFragmentNo == 4
						|| mFragmentNo == 5) {
					mTransaction.setCustomAnimations(R.drawable.slide_in_left,
							R.drawable.slide_out_right);
				}
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
				mFragmentNo = 2;
			}
		} else if (v == mTvInteractive) {
			if (StaticUtils.FRAGMENT_ENVIRON_INDEX != FragmentIndex.ENVIRON_INTERACTIVE) {
				StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_INTERACTIVE;
				mTvAboutUs.setTextColor(Color.parseColor("#ff861a"));
				mTvProduct.setTextColor(Color.parseColor("#ff861a"));
				mTvInteractive.setTextColor(Color.parseColor("#000000"));
				mTvForum.setTextColor(Color.parseColor("#ff861a"));
				mTvMedia.setTextColor(Color.parseColor("#ff861a"));
				Intent i = new Intent(getApplicationContext(),
						EnvironInteractiveScreen.class);
				// overridePendingTransition must follow startActivity to affect that transition.
				// finish() does not stop this method, so mFragmentNo is still set afterwards.
				startActivity(i);

				if (mFragmentNo == 1 || mFragmentNo == 2) {
					overridePendingTransition(R.drawable.slide_in_right,
							R.drawable.slide_out_left);
				} else if (mFragmentNo == 4 || mFragmentNo == 5) {
					overridePendingTransition(R.drawable.slide_in_left,
							R.drawable.slide_out_right);
				}
				finish();
				mFragmentNo = 3;
			}
		} else if (v == mTvForum) {
			if (StaticUtils.FRAGMENT_ENVIRON_INDEX != FragmentIndex.ENVIRON_FORUM) {
				StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_FORUM;
				mTvAboutUs.setTextColor(Color.parseColor("#ff861a"));
				mTvProduct.setTextColor(Color.parseColor("#ff861a"));
				mTvInteractive.setTextColor(Color.parseColor("#ff861a"));
				mTvForum.setTextColor(Color.parseColor("#000000"));
				mTvMedia.setTextColor(Color.parseColor("#ff861a"));
				Intent forumIntent = new Intent(this,
						BRForumActivity.class);
				forumIntent.putExtra("branchID", 2);
				// The forum opens on top without finishing this screen. previousFragmentNo keeps
				// the tab to return to, e.g. 2 when tapped from Product, and onResume reads it
				// when the user comes back.
				startActivity(forumIntent);
				previousFragmentNo = mFragmentNo;
				mFragmentNo = 4;
			}
		} else if (v == mTvMedia) {
			if (StaticUtils.FRAGMENT_ENVIRON_INDEX != FragmentIndex.ENVIRON_MEDIA) {
				StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_MEDIA;
				mTvAboutUs.setTextColor(Color.parseColor("#ff861a"));
				mTvProduct.setTextColor(Color.parseColor("#ff861a"));
				mTvInteractive.setTextColor(Color.parseColor("#ff861a"));
				mTvForum.setTextColor(Color.parseColor("#ff861a"));
				mTvMedia.setTextColor(Color.parseColor("#000000"));
				Fragment mFragment = new EnvironMediaFragment();
				FragmentTransaction mTransaction = getSupportFragmentManager()
						.beginTransaction();
				// Media is the rightmost tab, so arriving from positions 1 to 4 slides in from the
				// right.
				if (mFragmentNo == 1 || mFragmentNo == 2 || mFragmentNo == 3
						|| mFragmentNo == 4) {
					mTransaction.setCustomAnimations(R.drawable.slide_in_right,
							R.drawable.slide_out_left);
				}
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
				mFragmentNo = 5;
			}
		} else if (v == mIvHome) {
			// Home replaces this screen rather than stacking on it, sliding in from the left.
			Intent i = new Intent(getApplicationContext(), HomeScreen.class);
			startActivity(i);
			overridePendingTransition(R.drawable.slide_in_left,
					R.drawable.slide_out_right);
			finish();
		}

	}

	/* Exit From Application */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so default handling does not finish the activity;
		// it closes only through the dialog's Yes button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog("Are you sure want to exit the app ?");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/* Show Exit Application Dialog */
	public void showExitDialog(String text) {
		final Dialog mDialog = new Dialog(EnvironScreen.this);
		// The no-title feature has to be requested before setContentView, or the window throws;
		// ColorDrawable(0) gives a fully transparent window background.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialog.setContentView(R.layout.exit_dialog);
		mDialog.show();
		// The buttons and message are looked up through the dialog's window, into which
		// setContentView inflated exit_dialog.
		Window window = mDialog.getWindow();
		TextView mBtnYes = (TextView) window
				.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Yes closes the dialog and then this activity; No below only closes the dialog.
				mDialog.dismiss();
				finish();
			}
		});

		TextView mBtnNo = (TextView) window
				.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});

		// The message is set after show(); the text view already exists, so the visible dialog
		// updates.
		TextView tv = (TextView) window.findViewById(R.id.xTvAlertMessage);
		tv.setText(text);
	}
	
	@Override
	public void onResume() {

		super.onResume();
		// Returning from the forum with index still ENVIRON_FORUM: switch back to About. If
		// previousFragmentNo is 1, the About fragment is already in place, so the else branch only
		// recolours the tabs and clears the saved tab.
		if((previousFragmentNo!=1)&&StaticUtils.FRAGMENT_ENVIRON_INDEX==FragmentIndex.ENVIRON_FORUM){
			StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_ABOUTUS;
			mTvAboutUs.setTextColor(Color.parseColor("#000000"));
			mTvProduct.setTextColor(Color.parseColor("#ff861a"));
			mTvInteractive.setTextColor(Color.parseColor("#ff861a"));
			mTvForum.setTextColor(Color.parseColor("#ff861a"));
			mTvMedia.setTextColor(Color.parseColor("#ff861a"));
			Fragment mFragment = new EnvironAboutFragment();
			FragmentTransaction mTransaction = getSupportFragmentManager()
					.beginTransaction();
			// Example: a forum visit from Product leaves previousFragmentNo at 2 and mFragmentNo
			// at 4, so About slides in from the left and mFragmentNo goes back to 1.
			if (mFragmentNo == 2 || mFragmentNo == 3 || mFragmentNo == 4
					|| mFragmentNo == 5) {
				mTransaction.setCustomAnimations(R.drawable.slide_in_left,
						R.drawable.slide_out_right);
			}
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
			mFragmentNo = 1;
		}else if(previousFragmentNo==1){
			mTvAboutUs.setTextColor(Color.parseColor("#000000"));
			mTvProduct.setTextColor(Color.parseColor("#ff861a"));
			mTvInteractive.setTextColor(Color.parseColor("#ff861a"));
			mTvForum.setTextColor(Color.parseColor("#ff861a"));
			mTvMedia.setTextColor(Color.parseColor("#ff861a"));
			StaticUtils.FRAGMENT_ENVIRON_INDEX = FragmentIndex.ENVIRON_ABOUTUS;
			mFragmentNo=1;
			// Clearing it lets this branch run once per forum visit; later resumes with another
			// tab showing fail both tests and change nothing.
			previousFragmentNo=0;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static menu layout holds this activity through its context, so it is let go here.
		if (mLinLayMenu == findViewById(R.id.xLinLayMenu))
			mLinLayMenu = null;
	}
}
