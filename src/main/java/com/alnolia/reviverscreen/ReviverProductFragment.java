/*
 * Shows a product catalogue in which two main buttons pick a category, and three sub-buttons under
 * each pick one of six sub-categories, numbered "1" to "6" in the static SUB_CAT_ID. Each
 * selection restyles the buttons, then mGetProdCatListById reads that sub-category's category rows
 * and their products from DataBaseHelper and builds one ViewPager page per row, each with a
 * drawable image and a list of product titles. The static IDs outlive the fragment, so a new
 * instance restores the last selection through mCheckSelected rather than the default.
 * ImagePagerAdapter creates each page, and its ListAdapter opens a product detail fragment when a
 * title is tapped.
 */
package com.alnolia.reviverscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

import com.alnolia.R;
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

/**
 * Implements OnClickListener itself, so all eight category buttons share one onClick, which tells
 * them apart by object identity.
 */
@SuppressLint("InflateParams")
public class ReviverProductFragment extends Fragment implements OnClickListener {

	/**
	 * Root view inflated in onCreateView. Every findViewById in this class runs against it, so
	 * onCreateView must have run first.
	 */
	private View mView;

	/**
	 * The first two are the main buttons. Face1, Body1 and Hair sit in the personal row, and
	 * Face2, Body2 and Spa in the professional row. A selected button gets a filled colour and
	 * white text; the others get the bordered drawable and a muted text colour.
	 */
	private TextView mBtnPersonal, mBtnProfessional, mBtnFace1, mBtnBody1,
			mBtnHair, mBtnFace2, mBtnBody2, mBtnSpa;

	/**
	 * Sub-button rows. After any selection one of them is visible, matching mClicked.
	 */
	private LinearLayout mPrsnlSubLay, mProfSubLay;

	/**
	 * Ids and titles of the current sub-category's category rows, refilled on every load. The ids
	 * drive the per-row product queries.
	 */
	private ArrayList<String> mProdSubCatId, mProdSubCatTitle;

	/**
	 * One entry per pager page. Each element is an ArrayList<String> of product ids or product
	 * titles for the category row at the same index, so these two lists and images stay parallel.
	 */
	private ArrayList<Object> mProductId, mProductTitle;

	/**
	 * Replaced by a new adapter on every load and on every arrow tap.
	 */
	private ImagePagerAdapter mPageAdapter;

	ViewPager mViewPager;


	/**
	 * Built once by mCreateOption and passed to every page's image load.
	 */
	private DisplayImageOptions options;

	/**
	 * Drawable resource ids, one per page, in row order. Its size is the pager's page count.
	 */
	private ArrayList<Integer> images;

	/**
	 * Names of the selected main button and sub-button. onClick compares them to skip restyling
	 * when the same choice is picked again, and clickedSub picks the drawable array during a load.
	 */
	private String mClicked = "", clickedSub = "";

	/**
	 * Arguments the fragment was created with; only the starting page index is read from them.
	 */
	Bundle args;

	/**
	 * Adapter of the page created most recently by ImagePagerAdapter.instantiateItem.
	 */
	ListAdapter mListAdapter;

	/**
	 * Selected main category and sub-category as strings. Because they are static, every instance
	 * shares them and they keep their values after this fragment is replaced, which
	 * onActivityCreated uses to restore the selection.
	 */
	public static String MAIN_CAT_ID, SUB_CAT_ID;

	/**
	 * Holds the views of one pager page so that the image-loading callbacks can reach that page's
	 * progress bar.
	 */
	static class ViewHolder {
		TextView mTotalNoOfPage, mCurrentNoOfPgae;
		ImageView mIvImage;
		ListView mList;
		ProgressBar mPbar;
	}

	/**
	 * Drawables for the personal face pages ("face1"). mGetProdCatListById takes entry i for the
	 * i-th category row, so the order and count must follow the rows the database returns for that
	 * sub-category.
	 */
	int[] face_image_personal = new int[] { R.drawable.alpha_age,
			R.drawable.dermopurifiant_blue, R.drawable.dermopurifiant_green,
			R.drawable.dermo_sensitive, R.drawable.cocktail,
			R.drawable.joyful_anti_aging, R.drawable.joyful_neovitis,
			R.drawable.aj_livis_white, R.drawable.hydra, R.drawable.joyful_o2ptim,

	};
	/**
	 * Same row-indexed role for the professional face pages ("face2").
	 */
	int[] face_image_professional = new int[] { R.drawable.alpha_age_professional,
			R.drawable.dermopurifiante_blue_professional,
			R.drawable.dermopurifiante_green_professional,
			R.drawable.demosensitive_professional,
			R.drawable.cocktail_professional,
			R.drawable.joyful_anti_aging_professional,
			R.drawable.sion_ways_professional,
			R.drawable.hydra_intensive,

	};
	/**
	 * Row-indexed drawables for the personal body pages ("body1").
	 */
	int[] body_image_personal = new int[] {
			R.drawable.maris_sintoine,
			R.drawable.rassoderm,
			R.drawable.reshape,
			
	};
	/**
	 * Row-indexed drawables for the professional body pages ("body2").
	 */
	int[] body_image_professional = new int[] {
			R.drawable.maris_sintoine_professional,
			R.drawable.reshape_professional,
			R.drawable.rassoderm_professional,
			R.drawable.special_body_range,
	};
	/**
	 * Row-indexed drawables for the professional spa pages ("spa").
	 */
	int[] spa_image_professional = new int[] {
			R.drawable.maris_professional,
			R.drawable.syn,
			
	};
	
	/**
	 * Row-indexed drawables for the personal hair pages ("hair").
	 */
	int[] hair_image_personal = new int[] {
			R.drawable.aroma_therapy,
	};
	/**
	 * Scratch lists for one category row's product ids and titles. A new pair is made for each
	 * row, so each page keeps its own lists.
	 */
	ArrayList<String> mProduct_id,mProdutc_title;
	/**
	 * Page to show after the next load. It is taken from the "pos" argument and reset to 0
	 * whenever another choice is picked.
	 */
	int pos = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The lists are created here, before onActivityCreated loads data, so mGetProdCatListById
		// can clear and fill them.
		mView = inflater.inflate(R.layout.reviver_product_screen, container,
				false);
		mProdSubCatId = new ArrayList<String>();
		mProdSubCatTitle = new ArrayList<String>();
		mProductId = new ArrayList<Object>();
		mProductTitle = new ArrayList<Object>();
		images = new ArrayList<Integer>(); 

		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mViewPager = (ViewPager) mView.findViewById(R.id.pager);

		mPrsnlSubLay = (LinearLayout) mView.findViewById(R.id.xPersonalSubLay);

		mProfSubLay = (LinearLayout) mView.findViewById(R.id.xProfSubLay);

		// Both sub-rows start hidden; the default branch below or mCheckSelected shows the right
		// one.
		mPrsnlSubLay.setVisibility(View.GONE);

		mProfSubLay.setVisibility(View.GONE);

		mBtnPersonal = (TextView) mView.findViewById(R.id.xBtnPersonal);

		mBtnProfessional = (TextView) mView.findViewById(R.id.xBtnProfessional);

		mBtnFace1 = (TextView) mView.findViewById(R.id.xBtnFace1);

		mBtnBody1 = (TextView) mView.findViewById(R.id.xBtnBody1);

		mBtnHair = (TextView) mView.findViewById(R.id.xBtnHair);

		mBtnFace2 = (TextView) mView.findViewById(R.id.xBtnFace2);

		mBtnBody2 = (TextView) mView.findViewById(R.id.xBtnBody2);

		mBtnSpa = (TextView) mView.findViewById(R.id.xBtnSpa);

		mBtnPersonal.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnProfessional.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnFace1.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnBody1.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnHair.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnFace2.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnBody2.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnSpa.setTypeface(StaticUtils.sTypeFace(getActivity()));

		mBtnPersonal.setOnClickListener(this);

		mBtnProfessional.setOnClickListener(this);
		mBtnFace1.setOnClickListener(this);
		mBtnBody1.setOnClickListener(this);
		mBtnHair.setOnClickListener(this);
		mBtnFace2.setOnClickListener(this);
		mBtnBody2.setOnClickListener(this);
		mBtnSpa.setOnClickListener(this);

		// The options must exist before the first load below, because the pages the adapter
		// creates pass them to the image loader.
		mCreateOption();
		// With no arguments, getArguments returns null and getInt throws. The empty catch then
		// leaves pos at its initial 0.
		try {
			args = getArguments();
			pos = args.getInt("pos");
			Log.e("pos","" + (pos));
		} catch (Exception e) {

		}
		

		// If both static IDs survive from an earlier instance, the last selection is restored.
		// Otherwise the personal face sub-category becomes the default.
		if (MAIN_CAT_ID != null && SUB_CAT_ID != null) {
			Log.e("MAIN_CAT_ID", "" + MAIN_CAT_ID);
			Log.e("SUB_CAT_ID", "" + SUB_CAT_ID);
			mCheckSelected();
		} else {

			mBtnPersonal.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnPersonal.setTextColor(Color.parseColor("#ffffff"));

			mBtnProfessional.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnProfessional.setTextColor(Color.parseColor("#908879"));

			mBtnFace1.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnFace1.setTextColor(Color.parseColor("#ffffff"));

			mBtnBody1.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnBody1.setTextColor(Color.parseColor("#908879"));

			mBtnHair.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnHair.setTextColor(Color.parseColor("#908879"));

			mPrsnlSubLay.setVisibility(View.VISIBLE);

			mProfSubLay.setVisibility(View.GONE);
			MAIN_CAT_ID = "1";

			mClicked = "personal";
			SUB_CAT_ID = "1";

			clickedSub = "face1";
			// This check always passes here, because SUB_CAT_ID was just set to "1".
			if (!SUB_CAT_ID.equalsIgnoreCase("0")) {
				mGetProdCatListById(SUB_CAT_ID);
			}
		}

	}
	
	

	/**
	 * Restyles buttons and rows to match the static SUB_CAT_ID and sets mClicked and clickedSub to
	 * the names that go with it: "1" to "3" fall under personal and "4" to "6" under professional.
	 * Any other value except "0" leaves the styles and names untouched but still triggers a load,
	 * which then finds no rows.
	 */
	private void mCheckSelected() {
		if (SUB_CAT_ID.equalsIgnoreCase("1")) {

			mBtnPersonal.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnPersonal.setTextColor(Color.parseColor("#ffffff"));

			mBtnProfessional.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnProfessional.setTextColor(Color.parseColor("#908879"));

			mBtnFace1.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnFace1.setTextColor(Color.parseColor("#ffffff"));

			mBtnBody1.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnBody1.setTextColor(Color.parseColor("#908879"));

			mBtnHair.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnHair.setTextColor(Color.parseColor("#908879"));

			mPrsnlSubLay.setVisibility(View.VISIBLE);

			mProfSubLay.setVisibility(View.GONE);

			mClicked = "personal";

			clickedSub = "face1";

		} else if (SUB_CAT_ID.equalsIgnoreCase("2")) {
			mBtnPersonal.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnPersonal.setTextColor(Color.parseColor("#ffffff"));

			mBtnProfessional.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnProfessional.setTextColor(Color.parseColor("#908879"));

			mBtnBody1.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnBody1.setTextColor(Color.parseColor("#ffffff"));

			mBtnFace1.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnFace1.setTextColor(Color.parseColor("#908879"));

			mBtnHair.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnHair.setTextColor(Color.parseColor("#908879"));

			mPrsnlSubLay.setVisibility(View.VISIBLE);

			mProfSubLay.setVisibility(View.GONE);

			mClicked = "personal";

			clickedSub = "body1";

		} else if (SUB_CAT_ID.equalsIgnoreCase("3")) {
			mBtnPersonal.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnPersonal.setTextColor(Color.parseColor("#ffffff"));

			mBtnProfessional.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnProfessional.setTextColor(Color.parseColor("#908879"));

			mBtnHair.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnHair.setTextColor(Color.parseColor("#ffffff"));

			mBtnFace1.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnFace1.setTextColor(Color.parseColor("#908879"));

			mBtnBody1.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnBody1.setTextColor(Color.parseColor("#908879"));

			mPrsnlSubLay.setVisibility(View.VISIBLE);

			mProfSubLay.setVisibility(View.GONE);

			mClicked = "personal";

			clickedSub = "hair";

		} else if (SUB_CAT_ID.equalsIgnoreCase("4")) {
			mBtnProfessional.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnProfessional.setTextColor(Color.parseColor("#ffffff"));

			mBtnPersonal.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnPersonal.setTextColor(Color.parseColor("#908879"));

			mBtnFace2.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnFace2.setTextColor(Color.parseColor("#ffffff"));

			mBtnBody2.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnBody2.setTextColor(Color.parseColor("#908879"));

			mBtnSpa.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnSpa.setTextColor(Color.parseColor("#908879"));

			mProfSubLay.setVisibility(View.VISIBLE);

			mPrsnlSubLay.setVisibility(View.GONE);

			mClicked = "professional";

			clickedSub = "face2";
		} else if (SUB_CAT_ID.equalsIgnoreCase("5")) {
			mBtnProfessional.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnProfessional.setTextColor(Color.parseColor("#ffffff"));

			mBtnPersonal.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnPersonal.setTextColor(Color.parseColor("#908879"));

			mBtnBody2.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnBody2.setTextColor(Color.parseColor("#ffffff"));

			mBtnFace2.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnFace2.setTextColor(Color.parseColor("#908879"));

			mBtnSpa.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnSpa.setTextColor(Color.parseColor("#908879"));

			mProfSubLay.setVisibility(View.VISIBLE);

			mPrsnlSubLay.setVisibility(View.GONE);

			mClicked = "professional";

			clickedSub = "body2";
		} else if (SUB_CAT_ID.equalsIgnoreCase("6")) {
			mBtnProfessional.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnProfessional.setTextColor(Color.parseColor("#ffffff"));

			mBtnPersonal.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnPersonal.setTextColor(Color.parseColor("#908879"));

			mBtnSpa.setBackgroundColor(Color.parseColor("#695C49"));

			mBtnSpa.setTextColor(Color.parseColor("#ffffff"));

			mBtnFace2.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnFace2.setTextColor(Color.parseColor("#908879"));

			mBtnBody2.setBackgroundResource(R.drawable.revivre_bordered_btn);

			mBtnBody2.setTextColor(Color.parseColor("#908879"));

			mProfSubLay.setVisibility(View.VISIBLE);

			mPrsnlSubLay.setVisibility(View.GONE);

			mClicked = "professional";

			clickedSub = "spa";
		}
		// A value of "0" skips loading and leaves the pager as it was.
		if (!SUB_CAT_ID.equalsIgnoreCase("0")) {
			mGetProdCatListById(SUB_CAT_ID);
		}
	}

	/**
	 * Each button branch runs only when its choice is not already selected. It restyles the
	 * buttons, updates the static IDs and the selection names, and resets pos to 0 so the new list
	 * opens on its first page. Only the two main buttons set MAIN_CAT_ID. The load at the end runs
	 * for every click, so tapping the current choice again reloads the same pages at the unchanged
	 * pos.
	 */
	@Override
	public void onClick(View v) {
		if (v == mBtnPersonal) {

			if (!mClicked.equalsIgnoreCase("personal")) {
				mBtnPersonal.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnPersonal.setTextColor(Color.parseColor("#ffffff"));

				mBtnProfessional.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnProfessional.setTextColor(Color.parseColor("#908879"));

				mBtnFace1.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnFace1.setTextColor(Color.parseColor("#ffffff"));

				mBtnBody1.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnBody1.setTextColor(Color.parseColor("#908879"));

				mBtnHair.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnHair.setTextColor(Color.parseColor("#908879"));

				mPrsnlSubLay.setVisibility(View.VISIBLE);

				mProfSubLay.setVisibility(View.GONE);
				// Picking personal selects its face sub-category, "1".
				SUB_CAT_ID = "1";

				mClicked = "personal";

				MAIN_CAT_ID = "1";
				clickedSub = "face1";
				pos = 0;
			}
		} else if (v == mBtnProfessional) {

			if (!mClicked.equalsIgnoreCase("professional")) {
				mBtnProfessional.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnProfessional.setTextColor(Color.parseColor("#ffffff"));

				mBtnPersonal.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnPersonal.setTextColor(Color.parseColor("#908879"));

				mBtnFace2.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnFace2.setTextColor(Color.parseColor("#ffffff"));

				mBtnBody2.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnBody2.setTextColor(Color.parseColor("#908879"));

				mBtnSpa.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnSpa.setTextColor(Color.parseColor("#908879"));

				mProfSubLay.setVisibility(View.VISIBLE);

				mPrsnlSubLay.setVisibility(View.GONE);
				// Picking professional selects its face sub-category, "4", under main category
				// "2".
				SUB_CAT_ID = "4";

				MAIN_CAT_ID = "2";
				mClicked = "professional";

				clickedSub = "face2";
				pos = 0;
			}
		} else if (v == mBtnFace1) {

			if (!clickedSub.equalsIgnoreCase("face1")) {
				mBtnPersonal.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnPersonal.setTextColor(Color.parseColor("#ffffff"));

				mBtnProfessional.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnProfessional.setTextColor(Color.parseColor("#908879"));

				mBtnFace1.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnFace1.setTextColor(Color.parseColor("#ffffff"));

				mBtnBody1.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnBody1.setTextColor(Color.parseColor("#908879"));

				mBtnHair.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnHair.setTextColor(Color.parseColor("#908879"));

				mPrsnlSubLay.setVisibility(View.VISIBLE);

				mProfSubLay.setVisibility(View.GONE);

				mClicked = "personal";
				SUB_CAT_ID = "1";

				clickedSub = "face1";
				pos = 0;
			}
		} else if (v == mBtnBody1) {

			if (!clickedSub.equalsIgnoreCase("body1")) {
				mBtnPersonal.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnPersonal.setTextColor(Color.parseColor("#ffffff"));

				mBtnProfessional.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnProfessional.setTextColor(Color.parseColor("#908879"));

				mBtnBody1.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnBody1.setTextColor(Color.parseColor("#ffffff"));

				mBtnFace1.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnFace1.setTextColor(Color.parseColor("#908879"));

				mBtnHair.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnHair.setTextColor(Color.parseColor("#908879"));

				mPrsnlSubLay.setVisibility(View.VISIBLE);

				mProfSubLay.setVisibility(View.GONE);

				mClicked = "personal";

				SUB_CAT_ID = "2";
				clickedSub = "body1";
				pos = 0;
			}
		} else if (v == mBtnHair) {

			if (!clickedSub.equalsIgnoreCase("hair")) {
				mBtnPersonal.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnPersonal.setTextColor(Color.parseColor("#ffffff"));

				mBtnProfessional.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnProfessional.setTextColor(Color.parseColor("#908879"));

				mBtnHair.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnHair.setTextColor(Color.parseColor("#ffffff"));

				mBtnFace1.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnFace1.setTextColor(Color.parseColor("#908879"));

				mBtnBody1.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnBody1.setTextColor(Color.parseColor("#908879"));

				mPrsnlSubLay.setVisibility(View.VISIBLE);

				mProfSubLay.setVisibility(View.GONE);

				mClicked = "personal";

				SUB_CAT_ID = "3";
				clickedSub = "hair";
				pos = 0;
			}
		} else if (v == mBtnFace2) {

			if (!clickedSub.equalsIgnoreCase("face2")) {
				mBtnProfessional.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnProfessional.setTextColor(Color.parseColor("#ffffff"));

				mBtnPersonal.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnPersonal.setTextColor(Color.parseColor("#908879"));

				mBtnFace2.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnFace2.setTextColor(Color.parseColor("#ffffff"));

				mBtnBody2.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnBody2.setTextColor(Color.parseColor("#908879"));

				mBtnSpa.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnSpa.setTextColor(Color.parseColor("#908879"));

				mProfSubLay.setVisibility(View.VISIBLE);

				mPrsnlSubLay.setVisibility(View.GONE);

				mClicked = "professional";
				SUB_CAT_ID = "4";

				clickedSub = "face2";
				pos = 0;
			}
		} else if (v == mBtnBody2) {

			if (!clickedSub.equalsIgnoreCase("body2")) {
				mBtnProfessional.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnProfessional.setTextColor(Color.parseColor("#ffffff"));

				mBtnPersonal.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnPersonal.setTextColor(Color.parseColor("#908879"));

				mBtnBody2.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnBody2.setTextColor(Color.parseColor("#ffffff"));

				mBtnFace2.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnFace2.setTextColor(Color.parseColor("#908879"));

				mBtnSpa.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnSpa.setTextColor(Color.parseColor("#908879"));

				mProfSubLay.setVisibility(View.VISIBLE);

				mPrsnlSubLay.setVisibility(View.GONE);

				mClicked = "professional";

				SUB_CAT_ID = "5";
				clickedSub = "body2";
				pos = 0;
			}
		} else if (v == mBtnSpa) {

			if (!clickedSub.equalsIgnoreCase("spa")) {
				mBtnProfessional.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnProfessional.setTextColor(Color.parseColor("#ffffff"));

				mBtnPersonal.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnPersonal.setTextColor(Color.parseColor("#908879"));

				mBtnSpa.setBackgroundColor(Color.parseColor("#695C49"));

				mBtnSpa.setTextColor(Color.parseColor("#ffffff"));

				mBtnFace2.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnFace2.setTextColor(Color.parseColor("#908879"));

				mBtnBody2.setBackgroundResource(R.drawable.revivre_bordered_btn);

				mBtnBody2.setTextColor(Color.parseColor("#908879"));

				mProfSubLay.setVisibility(View.VISIBLE);

				mPrsnlSubLay.setVisibility(View.GONE);

				mClicked = "professional";

				SUB_CAT_ID = "6";
				clickedSub = "spa";
				pos = 0;
			}
		}
		if (!SUB_CAT_ID.equalsIgnoreCase("0")) {
			mGetProdCatListById(SUB_CAT_ID);
		}
	}



	/**
	 * Reads the static SUB_CAT_ID, which every caller also passes as the argument. It wires the
	 * arrows, reads the category rows from the matching one of six cursors, and queries each row's
	 * products. It then pairs each row with a drawable chosen by clickedSub, installs a new
	 * ImagePagerAdapter at page pos, and keeps the arrows in step with the page.
	 */
	private void mGetProdCatListById(String string) {
		final ImageView mArrowPrev = (ImageView) mView.findViewById(R.id.xArrowPrev);
		final ImageView mArrowNxt = (ImageView) mView.findViewById(R.id.xArrowNxt);
		// The listeners are set again on each load, replacing the earlier ones. Both arrows
		// rebuild the adapter from the current lists before moving.
		mArrowPrev.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// The local pos shadows the field and holds the page before the move. Moving
					// back from index 1 gives pos-1 = 0, so the back arrow hides at once;
					// onPageSelected also updates the arrows when the page lands.
					int pos = mViewPager.getCurrentItem()  ;
					Log.e("pos1",""+(pos-1)  );
					if (pos-1 == 0) {
						mArrowPrev.setVisibility(View.GONE);
						mArrowNxt.setVisibility(View.VISIBLE);
					} 
					
					// The target is computed from the index read before the adapter was replaced,
					// so the move starts from the page the user saw.
					mPageAdapter = new ImagePagerAdapter(images,mProductTitle,mProductId);
					mViewPager.setAdapter(mPageAdapter);
					mViewPager.setCurrentItem(pos - 1, true);
				
			}
		});
		
		mArrowNxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
					// From index 1 of three pages this moves to index 2, the last one, where
					// onPageSelected hides the forward arrow.
					int pos = mViewPager.getCurrentItem()  ;
					Log.e("pos------",pos+"1"  );
					mPageAdapter = new ImagePagerAdapter(images,mProductTitle,mProductId);
					mViewPager.setAdapter(mPageAdapter);
					mViewPager.setCurrentItem(pos + 1, true);
				
			}
		});
		// Default arrow state before the page count is known; it is corrected below once the count
		// is.
		mArrowPrev.setVisibility(View.GONE);
		mArrowNxt.setVisibility(View.VISIBLE);
		// Calling removeAll with the list itself empties it, which drops the previous
		// sub-category's rows.
		if (mProdSubCatId != null)
			mProdSubCatId.removeAll(mProdSubCatId);
		if (mProdSubCatTitle != null)
			mProdSubCatTitle.removeAll(mProdSubCatTitle);

		// All six category cursors are opened on every load, although only one is read.
		DataBaseHelper mDbHelper = DataBaseHelper.GET_DB_Instance(getActivity());

		Cursor c1 = mDbHelper.sGetPrsnlFaceCat();

		Cursor c2 = mDbHelper.sGetPrsnlBodyCat();

		Cursor c3 = mDbHelper.sGetPrsnlHairCat();

		Cursor c4 = mDbHelper.sGetProfFaceCat();

		Cursor c5 = mDbHelper.sGetProfBodyCat();

		Cursor c6 = mDbHelper.sGetProfSpaCat();

		try {

			// Only the cursor numbered like SUB_CAT_ID is read, from c1 for "1" through c6 for
			// "6". The getCount check means an empty cursor adds nothing, instead of reading from
			// no row.
			if (SUB_CAT_ID.equalsIgnoreCase("1")) {

				if (c1.getCount() > 0) {
					c1.moveToFirst();
					do {
						mProdSubCatId.add(c1.getString(c1
								.getColumnIndex("_id")));
						mProdSubCatTitle.add(c1.getString(c1
								.getColumnIndex("_title")));
					} while (c1.moveToNext());

				}
			} else if (SUB_CAT_ID.equalsIgnoreCase("2")) {
				if (c2.getCount() > 0) {
					c2.moveToFirst();
					do {
						mProdSubCatId.add(c2.getString(c2
								.getColumnIndex("_id")));
						mProdSubCatTitle.add(c2.getString(c2
								.getColumnIndex("_title")));
					} while (c2.moveToNext());

				}
			} else if (SUB_CAT_ID.equalsIgnoreCase("3")) {
				if (c3.getCount() > 0) {
					c3.moveToFirst();
					do {
						mProdSubCatId.add(c3.getString(c3
								.getColumnIndex("_id")));
						mProdSubCatTitle.add(c3.getString(c3
								.getColumnIndex("_title")));
					} while (c3.moveToNext());
				}
			} else if (SUB_CAT_ID.equalsIgnoreCase("4")) {
				if (c4.getCount() > 0) {
					c4.moveToFirst();
					do {
						mProdSubCatId.add(c4.getString(c4
								.getColumnIndex("_id")));
						mProdSubCatTitle.add(c4.getString(c4
								.getColumnIndex("_title")));
					} while (c4.moveToNext());

				}
			} else if (SUB_CAT_ID.equalsIgnoreCase("5")) {
				if (c5.getCount() > 0) {
					c5.moveToFirst();
					do {
						mProdSubCatId.add(c5.getString(c5
								.getColumnIndex("_id")));
						mProdSubCatTitle.add(c5.getString(c5
								.getColumnIndex("_title")));
					} while (c5.moveToNext());
				}
			} else if (SUB_CAT_ID.equalsIgnoreCase("6")) {
				if (c6.getCount() > 0) {
					c6.moveToFirst();
					do {
						mProdSubCatId.add(c6.getString(c6
								.getColumnIndex("_id")));
						mProdSubCatTitle.add(c6.getString(c6
								.getColumnIndex("_title")));
					} while (c6.moveToNext());

				}
			}

		} catch (Exception e1) {
			// On a read failure the sub-category lists keep whatever rows were added before the
			// failure.
			e1.printStackTrace();
		}
		// Every cursor is closed, the one read and the five that were not.
		c1.close();
		c2.close();
		c3.close();
		c4.close();
		c5.close();
		c6.close();

		Log.e("clickedSub>>>>>>>>>>>>", "" + clickedSub);
		try {
			// The per-page lists are emptied in place. The adapter holds these same list objects,
			// so clearing them also changes what the old adapter sees until the new one is set.
			mProductId.removeAll(mProductId);
			mProductTitle.removeAll(mProductTitle);
			images.removeAll(images);
			Log.e("mProdSubCatTitle",""+mProdSubCatTitle);
			Log.e("mProdSubCatId",""+mProdSubCatId);
			// One page per category row: i indexes both the row and the drawable array. With three
			// personal body rows, for example, pages 0, 1 and 2 get body_image_personal[0], [1]
			// and [2]. An index past the array's end throws, and the catch below ends the loop
			// with the pages built so far.
			for (int i = 0; i < mProdSubCatId.size(); i++) {
				Cursor c = mDbHelper.sGetProductDataByCatId(mProdSubCatId
						.get(i));
				// A sub-category without products gets its own empty page.
				mProduct_id = new ArrayList<String>();
				mProdutc_title = new ArrayList<String>();
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						mProduct_id.add(c.getString(c
								.getColumnIndex("_product_id")));
						mProdutc_title.add(c.getString(c
								.getColumnIndex("_product_title_name")));
					} while (c.moveToNext());
				}
				c.close();
				Log.e("mProduct_id",""+mProduct_id);
				Log.e("mProdutc_title",""+mProdutc_title);
				// clickedSub, not SUB_CAT_ID, picks the drawable array, so the two must agree;
				// onClick and mCheckSelected set them together.
				if (clickedSub.equalsIgnoreCase("face1")) {
					images.add(face_image_personal[i]);

				} else if (clickedSub.equalsIgnoreCase("face2")) {
					Log.e("face", "face");
					images.add(face_image_professional[i]);

				} else if (clickedSub.equalsIgnoreCase("body1")) {
					images.add(body_image_personal[i]);

				} else if (clickedSub.equalsIgnoreCase("body2")) {
					images.add(body_image_professional[i]);

				} else if (clickedSub.equalsIgnoreCase("spa")) {
					images.add(spa_image_professional[i]);

				} else if (clickedSub.equalsIgnoreCase("hair")) {
					Log.e("hair", "hair");
					images.add(hair_image_personal[i]);

				}
				
				// Adding after the image keeps images, mProductId and mProductTitle the same
				// length, even when the image lookup throws.
				mProductId.add(mProduct_id);
				mProductTitle.add(mProdutc_title);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The helper is closed after every cursor taken from it has been closed.
		mDbHelper.close();
		Log.e("mProductTitle",""+mProductTitle);
		Log.e("images.size()",""+images.size());
		Log.e("images",""+images);
		Log.e("clickedSub",""+clickedSub);
		
		// Arrow state for the starting page. With one page neither arrow shows. Otherwise pos 0
		// shows only the forward arrow, the last index only the back arrow, and pages in between
		// show both; for example, with 4 pages and pos 3 only the back arrow shows.
		if(images.size() == 1){
			mArrowPrev.setVisibility(View.GONE);
			mArrowNxt.setVisibility(View.GONE);
		}
        
		                 else if (ReviverProductFragment.this.pos == 0) {
							mArrowPrev.setVisibility(View.GONE);
							mArrowNxt.setVisibility(View.VISIBLE);
						} else if (ReviverProductFragment.this.pos == images.size() - 1) {
							mArrowPrev.setVisibility(View.VISIBLE);
							mArrowNxt.setVisibility(View.GONE);
						} else {
							mArrowPrev.setVisibility(View.VISIBLE);
							mArrowNxt.setVisibility(View.VISIBLE);
						}
		// The new adapter reads the lists filled above. setCurrentItem(pos) then opens the page
		// passed in the arguments, or page 0 after a new selection.
		mPageAdapter = new ImagePagerAdapter(images,
				mProductTitle,mProductId);
		mViewPager.setAdapter(mPageAdapter);
		mViewPager.setCurrentItem(pos);

		// Keeps the arrows in step with swipes and arrow moves, using the same rules as the
		// starting state, except that a single page is handled as page 0 and shows the forward
		// arrow.
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int position) {
				Log.e("MMMMMM", "selected Page >>> " + position);
				if (position == 0) {
					mArrowPrev.setVisibility(View.GONE);
					mArrowNxt.setVisibility(View.VISIBLE);
				}

				else if (position == images.size() - 1) {
					mArrowPrev.setVisibility(View.VISIBLE);
					mArrowNxt.setVisibility(View.GONE);
				} 
				else {
					mArrowPrev.setVisibility(View.VISIBLE);
					mArrowNxt.setVisibility(View.VISIBLE);
				}

			}
		});

	}
	/**
	 * Empty URIs show the launcher icon, and the view is cleared before loading. Images are cached
	 * on disc, decoded with in-sample scaling at RGB_565, and faded in over 300 ms.
	 */
	private void mCreateOption() {
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.resetViewBeforeLoading().cacheOnDisc().imageScaleType(
						ImageScaleType.IN_SAMPLE_INT).bitmapConfig(
						Bitmap.Config.RGB_565).displayer(
						new FadeInBitmapDisplayer(300)).build();
	}

	/**
	 * Builds one page per entry in images; each page shows its drawable through ImageLoader and a
	 * ListView of that page's product titles. It keeps references to the fragment's own list
	 * objects.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private ArrayList<Integer> images;
		private   LayoutInflater inflater;
		private ArrayList<String> mProductName,mProduct_titieId;
		ArrayList<Object> mProduct_name,mProduct_title_id;

		/**
		 * The second argument receives the per-page title lists and the third the per-page id
		 * lists; the call sites pass mProductTitle and then mProductId.
		 */
		ImagePagerAdapter(ArrayList<Integer> images,ArrayList<Object> mProduct_name,ArrayList<Object> productTitleId) {
			this.images = images;
			this.mProduct_name = mProduct_name;
			this.mProduct_title_id = productTitleId;
			inflater = getActivity().getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// The page object is the inflated layout that instantiateItem returned.
			View rootView = ((View) object);

			ImageView imageView = (ImageView) rootView
					.findViewById(R.id.xIvImage);

			 // The image's bitmap is recycled before the view leaves the pager, which frees its
			 // pixel memory. The cast expects the image view to hold a BitmapDrawable.
			 BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
			 if (drawable != null) {
				 Bitmap bitmap = drawable.getBitmap();

				 if (bitmap != null) {
					 bitmap.recycle();
					 
					 }
			 }
			
			((ViewPager) container).removeView(rootView);

		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			// The page count equals the number of drawables added during the last load.
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			// The shared loader is initialised with the default configuration before each page's
			// image is displayed.
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader
					.init(ImageLoaderConfiguration.createDefault(getActivity()));
			final ViewHolder mHolder = new ViewHolder();
			View imageLayout = inflater.inflate(R.layout.view_pager_adapter,
					view, false);

			mHolder.mIvImage = (ImageView) imageLayout
					.findViewById(R.id.xIvImage);

			mHolder.mList= (ListView) imageLayout
					.findViewById(R.id.list);	
			
			mHolder.mPbar = (ProgressBar) imageLayout
					.findViewById(R.id.xViewPagerProgressBar);

			imageLoader.displayImage("drawable://"
					+ String.valueOf(images.get(position)),
					mHolder.mIvImage,  options,
					new SimpleImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
							mHolder.mPbar
									.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							// Maps the failure type to a toast message; a type not listed leaves
							// the message null.
							String message = null;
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
							}
							// Any exception from showing the toast is printed, so the progress bar
							// below is still hidden.
							try {
								Toast.makeText(getActivity(), message,
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
							mHolder.mPbar
							.setVisibility(View.GONE);

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							mHolder.mPbar
									.setVisibility(View.GONE);
							
							mHolder.mIvImage
									.setOnLongClickListener(new OnLongClickListener() {
										@Override
										public boolean onLongClick(View v) {
											// Returning false leaves the long click unconsumed.
											return false;
										}
									});
						}
					});

			((ViewPager) view).addView(imageLayout, 0);
			
			
			
			mProductName = new ArrayList<String>();
			
			// The element at position is the title list built for that row in mGetProdCatListById;
			// the unchecked cast relies on it being an ArrayList<String>.
			mProductName = (ArrayList<String>) mProduct_name.get(position);

			mProduct_titieId = new ArrayList<String>();
			
			mProduct_titieId = (ArrayList<String>) mProduct_title_id.get(position);
			// Titles and ids go in with matching indices, so a tapped row's title and id belong to
			// the same product.
			mListAdapter = new ListAdapter(getActivity(), mProductName,mProduct_titieId, getActivity().getLayoutInflater());
			
			mHolder.mList.setAdapter(mListAdapter);

			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page view matches its object because instantiateItem returns the view itself.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so restoreState has nothing to read.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
	
	/**
	 * Lists one page's product titles; tapping a title opens the detail fragment for that product.
	 */
	public class ListAdapter extends BaseAdapter implements OnClickListener {
		

		private ArrayList<String> mProductName,mProductTitleId;

		private LayoutInflater mInflater;

		ViewHolder mHolder;

		/**
		 * productName and productTitleId must have the same size and order: getView reads the
		 * first, and onClick reads both at the row index. mcontext is not stored.
		 */
		public ListAdapter(Context mcontext, ArrayList<String> productName,ArrayList<String> productTitleId,
				LayoutInflater mLayoutInflater) {
			this.mProductName = productName;
			this.mInflater = mLayoutInflater;
			this.mProductTitleId = productTitleId;
		}

		

		@Override
		public int getCount() {
			// The row count comes from the title list.
			return mProductName.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are found through the position tag on their text view, so the item and id
			// lookups are not used.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row reuses the holder stored in its tag. Only new rows inflate the layout
			// and attach this adapter as the text's click listener.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.jane_list_item_row,

				null);

				// Inside this adapter, ViewHolder means the inner class below, not the fragment's
				// page holder.
				mHolder = new ViewHolder();

				mHolder.mTvText = (TextView) convertView

				.findViewById(R.id.xTvText);

				mHolder.mTvText.setOnClickListener(this);

				convertView.setTag(mHolder);

			} else {

				mHolder = (ViewHolder) convertView.getTag();

			}

			mHolder.mTvText.setText(mProductName.get(position));

			// The position tag is set on every bind, so a recycled row reports its current
			// position when tapped.
			mHolder.mTvText.setTag(position);

			mHolder.mTvText.setSelected(true);

			return convertView;

		}

		public class ViewHolder {
			TextView mTvText;
		}

		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.xTvText){

				// The row index from the tag indexes both lists.
				int id = (Integer) v.getTag();
				RevivreProductDetailFragment mProdDetFrag = new RevivreProductDetailFragment();
				Bundle mSendData = new Bundle();
				mSendData.putString("product_id", mProductTitleId.get(id));
				mSendData.putString("product_name", mProductName.get(id));
				mSendData.putString("key_val", "0");
				// The pager's current page is passed to the detail fragment under
				// "CurrentPosition".
				mSendData.putInt("CurrentPosition", mViewPager.getCurrentItem());
				mProdDetFrag.setArguments(mSendData);
				FragmentTransaction transaction = getFragmentManager().beginTransaction();  
				transaction.setCustomAnimations(R.drawable.slide_in_right, R.drawable.slide_out_left);
				// The detail fragment replaces whatever xLinLayFragment holds, and the transaction
				// is not added to the back stack.
				transaction.replace(R.id.xLinLayFragment, mProdDetFrag);
				transaction.commit();
				
			}
		
		}

	}
	
	
	
	

}
