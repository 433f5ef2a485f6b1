/*
 * Shows one product's details: it reads the product row and its shade rows from the local
 * database, loads the HTML description, ingredients and tips into three web views, fills a grid
 * with the shades and loads the main image from external storage. onActivityCreated does all setup
 * in a fixed order. It binds the views, reads the arguments, builds the image options and then
 * reads the database, because the web views, the grid adapter and the image call all use fields
 * that mCreateOption and getDataFromDb fill. onClick switches between the shade grid and the
 * description scroll view. The back control replaces this fragment with the product list and hands
 * back the list position and selection this fragment was opened with.
 */
package com.alnolia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolia.database.DataBaseHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class JaneProductDetailsFragment extends Fragment implements
		View.OnClickListener {
	private DataBaseHelper mDbHelper;
	SQLiteDatabase mDb;
	RelativeLayout mIvBack;
	ImageView mIvProductImage;
	/**
	 * These two act as tabs: in onClick the selected one gets border_btn_jane and the other gets
	 * custom_btn_for_jane.
	 */
	TextView mIvShade, mIvDescription;
	GridAdapter mGridAdapter;
	/**
	 * getDataFromDb fills the last four from the product row; if several rows match the id, each
	 * loop pass overwrites them, so the last row's values are kept.
	 */
	String mProductTitleId, mProductTitlename, mSelected, mProductDesc,
			mProductIngredients, mProductTips, mMainIconName;
	/**
	 * Parallel lists: index i of each holds the icon file name and the title of the same shade
	 * row, in cursor order, and both are handed to the grid adapter.
	 */
	ArrayList<String> mShadesName, mShadesIcon;
	private DisplayImageOptions options;
	GridView mGrid;
	TextView mTvProductTitle;
	WebView mWvDescription, mWvIngredients, mWvTips;
	ScrollView mScrollDescription;

	public JaneProductDetailsFragment() {
	}

	Bundle mArguments;
	private View mView;
	/**
	 * Sent back under "pos", with mSelected under "option", when the back control is tapped.
	 */
	int position;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in mView because onActivityCreated looks up every child view
		// through it.
		mView = inflater.inflate(R.layout.jane_product_details_fragment,
				container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mIvProductImage = (ImageView) mView.findViewById(R.id.xIvImage);
		mIvShade = (TextView) mView.findViewById(R.id.xIvShades);
		mIvDescription = (TextView) mView
				.findViewById(R.id.xIvDescriptionNormal);
		mIvShade.setBackgroundResource(R.drawable.border_btn_environ);
		mIvDescription.setBackgroundResource(R.drawable.border_btn_environ);
		mTvProductTitle = (TextView) mView.findViewById(R.id.xTvProductTitle);
		mWvIngredients = (WebView) mView.findViewById(R.id.xWvIngridients);
		mWvTips = (WebView) mView.findViewById(R.id.xWvTips);
		mWvDescription = (WebView) mView.findViewById(R.id.xWvDescription);
		mScrollDescription = (ScrollView) mView
				.findViewById(R.id.xScrollDescription);
		mScrollDescription.setVisibility(View.GONE);
		mGrid = (GridView) mView.findViewById(R.id.grid_view);
		mIvBack = (RelativeLayout) mView.findViewById(R.id.xIvBack);
		mIvBack.setOnClickListener(this);
		mIvShade.setOnClickListener(this);
		mIvDescription.setOnClickListener(this);

		mIvShade.setBackgroundResource(R.drawable.border_btn_jane);
		mIvDescription.setBackgroundResource(R.drawable.custom_btn_for_jane);
		// The caller must have set arguments: a missing Bundle makes the next line throw.
		mArguments = getArguments();
		mProductTitleId = mArguments.getString("ProductTitleId");
		mProductTitlename = mArguments.getString("ProductTitleName");
		position = mArguments.getInt("CurrentPosition");
		mSelected = mArguments.getString("Selected");
		mTvProductTitle.setText(mProductTitlename);
		mTvProductTitle.setSelected(true);
		mDbHelper = new DataBaseHelper(getActivity());
		mShadesIcon = new ArrayList<String>();
		mShadesName = new ArrayList<String>();
		// Options must exist before the grid adapter and the image call below, since both take
		// them.
		mCreateOption();
		getDataFromDb();
		// Each HTML string is loaded directly rather than fetched from a URL; colour 0 is fully
		// transparent, so the layout behind each web view shows through.
		mWvDescription.loadDataWithBaseURL("", mProductDesc, "text/html",
				"UTF-8", "");
		mWvDescription.setBackgroundColor(0);
		mWvIngredients.loadDataWithBaseURL("", mProductIngredients,
				"text/html", "UTF-8", "");
		mWvIngredients.setBackgroundColor(0);
		mWvTips.loadDataWithBaseURL("", mProductTips, "text/html", "UTF-8", "");
		mWvTips.setBackgroundColor(0);
		// With shades, the grid starts visible and the description hidden. Without them, the shade
		// tab and grid are removed and the description is the only panel, which is why onClick
		// ignores description taps when the list is empty.
		if (mShadesIcon.size() > 0) {
			mIvShade.setVisibility(View.VISIBLE);
			mGrid.setVisibility(View.VISIBLE);
			mIvShade.setBackgroundResource(R.drawable.border_btn_jane);
			mIvDescription
					.setBackgroundResource(R.drawable.custom_btn_for_jane);
			mScrollDescription.setVisibility(View.GONE);
			// An adapter is created only the first time; if this instance already has one, it is
			// just told to refresh.
			if (mGridAdapter == null) {
				mGridAdapter = new GridAdapter(getActivity(), mShadesIcon,
						mShadesName, getActivity().getLayoutInflater(),
						options);
				mGrid.setAdapter(mGridAdapter);
			} else {
				mGridAdapter.notifyDataSetChanged();
				mGrid.invalidate();
			}
		} else {
			mIvShade.setVisibility(View.GONE);
			mGrid.setVisibility(View.GONE);
			mScrollDescription.setVisibility(View.VISIBLE);
			mIvDescription
					.setBackgroundResource(R.drawable.custom_btn_for_jane);
		}
		// The singleton loader is configured with the library defaults before displayImage is
		// called.
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		// The file name comes from the product row and is read from the AlnoLia folder on external
		// storage.
		imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/"
				+ mMainIconName, mIvProductImage, options,
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// Turns the failure type into a short message for the toast.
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
						// Any exception raised while showing the toast is printed instead of being
						// thrown out of the loader callback.
						try {
							Toast.makeText(getActivity(), message,
									Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {

					}
				});

	}

	/**
	 * Shared by the main image and the grid: a missing URI shows ic_launcher and the view is
	 * cleared before each load. Images are cached on disc, scaled down by an integer sample size,
	 * decoded as RGB_565 (2 bytes per pixel instead of 4) and faded in over 300 ms.
	 */
	private void mCreateOption() {
		options = new DisplayImageOptions.Builder()

				.showImageForEmptyUri(R.drawable.ic_launcher)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

	}

	@Override
	public void onClick(View v) {
		// The shade tab is highlighted and the grid is shown only when there are shades; the
		// description panel is always hidden here.
		if (v == mIvShade) {
			mIvShade.setBackgroundResource(R.drawable.border_btn_jane);
			mIvDescription
					.setBackgroundResource(R.drawable.custom_btn_for_jane);
			if (mShadesIcon.size() > 0) {
				mGrid.setVisibility(View.VISIBLE);
			} else {
				mGrid.setVisibility(View.GONE);
			}
			mScrollDescription.setVisibility(View.GONE);
		} else if (v == mIvDescription) {
			if (mShadesIcon.size() != 0) {
				mIvShade.setBackgroundResource(R.drawable.custom_btn_for_jane);
				mIvDescription.setBackgroundResource(R.drawable.border_btn_jane);
				mGrid.setVisibility(View.GONE);
				mScrollDescription.setVisibility(View.VISIBLE);
			}
		} else if (v == mIvBack) {
			// Back opens JaneProductFragment with the position and selection this fragment
			// received, and the new fragment slides in from the left.
			Bundle data = new Bundle();
			data.putInt("pos", position);
			data.putString("option", mSelected);
			Fragment mFragment = new JaneProductFragment();
			mFragment.setArguments(data);
			FragmentTransaction mTransaction = getFragmentManager()
					.beginTransaction();
			mTransaction.setCustomAnimations(R.drawable.slide_in_left,
					R.drawable.slide_out_right);
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
		}
	}

	/**
	 * Reloads the product text fields and both shade lists for mProductTitleId. It must run after
	 * the lists are created and before the web views and grid read them.
	 */
	public void getDataFromDb() {
		// Calling removeAll with the list itself empties it, so a repeat call doesn't append
		// duplicate shades.
		mShadesIcon.removeAll(mShadesIcon);
		mShadesName.removeAll(mShadesName);
		mDb = mDbHelper.getWritableDatabase();
		Cursor c = mDb.rawQuery("SELECT * FROM JANE_PRODUCT where "
				+ "_product_title_id=" + mProductTitleId, null);
		// An empty result leaves the four text fields unchanged, so they stay null on a first
		// call.
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				mProductDesc = c.getString(c.getColumnIndex("_product_details"));
				mProductIngredients = c.getString(c
						.getColumnIndex("_product_ingredients"));
				mProductTips = c
						.getString(c.getColumnIndex("_product_tips"));
				mMainIconName = c.getString(c.getColumnIndex("_main_icon_name"));
			} while (c.moveToNext());
		}
		c.close();
		c = mDb.rawQuery("SELECT * FROM JANE_SHADES where "
				+ "_product_title_id=" + mProductTitleId, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				mShadesIcon.add((c.getString(c.getColumnIndex("shade_icon_name"))));
				mShadesName.add((c.getString(c.getColumnIndex("_shade_title"))));
			} while (c.moveToNext());
		}
		c.close();
		mDb.close();
	}
}
