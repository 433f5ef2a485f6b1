/*
 * Shows the product catalogue for one of two categories, picked by tab: category 1 ("Personal
 * Care") or category 2 ("Professional Treatment"). getDataFromDb reads the sub-category image
 * names from ENVIRON_SUB_CATEGORY. For each sub-category it then reads product titles and ids from
 * ENVIRON_PRODUCT, giving three lists that share the same index. ImagePagerAdapter turns each
 * index into a pager page holding the image and a ListAdapter of that sub-category's titles, and
 * tapping a title swaps in EnvironProductsDetailsFragment. The shown tab is also kept in the
 * static StaticUtils.FRAGMENT_ENVIRON_PRODUCT_INDEX, which onClick checks so that tapping the tab
 * already shown reloads nothing.
 */
package com.alnolia.environscreen;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolia.AppConstant.FragmentIndex;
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

/*
 * Displays all Specific Category Images
 */
public class EnvironProductFragment extends Fragment implements View.OnClickListener {
	LinearLayout mLinLayPersonalCare, mLinLayProfessionalTreat;
	TextView mTvPersonalCare, mTvProfessionalTreat;
	ImagePagerAdapter mImageAdapter;
	private DisplayImageOptions options;
	ViewPager mViewPager;
	private View mView;
	Bundle arguments;
	/**
	 * mListAdapter is reassigned each time a page is built, so it refers to the list adapter of
	 * the most recently instantiated page.
	 */
	DataBaseHelper mDbHelper;ListAdapter mListAdapter;
	/**
	 * mSubCategoryImage is filled in step with mSubCatId, mProductTitles and mProductTitleId.
	 * mProduct_title and mProductId are made anew for each sub-category and then stored whole.
	 */
	ArrayList<String> mSubCategoryImage, mProduct_title, mProductName,
			mProductId;
	ArrayList<Integer> mSubCatId;
	/**
	 * Each element is an ArrayList<String> for one sub-category, at the same index as its image;
	 * the pager adapter casts elements back to that type.
	 */
	ArrayList<Object> mProductTitles,mProductTitleId;
	SQLiteDatabase mDb;

	/**
	 * Page to open after a load; it comes from the "pos" argument and returns to 0 on a tab
	 * switch.
	 */
	int pos = 0;
	/**
	 * Label of the shown tab, passed on as "Selected" when a product is opened.
	 */
	String isSelected = "Personal Care",mSelectedOption="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.environ_product_screen, container,
				false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mViewPager = (ViewPager) mView.findViewById(R.id.pager);
		mLinLayPersonalCare = (LinearLayout) mView
				.findViewById(R.id.xLinLayPersonalCare);
		mLinLayProfessionalTreat = (LinearLayout) mView
				.findViewById(R.id.xLinLayProfessionalTreat);
		mTvPersonalCare = (TextView) mView.findViewById(R.id.xTvPersonalCare);
		mTvProfessionalTreat = (TextView) mView
				.findViewById(R.id.xTvProfessionalTreat);
		mTvPersonalCare.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mTvProfessionalTreat.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mLinLayPersonalCare.setOnClickListener(this);
		mLinLayProfessionalTreat.setOnClickListener(this);
		mLinLayPersonalCare.setBackgroundColor(Color.parseColor("#695C49"));
		mTvPersonalCare.setTextColor(Color.parseColor("#ffffff"));
		// Database initilisation
		mDbHelper = new DataBaseHelper(getActivity());
		mProductName=new ArrayList<String>();
		mSubCategoryImage = new ArrayList<String>();
		mProductTitles=new ArrayList<Object>();
		mProductTitleId=new ArrayList<Object>();
		mSubCatId = new ArrayList<Integer>();
	
		// With no arguments, getArguments returns null and the caught exception leaves pos at 0
		// and isSelected at "Personal Care".
		try {
			arguments = getArguments();
			pos = arguments.getInt("pos"); // set by position
			isSelected = arguments.getString("option");

		} catch (Exception e) {
		}
		// The option is matched case-insensitively and then rewritten to the exact label, because
		// isSelected is passed on later. A value matching neither label runs no query and leaves
		// the pager as it is.
		if (isSelected.equalsIgnoreCase("Personal Care")) {
			isSelected = "Personal Care";
			StaticUtils.FRAGMENT_ENVIRON_PRODUCT_INDEX = FragmentIndex.ENVIRON_PERSONAL_CARE;
			mLinLayPersonalCare.setBackgroundColor(Color.parseColor("#695C49"));
			mTvPersonalCare.setTextColor(Color.parseColor("#ffffff"));
			mTvProfessionalTreat.setTextColor(Color.parseColor("#908879"));
			mLinLayProfessionalTreat
					.setBackgroundResource(R.drawable.environ_rectangle_border);
			getDataFromDb(1);
		} else if (isSelected.equalsIgnoreCase("Professional Treatment")) {
			isSelected = "Professional Treatment";
			StaticUtils.FRAGMENT_ENVIRON_PRODUCT_INDEX = FragmentIndex.ENVIRON_PROFESSIONAL_TREAT;
			mLinLayProfessionalTreat.setBackgroundColor(Color
					.parseColor("#695C49"));
			mTvProfessionalTreat.setTextColor(Color.parseColor("#ffffff"));
			mTvPersonalCare.setTextColor(Color.parseColor("#908879"));
			mLinLayPersonalCare
					.setBackgroundResource(R.drawable.environ_rectangle_border);
			getDataFromDb(2);
		}

	}

	// ================On Click
	// Action==========================================================
	@Override
	public void onClick(View v) {
		// Each branch repeats the onActivityCreated steps for its tab; the static-index guard
		// means only a real switch reloads, and pos goes back to 0 so the new category opens on
		// its first page.
		if (v == mLinLayPersonalCare) {
			if (StaticUtils.FRAGMENT_ENVIRON_PRODUCT_INDEX != FragmentIndex.ENVIRON_PERSONAL_CARE) {
				isSelected = "Personal Care";
				StaticUtils.FRAGMENT_ENVIRON_PRODUCT_INDEX = FragmentIndex.ENVIRON_PERSONAL_CARE;
				pos = 0;
				mLinLayPersonalCare
						.setBackgroundColor(Color.parseColor("#695C49"));
				mTvPersonalCare.setTextColor(Color.parseColor("#ffffff"));
				mTvProfessionalTreat.setTextColor(Color.parseColor("#908879"));
				mLinLayProfessionalTreat
						.setBackgroundResource(R.drawable.environ_rectangle_border);
				getDataFromDb(1);
			}
		} else if (v == mLinLayProfessionalTreat) {
			if (StaticUtils.FRAGMENT_ENVIRON_PRODUCT_INDEX != FragmentIndex.ENVIRON_PROFESSIONAL_TREAT) {
				isSelected = "Professional Treatment";
				StaticUtils.FRAGMENT_ENVIRON_PRODUCT_INDEX = FragmentIndex.ENVIRON_PROFESSIONAL_TREAT;
				pos = 0;
				mLinLayProfessionalTreat.setBackgroundColor(Color
						.parseColor("#695C49"));
				mTvProfessionalTreat.setTextColor(Color.parseColor("#ffffff"));
				mTvPersonalCare.setTextColor(Color.parseColor("#908879"));
				mLinLayPersonalCare
						.setBackgroundResource(R.drawable.environ_rectangle_border);
				getDataFromDb(2);
			}

		}

	}

	// ============Getting Data From
	// Database===========================================================
	public void getDataFromDb(int catId) {

		// The arrow listeners are set again on every load, replacing the earlier ones; they read
		// the list fields at click time.
		final ImageView mArrowPrev = (ImageView) mView
				.findViewById(R.id.xArrowPrev);
		final ImageView mArrowNxt = (ImageView) mView
				.findViewById(R.id.xArrowNxt);

		mArrowPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos1 = mViewPager.getCurrentItem();
				Log.e("pos1", (pos1 - 1) + "");

				// Only reaching page 0 changes arrows here; other moves are handled by
				// onPageSelected once the pager reports the new page. Example: on page 1, pos1 - 1
				// is 0, so the previous arrow hides.
				if ((pos1 - 1) == 0) {
					mArrowPrev.setVisibility(View.GONE);
					mArrowNxt.setVisibility(View.VISIBLE);
				}
				// A fresh adapter over the same lists is set before moving; the true flag makes
				// the pager scroll smoothly to the neighbouring page.
				mImageAdapter = new ImagePagerAdapter(mSubCategoryImage,
						mProductTitles, mProductTitleId);
				mViewPager.setAdapter(mImageAdapter);
				mViewPager.setCurrentItem(pos1 - 1, true);

			}
		});
		mArrowNxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pos2 = mViewPager.getCurrentItem();
				Log.e("pos------", pos2 + "1");
				mImageAdapter = new ImagePagerAdapter(mSubCategoryImage,
						mProductTitles, mProductTitleId);
				mViewPager.setAdapter(mImageAdapter);
				// Arrow visibility for the new page is set by onPageSelected, not here.
				mViewPager.setCurrentItem(pos2 + 1, true);

			}
		});
		mArrowPrev.setVisibility(View.GONE);
		mArrowNxt.setVisibility(View.VISIBLE);
		// options must be built before any page is instantiated, since instantiateItem hands it to
		// displayImage.
		mCreateOption();
		// Passing a list to its own removeAll empties it. The current adapter holds these same
		// list objects, so it sees them change here until a new adapter is set below.
		mSubCategoryImage.removeAll(mSubCategoryImage);
		mSubCatId.removeAll(mSubCatId);
		mProductTitles.removeAll(mProductTitles);
		mProductTitleId.removeAll(mProductTitleId);
		mDb = mDbHelper.getWritableDatabase();
		// GET SUBCATEGORY IMAGE FROM DATABASE..
		Cursor cursor = mDb
				.rawQuery(
						"SELECT * FROM ENVIRON_SUB_CATEGORY where _main_category_id="
								+ catId, null);
		// Rows are added in cursor order, so index i of mSubCategoryImage and mSubCatId describe
		// the same row.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				mSubCategoryImage.add(cursor.getString(cursor
						.getColumnIndex("_sub_category_image_name")));
				mSubCatId.add(cursor.getInt(cursor
						.getColumnIndex("_sub_category_id")));
			} while (cursor.moveToNext()); // END
		}
		cursor.close();

		// GET PRODUCT NAME FROM DATABASE IN EASCH TABLE...
		for (int i = 0; i < mSubCatId.size(); i++) {
			Cursor productCursor = mDb.rawQuery(
					"SELECT * FROM ENVIRON_PRODUCT where _sub_category_id="
							+ String.valueOf(mSubCatId.get(i)), null);

			if (productCursor.getCount() > 0) {
				productCursor.moveToFirst();
				mProduct_title = new ArrayList<String>();
				mProductId = new ArrayList<String>();
				do {
					mProduct_title
							.add(productCursor.getString(productCursor
									.getColumnIndex("_product_title_name")));
					mProductId.add(productCursor.getString(productCursor
							.getColumnIndex("_product_title_id")));
				} while (productCursor.moveToNext());
				mProductTitles.add(mProduct_title);
				mProductTitleId.add(mProductId);
			} else {
				// A sub-category with no products still gets one-element lists holding "", which
				// keeps the lists aligned with the images; its page shows one blank row.
				mProduct_title = new ArrayList<String>();
				mProductId = new ArrayList<String>();
				mProduct_title.add("");
				mProductId.add("");
				mProductTitles.add(mProduct_title);
				mProductTitleId.add(mProductId);

			}
			productCursor.close();
		}
		mDb.close();

		// Sets the arrows for the starting page. Example: with 4 images and pos 3, 3 equals size -
		// 1, so only the previous arrow shows; with pos 1 both show.
		if (pos == 0) {
			mArrowPrev.setVisibility(View.GONE);
			// With one page or none there is no next page.
			mArrowNxt.setVisibility(mSubCategoryImage.size() > 1 ? View.VISIBLE : View.GONE);
		} else if (pos == mSubCategoryImage.size() - 1) {
			mArrowPrev.setVisibility(View.VISIBLE);
			mArrowNxt.setVisibility(View.GONE);
		} else {
			mArrowPrev.setVisibility(View.VISIBLE);
			mArrowNxt.setVisibility(View.VISIBLE);
		}
		// Both branches install an adapter; when no rows came back its count is 0, the pager shows
		// nothing and a toast reports it.
		if (mSubCategoryImage.size() > 0) {
			mImageAdapter = new ImagePagerAdapter(mSubCategoryImage,
					mProductTitles, mProductTitleId);
			mViewPager.setAdapter(mImageAdapter);
			mViewPager.setCurrentItem(pos);
		} else {
			mImageAdapter = new ImagePagerAdapter(mSubCategoryImage,
					mProductTitles, mProductTitleId);
			mViewPager.setAdapter(mImageAdapter);
			mViewPager.setCurrentItem(pos);
			Toast.makeText(getActivity(), "No image.", Toast.LENGTH_LONG)
					.show();

		}
		// Keeps the arrows in line after swipes and arrow taps: page 0 hides previous, the last
		// page hides next, any other page shows both.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				Log.e("MMMMMM", "selected Page >>> " + arg0);
				if (arg0 == 0) {
					mArrowPrev.setVisibility(View.GONE);
					mArrowNxt.setVisibility(View.VISIBLE);
				} else if (arg0 == mSubCategoryImage.size() - 1) {
					mArrowPrev.setVisibility(View.VISIBLE);
					mArrowNxt.setVisibility(View.GONE);
				} else {
					mArrowPrev.setVisibility(View.VISIBLE);
					mArrowNxt.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});

	}

	// IMAGE ADAPTER SETTING ..
	static class ViewHolder {
		ImageView mIvImage;
		TextView mCurrentNoOfPgae, mTotalNoOfPage;
		ProgressBar mPbar;
		ListView mList;
	}

	/**
	 * Builds one page per image name: page i shows image i plus the titles in mProduct_name.get(i)
	 * and the ids in mProduct_title_id.get(i). The constructor stores the caller's lists, not
	 * copies.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private ArrayList<String> images,mProduct_titieId;
		ArrayList<Object> mProduct_name,mProduct_title_id;
		private LayoutInflater inflater;
		private ArrayList<String> mProductName;
		ImagePagerAdapter(ArrayList<String> images,
				ArrayList<Object> mProduct_name,
				ArrayList<Object> productTitleId) {
			this.images = images;
			this.mProduct_name = mProduct_name;
			this.mProduct_title_id=productTitleId;
			inflater = getActivity().getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page object is the root view returned by instantiateItem; its bitmap is recycled
			// to release memory before the view leaves the pager.
			View rootView = (View) object;
			ImageView imageView = (ImageView) rootView
					.findViewById(R.id.xIvImage);
			BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
			if (drawable != null) {
				Bitmap bitmap = drawable.getBitmap();
				if (bitmap != null) {
					bitmap.recycle();
				}
			}

			((ViewPager) container).removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {

			// The shared ImageLoader is initialised with the default configuration each time a
			// page is built, before displayImage uses it.
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));

			final ViewHolder mHolder = new ViewHolder();
			View imageLayout = inflater.inflate(R.layout.view_pager_adapter,
					view, false);
			mHolder.mIvImage = (ImageView) imageLayout
					.findViewById(R.id.xIvImage);
			mHolder.mList = (ListView) imageLayout.findViewById(R.id.list);
			mHolder.mPbar = (ProgressBar) imageLayout
					.findViewById(R.id.xViewPagerProgressBar);
			Log.e("IMG>>>>>>>>", "Environ : image url : " + images.get(position));
			// Images are read from the AlnoLia folder on external storage, using the file name
			// stored in the database.
			imageLoader.displayImage(
					"file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/"
							+ images.get(position), mHolder.mIvImage,
					options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							mHolder.mPbar.setVisibility(ProgressBar.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {
							String message = null;
							// A reason type not listed leaves message null.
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

							// An error while showing the toast is printed instead of being raised
							// inside the loader callback.
							try {

								Toast.makeText(getActivity(), message,
										Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}

							mHolder.mPbar.setVisibility(ProgressBar.GONE);

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							mHolder.mPbar.setVisibility(ProgressBar.GONE);
							// The long-click listener returns false, so a long press is not
							// consumed.
							mHolder.mIvImage
									.setOnLongClickListener(new View.OnLongClickListener() {
										@Override
										public boolean onLongClick(View v) {
											return false;
										}
									});
						}
					});

			((ViewPager) view).addView(imageLayout, 0);

			/** All product display in listview...*/
			mProductName=new ArrayList<String>();
			// The element at this position replaces the list created just above; the cast relies
			// on each element being an ArrayList<String>.
			mProductName=(ArrayList<String>) mProduct_name.get(position);
			
			mProduct_titieId=new ArrayList<String>();
			mProduct_titieId=(ArrayList<String>) mProduct_title_id.get(position);
			Log.e("ENV>>>>>>>",
					"Environ Product title name : " + mProduct_name.get(position));
			Log.e("ENV>>>>>>>",
					"Environ Product title name : " + mProduct_title_id.get(position));
			// Each page gets its own ListAdapter bound to its titles and matching ids.
			mListAdapter=new ListAdapter(getActivity(),mProductName,mProduct_titieId, getActivity().getLayoutInflater());
			mHolder.mList.setAdapter(mListAdapter);
		
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the key, so a page matches when view and
			// key are equal.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no adapter state, and restoreState ignores whatever it is
			// given.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	// =========Creating Option============================================
	private void mCreateOption() {
		// Shows the launcher icon for an empty URI, clears the view before loading and caches on
		// disc. It decodes with IN_SAMPLE_INT sampling into RGB_565 (2 bytes per pixel) and fades
		// the image in over 300 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.resetViewBeforeLoading()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	/**
	 * Lists the product titles of one page; as the click listener for every row's text view, it
	 * opens the details screen.
	 */
	public class ListAdapter extends BaseAdapter implements
			View.OnClickListener {

		private ArrayList<String> mProductName,mProductTitleId;
		private LayoutInflater mInflater;
		ViewHolder mHolder;

		public ListAdapter(Context context, ArrayList<String> productName, ArrayList<String> productTitleId,
				LayoutInflater mLayoutInflater) {
			this.mProductName = productName;
			this.mInflater = mLayoutInflater;
			this.mProductTitleId=productTitleId;
		}

		@Override
		public int getCount() {
			// Rows are found by the position tag set in getView, so getItem and getItemId return
			// only fixed values.
			Log.e("size", mProductName.size() + "");
			return mProductName.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A row is inflated once with its holder kept as a tag; a recycled row reuses that
			// holder and only its text and tag change.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.jane_list_item_row,
						null);
				// This ViewHolder is the inner ListAdapter class with mTvText, not the static page
				// holder of the same name.
				mHolder = new ViewHolder();
				mHolder.mTvText = (TextView) convertView
						.findViewById(R.id.xTvText);
				mHolder.mTvText.setOnClickListener(this);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			mHolder.mTvText.setText(mProductName.get(position));
			// The row position is stored on the view so the one shared onClick can find the
			// matching name and id.
			mHolder.mTvText.setTag(position);
			mHolder.mTvText.setSelected(true);
			return convertView;

		}

		public class ViewHolder {
			TextView mTvText;
		}

		@Override
		public void onClick(View v) {

			// Builds a bundle and replaces the xLinLayFragment container with the details
			// fragment, sliding it in. Example: tapping row 0 on page 2 sends that page's first
			// title and id, CurrentPosition 2 and the tab label.
			if (v.getId() == R.id.xTvText) {

				int id = (Integer) v.getTag();
				Bundle data = new Bundle();
				data.putString("ProductTitleName", mProductName.get(id));
				data.putString("ProductTitleId", mProductTitleId.get(id));
				data.putInt("CurrentPosition", mViewPager.getCurrentItem());
				data.putString("Selected", isSelected);
				Fragment mFragment = new EnvironProductsDetailsFragment();
				mFragment.setArguments(data);
				FragmentTransaction mTransaction = getFragmentManager()
						.beginTransaction();
				mTransaction.setCustomAnimations(R.drawable.slide_in_right,
						R.drawable.slide_out_left);
				mTransaction.replace(R.id.xLinLayFragment, mFragment);
				mTransaction.commit();
			}

		}
	}
}
