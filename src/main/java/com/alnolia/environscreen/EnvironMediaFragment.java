/*
 * A fragment that lists media titles from a local SQLite table and opens the PDF linked to a
 * tapped title. Tapping a title loads that title's PDF rows and checks which PDF and icon files
 * are missing from a folder on external storage. It then either opens the first PDF, offers to
 * download the missing files, or reports that none exist. Downloads run in DownLoadPdf, which
 * writes each file and then opens the first PDF when it finishes. The query methods, the adapters
 * and the task all share the fragment's list fields, and onActivityCreated must create those
 * lists, the image options and the storage path before anything reads them.
 */
package com.alnolia.environscreen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolia.AppConstant.NetworkStatus;
import com.alnolia.R;
import com.alnolia.database.DataBaseHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The fragment is its own click listener only for the back control, registered in
 * onActivityCreated.
 */
public class EnvironMediaFragment extends Fragment implements View.OnClickListener{

	private ListView mMediaList;
	private View mView;
	private DisplayImageOptions options;
	private DataBaseHelper mDbHelper;
	/**
	 * Opened and closed inside each query method, so it holds a live handle only while a query
	 * runs.
	 */
	SQLiteDatabase mDb;
	/**
	 * mMediaTitle, mMediaTitleId and mMediaThumbNailImage are parallel: index i in each describes
	 * the same title row. MediaListAdapter keeps references to these list objects, so they are
	 * cleared and refilled in place rather than replaced.
	 */
	ArrayList<String> mMediaTitle;
	ArrayList<String> mMediaTitleId;
	ArrayList<String> mMediaThumbNailImage;
	/**
	 * mMediaPdfUrl through mMediaPdfId, except the two mAll lists, are parallel per PDF row of the
	 * last tapped title.
	 */
	ArrayList<String> mMediaPdfUrl;
	ArrayList<String> mMediaPdfName;
	ArrayList<String> mMediaPdfIconName;
	ArrayList<String> mMediaPdfIconUrl;
	/**
	 * mAllImageUrl and mAllImageName form the download queue: the paired URL and file name of
	 * every file not yet on disk, with PDFs queued before icons.
	 */
	ArrayList<String> mAllImageUrl;
	ArrayList<String> mMediaPdfId;
	ArrayList<String> mAllImageName;
	/**
	 * Holds the last message dialog so that its OK listener can dismiss it.
	 */
	Dialog mDialog;
	GridView mPdfGrid;
	RelativeLayout mRellayTop;
	RelativeLayout mIvBack;
	NetworkStatus mNetworkStatus;
	ProgressDialog mprogressDialog;
	String mImagesPath;
	MediaListAdapter mMediaListAdapter;
	PdfGridAdapter mMediaGridAdapter;
	/**
	 * The inflated root is kept because onActivityCreated looks up its children through it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.environ_media_screen, container, false);		
		return mView;
	}	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mMediaList = (ListView) mView.findViewById(R.id.medialist);

		mMediaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Row positions follow the order of mMediaTitleId because the adapter draws rows
				// from the parallel mMediaTitle list.
				getMediaPdfAndMediaIcon(mMediaTitleId.get(arg2));
			}
		});
		mPdfGrid = (GridView) mView.findViewById(R.id.grid_view);
		// Taps on grid images are handled by PdfGridAdapter's own listener on each item's image
		// view, not by this one.
		mPdfGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}
		});		

		mRellayTop = (RelativeLayout) mView.findViewById(R.id.xRellayTop);
		
		mIvBack = (RelativeLayout) mView.findViewById(R.id.xIvBack);
		mIvBack.setOnClickListener(this);
		
		mDbHelper=new DataBaseHelper(getActivity());
		mMediaTitle = new ArrayList<String>();
		mMediaTitleId = new ArrayList<String>();
		mMediaPdfUrl = new ArrayList<String>();
		mMediaPdfName = new ArrayList<String>();
		mMediaPdfIconName = new ArrayList<String>();
		mMediaPdfIconUrl = new ArrayList<String>();
		mAllImageUrl = new ArrayList<String>();
		mMediaPdfId = new ArrayList<String>();
		mAllImageName = new ArrayList<String>();
		mAllImageUrl = new ArrayList<String>();
		mMediaThumbNailImage = new ArrayList<String>();
		mNetworkStatus = new NetworkStatus(getActivity());
		mprogressDialog = new ProgressDialog(getActivity());
		// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
		mprogressDialog.setCancelable(false);
		mprogressDialog.setMessage("Please wait while we download.");
		
		// The trailing slash is needed because file names are appended directly, e.g.
		// "/AlnoLia/" + "a.pdf".
		mImagesPath = Environment.getExternalStorageDirectory()+"/AlnoLia/";
		// The options must exist before getDataFromDb attaches the adapter, because getView passes
		// them to the image loader.
		mCreateOption();
		getDataFromDb();
	}
	
	
	/**
	 * Reloads every title row, sorted by name, into the three title lists and refreshes the list
	 * view. An empty table leaves the lists empty and shows no rows.
	 */
	public void getDataFromDb(){
		mMediaTitle.removeAll(mMediaTitle);
		mMediaTitleId.removeAll(mMediaTitleId);
		mMediaThumbNailImage.removeAll(mMediaThumbNailImage);
		
		mDb = mDbHelper.getWritableDatabase();
		Cursor c = mDb.rawQuery("SELECT * FROM ENVIRON_MEDIA_TITLE ORDER by _title_name ASC",null);
		// The count check is required because the do-while reads a row before calling moveToNext.
		// With zero rows there is no current row, and getString would fail.
		if(c.getCount()>0){
			c.moveToFirst();
			do{
				mMediaTitle.add(c.getString(c.getColumnIndex("_title_name")));
				mMediaTitleId.add(c.getString(c.getColumnIndex("_title_id")));
				mMediaThumbNailImage.add(c.getString(c.getColumnIndex("_thumbnail_name")));
			}while(c.moveToNext());
		}
		c.close();
		mDb.close();

		// The first call creates the adapter over the same list objects. Later calls only notify
		// it, since it already sees the new contents.
		if (mMediaListAdapter == null) {
			mMediaListAdapter = new MediaListAdapter(getActivity(), mMediaTitle, mMediaTitleId, mMediaThumbNailImage, getActivity().getLayoutInflater());
			mMediaList.setAdapter(mMediaListAdapter);
		} else{
			mMediaListAdapter.notifyDataSetChanged();
			mMediaList.invalidate();
		}
	}
	
	/**
	 * Loads the PDF rows for one title, builds the download queue from files missing on disk, and
	 * then either asks to download, opens the first PDF, or reports that none was found.
	 */
	public void getMediaPdfAndMediaIcon(String pdfTitleId){
		mMediaPdfUrl.removeAll(mMediaPdfUrl);
		mMediaPdfName.removeAll(mMediaPdfName);
		mMediaPdfIconName.removeAll(mMediaPdfIconName);
		mMediaPdfIconUrl.removeAll(mMediaPdfIconUrl);
		mAllImageUrl.removeAll(mAllImageUrl);
		mAllImageName.removeAll(mAllImageName);
		mMediaPdfId.removeAll(mMediaPdfId);
		
		mDb = mDbHelper.getWritableDatabase();
		Cursor c = mDb.rawQuery("SELECT * FROM ENVIRON_MEDIA_PDF where _title_id=?", new String[]{String.valueOf(pdfTitleId)});
		if(c.getCount()>0){
			c.moveToFirst();
			do{
				mMediaPdfUrl.add(c.getString(c.getColumnIndex("_pdf_URL")));
				mMediaPdfName.add(c.getString(c.getColumnIndex("_pdf_name")));
				mMediaPdfIconName.add(c.getString(c.getColumnIndex("_pdf_icon_name")));
				mMediaPdfIconUrl.add(c.getString(c.getColumnIndex("_pdf_icon_url")));
				mMediaPdfId.add(c.getString(c.getColumnIndex("_pdf_id")));
			}while(c.moveToNext());
		}
		c.close();
		mDb.close();
		
		// For example, take two rows where a.pdf exists but b.pdf and both icons do not. The queue
		// becomes b.pdf, icon1, icon2 in that order, its size 3 is above zero, and the download
		// dialog is shown. If every file exists, row 0's PDF opens directly.
		if(mMediaPdfUrl.size()>0){
			// Collect every pdf and icon that is not yet on the storage
			for(int i=0; i<mMediaPdfUrl.size();i++){
				// Presence is checked only by the final name. A leftover ".part" file does not
				// match, so an interrupted download is queued again.
				File fileToCheck = new File(mImagesPath+mMediaPdfName.get(i));
				if(!fileToCheck.exists()){
					mAllImageUrl.add(mMediaPdfUrl.get(i));
					mAllImageName.add(mMediaPdfName.get(i));
				}
			}
			for(int i=0; i<mMediaPdfIconUrl.size();i++){
				File fileToCheck = new File(mImagesPath+mMediaPdfIconName.get(i));
				if(!fileToCheck.exists()){
					mAllImageUrl.add(mMediaPdfIconUrl.get(i));
					mAllImageName.add(mMediaPdfIconName.get(i));
				}
			}
			
			if(mAllImageUrl.size()>0){
				showExitDialog("Do you want to download this pdf ?", pdfTitleId);
			}else{
				// Only the first row's PDF is opened, even when the title has several rows.
				openPdf(mMediaPdfName.get(0));	
			}
		}else{
			showMessageDialog("Pdf not found.");
		}
	}
	
	/**
	 * Shows a custom pop-up with a single OK button. The window background is set to color 0,
	 * which is fully transparent, so only the layout's own drawing shows.
	 */
	public void showMessageDialog(String text){
		mDialog = new Dialog(getActivity());
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialog.setContentView(R.layout.pop_up);
		Window window = mDialog.getWindow();
		TextView mTvText = (TextView) window.findViewById(R.id.xTvText);
		TextView mBtnOk = (TextView) window.findViewById(R.id.xIvok);
		mBtnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mTvText.setText(text);
		mDialog.show();
	}
	
	/**
	 * Hands the file to any app that handles the "application/pdf" type. FLAG_ACTIVITY_NO_HISTORY
	 * keeps that viewer out of the back stack once the user leaves it. ActivityNotFoundException
	 * is thrown when no installed app accepts the type.
	 */
	public void openPdf(String mPdfName){
		File file = new File(mImagesPath+mPdfName);		
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/pdf");
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);
		}catch (ActivityNotFoundException e) {
			showMessageDialog("Pdf reader not found.Please install the Pdf reader.");
		}
	}

	/**
	 * With these options, an empty URI shows the launcher icon, and a recycled row is cleared
	 * before loading so it never shows the previous image. Images are cached on disc and decoded
	 * with in-sample scaling and RGB_565 to cut memory use, then faded in over 300 ms.
	 */
	private void mCreateOption(){
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	}

	@Override
	public void onClick(View v) {
		// The back control restores the list view by hiding the top bar and the grid.
		if(v==mIvBack){
			mRellayTop.setVisibility(View.GONE);
			mMediaList.setVisibility(View.VISIBLE);
			mPdfGrid.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks before downloading. "Yes" checks the network, shows the progress dialog and starts
	 * DownLoadPdf on the current queue. A local dialog is used here, so the mDialog field keeps
	 * pointing at the last message dialog.
	 */
	public void showExitDialog(String text, final String PdfTitleId){
		final Dialog mDialog = new Dialog(getActivity());
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialog.setContentView(R.layout.exit_dialog);
		mDialog.show();
		Window window = mDialog.getWindow();
		TextView mBtnYes = (TextView) window.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				if(mNetworkStatus.isNetworkAvailable()){
					mprogressDialog.show();
					// The task receives the fragment's own queue list objects, not copies.
					DownLoadPdf mDownLoadPdf = new DownLoadPdf(mAllImageUrl, mAllImageName, PdfTitleId);
					mDownLoadPdf.execute();
				}else{
					showMessageDialog("No internet connection.");
				}
			}       
		});
		TextView mBtnNo = (TextView) window.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}       
		});        
		TextView tv = (TextView) window.findViewById(R.id.xTvAlertMessage);
		tv.setText(text);
	}

	/**
	 * Downloads each queued URL to its paired name under mImagesPath in the background. The result
	 * string, "success" or "erroroccured", selects the outcome in onPostExecute. The execute
	 * parameters are not used.
	 */
	class DownLoadPdf extends AsyncTask<String, String, String>
	{
		ArrayList<String> mPdfUrl;
		ArrayList<String> mPdfName;
		String mPdfId;
		public DownLoadPdf(ArrayList<String> mPdfUrl, ArrayList<String> mPdfName, String mPdfId){
			this.mPdfName=mPdfName;
			this.mPdfUrl=mPdfUrl;
			this.mPdfId=mPdfId;
		}			
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the folder exists
			// before any FileOutputStream opens in it.
			File file = new File(mImagesPath);
			if(!file.exists())
			{
				file.mkdirs();
			}
		}	

		@Override
		protected String doInBackground(String... params) {
			try {
				int count;
				// Files download one after another. The first exception stops the loop, but files
				// already renamed stay on disk, so a later tap queues only the ones still missing.
				for(int i=0; i<mPdfUrl.size(); i++){
					URL url = new URL(mPdfUrl.get(i));
					URLConnection connection = url.openConnection();
					connection.connect();
					// The content length is only logged. It is -1 when the server does not send
					// one.
					int lenghtOfFile = connection.getContentLength();
					Log.e("totallength", ""+lenghtOfFile);

					// url.openStream opens a second connection for the data; the first connection
					// is used only to read the length.
					InputStream input = new BufferedInputStream(url.openStream());
					// Written under a ".part" name and renamed once whole, so a broken download
					// never counts as present.
					OutputStream output = new FileOutputStream(mImagesPath+mPdfName.get(i)+".part");
					// The data is copied in 1024-byte chunks until read returns -1 at the end of
					// the stream.
					byte data[] = new byte[1024];
					while ((count = input.read(data)) != -1) 
					{
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					input.close();
					// Renaming gives the file the final name that getMediaPdfAndMediaIcon checks
					// for.
					new File(mImagesPath + mPdfName.get(i) + ".part").renameTo(new File(mImagesPath + mPdfName.get(i)));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				return "erroroccured";
			}
			return "success";
		}

		@Override
		protected void onPostExecute(String ImageResponse) {
			// On success, the first PDF of the currently selected title is read from the
			// fragment's mMediaPdfName list and opened.
			if(ImageResponse.equalsIgnoreCase("success")){
				mprogressDialog.dismiss();
				openPdf(mMediaPdfName.get(0));
			}else if(ImageResponse.equalsIgnoreCase("erroroccured")){
				mprogressDialog.dismiss();
				showMessageDialog("Error occured while downloading pdf.");
			}
		}
	}
	
	/**
	 * Builds one row per title, showing its name and a thumbnail loaded from the same storage
	 * folder used for downloads.
	 */
	public class MediaListAdapter extends BaseAdapter {
		private ArrayList<String> mMedia_Title;
		private Context mContext;
		private LayoutInflater mInflater;
		private ArrayList<String> mMedia_ThumbNail_image;
		ViewHolder mHolder;
		
		public MediaListAdapter(Context mcontext,
				ArrayList<String> mMediaTitle, ArrayList<String> mMediaTitleId, ArrayList<String> mMediaThumbNailImage, LayoutInflater mInflater) {
			mMedia_Title = mMediaTitle;
			mContext = mcontext;
			this.mInflater = mInflater;
			mMedia_ThumbNail_image = mMediaThumbNailImage;
		}

		public int getCount() {
			return mMedia_Title.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// New rows cache their child views in a ViewHolder tag, and recycled rows reuse that
			// tag instead of searching the view tree again.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.bellabaci_media_list_item_row, null);
				mHolder = new ViewHolder();
				mHolder.mTvText = (TextView) convertView.findViewById(R.id.xTvText);
				mHolder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.xPbLoader);
				mHolder.mIvBookImage = (ImageView) convertView.findViewById(R.id.xIvBookimage);				
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag(); 
			}
			// The listener captures this final copy because the mHolder field is overwritten on
			// the next getView call, possibly before loading finishes.
			final ViewHolder rowHolder = mHolder;
			ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
			imageLoader.displayImage("file://"+Environment.getExternalStorageDirectory().getPath()+"/AlnoLia/"+mMedia_ThumbNail_image.get(position), mHolder.mIvBookImage, options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, android.view.View view) {
					rowHolder.mProgressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, android.view.View view, FailReason failReason) {
					String message = null;
					// Each failure type maps to a toast message. The row then hides its spinner
					// and falls back to the launcher icon.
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
					// An exception from the toast is caught and logged, so the spinner is still
					// hidden and the fallback icon still set.
					try{
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}catch(Exception e){
						e.printStackTrace();
					}
					rowHolder.mProgressBar.setVisibility(View.GONE);
					rowHolder.mIvBookImage.setImageResource(R.drawable.ic_launcher);
				};

				@Override
				public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
					rowHolder.mProgressBar.setVisibility(View.GONE);
				}
			});
			mHolder.mTvText.setText(mMedia_Title.get(position));
			mHolder.mTvText.setTag(position);
			// Selection is what starts scrolling when the layout gives this TextView marquee
			// ellipsizing.
			mHolder.mTvText.setSelected(true);			
			return convertView;
		}
		
		public class ViewHolder {
			TextView mTvText;
			ProgressBar mProgressBar;
			ImageView mIvBookImage;
		}
	}
	
	/**
	 * A grid of PDFs in which each image opens the PDF at its position. Every cell loads the same
	 * fixed remote image.
	 */
	class PdfGridAdapter extends BaseAdapter implements View.OnClickListener {
		
		private Context mContext;
		private LayoutInflater mInflater;
		private ArrayList<String> mMedia_Pdf_Name;
		ViewHolder mHolder;
		public PdfGridAdapter(Context mcontext,ArrayList<String> mMediaPdfName, ArrayList<String> mMediaPdfIconName, ArrayList<String> mMediaPdfId, LayoutInflater mInflater) {
			mMedia_Pdf_Name = mMediaPdfName;
			mContext = mcontext;
			this.mInflater = mInflater;
		}
		@Override
		public int getCount() {
			return mMedia_Pdf_Name.size();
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
			
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.jane_media_pdf_grid_item_row, null);
				mHolder = new ViewHolder();
				mHolder.mIvImageView = (ImageView) convertView.findViewById(R.id.image_View);
				mHolder.mIvImageView.setOnClickListener(this);				
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag(); 
			}
			ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
			imageLoader.displayImage("http://media-host.example//dev//alnolia//ver1.0//uploads//brand//media//HarpersBazaarCover.jpg", mHolder.mIvImageView, options, new SimpleImageLoadingListener() {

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
					try{
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				}
			});
			// onClick reads this position back from the tag to index mMedia_Pdf_Name.
			mHolder.mIvImageView.setTag(position);
			
			return convertView;
		}
		public class ViewHolder {
			ImageView mIvImageView;
		}
		/**
		 * Only the image view has this listener, and its id check confirms that the tag holds an
		 * Integer position.
		 */
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.image_View){
				int id = (Integer) v.getTag();
				openPdf(mMedia_Pdf_Name.get(id));
			}
		}
	}
}
