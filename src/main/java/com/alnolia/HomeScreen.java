/*
 * Runs the app's home screen, whose tiles lead to four brand screens, an events screen, contact,
 * notifications and a downloadable PDF brochure. When the device is online, a brand or the events
 * screen does not open at once: a get*Data method reads image URL and name pairs from SQLite and
 * keeps those whose file is absent from the AlnoLia folder on external storage, then an AsyncTask
 * downloads them behind a progress dialog. Success saves a "yes" flag that later lets that screen
 * open offline. The tasks share list fields filled on the UI thread in onPreExecute, plus
 * mSelectedBrand and mClicked, which onClick sets before execute and onPostExecute reads to pick
 * the target screen and its "pressed" extra. While no GCM status is saved, a prompt at creation
 * leads to GCM registration, whose id arrives by broadcast and is then posted to the server by
 * GetRegistration.
 */
package com.alnolia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolia.AppConstant.AppPrefrences;
import com.alnolia.AppConstant.NetworkStatus;
import com.alnolia.database.DataBaseHelper;
import com.alnolia.environscreen.EnvironScreen;
import com.alnolia.reviverscreen.ReviverScreen;
import com.alnolia.utils.AlnoLiaHTTP;
import com.alnolia.utils.StaticUtils;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public class HomeScreen extends Activity implements OnClickListener, DialogInterface.OnClickListener{
	/**
	 * Request code handed to GooglePlayServicesUtil.getErrorDialog in checkPlayServices when Play
	 * services reports a user-recoverable problem.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	// Layout Views
	ImageView mIvJane,mIvReviver,mIvEnviron,mIvBellabaci,mIvMedia,mIvEvents,mIvInteractive,mIvForum,mIvContactUs,mIvBrochure;
	/**
	 * Parallel lists where index i of a URL list pairs with index i of its name list. mImageUrl
	 * and mImageName gather every pair read for the current run, mAllImageUrl and mAllImageName
	 * keep only pairs whose file is missing and are what the download tasks walk, and the
	 * mJaneSubCat lists are scratch space reused table by table by all four brand readers.
	 */
	ArrayList<String> mImageUrl,mAllImageUrl,mJaneSubCatImageUrl,mAllImageName,mJaneSubCatImageName,mImageName;
	NetworkStatus mNetworkStatus;
	EditText mEtName, mEtEmail;
	DataBaseHelper mDbHelper;
	/**
	 * Opened by each reader method and closed again before it returns, so no database handle stays
	 * open between clicks.
	 */
	SQLiteDatabase mDb;
	AppPrefrences mPref;
	private String mDevice_Id;
	/**
	 * mprogressDialog (lower-case p) tracks image downloads and has no buttons; mProgressDialog
	 * tracks the brochure and may carry a Cancel button routed to onClick(DialogInterface, int);
	 * mPbDialog is the spinner shown during registration and while a brochure cancel finishes.
	 */
	ProgressDialog mProgressDialog,mprogressDialog,mPbDialog;
	/**
	 * mcount counts images saved since this activity was created and is only ever incremented, so
	 * it carries over between runs and between brands. mSelectedBrand holds 1 to 4 as listed in
	 * onClick's comment.
	 */
	int mcount=0,index=0,mSelectedBrand;
	int totalLength;
	/**
	 * status holds the per-brand "downloaded" flag read in onClick; mBrochureUrl and mBrochureName
	 * come from the BROCHURE table; mImagesPath ends in a slash so file names are appended to it
	 * directly.
	 */
	String status,mBrochureUrl,mBrochureName,mImagesPath;
	/**
	 * Holds "" after a direct brand tile, or "media", "interactive" or "forum" after a menu tile;
	 * chooseBrandDialog reads it to hide rows and onPostExecute reads it to choose the "pressed"
	 * extra.
	 */
	private String mClicked="";
	/**
	 * mFlag is 1 when the user agreed to emails and 0 when not, telling GetRegistration whether to
	 * read the email and name fields; IsEmail becomes 1 once an email is sent, so success shows a
	 * thank-you message.
	 */
	int mFlag = 0;
	int mFlagOption = 0;
	int IsEmail = 0;
	/**
	 * Rows of the brand chooser, set only by chooseBrandDialog; until it has run they are null, so
	 * the comparisons against them in onClick cannot match.
	 */
	private RelativeLayout mJaneLay,mBellabaciLay,mEnvironLay,mRevivreLay;
	/**
	 * Shared by showMessageDialog and showErrorDialog, whose OK listeners dismiss whatever this
	 * field holds when tapped.
	 */
	Dialog mDialog;
	private Dialog mBrandDialog;
	ImageView mTvMsg;
	RegistrationReceiver receiver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		// Notification icon; its background is switched between an active and a normal drawable
		// from the saved message status.
		mTvMsg = (ImageView) findViewById(R.id.xTvMsg);
		mTvMsg.setOnClickListener(this);

		mIvJane = (ImageView)findViewById(R.id.xIvJane);
		mIvReviver =  (ImageView)findViewById(R.id.xIvReviver);
		mIvEnviron =  (ImageView)findViewById(R.id.xIvEnviron);
		mIvBellabaci =(ImageView)findViewById(R.id.xIvBellabaci);

		mIvMedia = (ImageView)findViewById(R.id.xIvMedia);
		mIvEvents = (ImageView)findViewById(R.id.xIvEvents);
		mIvInteractive =  (ImageView)findViewById(R.id.xIvInteractive);
		mIvForum =(ImageView)findViewById(R.id.xIvForum);

		mIvContactUs = (ImageView)findViewById(R.id.xIvContactUs);
		mIvBrochure = (ImageView)findViewById(R.id.xIvBrochure);

		mIvJane.setOnClickListener(this);
		mIvReviver.setOnClickListener(this);
		mIvEnviron.setOnClickListener(this);
		mIvBellabaci.setOnClickListener(this);

		mIvMedia.setOnClickListener(this);
		mIvEvents.setOnClickListener(this);
		mIvInteractive.setOnClickListener(this);
		mIvForum.setOnClickListener(this);

		mIvContactUs.setOnClickListener(this);
		mIvBrochure.setOnClickListener(this);

		mDbHelper = new DataBaseHelper(getApplicationContext());
		mNetworkStatus = new NetworkStatus(getApplicationContext());
		mJaneSubCatImageUrl = new ArrayList<String>();
		mJaneSubCatImageName = new ArrayList<String>();
		mAllImageUrl = new ArrayList<String>();
		mAllImageName = new ArrayList<String>();
		mImageUrl = new ArrayList<String>();
		mImageName = new ArrayList<String>();
		// Not cancelable, so it closes only when a download task finishes or the user taps Cancel
		// in a network error dialog.
		mprogressDialog= new ProgressDialog(this);
		mprogressDialog.setCancelable(false);
		mprogressDialog.setMessage("Please wait while we download.");
		mprogressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mPref = new AppPrefrences(getApplicationContext());

		mProgressDialog= new ProgressDialog(this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("Please wait while we download.");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The Cancel button is added only above API 10; on older devices the brochure dialog has
		// no way to stop the download.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1){
			mProgressDialog.setButton("Cancel", this);
		}
		// Indeterminate spinner, not cancelable; it is dismissed by GetRegistration, by
		// RegistrationReceiver on a failed id, by register_GCM when Play services is missing, or
		// by DownLoadBrochure.onCancelled.
		mPbDialog = new ProgressDialog(HomeScreen.this);
		mPbDialog.setMessage("Please wait...");
		mPbDialog.setCancelable(false);
		
		// Refreshes the notification icon whenever "com.alnolia.updateprogress" is
		// broadcast.
		registerReceiver(broadcastReceiver, new IntentFilter("com.alnolia.updateprogress"));
		

		// Must be registered before register_GCM can run from the prompt below, because the
		// registration id reaches this screen only as an "execute.splash" broadcast.
		receiver = new RegistrationReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("execute.splash");    
		registerReceiver(receiver,intentFilter);


		// Once GetRegistration has saved "Yes" as the GCM status, this test fails and no prompt
		// appears; when offline only a message is shown, so the prompt returns on the next
		// creation.
		if(mPref.getGCMstatus() == "")
		{
			if(mNetworkStatus.isNetworkAvailable())
			{
				showRegistrationMessageDialog("Would you like to receive promotional emails?");
			}
			else
			{
				showMessageDialog("No Internet connection.");	
			}
		}

		// Created up front because every download writes to mImagesPath plus a bare file name
		// without making directories itself.
		mImagesPath=Environment.getExternalStorageDirectory()+"/AlnoLia/";
		File f = new File(mImagesPath);
		if (!f.exists())
			f.mkdirs();
	}


	/**
	 * Ignores the intent's contents and re-reads the saved message status; a value other than
	 * "new" or "old" leaves the icon as it is.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			Log.e("", "ON RECEIVE BROADCAST RECEIVER");
			if(mPref.getMessageStat().equalsIgnoreCase("new")){
				mTvMsg.setBackgroundResource(R.drawable.notification_active);
			}else if(mPref.getMessageStat().equalsIgnoreCase("old")){
				mTvMsg.setBackgroundResource(R.drawable.notification_normal);
			}
		}
	};
	@Override
	public void onResume(){
		super.onResume();
		// Repeats the receiver's check so the icon matches the preference on return, for example
		// after NotificationScreen, which is opened without finishing this screen.
		if(mPref.getMessageStat().equalsIgnoreCase("new")){
			mTvMsg.setBackgroundResource(R.drawable.notification_active);
		}else if(mPref.getMessageStat().equalsIgnoreCase("old")){
			mTvMsg.setBackgroundResource(R.drawable.notification_normal);
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// The receivers registered in onCreate go with the screen.
		unregisterReceiver(broadcastReceiver);
		// Each receiver is unregistered exactly once, matching its single registration in
		// onCreate; unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		unregisterReceiver(receiver);
	}


	/**
	 * Brand tiles set mSelectedBrand (1 Jane, 2 Bellabaci, 3 Reviver, 4 Environ), clear a menu
	 * choice left by a cancelled brand dialog, and download
	 * missing images when online. Offline, the brand screen opens only if an earlier download
	 * saved its status as "yes". Media, interactive and forum first ask for a brand through
	 * chooseBrandDialog, whose rows are handled further down.
	 */
	public void onClick(View v) {
		if(v == mIvJane)
		{	
			// Must be set before execute, because DownLoadAllImage.onPreExecute picks the reader
			// method from it and onPostExecute picks the target screen.
			mSelectedBrand = 1;
			mClicked = "";
			// Only used in the offline branch; online, the download task decides and saves the
			// flag itself when it succeeds.
			status = mPref.getJaneStatus();
			if(mNetworkStatus.isNetworkAvailable()){
				new DownLoadAllImage().execute();
			}else{
				if(status.equalsIgnoreCase("yes"))
				{
					Intent i = new Intent(HomeScreen.this, JaneScreen.class);
					startActivity(i);
					overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
					// As with every navigation here except the notification icon, the home screen
					// finishes after starting the next screen.
					finish();
				}
				else{
					showMessageDialog("No internet connection.");
				}
			}
		}
		else if(v == mIvBellabaci)
		{	
			mSelectedBrand = 2;
			mClicked = "";
			status = mPref.getBellabaciStatus();
			if(mNetworkStatus.isNetworkAvailable()){
				new DownLoadAllImage().execute();
			}else{
				if(status.equalsIgnoreCase("yes"))
				{
					Intent i = new Intent(HomeScreen.this, BellabaciActivity.class);
					startActivity(i);
					overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
					finish();
				}
				else{
					showMessageDialog("No internet connection.");
				}
			}
		}
		else if(v == mIvReviver)
		{
			mSelectedBrand = 3;
			mClicked = "";
			status = mPref.getReviverStatus();
			if(mNetworkStatus.isNetworkAvailable()){
				new DownLoadAllImage().execute();
			}else{
				if(status.equalsIgnoreCase("yes"))
				{
					Intent i = new Intent(HomeScreen.this, ReviverScreen.class);
					startActivity(i);
					overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
					finish();
				}
				else{
					showMessageDialog("No internet connection.");
				}
			}
		}
		else if(v == mIvEnviron)
		{	
			mSelectedBrand = 4;
			mClicked = "";
			status = mPref.getEnvironStatus();
			if(mNetworkStatus.isNetworkAvailable()){
				new DownLoadAllImage().execute();
			}else{
				if(status.equalsIgnoreCase("yes"))
				{
					Intent i = new Intent(HomeScreen.this, EnvironScreen.class);
					startActivity(i);
					overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
					finish();
				}
				else{
					showMessageDialog("No internet connection.");
				}
			}
		}


		else if(v == mIvMedia)
		{	
			mClicked = "media";
			chooseBrandDialog();
		}
		else if(v == mIvInteractive)
		{
			mClicked = "interactive";
			chooseBrandDialog();
		}
		else if(v == mIvForum)
		{	
			mClicked = "forum";
			chooseBrandDialog();
		}
		else if(v == mJaneLay)
		{	
			// Chooser rows repeat the brand-tile logic but keep mClicked, so both the offline
			// intent and onPostExecute add the matching "pressed" extra.
			if(mClicked.equalsIgnoreCase("media")){
				mBrandDialog.dismiss();
				mSelectedBrand = 1;
				status = mPref.getJaneStatus();
				if(mNetworkStatus.isNetworkAvailable()){
					new DownLoadAllImage().execute();
				}else{
					if(status.equalsIgnoreCase("yes"))
					{
						Intent i = new Intent(HomeScreen.this, JaneScreen.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
					else{
						showMessageDialog("No internet connection.");
					}
				}
			}else if(mClicked.equalsIgnoreCase("interactive")){
				// Jane's interactive choice opens the screen directly, with no image download and
				// no check of the saved status.
				mBrandDialog.dismiss();
				Intent i = new Intent(HomeScreen.this, JaneScreen.class);
				i.putExtra("pressed", "interactive");
				startActivity(i);
				overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
				finish();
			}else if(mClicked.equalsIgnoreCase("forum")){
				mBrandDialog.dismiss();
				mSelectedBrand = 1;
				status = mPref.getJaneStatus();
				if(mNetworkStatus.isNetworkAvailable()){
					new DownLoadAllImage().execute();
				}else{
					if(status.equalsIgnoreCase("yes"))
					{
						Intent i = new Intent(HomeScreen.this, JaneScreen.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
					else{
						showMessageDialog("No internet connection.");
					}
				}
			}	
		}


		else if(v == mBellabaciLay)
		{	
			if(mClicked.equalsIgnoreCase("media")){
				mBrandDialog.dismiss();
				mSelectedBrand = 2;
				status = mPref.getBellabaciStatus();
				if(mNetworkStatus.isNetworkAvailable()){
					new DownLoadAllImage().execute();
				}else{
					if(status.equalsIgnoreCase("yes"))
					{
						Intent i = new Intent(HomeScreen.this, BellabaciActivity.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
					else{
						showMessageDialog("No internet connection.");
					}
				}
			}else if(mClicked.equalsIgnoreCase("interactive")){
				// Bellabaci is the only brand whose interactive choice goes through the download
				// task, and the only brand whose onPostExecute has an "interactive" branch.
				mBrandDialog.dismiss();
				mSelectedBrand = 2;
				status = mPref.getBellabaciStatus();
				if(mNetworkStatus.isNetworkAvailable()){
					new DownLoadAllImage().execute();
				}else{
					if(status.equalsIgnoreCase("yes"))
					{
						Intent i = new Intent(HomeScreen.this, BellabaciActivity.class);
						i.putExtra("pressed", "interactive");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
					else{
						showMessageDialog("No internet connection.");
					}
				}
			}else if(mClicked.equalsIgnoreCase("forum")){
				mBrandDialog.dismiss();
				mSelectedBrand = 2;
				status = mPref.getBellabaciStatus();
				if(mNetworkStatus.isNetworkAvailable()){
					new DownLoadAllImage().execute();
				}else{
					if(status.equalsIgnoreCase("yes"))
					{
						Intent i = new Intent(HomeScreen.this, BellabaciActivity.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
					else{
						showMessageDialog("No internet connection.");
					}
				}
			}
		}


		else if(v == mEnvironLay)
		{	
			if(mClicked.equalsIgnoreCase("media")){
				mBrandDialog.dismiss();
				mSelectedBrand = 4;
				status = mPref.getEnvironStatus();
				if(mNetworkStatus.isNetworkAvailable()){
					new DownLoadAllImage().execute();
				}else{
					if(status.equalsIgnoreCase("yes"))
					{
						Intent i = new Intent(HomeScreen.this, EnvironScreen.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
					else{
						showMessageDialog("No internet connection.");
					}
				}
			}else if(mClicked.equalsIgnoreCase("interactive")){
				// Environ's interactive choice opens directly, like Jane's, without downloading or
				// checking status.
				mBrandDialog.dismiss();
				Intent i = new Intent(HomeScreen.this, EnvironScreen.class);
				i.putExtra("pressed", "interactive");
				startActivity(i);
				overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
				finish();
			}else if(mClicked.equalsIgnoreCase("forum")){
				mBrandDialog.dismiss();
				mSelectedBrand = 4;
				status = mPref.getEnvironStatus();
				if(mNetworkStatus.isNetworkAvailable()){
					new DownLoadAllImage().execute();
				}else{
					if(status.equalsIgnoreCase("yes"))
					{
						Intent i = new Intent(HomeScreen.this, EnvironScreen.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
					else{
						showMessageDialog("No internet connection.");
					}
				}
			}
		}

		else if(v == mRevivreLay)
		{	
			if(mClicked.equalsIgnoreCase("media")){
				mBrandDialog.dismiss();
				mSelectedBrand = 3;
				status = mPref.getReviverStatus();
				if(mNetworkStatus.isNetworkAvailable()){
					new DownLoadAllImage().execute();
				}else{
					if(status.equalsIgnoreCase("yes"))
					{
						Intent i = new Intent(HomeScreen.this, ReviverScreen.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
					else{
						showMessageDialog("No internet connection.");
					}
				}
			}else if(mClicked.equalsIgnoreCase("interactive")){
				mBrandDialog.dismiss();
				Intent i = new Intent(HomeScreen.this, ReviverScreen.class);
				i.putExtra("pressed", "interactive");
				startActivity(i);
				overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
				finish();
			}else if(mClicked.equalsIgnoreCase("forum")){
				mBrandDialog.dismiss();
				mSelectedBrand = 3;
				status = mPref.getReviverStatus();
				if(mNetworkStatus.isNetworkAvailable()){
					new DownLoadAllImage().execute();
				}else{
					if(status.equalsIgnoreCase("yes"))
					{
						Intent i = new Intent(HomeScreen.this, ReviverScreen.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
					else{
						showMessageDialog("No internet connection.");
					}
				}
			}
		}

		else if(v == mIvContactUs)
		{	
			Intent i = new Intent(getApplicationContext(),ContactUs_Screen.class);
			startActivity(i);
			overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
			finish();
		}else if(v == mIvEvents)
		{
			// Same online/offline rule as the brands, keyed on the Event_Status preference, which
			// DownLoadAllEventsImage sets to "yes" on success.
			if(mNetworkStatus.isNetworkAvailable())
			{
				new DownLoadAllEventsImage().execute();
			}
			else
			{
				if(mPref.getEvent_Status().equalsIgnoreCase("yes"))
				{
					Intent i = new Intent(getApplicationContext(),EventsActivity.class);
					startActivity(i);
					overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
					finish();
				}
				else
				{
					showMessageDialog("No internet connection.");
				}
			}
		}


		else if(v == mIvBrochure)
		{
			getBrochureData();
		}else if(v == mTvMsg){
			// The home screen is not finished here, so onResume runs on return and refreshes the
			// icon.
			Intent i = new Intent(getApplicationContext(),NotificationScreen.class);
			startActivity(i);
			overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
		}
	}


	/*
	 * get Brochure Data .  
	 */
	public void getBrochureData()
	{
		mDb = mDbHelper.getWritableDatabase();
		// Only the first row is used; if the table is empty, mBrochureUrl and mBrochureName keep
		// their earlier values, which are null on first use.
		Cursor c= mDb.rawQuery("SELECT * FROM BROCHURE",null);
		if(c.getCount() > 0)
		{
			c.moveToFirst();
			mBrochureUrl = c.getString(c.getColumnIndex("_brochure_url"));
			mBrochureName = c.getString(c.getColumnIndex("_brochure_name"));
		}
		c.close();
		mDb.close();
		File fileToCheck = new File(mImagesPath+mBrochureName);
		// Failed and cancelled brochure downloads delete their file, so an existing file is handed
		// straight to a PDF viewer instead of being fetched again.
		if(fileToCheck.exists())
		{
			File file =new File(mImagesPath+mBrochureName);
			try
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file),"application/pdf");
				// FLAG_ACTIVITY_NO_HISTORY keeps the viewer out of the back stack once the user
				// leaves it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(intent);	
			}catch (ActivityNotFoundException e) {
				showMessageDialog("Pdf reader not found.Please install a Pdf reader.");
			}
		}
		else
		{
			showDownloadDialog("Do you want to download brochure ?");
		}
	}

	/*
	 * get all events image urls . 
	 */
	public void getEventData()
	{
		// removeAll of a list with itself empties it, so each call starts from empty lists and
		// leftovers from a brand run cannot leak into the event download.
		mImageUrl.removeAll(mImageUrl);
		mImageName.removeAll(mImageName);
		mAllImageUrl.removeAll(mAllImageUrl);
		mAllImageName.removeAll(mAllImageName);
		mDb = mDbHelper.getWritableDatabase();

		String SQL_Events_Title = "SELECT * FROM EVENT_TITLE";
		Cursor c = mDb.rawQuery(SQL_Events_Title, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				// Title icons are appended before event images, keeping each URL at the same index
				// as its name in the parallel lists.
				mImageUrl.add(c.getString(c.getColumnIndex("_event_icon_url")));
				mImageName.add(c.getString(c.getColumnIndex("_event_icon_name")));
			} while (c.moveToNext());
		}
		c.close();

		String SQL_Events_Image = "SELECT * FROM EVENT_IMAGES";
		Cursor c1 = mDb.rawQuery(SQL_Events_Image, null);
		if (c1.getCount() > 0) {
			c1.moveToFirst();
			do {
				mImageUrl.add(c1.getString(c1.getColumnIndex("_event_image_url")));
				mImageName.add(c1.getString(c1.getColumnIndex("_event_image_name")));
			} while (c1.moveToNext());
		}

		c1.close();
		mDb.close();
		// Keeps only pairs whose file is absent. For example, 3 icons and 5 images with 6 files
		// already on disk leave 2 entries in mAllImageUrl, so the task fetches just those 2.
		if (mImageUrl.size() > 0) 
		{
			for (int i = 0; i < mImageUrl.size(); i++) 
			{
				File fileToCheck = new File(mImagesPath + mImageName.get(i));
				if (!fileToCheck.exists()) 
				{
					mAllImageUrl.add(mImageUrl.get(i));
					mAllImageName.add(mImageName.get(i));
				}
			}
		} 
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{	
		boolean b = false;
		// Returning true consumes Back, so the activity stays open until Yes is tapped in the exit
		// dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog("Are you sure want to exit the app ?");
			b = true;
		}else
		{
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/*
	 * show Exit Dialog .
	 */
	public void showExitDialog(String msg)
	{
		// This local final Dialog hides the mDialog field, leaving the field used by
		// showMessageDialog untouched.
		final Dialog mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.exit_dialog);
		mDialog.show();
		Window mAlertWind = mDialog.getWindow();

		TextView mBtnYes = (TextView)mAlertWind.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				mDialog.dismiss();
				finish();
			}
		});

		TextView mBtnNo = (TextView)mAlertWind.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				mDialog.dismiss();
			}
		});

		TextView tv = (TextView)mAlertWind.findViewById(R.id.xTvAlertMessage);
		tv.setText(msg);
	}

	/*
	 * show Download Brochure Dialog .
	 */
	public void showDownloadDialog(String msg)
	{
		final Dialog mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.exit_dialog);
		mDialog.show();
		Window mAlertWind = mDialog.getWindow();

		TextView mBtnYes = (TextView)mAlertWind.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				// The network is checked at tap time; the task is kept in mDownloadBrochure so the
				// Cancel button handler can reach it, and the progress dialog is shown here
				// because the task has no onPreExecute.
				mDialog.dismiss();
				if(mNetworkStatus.isNetworkAvailable())
				{
					mProgressDialog.show();
					mDownloadBrochure = new DownLoadBrochure(mBrochureUrl, mBrochureName);
					mDownloadBrochure.execute();
				}
				else
				{
					showMessageDialog("No internet connection.");
				}
			}
		});

		TextView mBtnNo = (TextView)mAlertWind.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				mDialog.dismiss();
			}
		});

		TextView tv = (TextView)mAlertWind.findViewById(R.id.xTvAlertMessage);
		tv.setText(msg);
	}

	/*
	 * get all images url of jane ireadle . 
	 */
	public void getJaneIredleData()
	{
		// Collects URL and name pairs from four tables in turn (sub categories, products, shades,
		// media titles), each read into the scratch lists and then appended to mImageUrl and
		// mImageName.
		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);
		mImageUrl.removeAll(mImageUrl);
		mImageName.removeAll(mImageName);
		mAllImageUrl.removeAll(mAllImageUrl);
		mAllImageName.removeAll(mAllImageName);
		mDb = mDbHelper.getWritableDatabase();

		String SQL_JaneSubCatImageUrl = "SELECT * FROM JANE_SUB_CATEGORY";
		Cursor c = mDb.rawQuery(SQL_JaneSubCatImageUrl, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c.getString(c.getColumnIndex("_sub_category_image_url")));
				mJaneSubCatImageName.add(c.getString(c.getColumnIndex("_sub_category_image_name")));
			} while (c.moveToNext());
		}
		c.close();
		// Copies the sub-category pairs into the run lists; the scratch lists are then cleared so
		// the next table starts empty.
		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}

		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);

		String SQL_ProductImage = "SELECT * FROM JANE_PRODUCT";
		Cursor c1 = mDb.rawQuery(SQL_ProductImage, null);
		if (c1.getCount() > 0) {
			c1.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c1.getString(c1.getColumnIndex("_main_icon_url")));
				mJaneSubCatImageName.add(c1.getString(c1.getColumnIndex("_main_icon_name")));
			} while (c1.moveToNext());
		}
		c1.close();		

		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}

		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);

		String SQL_ShadesImage = "SELECT * FROM JANE_SHADES";
		Cursor c2 = mDb.rawQuery(SQL_ShadesImage, null);
		if (c2.getCount() > 0) {
			c2.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c2.getString(c2.getColumnIndex("_shade_icon_url")));
				mJaneSubCatImageName.add(c2.getString(c2.getColumnIndex("shade_icon_name")));

			} while (c2.moveToNext());
		}
		c2.close();		

		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}


		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);

		String SQL_ThumnailImage = "SELECT * FROM JANE_MEDIA_TITLE";
		Cursor c3 = mDb.rawQuery(SQL_ThumnailImage, null);
		if (c3.getCount() > 0) {
			c3.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c3.getString(c3.getColumnIndex("_thumbnail_path")));
				mJaneSubCatImageName.add(c3.getString(c3.getColumnIndex("_thumbnail_name")));

			} while (c3.moveToNext());
		}
		c3.close();		

		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}

		// The missing-file filter runs once, after all four tables are merged, so mAllImageUrl
		// keeps table order: sub categories first, media thumbnails last.
		for (int i = 0; i < mImageUrl.size(); i++) 
		{
			File fileToCheck = new File(mImagesPath+ mImageName.get(i));
			if (!fileToCheck.exists()) 
			{
				mAllImageUrl.add(mImageUrl.get(i));
				mAllImageName.add(mImageName.get(i));
			}
		}

		mDb.close();

	}
	/*
	 * get all images url of bellabacci. 
	 */

	public void getBellabaciData()
	{
		// Same pattern as getJaneIredleData over three tables: products, media titles and
		// interactive thumbnails; the interactive set matches Bellabaci's interactive choice going
		// through the download.
		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);
		mImageUrl.removeAll(mImageUrl);
		mImageName.removeAll(mImageName);
		mAllImageUrl.removeAll(mAllImageUrl);
		mAllImageName.removeAll(mAllImageName);
		mDb = mDbHelper.getWritableDatabase();


		String SQL_ProductImage = "SELECT * FROM BELLABACI_PRODUCT";
		Cursor c3 = mDb.rawQuery(SQL_ProductImage, null);
		if (c3.getCount() > 0) {
			c3.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c3.getString(c3.getColumnIndex("_main_icon_url")));
				mJaneSubCatImageName.add(c3.getString(c3.getColumnIndex("_main_icon_name")));

			} while (c3.moveToNext());
		}
		c3.close();		

		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}
		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);

		String SQL_ThumnailImage = "SELECT * FROM BELLABACI_MEDIA_TITLE";
		Cursor c = mDb.rawQuery(SQL_ThumnailImage, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c.getString(c.getColumnIndex("_thumbnail_path")));
				mJaneSubCatImageName.add(c.getString(c.getColumnIndex("_thumbnail_name")));

			} while (c.moveToNext());
		}
		c.close();		

		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}


		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);

		String Sql_Thumbnail_Intercative = "SELECT * FROM BELLABACI_INTERACTIVE";
		Cursor c1 = mDb.rawQuery(Sql_Thumbnail_Intercative, null);
		if (c1.getCount() > 0) {
			c1.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c1.getString(c1.getColumnIndex("_thumbnail_path")));
				mJaneSubCatImageName.add(c1.getString(c1.getColumnIndex("_thumbnail_name")));

			} while (c1.moveToNext());
		}
		c1.close();		

		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}

		// Each name is checked as mImagesPath plus name; only absent files are queued, so a rerun
		// after a partial failure fetches just what is still missing.
		for (int i = 0; i < mImageUrl.size(); i++) {
			File fileToCheck = new File(mImagesPath
					+ mImageName.get(i));
			if (!fileToCheck.exists()) {
				mAllImageUrl.add(mImageUrl.get(i));
				mAllImageName.add(mImageName.get(i));
			}
		}
		mDb.close();

	}

	/*
	 * get Environ Images from Database .
	 */
	public void getEnvironData()
	{
		// Same pattern over three tables: sub categories, products and media titles.
		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);
		mImageUrl.removeAll(mImageUrl);
		mImageName.removeAll(mImageName);
		mAllImageUrl.removeAll(mAllImageUrl);
		mAllImageName.removeAll(mAllImageName);
		mDb = mDbHelper.getWritableDatabase();

		String Sql_Sub_Category_Image_Url = "SELECT * FROM ENVIRON_SUB_CATEGORY";
		Cursor c4 = mDb.rawQuery(Sql_Sub_Category_Image_Url, null);
		if (c4.getCount() > 0) 
		{
			c4.moveToFirst();
			do 
			{
				mJaneSubCatImageUrl.add(c4.getString(c4.getColumnIndex("_sub_category_image_url")));
				mJaneSubCatImageName.add(c4.getString(c4.getColumnIndex("_sub_category_image_name")));
			} while (c4.moveToNext());
		}
		c4.close();		
		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}

		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);
		String Sql_Product_Image_Url = "SELECT * FROM ENVIRON_PRODUCT";
		Cursor c5 = mDb.rawQuery(Sql_Product_Image_Url, null);
		if (c5.getCount() > 0) {
			c5.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c5.getString(c5.getColumnIndex("_main_icon_url")));
				mJaneSubCatImageName.add(c5.getString(c5.getColumnIndex("_main_icon_name")));

			} while (c5.moveToNext());
		}
		c5.close();		

		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}

		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);
		String Sql_Media_Thumbnail = "SELECT * FROM ENVIRON_MEDIA_TITLE";
		Cursor c6 = mDb.rawQuery(Sql_Media_Thumbnail, null);
		if (c6.getCount() > 0) {
			c6.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c6.getString(c6.getColumnIndex("_thumbnail_path")));
				mJaneSubCatImageName.add(c6.getString(c6.getColumnIndex("_thumbnail_name")));

			} while (c6.moveToNext());
		}
		c6.close();		

		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}


		for (int i = 0; i < mImageUrl.size(); i++) {
			File fileToCheck = new File(mImagesPath
					+ mImageName.get(i));
			if (!fileToCheck.exists()) {
				mAllImageUrl.add(mImageUrl.get(i));
				mAllImageName.add(mImageName.get(i));
			}
		}
		mDb.close();

	}
	/*
	 * get all images url of revivre. 
	 */
	public void getRevivreData()
	{
		// Reads a single table, using product image URL and name columns instead of the main icon
		// columns the other brands use.
		mJaneSubCatImageUrl.removeAll(mJaneSubCatImageUrl);
		mJaneSubCatImageName.removeAll(mJaneSubCatImageName);
		mImageUrl.removeAll(mImageUrl);
		mImageName.removeAll(mImageName);
		mAllImageUrl.removeAll(mAllImageUrl);
		mAllImageName.removeAll(mAllImageName);
		mDb = mDbHelper.getWritableDatabase();


		String Sql_Products_Image_Url = "SELECT * FROM REVIVRE_PRODUCT";
		Cursor c6 = mDb.rawQuery(Sql_Products_Image_Url, null);
		if (c6.getCount() > 0) {
			c6.moveToFirst();
			do {
				mJaneSubCatImageUrl.add(c6.getString(c6.getColumnIndex("_product_image_url")));
				mJaneSubCatImageName.add(c6.getString(c6.getColumnIndex("_product_image_name")));
			} while (c6.moveToNext());
		}
		c6.close();		
		for(int i = 0; i < mJaneSubCatImageUrl.size(); i++)
		{
			mImageUrl.add(mJaneSubCatImageUrl.get(i));
			mImageName.add(mJaneSubCatImageName.get(i));
		}

		for (int i = 0; i < mImageUrl.size(); i++) {
			File fileToCheck = new File(mImagesPath
					+ mImageName.get(i));
			if (!fileToCheck.exists()) {
				mAllImageUrl.add(mImageUrl.get(i));
				mAllImageName.add(mImageName.get(i));
			}
		}

		mDb.close();  
	}
	/*
	 * show Network Error Dialog.
	 */
	void showNetworkErrorDialog(String str)
	{
		// Shown after an image run with failures while mprogressDialog is still up behind it. Yes
		// starts a fresh DownLoadAllImage with the current mSelectedBrand and mClicked, whose
		// onPreExecute recomputes the missing list so only failed files are fetched again; Cancel
		// closes both dialogs.
		final Dialog mErrorDialog = new Dialog(HomeScreen.this);
		mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mErrorDialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
		mErrorDialog.setContentView(R.layout.network_error_dialog);
		mErrorDialog.show();
		// Set after show, so Back cannot close the dialog and the user must choose retry or
		// cancel.
		mErrorDialog.setCancelable(false);
		Window w = mErrorDialog.getWindow();

		Button mBtnOk = (Button)w.findViewById(R.id.xBtnYesAlertDialog);
		mBtnOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				mErrorDialog.dismiss();
				if(mNetworkStatus.isNetworkAvailable())
				{
					new DownLoadAllImage().execute();
				}
				else
				{
					// Offline, the same dialog is simply shown again, so the user can keep
					// retrying until the network returns or they cancel.
					showNetworkErrorDialog("Internet connection is disrupted.Please press Yes to try again or cancel to stop downloading.");
				}
			}
		});

		Button mBtnCancel = (Button)w.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnCancel.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				mErrorDialog.dismiss();
				mprogressDialog.dismiss();
			}
		});
		TextView text=(TextView)w.findViewById(R.id.xTvAlertMessage);
		text.setText(str);
	}

	/*
	 * Event background Task for downloading images. 
	 */
	class DownLoadAllEventsImage extends AsyncTask<String, String, String> 
	{
		@Override
		protected void onPreExecute() 
		{
			// Runs on the UI thread, so the database reads and file checks finish before
			// doInBackground starts reading mAllImageUrl and mAllImageName.
			getEventData();
			// Because mcount is never reset, the maximum is still-missing files plus files saved
			// earlier in this activity. For example, 6 missing with mcount 0 gives 6; after 4
			// succeed and a retry finds 2 missing, it is 2 + 4 = 6 again and the bar resumes at 4.
			mprogressDialog.setMax(mAllImageUrl.size() + mcount);
			mprogressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			String mRes = null;
			try
			{
				// Starts as success; any file that fails marks the run "mRes_with_error" and the
				// loop moves on to the next file, so one bad URL does not stop the rest.
				mRes = "success";
				if(mAllImageUrl.size() > 0)
				{
					for (int i = 0; i < mAllImageUrl.size(); i++)
					{
						try
						{
							// Rejects a name whose resolved path leaves the images folder, such as
							// "../x.png"; the IOException is caught below and counted as a failed
							// file.
							if (!isInImagesFolder(new File(mImagesPath + mAllImageName.get(i))))
							{
								throw new IOException("Invalid image name: " + mAllImageName.get(i));
							}
							URL url = new URL(mAllImageUrl.get(i));
							// The connection is used only for Content-Length; the body is read
							// through a separate openStream call on the same URL.
							URLConnection urlConnection = url.openConnection();
							urlConnection.connect();
							final int totallength = urlConnection.getContentLength();
							InputStream input = new BufferedInputStream(url.openStream());
							// Grows as chunks are appended, so the whole image is held in memory
							// until the length check decides whether to write it.
							ByteArrayBuffer baf = new ByteArrayBuffer(50);
							byte data[] = new byte[1024];
							int curr_length = 0;
							long mProgress = 0;
							// the network is only checked once, before reading starts; without
							// it the file counts as failed
							if (mNetworkStatus.isNetworkAvailable())
							{
								while (true) 
								{
									int readBytes = input.read(data);
									if (readBytes <= 0) 
									{
										// Written only when the bytes read equal the reported
										// length; otherwise no file is created, the run reports
										// the failure and the image is listed as missing again
										// next time.
										if (totallength == curr_length)
										{
											OutputStream output = new FileOutputStream(mImagesPath + mAllImageName.get(i));
											output.write(baf.toByteArray());
											// clearing
											output.flush();
											output.close();
											mcount++;
										}
										else
										{
											mRes = "mRes_with_error";
										}
										input.close();
										mProgress += mcount;
										// size times mProgress divided by size equals mProgress,
										// which is the running mcount, so with 3 images saved so
										// far the bar is set to 3 on the scale set in
										// onPreExecute.
										publishProgress("" + (int) (mAllImageUrl.size() * mProgress / mAllImageUrl.size()));
										break;
									}
									try 
									{
										baf.append(data, 0, readBytes);
										curr_length = curr_length + readBytes;
									} 
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
							}
							else
							{
								input.close();
								mRes = "mRes_with_error";
							}

						}catch(ConnectException ce)
						{
							ce.printStackTrace();
							mRes = "mRes_with_error";

						}catch(Exception e)
						{
							e.printStackTrace();
							mRes = "mRes_with_error";
						}
					}
				}
				else
				{
					// "unsuccess" means nothing was missing; onPostExecute then opens the screen
					// without saving the status flag.
					mRes = "unsuccess";
				}

			}catch(Exception e)
			{
				e.printStackTrace();
				// Only an exception escaping the per-file handlers reaches here, and it turns into
				// "error" rather than a retry prompt.
				mRes = "error";
			}
			return mRes;
		}

		/*
		 * update mprogressDialog. 
		 */
		protected void onProgressUpdate(String... progress) 
		{
			mprogressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/*
		 * call on background task complete. 
		 */
		@Override
		protected void onPostExecute(String res) 
		{
			// mRes is always set before returning, so res is never null here.
			if(res.equalsIgnoreCase("success"))
			{
				mprogressDialog.dismiss();
				mPref.saveEvent_Status("yes");
				Intent i = new Intent(getApplicationContext(), EventsActivity.class);
				startActivity(i);
				overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
				finish();
			}
			else if(res.equalsIgnoreCase("mRes_with_error"))
			{
				// mprogressDialog is left showing behind the error dialog; a retry reuses it and
				// Cancel dismisses it.
				showNetworkErrorDialogForEvents("Internet connection is disrupted.Please press Yes to try again or cancel to stop downloading.");
			}
			else if(res.equalsIgnoreCase("unsuccess"))
			{
				mprogressDialog.dismiss();
				Intent i = new Intent(getApplicationContext(),EventsActivity.class);
				startActivity(i);
				overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
				finish();
			}
			else if(res.equalsIgnoreCase("error"))
			{
				mprogressDialog.dismiss();
				showMessageDialog("Connection error.");
			}
		}
	}

	/*
	 * when Clicked on product submenu
	 */
	class DownLoadAllImage extends AsyncTask<String, String, String>
	{
		@Override
		protected void onPreExecute() 
		{
			// A brand value outside 1 to 4 selects no reader, and the lists keep whatever the
			// previous run left in them.
			if(mSelectedBrand == 1)
			{
				getJaneIredleData();
			}
			else if(mSelectedBrand == 2)
			{
				getBellabaciData();
			}
			else if(mSelectedBrand == 3)
			{
				getRevivreData();	
			}
			else if(mSelectedBrand == 4)
			{
				getEnvironData();
			}
			mprogressDialog.setMax(mAllImageUrl.size() + mcount);
			mprogressDialog.show();
		}

		@Override
		protected String doInBackground(String... aurl) {
			String mRes = null;
			try
			{
				// Same per-file error handling as the events task: failures mark the run and the
				// loop continues.
				mRes = "success";

				if(mAllImageUrl.size() > 0)
				{
					for (int i = 0; i < mAllImageUrl.size(); i++)
					{
						try
						{
							if (!isInImagesFolder(new File(mImagesPath + mAllImageName.get(i))))
							{
								throw new IOException("Invalid image name: " + mAllImageName.get(i));
							}
							URL url = new URL(mAllImageUrl.get(i));
							URLConnection urlConnection = url.openConnection();
							urlConnection.connect();
							final int totallength = urlConnection.getContentLength();
							// The response is fetched a second time for its body; the first
							// connection only supplied the expected length.
							InputStream input = new BufferedInputStream(url.openStream());
							ByteArrayBuffer baf = new ByteArrayBuffer(50);
							byte data[] = new byte[1024];
							int curr_length = 0;
							long mProgress = 0;
							// the network is only checked once, before reading starts; without
							// it the file counts as failed
							if (mNetworkStatus.isNetworkAvailable())
							{
								while (true) 
								{
									int readBytes = input.read(data);
									if (readBytes <= 0) 
									{
										// The whole body is kept in memory and written only when
										// the bytes read equal the reported Content-Length. A
										// short read leaves no file behind, so the image stays in
										// the missing list for the next run. A response without a
										// length reports -1 and is never written. Either way the
										// run reports the failure.
										if (totallength == curr_length)
										{
											OutputStream output = new FileOutputStream(mImagesPath + mAllImageName.get(i));
											output.write(baf.toByteArray());
											// clearing
											output.flush();
											output.close();
											mcount++;
										}
										else
										{
											mRes = "mRes_with_error";
										}
										input.close();
										mProgress += mcount;
										// Publishes the running mcount, as in the events task, so
										// the bar counts files saved rather than bytes.
										publishProgress("" + (int) (mAllImageUrl.size() * mProgress / mAllImageUrl.size()));
										break;
									}
									try 
									{
										baf.append(data, 0, readBytes);
										curr_length = curr_length + readBytes;
									} 
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
							}
							else
							{
								input.close();
								mRes = "mRes_with_error";
							}

						}catch(ConnectException ce)
						{
							ce.printStackTrace();
							mRes = "mRes_with_error";
						}
						catch(Exception e)
						{
							e.printStackTrace();
							mRes = "mRes_with_error";
						}
					}
				}
				else
				{
					mRes = "unsuccess";
				}

			}catch(Exception e)
			{
				e.printStackTrace();
				mRes = "error";
			}
			return mRes;
		}

		/*
		 * update mprogressDialog. 
		 */
		protected void onProgressUpdate(String... progress) 
		{
			mprogressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/*
		 * call on background task complete. 
		 */
		@Override
		protected void onPostExecute(String res) 
		{
			if(res.equalsIgnoreCase("success"))
			{
				// Reset before dismissing, so the next run opens with an empty bar.
				mprogressDialog.setProgress(0);
				mprogressDialog.dismiss();
				if(mSelectedBrand == 1)
				{
					// Saving "yes" is what lets a later offline tap on this brand open the screen
					// directly.
					mPref.saveJaneStatus("yes");
					if(mClicked.equalsIgnoreCase("media")){
						Intent i = new Intent(getApplicationContext(), JaneScreen.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("forum")){
						Intent i = new Intent(getApplicationContext(), JaneScreen.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else{
						Intent i = new Intent(getApplicationContext(), JaneScreen.class);
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
				}
				else if(mSelectedBrand == 2)
				{
					mPref.saveBellabaciStatus("yes");
					if(mClicked.equalsIgnoreCase("media")){
						Intent i = new Intent(getApplicationContext(), BellabaciActivity.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("forum")){
						Intent i = new Intent(getApplicationContext(), BellabaciActivity.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("interactive")){
						Intent i = new Intent(getApplicationContext(), BellabaciActivity.class);
						i.putExtra("pressed", "interactive");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else{
						Intent i = new Intent(getApplicationContext(), BellabaciActivity.class);
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
				}
				else if(mSelectedBrand == 3)
				{
					mPref.saveReviverStatus("yes");
					if(mClicked.equalsIgnoreCase("media")){
						Intent i = new Intent(getApplicationContext(), ReviverScreen.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("forum")){
						Intent i = new Intent(getApplicationContext(), ReviverScreen.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else{
						Intent i = new Intent(getApplicationContext(), ReviverScreen.class);
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
				}
				else if(mSelectedBrand == 4)
				{
					mPref.saveEnvironStatus("yes");
					if(mClicked.equalsIgnoreCase("media")){
						Intent i = new Intent(getApplicationContext(), EnvironScreen.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("forum")){
						Intent i = new Intent(getApplicationContext(), EnvironScreen.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else{
						Intent i = new Intent(getApplicationContext(), EnvironScreen.class);
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
				}
			}
			else if(res.equalsIgnoreCase("mRes_with_error"))
			{
				// The retry dialog needs mSelectedBrand and mClicked unchanged, because its Yes
				// button starts a new task that reads them again.
				showNetworkErrorDialog("Internet connection is disrupted.Please press Yes to try again or cancel to stop downloading.");
			}
			else if(res.equalsIgnoreCase("unsuccess"))
			{
				// Nothing was missing, so the screen opens the same way as on success but the
				// status flag is not written.
				mprogressDialog.dismiss();
				if(mSelectedBrand == 1)
				{
					if(mClicked.equalsIgnoreCase("media")){
						Intent i = new Intent(getApplicationContext(), JaneScreen.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("forum")){
						Intent i = new Intent(getApplicationContext(), JaneScreen.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else{
						Intent i = new Intent(getApplicationContext(), JaneScreen.class);
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
				}
				else if(mSelectedBrand == 2)
				{
					if(mClicked.equalsIgnoreCase("media")){
						Intent i = new Intent(getApplicationContext(), BellabaciActivity.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("forum")){
						Intent i = new Intent(getApplicationContext(), BellabaciActivity.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("interactive")){
						Intent i = new Intent(getApplicationContext(), BellabaciActivity.class);
						i.putExtra("pressed", "interactive");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else{
						Intent i = new Intent(getApplicationContext(), BellabaciActivity.class);
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
				}
				else if(mSelectedBrand == 3)
				{
					if(mClicked.equalsIgnoreCase("media")){
						Intent i = new Intent(getApplicationContext(), ReviverScreen.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("forum")){
						Intent i = new Intent(getApplicationContext(), ReviverScreen.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else{
						Intent i = new Intent(getApplicationContext(), ReviverScreen.class);
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
				}
				else if(mSelectedBrand == 4)
				{
					if(mClicked.equalsIgnoreCase("media")){
						Intent i = new Intent(getApplicationContext(), EnvironScreen.class);
						i.putExtra("pressed", "media");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else if(mClicked.equalsIgnoreCase("forum")){
						Intent i = new Intent(getApplicationContext(), EnvironScreen.class);
						i.putExtra("pressed", "forum");
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}else{
						Intent i = new Intent(getApplicationContext(), EnvironScreen.class);
						startActivity(i);
						overridePendingTransition(R.drawable.slide_in_right,R.drawable.slide_out_left);
						finish();
					}
				}
			}
			else
			{
				// Reached for "error"; only a toast is shown and the user stays on the home
				// screen.
				mprogressDialog.dismiss();
				Toast.makeText(HomeScreen.this, "Connection error", Toast.LENGTH_LONG).show();
			}
		}
	}

	/*
	 * Check that a file lies inside the images folder.
	 */
	private boolean isInImagesFolder(File file)
	{
		try
		{
			// Appending the separator stops a sibling folder from passing the prefix test: with a
			// base of ".../AlnoLia/", a file in ".../AlnoLiaX/" does not match. Canonical paths
			// resolve ".." segments and symbolic links before comparing.
			String base = new File(mImagesPath).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		}
		catch (IOException e)
		{
			// A path that cannot be resolved counts as outside the folder, so the caller refuses
			// to write or delete it.
			return false;
		}
	}

	/*
	 * Show message Dialog .
	 */
	public void showMessageDialog(String mStringMessage) 
	{
		// Cancelable popup; OK only dismisses it, unlike showErrorDialog, whose OK also finishes
		// the activity.
		mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setContentView(R.layout.pop_up);

		Window mDecorView = mDialog.getWindow();
		TextView mTvText = (TextView) mDecorView.findViewById(R.id.xTvText);
		TextView mBtnOk = (TextView) mDecorView.findViewById(R.id.xIvok);
		mBtnOk.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mTvText.setText(mStringMessage);
		mDialog.show();
	}

	/*
	 * When Cancelled
	 */
	public void onClick(DialogInterface dialog, int which) 
	{
		// Called by the Cancel button that onCreate adds to mProgressDialog; a dialog button
		// dismisses its dialog on its own, and the spinner covers the wait until onCancelled
		// deletes the partial file.
		mProgressDialog.setProgress(0);
		mPbDialog.show();
		// cancel(true) also interrupts the worker thread, and the read loop checks isCancelled
		// between chunks; after a cancel, AsyncTask calls onCancelled instead of onPostExecute.
		mDownloadBrochure.cancel(true);
		mDownloadBrochure = null;
	}

	/*
	 * AsyncTask for downloading brochure .
	 */
	DownLoadBrochure mDownloadBrochure;
	class DownLoadBrochure extends AsyncTask<String,String, String>
	{
		String mPdfUrl,mPdfName;
		int lenghtOfFile;

		/**
		 * URL and file name are copied in at construction, so later changes to mBrochureUrl or
		 * mBrochureName do not affect a running download.
		 */
		public DownLoadBrochure(String PdfUrl,String PdfName)
		{
			this.mPdfName = PdfName;
			this.mPdfUrl = PdfUrl;
		}

		@Override
		protected String doInBackground(String... aurl) 
		{
			// Stays "" only when the task was cancelled before reading began; in that case
			// onPostExecute does not run.
			String mRes = "";
			try
			{
				URL url = new URL(mPdfUrl);
				URLConnection ucon = url.openConnection();
				ucon.connect();
				// this will be useful so that you can show a typical 0-100%
				lenghtOfFile = ucon.getContentLength();
				Log.e("totallength", lenghtOfFile+"");
				if(!isCancelled())
				{
					// Checked before the output file is opened, so a name resolving outside the
					// images folder never creates a file and ends as "erroroccured".
					if(!isInImagesFolder(new File(mImagesPath+mPdfName)))
					{
						throw new IOException("Invalid brochure name: " + mPdfName);
					}
					InputStream input = new BufferedInputStream(url.openStream());
					OutputStream output = new FileOutputStream(mImagesPath+mPdfName); 

					byte data[] = new byte[1024];

					long total = 0;
					int count;
					// Stops at end of stream or on cancellation; either way the streams are
					// flushed and closed below before returning.
					while ((count = input.read(data)) != -1 && !isCancelled()) 
					{
						total += count;
						// publishing the progress....
						int curr_percentage = (int) ((total * 100)/ lenghtOfFile);
						publishProgress(""+ curr_percentage);
						output.write(data, 0, count);
					}
					// flushing output
					output.flush();
					// closing streams
					output.close();
					input.close();
					// Set even when the loop left early through cancellation, but then onCancelled
					// runs in place of onPostExecute.
					mRes = "success";
				}
			}catch(Exception e){
				e.printStackTrace();
				Log.e("", " catch  do in background download brochure");
				mRes = "erroroccured";
			}
			return mRes;
		}

		/*
		 * update progress dialog.
		 */
		protected void onProgressUpdate(String... progress) 
		{
			// setting progress percentage
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/*
		 * If brochure download is canceled.
		 */
		protected void onCancelled(String result)
		{
			// Deleting the partial file makes getBrochureData offer the download again next time
			// instead of opening an incomplete PDF.
			super.onCancelled(result);
			File fileToCheck = new File(mImagesPath+mPdfName);
			if(fileToCheck.exists() && isInImagesFolder(fileToCheck))
			{
				fileToCheck.delete();
			}
			mPbDialog.dismiss();
		}

		/*
		 * call when background task finish for downloading brochure.
		 */
		@Override
		protected void onPostExecute(String result) 
		{
			Log.e("", " result : "+ result);
			if(result.equalsIgnoreCase("success"))
			{
				// Reset before dismissing so a later download starts the bar at 0.
				mProgressDialog.setProgress(0);
				mProgressDialog.dismiss();
				File file =new File(mImagesPath+mPdfName);
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file),"application/pdf");
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intent);
				}catch (ActivityNotFoundException e) {
					showMessageDialog("Pdf reader not found.Please installed.");
				}
			}
			else if(result.equalsIgnoreCase("erroroccured"))
			{
				mProgressDialog.dismiss();
				// A failed download leaves no file behind, so the brochure tile asks to download
				// again next time.
				File fileToCheck = new File(mImagesPath+mPdfName);
				if(fileToCheck.exists() && isInImagesFolder(fileToCheck))
				{
					fileToCheck.delete();
				}
				Toast.makeText(getApplicationContext(), "Error occured while downloading Brochure.", Toast.LENGTH_LONG).show();
			}
		}
	}

	/*
	 * show Registration Dialog . 
	 */
	void showLoginDialog() 
	{
		final Dialog mRegDialog = new Dialog(this);
		mRegDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mRegDialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
		mRegDialog.setContentView(R.layout.login_popup);
		mRegDialog.show();
		mRegDialog.setCancelable(false);
		Window w = mRegDialog.getWindow();

		TextView mBtnConfirm = (TextView)w.findViewById(R.id.xBtnConfirm);
		TextView mBtnSkip = (TextView)w.findViewById(R.id.xBtnSkip);
		// Kept in fields because GetRegistration reads both boxes later, after this dialog has
		// closed.
		mEtEmail = (EditText)w.findViewById(R.id.xEtEmail);
		mEtName = (EditText)w.findViewById(R.id.xEtName);

		mBtnConfirm.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Confirm requires a non-blank email; the trimmed length is what is tested.
				if(mEtEmail.getText().toString().trim().length() > 0)
				{
					mRegDialog.dismiss();
					if(mNetworkStatus.isNetworkAvailable())
					{
						mPbDialog.show();
						mDevice_Id = mGetDevice_Id();
						register_GCM();
					}
					else
					{
						showMessageDialog("No internet connection.");
					}
				}
				else
				{
					showMessageDialog("Please enter emailId.");
				}
			}
		});

		mBtnSkip.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				// Skip still registers the device; mFlag stays 1, so GetRegistration still reads
				// both fields.
				mRegDialog.dismiss();				
				if(mNetworkStatus.isNetworkAvailable())
				{
					mPbDialog.show();
					mDevice_Id = mGetDevice_Id();
					register_GCM();
				}
				else
				{
					showMessageDialog("No internet connection.");
				}
			}
		});
	}

	/*
	 * To get device_id.
	 */
	private String mGetDevice_Id()
	{
		TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		String imeiNumber = null;
		// From API 10 up the id is Settings.Secure.ANDROID_ID; below that
		// TelephonyManager.getDeviceId is used. Either call can return null, which is then sent as
		// the deviceId.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			imeiNumber = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		else
		{
			imeiNumber = tManager.getDeviceId();
		}
		return imeiNumber;
	}

	/*
	 * To register in GCM service..
	 */
	public void register_GCM()
	{
		// Registration finishes asynchronously: RegistrationReceiver starts GetRegistration once a
		// non-empty id arrives. The wait dialog stays up until then, or until a broadcast without
		// an id ends it.
		if(checkPlayServices())
		{
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			final String mGCM_RegId = GCMRegistrar.getRegistrationId(this);

			// When an id is already stored it is unregistered first, so every call here asks GCM
			// for a fresh id; an empty stored id goes straight to registering.
			if (mGCM_RegId.equals("")) 
			{
			}
			else 
			{
				GCMRegistrar.unregister(getApplicationContext());
			}
			// Returns at once; the id arrives through the "execute.splash" broadcast that
			// RegistrationReceiver handles.
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
			// Logs the id read before re-registering, not the id GCM will deliver.
			Log.e("gcm reg id >>>>>", mGCM_RegId);
		}
		else
		{
			if(mPbDialog!=null)
			{
				mPbDialog.dismiss();
			}
			Log.i("Beauty Resources", "No valid Google Play Services APK found.");
		}
	}

	/*
	 * Check the device to make sure it has the Google Play Services APK.
	 */
	private boolean checkPlayServices() 
	{
		// A recoverable problem shows Google's fix-it dialog; anything else finishes the activity.
		// Both cases return false, so register_GCM skips registration.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS)
		{
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode))
			{
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else 
			{
				Log.i("Beauty Resources", "This device is not supported.");
				finish();
			}
			return false;
		}
		return true;
	}

	/*
	 * show RegistrationDialog.
	 */
	public void showRegistrationMessageDialog(String msg)
	{
		// Not cancelable, so the user must answer; Yes leads to the email form with mFlag set to
		// 1, No registers at once with mFlag set to 0.
		final Dialog mRegistrationDialog = new Dialog(HomeScreen.this);
		mRegistrationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mRegistrationDialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
		mRegistrationDialog.setContentView(R.layout.exit_dialog);
		mRegistrationDialog.setCancelable(false);
		mRegistrationDialog.show();
		Window mAlertWind = mRegistrationDialog.getWindow();

		TextView mBtnYes = (TextView)mAlertWind.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				mRegistrationDialog.dismiss();
				mFlag = 1;
				showLoginDialog();
			}
		});

		TextView mBtnNo = (TextView)mAlertWind.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				mRegistrationDialog.dismiss();
				if(mNetworkStatus.isNetworkAvailable())
				{
					// mFlag must be set before register_GCM, because GetRegistration reads it when
					// the broadcast arrives.
					mFlag = 0;
					mPbDialog.show();
					mDevice_Id = mGetDevice_Id();
					register_GCM();
				}
				else
				{
					showMessageDialog("No internet connection.");
				}
			}
		});

		TextView tv = (TextView)mAlertWind.findViewById(R.id.xTvAlertMessage);
		tv.setText(msg);
	}

	private class GetRegistration extends AsyncTask<String,Void,String>
	{
		protected void onPreExecute() 
		{
		}

		protected String doInBackground(String...param1)
		{
			String result = null;

			try 
			{
				JSONObject obj = new JSONObject();
				obj.put("deviceId",mDevice_Id);
				// The id is taken from GCMIntentService's static field, not from the broadcast
				// extra RegistrationReceiver checked.
				obj.put("udId", GCMIntentService.GCM_REG_ID);
				obj.put("deviceType","ANDROID");

				// Only with mFlag 1 are the email and name keys added; with mFlag 0 the body
				// carries just mailingFlag "0".
				if(mFlag == 1)
				{
					if(mEtEmail.getText().toString().trim().length() > 0)
					{
						IsEmail = 1;
						// The stored email is the untrimmed text even though emptiness was tested
						// on the trimmed text.
						obj.put("emaildId",mEtEmail.getText().toString());
						obj.put("mailingFlag","1");
					}
					else
					{
						obj.put("emaildId","");
						obj.put("mailingFlag","0");
					}
					if(mEtName.getText().toString().trim().length() > 0)
					{
						obj.put("name",mEtName.getText().toString());
					}
					else
					{
						obj.put("name","");
					}
				}
				else
				{
					obj.put("mailingFlag", "0");
				}

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// The whole JSON object goes to the server as one form field named "json".
				nameValuePairs.add(new BasicNameValuePair("json", obj.toString()));

				AlnoLiaHTTP Beautyhttp = new AlnoLiaHTTP();
				String r = Beautyhttp.establishHttpConnection(StaticUtils.REGISTRATION_URL, nameValuePairs);

				// A body that is not JSON, or lacks response or errorFlag, throws and is reported
				// as "error".
				JSONObject jobj = new JSONObject(r);
				String errorFlag = jobj.getJSONObject("response").getString("errorFlag");

				// Only errorFlag "0" counts as success; any other value becomes "unsuccess".
				if(errorFlag.equalsIgnoreCase("0"))
				{
					result = "success";
				}else{
					result = "unsuccess";
				}

			}
			catch(Exception e)
			{
				e.printStackTrace();
				result = "error";
			}
			return result;
		}

		protected void onPostExecute(String result)
		{
			// The spinner closes whatever the result, since it was opened before register_GCM.
			mPbDialog.dismiss();
			if(result.equalsIgnoreCase("success"))
			{
				AppPrefrences prf = new AppPrefrences(getApplicationContext());
				// Saving "Yes" stops onCreate from showing the registration prompt again.
				prf.saveGCM_status("Yes");
				if(IsEmail == 1){
					showMessageDialog("Thank You !");
				}
			}
			else if(result.equalsIgnoreCase("unsuccess"))
			{
				// showErrorDialog finishes the activity when OK is tapped, so a failed
				// registration closes the home screen.
				showErrorDialog("Error occurred.");
			}
			else if(result.equalsIgnoreCase("error"))
			{
				showErrorDialog("Connection error.");
			}
		}
	}
	/*
	 * Show Brand Dialog on clicked on HomeScreen
	 */
	public void chooseBrandDialog()
	{
		// A new dialog is built on every call; its rows use this activity as listener, so taps
		// arrive in onClick and are matched against the row fields reassigned here.
		mBrandDialog = new Dialog(HomeScreen.this);
		mBrandDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mBrandDialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
		mBrandDialog.setContentView(R.layout.home_screen_popup);
		mBrandDialog.show();
		Window w = mBrandDialog.getWindow();
		// Jane's row gets a listener only for media and forum, Revivre's only for forum; Bellabaci
		// and Environ always get one.
		mJaneLay = (RelativeLayout) w.findViewById(R.id.xJaneLay);
		mBellabaciLay = (RelativeLayout) w.findViewById(R.id.xBellabaciLay);
		mBellabaciLay.setOnClickListener(this);
		mEnvironLay = (RelativeLayout) w.findViewById(R.id.xEnvironLay);
		mEnvironLay.setOnClickListener(this);
		mRevivreLay = (RelativeLayout) w.findViewById(R.id.xRevivreLay);
		// Interactive hides Jane and Revivre, media hides Revivre, and forum shows all four rows.
		if(mClicked.equalsIgnoreCase("interactive")){
			mJaneLay.setVisibility(View.GONE);
			mRevivreLay.setVisibility(View.GONE);
		}else if(mClicked.equalsIgnoreCase("media")){
			mRevivreLay.setVisibility(View.GONE);
			mJaneLay.setVisibility(View.VISIBLE);
			mJaneLay.setOnClickListener(this);
		}else{
			mJaneLay.setVisibility(View.VISIBLE);
			mJaneLay.setOnClickListener(this);
			mRevivreLay.setVisibility(View.VISIBLE);
			mRevivreLay.setOnClickListener(this);
		}

		TextView btnCncl = (TextView) w.findViewById(R.id.xBtnCancl);
		btnCncl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel only closes the chooser; mClicked keeps its value until a brand tile
				// clears it.
				mBrandDialog.dismiss();
			}
		});
	}


	/*
	 * error dialog message register. 
	 */
	public void showErrorDialog(String str)
	{
		// Not cancelable, so the only way out is OK, which also finishes the activity.
		mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setCancelable(false);
		mDialog.setContentView(R.layout.pop_up);

		Window mDecorView = mDialog.getWindow();

		TextView mTvText = (TextView)mDecorView.findViewById(R.id.xTvText);
		TextView mBtnOk = (TextView)mDecorView.findViewById(R.id.xIvok);

		mBtnOk.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				mDialog.dismiss();
				finish();
			}
		});
		mTvText.setText(str);  
		mDialog.show();
	}

	/*
	 * show Network Error Dialog.
	 */
	void showNetworkErrorDialogForEvents(String str)
	{
		// Same retry and cancel behaviour as showNetworkErrorDialog, but Yes restarts
		// DownLoadAllEventsImage.
		final Dialog mErrorDialog = new Dialog(HomeScreen.this);
		mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mErrorDialog.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
		mErrorDialog.setContentView(R.layout.network_error_dialog);
		mErrorDialog.show();
		mErrorDialog.setCancelable(false);
		Window w = mErrorDialog.getWindow();

		Button mBtnOk = (Button)w.findViewById(R.id.xBtnYesAlertDialog);
		mBtnOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				mErrorDialog.dismiss();
				if(mNetworkStatus.isNetworkAvailable())
				{
					new DownLoadAllEventsImage().execute();
				}
				else
				{
					showNetworkErrorDialogForEvents("Internet connection is disrupted.Please press Yes to try again or cancel to stop downloading.");
				}
			}
		});

		Button mBtnCancel = (Button)w.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnCancel.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				mErrorDialog.dismiss();
				mprogressDialog.dismiss();
			}
		});
		TextView text=(TextView)w.findViewById(R.id.xTvAlertMessage);
		text.setText(str);
	}

	/**
	 * Registered in onCreate for "execute.splash"; it is the only place that starts
	 * GetRegistration.
	 */
	public class RegistrationReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent){
			Log.e("", "ON RECEIVE BROADCAST RECEIVER");
			String mRegId = intent.getStringExtra("regId");
			// A null or empty regId ends the wait: the spinner closes and an error message is
			// shown, and nothing is posted to the server.
			if((mRegId!= null)&&(mRegId.length() > 0))
			{
						new GetRegistration().execute();
			}
			else
			{
				mPbDialog.dismiss();
				showMessageDialog("There was an error while registering your device");
			}

		}
	}


}
