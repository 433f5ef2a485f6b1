/*
 * Shows a list of events read from the local SQLite table EVENT_TITLE, with each row showing a
 * title and an icon file loaded from external storage. onCreate builds the image display options,
 * fills parallel lists from the database, and then wraps those same list objects in the inner
 * adapter, so refilling them and notifying the adapter changes the rows. Tapping a row opens
 * EventImagesScreen for that row's id and title. The back view returns to HomeScreen, while the
 * hardware back key asks whether to exit instead.
 */
package com.alnolia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public class EventsActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Acts as the back button; onClick matches it by reference identity, not by view id.
	 */
	RelativeLayout mIvBack;
	/**
	 * A ListView, so a click position indexes straight into the parallel lists below.
	 */
	ListView mGridView;
	ImageAdapter mImageAdapter;
	DataBaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	/**
	 * Parallel lists: index i in each list describes the same row, because getEventDataFromDb adds
	 * to the id, name and icon lists in a single loop step.
	 */
	ArrayList<String> mEventTitleId;
	ArrayList<String> mEventTitleName;
	ArrayList<String> mEventIconName;
	ArrayList<String> mEventIconUrl;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events_screen);

		mIvBack = (RelativeLayout) findViewById(R.id.xIvBack);
		mIvBack.setOnClickListener(this);

		mGridView = (ListView) findViewById(R.id.grid_view);
		mGridView.setOnItemClickListener(this);

		mDbHelper = new DataBaseHelper(getApplicationContext());

		mEventTitleId = new ArrayList<String>();
		mEventTitleName = new ArrayList<String>();
		mEventIconName = new ArrayList<String>();
		mEventIconUrl = new ArrayList<String>();

		// Must run before the adapter draws any row, because getView reads the outer options
		// field.
		mCreateOption();

		getEventDataFromDb();

		// A freshly created activity has no adapter yet, so this branch wraps the lists in a new
		// one; otherwise the existing adapter is told its shared lists changed.
		if (mImageAdapter == null)
		{
			mImageAdapter = new ImageAdapter(this, mEventTitleId, mEventTitleName, mEventIconName, getLayoutInflater());
			mGridView.setAdapter(mImageAdapter);
		} else
		{
			mImageAdapter.notifyDataSetChanged();
			mGridView.invalidate();
		}

	}

	private void mCreateOption()
	{
		// Shows the launcher icon for an empty URI and clears a recycled view before loading so an
		// old bitmap isn't shown. Images are cached on disc, downsampled by a power of two,
		// decoded as RGB_565 (2 bytes per pixel instead of 4) and faded in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher).resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();

	}

	/**
	 * Declared after the method that assigns it; Java allows this for fields.
	 */
	private DisplayImageOptions options;

	public void getEventDataFromDb()
	{

		// Removing a list's own contents empties it, so calling this again rebuilds the rows
		// instead of appending duplicates.
		mEventTitleId.removeAll(mEventTitleId);
		mEventTitleName.removeAll(mEventTitleName);
		mEventIconName.removeAll(mEventIconName);
		mEventIconUrl.removeAll(mEventIconUrl);

		// The database is opened on every call and closed at the end, with the cursor closed
		// first.
		mDb = mDbHelper.getWritableDatabase();
		Cursor c = mDb.rawQuery("SELECT * FROM EVENT_TITLE", null);
		// An empty table leaves the lists empty, so the list shows zero rows. moveToFirst is
		// needed before the do-while reads the first row.
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			do
			{
				mEventTitleId.add(c.getString(c.getColumnIndex("_event_title_id")));
				mEventTitleName.add(c.getString(c.getColumnIndex("_event_title_name")));
				mEventIconName.add(c.getString(c.getColumnIndex("_event_icon_name")));

			} while (c.moveToNext());
		}
		c.close();
		mDb.close();
	}

	@Override
	public void onClick(View v)
	{
		if (v == mIvBack)
		{
			// Finishing after starting HomeScreen keeps this screen off the back stack; the slide
			// animations make the return look like moving left.
			Intent i = new Intent(getApplicationContext(), HomeScreen.class);
			startActivity(i);
			overridePendingTransition(R.drawable.slide_in_left, R.drawable.slide_out_right);
			finish();
		}
	}

	/**
	 * A non-static inner class, so getView can read the activity's options field.
	 */
	public class ImageAdapter extends BaseAdapter
	{
		/**
		 * Reassigned on every getView call, so it only holds the holder of the row bound most
		 * recently.
		 */
		ViewHolder mHolder;
		private Context mContext;
		private LayoutInflater mInflater;
		private ArrayList<String> mIconName;
		private ArrayList<String> mTitleId;
		private ArrayList<String> mTitleName;

		public ImageAdapter(Context mcontext, ArrayList<String> eventTitleId, ArrayList<String> eventTitleName, ArrayList<String> eventIconName, LayoutInflater mLayoutInflater)
		{

			mIconName = eventIconName;
			mTitleId = eventTitleId;
			mContext = mcontext;
			mInflater = mLayoutInflater;
			mTitleName = eventTitleName;
		}

		@Override
		public int getCount()
		{
			// Logs the id count but returns the icon count; the fill loop keeps the two the same
			// length.
			Log.e("size", mTitleId.size() + "");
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

			// A new row is inflated once and its child views are cached in a holder stored as the
			// tag. A recycled row reuses that holder and skips the findViewById lookups.
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.event_list_item_row, null);
				mHolder = new ViewHolder();

				mHolder.mTvTitle = (TextView) convertView.findViewById(R.id.xTvText);
				mHolder.mImage = (ImageView) convertView.findViewById(R.id.xIvBookimage);
				mHolder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.xPbLoader);

				convertView.setTag(mHolder);

			} else
			{
				mHolder = (ViewHolder) convertView.getTag();
			}

			// The loader callbacks run later, after mHolder may point at another row, so they
			// capture this final copy to update the right progress bar and image.
			final ViewHolder rowHolder = mHolder;
			ImageLoader imageLoader = ImageLoader.getInstance();
			// ImageLoader needs a configuration before displayImage.
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
			imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/" + mIconName.get(position), mHolder.mImage, options, new SimpleImageLoadingListener()
			{
				@Override
				public void onLoadingStarted(String imageUri, View view)
				{
					rowHolder.mProgressBar.setVisibility(View.VISIBLE);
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
					rowHolder.mProgressBar.setVisibility(View.GONE);
					// Hides the spinner and falls back to the launcher icon so a failed row isn't
					// left blank.
					rowHolder.mImage.setImageResource(R.drawable.ic_launcher);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
				{
					rowHolder.mProgressBar.setVisibility(View.GONE);

				}
			});

			mHolder.mTvTitle.setText(mTitleName.get(position));
			// Stores the current position on the recycled views; it is rewritten on every bind.
			mHolder.mTvTitle.setTag(position);
			mHolder.mImage.setTag(position);

			return convertView;
		}

		/**
		 * Caches one row's child views so recycled rows skip the lookups.
		 */
		public class ViewHolder
		{
			TextView mTvTitle;
			ImageView mImage;
			ProgressBar mProgressBar;

		}

	}

	// Override this method to catch 'Back' button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retValue;
		// Returning true consumes the back key, so the activity closes only through the dialog's
		// Yes button.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog("Are you sure want to exit the app ?");
			retValue = true;
		} else
		{
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}

	/*---------------------------------- method to show alert dialog when user press back button -----------------*/
	public void showExitDialog(String text)
	{
		// Display Alert when user press Back button
		final Dialog mDialog = new Dialog(this);
		// Must be called before setContentView, or the window feature can't be applied.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent background lets the layout's own shape show without the default dialog
		// frame.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialog.setContentView(R.layout.exit_dialog);
		mDialog.show();
		// The buttons and message are looked up in the dialog's window, not the activity, because
		// they belong to exit_dialog.
		Window window = mDialog.getWindow();

		TextView mBtnYes = (TextView) window.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				// Closes the dialog first, then finishes this activity.
				finish();
			}
		});
		TextView mBtnNo = (TextView) window.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
			}
		});
		TextView tv = (TextView) window.findViewById(R.id.xTvAlertMessage);
		tv.setText(text);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The clicked position indexes the same parallel lists the adapter draws from, so the
		// extras match the tapped row.
		Intent images = new Intent(this, EventImagesScreen.class);
		images.putExtra("img_title_id", mEventTitleId.get(position));
		images.putExtra("title", mEventTitleName.get(position));
		startActivity(images);
		overridePendingTransition(R.drawable.slide_in_right, R.drawable.slide_out_left);
	}

}
