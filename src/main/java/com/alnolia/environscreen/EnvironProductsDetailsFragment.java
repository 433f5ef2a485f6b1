package com.alnolia.environscreen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
 * Shows one product's details under three tabs (how to use, description, benefits), each a scroll
 * view wrapping a web view; description is the tab shown first.
 */
public class EnvironProductsDetailsFragment extends Fragment implements View.OnClickListener {

	/** The m view. */
	private View mView;

	/** The m iv product image. */
	ImageView mIvProductImage;

	/** The m iv how to use. */
	TextView mIvHowToUse;

	/** The m iv description. */
	TextView mIvDescription;

	/** The m iv benefit. */
	TextView mIvBenefit;

	/** The m tv product title. */
	TextView mTvProductTitle;

	/** The m scroll how to used. */
	ScrollView mScrollHowToUsed;

	/** The m scroll description. */
	ScrollView mScrollDescription;

	/**
	 * Holds the benefits web view; visible only while the benefits tab is selected.
	 */
	ScrollView mScrollBenefits;

	/**
	 * Renders the product's benefits as HTML.
	 */
	WebView mWvBenefits;

	/** The bundle. */
	Bundle mBundle;

	/** The product title id and name. */
	String mProductTitleId, mProductTitlename;

	/** The product desc, how to use, benefits and main icon name. */
	String mProductDesc = "", mProductIngredients = "", mProductTips = "", mMainIconName;

	/** The position. */
	int position;

	/**
	 * Render the how-to-use and description HTML; each is visible only while its tab is selected.
	 */
	WebView mWvHowToUse, mWvDescription;

	ArrayList<String> mShadesIcon;
	ArrayList<String> mShadesName;

	/** The db. */
	SQLiteDatabase mDb;

	/** The db helper. */
	private DataBaseHelper mDbHelper;

	/** The options. */
	private DisplayImageOptions options;

	/** The selected option passed back when returning. */
	String mSelected;

	/** The RelativeLayout which is used for back button */
	RelativeLayout mIvBack;

	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them; state
	 * comes through arguments, not constructor parameters.
	 */
	public EnvironProductsDetailsFragment() {
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		mView = inflater.inflate(R.layout.environ_products_details_fragment, container, false);
		return mView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The view lookups below depend on mView having been set by onCreateView.
		super.onActivityCreated(savedInstanceState);

		// reference the views
		mIvProductImage = (ImageView) mView.findViewById(R.id.xIvImage);
		mIvHowToUse = (TextView) mView.findViewById(R.id.xIvHowToUse);
		mIvDescription = (TextView) mView.findViewById(R.id.xIvDescription);
		mIvBenefit = (TextView) mView.findViewById(R.id.xIvBenefit);
		mTvProductTitle = (TextView) mView.findViewById(R.id.xTvProductTitle);
		mScrollHowToUsed = (ScrollView) mView.findViewById(R.id.xScrollHowToUse);
		mScrollDescription = (ScrollView) mView.findViewById(R.id.xScrollDescription);
		mScrollBenefits = (ScrollView) mView.findViewById(R.id.xScrollBenefits);
		mWvHowToUse = (WebView) mView.findViewById(R.id.xWvHowToUse);
		mWvDescription = (WebView) mView.findViewById(R.id.xWvDescription);
		mWvBenefits = (WebView) mView.findViewById(R.id.xWvBenefits);
		mIvBack=(RelativeLayout)mView.findViewById(R.id.xIvBack);

		// set font
		mIvHowToUse.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mIvDescription.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mIvBenefit.setTypeface(StaticUtils.sTypeFace(getActivity()));

		// set the setonclick listener
		mIvBack.setOnClickListener(this);
		mIvHowToUse.setOnClickListener(this);
		mIvDescription.setOnClickListener(this);
		mIvBenefit.setOnClickListener(this);

		
		/*
		 * customize the button......
		 */

		
		// How To Use Button is not selected as default
		mIvHowToUse.setBackgroundResource(R.drawable.custom_button_for_environ);
		// Description Button is Selected as default
		mIvDescription.setBackgroundResource(R.drawable.border_btn_environ);
		// Benefits Button is not selected as default
		mIvBenefit.setBackgroundResource(R.drawable.custom_button_for_environ);
		
		// scroll view
		mScrollHowToUsed.setVisibility(View.GONE);
		mScrollDescription.setVisibility(View.VISIBLE);
		mScrollBenefits.setVisibility(View.GONE);
		
		//WebView
		mWvHowToUse.setVisibility(View.GONE);
		mWvDescription.setVisibility(View.VISIBLE);
		mWvBenefits.setVisibility(View.GONE);
		// start customising end

		// getting the data from the bundle
		mBundle = getArguments();
		// The caller must supply arguments under exactly these keys; getString yields null for a
		// missing key.
		mProductTitleId = mBundle.getString("ProductTitleId");
		mProductTitlename = mBundle.getString("ProductTitleName");
		position = mBundle.getInt("CurrentPosition");
		mSelected=mBundle.getString("Selected");

		// set the title on the screen
		mTvProductTitle.setText(mProductTitlename);
		// A TextView runs its marquee only while it is selected.
		mTvProductTitle.setSelected(true);
		Log.e(">>>>>>>>", "prod title : " + mProductTitlename);

		// create the db object for controlling the db
		mDbHelper = new DataBaseHelper(getActivity());

		mShadesIcon = new ArrayList<String>();
		mShadesName = new ArrayList<String>();

		// create option for the UNIL
		mCreateOption();

		// call getDataFromDb() for fetching data from database
		getDataFromDb();

		// check for the howtouse below to show and hide
		if(mProductIngredients.length() == 0) {
			mIvHowToUse.setVisibility(View.GONE);
		}
		else{
			mIvHowToUse.setVisibility(View.VISIBLE);
		}

		// check for the Description below to show and hide
		if(mProductDesc.length() == 0) {
			mIvDescription.setVisibility(View.GONE);
		}
		else{
			mIvDescription.setVisibility(View.VISIBLE);
		}
		// check for the benefits below to show and hide
		if(mProductTips.length() == 0) {
			mIvBenefit.setVisibility(View.GONE);
		}
		else{
			mIvBenefit.setVisibility(View.VISIBLE);
		}
		
		// When description is the only tab with content, it keeps the unselected style, matching
		// onClick, which ignores description taps in that case.
		if ((mProductIngredients.length() == 0) && (mProductTips.length() == 0)) {
			mIvDescription.setBackgroundResource(R.drawable.custom_button_for_environ);
		}

		// for html value
		mWvHowToUse.loadDataWithBaseURL("", mProductIngredients, "text/html", "UTF-8", "");
		// Color 0 is fully transparent ARGB, so the layout behind shows through the page.
		mWvHowToUse.setBackgroundColor(0);
		mWvDescription.loadDataWithBaseURL("", mProductDesc, "text/html", "UTF-8", "");
		mWvDescription.setBackgroundColor(0);
		mWvBenefits.loadDataWithBaseURL("", mProductTips, "text/html", "UTF-8", "");
		mWvBenefits.setBackgroundColor(0);

		// -------------------------------------------------------//
		// start loading image using UNIL
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

		// The image is read from the AlnoLia folder on external storage, keyed by the _main_icon_name
		// column.
		imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/" + mMainIconName, mIvProductImage, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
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
				try {
					// A load can fail after the fragment is detached, when getActivity() returns
					// null; the catch keeps that failure inside this callback.
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			}
		});

	}

	private void mCreateOption() {
		// An empty URI shows the launcher icon; RGB_565 uses 2 bytes per pixel instead of
		// ARGB_8888's 4, so a 1000x1000 image takes about 2 MB instead of 4 MB; decoding
		// downsamples by whole-number factors; the image fades in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher).resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
	}
	
	//The main Methods for setOnClick Listener
	@Override
	public void onClick(View v) {
		//The EventHandler for Description Button
		if (v == mIvDescription) {
			// Restyle only when another tab exists; otherwise description keeps the style set in
			// onActivityCreated.
			if(mProductIngredients.length() != 0 || mProductTips.length() != 0){
				//Logic
				mIvHowToUse.setBackgroundResource(R.drawable.custom_button_for_environ);
				mIvDescription.setBackgroundResource(R.drawable.border_btn_environ);
				mIvBenefit.setBackgroundResource(R.drawable.custom_button_for_environ);

				//scroll view
				mScrollHowToUsed.setVisibility(View.GONE);
				mScrollDescription.setVisibility(View.VISIBLE);
				mScrollBenefits.setVisibility(View.GONE);

				//WebView
				mWvHowToUse.setVisibility(View.GONE);
				mWvDescription.setVisibility(View.VISIBLE);
				mWvBenefits.setVisibility(View.GONE);
				//Logic ENd
			}
		}
		//The EventHandler for How Using Button
		else if(v== mIvHowToUse){
			//Logic Start
			mIvHowToUse.setBackgroundResource(R.drawable.border_btn_environ);
			mIvDescription.setBackgroundResource(R.drawable.custom_button_for_environ);
			mIvBenefit.setBackgroundResource(R.drawable.custom_button_for_environ);

			//scroll view
			mScrollHowToUsed.setVisibility(View.VISIBLE);
			mScrollDescription.setVisibility(View.GONE);
			mScrollBenefits.setVisibility(View.GONE);

			//WebView
			mWvHowToUse.setVisibility(View.VISIBLE);
			mWvDescription.setVisibility(View.GONE);
			mWvBenefits.setVisibility(View.GONE);
			//Logic End
		}
		else if(v== mIvBenefit){
			//Logics
			mIvHowToUse.setBackgroundResource(R.drawable.custom_button_for_environ);
			mIvDescription.setBackgroundResource(R.drawable.custom_button_for_environ);
			mIvBenefit.setBackgroundResource(R.drawable.border_btn_environ);

			//scroll view
			mScrollHowToUsed.setVisibility(View.GONE);
			mScrollDescription.setVisibility(View.GONE);
			mScrollBenefits.setVisibility(View.VISIBLE);

			//WebView
			mWvHowToUse.setVisibility(View.GONE);
			mWvDescription.setVisibility(View.GONE);
			mWvBenefits.setVisibility(View.VISIBLE);
			//Logic Ends
		}
		else if (v == mIvBack) {
			//Passing the values back to close this Fragment and open the main Environ Product Fragment
			Bundle data=new Bundle();

			// Position and selected option are handed back so EnvironProductFragment can reopen at
			// the same place; these keys must match what that fragment reads.
			data.putInt("pos", position);
			data.putString("option", mSelected);
			Fragment mFragment=new EnvironProductFragment();
			mFragment.setArguments(data);
			FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
			mTransaction.setCustomAnimations(R.drawable.slide_in_left, R.drawable.slide_out_right);
			// Replacing, not adding, leaves a single fragment in the container.
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
		}
	}

	/**
	 * Gets the data from the Environ Products table.
	 * Query : Give the details based on the Title Id provided at the time of the running the Fragment.
	 */
	public void getDataFromDb() {
		try {
			mDb = mDbHelper.getWritableDatabase();
			Log.e("MMMMMMM", " product title id : " + mProductTitleId);
			// The id is bound as a parameter rather than concatenated into the SQL.
			Cursor mCursor = mDb.rawQuery("SELECT * FROM ENVIRON_PRODUCT" + " where _product_title_id=?", new String[] { String.valueOf(mProductTitleId) });
			int result = mCursor.getCount();
			if (result > 0) {
				// The cursor starts before the first row, so it must be moved before the do block
				// reads a row.
				mCursor.moveToFirst();

				do {
					Log.e("MMMMMMM", "Environ product descr : " + mCursor.getString(mCursor.getColumnIndex("_product_description")));
					Log.e("MMMMMMM", " product ingred : " + mCursor.getString(mCursor.getColumnIndex("_how_to_use")));
					Log.e("MMMMMMM", " product tips : " + mCursor.getString(mCursor.getColumnIndex("_main_icon_name")));

					// Each matching row overwrites these fields, so when several rows share the
					// title id, the last row's values are kept.
					mProductDesc = mCursor.getString(mCursor.getColumnIndex("_product_description"));
					mProductIngredients = mCursor.getString(mCursor.getColumnIndex("_how_to_use"));
					mProductTips = mCursor.getString(mCursor.getColumnIndex("_benefits"));
					mMainIconName = mCursor.getString(mCursor.getColumnIndex("_main_icon_name"));

				} while (mCursor.moveToNext());
			}
			// Closing the cursor and database here means each call opens a fresh connection.
			mCursor.close();
			mDb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
