/*
 * Shows the images of one event in two linked views: a full-size ViewPager and a horizontal
 * thumbnail strip. Both are fed by the same list of file names, read from the database for the
 * thumb id passed in the intent. Each image loads from a file under the AlnoLia folder on external
 * storage through Universal Image Loader, using one shared set of display options. Selecting a
 * thumbnail rebuilds the pager adapter, jumps to that page, and moves the highlight from the old
 * thumbnail to the new one. onCreate builds the options and fills the list before it creates
 * either adapter.
 */
package com.alnolia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class EventImagesScreen extends Activity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener 
{
	/**
	 * Holds file names from the _event_image_name column. Both adapters store this same list
	 * object, not a copy.
	 */
	private ArrayList<String> mEventImageName;
	private DisplayImageOptions options;
	private ImagePagerAdapter mImageAdapter;
	private ImageView mBackBtn;
	ViewPager mViewPager;
	private TextView mEventTitle;
	private String mTitle,mTitleId;
	private HorizontalView gallery;
	private HorizontalImageAdapter mHorizontalAdapter;
	/**
	 * Gets one "0" per image, in step with mEventImageName. HorizontalImageAdapter accepts it as a
	 * parameter but does not store it.
	 */
	private ArrayList<String> mImage;
	/**
	 * Shared by onItemSelected and setSelectedPosition to hold whichever thumbnail child is being
	 * recoloured.
	 */
	View v;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_images);
		
		gallery = (HorizontalView) findViewById(R.id.gallery);
		gallery.setOnItemSelectedListener(this);
		gallery.setOnItemClickListener(this);
	    mEventImageName = new ArrayList<String>();
	    mImage = new ArrayList<String>();
		mViewPager = (ViewPager) findViewById(R.id.pager);
		
		mEventTitle = (TextView) findViewById(R.id.xEventName);
		mEventTitle.setSelected(true);
		
		Intent i = getIntent();
		
		// This id is passed to sGetAllImageByThumbId to select this event's images.
		mTitleId = i.getStringExtra("img_title_id");
		
		mTitle = i.getStringExtra("title");
		mEventTitle.setText(mTitle);
		
		mBackBtn = (ImageView) findViewById(R.id.xBtnBack);
		
		mBackBtn.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				finish();
				overridePendingTransition(R.drawable.slide_in_left, R.drawable.slide_out_right);
			}
		});
	
		// The options must exist before the adapters load anything, because every displayImage
		// call passes them.
		mCreateOption();
		mGetImageNamesFrmDB();
		
		// Both branches give the pager an adapter. With no images the pager gets an empty list,
		// and the thumbnail strip is left without an adapter.
		if(mEventImageName.size()>0)
		{
			   mImageAdapter = new ImagePagerAdapter(mEventImageName);
			   mViewPager.setAdapter(mImageAdapter);
			   
			   mHorizontalAdapter = new HorizontalImageAdapter(mEventImageName, mImage, getLayoutInflater());
			   gallery.setAdapter(mHorizontalAdapter);
		}else
		{
			   mImageAdapter = new ImagePagerAdapter(mEventImageName);
			   mViewPager.setAdapter(mImageAdapter);
			   
			   Toast.makeText(getApplicationContext(), "No image.",Toast.LENGTH_LONG).show();
		}
	}

	private void mGetImageNamesFrmDB()
	{
		if(mEventImageName!=null)
		{
			// Calling removeAll with the list itself empties it, so a repeated call does not
			// append duplicates.
			mEventImageName.removeAll(mEventImageName);
		}
		mImage.removeAll(mImage);
		
		DataBaseHelper mDb = DataBaseHelper.GET_DB_Instance(getApplicationContext());
		Cursor mCur = mDb.sGetAllImageByThumbId(mTitleId);
		
		// The count check keeps the do-while from reading an empty cursor. After moveToFirst, the
		// loop visits each row once and adds one name and one "0" per row.
		if(mCur.getCount()>0)
		{
			mCur.moveToFirst();
			
			do
			{
				mEventImageName.add(mCur.getString(mCur.getColumnIndex("_event_image_name")));
				mImage.add("0");
			}
			while (mCur.moveToNext());
		}
		mCur.close();
	}
	
	private void mCreateOption()
	{
		// Empty URIs show the launcher icon, and each view is cleared before a new load. Images
		// are downsampled by an integer factor and decoded as RGB_565, then faded in over 300 ms.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.cacheOnDisc()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean b;
		
		if((keyCode==KeyEvent.KEYCODE_BACK))
		 {
		
		 // Back behaves like the on-screen back button: it finishes with the same slide animation
		 // and consumes the key.
		 finish();
		 overridePendingTransition(R.drawable.slide_in_left, R.drawable.slide_out_right);
		 b = true;
		 }
		 else
		 {
		 b = super.onKeyDown(keyCode, event);
		 }

		return b;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// Each selection sets a fresh pager adapter over the same list and then jumps to the
		// selected index, so thumbnail i shows full-size image i.
		mImageAdapter = new ImagePagerAdapter(mEventImageName);
		mViewPager.setAdapter(mImageAdapter);
		mViewPager.setCurrentItem(position);		
		
		// Clear the highlight of the previously selected thumbnail
		try
		{
			// Only visible rows are children, so the child index is the adapter position minus the
			// first visible position; selectedPos 5 with first visible 3 gives child 2. If no
			// child sits at that index, including the -1 before the first selection, the exception
			// is caught and logged, and the new highlight below is still applied.
			v = gallery.getChildAt(mHorizontalAdapter.selectedPos - gallery.getFirstVisiblePosition());
			v.setBackgroundColor(Color.parseColor("#00000000"));
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		

		// This records the new position and highlights its thumbnail with the same index
		// arithmetic.
		mHorizontalAdapter.setSelectedPosition(position);
		
	}
	
	/**
	 * Builds one page per file name. Each page shows the image, a progress bar while it loads, and
	 * a page counter.
	 */
	private class ImagePagerAdapter extends PagerAdapter
	{

		private ArrayList<String> images;
		private LayoutInflater inflater;
		
		
		ImagePagerAdapter(ArrayList<String> images)
		{
			this.images = images;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			View rootView = (View) object;
			ImageView imageView = (ImageView) rootView.findViewById(R.id.xIvImage);
			// The cast assumes the loader put a BitmapDrawable into the view.
			BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
			
			if (drawable != null)
			{
				final Bitmap bitmap = drawable.getBitmap();
				
				if (bitmap != null)
				{
					// The bitmap's pixel memory is freed as the page leaves the pager, just before
					// its view is removed.
					bitmap.recycle();
				}
			}
			
			((ViewPager)container).removeView(rootView);
		}

		@Override
		public void finishUpdate(View container)
		{
			
		}

		@Override
		public int getCount()
		{
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position)
		{
			final ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));	
			
			final ViewHolder mHolder;
			
			 // attachToRoot is false because the layout is added to the pager by hand below, at
			 // index 0.
			 View imageLayout = inflater.inflate(R.layout.events_view_pager, view, false);	
			 
			 mHolder=new ViewHolder();
			 mHolder.mIvImage = (ImageView) imageLayout.findViewById(R.id.xIvImage);			
			 mHolder.mPbar= (ProgressBar) imageLayout.findViewById(R.id.xViewPagerProgressBar);
			 mHolder.mCurrentNoOfPgae=(TextView) imageLayout.findViewById(R.id.NoOfPage);
			 mHolder.mTotalNoOfPage=(TextView) imageLayout.findViewById(R.id.TotalNoOfPage);
			 mHolder.mRellay= (RelativeLayout) imageLayout.findViewById(R.id.Rellay);			 
			
			 
			 // The counter is 1-based: position 0 in a list of 4 shows "1" and "4".
			 mHolder.mCurrentNoOfPgae.setText(String.valueOf(position+1));
			 mHolder.mTotalNoOfPage.setText(String.valueOf(images.size()));
			 
			 // Images are loaded by stored file name from the AlnoLia folder on external
			 // storage.
			 imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/"+images.get(position),	mHolder.mIvImage,options,new SimpleImageLoadingListener()
			 {
				@Override
				public void onLoadingStarted(String imageUri, View view)
				{
					mHolder.mPbar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason)
				{
					// Fail types that match no case leave message null.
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
							default:
								break;
					      }
				  
					try
					{
						Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
					}catch(Exception e)
					{
						e.printStackTrace();
					}
						   
					mHolder.mPbar.setVisibility(View.GONE);
				}

				
				@Override
				public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage)
				{
					{
						mHolder.mPbar.setVisibility(View.GONE);
						mHolder.mIvImage.setOnLongClickListener(new View.OnLongClickListener() 
						{
							@Override
							public boolean onLongClick(View v) 
							{
								{
									return false;
								}
							}
						});
					}
				}
			});
			
			((ViewPager) view).addView(imageLayout, 0);
			// The returned layout is the page's key object; isViewFromObject matches it against
			// the page view by equality.
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view.equals(object);
		}

		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{
			
		}

		@Override
		public Parcelable saveState()
		{
			// Returning null saves no pager state, and restoreState does nothing with any state it
			// is given.
			return null;
		}

		@Override
		public void startUpdate(View container)
		{
			
		}
	}
	
	static class ViewHolder
	{
		ImageView mIvImage;
		ProgressBar mPbar;
		TextView mCurrentNoOfPgae;
		TextView mTotalNoOfPage;
		RelativeLayout mRellay;
	}	
	
	public class HorizontalImageAdapter extends BaseAdapter
	{
		/**
		 * -1 means no thumbnail is selected yet, so getView draws no highlight.
		 */
		private int selectedPos = -1;
		private ArrayList<String> plotsImages;
		Handler handler = new Handler();
		private LayoutInflater l_Inflater;
		private ViewHolder holder;
		 
		public HorizontalImageAdapter(ArrayList<String> plotsImages,ArrayList<String> image,LayoutInflater l_Inflater)
	    {
			this.plotsImages = plotsImages;
			this.l_Inflater = l_Inflater;
		}
	
		@Override
		public int getCount()
		{
			return plotsImages.size();
		}
		
		public void setSelectedPosition(int pos)
		{
		  selectedPos = pos;
		  
		  // Highlight the newly selected thumbnail
		  try
		  {
			// This uses the same position-to-child arithmetic as onItemSelected and paints the
			// chosen thumbnail's background gold.
			v = gallery.getChildAt(selectedPos - gallery.getFirstVisiblePosition());	
			v.setBackgroundColor(Color.parseColor("#DAA92A"));
		  }catch (Exception e) 
		  {
			e.printStackTrace();
		  }
		 
		}
		
		public int getSelectedPosition() 
		{
			return selectedPos;
		}

		@Override
		public Object getItem(int position) 
		{
			return plotsImages.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}
		

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

			if (convertView == null)
			{
				// The holder is stored as the row's tag so that a recycled row reuses its view
				// lookups instead of searching again.
				convertView = l_Inflater.inflate(R.layout.horizontal_list_item_row, null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.xIvBookimage);
				holder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.xPbLoader);
				convertView.setTag(holder);

			} else
			{
				holder = (ViewHolder) convertView.getTag();
			}
					
				 for(int i=0;i<plotsImages.size();i++)
				 {
					// The row at selectedPos gets the image_border background and every other row
					// turns transparent, so a recycled row does not keep an old highlight.
					if (position == selectedPos)
					{
						Log.e("selected","selected");
						holder.imageView.setBackgroundResource(R.drawable.image_border);	
					} else
					{
						holder.imageView.setBackgroundColor(Color.parseColor("#00000000"));  
					}
				 }
				
				// The listener captures this final copy because the holder field is overwritten on
				// the next getView call.
				final ViewHolder rowHolder = holder;
				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
				
				imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/"+plotsImages.get(position), holder.imageView,options,new SimpleImageLoadingListener() 
				{
					@Override
					public void onLoadingStarted(String imageUri, View view)
					{
						rowHolder.mProgressBar.setVisibility(View.VISIBLE);
					}
	
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) 
					{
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
						  default:
							break;
						}
						
						try
						{
							Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
						}catch(Exception e)
						{
							e.printStackTrace();
						}
						rowHolder.mProgressBar.setVisibility(View.GONE);
						// After a failed load, the thumbnail falls back to the launcher icon.
						rowHolder.imageView.setImageResource(R.drawable.ic_launcher);
	
					}
				
					@Override 
					public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage)
					{
						rowHolder.mProgressBar.setVisibility(View.GONE);
					}
					
				});
			
				holder.imageView.setTag(position);

			return convertView;
		}

		/**
		 * Inside HorizontalImageAdapter, this inner ViewHolder shadows the outer static
		 * ViewHolder, so the holder field and the casts in getView refer to this class.
		 */
		public class ViewHolder
		{
			ImageView imageView;
			ProgressBar mProgressBar;
		}
	}
}
