/*
 * Fills a Revivre product page from its fragment arguments and the local database. The title from
 * the arguments is replaced by the stored one when a row for "product_id" is found, the
 * description HTML goes into a WebView, and the image is loaded from the app's folder on external
 * storage. The list page it came from, "CurrentPosition", is kept so that Back can rebuild
 * ReviverProductFragment on that page. Views are looked up in onActivityCreated, after
 * onCreateView has inflated mView.
 */
package com.alnolia.reviverscreen;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolia.R;
import com.alnolia.database.DataBaseHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows one Revivre product: its title, its description and its image, read from REVIVRE_PRODUCT
 * for the product id passed in the arguments.
 */
public class RevivreProductDetailFragment extends Fragment implements View.OnClickListener {

	private View mView;
	TextView mTvProductTitle;
	WebView mWvDescription;
	ImageView mIvProductImage;
	RelativeLayout mIvBack;
	int position;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.revivre_prod_det_frag, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mTvProductTitle = (TextView) mView.findViewById(R.id.xTvProductTitle);
		mWvDescription = (WebView) mView.findViewById(R.id.xWvDescription);
		mIvProductImage = (ImageView) mView.findViewById(R.id.xIvImage);
		mIvBack = (RelativeLayout) mView.findViewById(R.id.xIvBack);
		mIvBack.setOnClickListener(this);

		Bundle arguments = getArguments();
		// getArguments is null for a fragment created without arguments, so whoever opens this
		// page must set them.
		position = arguments.getInt("CurrentPosition");
		mTvProductTitle.setText(arguments.getString("product_name"));

		String description = "", imageName = "";
		Cursor c = new DataBaseHelper(getActivity()).sGetRevivreProdDetailsById(arguments.getString("product_id"));
		// When no row matches, description and imageName keep their initial values and the title
		// from the arguments remains.
		if (c.moveToFirst()) {
			mTvProductTitle.setText(c.getString(c.getColumnIndex("_product_title_name")));
			description = c.getString(c.getColumnIndex("_product_description"));
			imageName = c.getString(c.getColumnIndex("_product_image_name"));
		}
		// The cursor is closed as soon as the three columns are copied out, before any view uses
		// them.
		c.close();
		mWvDescription.loadDataWithBaseURL("", description, "text/html", "UTF-8", "");
		// 0 is Color.TRANSPARENT, so the layout behind shows through the description.
		mWvDescription.setBackgroundColor(0);

		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/" + imageName,
				mIvProductImage, new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher).build());
	}

	@Override
	public void onClick(View v) {
		if (v == mIvBack) {
			// Back rebuilds the product list on the page the product was opened from.
			Bundle data = new Bundle();
			// The page index is passed on under the key "pos".
			data.putInt("pos", position);
			Fragment mFragment = new ReviverProductFragment();
			mFragment.setArguments(data);
			FragmentTransaction mTransaction = getFragmentManager().beginTransaction();
			mTransaction.setCustomAnimations(R.drawable.slide_in_left, R.drawable.slide_out_right);
			mTransaction.replace(R.id.xLinLayFragment, mFragment);
			mTransaction.commit();
		}
	}
}
