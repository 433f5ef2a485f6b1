/*
 * Shows the product catalogue for one of six makeup categories: a row of tabs, a ViewPager with
 * one page per sub-category, and a list of product titles under each page's image. Choosing a
 * category, first from the fragment arguments and later from a tab click, restyles the tabs,
 * records the choice in the shared StaticUtils.FRAGMENT_PRODUCT_INDEX and calls getDataFromDb.
 * getDataFromDb fills parallel lists of sub-category images and product titles from SQLite and
 * builds an ImagePagerAdapter over them. Each page gets its own ListAdapter, and tapping a title
 * replaces this fragment with JaneProductDetailsFragment.
 */
package com.alnolia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolia.AppConstant.FragmentIndex;
import com.alnolia.database.DataBaseHelper;
import com.alnolia.utils.StaticUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class JaneProductFragment extends Fragment implements OnClickListener {

	/**
	 * Root view inflated in onCreateView; onActivityCreated and getDataFromDb look up every child
	 * view through it, so both must run after onCreateView.
	 */
	private View mView;

	/**
	 * Tab containers, one per main category, each using this fragment as its click listener; the
	 * selected one gets a solid background and the rest get the border_btn_jane drawable.
	 */
	private LinearLayout mLinLayFace, mLinLayEyes, mLinLayCheeks,
			mLinLayLips, mLinLayMakeupKits, mLinLayMakeupTools;

	/**
	 * Tab labels; the selected tab's label turns white and the others share one muted colour.
	 */
	private TextView mTvFace, mTvEyes, mTvCheeks, 
			mTvLips, mTvMakeupKits, mTvMakeupTools;

	/**
	 * Image display settings built by mCreateOption and read by ImagePagerAdapter.instantiateItem
	 * when each page loads its image.
	 */
	private DisplayImageOptions options;
	ViewPager mViewPager;

	/**
	 * Rebuilt on every category load and on every arrow tap, always over the same three
	 * fragment-level lists.
	 */
	ImagePagerAdapter mImageAdapter;
	/**
	 * Overwritten each time a page is instantiated, so it holds the adapter of the page created
	 * last, which is not always the page on screen.
	 */
	ListAdapter mListAdapter;

	SQLiteDatabase mDb;
	DataBaseHelper mDbHelper;
	/**
	 * Page to open after a load; it comes from the "pos" argument on first load and is reset to 0
	 * by every tab click.
	 */
	int pos = 0;

	/**
	 * mSubCategoryImage holds one image file name per sub-category, in the same order as the ids
	 * in mSubCatId.
	 */
	ArrayList<String> mSubCategoryImage, mProductName, mProduct_title,
			mProductId;
	ArrayList<Integer> mSubCatId;

	/**
	 * Lists of lists, one inner ArrayList<String> per sub-category: mProductTitles holds title
	 * names and mProductTitleId the matching ids, both indexed like mSubCategoryImage.
	 */
	ArrayList<Object> mProductTitleId, mProductTitles;
	Bundle mArguments;
	/**
	 * Key of the active category, passed on to the details screen as "Selected".
	 */
	String isSelected = "face";
	String mSelectedOption = "";
	int clickArrowPos = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only inflates here; view lookups wait for onActivityCreated.
		mView = inflater.inflate(R.layout.jane_product_screen, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Tab styling starts on face, the default before the arguments are read.
		super.onActivityCreated(savedInstanceState);

		mViewPager = (ViewPager) mView.findViewById(R.id.pager);
		mLinLayFace = (LinearLayout) mView.findViewById(R.id.xLinLayFace);
		mLinLayEyes = (LinearLayout) mView.findViewById(R.id.xLinLayEyes);
		mLinLayCheeks = (LinearLayout) mView.findViewById(R.id.xLinLayCheeks);
		mLinLayLips = (LinearLayout) mView.findViewById(R.id.xLinLayLips);
		mLinLayMakeupKits = (LinearLayout) mView.findViewById(R.id.xLinLayMakeupKits);
		mLinLayMakeupTools = (LinearLayout) mView.findViewById(R.id.xLinLayMakeupTools);

		mTvFace = (TextView) mView.findViewById(R.id.xTvFace);
		mTvEyes = (TextView) mView.findViewById(R.id.xTvEyes);
		mTvCheeks = (TextView) mView.findViewById(R.id.xTvCheeks);
		mTvLips = (TextView) mView.findViewById(R.id.xTvLips);
		mTvMakeupKits = (TextView) mView.findViewById(R.id.xTvMakeupKits);
		mTvMakeupTools = (TextView) mView.findViewById(R.id.xTvMakeupTools);

		mTvFace.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mTvEyes.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mTvCheeks.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mTvLips.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mTvMakeupKits.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mTvMakeupTools.setTypeface(StaticUtils.sTypeFace(getActivity()));

		/**
		 * Assigning the click listener
		 */
		mLinLayFace.setOnClickListener(this);
		mLinLayEyes.setOnClickListener(this);
		mLinLayCheeks.setOnClickListener(this);
		mLinLayLips.setOnClickListener(this);
		mLinLayMakeupKits.setOnClickListener(this);
		mLinLayMakeupTools.setOnClickListener(this);

		mLinLayFace.setBackgroundColor(Color.parseColor("#695C49"));
		mTvFace.setTextColor(Color.parseColor("#ffffff"));

		mDbHelper = new DataBaseHelper(getActivity());

		mProductName = new ArrayList<String>();
		mSubCategoryImage = new ArrayList<String>();

		mProductTitles = new ArrayList<Object>();
		mProductTitleId = new ArrayList<Object>();
		// Set to face before the arguments are read; the branch below overwrites it with the
		// category actually loaded.
		StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_FACE;
		mSubCatId = new ArrayList<Integer>();

		/**
		 * Getting position and option from the bundle object
		 */
		try {
			// If there are no arguments, getArguments returns null and the call below throws; the
			// empty catch then leaves pos at 0 and mSelectedOption at "", which falls to the face
			// branch at the end.
			mArguments = getArguments();
			pos = mArguments.getInt("pos");
			mSelectedOption = mArguments.getString("option");
		} catch (Exception e) {
		}

		// The option string picks both the highlighted tab and the main category id. face maps to
		// 1, eyes to 2, cheeks to 3, lips to 4, makeupkits to 5 and makeuptools to 6, and the
		// matching FRAGMENT_PRODUCT_INDEX from JANE_PRODUCT_FACE to JANE_PRODUCT_MAKEUPTOOLS.
		if(mSelectedOption.equalsIgnoreCase("face")){
			// Setting the shared index here also makes onClick ignore a later tap on this same
			// tab.
			StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_FACE;
			isSelected = "face";
			mLinLayFace.setBackgroundColor(Color.parseColor("#695C49")); 
			mTvFace.setTextColor(Color.parseColor("#ffffff"));

			mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

			mTvEyes.setTextColor(Color.parseColor("#908879"));
			mTvCheeks.setTextColor(Color.parseColor("#908879"));
			mTvLips.setTextColor(Color.parseColor("#908879"));
			mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
			mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

			getDataFromDb(1);
		}
		
		else if(mSelectedOption.equalsIgnoreCase("eyes")){
			StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_EYE;
			isSelected = "eyes";
			mLinLayEyes.setBackgroundColor(Color.parseColor("#695C49")); 
			mTvEyes.setTextColor(Color.parseColor("#ffffff"));

			mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

			mTvFace.setTextColor(Color.parseColor("#908879"));
			mTvCheeks.setTextColor(Color.parseColor("#908879"));
			mTvLips.setTextColor(Color.parseColor("#908879"));
			mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
			mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

			getDataFromDb(2);
		}
		
		else if(mSelectedOption.equalsIgnoreCase("cheeks")){
			StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_CHEEK;
			isSelected = "cheeks";
			mLinLayCheeks.setBackgroundColor(Color.parseColor("#695C49")); 
			mTvCheeks.setTextColor(Color.parseColor("#ffffff"));

			mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

			mTvFace.setTextColor(Color.parseColor("#908879"));
			mTvEyes.setTextColor(Color.parseColor("#908879"));
			mTvLips.setTextColor(Color.parseColor("#908879"));
			mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
			mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

			getDataFromDb(3);
		}
		
		else if(mSelectedOption.equalsIgnoreCase("lips")){
			StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_LIPS;
			isSelected = "lips";
			mLinLayLips.setBackgroundColor(Color.parseColor("#695C49")); 
			mTvLips.setTextColor(Color.parseColor("#ffffff"));

			mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

			mTvFace.setTextColor(Color.parseColor("#908879"));
			mTvEyes.setTextColor(Color.parseColor("#908879"));
			mTvCheeks.setTextColor(Color.parseColor("#908879"));
			mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
			mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

			getDataFromDb(4);
		}
		
		else if(mSelectedOption.equalsIgnoreCase("makeupkits")){
			StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_MAKEUPKITS;
			isSelected = "makeupkits";
			mLinLayMakeupKits.setBackgroundColor(Color.parseColor("#695C49")); 
			mTvMakeupKits.setTextColor(Color.parseColor("#ffffff"));

			mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

			mTvFace.setTextColor(Color.parseColor("#908879"));
			mTvEyes.setTextColor(Color.parseColor("#908879"));
			mTvCheeks.setTextColor(Color.parseColor("#908879"));
			mTvLips.setTextColor(Color.parseColor("#908879"));
			mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

			getDataFromDb(5);
		}
		
		else if(mSelectedOption.equalsIgnoreCase("makeuptools")){
			StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_MAKEUPTOOLS;
			isSelected = "makeuptools";
			mLinLayMakeupTools.setBackgroundColor(Color.parseColor("#695C49")); 
			mTvMakeupTools.setTextColor(Color.parseColor("#ffffff"));
			
			mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
			
			mTvFace.setTextColor(Color.parseColor("#908879"));
			mTvEyes.setTextColor(Color.parseColor("#908879"));
			mTvCheeks.setTextColor(Color.parseColor("#908879"));
			mTvLips.setTextColor(Color.parseColor("#908879"));
			mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
		
			getDataFromDb(6);
		}
		
		else{
			// Fallback for any unrecognised option, including the default "": it loads face
			// exactly as the face branch does.
			StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_FACE;
			isSelected = "face";
			mLinLayFace.setBackgroundColor(Color.parseColor("#695C49")); 
			mTvFace.setTextColor(Color.parseColor("#ffffff"));

			mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
			mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

			mTvEyes.setTextColor(Color.parseColor("#908879"));
			mTvCheeks.setTextColor(Color.parseColor("#908879"));
			mTvLips.setTextColor(Color.parseColor("#908879"));
			mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
			mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

			getDataFromDb(1);
		}
		
	}

	@Override
	public void onClick(View v) {
		if (v == mLinLayFace) {
			// Compares with the shared static index so a tap on the tab already shown does nothing
			// and does not reload or reset the page.
			if (StaticUtils.FRAGMENT_PRODUCT_INDEX != FragmentIndex.JANE_PRODUCT_FACE) {
				isSelected = "face";
				StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_FACE;
				// A new category always opens on its first sub-category page.
				pos = 0;
				mLinLayFace.setBackgroundColor(Color.parseColor("#695C49")); 
				mTvFace.setTextColor(Color.parseColor("#ffffff"));

				mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

				mTvEyes.setTextColor(Color.parseColor("#908879"));
				mTvCheeks.setTextColor(Color.parseColor("#908879"));
				mTvLips.setTextColor(Color.parseColor("#908879"));
				mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
				mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

				getDataFromDb(1);
			}
		}
		
		else if (v == mLinLayEyes) {
			if (StaticUtils.FRAGMENT_PRODUCT_INDEX != FragmentIndex.JANE_PRODUCT_EYE) {
				isSelected = "eyes";
				StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_EYE;
				pos = 0;
				mLinLayEyes.setBackgroundColor(Color.parseColor("#695C49")); 
				mTvEyes.setTextColor(Color.parseColor("#ffffff"));

				mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

				mTvFace.setTextColor(Color.parseColor("#908879"));
				mTvCheeks.setTextColor(Color.parseColor("#908879"));
				mTvLips.setTextColor(Color.parseColor("#908879"));
				mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
				mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

				getDataFromDb(2);
			}
		}
		
		else if (v == mLinLayCheeks) {
			if (StaticUtils.FRAGMENT_PRODUCT_INDEX != FragmentIndex.JANE_PRODUCT_CHEEK) {
				isSelected = "cheeks";
				StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_CHEEK;
				pos = 0;
				mLinLayCheeks.setBackgroundColor(Color.parseColor("#695C49")); 
				mTvCheeks.setTextColor(Color.parseColor("#ffffff"));

				mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

				mTvFace.setTextColor(Color.parseColor("#908879"));
				mTvEyes.setTextColor(Color.parseColor("#908879"));
				mTvLips.setTextColor(Color.parseColor("#908879"));
				mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
				mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

				getDataFromDb(3);
			}
		}
		
		else if (v == mLinLayLips) {
			if (StaticUtils.FRAGMENT_PRODUCT_INDEX != FragmentIndex.JANE_PRODUCT_LIPS) {
				isSelected = "lips";
				StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_LIPS;
				pos = 0;
				mLinLayLips.setBackgroundColor(Color.parseColor("#695C49")); 
				mTvLips.setTextColor(Color.parseColor("#ffffff"));

				mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

				mTvFace.setTextColor(Color.parseColor("#908879"));
				mTvEyes.setTextColor(Color.parseColor("#908879"));
				mTvCheeks.setTextColor(Color.parseColor("#908879"));
				mTvMakeupKits.setTextColor(Color.parseColor("#908879"));
				mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

				getDataFromDb(4);
			}
		}
		
		else if (v == mLinLayMakeupKits) {
			if (StaticUtils.FRAGMENT_PRODUCT_INDEX != FragmentIndex.JANE_PRODUCT_MAKEUPKITS) {
				isSelected = "makeupkits";
				StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_MAKEUPKITS;
				pos = 0;
				mLinLayMakeupKits.setBackgroundColor(Color.parseColor("#695C49")); 
				mTvMakeupKits.setTextColor(Color.parseColor("#ffffff"));

				mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupTools.setBackgroundResource(R.drawable.border_btn_jane);

				mTvFace.setTextColor(Color.parseColor("#908879"));
				mTvEyes.setTextColor(Color.parseColor("#908879"));
				mTvCheeks.setTextColor(Color.parseColor("#908879"));
				mTvLips.setTextColor(Color.parseColor("#908879"));
				mTvMakeupTools.setTextColor(Color.parseColor("#908879"));

				getDataFromDb(5);
			}
		}
		
		else if (v == mLinLayMakeupTools) {
			if (StaticUtils.FRAGMENT_PRODUCT_INDEX != FragmentIndex.JANE_PRODUCT_MAKEUPTOOLS) {
				isSelected = "makeuptools";
				StaticUtils.FRAGMENT_PRODUCT_INDEX = FragmentIndex.JANE_PRODUCT_MAKEUPTOOLS;
				pos = 0;
				mLinLayMakeupTools.setBackgroundColor(Color.parseColor("#695C49")); 
				mTvMakeupTools.setTextColor(Color.parseColor("#ffffff"));

				mLinLayFace.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayEyes.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayCheeks.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayLips.setBackgroundResource(R.drawable.border_btn_jane);
				mLinLayMakeupKits.setBackgroundResource(R.drawable.border_btn_jane);

				mTvFace.setTextColor(Color.parseColor("#908879"));
				mTvEyes.setTextColor(Color.parseColor("#908879"));
				mTvCheeks.setTextColor(Color.parseColor("#908879"));
				mTvLips.setTextColor(Color.parseColor("#908879"));
				mTvMakeupKits.setTextColor(Color.parseColor("#908879"));

				getDataFromDb(6);
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void getDataFromDb(int catId) {

		// Looked up again on every load; the listeners set below replace those from the previous
		// load, so only one pair is ever active.
		final ImageView mArrowPrev = (ImageView) mView.findViewById(R.id.xArrowPrev);
		final ImageView mArrowNxt = (ImageView) mView.findViewById(R.id.xArrowNxt);

		mArrowPrev.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
		        // Current page before stepping back; for example, on page 1 the check below sees
		        // 0, hides the previous arrow and the pager moves to page 0.
		        int pos1 = mViewPager.getCurrentItem();
		        Log.e("pos1", "" + (pos1-1));
		        if ((pos1-1) == 0) {
		        	mArrowPrev.setVisibility(View.GONE);
		        	mArrowNxt.setVisibility(View.VISIBLE);
				}
		        // Sets a fresh adapter over the same lists, then moves one page with smooth
		        // scrolling; onPageSelected updates the arrows for the new page.
		        mImageAdapter = new ImagePagerAdapter(mSubCategoryImage, mProductTitles, mProductTitleId);
		        mViewPager.setAdapter(mImageAdapter);
		        mViewPager.setCurrentItem(pos1-1, true);
		        
			}
		});

		mArrowNxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos2 = mViewPager.getCurrentItem();
				Log.e("pos------", pos2 + "1");
				// Same rebuild as the previous arrow, moving forward one page; for example, from
				// page 2 it goes to page 3.
				mImageAdapter = new ImagePagerAdapter(mSubCategoryImage, mProductTitles, mProductTitleId);
				mViewPager.setAdapter(mImageAdapter);
				mViewPager.setCurrentItem(pos2+1, true);
				
			}
		});

		// Default arrows for page 0, set before the data is read and revised once the page count
		// is known.
		mArrowPrev.setVisibility(View.GONE);
		mArrowNxt.setVisibility(View.VISIBLE);

		// Options must exist before any adapter below builds a page, since instantiateItem passes
		// them to the image loader.
		mCreateOption();
		// removeAll of a list with itself empties it; the lists are cleared in place because the
		// pager adapter holds the same list objects.
		mSubCategoryImage.removeAll(mSubCategoryImage);
		mSubCatId.removeAll(mSubCatId);

		mProductTitles.removeAll(mProductTitles);
		mProductTitleId.removeAll(mProductTitleId);

		// Opened for this load only and closed once both queries finish.
		mDb = mDbHelper.getWritableDatabase();

		// Each sub-category row of the chosen main category adds its image name and its id at the
		// same index, keeping both lists aligned.
		Cursor cursor1 = mDb.rawQuery(
				"SELECT * FROM JANE_SUB_CATEGORY where _main_category_id="
						+ catId, null);
		// With no matching rows the lists stay empty and the pager ends up with no pages.
		if (cursor1.getCount() > 0) {

			cursor1.moveToFirst();
			do {

				mSubCategoryImage.add(cursor1.getString(cursor1
						.getColumnIndex("_sub_category_image_name")));

				mSubCatId.add(cursor1.getInt(cursor1
						.getColumnIndex("_sub_category_id")));
			} while (cursor1.moveToNext());

		}

		cursor1.close();

		// One product query per sub-category, in the same order as the images, so product list i
		// belongs to page i.
		for (int i = 0; i < mSubCatId.size(); i++) {

			Cursor cursor2 = mDb
					.rawQuery(
							"SELECT * FROM JANE_PRODUCT where _sub_category_id="
									+ String.valueOf(mSubCatId.get(i)), null);
			Log.e("count", "" + cursor2.getCount());
			if (cursor2.getCount() > 0) {
				cursor2.moveToFirst();
				// New inner lists for each sub-category; reusing one would put the same titles on
				// every page.
				mProduct_title = new ArrayList<String>();
				mProductId = new ArrayList<String>();
				do {
					mProduct_title
							.add(cursor2.getString(cursor2
									.getColumnIndex("_product_title_name")));

					mProductId
							.add(cursor2.getString(cursor2
									.getColumnIndex("_product_title_id")));
				} while (cursor2.moveToNext());

				// Titles and ids are added at the same index so a list row's position picks both
				// its name and its id.
				mProductTitles.add(mProduct_title);

				mProductTitleId.add(mProductId);

			}

			else {

				// A sub-category with no products still gets one entry of a single "" so the lists
				// stay aligned with the images; its page shows one blank row. For example,
				// sub-categories with 2, 0 and 1 products give [[a, b], [""], [c]].
				mProduct_title = new ArrayList<String>();
				mProductId = new ArrayList<String>();
				mProduct_title.add("");
				mProductId.add("");

				mProductTitles.add(mProduct_title);
				mProductTitleId.add(mProductId);

			}
			cursor2.close();
		}
		// All cursors are closed before this.
		mDb.close();

		// Arrow state for the starting page: none before page 0, none after the last. With one
		// sub-category, size minus 1 is 0, so the first branch wins and the next arrow stays
		// visible.
		if (pos == 0) {
        	mArrowPrev.setVisibility(View.GONE);
        	mArrowNxt.setVisibility(View.VISIBLE);
	
		} else if (pos == (mSubCategoryImage.size() - 1)) {
        	mArrowPrev.setVisibility(View.VISIBLE);
        	mArrowNxt.setVisibility(View.GONE);

		} else {

			mArrowPrev.setVisibility(View.VISIBLE);
			mArrowNxt.setVisibility(View.VISIBLE);

		}

		// Both branches install the adapter the same way; the empty branch also shows a "No
		// image." toast.
		if (mSubCategoryImage.size() > 0) {

			mImageAdapter = new ImagePagerAdapter(mSubCategoryImage, mProductTitles, mProductTitleId);
			mViewPager.setAdapter(mImageAdapter);
			mViewPager.setCurrentItem(pos);
		}
		else {

			mImageAdapter = new ImagePagerAdapter(mSubCategoryImage, mProductTitles, mProductTitleId);
			mViewPager.setAdapter(mImageAdapter);    
			mViewPager.setCurrentItem(pos);
			Toast.makeText(getActivity(), "No image.", Toast.LENGTH_LONG)
					.show();
		}

		// Keeps the arrows in step with swipes as well as arrow taps, using the same rules as the
		// starting-page check above.
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			public void onPageSelected(int position) {

				Log.e("MMMMMM", "selected Page >>> " + position);

				if (position == 0) {

					mArrowPrev.setVisibility(View.GONE);
					mArrowNxt.setVisibility(View.VISIBLE);

				} else if (position == (mSubCategoryImage.size() - 1)) {

					mArrowPrev.setVisibility(View.VISIBLE);
					mArrowNxt.setVisibility(View.GONE);

				} else {

					mArrowPrev.setVisibility(View.VISIBLE);
					mArrowNxt.setVisibility(View.VISIBLE);

				}

			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});

	}

	/**
	 * Builds options that show ic_launcher for an empty URI, clear the view before loading, cache
	 * on disc, sample with IN_SAMPLE_INT, decode as RGB_565 and fade the image in over 300 ms.
	 */
	private void mCreateOption() {

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

	}

	/**
	 * One page per sub-category image, with that sub-category's product titles listed under the
	 * image. The lists are passed in and kept as references to the fragment's own lists, so
	 * getCount and each page follow the fragment's current contents.
	 */
	@SuppressWarnings("unchecked")
	private class ImagePagerAdapter extends PagerAdapter {

		/**
		 * images is the sub-category image list; mProductName and mProduct_titieId hold the inner
		 * lists of the page instantiated last.
		 */
		private ArrayList<String> images, mProductName, mProduct_titieId;

		/**
		 * Outer lists indexed by page; each element is the ArrayList<String> built for that
		 * sub-category in getDataFromDb.
		 */
		ArrayList<Object> mProduct_name, mProduct_title_id;
		private LayoutInflater inflater;

		ImagePagerAdapter(ArrayList<String> images,
				ArrayList<Object> mProductName, ArrayList<Object> mProduct_title_id) {
			this.images = images;
			this.mProduct_name = mProductName;
			this.mProduct_title_id = mProduct_title_id;
			// Needs an attached activity, so adapters must only be built while the fragment is
			// attached.
			inflater = getActivity().getLayoutInflater();
		}

		/**
		 * Recycles the page image's bitmap when it has one, then removes the page view from the
		 * pager.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View rootView = (View) object;
			ImageView imageView = (ImageView) rootView
					.findViewById(R.id.xIvImage);
			// The drawable is null when the image never finished loading, and then nothing is
			// recycled.
			BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
			if (drawable != null) {
				Bitmap bitmap = drawable.getBitmap();
				if (bitmap != null)
					bitmap.recycle();
			}

			((ViewPager) container).removeView(rootView);

		}

		@Override
		public void finishUpdate(View container) {
		}

		/**
		 * Page count follows the image list; the title lists hold one entry per image, so page
		 * indexes are valid for them too.
		 */
		@Override
		public int getCount() {
			return images.size();
		}

		/**
		 * Builds one page: inflates the layout, starts loading its image and fills its product
		 * list. The page view itself is returned as the page key, which isViewFromObject relies
		 * on.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(final ViewGroup view, int position) {
			// Initialises the shared ImageLoader with a default configuration on every page before
			// it is used.
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
			// A new holder per page lets the loading callbacks reach this page's views.
			final ViewHolder mHolder = new ViewHolder();
			View imageLayout = inflater.inflate(R.layout.view_pager_adapter,
					view, false);

			mHolder.mIvImage = (ImageView) imageLayout
					.findViewById(R.id.xIvImage);

			mHolder.mList = (ListView) imageLayout.findViewById(R.id.list);

			mHolder.mPbar = (ProgressBar) imageLayout
					.findViewById(R.id.xViewPagerProgressBar);

			// Images are read from the AlnoLia folder on external storage by the file name
			// stored in the database. Nothing is fetched from the network.
			imageLoader.displayImage(
					"file://" + Environment.getExternalStorageDirectory().getPath()
							+ "/AlnoLia/" + images.get(position),
					mHolder.mIvImage, options, new SimpleImageLoadingListener() {
						// The progress bar shows while the file loads and is hidden again on both
						// failure and completion.
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							mHolder.mPbar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							String message = null;
							// Maps the failure type to a message; other types fall to default and
							// leave the message null.
							switch (failReason.getType()) {
							case IO_ERROR:
								message = "Input/Output error";
								break;
							case DECODING_ERROR:
								message = "Image can't be decoded";
								break;
							case NETWORK_DENIED:
								message = "Downloads are denied";
								break;
							case OUT_OF_MEMORY:
								message = "Out Of Memory error";
								break;
							case UNKNOWN:
								message = "Unknown error";
								break;
							default:
								break;
							}
							
							// Errors from showing the toast are printed and skipped, so the
							// progress bar below is still hidden.
							try {
								
								 Toast.makeText(getActivity(), message,
								 Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
							mHolder.mPbar.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							mHolder.mPbar.setVisibility(View.GONE);
							// Returning false leaves long presses unconsumed, so they pass on as
							// if no listener were set.
							mHolder.mIvImage.setOnLongClickListener(new OnLongClickListener() {

								@Override
								public boolean onLongClick(View v) {
									return false;
								}
							});

						}
					});

			((ViewPager) view).addView(imageLayout, 0);

			// The cast is unchecked but holds because getDataFromDb only adds ArrayList<String>
			// values; the new lists created just before are replaced at once.
			mProductName = new ArrayList<String>();
			mProductName = (ArrayList<String>) mProduct_name.get(position);

			mProduct_titieId = new ArrayList<String>();
			mProduct_titieId = (ArrayList<String>) mProduct_title_id.get(position);

			// Each page gets its own list adapter over its sub-category's titles and ids.
			mListAdapter = new ListAdapter(getActivity(), mProductName, mProduct_titieId, getActivity().getLayoutInflater());

			mHolder.mList.setAdapter(mListAdapter);

			return imageLayout;
		}

		/**
		 * instantiateItem returns the page view as its key, so plain equality matches page and
		 * view.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returns null, so no pager state is saved and restoreState has nothing to restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
	
	/**
	 * Views of one pager page, filled in instantiateItem and captured by that page's loading
	 * callbacks.
	 */
	static class ViewHolder{
		
		ImageView mIvImage;
		
		TextView mCurrentNoOfPgae, mTotalNoOfPage;
		
		ListView mList;
		
		ProgressBar mPbar;
		
		
	}

	/**
	 * Lists one sub-category's product titles and opens the details screen for the tapped title.
	 * The two lists are parallel, so the same row index selects a title and its id.
	 */
	public class ListAdapter extends BaseAdapter implements OnClickListener {

		/**
		 * Within this class ViewHolder means the nested holder declared below, not the
		 * fragment-level one.
		 */
		ViewHolder mHolder;
		private ArrayList<String> mProductName, mProductTitleId;
		private LayoutInflater mInflater;

		public ListAdapter(Context mcontext, ArrayList<String> mProductName ,
				ArrayList<String> mProductTitleId, LayoutInflater mInflater) {

			this.mProductName = mProductName;
			this.mInflater = mInflater;
			this.mProductTitleId = mProductTitleId;
		}

		/**
		 * A sub-category with no products still counts one row, the "" placeholder.
		 */
		public int getCount() {
			return mProductName.size();
		}

		/**
		 * Items and ids are not used; rows are found through the position kept in each text view's
		 * tag.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a row only when there is no view to reuse; reused rows bring their holder back
		 * from the view tag.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.jane_list_item_row, null);
				mHolder = new ViewHolder();

				mHolder.mTvText = (TextView) convertView
						.findViewById(R.id.xTvText);

				// The adapter handles every row's click itself and tells rows apart by the
				// position tag set below.
				mHolder.mTvText.setOnClickListener(this);

				convertView.setTag(mHolder);

			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			// Tag and text are set on every bind, including reused rows, so a click always reports
			// the row's current position.
			mHolder.mTvText.setText(mProductName.get(position));
			mHolder.mTvText.setTag(Integer.valueOf(position));
			mHolder.mTvText.setSelected(true);

			return convertView;
		}

		public class ViewHolder {

			TextView mTvText;

		}

		/**
		 * Sends the tapped title's name and id, the current pager page and the category key to
		 * JaneProductDetailsFragment. For example, row 1 on page 2 of eyes sends the name and id
		 * at index 1, CurrentPosition 2 and Selected "eyes". A placeholder row sends two empty
		 * strings.
		 */
		public void onClick(View v) {
			if (v.getId() == R.id.xTvText) {

				// Position stored in getView; it indexes both parallel lists.
				int id = (Integer) v.getTag();
				Bundle mData = new Bundle();
				mData.putString("ProductTitleName", mProductName.get(id));
				mData.putString("ProductTitleId", mProductTitleId.get(id));
				// Page shown at the time of the tap, so the details screen gets the sub-category
				// being viewed.
				mData.putInt("CurrentPosition", mViewPager.getCurrentItem());
				mData.putString("Selected", isSelected);
				Fragment mFragment = (Fragment) new JaneProductDetailsFragment();
				mFragment.setArguments(mData);
				// Replaces what sits in xLinLayFragment with the details fragment, sliding in from
				// the right; no back-stack entry is added in this code.
				FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
				mTransaction.setCustomAnimations(R.drawable.slide_in_right, R.drawable.slide_out_left);
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
			}

		}

	}

}
