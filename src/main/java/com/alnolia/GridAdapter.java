/*
 * Binds a grid of cells, each showing a title and an image loaded from a local folder on external
 * storage, using display options supplied by the caller. The caller passes parallel icon-name and
 * title lists, and the cell count comes from the icon list. Each title view gets this adapter as
 * its click listener.
 */
package com.alnolia;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter implements View.OnClickListener
{

	/**
	 * Reassigned on every getView call, so it always refers to the cell bound most recently.
	 */
	ViewHolder mHolder;
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<String> mIconName;
	private ArrayList<String> mTitleName;
	/**
	 * Shared by every cell; they come from the caller's configuration.
	 */
	private DisplayImageOptions mOptions;

	public GridAdapter(Context mcontext, ArrayList<String> iconName, ArrayList<String> titleName, LayoutInflater mLayoutInflater, DisplayImageOptions options)
	{

		mIconName = iconName;
		mContext = mcontext;
		mInflater = mLayoutInflater;
		mTitleName = titleName;
		this.mOptions = options;
	}

	@Override
	public int getCount()
	{
		Log.e("size", mIconName.size() + "");
		// The count comes from the icon list, but getView also reads mTitleName at the same
		// position, so the title list must be at least as long.
		return mIconName.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		if (convertView == null)
		{
			// A new cell is inflated and its views are cached in a holder tag; recycled cells
			// reuse that holder.
			convertView = mInflater.inflate(R.layout.jane_shades_grid_item, null);
			mHolder = new ViewHolder();

			mHolder.mTvTitle = (TextView) convertView.findViewById(R.id.xTvIconName);
			mHolder.mImage = (ImageView) convertView.findViewById(R.id.image_View);
			mHolder.mPbLoader = (ProgressBar) convertView.findViewById(R.id.xPbLoader);

			// Set only when a cell is created; recycled cells keep the listener.
			mHolder.mTvTitle.setOnClickListener(this);
			convertView.setTag(mHolder);

		} else
		{
			mHolder = (ViewHolder) convertView.getTag();

		}

		ImageLoader imageLoader = ImageLoader.getInstance();
		// ImageLoader needs a configuration before displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/" + mIconName.get(position), mHolder.mImage, mOptions, new SimpleImageLoadingListener()
		{
			@Override
			public void onLoadingStarted(String imageUri, View view)
			{

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason)
			{
				// Stays null for any failure type not listed below.
				String message = null;
				switch (failReason.getType())
				{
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
				// Guarded so a toast failure inside the loader callback doesn't propagate.
				try
				{
					Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
			{

			}
		});

		mHolder.mTvTitle.setText(mTitleName.get(position));
		// Stores the current position on the title view; it is rewritten on every bind because
		// cells are recycled.
		mHolder.mTvTitle.setTag(position);

		return convertView;
	}

	public class ViewHolder
	{
		TextView mTvTitle;
		ImageView mImage;
		ProgressBar mPbLoader;
	}

	@Override
	public void onClick(View v)
	{

	}

}
