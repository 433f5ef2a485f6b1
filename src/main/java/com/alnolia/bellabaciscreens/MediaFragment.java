/*
 * Lists media titles read from a local SQLite table and, when one is tapped, finds that title's
 * PDF rows and checks which files already sit in an AlnoLia folder on external storage. If every
 * file is there, it opens the PDF in an outside viewer; otherwise it asks before downloading the
 * missing ones in the background. Parallel string lists held as fields carry query results between
 * the list adapter, the tap handler, the confirm dialog and the download task, which is handed the
 * same list objects. onCreateView must run before onActivityCreated, which finds views in the
 * inflated layout, builds the image options the adapters use and then loads the titles.
 */
package com.alnolia.bellabaciscreens;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * The fragment is also the click listener for the back control, and onClick reacts only to that
 * view.
 */
public class MediaFragment extends Fragment implements OnClickListener
{
	private ListView mMediaList;
	private View mView;
	/**
	 * Created once in getDataFromDb and afterwards only refreshed, because it holds the title and
	 * thumbnail lists by reference.
	 */
	MediaListAdapter mMediaListAdapter;
	GridView mPdfGrid;
	PdfGridAdapter mMediaGridAdapter;
	SQLiteDatabase mDb;
	/**
	 * Lists at the same index describe the same row: mMediaTitle and mMediaTitleId for titles;
	 * mMediaPdfUrl, mMediaPdfName and mMediaPdfId for one title's PDFs; mAllImageUrl and
	 * mAllImageName for the subset of those PDFs not yet on disk.
	 */
	ArrayList<String> mMediaTitle, mMediaTitleId, mMediaPdfUrl, mMediaPdfName, mAllImageUrl, mAllImageName, mMediaPdfId;
	RelativeLayout mIvBack,mRellayTop;
	private DataBaseHelper mDbHelper;
	ArrayList<String> mMediaThumbNailImage;
	/**
	 * Folder ending in a slash where PDFs are saved and looked up by file name; set in
	 * onActivityCreated.
	 */
	String mImagesPath;
	private DisplayImageOptions options;
	Dialog mDialog;
	NetworkStatus mNetworkStatus;
	/**
	 * Shown while DownLoadPdf runs and dismissed only by its onPostExecute.
	 */
	ProgressDialog mprogressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The root view is kept so onActivityCreated can find its children once the activity
		// exists.
		mView = inflater.inflate(R.layout.bellabaci_media_screen, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		mMediaList = (ListView) mView.findViewById(R.id.medialist);
		mMediaList.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// arg2 is the row position, which indexes mMediaTitleId in the same order the
				// adapter shows titles, so the tapped title's id is passed on.
				getMediaPdfAndMediaIcon(mMediaTitleId.get(arg2));

			}
		});

		mPdfGrid = (GridView) mView.findViewById(R.id.grid_view);
		mPdfGrid.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				// Do Nothing

			}
		});

		mRellayTop = (RelativeLayout) mView.findViewById(R.id.xRellayTop);
		mIvBack = (RelativeLayout) mView.findViewById(R.id.xIvBack);
		mIvBack.setOnClickListener(this);
		mDbHelper = new DataBaseHelper(getActivity());

		mMediaTitle = new ArrayList<String>();
		mMediaTitleId = new ArrayList<String>();
		mMediaPdfUrl = new ArrayList<String>();
		mMediaPdfName = new ArrayList<String>();
		mAllImageUrl = new ArrayList<String>();
		mMediaPdfId = new ArrayList<String>();
		mAllImageName = new ArrayList<String>();
		mAllImageUrl = new ArrayList<String>();
		mMediaThumbNailImage = new ArrayList<String>();
		mNetworkStatus = new NetworkStatus(getActivity());
		// Built once and reused for every download; setCancelable(false) stops back presses from
		// closing it mid-download.
		mprogressDialog = new ProgressDialog(getActivity());
		mprogressDialog.setCancelable(false);
		mprogressDialog.setMessage("Please wait while we download.");
		// PDF names are appended straight to this path, so the trailing slash is required.
		mImagesPath = Environment.getExternalStorageDirectory() + "/AlnoLia/";
		// Options must exist before getDataFromDb sets the adapter, because getView passes them to
		// the image loader.
		mCreateOption();
		getDataFromDb();
	}

	/**
	 * Re-reads all titles, ordered by name, into the shared lists. The lists are cleared in place
	 * rather than replaced, so repeated calls do not duplicate rows and the adapter, which keeps
	 * references to these same objects, sees the new contents after notifyDataSetChanged.
	 */
	public void getDataFromDb()
	{

		// Media Title

		mMediaTitle.removeAll(mMediaTitle);
		mMediaTitleId.removeAll(mMediaTitleId);
		mMediaThumbNailImage.removeAll(mMediaThumbNailImage);
		mDb = mDbHelper.getWritableDatabase();
		Cursor c = mDb.rawQuery("SELECT * FROM BELLABACI_MEDIA_TITLE ORDER by _title_name ASC", null);

		// The count check guards moveToFirst on an empty table; with no rows the lists stay empty
		// and the list shows nothing.
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			do
			{
				// Columns are located by name, so the order of columns returned by SELECT * does
				// not matter.
				mMediaTitle.add(c.getString(c.getColumnIndex("_title_name")));
				mMediaTitleId.add(c.getString(c.getColumnIndex("_title_id")));
				mMediaThumbNailImage.add(c.getString(c.getColumnIndex("_thumbnail_name")));
			} while (c.moveToNext());
		}
		c.close();
		mDb.close();
		if (mMediaListAdapter == null)
		{
			mMediaListAdapter = new MediaListAdapter(getActivity(), mMediaTitle, mMediaTitleId, mMediaThumbNailImage, getActivity().getLayoutInflater());
			mMediaList.setAdapter(mMediaListAdapter);
		} else
		{
			mMediaListAdapter.notifyDataSetChanged();
			mMediaList.invalidate();
		}

	}

	/**
	 * Loads the PDF rows for one title id and picks one of three outcomes: no rows shows "Pdf not
	 * found.", any file missing from mImagesPath asks to download, and all present opens the
	 * title's first PDF. For example, with rows a.pdf and b.pdf where only b.pdf exists,
	 * mAllImageName becomes [a.pdf] and the download dialog appears.
	 */
	public void getMediaPdfAndMediaIcon(String pdfTitleId)
	{
		mMediaPdfUrl.removeAll(mMediaPdfUrl);
		mMediaPdfName.removeAll(mMediaPdfName);
		mAllImageUrl.removeAll(mAllImageUrl);
		mAllImageName.removeAll(mAllImageName);
		mMediaPdfId.removeAll(mMediaPdfId);
		mDb = mDbHelper.getWritableDatabase();
		// The id is bound as a query argument rather than pasted into the SQL text.
		Cursor c = mDb.rawQuery("SELECT * FROM BELLABACI_MEDIA_PDF where _title_id=?", new String[] { pdfTitleId });
		if (c.getCount() > 0)
		{
			c.moveToFirst();
			do
			{
				mMediaPdfUrl.add(c.getString(c.getColumnIndex("_pdf_url")));
				mMediaPdfName.add(c.getString(c.getColumnIndex("_pdf_name")));
				mMediaPdfId.add(c.getString(c.getColumnIndex("_pdf_id")));
			} while (c.moveToNext());
		}
		c.close();
		mDb.close();

		if (mMediaPdfUrl.size() > 0)
		{
			for (int i = 0; i < mMediaPdfUrl.size(); i++)
			{
				// Checking for pdf is already downloaded or not
				File fileToCheck = new File(mImagesPath + mMediaPdfName.get(i));
				if (!fileToCheck.exists())
				{
					mAllImageUrl.add(mMediaPdfUrl.get(i));
					mAllImageName.add(mMediaPdfName.get(i));
				}
			}

			if (mAllImageUrl.size() > 0)
			{
				// The title id travels on to the download task, which keeps it in mPdfId.
				showExitDialog("Do you want to download this pdf ?", pdfTitleId);
			} else
			{
				// Only the first PDF row returned by the query is opened.
				openPdf(mMediaPdfName.get(0));
			}
		} else
		{
			showMessageDialog("Pdf not found.");
		}

	}

	/**
	 * Builds a fresh untitled dialog from the pop_up layout on each call and stores it in mDialog.
	 * The OK button dismisses whatever dialog the field holds when tapped, which is the one most
	 * recently shown by this method.
	 */
	public void showMessageDialog(String text)
	{
		mDialog = new Dialog(getActivity());
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background leaves only the layout's own drawing visible instead
		// of the default dialog frame.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.pop_up);
		Window window = mDialog.getWindow();
		TextView mTvText = (TextView) window.findViewById(R.id.xTvText);
		TextView mBtnOk = (TextView) window.findViewById(R.id.xIvok);
		mBtnOk.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{

				mDialog.dismiss();

			}
		});
		mTvText.setText(text);
		mDialog.show();
	}

	/**
	 * Asks any installed app that handles application/pdf to show the file from mImagesPath; if
	 * none exists, startActivity throws ActivityNotFoundException and a message dialog is shown
	 * instead.
	 */
	public void openPdf(String mPdfName)
	{
		File file = new File(mImagesPath + mPdfName);
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/pdf");
			// FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the user leaves
			// it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(intent);

		} catch (ActivityNotFoundException e)
		{
			showMessageDialog("Pdf reader not found.Please installed.");
		}

	}

	private void mCreateOption()
	{
		// Missing URIs show the launcher icon. Images are cached on disc, scaled down by an
		// integer sample size, decoded as RGB_565 (two bytes per pixel) and faded in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher).resetViewBeforeLoading().cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();

	}

	@Override
	public void onClick(View v)
	{
		// A reference comparison is enough because this listener is attached here only to mIvBack;
		// any other view is ignored.
		if (v == mIvBack)
		{
			// Back hides the top bar and the PDF grid and shows the title list again.
			mRellayTop.setVisibility(View.GONE);
			mMediaList.setVisibility(View.VISIBLE);
			mPdfGrid.setVisibility(View.GONE);
		}

	}

	// ########### alert dialog

	public void showExitDialog(String text, final String PdfTitleId)
	{
		// A local final dialog, so the button listeners close this dialog and not the one stored
		// in the mDialog field by showMessageDialog.
		final Dialog mDialog = new Dialog(getActivity());
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.exit_dialog);
		mDialog.show();
		Window window = mDialog.getWindow();

		TextView mBtnYes = (TextView) window.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mDialog.dismiss();
				// The network is checked only at confirm time; without it no task starts and a
				// message is shown.
				if (mNetworkStatus.isNetworkAvailable())
				{
					mprogressDialog.show();
					// The task receives the fragment's own mAllImageUrl and mAllImageName objects,
					// not copies, so it downloads the files found missing by the most recent
					// getMediaPdfAndMediaIcon call.
					DownLoadPdf mDownLoadPdf = new DownLoadPdf(mAllImageUrl, mAllImageName, PdfTitleId);
					mDownLoadPdf.execute();
				} else
				{
					showMessageDialog("No internet connection.");
				}

			}
		});

		TextView mBtnNo = (TextView) window.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new OnClickListener()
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

	/**
	 * Binds each title row to its name and to a thumbnail loaded from external storage. The id
	 * list passed to the constructor is not stored; row taps are handled by the ListView listener
	 * set in onActivityCreated.
	 */
	public class MediaListAdapter extends BaseAdapter
	{

		private ArrayList<String> mMedia_Title, mMedia_ThumbNail_image;
		private Context mContext;
		private LayoutInflater mInflater;
		ViewHolder mHolder;

		public MediaListAdapter(Context mcontext, ArrayList<String> mediaTitle, ArrayList<String> mediaTitleId, ArrayList<String> mediaThumbNailImage, LayoutInflater mLayoutInflater)
		{
			mMedia_Title = mediaTitle;
			mContext = mcontext;
			mInflater = mLayoutInflater;
			mMedia_ThumbNail_image = mediaThumbNailImage;

		}

		@Override
		public int getCount()
		{

			return mMedia_Title.size();
		}

		/**
		 * getItem and getItemId return fixed values; the code here works from positions directly.
		 */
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

		public class ViewHolder
		{
			TextView mTvText;
			ProgressBar mProgressBar;
			ImageView mIvBookImage;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{

			// Rows are recycled: a view is inflated and its children cached in a ViewHolder tag
			// only when convertView is null; otherwise the holder from the tag is reused.
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.bellabaci_media_list_item_row, null);
				mHolder = new ViewHolder();
				mHolder.mTvText = (TextView) convertView.findViewById(R.id.xTvText);
				mHolder.mProgressBar = (ProgressBar) convertView.findViewById(R.id.xPbLoader);
				mHolder.mIvBookImage = (ImageView) convertView.findViewById(R.id.xIvBookimage);
				convertView.setTag(mHolder);
			} else
			{
				mHolder = (ViewHolder) convertView.getTag();
			}
			// Fetching Image
			final ViewHolder rowHolder = mHolder;
			// The callbacks use rowHolder, captured above, because mHolder is a field the next
			// getView call overwrites, while the loader may report later for this row.
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
			// Thumbnail names are file names inside the AlnoLia folder on external
			// storage.
			imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/" + mMedia_ThumbNail_image.get(position), mHolder.mIvBookImage, options, new SimpleImageLoadingListener()
			{

				@Override
				public void onLoadingStarted(String imageUri, View view)
				{
					rowHolder.mProgressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason)
				{
					// The failure type picks the toast text. Showing the toast is wrapped in try
					// so that an error there cannot stop the row reset that follows.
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
					try
					{
						Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
					} catch (Exception e)
					{
						e.printStackTrace();
					}

					// After a failure the spinner is hidden and the launcher icon stands in for
					// the thumbnail.
					rowHolder.mProgressBar.setVisibility(View.GONE);
					rowHolder.mIvBookImage.setImageResource(R.drawable.ic_launcher);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
				{
					rowHolder.mProgressBar.setVisibility(View.GONE);
				}

			});
			mHolder.mTvText.setText(mMedia_Title.get(position));
			mHolder.mTvText.setTag(position);
			mHolder.mTvText.setTextColor(Color.parseColor("#616161"));
			return convertView;
		}

	}

	// ######## class to downlaod all pdf

	class DownLoadPdf extends AsyncTask<String, String, String>
	{
		/**
		 * mPdfUrl and mPdfName are parallel: the URL at index i is saved under the name at index
		 * i.
		 */
		ArrayList<String> mPdfUrl;
		ArrayList<String> mPdfName;
		String mPdfId;

		public DownLoadPdf(ArrayList<String> pdfUrl, ArrayList<String> pdfName, String pdfId)
		{
			mPdfName = pdfName;
			mPdfUrl = pdfUrl;
			mPdfId = pdfId;
		}

		@Override
		protected void onPreExecute()
		{
			// Runs on the UI thread before doInBackground and creates the folder with any missing
			// parents, so FileOutputStream has a directory to write into.
			File file = new File(mImagesPath);
			if (!file.exists())
			{
				file.mkdirs();
			}
		}

		@Override
		protected String doInBackground(String... f_url)
		{
			int count;
			try
			{

				// Files are fetched one after another. Any exception ends the loop, so files
				// finished before the failure stay saved, the rest are skipped and the result is
				// "erroroccured".
				for (int i = 0; i < mPdfUrl.size(); i++)
				{
					URL url = new URL(mPdfUrl.get(i));
					URLConnection connection = url.openConnection();
					connection.connect();
					// The length is only logged; it can be -1 when the server sends none, and the
					// copy loop does not depend on it.
					int lenghtOfFile = connection.getContentLength();
					Log.e("totallength", lenghtOfFile + "");
					// download the file
					InputStream input = new BufferedInputStream(url.openStream());
					// Written under a ".part" name and renamed once whole, so a broken download
					// never counts as present.
					OutputStream output = new FileOutputStream(mImagesPath + mPdfName.get(i) + ".part");
					// Copies in 1 KB chunks until read returns -1, writing only count bytes each
					// pass because a chunk can be short; a 2,500-byte file goes as 1024, 1024 and
					// 452.
					byte data[] = new byte[1024];
					while ((count = input.read(data)) != -1)
					{
						output.write(data, 0, count);

					}
					// Both streams are closed before the rename so the finished bytes are on disk
					// when the file takes its final name.
					output.flush();
					output.close();
					input.close();
					new File(mImagesPath + mPdfName.get(i) + ".part").renameTo(new File(mImagesPath + mPdfName.get(i)));
				}
				// Reached only after every file in the list has been written.
				return "success";

			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return "erroroccured";
		}

		@Override
		protected void onPostExecute(String result)
		{

			// The result strings match those returned by doInBackground, and either branch closes
			// the progress dialog. On success, the first name in the download list is opened,
			// which is the first missing PDF and not necessarily the title's first row.
			if (result.equalsIgnoreCase("success"))
			{
				mprogressDialog.dismiss();
				openPdf(mPdfName.get(0));

			} else if (result.equalsIgnoreCase("erroroccured"))
			{
				mprogressDialog.dismiss();
				showMessageDialog("Error occured while downloading pdf.");
			}

		}

	}

	/**
	 * Grid adapter showing one image per PDF name from the AlnoLia folder. Each image view carries
	 * its position as a tag and opens the matching PDF when clicked.
	 */
	class PdfGridAdapter extends BaseAdapter implements OnClickListener
	{

		private ArrayList<String> mMedia_Pdf_Name;
		private Context mContext;
		private LayoutInflater mInflater;
		ViewHolder mHolder;

		/**
		 * Only the name list is kept; the id list argument is not stored.
		 */
		public PdfGridAdapter(Context mcontext, ArrayList<String> mediaPdfName, ArrayList<String> mediaPdfId, LayoutInflater mLayoutInflater)
		{
			mMedia_Pdf_Name = mediaPdfName;
			mContext = mcontext;
			mInflater = mLayoutInflater;

		}

		@Override
		public int getCount()
		{

			return mMedia_Pdf_Name.size();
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

		public class ViewHolder
		{
			ImageView mIvImageView;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{

			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.jane_media_pdf_grid_item_row, null);
				mHolder = new ViewHolder();
				mHolder.mIvImageView = (ImageView) convertView.findViewById(R.id.image_View);
				// The adapter itself handles clicks. The listener is set once per inflated view
				// and survives recycling, while the position tag is refreshed on each bind.
				mHolder.mIvImageView.setOnClickListener(this);
				convertView.setTag(mHolder);
			} else
			{
				mHolder = (ViewHolder) convertView.getTag();
			}
			// Fetching Image
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
			imageLoader.displayImage("file://" + Environment.getExternalStorageDirectory().getPath() + "/AlnoLia/" + mMedia_Pdf_Name.get(position), mHolder.mIvImageView, options, new SimpleImageLoadingListener()
			{

				@Override
				public void onLoadingStarted(String imageUri, View view)
				{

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
					}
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

			// Refreshed on every bind, so a recycled view opens the PDF for the position it now
			// shows.
			mHolder.mIvImageView.setTag(position);

			return convertView;
		}

		@Override
		public void onClick(View v)
		{

			if (v.getId() == R.id.image_View)
			{

				// The tag was stored as an int, autoboxed to Integer, so casting it back is sound.
				int id = (Integer) v.getTag();
				openPdf(mMedia_Pdf_Name.get(id));
			}
		}

	}

}
