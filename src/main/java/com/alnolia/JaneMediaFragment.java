/*
 * Shows a list of media titles read from the local SQLite table JANE_MEDIA_TITLE, with thumbnails
 * loaded from the AlnoLia folder on external storage by Universal Image Loader. Tapping a row
 * looks up that title's PDF in JANE_MEDIA_PDF. If the file is already on storage, it opens in a
 * PDF viewer app; otherwise the user is asked to confirm. After confirming, the DownLoadPdf task
 * streams the file into the same folder and then opens it. The pending download is passed through
 * the shared lists mAllImageUrl and mAllImageName, which getMediaPdfAndMediaIcon fills and the
 * task reads. onActivityCreated must create every list and the image options before getDataFromDb
 * runs.
 */
package com.alnolia;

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

public class JaneMediaFragment extends BaseFragment implements
		OnClickListener {

	private View mView;

	private ListView mMediaList;

	/**
	 * External storage root plus "/AlnoLia/", ending in a separator so file names are appended
	 * directly; downloads, the existence check and openPdf all resolve names against it.
	 */
	String mImagesPath;

	private DataBaseHelper mDbHelper;

	/**
	 * Parallel lists in query order: index i of the title, id and thumbnail lists always describes
	 * the same database row.
	 */
	ArrayList<String> mMediaTitle;
	ArrayList<String> mMediaTitleId;
	ArrayList<String> mMediaThumbNailImage;
	ArrayList<String> mMediaPdfUrl;
	ArrayList<String> mMediaPdfName;
	ArrayList<String> mMediaPdfIconName;
	ArrayList<String> mMediaPdfIconUrl;
	ArrayList<String> mMediaPdfId;
	/**
	 * Pending download list, cleared and filled by getMediaPdfAndMediaIcon with at most one URL
	 * and name; DownLoadPdf receives these same list objects, so index i of the URL list pairs
	 * with index i of the name list.
	 */
	ArrayList<String> mAllImageUrl;
	ArrayList<String> mAllImageName;

	Dialog mDialog;

	SQLiteDatabase mDb;

	NetworkStatus mNetworkStatus;

	ProgressDialog mprogressDialog;

	/**
	 * The sorted lists are what the list adapter displays, so a list position indexes them
	 * directly; the row click uses mSortedMediaTitleId to turn a position into a title id.
	 */
	ArrayList<String> mSortedMediaTitleId;

	ArrayList<String> mSortedMediaTitle;

	ArrayList<String> mSortedMediaImageName;

	private DisplayImageOptions options;

	MediaListAdapter mMediaListAdapter;

	PdfGridAdapter mMediaGridAdapter;

	GridView mPdfGrid;

	/**
	 * mIvBack is the back button; mRellayTop is the bar that onClick hides together with the grid.
	 */
	RelativeLayout mRellayTop, mIvBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept in mView because onActivityCreated looks up every child widget from it.
		mView = inflater.inflate(R.layout.jane_media_screen, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mMediaList = (ListView) mView.findViewById(R.id.medialist);
		mMediaList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// The position indexes the sorted id list, which lines up with the rows the
				// adapter draws.
				getMediaPdfAndMediaIcon(mSortedMediaTitleId.get(arg2));
			}
		});
		mPdfGrid = (GridView) mView.findViewById(R.id.grid_view);
		mPdfGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});
		mRellayTop = (RelativeLayout) mView.findViewById(R.id.xRellayTop);
		mIvBack = (RelativeLayout) mView.findViewById(R.id.xIvBack);
		mIvBack.setOnClickListener(this);
		// Every list must exist before getDataFromDb runs, because it starts by clearing them.
		mDbHelper = new DataBaseHelper(getActivity());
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
		mSortedMediaTitle = new ArrayList<String>();
		mSortedMediaTitleId = new ArrayList<String>();
		mMediaThumbNailImage = new ArrayList<String>();
		mSortedMediaImageName = new ArrayList<String>();
		mNetworkStatus = new NetworkStatus(getActivity());
		// The dialog cannot be cancelled by the user; it is shown when a download starts and
		// dismissed in onPostExecute on both the success and error paths.
		mprogressDialog = new ProgressDialog(getActivity());
		mprogressDialog.setCancelable(false);
		mprogressDialog.setMessage("Please wait while we download.");
		mImagesPath = Environment.getExternalStorageDirectory() + "/AlnoLia/";
		// The image options must be built before getDataFromDb attaches the adapter, because each
		// getView passes them to the image loader.
		mCreateOption();
		getDataFromDb();
	}

	/**
	 * Rebuilds the displayed lists from the database. Each list is emptied in place rather than
	 * replaced, because the adapter holds references to the same list objects, so
	 * notifyDataSetChanged sees the new contents.
	 */
	public void getDataFromDb() {
		mMediaTitle.removeAll(mMediaTitle);
		mMediaTitleId.removeAll(mMediaTitleId);
		mSortedMediaTitle.removeAll(mSortedMediaTitle);
		mSortedMediaTitleId.removeAll(mSortedMediaTitleId);
		mSortedMediaImageName.removeAll(mSortedMediaImageName);
		mMediaThumbNailImage.removeAll(mMediaThumbNailImage);
		mDb = mDbHelper.getWritableDatabase();
		// Rows arrive in descending title order and the loop below reverses them. Example: titles
		// A, C, B are read as C, B, A and displayed as A, B, C.
		Cursor c = mDb.rawQuery(
				"SELECT * FROM JANE_MEDIA_TITLE ORDER by _title_name DESC",
				null);
		// For an empty table the lists stay empty and the adapter reports zero rows.
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				mMediaTitle.add(c.getString(c.getColumnIndex("_title_name")));
				mMediaTitleId.add(c.getString(c.getColumnIndex("_title_id")));
				mMediaThumbNailImage.add(c.getString(c
						.getColumnIndex("_thumbnail_name")));
			} while (c.moveToNext());
		}
		c.close();
		mDb.close();

		// reverse the descending query order for display
		for (int i = mMediaTitle.size() - 1; i >= 0; i--) {
			mSortedMediaTitle.add(mMediaTitle.get(i));
			mSortedMediaTitleId.add(mMediaTitleId.get(i));
			mSortedMediaImageName.add(mMediaThumbNailImage.get(i));
		}

		// The adapter is created on the first call only; later calls reuse it, since the lists it
		// reads were refilled in place.
		if (mMediaListAdapter == null) {
			mMediaListAdapter = new MediaListAdapter(getActivity(),
					mSortedMediaTitle, mSortedMediaTitleId,
					mSortedMediaImageName, getActivity().getLayoutInflater());
			mMediaList.setAdapter(mMediaListAdapter);
		} else {
			mMediaListAdapter.notifyDataSetChanged();
			mMediaList.invalidate();
		}
	}

	/**
	 * Finds the PDF for one title and either opens it or offers a download. The local strings
	 * start empty, so no matching row leads to the "Pdf not found." dialog. With several matching
	 * rows, each loop pass overwrites the values, so the last row wins.
	 */
	public void getMediaPdfAndMediaIcon(String pTitleId) {
		mAllImageUrl.removeAll(mAllImageUrl);
		mAllImageName.removeAll(mAllImageName);
		String mMediaPdfUrl = "";
		String mMediaPdfName = "";
		mDb = mDbHelper.getWritableDatabase();
		Cursor c = mDb.rawQuery(
				"SELECT * FROM JANE_MEDIA_PDF where _title_id=?",
				new String[] { String.valueOf(pTitleId) });
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				mMediaPdfUrl = c.getString(c.getColumnIndex("_pdf_URL"));
				mMediaPdfName = c.getString(c.getColumnIndex("_pdf_name"));
				c.getString(c.getColumnIndex("_pdf_id"));
			} while (c.moveToNext());
		}
		c.close();
		mDb.close();

		if (!mMediaPdfUrl.equalsIgnoreCase("")) {
			// The download is saved under a ".part" name and renamed only once complete, so a file
			// under the final name counts as fully downloaded.
			File fileToCheck = new File(mImagesPath + mMediaPdfName);
			if (!fileToCheck.exists()) {
				mAllImageUrl.add(mMediaPdfUrl);
				mAllImageName.add(mMediaPdfName);

			}

			// A non-empty pending list means the file is missing, so confirmation is asked first;
			// otherwise the existing file opens at once.
			if (mAllImageUrl.size() > 0) {
				showExitDialog("Do you want to download this pdf ?", pTitleId);
			} else {
				openPdf(mMediaPdfName);
			}

		} else {
			showMessageDialog("Pdf not found.");
		}
	}

	/**
	 * Stores the dialog in the mDialog field so the OK listener dismisses it; each call creates a
	 * new dialog and replaces the field.
	 */
	public void showMessageDialog(String pText) {
		mDialog = new Dialog(getActivity());
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.pop_up);
		Window window = mDialog.getWindow();
		TextView mTvText = (TextView) window.findViewById(R.id.xTvText);
		TextView mBtnOk = (TextView) window.findViewById(R.id.xIvok);
		mBtnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();

			}
		});
		mTvText.setText(pText);
		mDialog.show();
	}

	public void showExitDialog(String pText, final String pPdfTitleId) {
		// This local final dialog shadows the field, so these buttons dismiss this confirmation
		// and not a message dialog.
		final Dialog mDialog = new Dialog(getActivity());
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.exit_dialog);
		mDialog.show();
		Window window = mDialog.getWindow();
		TextView mBtnYes = (TextView) window
				.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mDialog.dismiss();
				// Connectivity is checked before the progress dialog is shown, so with no network
				// the user sees a message and no task starts.
				if (mNetworkStatus.isNetworkAvailable()) {
					mprogressDialog.show();
					DownLoadPdf mDownLoadPdf = new DownLoadPdf(mAllImageUrl,
							mAllImageName, pPdfTitleId);
					mDownLoadPdf.execute();
				} else {
					showMessageDialog("No internet connection.");
				}

			}
		});

		TextView mBtnNo = (TextView) window
				.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				mDialog.dismiss();

			}
		});

		TextView tv = (TextView) window.findViewById(R.id.xTvAlertMessage);
		tv.setText(pText);

	}

	/**
	 * Downloads every URL in the pending list and opens the first file when all have finished.
	 * doInBackground reports "success" or "erroroccured", and onPostExecute branches on that
	 * string.
	 */
	class DownLoadPdf extends AsyncTask<String, String, String> {
		ArrayList<String> mPdfName;
		ArrayList<String> mPdfUrl;
		String mPdfId;

		public DownLoadPdf(ArrayList<String> pPdfUrl,
				ArrayList<String> pPdfName, String pPdfId) {
			mPdfName = pPdfName;
			mPdfUrl = pPdfUrl;
			mPdfId = pPdfId;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before any write, creating the folder and any missing parents
			// so the FileOutputStream below has a directory to write into.
			File file = new File(mImagesPath);
			if (!file.exists()) {
				file.mkdirs();
			}

		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;

			try {
				for (int i = 0; i < mPdfUrl.size(); i++) {
					URL url = new URL(mPdfUrl.get(i));
					// This connection supplies the content length, which is only logged; the bytes
					// themselves are read through url.openStream below.
					URLConnection connection = url.openConnection();
					connection.connect();
					int lenghtOfFile = connection.getContentLength();

					Log.e("totallength", "" + lenghtOfFile);
					// download the file
					InputStream input = new BufferedInputStream(url.openStream());
					// Written under a ".part" name and renamed once whole, so a broken download
					// never counts as present.
					OutputStream output = new FileOutputStream(mImagesPath
							+ mPdfName.get(i) + ".part");

					// The loop writes exactly the count returned by each read, since the last
					// chunk is usually short. Example: a 2500-byte file is written as 1024, 1024
					// and 452 bytes, and read then returns -1.
					byte data[] = new byte[1024];

					while ((count = input.read(data)) != -1) {
						// writing data to file
						output.write(data, 0, count);
					}
					// flushing output
					output.flush();
					// closing streams
					output.close();
					input.close();
					// Renaming to the final name is what makes the next getMediaPdfAndMediaIcon
					// find the file and open it without asking.
					new File(mImagesPath + mPdfName.get(i) + ".part").renameTo(new File(mImagesPath + mPdfName.get(i)));
				}
			} catch (Exception e) {
				e.printStackTrace();
				return "erroroccured";
			}

			return "success";
		}

		@Override
		protected void onPostExecute(String message) {
			if (message.equalsIgnoreCase("success")) {

				mprogressDialog.dismiss();
				// Opens the first name only; getMediaPdfAndMediaIcon queues at most one file.
				openPdf(mPdfName.get(0));

			} else if (message.equalsIgnoreCase("erroroccured")) {
				mprogressDialog.dismiss();
				showMessageDialog("Error occured while downloading pdf.");
			}
		}

	}

	/**
	 * Hands the file under mImagesPath to whichever app handles application/pdf. When no app does,
	 * startActivity throws ActivityNotFoundException and a message dialog asks the user to install
	 * a reader.
	 */
	public void openPdf(String pMdfname) {
		File file = new File(mImagesPath + pMdfname);
		try {
			Intent installintent = new Intent(Intent.ACTION_VIEW);
			installintent.setDataAndType(Uri.fromFile(file),
					"application/pdf");
			// The viewer activity is not kept in the back stack after the user leaves it.
			installintent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivity(installintent);
		} catch (ActivityNotFoundException e) {
			showMessageDialog("Pdf reader not found.Please install the Pdf reader.");
		}

	}

	/**
	 * Builds the image options shared by both adapters. An empty URI shows the launcher icon,
	 * images are scaled down by a whole-number factor, RGB_565 uses two bytes per pixel, and
	 * images fade in over 300 ms.
	 */
	private void mCreateOption() {
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	/**
	 * Draws one row per title, with the title text and a thumbnail loaded from storage. It holds
	 * the fragment's sorted lists by reference, so their contents can change under it between
	 * notifyDataSetChanged calls.
	 */
	public class MediaListAdapter extends BaseAdapter {
		ViewHolder mHolder;
		private Context mContext;
		private ArrayList<String> mMedia_Title;
		private ArrayList<String> mMedia_ThumbNail_image;
		private LayoutInflater mInflater;

		public MediaListAdapter(Context mcontext, ArrayList<String> mMedia,
				ArrayList<String> mMediaId, ArrayList<String> mThumbNail,
				LayoutInflater mLayoutInflater) {
			mMedia_Title = mMedia;
			mContext = mcontext;
			mInflater = mLayoutInflater;
			mMedia_ThumbNail_image = mThumbNail;
		}

		@Override
		public int getCount() {
			// The title list sets the count, so the thumbnail list must be at least as long;
			// getDataFromDb keeps the two the same length.
			return mMedia_Title.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Rows are inflated once and then recycled; the holder stored in the view's tag saves
			// repeated findViewById calls.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.bellabaci_media_list_item_row, null);
				mHolder = new ViewHolder();
				mHolder.mTvText = (TextView) convertView
						.findViewById(R.id.xTvText);
				mHolder.mProgressBar = (ProgressBar) convertView
						.findViewById(R.id.xPbLoader);
				mHolder.mIvBookImage = (ImageView) convertView
						.findViewById(R.id.xIvBookimage);
				convertView.setTag(mHolder);

			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			// the load callbacks run later, so they keep this row's holder
			final ViewHolder rowHolder = mHolder;

			Log.e("mMedia_ThumbNail_image.get(position)", "" + mMedia_ThumbNail_image.get(position));
			Log.e("mMedia_ThumbNail_image.get(position)", "" + mMedia_Title.get(position));
			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
			// The URI is the same AlnoLia folder as mImagesPath, read through the file scheme;
			// loading is asynchronous, and the listener shows a spinner until it finishes.
			imageLoader.displayImage("file://"+Environment.getExternalStorageDirectory().getPath()+"/AlnoLia/"+
							mMedia_ThumbNail_image.get(position),
					mHolder.mIvBookImage, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							rowHolder.mProgressBar.setVisibility(View.VISIBLE);
						};

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {

							String message = null;
							// Maps the failure type to toast text; any type not listed leaves the
							// message null.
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
								Toast.makeText(mContext,
										message, Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}

							// On failure the spinner is hidden and the launcher icon is shown
							// instead of the thumbnail.
							rowHolder.mProgressBar.setVisibility(View.GONE);
							rowHolder.mIvBookImage
									.setImageResource(R.drawable.ic_launcher);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							rowHolder.mProgressBar.setVisibility(View.GONE);
						}
					});
			mHolder.mTvText.setText(mMedia_Title.get(position));
			mHolder.mTvText.setTag(position);
			mHolder.mTvText.setTextColor(Color.parseColor("#616161"));
			return convertView;
		}

		public class ViewHolder {
			TextView mTvText;
			ImageView mIvBookImage;
			ProgressBar mProgressBar;
		}
	}

	/**
	 * Shows PDF names with their icons in the grid. Tapping an icon opens the PDF whose index is
	 * stored in that icon's tag.
	 */
	class PdfGridAdapter extends BaseAdapter implements OnClickListener {
		private Context mContext;
		private ArrayList<String> mMedia_Pdf_Name;
		private ArrayList<String> mMedia_pdf_icon_name;
		private LayoutInflater mInflater;

		public PdfGridAdapter(Context mcontext, ArrayList<String> mediaPdfName,
				ArrayList<String> mediaPdfIconName, ArrayList<String> mediaPdfId,
				LayoutInflater mLayoutInflater) {
			mMedia_Pdf_Name = mediaPdfName;
			mContext = mcontext;
			mInflater = mLayoutInflater;
			mMedia_pdf_icon_name = mediaPdfIconName;
		}

		@Override
		public int getCount() {
			return mMedia_Pdf_Name.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		ViewHolder mHolder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.jane_media_pdf_grid_item_row, null);
				mHolder = new ViewHolder();
				mHolder.mIvImageView = (ImageView) convertView
						.findViewById(R.id.image_View);
				// The listener is attached only when the view is inflated; a recycled view keeps
				// it, and the position it reads comes from the tag that getView resets on every
				// call.
				mHolder.mIvImageView.setOnClickListener(this);
				mHolder.mTvTitle = (TextView) convertView
						.findViewById(R.id.xTvTitle);
				convertView.setTag(mHolder);

			} else {
				mHolder = (ViewHolder) convertView.getTag();

			}

			ImageLoader imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
			imageLoader.displayImage("file://"+Environment.getExternalStorageDirectory().getPath()+"/AlnoLia/"+
							mMedia_pdf_icon_name.get(position),
					mHolder.mIvImageView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						};

						@Override
						public void onLoadingFailed(String imageUri,
								View view, FailReason failReason) {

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
								Toast.makeText(mContext,
										message, Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
						}
					});
			mHolder.mTvTitle.setSelected(true);
			// Strips every ".pdf" occurrence for display. Example: "guide.pdf" is shown as
			// "guide", while the full name stays in the list for openPdf.
			String mTitleName = mMedia_Pdf_Name.get(position).replace(".pdf","");
			mHolder.mTvTitle.setText(mTitleName);
			mHolder.mIvImageView.setTag(position);
			return convertView;
		}

		public class ViewHolder {
			ImageView mIvImageView;
			TextView mTvTitle;
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.image_View) {
				// The tag holds the Integer position set in getView, so it indexes mMedia_Pdf_Name
				// directly.
				int mClickPosition = (Integer) v.getTag();
				openPdf(mMedia_Pdf_Name.get(mClickPosition));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Back returns to the title list by hiding the top bar and the grid.
		if (v == mIvBack) {
			mRellayTop.setVisibility(View.GONE);
			mMediaList.setVisibility(View.VISIBLE);
			mPdfGrid.setVisibility(View.GONE);
		}
	}
}
