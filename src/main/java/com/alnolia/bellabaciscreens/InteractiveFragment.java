/*
 * Lists videos stored in the local database with their thumbnails and opens a player activity for
 * the tapped row. onCreateView creates four parallel string lists and an adapter over them.
 * onActivityCreated sets the click handler, hides the inline VideoView, builds the image options
 * and starts an AsyncTask whose background step refills the lists from a database cursor. Only
 * after that task reports success is the adapter attached to the ListView, so the rows and the
 * click handler read the same index across the title, URL and thumbnail lists.
 */
package com.alnolia.bellabaciscreens;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.alnolia.R;
import com.alnolia.database.DataBaseHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class InteractiveFragment extends Fragment 
{
	private ListView mVideoList;
	private VideoView mVideoView;
	private View fragmentView;

	private VideoListAdapter mAdapter;
	/**
	 * The four lists are parallel: index i in each describes the same video, so they are filled
	 * and cleared together.
	 */
	private ArrayList<String> mVideoId;
	private ArrayList<String> mVideoTitle;
	private ArrayList<String> mVideoURL;
	private DisplayImageOptions options;
	MediaController mediaController;
	private ArrayList<String> mMediaThumbNailImage;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		fragmentView    	= inflater.inflate(R.layout.bellabaci_interactive_screen, container, false);
		mVideoId 			= new ArrayList<String>();
		mVideoTitle 		= new ArrayList<String>();
		mVideoURL			= new ArrayList<String>();
		mMediaThumbNailImage= new ArrayList<String>();
		mAdapter 			= new VideoListAdapter(getActivity(), mVideoId, mVideoTitle,mVideoURL,mMediaThumbNailImage,inflater);
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);		
		mediaController = new MediaController(getActivity());
		mVideoList 			= (ListView) fragmentView.findViewById(R.id.xVideoList);
		
		mVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) 
			{	
				Intent i = new Intent(getActivity(),VideoPlay.class);
				// arg2 is the row position, which indexes the parallel lists directly because the
				// adapter maps rows one-to-one onto them.
				i.putExtra("video_url", mVideoURL.get(arg2));
				i.putExtra("vid_name", mVideoTitle.get(arg2));
				startActivity(i);
			}
		});
		
		mVideoView = (VideoView)fragmentView.findViewById(R.id.xVideoView);
		// Playback happens in the VideoPlay activity, so the inline video view stays hidden.
		mVideoView.setVisibility(View.GONE);
		mCreateOption();
		new mGetVideoList().execute();

	}
	
	/**
	 * To get the list of Video
	 */
	private void mGetVideoListDetails() 
	{
		// removeAll with the list itself as the argument empties it, so a repeat run does not
		// append duplicates.
		mVideoId.removeAll(mVideoId);
		mVideoTitle.removeAll(mVideoTitle);
		mVideoURL.removeAll(mVideoURL);
		mMediaThumbNailImage.removeAll(mMediaThumbNailImage);
		DataBaseHelper mDb=DataBaseHelper.GET_DB_Instance(getActivity());
		Cursor c= mDb.sGetVideoList();
		try {
			// An empty cursor leaves all four lists empty, which gives a list with no rows.
			if(c.getCount()>0)
			{
			  c.moveToFirst();
			  do
			   {
				 mVideoId.add(c.getString(c.getColumnIndex("_interactive_id")));
				 mVideoTitle.add(c.getString(c.getColumnIndex("interactive_title")));
				 mVideoURL.add(c.getString(c.getColumnIndex("_you_tube_url")));
				 mMediaThumbNailImage.add(c.getString(c.getColumnIndex("_thumbnail_name")));
			   }while (c.moveToNext());
			}
		} catch (Exception e) {
		
		}
		// The cursor is closed after the try, so it is released whether or not reading a row
		// throws.
		c.close();
	}
	
	private void mCreateOption()
	{ 
		// Options shared by every row: the launcher icon for an empty URI, a view reset before
		// each load, disc caching, integer subsampling, RGB_565 bitmaps at two bytes per pixel,
		// and a 300 ms fade-in.
		options = new DisplayImageOptions.Builder()
	         .showImageForEmptyUri(R.drawable.ic_launcher)
	          .resetViewBeforeLoading()
	          .cacheOnDisc()
	         .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	         .bitmapConfig(Bitmap.Config.RGB_565)
	         .displayer(new FadeInBitmapDisplayer(300)).build();
			
	}

	/** Adapter class Starts here */
	class VideoListAdapter extends BaseAdapter implements View.OnClickListener 
	{
		private LayoutInflater mInflater;
		private ArrayList<String> mVideoTitle;
		private Context mContext;
		ViewHolder mHolder;
		private ArrayList<String> mMedia_ThumbNail_image;
		
		public VideoListAdapter(Context mcontext,ArrayList<String> videoId, ArrayList<String> videoTitle,ArrayList<String> videoUrl,ArrayList<String> mediaThumbNailImage,LayoutInflater mLayoutInflater) 
		{
			// Only the title and thumbnail lists are kept; they are the same list objects the
			// fragment refills, so the adapter sees new data without being recreated.
			mVideoTitle=videoTitle;
			mContext = mcontext;		
			mInflater = mLayoutInflater;
			mMedia_ThumbNail_image=mediaThumbNailImage;
		}

		public int getCount() 
		{
			Log.e("size",""+mVideoTitle.size());
			 // The row count comes from the title list; the thumbnail list must be at least as
			 // long, or getView would index past its end.
			 return mVideoTitle.size();
		}
		
		@Override
		public void onClick(View v) 
		{
			
			
		}

		public Object getItem(int position) 
		{
			return null;
		}
		public long getItemId(int position) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A null convertView means there is no recycled row; otherwise the ViewHolder stored
			// in its tag saves repeating the findViewById calls.
			if (convertView == null) 
			{
				convertView = mInflater.inflate(R.layout.bellabaci_media_list_item_row, null);
				mHolder = new ViewHolder();
				mHolder.mTvText= (TextView) convertView.findViewById(R.id.xTvText);
				mHolder.mProgressBar= (ProgressBar) convertView.findViewById(R.id.xPbLoader);
				mHolder.mIvBookImage= (ImageView) convertView.findViewById(R.id.xIvBookimage);
				convertView.setTag(mHolder);
			}
			else
				{
					mHolder = (ViewHolder) convertView.getTag();
				}
			
			
			 String imageName=mMedia_ThumbNail_image.get(position);
			 Log.e("imageName-------",""+imageName);	
			 //Loading Image from the sdcard
			 final ViewHolder rowHolder = mHolder;
			 ImageLoader imageLoader = ImageLoader.getInstance();
			 imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
			 // The image path is the AlnoLia folder on external storage plus the thumbnail name stored in the
			 // database.
			 imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/" +mMedia_ThumbNail_image.get(position), mHolder.mIvBookImage, options,new SimpleImageLoadingListener() 
			 {
				 @Override
				 public void onLoadingStarted(String imageUri, View view) 
				 {
					 //Loding Started so change this visiblitiy
					 rowHolder.mProgressBar.setVisibility(View.VISIBLE);
				 }
			
				 @Override
				 public void onLoadingFailed(String imageUri, View view, FailReason failReason) 
				 {
					 String message = null;
					 // Each failure type maps to a toast message shown before the row falls back
					 // to the launcher icon.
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
									
					// The toast is guarded so that a failure to show it does not stop the progress
					// bar from being hidden below.
					try{
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				      
					rowHolder.mProgressBar.setVisibility(View.GONE);
				    rowHolder.mIvBookImage.setImageResource(R.drawable.ic_launcher);
				 }
			
				 @Override
				 public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) 
					{
						rowHolder.mProgressBar.setVisibility(View.GONE);
					}
				});
				mHolder.mTvText.setTextColor(Color.parseColor("#616161"));
				mHolder.mTvText.setText(mVideoTitle.get(position));
				mHolder.mTvText.setTag(Integer.valueOf(position));
      		return convertView;
		}

		public class ViewHolder 
		{
			TextView mTvText;
			ImageView mIvBookImage;
			ProgressBar mProgressBar;
		}
	}
	
	
	private class mGetVideoList extends AsyncTask<String, Void, String>
	{
		@Override
		protected void onPreExecute() 
		{
		}


		@Override
		protected String doInBackground(String... params) 
		{
			// Starts as error and becomes success only if the list reload returns without
			// throwing; onPostExecute branches on this string.
			String res = "error";
			try 
			{
				mGetVideoListDetails();
				res = "success";
			} 
			catch (Exception e)
			{
			}
			return res;
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			if (result.equalsIgnoreCase("success")) 
			{
				   // Attaching the adapter here, on the UI thread after the lists are filled, is
				   // what makes the rows appear.
				   mVideoList.setAdapter(mAdapter);
			} 
			else
			{
				// Shown when the background reload threw, leaving the list without an adapter.
				Toast.makeText(getActivity(), "Unable to fetch the data!",Toast.LENGTH_SHORT).show();
		    
			}
			
		}

	}
}
