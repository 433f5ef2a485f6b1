/*
 * Serves as the launch screen: it decides whether to sync local content with a server or go
 * straight to HomeScreen, and on a first launch it also empties the AlnoLia folder on external
 * storage. The sync runs in the inner GetDataFromServer task. Its onPreExecute makes that folder.
 * Its doInBackground seeds six fixed category tables through insertRevivreDataInDb, posts the
 * saved last sync time, applies the reply's new, updated and deleted records to many SQLite tables
 * and then saves the server's new sync time. Its onPostExecute opens HomeScreen or shows a dialog
 * whose OK action depends on the shared flag field.
 */
package com.alnolia;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnolia.AppConstant.AppPrefrences;
import com.alnolia.AppConstant.NetworkStatus;
import com.alnolia.database.DataBaseHelper;
import com.alnolia.utils.AlnoLiaHTTP;
import com.alnolia.utils.StaticUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields are shared by onCreate, the dialog's click handler and the background task.
 * doInBackground runs off the main thread, yet it reads mPref and writes mDb and mImagesPath
 * directly, so any new code that touches these while a sync is running shares them with that
 * thread.
 */
public class SplashScreen extends Activity {
	/**
	 * Delay in milliseconds passed to Handler.postDelayed on the offline path of a later launch,
	 * so 3000 keeps the splash on screen for three seconds before HomeScreen opens. The sync paths
	 * do not use it: they wait for the task to finish instead.
	 */
	private int display_length = 3000;
	
	/**
	 * mLinLayPbar is made visible just before a sync starts and hidden again in both branches of
	 * onPostExecute. mLinLayProgressBar is set to GONE in onCreate, and no line here shows it
	 * again.
	 */
	LinearLayout mLinLayPbar,mLinLayProgressBar;
	/**
	 * Only its progress drawable is changed. Nothing here sets a progress value, because the
	 * task's progress type is Void and it never publishes progress.
	 */
	ProgressBar mProgressBar;
	int totalLength;
	
	/**
	 * Writable connection that doInBackground opens just before it applies the server's changes.
	 * The catch block closes it if it is still open, so it stays null until a reply with errorFlag
	 * "0" arrives. It is separate from the local connection used by insertRevivreDataInDb.
	 */
	SQLiteDatabase mDb;
	/**
	 * Built once in onCreate and used by both the seeding method and the sync, each of which asks
	 * it for a writable database.
	 */
	DataBaseHelper mDbHelper;

	/**
	 * Chooses the path in onCreate: when the network is available a sync starts, and when it is
	 * not, the app shows the dialog or waits for the delay.
	 */
	NetworkStatus mNetworkStatus;
	/**
	 * Holds the last sync time. An empty value marks a first launch in onCreate. doInBackground
	 * sends the same value to the server, and it is overwritten only after every section of a
	 * successful reply has been applied.
	 */
	AppPrefrences mPref;
	
	int flag=0; //1 on first launch: the message dialog closes the app instead of opening the home screen
	int isDbUpgrade = 0;
	/**
	 * Path of the AlnoLia folder under external storage. DeleteFromSdCard and onPreExecute both
	 * assign it the same value before they use it, so neither depends on the other having run.
	 */
	String mImagesPath;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be inflated before the findViewById calls below, which would
            // otherwise find no views.
            setContentView(R.layout.splash_screen);
            mLinLayPbar=(LinearLayout)findViewById(R.id.xLinLayPBar);
            mLinLayProgressBar=(LinearLayout)findViewById(R.id.xLinLayProgressBar);
            mProgressBar = (ProgressBar) findViewById(R.id.xProgressBar);
            mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.myprogress));
            mLinLayProgressBar.setVisibility(View.GONE);
            // These three helpers are created before the task-root check, so they exist even on
            // the path that finishes immediately.
            mDbHelper=new DataBaseHelper(getApplicationContext());
            mNetworkStatus=new NetworkStatus(getApplicationContext());
            mPref	=	new AppPrefrences(getApplicationContext());
            
            // When the launcher starts this activity while the app already has a task with other
            // activities in it, this instance is not the root of that task. Finishing it returns
            // the user to the existing screen, so no second sync starts.
            if (!isTaskRoot()) {
                final Intent intent = getIntent();
                final String intentAction = intent.getAction();
                // Both the launcher category and the MAIN action must match. Any other intent that
                // reaches a non-root instance goes on to the normal routing below.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                        // The return that follows stops onCreate here, so no sync, dialog or
                        // delayed launch is set up for this instance.
                        finish();
                        return; 
                }
            }
            
            // An empty saved sync time means no sync has ever finished, because the time is
            // written only at the end of a successful one. For example, an install that was synced
            // once and then relaunched takes the else branch.
            if(mPref.getLastSyncTime().equalsIgnoreCase("")){
            	
            	// Setting flag to 1 makes the OK button of any later dialog close the app.
            	// HomeScreen would otherwise open with tables that have never been filled from the
            	// server.
            	flag	=	1;
            	// Runs before the network check, so files already in the AlnoLia folder are
            	// removed on a first launch even when no sync can follow.
            	DeleteFromSdCard();
            	Log.e("firsttime installed","firsttime installed");
            	
            	// Online first launch: the progress layout is shown and the task runs. When it
            	// finishes, onPostExecute either opens HomeScreen or shows the connection error
            	// dialog, which closes the app because flag is 1.
            	if(mNetworkStatus.isNetworkAvailable()){
            		
            		mLinLayPbar.setVisibility(View.VISIBLE);
            		// execute is called on the main thread, as AsyncTask requires. onPreExecute
            		// runs right away on this thread, and doInBackground runs on a worker thread.
            		new GetDataFromServer().execute();
            		
            	}
            	else{
            		// Offline first launch. Nothing is saved, so the next launch is again treated
            		// as a first launch and clears the folder again. Pressing OK finishes the
            		// activity because flag is 1.
            		showMessageDialog("No internet connection.");
            	}
            	
            }
            else{
            	
            	// Later launches sync again whenever a network is available, sending the stored
            	// time so the server can reply with only the changes made since then.
            	if(mNetworkStatus.isNetworkAvailable()){
            		
            		mLinLayPbar.setVisibility(View.VISIBLE);
            		// The same task as on a first launch. Here flag stays 0, so a connection error
            		// dialog leads on to HomeScreen with whatever data the earlier syncs left.
            		new GetDataFromServer().execute();
            		
            	}
            	else{
            		// Offline later launch. The Handler is created on the main thread, so the
            		// Runnable runs on the main thread after display_length milliseconds and opens
            		// HomeScreen with the data already stored.
            		new Handler().postDelayed(new Runnable() {
        				
        				public void run() {
        					
        					
        					/* Start the home screen. */
            				Intent intent = new Intent(SplashScreen.this, HomeScreen.class);
            				// HomeScreen is started before finish so that the transition below
            				// applies between the two activities. Without finish, the back key on
            				// the home screen would return here.
            				startActivity(intent);
        					
        					finish();
        					// Called right after startActivity and finish so that the given enter
        					// and exit animations replace the default activity transition.
        					overridePendingTransition(R.drawable.slide_in_right, R.drawable.slide_out_left);
        				}
        			}, display_length);
            	}
            }
            
            
                         
    }
	/**
	 * Seeds six category tables with fixed id and title pairs. A table is filled only when the
	 * helper's matching query returns no rows, so repeated launches add nothing once a table has
	 * data. doInBackground calls it before any network request, which means it runs on the worker
	 * thread on every sync attempt.
	 */
	public void insertRevivreDataInDb()
	{
		// Each id array is paired by index with the title array below it. For example, index 2
		// stores id "3" with the third title. Every pair in this method has the same length (10,
		// 3, 1, 8, 4 and 2 entries), and each insert loop runs to the id array's length, so a
		// title array that is shorter than its id array would throw.
		String[] personalCareFaceId = {"1","2","3","4","5","6","7","8","9","21"};
		String[] personalCareFaceTitle = {"Alpha Age","Dermopurifiante Blue","Dermopurifiante Green","Dermosensitive","Cocktail","Joyful-Anti Aging","Joyful-Neovitis","AJ Livis White","Hydra","Joyful-O2ptim"};
		String[] personalCareBodyId = {"10","29","30"};
		String[] personalCareBodyTitle = {"Maris-Sintoine","Rassoderm","Reshape"};
		String[] personalCareHairId = {"11"};
		String[] personalCareHairTitle = {"Aroma therapy"};
		
		String[] professionalCareFaceId = {"16","17","18","19","20","22","23","31"};
		String[] professionalCareFaceTitle = {"Alpha Age","Dermopurifiante Blue","Dermopurifiante Green","Dermosensitive","Cocktail","Joyful-Anti Aging","Sion Ways","Hydra Intensive"};
		String[] professionalCareBodyId = {"24","25","26","32"};
		String[] professionalCareBodyTitle = {"Maris-Sintoine","Reshape","Rassoderm","Special Body Range"};
		String[] professionalCareSpaId = {"27","28"};
		String[] professionalCareSpaTitle = {"Maris","SYN"};
		
		// This method opens its own writable connection and closes it at the end. It does not use
		// mDb, which doInBackground opens later through the same helper.
		SQLiteDatabase db=mDbHelper.getWritableDatabase();
		// All six cursors are opened before any insert, so every count reflects the state before
		// seeding began.
		Cursor c1=mDbHelper.sGetPrsnlFaceCat();
		Cursor c2=mDbHelper.sGetPrsnlBodyCat();
		Cursor c3=mDbHelper.sGetPrsnlHairCat();
		Cursor c4=mDbHelper.sGetProfFaceCat();
		Cursor c5=mDbHelper.sGetProfBodyCat();
		Cursor c6=mDbHelper.sGetProfSpaCat();
		
		// getCount never returns a negative number, so this test amounts to an empty result. Any
		// existing row, even one unrelated to the fixed ids, skips seeding for that table.
		if(c1.getCount()<=0)
		{
			// The loop bound comes from the id array, so adding an id without a matching title
			// breaks the pairing.
			for(int i=0;i<personalCareFaceId.length;i++)
			{
				ContentValues val = new ContentValues();
				// Ids are stored through the String overload of put, so the table receives text
				// values such as "1" rather than integers.
				val.put("_id", personalCareFaceId[i]);
				val.put("_title", personalCareFaceTitle[i]);
				// The return value of insert is ignored. A row that the database rejects returns
				// -1, and the loop moves on to the next pair.
				db.insert("REVIVRE_PERSONAL_CARE_FACE", null, val);
			}
		}
		// The same empty check and fill step as above, here for the personal care body table.
		if(c2.getCount()<=0)
		{
			for(int i=0;i<personalCareBodyId.length;i++)
			{
				ContentValues val = new ContentValues();
				val.put("_id", personalCareBodyId[i]);
				val.put("_title", personalCareBodyTitle[i]);
				db.insert("REVIVRE_PERSONAL_CARE_BODY", null, val);
			}
		}
		// The same step for the personal care hair table, which has a single id and title pair.
		if(c3.getCount()<=0)
		{
			for(int i=0;i<personalCareHairId.length;i++)
			{
				ContentValues val = new ContentValues();
				val.put("_id", personalCareHairId[i]);
				val.put("_title", personalCareHairTitle[i]);
				db.insert("REVIVRE_PERSONAL_CARE_HAIR", null, val);
			}
			
		}
		// The professional care tables use their own ids and titles, some of which repeat titles
		// from the personal care arrays under different ids.
		if(c4.getCount()<=0)
		{
			for(int i=0;i<professionalCareFaceId.length;i++)
			{
				ContentValues val = new ContentValues();
				val.put("_id", professionalCareFaceId[i]);
				val.put("_title", professionalCareFaceTitle[i]);
				db.insert("REVIVRE_PROFESSIONAL_CARE_FACE", null, val);
			}
		}
		if(c5.getCount()<=0)
		{
			for(int i=0;i<professionalCareBodyId.length;i++)
			{
				ContentValues val = new ContentValues();
				val.put("_id", professionalCareBodyId[i]);
				val.put("_title", professionalCareBodyTitle[i]);
				db.insert("REVIVRE_PROFESSIONAL_CARE_BODY", null, val);
			}
		}
		if(c6.getCount()<=0)
		{
			for(int i=0;i<professionalCareSpaId.length;i++)
			{
				ContentValues val = new ContentValues();
				val.put("_id", professionalCareSpaId[i]);
				val.put("_title", professionalCareSpaTitle[i]);
				db.insert("REVIVRE_PROFESSIONAL_CARE_SPA", null, val);
			}
		}
		// Cursors are closed only after every insert, because the counts were read first and must
		// not change meaning while the tables are filled.
		c1.close();
		c2.close();
		c3.close();
		c4.close();
		c5.close();
		c6.close();
		// Closing here ends this method's connection. The sync that follows gets a fresh one from
		// getWritableDatabase.
		db.close();
		
	}
	@Override
	public boolean onKeyDown(int iKeyCode, KeyEvent eEvent) {
		switch (iKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true marks the event as handled, so the activity does not finish on back.
			return true;
		}
		return super.onKeyDown(iKeyCode, eEvent);
	}
	/**
	 * Shows a custom dialog with the given text and a single OK control. The choice between
	 * closing the app and opening HomeScreen is made at click time from flag, not when the dialog
	 * is built.
	 */
	public void showMessageDialog(String mMessage) {
		final Dialog mDialog = new Dialog(this);
		// The title feature must be requested before setContentView, or the window keeps a title
		// area above the custom layout.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A ColorDrawable built from the integer 0 is fully transparent, so only the pop_up
		// layout's own background shows.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialog.setContentView(R.layout.pop_up);
	
		Window window = mDialog.getWindow();
		TextView mTvText = (TextView) window.findViewById(R.id.xTvText);
		// The OK control is a TextView with the id xIvok. It acts as a button only through the
		// click listener below.
		TextView mBtnOk = (TextView) window.findViewById(R.id.xIvok);
	
		mBtnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is dismissed before the activity finishes, so its window is closed
				// while the activity still exists.
				mDialog.dismiss();
				
				// flag is 1 only when onCreate found no saved sync time. In that case the app
				// closes instead of opening HomeScreen with tables that were never filled from the
				// server.
				if(flag	==	1){
					finish();
				}
				else{
					// Uses the application context. The activity's own transition is still applied
					// below because finish and overridePendingTransition are called on this
					// activity.
					Intent i = new Intent(getApplicationContext(),
				HomeScreen.class);
				startActivity(i);
				finish();
				overridePendingTransition(R.drawable.slide_in_right, R.drawable.slide_out_left);
				}
				
			}
		});
	
		// The text is set before show, so the dialog appears with the message already in place.
		mTvText.setText(mMessage);
		mDialog.show();
	}
	/**
	 * Sets mImagesPath to the AlnoLia folder on external storage and deletes the files
	 * directly inside it. Nothing happens when the folder does not exist.
	 */
	public void DeleteFromSdCard()
	{
		File checkFile;
		
		// Concatenating the File with the string uses its path text, giving the AlnoLia folder
		// directly under the external storage root.
		mImagesPath = Environment
				.getExternalStorageDirectory() + "/AlnoLia";

		checkFile = new File(mImagesPath);
		
		
		// A missing folder leaves the method with nothing to do. This is the usual case on a fresh
		// install, where onPreExecute creates it later.
		if (checkFile.exists()) {
			
			File[] lstFile = (checkFile.listFiles());
			
			// listFiles gives null when the path cannot be listed.
			for (int i = 0; lstFile != null && i < lstFile.length; i++) {
				
				File file = lstFile[i];
				  
		    	    // File.delete returns false for a folder that still holds files, so subfolders
		    	    // with content stay. The result is not checked, and a file that cannot be
		    	    // deleted is simply skipped.
		    	    file.delete();
			}
			
		}
	}
		

	/**
	 * Inner, non-static task, so it reads and writes the activity's fields and calls its methods.
	 * The String parameters are unused. doInBackground returns only "success" or "error", and
	 * onPostExecute branches on that.
	 */
	class GetDataFromServer extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			
			try {
				
				mImagesPath = Environment
						.getExternalStorageDirectory() + "/AlnoLia";
				
				File f = new File(mImagesPath);
				
				// mkdirs also creates any missing parent folders. Its boolean result is ignored,
				// so a folder that cannot be created shows up only later, when something tries to
				// write into it.
				if(!f.exists())
				{
					f.mkdirs();
				}
				
			} catch (Exception e) {
				// Any failure here is only printed, and the task still goes on to doInBackground.
				e.printStackTrace();
			}
		}
		@Override
		protected String doInBackground(String... params) {
			// A single try covers the seeding, the request and every section, so one bad field
			// anywhere turns the whole run into "error" and leaves later sections unapplied.
			try {
				// Runs before the request, so seeding happens even when the server cannot be
				// reached, and an exception thrown while seeding also gives "error".
				insertRevivreDataInDb(); //inserts category data into tables in databse
				Log.e("-------------", ">>>>>>>>>>>>>>>>>>>>");
				// On a first launch this is the empty value that sent onCreate down the
				// first-launch path, and it is sent to the server unchanged.
				String lastSyncTime = mPref.getLastSyncTime();
				Log.e("lastsynctime", ""+lastSyncTime);
				// The request body is one form field named json whose value is a small JSON
				// object. For example, a stored time T is posted as json={"lastSyncTime":"T"}.
				JSONObject obj = new JSONObject();
				obj.put("lastSyncTime", lastSyncTime);
				List<NameValuePair> postParams = new ArrayList<NameValuePair>();
				postParams.add(new BasicNameValuePair("json", obj.toString()));
				AlnoLiaHTTP connection = new AlnoLiaHTTP();
				// The reply body comes back as a string. If it is not a JSON object, the
				// constructor below throws and the catch returns "error".
				String result=connection.establishHttpConnection(StaticUtils.MAIN_URL,postParams);
				Log.e("result", ""+result);
	
				// The reply is read as
				// {"response":{"errorFlag":"0","lastSyncTime":...,"jane":{...},"bellabaci":{...},"environ":{...},"alnolia":{...},"revivre":{...}}}.
				// getJSONObject and getString throw JSONException on a missing key, which lands in
				// the catch and gives the "error" result.
				JSONObject respObj	=	new JSONObject(result);
				JSONObject mObj		=	respObj.getJSONObject("response");				
				// getString throws when errorFlag is missing, which also leads to "error".
				String errorflag	=	mObj.getString("errorFlag");
				
				// The flag is compared as text, ignoring case. Any other value skips every section
				// and falls through to return "success" without saving a new time, so HomeScreen
				// opens and the next launch sends the same stored time.
				if(errorflag.equalsIgnoreCase("0") ){
					
					// mDb is opened only once the reply has been accepted, so a reply with any
					// other errorFlag never opens it. It stays open across all the sections that
					// follow.
					mDb				=	mDbHelper.getWritableDatabase();
					
					// Each top-level section holds named subsections, and each subsection holds
					// three arrays: new, updated and deleted. All three must be present, even when
					// empty, because getJSONArray throws on a missing key.
					JSONObject mJanObj				=	mObj.getJSONObject("jane");
					 /* **************** about details objects ************************ */
					JSONObject mAboutDetails	=	mJanObj.getJSONObject("aboutdetails");
					
					/* new  about jane objects */
					JSONArray mNewObj			=	mAboutDetails.getJSONArray("new");
					
					// New records are inserted without first looking for an existing row with the
					// same id. Whether a repeated id adds a second row depends on the table's own
					// constraints, and insert does not throw when it rejects a row.
					for(int i=0 ; i< mNewObj.length();i++){
						
						JSONObject mObjAbout	=	mNewObj.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						// The reply's camelCase keys map onto the table's underscore column names,
						// for example aboutDetailId to _about_detail_id.
						val.put("_about_detail_id", mObjAbout.getString("aboutDetailId"));
						val.put("_about_detail_text", mObjAbout.getString("aboutDetailText"));

						mDb.insert("JANE_ABOUT_DETAILS", null, val);
						
					}
					
					/* update aboutjane objects */
					JSONArray mUpdateObj		=	mAboutDetails.getJSONArray("updated");
					// Updated records are written as a replace. Every row with the given id is
					// deleted and one new row is inserted. For example, two stored rows with id
					// "7" become a single row holding the reply's text.
					for(int i=0 ; i< mUpdateObj.length();i++){
						
						JSONObject mAboutUpdate	=	mUpdateObj.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_about_detail_id", mAboutUpdate.getString("aboutDetailId"));
						val.put("_about_detail_text", mAboutUpdate.getString("aboutDetailText"));

						// The id is passed as a bound argument rather than joined into the SQL
						// text, so quotes in an id do not change the statement.
						Cursor c = mDb.rawQuery("SELECT * FROM JANE_ABOUT_DETAILS where _about_detail_id=?",new String[]{mAboutUpdate.getString("aboutDetailId")});
						// Both branches insert the same values. The count only decides whether old
						// rows with that id are removed first, so an update for an unknown id
						// behaves like a new record.
						if (c.getCount() > 0) {
							mDb.delete("JANE_ABOUT_DETAILS", "_about_detail_id=?",new String[]{mAboutUpdate.getString("aboutDetailId")});
							mDb.insert("JANE_ABOUT_DETAILS", null,val);
						}else{
							mDb.insert("JANE_ABOUT_DETAILS", null,val);
						}
						// Each lookup cursor is closed inside its own iteration, so a long updated
						// array does not keep many cursors open.
						c.close();
					}
					//delete Objects
					JSONArray mDeleteObj		=	mAboutDetails.getJSONArray("deleted");
					// Deletions run after the new and updated arrays of the same subsection. An id
					// that appears in both new and deleted therefore ends up absent.
					for(int i=0 ; i< mDeleteObj.length();i++){
						
						JSONObject mAboutDelete	=	mDeleteObj.getJSONObject(i);
						
						final String mDeleteId	= 	mAboutDelete.getString("aboutDetailId");
						// Deleting an id that is not stored affects zero rows and raises no error.
						mDb.delete("JANE_ABOUT_DETAILS", "_about_detail_id =?", new String[]{mDeleteId});
					}
					
					/* ****************  about Brand Story objects ************************ */
					JSONObject mAboutBrandStory	=	mJanObj.getJSONObject("aboutBrandStory");
					
					//new Objects
					JSONArray mNewObj_AboutBrandStory			=	mAboutBrandStory.getJSONArray("new");
					// Brand story records are matched on aboutStoryId, which is stored in
					// _story_id, and follow the same insert, replace and delete steps.
					for(int i=0 ; i< mNewObj_AboutBrandStory.length();i++){
						
						JSONObject mObj_AboutBrand	=	mNewObj_AboutBrandStory.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_story_id", mObj_AboutBrand.getString("aboutStoryId"));
						val.put("_story_text", mObj_AboutBrand.getString("aboutStoryText"));
						
						mDb.insert("JANE_BRAND_STORY", null, val);
					}
					
					/* update brand story objects */
					JSONArray mUpdateObj_AboutBrandStory		=	mAboutBrandStory.getJSONArray("updated");
					for(int i=0 ; i< mUpdateObj_AboutBrandStory.length();i++){
						
						JSONObject mAboutUpdateBrandStory	=	mUpdateObj_AboutBrandStory.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_story_id", mAboutUpdateBrandStory.getString("aboutStoryId"));
						val.put("_story_text", mAboutUpdateBrandStory.getString("aboutStoryText"));

						// The lookup and the delete use the same id string, so the count and the
						// delete see the same rows.
						Cursor c = mDb.rawQuery("SELECT * FROM JANE_BRAND_STORY where _story_id=?",new String[]{mAboutUpdateBrandStory.getString("aboutStoryId")});
						if (c.getCount() > 0) {
							mDb.delete("JANE_BRAND_STORY", "_story_id=?",new String[]{mAboutUpdateBrandStory.getString("aboutStoryId")});
							mDb.insert("JANE_BRAND_STORY", null,val);
						}else{
							mDb.insert("JANE_BRAND_STORY", null,val);
						}
						c.close();
					}
					//delete Objects
					JSONArray mDeleteBrandObj		=	mAboutBrandStory.getJSONArray("deleted");
					for(int i=0 ; i< mDeleteBrandObj.length();i++){
						
						JSONObject mAboutBrandDelete	=	mDeleteBrandObj.getJSONObject(i);
						final String mDeleteId	= 	mAboutBrandDelete.getString("aboutStoryId");
						// Removes every stored story row with that id.
						mDb.delete("JANE_BRAND_STORY", "_story_id =?", new String[]{mDeleteId});
					}
					
					
					/* **************** main category objects ************************ */
					JSONObject mObj_MainCat		=	mJanObj.getJSONObject("mainCategory");
					//new Objects
					JSONArray mNewObj_MainCat			=	mObj_MainCat.getJSONArray("new");
					// Main categories are keyed by categoryId, stored in _category_id, together
					// with the category name.
					for(int i=0 ; i< mNewObj_MainCat.length();i++){
						
						JSONObject mObj_Main	=	mNewObj_MainCat.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_category_id", mObj_Main.getString("categoryId"));
						val.put("_category_name", mObj_Main.getString("categoryName"));
						
						mDb.insert("JANE_MAIN_CATEGORY", null, val);
					}
					
					/* update mainCategory objects */
					JSONArray mUpdateObj_MainCat		=	mObj_MainCat.getJSONArray("updated");
					for(int i=0 ; i< mUpdateObj_MainCat.length();i++){
						
						JSONObject mUpdate_main_cat	=	mUpdateObj_MainCat.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_category_id", mUpdate_main_cat.getString("categoryId"));
						val.put("_category_name", mUpdate_main_cat.getString("categoryName"));

						// The replace for a main category touches only this table. Sub category or
						// product rows that carry the same category id stay as they are.
						Cursor c = mDb.rawQuery("SELECT * FROM JANE_MAIN_CATEGORY where _category_id=?",new String[]{mUpdate_main_cat.getString("categoryId")});
						if (c.getCount() > 0) {
							mDb.delete("JANE_MAIN_CATEGORY", "_category_id=?",new String[]{mUpdate_main_cat.getString("categoryId")});
							mDb.insert("JANE_MAIN_CATEGORY", null,val);
						}else{
							mDb.insert("JANE_MAIN_CATEGORY", null,val);
						}
						c.close();
					}
					//delete Objects
					JSONArray mDeleteMainCatObj		=	mObj_MainCat.getJSONArray("deleted");
					for(int i=0 ; i< mDeleteMainCatObj.length();i++){
						
						JSONObject mMainCatDelete	=	mDeleteMainCatObj.getJSONObject(i);
						
						final String mDeleteId	= 	mMainCatDelete.getString("categoryId");
						// Deleting a main category leaves the sub category and product rows that
						// point to it in place, because no related table is touched here.
						mDb.delete("JANE_MAIN_CATEGORY", "_category_id =?", new String[]{mDeleteId});
					}
					
					/* **************** sub category objects ************************ */
					JSONObject mObj_SubCat		=	mJanObj.getJSONObject("subCategory");
					
					//new Objects
					JSONArray mNewObj_SubCat			=	mObj_SubCat.getJSONArray("new");
					// Sub category rows carry their own id, the parent categoryId in
					// _main_category_id, a name, and an image address and name.
					for(int i=0 ; i< mNewObj_SubCat.length();i++){
						
						JSONObject mObj_Sub	=	mNewObj_SubCat.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_sub_category_id", mObj_Sub.getString("subCategoryId"));
						val.put("_main_category_id", mObj_Sub.getString("categoryId"));
						val.put("_sub_category_name", mObj_Sub.getString("subCategoryName"));
						val.put("_sub_category_image_url", mObj_Sub.getString("subCategoryImage"));
						val.put("_sub_category_image_name", mObj_Sub.getString("subCategoryImageName"));
						
						mDb.insert("JANE_SUB_CATEGORY", null, val);
					}
					
					/* update subCategory objects */
					JSONArray mUpdateObj_SubCat		=	mObj_SubCat.getJSONArray("updated");
					for(int i=0 ; i< mUpdateObj_SubCat.length();i++){
						
						JSONObject mUpdate_sub_cat	=	mUpdateObj_SubCat.getJSONObject(i);
						ContentValues val = new ContentValues();
						
						val.put("_sub_category_id", mUpdate_sub_cat.getString("subCategoryId"));
						val.put("_main_category_id", mUpdate_sub_cat.getString("categoryId"));
						val.put("_sub_category_name", mUpdate_sub_cat.getString("subCategoryName"));
						val.put("_sub_category_image_url", mUpdate_sub_cat.getString("subCategoryImage"));
						val.put("_sub_category_image_name", mUpdate_sub_cat.getString("subCategoryImageName"));

						// Sub categories are replaced by subCategoryId, so a change of parent
						// category arrives as an update with a new categoryId value.
						Cursor c = mDb.rawQuery("SELECT * FROM JANE_SUB_CATEGORY where _sub_category_id=?",new String[]{mUpdate_sub_cat.getString("subCategoryId")});
						if (c.getCount() > 0) {
							mDb.delete("JANE_SUB_CATEGORY", "_sub_category_id=?",new String[]{mUpdate_sub_cat.getString("subCategoryId")});
							mDb.insert("JANE_SUB_CATEGORY", null,val);
						}else{
							mDb.insert("JANE_SUB_CATEGORY", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mDeleteSubCatObj		=	mObj_SubCat.getJSONArray("deleted");
					for(int i=0 ; i< mDeleteSubCatObj.length();i++){
						
						JSONObject mSubCatDelete	=	mDeleteSubCatObj.getJSONObject(i);
						
						final String mDeleteId	= 	mSubCatDelete.getString("subCategoryId");
						// Deleted sub categories are matched on _sub_category_id alone.
						mDb.delete("JANE_SUB_CATEGORY", "_sub_category_id =?", new String[]{mDeleteId});
					}
					
					/* **************** products objects ************************ */
					JSONObject mObj_JanProduct		=	mJanObj.getJSONObject("products");
					
					//new Objects
					JSONArray mNewObj_JanProduct			=	mObj_JanProduct.getJSONArray("new");
					// Product rows use proTitleId as their key, stored in _product_title_id, along
					// with detail, ingredient and tip texts and both category ids.
					for(int i=0 ; i< mNewObj_JanProduct.length();i++){
						
						JSONObject mObj_product	=	mNewObj_JanProduct.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_product_title_id", mObj_product.getString("proTitleId"));
						val.put("_product_title_name", mObj_product.getString("proTitleName"));
						val.put("_main_icon_url", mObj_product.getString("mainIcon"));
						val.put("_main_icon_name", mObj_product.getString("mainIconName"));
						val.put("_product_details", mObj_product.getString("productDetail"));
						val.put("_product_ingredients", mObj_product.getString("productIngredients"));
						val.put("_product_tips", mObj_product.getString("productTips"));
						val.put("_category_id", mObj_product.getString("categoryId"));
						val.put("_sub_category_id", mObj_product.getString("subCategoryId"));
						
						mDb.insert("JANE_PRODUCT", null, val);
					}
					
					/* update product objects */
					JSONArray mUpdateObj_JanPro		=	mObj_JanProduct.getJSONArray("updated");
					for(int i=0 ; i< mUpdateObj_JanPro.length();i++){
						
						JSONObject mUpdate_jan_pro	=	mUpdateObj_JanPro.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_product_title_id", mUpdate_jan_pro.getString("proTitleId"));
						val.put("_product_title_name", mUpdate_jan_pro.getString("proTitleName"));
						val.put("_main_icon_url", mUpdate_jan_pro.getString("mainIcon"));
						val.put("_main_icon_name", mUpdate_jan_pro.getString("mainIconName"));
						val.put("_product_details", mUpdate_jan_pro.getString("productDetail"));
						val.put("_product_ingredients", mUpdate_jan_pro.getString("productIngredients"));
						val.put("_product_tips", mUpdate_jan_pro.getString("productTips"));
						val.put("_category_id", mUpdate_jan_pro.getString("categoryId"));
						val.put("_sub_category_id", mUpdate_jan_pro.getString("subCategoryId"));

						// The replace for a product is keyed by proTitleId, the same field the
						// delete loop below uses.
						Cursor c = mDb.rawQuery("SELECT * FROM JANE_PRODUCT where _product_title_id=?",new String[]{mUpdate_jan_pro.getString("proTitleId")});
						if (c.getCount() > 0) {
							mDb.delete("JANE_PRODUCT", "_product_title_id=?",new String[]{mUpdate_jan_pro.getString("proTitleId")});
							mDb.insert("JANE_PRODUCT", null,val);
						}else{
							mDb.insert("JANE_PRODUCT", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mDeleteProductObj		=	mObj_JanProduct.getJSONArray("deleted");
					for(int i=0 ; i< mDeleteProductObj.length();i++){
						
						JSONObject mProductDelete	=	mDeleteProductObj.getJSONObject(i);
						
						final String mDeleteId	= 	mProductDelete.getString("proTitleId");
						// Deleted products are removed by _product_title_id, which holds the
						// proTitleId sent by the server.
						mDb.delete("JANE_PRODUCT", "_product_title_id =?", new String[]{mDeleteId});
					}
					
					/* **************** shades objects ************************ */
					JSONObject mObj_JanShades		=	mJanObj.getJSONObject("shades");
					
					//new Objects
					JSONArray mNewObj_JanShades			=	mObj_JanShades.getJSONArray("new");
					// Shade rows are keyed by productId. They also store the product title id and
					// both category ids. The icon name column here is shade_icon_name, without a
					// leading underscore, and the other code that reads this table has to use that
					// exact name.
					for(int i=0 ; i< mNewObj_JanShades.length();i++){
						
						JSONObject mObj_shades	=	mNewObj_JanShades.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_product_id", mObj_shades.getString("productId"));
						val.put("_product_title_id", mObj_shades.getString("proTitleId"));
						val.put("_main_category_id", mObj_shades.getString("categoryId"));
						val.put("_sub_category_id", mObj_shades.getString("subCategoryId"));
						val.put("_shade_title", mObj_shades.getString("shadeTitle"));
						val.put("_shade_icon_url", mObj_shades.getString("shadeIcon"));
						val.put("shade_icon_name", mObj_shades.getString("shadeIconName"));
						
						mDb.insert("JANE_SHADES", null, val);
					}
					
					/* update shades objects */
					JSONArray mUpdateObj_JanShade		=	mObj_JanShades.getJSONArray("updated");
					for(int i=0 ; i< mUpdateObj_JanShade.length();i++){
						
						JSONObject mUpdate_jan_shade	=	mUpdateObj_JanShade.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_product_id", mUpdate_jan_shade.getString("productId"));
						val.put("_product_title_id", mUpdate_jan_shade.getString("proTitleId"));
						val.put("_main_category_id", mUpdate_jan_shade.getString("categoryId"));
						val.put("_sub_category_id", mUpdate_jan_shade.getString("subCategoryId"));
						val.put("_shade_title", mUpdate_jan_shade.getString("shadeTitle"));
						val.put("_shade_icon_url", mUpdate_jan_shade.getString("shadeIcon"));
						val.put("shade_icon_name", mUpdate_jan_shade.getString("shadeIconName"));

						// Shades are replaced by productId, not by proTitleId, so each product id
						// keeps a single shade row after an update.
						Cursor c = mDb.rawQuery("SELECT * FROM JANE_SHADES where _product_id=?",new String[]{mUpdate_jan_shade.getString("productId")});
						if (c.getCount() > 0) {
							mDb.delete("JANE_SHADES", "_product_id=?",new String[]{mUpdate_jan_shade.getString("productId")});
							mDb.insert("JANE_SHADES", null,val);
						}else{
							mDb.insert("JANE_SHADES", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mDeleteShadesObj		=	mObj_JanShades.getJSONArray("deleted");
					for(int i=0 ; i< mDeleteShadesObj.length();i++){
						
						JSONObject mShadesDelete	=	mDeleteShadesObj.getJSONObject(i);
						
						final String mDeleteId	= 	mShadesDelete.getString("productId");
						// Deleted shades are matched on _product_id, again the productId field.
						mDb.delete("JANE_SHADES", "_product_id =?", new String[]{mDeleteId});
					}
					
					
					/* **************** media title objects ************************ */
					JSONObject mObj_JanMediaTitle		=	mJanObj.getJSONObject("mediaTitle");

					//new Objects
					JSONArray mNewObj_JanMediaTitle			=	mObj_JanMediaTitle.getJSONArray("new");
					// Media title rows in this section also store the month and the year, besides
					// the title, the thumbnail name and the thumbnail path.
					for(int i=0 ; i< mNewObj_JanMediaTitle.length();i++){
						
						JSONObject mObj_mediaTitle	=	mNewObj_JanMediaTitle.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						
						val.put("_title_id", mObj_mediaTitle.getString("titleId"));
						val.put("_title_name", mObj_mediaTitle.getString("titleName"));
						val.put("_media_month", mObj_mediaTitle.getString("mediaMonth"));
						val.put("_media_year", mObj_mediaTitle.getString("mediaYear"));
						val.put("_thumbnail_name", mObj_mediaTitle.getString("thumbNailName"));
						val.put("_thumbnail_path", mObj_mediaTitle.getString("thumbNailNamePath"));
						
						mDb.insert("JANE_MEDIA_TITLE", null, val);
					}
					
					/* update media Title objects */
					JSONArray mUpdateObj_JanMediaTitle		=	mObj_JanMediaTitle.getJSONArray("updated");
					for(int i=0 ; i< mUpdateObj_JanMediaTitle.length();i++){
						
						JSONObject mUpdate_mediaTitle	=	mUpdateObj_JanMediaTitle.getJSONObject(i);
						ContentValues val = new ContentValues();
						
						val.put("_title_id", mUpdate_mediaTitle.getString("titleId"));
						val.put("_title_name", mUpdate_mediaTitle.getString("titleName"));
						val.put("_media_month", mUpdate_mediaTitle.getString("mediaMonth"));
						val.put("_media_year", mUpdate_mediaTitle.getString("mediaYear"));
						val.put("_thumbnail_name", mUpdate_mediaTitle.getString("thumbNailName"));
						val.put("_thumbnail_path", mUpdate_mediaTitle.getString("thumbNailNamePath"));

						// Media titles are replaced by titleId. The PDF rows below refer to the
						// same titleId but are not changed here.
						Cursor c = mDb.rawQuery("SELECT * FROM JANE_MEDIA_TITLE where _title_id=?",new String[]{mUpdate_mediaTitle.getString("titleId")});
						if (c.getCount() > 0) {
							mDb.delete("JANE_MEDIA_TITLE", "_title_id=?",new String[]{mUpdate_mediaTitle.getString("titleId")});
							mDb.insert("JANE_MEDIA_TITLE", null,val);
						}else{
							mDb.insert("JANE_MEDIA_TITLE", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mMediaTitleObj		=	mObj_JanMediaTitle.getJSONArray("deleted");
					for(int i=0 ; i< mMediaTitleObj.length();i++){
						
						JSONObject mMediaTitleDelete	=	mMediaTitleObj.getJSONObject(i);
						
						final String mDeleteId	= 	mMediaTitleDelete.getString("titleId");
						mDb.delete("JANE_MEDIA_TITLE", "_title_id =?", new String[]{mDeleteId});
					}
					
					/* **************** media pdf objects ************************ */
					JSONObject mObj_JanMediaPdf		=	mJanObj.getJSONObject("mediaPdf");
					
					//new Objects
					JSONArray mNewObj_JanMediaPdf			=	mObj_JanMediaPdf.getJSONArray("new");
					// PDF rows store both the document address and a small icon address and name.
					// In this table the address column is spelled _pdf_URL.
					for(int i=0 ; i< mNewObj_JanMediaPdf.length();i++){
						
						JSONObject mObj_mediaPdf	=	mNewObj_JanMediaPdf.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						
						val.put("_pdf_id", mObj_mediaPdf.getString("pdfId"));
						val.put("_title_id", mObj_mediaPdf.getString("titleId"));
						val.put("_pdf_URL", mObj_mediaPdf.getString("pdfPath"));
						val.put("_pdf_name", mObj_mediaPdf.getString("pdfName"));
						val.put("_pdf_icon_url", mObj_mediaPdf.getString("pdfSmallIconPath"));
						val.put("_pdf_icon_name", mObj_mediaPdf.getString("pdfSmallIconName"));
						
						mDb.insert("JANE_MEDIA_PDF", null, val);
					}
					
					/* update media pdf objects */
					JSONArray mUpdateObj_JanMediaPdf		=	mObj_JanMediaPdf.getJSONArray("updated");
					for(int i=0 ; i< mUpdateObj_JanMediaPdf.length();i++){
						
						JSONObject mUpdate_mediaPdf	=	mUpdateObj_JanMediaPdf.getJSONObject(i);
						ContentValues val = new ContentValues();
						
						val.put("_pdf_id", mUpdate_mediaPdf.getString("pdfId"));
						val.put("_title_id", mUpdate_mediaPdf.getString("titleId"));
						val.put("_pdf_URL", mUpdate_mediaPdf.getString("pdfPath"));
						val.put("_pdf_name", mUpdate_mediaPdf.getString("pdfName"));
						val.put("_pdf_icon_url", mUpdate_mediaPdf.getString("pdfSmallIconPath"));
						val.put("_pdf_icon_name", mUpdate_mediaPdf.getString("pdfSmallIconName"));

						// PDF records are replaced by pdfId, and each one keeps its titleId link
						// as the reply sends it.
						Cursor c = mDb.rawQuery("SELECT * FROM JANE_MEDIA_PDF where _pdf_id=?",new String[]{mUpdate_mediaPdf.getString("pdfId")});
						if (c.getCount() > 0) {
							mDb.delete("JANE_MEDIA_PDF", "_pdf_id=?",new String[]{mUpdate_mediaPdf.getString("pdfId")});
							mDb.insert("JANE_MEDIA_PDF", null,val);
						}else{
							mDb.insert("JANE_MEDIA_PDF", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mMediaPdfObj		=	mObj_JanMediaPdf.getJSONArray("deleted");
					for(int i=0 ; i< mMediaPdfObj.length();i++){
						
						JSONObject mMediaPdfDelete	=	mMediaPdfObj.getJSONObject(i);
						
						final String mDeleteId	= 	mMediaPdfDelete.getString("pdfId");
						// This is the last step of the first section. The second section starts
						// right after it on the same connection.
						mDb.delete("JANE_MEDIA_PDF", "_pdf_id =?", new String[]{mDeleteId});
					}

	            /* ************************BellaBaci start****************** *************************************** */
					
					JSONObject mBellabaciObj 	= 	mObj.getJSONObject("bellabaci");
					// **************************bella about details********************************
					JSONObject mBella_AboutDetails 	= mBellabaciObj.getJSONObject("aboutdetails");
					/**********new Objects **********/
					JSONArray mBella_NewObj 		= 	mBella_AboutDetails.getJSONArray("new");
					// The second top-level section stores about details in its own table, with the
					// same column names and the same three steps as the first section.
					for (int i = 0; i < mBella_NewObj.length(); i++) {
						
						JSONObject mObj_bella_About 	= 	mBella_NewObj.getJSONObject(i);
						ContentValues val 			= 	new ContentValues();
						val.put("_about_detail_id", mObj_bella_About.getString("aboutDetailId"));
						val.put("_about_detail_text", mObj_bella_About.getString("aboutDetailText"));
						mDb.insert("BELLABACI_ABOUT_DETAILS", null, val);
						
					}
					
					/*******update bellabaci objects **************/
					JSONArray mUpdate_bella_Obj 	=	mBella_AboutDetails.getJSONArray("updated");
					for (int i = 0; i < mUpdate_bella_Obj.length(); i++) {
						JSONObject mbella_AboutUpdate 	= 	 mUpdate_bella_Obj.getJSONObject(i);
						ContentValues val			= 	new ContentValues();
						val.put("_about_detail_id", mbella_AboutUpdate.getString("aboutDetailId"));
						val.put("_about_detail_text", mbella_AboutUpdate.getString("aboutDetailText"));
						// The same replace by about detail id as in the first section, with the
						// cursor named cu.
						Cursor cu = mDb.rawQuery("SELECT * FROM BELLABACI_ABOUT_DETAILS where _about_detail_id=?",new String[]{mbella_AboutUpdate.getString("aboutDetailId")});
						if (cu.getCount() > 0) {
							mDb.delete("BELLABACI_ABOUT_DETAILS", "_about_detail_id=?",new String[]{mbella_AboutUpdate.getString("aboutDetailId")});
							mDb.insert("BELLABACI_ABOUT_DETAILS", null,val);
						}else{
							mDb.insert("BELLABACI_ABOUT_DETAILS", null,val);
						}
						cu.close();
					}
					// ................... DELETE oBJecT .............................
					JSONArray mAboutBellaDelete 	= 	mBella_AboutDetails.getJSONArray("deleted");
					for (int i = 0; i < mAboutBellaDelete.length(); i++) {
						JSONObject mBellaBaciDelete = mAboutBellaDelete.getJSONObject(i);
						String mDeleteId = mBellaBaciDelete.getString("aboutDetailId");
						mDb.delete("BELLABACI_ABOUT_DETAILS", "_about_detail_id =?", new String[]{mDeleteId});
					}
					
					/* ****************  about Bella Brand Story objects ************************ */
					JSONObject mAbout_BellaBrandStory = mBellabaciObj.getJSONObject("aboutBrandStory");
					// Brand story records for this section use their own table with the same
					// _story_id and _story_text columns.
					JSONArray mNewObj_About_BellaBrandStory = mAbout_BellaBrandStory.getJSONArray("new");
					for (int i = 0; i < mNewObj_About_BellaBrandStory.length(); i++) {
						JSONObject mObj_AboutBellaBrand = mNewObj_About_BellaBrandStory.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_story_id", mObj_AboutBellaBrand.getString("aboutStoryId"));
						val.put("_story_text", mObj_AboutBellaBrand.getString("aboutStoryText"));
						mDb.insert("BELLABACI_BRAND_STORY", null, val);
					}
					
					/* update bellabaci brand story objects */
					JSONArray mUpdateObj_About_BellaBrandStory = mAbout_BellaBrandStory.getJSONArray("updated");
					for (int i = 0; i < mUpdateObj_About_BellaBrandStory.length(); i++) {
						JSONObject mAboutUpdate_BellaBrandStory = mUpdateObj_About_BellaBrandStory.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_story_id", mAboutUpdate_BellaBrandStory.getString("aboutStoryId"));
						val.put("_story_text", mAboutUpdate_BellaBrandStory.getString("aboutStoryText"));
						Cursor cur = mDb.rawQuery("SELECT * FROM BELLABACI_BRAND_STORY where _story_id=?",new String[]{mAboutUpdate_BellaBrandStory.getString("aboutStoryId")});
						if (cur.getCount() > 0) {
							mDb.delete("BELLABACI_BRAND_STORY", "_story_id=?",new String[]{mAboutUpdate_BellaBrandStory.getString("aboutStoryId")});
							mDb.insert("BELLABACI_BRAND_STORY", null,val);
						}else{
							mDb.insert("BELLABACI_BRAND_STORY", null,val);
						}
						cur.close();
					}
					//delete Objects
					JSONArray mAboutBrandDelete = mAbout_BellaBrandStory.getJSONArray("deleted");
					for (int i = 0; i < mAboutBrandDelete.length(); i++) {
						JSONObject mBrandDelete = mAboutBrandDelete.getJSONObject(i);
						String mDeleteId = mBrandDelete.getString("aboutStoryId");
						mDb.delete("BELLABACI_BRAND_STORY", "_story_id =?", new String[]{mDeleteId});
					}
					//*******************main Objects Bella*********************************************
					JSONObject mBella_main_obj = mBellabaciObj.getJSONObject("mainCategory");
					// Main categories in this section store the id and name in _cat_id and
					// _cat_name, unlike the _category_ columns used by the first section.
					JSONArray mNewObj_BellaMain = mBella_main_obj.getJSONArray("new");
					for (int i = 0; i < mNewObj_BellaMain.length(); i++) {
						JSONObject mObj_Bella = mNewObj_BellaMain.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_cat_id", mObj_Bella.getString("categoryId"));
						val.put("_cat_name", mObj_Bella.getString("categoryName"));
						mDb.insert("BELLABACI_MAIN_CATEGORY", null, val);
					}
					//update bellabaci main
					
					JSONArray mUpdate_Bella_Main = mBella_main_obj.getJSONArray("updated");
					for (int i = 0; i < mUpdate_Bella_Main.length(); i++) {
						JSONObject mUpdateMain = mUpdate_Bella_Main.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_cat_id", mUpdateMain.getString("categoryId"));
						val.put("_cat_name", mUpdateMain.getString("categoryName"));
						// The lookup, the delete and the insert all use _cat_id, matching the
						// column that the new loop writes.
						Cursor cue = mDb.rawQuery("SELECT * FROM BELLABACI_MAIN_CATEGORY where _cat_id=?",new String[]{mUpdateMain.getString("categoryId")});
						if (cue.getCount() > 0) {
							mDb.delete("BELLABACI_MAIN_CATEGORY", "_cat_id=?",new String[]{mUpdateMain.getString("categoryId")});
							mDb.insert("BELLABACI_MAIN_CATEGORY", null,val);
						}else{
							mDb.insert("BELLABACI_MAIN_CATEGORY", null,val);
						}
						cue.close();
					}
					//delete object
					
					JSONArray mMainCatDelete 	= 	mBella_main_obj.getJSONArray("deleted");
					for (int i = 0; i < mMainCatDelete.length(); i++) {
						JSONObject mMainDelete = mMainCatDelete.getJSONObject(i);
						String mDeleteId = mMainDelete.getString("categoryId");
						mDb.delete("BELLABACI_MAIN_CATEGORY", "_cat_id =?", new String[]{mDeleteId});
					}
					
					//......................................PRODUCT........................
					
					JSONObject mBella_products = mBellabaciObj.getJSONObject("products");
					// This section's products are keyed by productId and carry a title, a
					// description, an icon and _cat_id. It has no sub category field.
					JSONArray mNewObj_BellaProducts = mBella_products.getJSONArray("new");
					for (int i = 0; i < mNewObj_BellaProducts.length(); i++) {
						JSONObject mObj_Bella_products = mNewObj_BellaProducts.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_product_id", mObj_Bella_products.getString("productId"));
						val.put("_cat_id", mObj_Bella_products.getString("categoryId"));
						val.put("_product_title", mObj_Bella_products.getString("productTitle"));
						val.put("_product_desc", mObj_Bella_products.getString("productDesc"));
						val.put("_main_icon_url", mObj_Bella_products.getString("mainIcon"));
						val.put("_main_icon_name", mObj_Bella_products.getString("mainIconName"));
						mDb.insert("BELLABACI_PRODUCT", null, val);
					}
					//update_product
					JSONArray mUpdate_Bella_Product 	= 	mBella_products.getJSONArray("updated");
					for (int i = 0; i < mUpdate_Bella_Product.length(); i++) {
						JSONObject mUpdateProduct = mUpdate_Bella_Product.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_product_id", mUpdateProduct.getString("productId"));
						val.put("_cat_id", mUpdateProduct.getString("categoryId"));
						val.put("_product_title", mUpdateProduct.getString("productTitle"));
						val.put("_product_desc", mUpdateProduct.getString("productDesc"));
						val.put("_main_icon_url", mUpdateProduct.getString("mainIcon"));
						val.put("_main_icon_name", mUpdateProduct.getString("mainIconName"));
						
						// Products are replaced by productId, the same key that the delete loop
						// uses.
						Cursor cu = mDb.rawQuery("SELECT * FROM BELLABACI_PRODUCT where _product_id=?",new String[]{mUpdateProduct.getString("productId")});
						if (cu.getCount() > 0) {
							mDb.delete("BELLABACI_PRODUCT", "_product_id=?",new String[]{mUpdateProduct.getString("productId")});
							mDb.insert("BELLABACI_PRODUCT", null,val);
						}else{
							mDb.insert("BELLABACI_PRODUCT", null,val);
						}
						cu.close();
					}

					//Delete for Product 
					JSONArray mBelaProductDelete 	= 	mBella_products.getJSONArray("deleted");
					for (int i = 0; i < mBelaProductDelete.length(); i++) {
						JSONObject mBelaProDelete = mBelaProductDelete.getJSONObject(i);
						String mDeleteId = mBelaProDelete.getString("productId");
						mDb.delete("BELLABACI_PRODUCT", "_product_id =?", new String[]{mDeleteId});
					}
					
					
					//.......................................MediaTitle.................................................
					JSONObject mBella_Media_title = mBellabaciObj.getJSONObject("mediaTitle");
					// Media titles in this section store no month or year, only the title and the
					// thumbnail fields.
					JSONArray mNewObj_BellaMediaTitle = mBella_Media_title.getJSONArray("new");
					for (int i = 0; i < mNewObj_BellaMediaTitle.length(); i++) {
						JSONObject mObj_Bella_media_title = mNewObj_BellaMediaTitle.getJSONObject(i);
						ContentValues val = new ContentValues();
							val.put("_title_id", mObj_Bella_media_title.getString("titleId"));
							val.put("_title_name", mObj_Bella_media_title.getString("titleName"));
							val.put("_thumbnail_name", mObj_Bella_media_title.getString("thumbNailName"));
							val.put("_thumbnail_path", mObj_Bella_media_title.getString("thumbNailNamePath"));
							mDb.insert("BELLABACI_MEDIA_TITLE", null, val);
					}
					//update_media_title
					JSONArray mUpdate_Bella_Media_Title = mBella_Media_title.getJSONArray("updated");
					for (int i = 0; i < mUpdate_Bella_Media_Title.length(); i++) {
						JSONObject mUpdateMediaTitle = mUpdate_Bella_Media_Title.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_title_id", mUpdateMediaTitle.getString("titleId"));
						val.put("_title_name", mUpdateMediaTitle.getString("titleName"));
						val.put("_thumbnail_name", mUpdateMediaTitle.getString("thumbNailName"));
						val.put("_thumbnail_path", mUpdateMediaTitle.getString("thumbNailNamePath"));
						Cursor cu = mDb.rawQuery("SELECT * FROM BELLABACI_MEDIA_TITLE where _title_id=?",new String[]{mUpdateMediaTitle.getString("titleId")});
						if (cu.getCount() > 0) {
							mDb.delete("BELLABACI_MEDIA_TITLE", "_title_id=?",new String[]{mUpdateMediaTitle.getString("titleId")});
							mDb.insert("BELLABACI_MEDIA_TITLE", null,val);
						}else{
							mDb.insert("BELLABACI_MEDIA_TITLE", null,val);
						}
						cu.close();
					}
					
					//Delete for MediaTitle .................
					
					
					JSONArray mMediaTitleDelete 	= 	mBella_Media_title.getJSONArray("deleted");
					for (int i = 0; i < mMediaTitleDelete.length(); i++) {
						JSONObject mMediaDelete = mMediaTitleDelete.getJSONObject(i);
						String mDeleteId = mMediaDelete.getString("titleId");
						mDb.delete("BELLABACI_MEDIA_TITLE", "_title_id =?", new String[]{mDeleteId});
					}
					
					//........................................MediaPdf...........................................................
					JSONObject mBella_Media_pdf = mBellabaciObj.getJSONObject("mediaPdf");
					// PDF rows here have no icon fields, and the address column is spelled
					// _pdf_url in lower case. Code that reads this table must use that spelling.
					JSONArray mNewObj_BellaMediaPdf = mBella_Media_pdf.getJSONArray("new");
					for (int i = 0; i < mNewObj_BellaMediaPdf.length(); i++) {
						JSONObject mObj_Bella_media_pdf = mNewObj_BellaMediaPdf.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_pdf_id", mObj_Bella_media_pdf.getString("pdfId"));
						val.put("_title_id", mObj_Bella_media_pdf.getString("titleId"));
						val.put("_pdf_url", mObj_Bella_media_pdf.getString("pdfPath"));
						val.put("_pdf_name", mObj_Bella_media_pdf.getString("pdfName"));
						mDb.insert("BELLABACI_MEDIA_PDF", null, val);
					}
					
					//update_media_PDF
					JSONArray mUpdate_Bella_Media_Pdf = mBella_Media_pdf.getJSONArray("updated");
					for (int i = 0; i < mUpdate_Bella_Media_Pdf.length(); i++) {
						JSONObject mUpdateMediaPdf = mUpdate_Bella_Media_Pdf.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_pdf_id", mUpdateMediaPdf.getString("pdfId"));
						val.put("_title_id", mUpdateMediaPdf.getString("titleId"));
						val.put("_pdf_url", mUpdateMediaPdf.getString("pdfPath"));
						val.put("_pdf_name", mUpdateMediaPdf.getString("pdfName"));
						// PDF records are replaced by pdfId, as in the first section.
						Cursor cu = mDb.rawQuery("SELECT * FROM BELLABACI_MEDIA_PDF where _pdf_id=?",new String[]{mUpdateMediaPdf.getString("pdfId")});
						if (cu.getCount() > 0) {
							mDb.delete("BELLABACI_MEDIA_PDF", "_pdf_id=?",new String[]{mUpdateMediaPdf.getString("pdfId")});
							mDb.insert("BELLABACI_MEDIA_PDF", null,val);
						}else{
							mDb.insert("BELLABACI_MEDIA_PDF", null,val);
						}
						cu.close();
					}
					
					
					JSONArray mMediaPdfDelete 	= 	mBella_Media_pdf.getJSONArray("deleted");
					for (int i = 0; i < mMediaPdfDelete.length(); i++) {
						JSONObject mMediaPdf_Delete = mMediaPdfDelete.getJSONObject(i);
						String mDeleteId = mMediaPdf_Delete.getString("pdfId");
						mDb.delete("BELLABACI_MEDIA_PDF", "_pdf_id =?", new String[]{mDeleteId});
					}
					
					
					//.................................Interactive..........................................
					
					JSONObject mBella_Interactive = mBellabaciObj.getJSONObject("interactive");
					// The interactive records exist only in this section. They store a video link
					// and a thumbnail. The title column is interactive_title, without a leading
					// underscore.
					JSONArray mNewObj_Interactive = mBella_Interactive.getJSONArray("new");
					for (int i = 0; i < mNewObj_Interactive.length(); i++) {
						JSONObject mObj_Bella_interactive = mNewObj_Interactive.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_interactive_id", mObj_Bella_interactive.getString("interactiveId"));
						val.put("interactive_title", mObj_Bella_interactive.getString("interactiveTitle"));
						val.put("_you_tube_url", mObj_Bella_interactive.getString("youtubelink"));
						val.put("_thumbnail_name", mObj_Bella_interactive.getString("thumbNail"));
						val.put("_thumbnail_path", mObj_Bella_interactive.getString("thumbNailNamePath"));
						mDb.insert("BELLABACI_INTERACTIVE", null, val);
					}
					
					//Update_interactive
					JSONArray mUpdate_Bella_Interactive = mBella_Interactive.getJSONArray("updated");
					for (int i = 0; i < mUpdate_Bella_Interactive.length(); i++) {
						JSONObject mUpdateInteractive = mUpdate_Bella_Interactive.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_interactive_id", mUpdateInteractive.getString("interactiveId"));
						val.put("interactive_title", mUpdateInteractive.getString("interactiveTitle"));
						val.put("_you_tube_url", mUpdateInteractive.getString("youtubelink"));
						val.put("_thumbnail_name", mUpdateInteractive.getString("thumbNail"));
						val.put("_thumbnail_path", mUpdateInteractive.getString("thumbNailNamePath"));
						Cursor cu = mDb.rawQuery("SELECT * FROM BELLABACI_INTERACTIVE where _interactive_id=?",new String[]{mUpdateInteractive.getString("interactiveId")});
						// The log line runs only when a stored interactive row is replaced. The
						// replace itself is the same as in the other tables.
						if (cu.getCount() > 0) { Log.e(">>>>>>>>>>>>", "hello-----");
							mDb.delete("BELLABACI_INTERACTIVE", "_interactive_id=?",new String[]{mUpdateInteractive.getString("interactiveId")});
							mDb.insert("BELLABACI_INTERACTIVE", null,val);
						}else{
							mDb.insert("BELLABACI_INTERACTIVE", null,val);
						}
						cu.close();
					}
					
					JSONArray mInteractiveDelete 	= 	mBella_Interactive.getJSONArray("deleted");
					for (int i = 0; i < mInteractiveDelete.length(); i++) {
						JSONObject mInteractive_Delete = mInteractiveDelete.getJSONObject(i);
						String mDeleteId = mInteractive_Delete.getString("interactiveId");
						// Deleted interactive records are matched on _interactive_id. This is the
						// last step of the second section.
						mDb.delete("BELLABACI_INTERACTIVE", "_interactive_id =?", new String[]{mDeleteId});
					}
					
					/* ************************BellaBaci end****************** *************************************** */
				
					/* ************************Environ start****************** *************************************** */
					JSONObject mEnvironObj				=	mObj.getJSONObject("environ");
					 /* **************** about details objects ************************ */
					JSONObject mEnvironAboutDetails		=	mEnvironObj.getJSONObject("aboutdetails");
					
					/* new about environ objects */
					JSONArray mEnvironNewObj			=	mEnvironAboutDetails.getJSONArray("new");
					
					// The third section follows the first section's table layout for its about
					// details, main and sub categories, media titles and PDFs, in tables of its
					// own.
					for(int i=0 ; i< mEnvironNewObj.length();i++){
						
						JSONObject mObjEnvironAbout	=	mEnvironNewObj.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_about_detail_id", mObjEnvironAbout.getString("aboutDetailId"));
						val.put("_about_detail_text", mObjEnvironAbout.getString("aboutDetailText"));

						mDb.insert("ENVIRON_ABOUT_DETAILS", null, val);
						
					}
					
					/* update about environ objects */
					JSONArray mUpdate_Environ_Obj		=	mEnvironAboutDetails.getJSONArray("updated");
					for(int i=0 ; i< mUpdate_Environ_Obj.length();i++){
						
						JSONObject mEnviron_AboutUpdate	=	mUpdate_Environ_Obj.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_about_detail_id", mEnviron_AboutUpdate.getString("aboutDetailId"));
						val.put("_about_detail_text", mEnviron_AboutUpdate.getString("aboutDetailText"));

						// The same replace by about detail id as in the earlier sections.
						Cursor c = mDb.rawQuery("SELECT * FROM ENVIRON_ABOUT_DETAILS where _about_detail_id=?",new String[]{mEnviron_AboutUpdate.getString("aboutDetailId")});
						if (c.getCount() > 0) { 
							mDb.delete("ENVIRON_ABOUT_DETAILS", "_about_detail_id=?",new String[]{mEnviron_AboutUpdate.getString("aboutDetailId")});
							mDb.insert("ENVIRON_ABOUT_DETAILS", null,val);
						}else{
							mDb.insert("ENVIRON_ABOUT_DETAILS", null,val);
						}
						c.close();
					}
					//delete Objects
					JSONArray mAboutEnvironDelete		=	mEnvironAboutDetails.getJSONArray("deleted");
					for(int i=0 ; i< mAboutEnvironDelete.length();i++){
						
						JSONObject mEnvironDelete	=	mAboutEnvironDelete.getJSONObject(i);
						
						final String mDeleteId	= 	mEnvironDelete.getString("aboutDetailId");
						mDb.delete("ENVIRON_ABOUT_DETAILS", "_about_detail_id =?", new String[]{mDeleteId});
					}
					
					/* ****************  about BEnviron Brand Story objects ************************ */
					JSONObject mAbout_EnvironBrandStory	=	mEnvironObj.getJSONObject("aboutBrandStory");
					
					JSONArray mNewObj_About_EnvironBrandStory			=	mAbout_EnvironBrandStory.getJSONArray("new");
					// Brand stories for the third section, keyed by aboutStoryId.
					for(int i=0 ; i< mNewObj_About_EnvironBrandStory.length();i++){
						
						JSONObject mObj_AboutEnvironBrand	=	mNewObj_About_EnvironBrandStory.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_story_id", mObj_AboutEnvironBrand.getString("aboutStoryId"));
						val.put("_story_text", mObj_AboutEnvironBrand.getString("aboutStoryText"));
						
						mDb.insert("ENVIRON_BRAND_STORY", null, val);
					}
					
					/* update environ brand story objects */
					JSONArray mUpdateObj_About_EnvironBrandStory		=	mAbout_EnvironBrandStory.getJSONArray("updated");

					for(int i=0 ; i< mUpdateObj_About_EnvironBrandStory.length();i++){
						
						JSONObject mAboutUpdate_EnvironBrandStory	=	mUpdateObj_About_EnvironBrandStory.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_story_id", mAboutUpdate_EnvironBrandStory.getString("aboutStoryId"));
						val.put("_story_text", mAboutUpdate_EnvironBrandStory.getString("aboutStoryText"));

						Cursor c = mDb.rawQuery("SELECT * FROM ENVIRON_BRAND_STORY where _story_id=?",new String[]{mAboutUpdate_EnvironBrandStory.getString("aboutStoryId")});
						if (c.getCount() > 0) {
							mDb.delete("ENVIRON_BRAND_STORY", "_story_id=?",new String[]{mAboutUpdate_EnvironBrandStory.getString("aboutStoryId")});
							mDb.insert("ENVIRON_BRAND_STORY", null,val);
						}else{
							mDb.insert("ENVIRON_BRAND_STORY", null,val);
						}
						c.close();
					}
					//delete Objects
					JSONArray mAboutEnvironBrandDelete		=	mAbout_EnvironBrandStory.getJSONArray("deleted");

					for(int i=0 ; i< mAboutEnvironBrandDelete.length();i++){
						
						JSONObject mBrandDelete	=	mAboutEnvironBrandDelete.getJSONObject(i);
						final String mDeleteId	= 	mBrandDelete.getString("aboutStoryId");
						mDb.delete("ENVIRON_BRAND_STORY", "_story_id =?", new String[]{mDeleteId});
					}
					
					/* *********************************Main Environ objects ****************************** */
					JSONObject mEnviron_main_obj = mEnvironObj.getJSONObject("mainCategory");
					//new Objects
					JSONArray mNewObj_EnvironMain	= 	mEnviron_main_obj.getJSONArray("new");
					// Main categories here use the _category_id and _category_name columns, like
					// the first section.
					for(int i=0 ; i< mNewObj_EnvironMain.length();i++){
						
						JSONObject mObj_Environ	= 	mNewObj_EnvironMain.getJSONObject(i);
						
						ContentValues val		= 	new ContentValues();
						val.put("_category_id", mObj_Environ.getString("categoryId"));
						val.put("_category_name", mObj_Environ.getString("categoryName"));
						mDb.insert("ENVIRON_MAIN_CATEGORY", null, val);
					}
					
					/* update mainCategory objects */
					JSONArray mUpdate_Environ_Main		=	mEnviron_main_obj.getJSONArray("updated");
					for(int i=0 ; i< mUpdate_Environ_Main.length();i++){
						
						JSONObject mEnvironUpdateMain	=	mUpdate_Environ_Main.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_category_id", mEnvironUpdateMain.getString("categoryId"));
						val.put("_category_name", mEnvironUpdateMain.getString("categoryName"));

						Cursor c = mDb.rawQuery("SELECT * FROM ENVIRON_MAIN_CATEGORY where _category_id=?",new String[]{mEnvironUpdateMain.getString("categoryId")});
						if (c.getCount() > 0) {
							mDb.delete("ENVIRON_MAIN_CATEGORY", "_category_id=?",new String[]{mEnvironUpdateMain.getString("categoryId")});
							mDb.insert("ENVIRON_MAIN_CATEGORY", null,val);
						}else{
							mDb.insert("ENVIRON_MAIN_CATEGORY", null,val);
						}
						c.close();
					}
					//delete Objects
					JSONArray mEnvironMainCatDelete	= mEnviron_main_obj.getJSONArray("deleted");
					for(int i=0 ; i< mEnvironMainCatDelete.length();i++){
						
						JSONObject mMainDelete	=	mEnvironMainCatDelete.getJSONObject(i);
						final String mDeleteId	= 	mMainDelete.getString("categoryId");
						mDb.delete("ENVIRON_MAIN_CATEGORY", "_category_id =?", new String[]{mDeleteId});
					}
					/* **************** Environ sub category objects ************************ */
					JSONObject mEnvironObj_SubCat = mEnvironObj.getJSONObject("subCategory");
					//new Objects
					JSONArray mEnvironNewObj_SubCat	=	mEnvironObj_SubCat.getJSONArray("new");
					// Sub category rows have the same five fields as in the first section.
					for(int i=0 ; i< mEnvironNewObj_SubCat.length();i++){
						
						JSONObject mEnvironObj_Sub	= 	mEnvironNewObj_SubCat.getJSONObject(i);
						ContentValues val 			= 	new ContentValues();
						val.put("_sub_category_id", mEnvironObj_Sub.getString("subCategoryId"));
						val.put("_main_category_id", mEnvironObj_Sub.getString("categoryId"));
						val.put("_sub_category_name", mEnvironObj_Sub.getString("subCategoryName"));
						val.put("_sub_category_image_url", mEnvironObj_Sub.getString("subCategoryImage"));
						val.put("_sub_category_image_name", mEnvironObj_Sub.getString("subCategoryImageName"));
						mDb.insert("ENVIRON_SUB_CATEGORY", null, val);
					}
					
					/* update subCategory objects */
					JSONArray mUpdateEnvironObj_SubCat	=	mEnvironObj_SubCat.getJSONArray("updated");
					for(int i=0 ; i< mUpdateEnvironObj_SubCat.length();i++){
						
						JSONObject mEnviron_Update_sub_cat	=	mUpdateEnvironObj_SubCat.getJSONObject(i);
						ContentValues val 					= 	new ContentValues();
						val.put("_sub_category_id", mEnviron_Update_sub_cat.getString("subCategoryId"));
						val.put("_main_category_id", mEnviron_Update_sub_cat.getString("categoryId"));
						val.put("_sub_category_name", mEnviron_Update_sub_cat.getString("subCategoryName"));
						val.put("_sub_category_image_url", mEnviron_Update_sub_cat.getString("subCategoryImage"));
						val.put("_sub_category_image_name", mEnviron_Update_sub_cat.getString("subCategoryImageName"));

						// Sub categories are replaced by subCategoryId.
						Cursor c = mDb.rawQuery("SELECT * FROM ENVIRON_SUB_CATEGORY where _sub_category_id=?",new String[]{mEnviron_Update_sub_cat.getString("subCategoryId")});
						if (c.getCount() > 0) {
							mDb.delete("ENVIRON_SUB_CATEGORY", "_sub_category_id=?",new String[]{mEnviron_Update_sub_cat.getString("subCategoryId")});
							mDb.insert("ENVIRON_SUB_CATEGORY", null,val);
						}else{
							mDb.insert("ENVIRON_SUB_CATEGORY", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mEnvironDeleteSubCatObj	=	mEnvironObj_SubCat.getJSONArray("deleted");
					for(int i=0 ; i< mEnvironDeleteSubCatObj.length();i++){
						JSONObject mEnvironSubCatDelete	=	mEnvironDeleteSubCatObj.getJSONObject(i);			
						final String mDeleteId	= 	mEnvironSubCatDelete.getString("subCategoryId");
						mDb.delete("ENVIRON_SUB_CATEGORY", "_sub_category_id =?", new String[]{mDeleteId});
					}
					
					
					/* **************** Environ products objects ************************ */
					JSONObject mObj_EnvironProduct		= 	mEnvironObj.getJSONObject("products");
					//new Objects
					JSONArray mNewObj_EnvironProduct			=	mObj_EnvironProduct.getJSONArray("new");
					// Products in this section send productId and productTitle, which are stored
					// in the _product_title_id and _product_title_name columns. They also carry a
					// description, usage text and benefits instead of ingredients and tips.
					for(int i=0 ; i< mNewObj_EnvironProduct.length();i++){
						
						JSONObject mEnviron_Obj_product	=	mNewObj_EnvironProduct.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_product_title_id", mEnviron_Obj_product.getString("productId"));
						val.put("_product_title_name", mEnviron_Obj_product.getString("productTitle"));
						val.put("_main_icon_url", mEnviron_Obj_product.getString("mainIcon"));
						val.put("_main_icon_name", mEnviron_Obj_product.getString("mainIconName"));
						val.put("_product_description", mEnviron_Obj_product.getString("productDescription"));
						val.put("_how_to_use", mEnviron_Obj_product.getString("howToUse"));
						val.put("_benefits", mEnviron_Obj_product.getString("benefits"));
						val.put("_category_id", mEnviron_Obj_product.getString("categoryId"));
						val.put("_sub_category_id", mEnviron_Obj_product.getString("subCategoryId"));
						mDb.insert("ENVIRON_PRODUCT", null, val);
					}
					
					/* update product objects */
					JSONArray mUpdateObj_EnvironPro		=	mObj_EnvironProduct.getJSONArray("updated");
					for(int i=0 ; i< mUpdateObj_EnvironPro.length();i++){
						
						JSONObject mUpdate_Environ_pro	=	mUpdateObj_EnvironPro.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_product_title_id", mUpdate_Environ_pro.getString("productId"));
						val.put("_product_title_name", mUpdate_Environ_pro.getString("productTitle"));
						val.put("_main_icon_url", mUpdate_Environ_pro.getString("mainIcon"));
						val.put("_main_icon_name", mUpdate_Environ_pro.getString("mainIconName"));
						val.put("_product_description", mUpdate_Environ_pro.getString("productDescription"));
						val.put("_how_to_use", mUpdate_Environ_pro.getString("howToUse"));
						val.put("_benefits", mUpdate_Environ_pro.getString("benefits"));
						val.put("_category_id", mUpdate_Environ_pro.getString("categoryId"));
						val.put("_sub_category_id", mUpdate_Environ_pro.getString("subCategoryId"));

						// The lookup uses _product_title_id with the productId value, the same
						// mapping as the insert, so updates find rows written by earlier new
						// records.
						Cursor c = mDb.rawQuery("SELECT * FROM ENVIRON_PRODUCT where _product_title_id=?",new String[]{mUpdate_Environ_pro.getString("productId")});
						if (c.getCount() > 0) {
							mDb.delete("ENVIRON_PRODUCT", "_product_title_id=?",new String[]{mUpdate_Environ_pro.getString("productId")});
							mDb.insert("ENVIRON_PRODUCT", null,val);
						}else{
							mDb.insert("ENVIRON_PRODUCT", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mEnvironDeleteProductObj	= 	mObj_EnvironProduct.getJSONArray("deleted");
					
					for(int i=0 ; i< mEnvironDeleteProductObj.length();i++){
						JSONObject mProductDelete	=	mEnvironDeleteProductObj.getJSONObject(i);
						final String mDeleteId	= 	mProductDelete.getString("productId");
						// Deleted products are matched the same way, productId against
						// _product_title_id.
						mDb.delete("ENVIRON_PRODUCT", "_product_title_id =?", new String[]{mDeleteId});
					}
					
					//.......................................MediaTitle.................................................
					JSONObject mEnviron_Media_title		= 	mEnvironObj.getJSONObject("mediaTitle");
					JSONArray mNewObj_EnvironMediaTitle	= 	mEnviron_Media_title.getJSONArray("new");
					// Media titles in this section have no month or year fields.
					for (int i = 0; i < mNewObj_EnvironMediaTitle.length(); i++) {
						JSONObject mObj_Environ_media_title = 	mNewObj_EnvironMediaTitle.getJSONObject(i);
						ContentValues val 					= 	new ContentValues();
						val.put("_title_id", mObj_Environ_media_title.getString("titleId"));
						val.put("_title_name", mObj_Environ_media_title.getString("titleName"));
						val.put("_thumbnail_name", mObj_Environ_media_title.getString("thumbNailName"));
						val.put("_thumbnail_path", mObj_Environ_media_title.getString("thumbNailNamePath"));
						mDb.insert("ENVIRON_MEDIA_TITLE", null, val);
					}
					
					//update_media_title
					JSONArray mUpdate_Environ_Media_Title = mEnviron_Media_title.getJSONArray("updated");
					for (int i = 0; i < mUpdate_Environ_Media_Title.length(); i++) {
						JSONObject mEnvironUpdateMediaTitle = mUpdate_Environ_Media_Title.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_title_id", mEnvironUpdateMediaTitle.getString("titleId"));
						val.put("_title_name", mEnvironUpdateMediaTitle.getString("titleName"));
						val.put("_thumbnail_name", mEnvironUpdateMediaTitle.getString("thumbNailName"));
						val.put("_thumbnail_path", mEnvironUpdateMediaTitle.getString("thumbNailNamePath"));
						Cursor c = mDb.rawQuery("SELECT * FROM ENVIRON_MEDIA_TITLE where _title_id=?",new String[]{mEnvironUpdateMediaTitle.getString("titleId")});
						if (c.getCount() > 0) {
							mDb.delete("ENVIRON_MEDIA_TITLE", "_title_id=?",new String[]{mEnvironUpdateMediaTitle.getString("titleId")});
							mDb.insert("ENVIRON_MEDIA_TITLE", null,val);
						}else{
						mDb.insert("ENVIRON_MEDIA_TITLE", null,val);
						}
						c.close();
					}
					//Delete for MediaTitle .................
					
					JSONArray mEnvironMediaTitleDelete 	= 	mEnviron_Media_title.getJSONArray("deleted");
					for (int i = 0; i < mEnvironMediaTitleDelete.length(); i++) {
						JSONObject mMediaDelete = mEnvironMediaTitleDelete.getJSONObject(i);
						String mDeleteId = mMediaDelete.getString("titleId");
						mDb.delete("ENVIRON_MEDIA_TITLE", "_title_id =?", new String[]{mDeleteId});
					}
					
					//..................................MediaPDF..........................
					JSONObject mEnviron_Media_pdf = mEnvironObj.getJSONObject("mediaPdf");
					JSONArray mNewObj_EnvironMediaPdf = mEnviron_Media_pdf.getJSONArray("new");
					// PDF rows here include the icon fields, and the address column is spelled
					// _pdf_URL, as in the first section.
					for (int i = 0; i < mNewObj_EnvironMediaPdf.length(); i++) {
						JSONObject mObj_Environ_media_pdf = mNewObj_EnvironMediaPdf.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_pdf_id", mObj_Environ_media_pdf.getString("pdfId"));
						val.put("_title_id", mObj_Environ_media_pdf.getString("titleId"));
						val.put("_pdf_URL", mObj_Environ_media_pdf.getString("pdfPath"));
						val.put("_pdf_name", mObj_Environ_media_pdf.getString("pdfName"));
						val.put("_pdf_icon_url", mObj_Environ_media_pdf.getString("pdfSmallIconPath"));
						val.put("_pdf_icon_name", mObj_Environ_media_pdf.getString("pdfSmallIconName"));
						mDb.insert("ENVIRON_MEDIA_PDF", null, val);
					}
					
					//update_media_PDF
					JSONArray mUpdate_Environ_Media_Pdf = mEnviron_Media_pdf.getJSONArray("updated");
					for (int i = 0; i < mUpdate_Environ_Media_Pdf.length(); i++) {
						JSONObject mEnvironUpdateMediaPdf = mUpdate_Environ_Media_Pdf.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_pdf_id", mEnvironUpdateMediaPdf.getString("pdfId"));
						val.put("_title_id", mEnvironUpdateMediaPdf.getString("titleId"));
						val.put("_pdf_URL", mEnvironUpdateMediaPdf.getString("pdfPath"));
						val.put("_pdf_name", mEnvironUpdateMediaPdf.getString("pdfName"));
						val.put("_pdf_icon_url", mEnvironUpdateMediaPdf.getString("pdfSmallIconPath"));
						val.put("_pdf_icon_name", mEnvironUpdateMediaPdf.getString("pdfSmallIconName"));
						// PDF records are replaced by pdfId.
						Cursor c = mDb.rawQuery("SELECT * FROM ENVIRON_MEDIA_PDF where _pdf_id=?",new String[]{mEnvironUpdateMediaPdf.getString("pdfId")});
						if (c.getCount() > 0) {
							mDb.delete("ENVIRON_MEDIA_PDF", "_pdf_id=?",new String[]{mEnvironUpdateMediaPdf.getString("pdfId")});
							mDb.insert("ENVIRON_MEDIA_PDF", null,val);
						}else{
							mDb.insert("ENVIRON_MEDIA_PDF", null,val);
						}
						c.close();
					}
					
					
					JSONArray mEnvironMediaPdfDelete 	= 	mEnviron_Media_pdf.getJSONArray("deleted");
					for (int i = 0; i < mEnvironMediaPdfDelete.length(); i++) {
						JSONObject mMediaPdf_Delete = mEnvironMediaPdfDelete.getJSONObject(i);
						String mDeleteId = mMediaPdf_Delete.getString("pdfId");
						// This is the last step of the third section. The fourth top-level object
						// follows with its own groups.
						mDb.delete("ENVIRON_MEDIA_PDF", "_pdf_id =?", new String[]{mDeleteId});
					}
					
	
					 /* ************************Environ End****************** *************************************** */
	
					 /* ************************Beauty resources****************** *************************************** */

					JSONObject mBeautyObj			=	mObj.getJSONObject("alnolia");
					
					/* **************** brochure objects ************************ */
					JSONObject mBrochure			=	mBeautyObj.getJSONObject("brochure");
					//new Objects
					JSONArray mBrochureNewObj		=	mBrochure.getJSONArray("new");
					// The alnolia object holds brochures, contact details and events, each
					// in the same new, updated and deleted layout.
					for(int i=0 ; i< mBrochureNewObj.length();i++){
						
						// Brochure rows keep the full brochureName value as _brochure_url and a
						// derived file name as _brochure_name.
						JSONObject mObjBrochure	=	mBrochureNewObj.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_brochure_id", mObjBrochure.getString("brochureId"));
						val.put("_brochure_url", mObjBrochure.getString("brochureName"));
						// file name is the part of the url after the last slash
						String imageName	=	mObjBrochure.getString("brochureName").substring(mObjBrochure.getString("brochureName").lastIndexOf("/"));
						// substring keeps the text from the last slash on, and replace then strips
						// slashes. For example, "a/b/file.pdf" becomes "/file.pdf" and then
						// "file.pdf". A value with no slash makes lastIndexOf return -1, so
						// substring throws, which ends the sync with "error".
						val.put("_brochure_name", imageName.replace("/", ""));
						
						mDb.insert("BROCHURE", null, val);
					}
					
					/* update brochure objects */
					JSONArray mUpdate_Brochure_Obj	=	mBrochure.getJSONArray("updated");
					for(int i=0 ; i< mUpdate_Brochure_Obj.length();i++){
						
						JSONObject mUpdateBrochuree	=	mUpdate_Brochure_Obj.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_brochure_id", mUpdateBrochuree.getString("brochureId"));
						val.put("_brochure_url", mUpdateBrochuree.getString("brochureName"));
						// The update path derives the file name the same way, so a brochureName
						// with no slash fails here too.
						String imageName	=	mUpdateBrochuree.getString("brochureName").substring(mUpdateBrochuree.getString("brochureName").lastIndexOf("/"));
						val.put("_brochure_name", imageName.replace("/", ""));

						// Brochures are replaced by brochureId, and the derived name is recomputed
						// from the new address.
						Cursor c = mDb.rawQuery("SELECT * FROM BROCHURE where _brochure_id=?",new String[]{mUpdateBrochuree.getString("brochureId")});
						if (c.getCount() > 0) {
							mDb.delete("BROCHURE", "_brochure_id=?",new String[]{mUpdateBrochuree.getString("brochureId")});
							mDb.insert("BROCHURE", null,val);
						}else{
							mDb.insert("BROCHURE", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mBrochureDelete		=	mBrochure.getJSONArray("deleted");
					for(int i=0 ; i< mBrochureDelete.length();i++){
						JSONObject mBro_Delete	=	mBrochureDelete.getJSONObject(i);
						final String mDeleteId	= 	mBro_Delete.getString("brochureId");
						mDb.delete("BROCHURE", "_brochure_id =?", new String[]{mDeleteId});
					}
					
					/* **************** contact us objects ************************ */
					JSONObject mContactus			=	mBeautyObj.getJSONObject("contactUs");
					//new Objects
					JSONArray mContactusNewObj		=	mContactus.getJSONArray("new");
					// Contact records store email, phone, address, website, fax and a free content
					// text, keyed by contactUsId.
					for(int i=0 ; i< mContactusNewObj.length();i++){
						
						JSONObject mObjContactus	=	mContactusNewObj.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_contact_us_id", mObjContactus.getString("contactUsId"));
						val.put("_email_id", mObjContactus.getString("emailId"));
						val.put("_phone_no", mObjContactus.getString("phoneNumber"));
						val.put("_address", mObjContactus.getString("address"));
						val.put("_website", mObjContactus.getString("website"));
						val.put("_fax_number", mObjContactus.getString("faxNumber"));
						val.put("_contactContent", mObjContactus.getString("contactContent"));
						
						mDb.insert("CONTACTUS", null, val);
					}
					
					/* update contact us objects */
					JSONArray mUpdate_contactus		=	mContactus.getJSONArray("updated");
					for(int i=0 ; i< mUpdate_contactus.length();i++){
						
						JSONObject mUpdateContactus	=	mUpdate_contactus.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_contact_us_id", mUpdateContactus.getString("contactUsId"));
						val.put("_email_id", mUpdateContactus.getString("emailId"));
						val.put("_phone_no", mUpdateContactus.getString("phoneNumber"));
						val.put("_address", mUpdateContactus.getString("address"));
						val.put("_website", mUpdateContactus.getString("website"));
						val.put("_fax_number", mUpdateContactus.getString("faxNumber"));
						val.put("_contactContent", mUpdateContactus.getString("contactContent"));

						// Contact records are replaced by contactUsId. Several ids can coexist,
						// since none is removed unless it is deleted or replaced.
						Cursor c = mDb.rawQuery("SELECT * FROM CONTACTUS where _contact_us_id=?",new String[]{mUpdateContactus.getString("contactUsId")});
						if (c.getCount() > 0) {
							mDb.delete("CONTACTUS", "_contact_us_id=?",new String[]{mUpdateContactus.getString("contactUsId")});
							mDb.insert("CONTACTUS", null,val);
						}else{
							mDb.insert("CONTACTUS", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mContactUsDelete		=	mContactus.getJSONArray("deleted");
					for(int i=0 ; i< mContactUsDelete.length();i++){
						JSONObject mContact_Delete	=	mContactUsDelete.getJSONObject(i);
						final String mDeleteId	= 	mContact_Delete.getString("contactUsId");
						mDb.delete("CONTACTUS", "_contact_us_id =?", new String[]{mDeleteId});
					}
					
					/* **************** event title objects ************************ */
					JSONObject mEventTitle			=	mBeautyObj.getJSONObject("EventsTitle");
					//new Objects
					JSONArray mEventTitleNewObj		=	mEventTitle.getJSONArray("new");
					// Event titles come from the EventsTitle key, with a capital E, and store a
					// small icon name and address.
					for(int i=0 ; i< mEventTitleNewObj.length();i++){
						
						JSONObject mObjEventTitle	=	mEventTitleNewObj.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_event_title_id", mObjEventTitle.getString("eventTitleId"));
						val.put("_event_title_name", mObjEventTitle.getString("eventTitleName"));
						val.put("_event_icon_name", mObjEventTitle.getString("eventSmallIconName"));
						val.put("_event_icon_url", mObjEventTitle.getString("eventSmallIconPath"));
						
						mDb.insert("EVENT_TITLE", null, val);
					}
					
					/* update event title objects */
					JSONArray mUpdate_eventTitle	=	mEventTitle.getJSONArray("updated");
					for(int i=0 ; i< mUpdate_eventTitle.length();i++){
						
						JSONObject mUpdateEventTitle	=	mUpdate_eventTitle.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_event_title_id", mUpdateEventTitle.getString("eventTitleId"));
						val.put("_event_title_name", mUpdateEventTitle.getString("eventTitleName"));
						val.put("_event_icon_name", mUpdateEventTitle.getString("eventSmallIconName"));
						val.put("_event_icon_url", mUpdateEventTitle.getString("eventSmallIconPath"));

						// Event titles are replaced by eventTitleId. Event images that refer to
						// that id are not touched.
						Cursor c = mDb.rawQuery("SELECT * FROM EVENT_TITLE where _event_title_id=?",new String[]{mUpdateEventTitle.getString("eventTitleId")});
						if (c.getCount() > 0) {
							mDb.delete("EVENT_TITLE", "_event_title_id=?",new String[]{mUpdateEventTitle.getString("eventTitleId")});
							mDb.insert("EVENT_TITLE", null,val);
						}else{
							mDb.insert("EVENT_TITLE", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mEventTitleDelete		=	mEventTitle.getJSONArray("deleted");
					for(int i=0 ; i< mEventTitleDelete.length();i++){
						JSONObject mEventTitle_Delete	=	mEventTitleDelete.getJSONObject(i);
						final String mDeleteId	= 	mEventTitle_Delete.getString("eventTitleId");
						mDb.delete("EVENT_TITLE", "_event_title_id =?", new String[]{mDeleteId});
					}
					
					/* **************** event image objects ************************ */
					JSONObject mEventImage			=	mBeautyObj.getJSONObject("EventsImages");
					//new Objects
					JSONArray mEventImageNewObj		=	mEventImage.getJSONArray("new");
					// Event images come from the EventsImages key and link to a title through
					// eventTitleId.
					for(int i=0 ; i< mEventImageNewObj.length();i++){
						
						JSONObject mObjEventImage	=	mEventImageNewObj.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_event_image_id", mObjEventImage.getString("eventImageId"));
						val.put("_event_title_id", mObjEventImage.getString("eventTitleId"));
						val.put("_event_image_name", mObjEventImage.getString("eventImageName"));
						val.put("_event_image_url", mObjEventImage.getString("eventImagePath"));
						
						mDb.insert("EVENT_IMAGES", null, val);
					}
					
					/* update event image objects */
					JSONArray mUpdate_eventImages	=	mEventImage.getJSONArray("updated");
					for(int i=0 ; i< mUpdate_eventImages.length();i++){
						
						JSONObject mUpdateEventImages	=	mUpdate_eventImages.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_event_image_id", mUpdateEventImages.getString("eventImageId"));
						val.put("_event_title_id", mUpdateEventImages.getString("eventTitleId"));
						val.put("_event_image_name", mUpdateEventImages.getString("eventImageName"));
						val.put("_event_image_url", mUpdateEventImages.getString("eventImagePath"));

						// Event images are replaced by their own eventImageId.
						Cursor c = mDb.rawQuery("SELECT * FROM EVENT_IMAGES where _event_image_id=?",new String[]{mUpdateEventImages.getString("eventImageId")});
						if (c.getCount() > 0) {
							mDb.delete("EVENT_IMAGES", "_event_image_id=?",new String[]{mUpdateEventImages.getString("eventImageId")});
							mDb.insert("EVENT_IMAGES", null,val);
						}else{
							mDb.insert("EVENT_IMAGES", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mEventImageDelete		=	mEventImage.getJSONArray("deleted");
					for(int i=0 ; i< mEventImageDelete.length();i++){
						JSONObject mEventImage_Delete	=	mEventImageDelete.getJSONObject(i);
						final String mDeleteId	= 	mEventImage_Delete.getString("eventImageId");
						// This is the last step of the fourth section. The fifth section follows.
						mDb.delete("EVENT_IMAGES", "_event_image_id =?", new String[]{mDeleteId});
					}
					
		/* ************************Beauty resources end ****************** *************************************** */
					 
					 /* ************************Revivre****************** *************************************** */
					

					JSONObject mReviverObj			=	mObj.getJSONObject("revivre");
					
					// The fifth section has only about details, brand story and products. Its
					// category tables are the fixed ones seeded by insertRevivreDataInDb, not
					// tables filled from the reply.
					JSONObject mReviverAboutDetails	=	mReviverObj.getJSONObject("aboutdetails");
					/**********new Objects **********/
					JSONArray mReviverNewObj 		= 	mReviverAboutDetails.getJSONArray("new");
					for (int i = 0; i < mReviverNewObj.length(); i++) {
						
						JSONObject mObjReviverAbout 	= 	mReviverNewObj.getJSONObject(i);
						ContentValues val 				= 	new ContentValues();
						val.put("_about_detail_id", mObjReviverAbout.getString("aboutDetailId"));
						val.put("_about_detail_text", mObjReviverAbout.getString("aboutDetailText"));
						mDb.insert("REVIVRE_ABOUT_DETAILS", null, val);
						
					}
					
					/*******update  objects **************/
					JSONArray mUpdate_Revivre_Obj 	=	mReviverAboutDetails.getJSONArray("updated");
					for (int i = 0; i < mUpdate_Revivre_Obj.length(); i++) {
						JSONObject mRevivre_AboutUpdate 	= 	 mUpdate_Revivre_Obj.getJSONObject(i);
						ContentValues val			= 	new ContentValues();
						val.put("_about_detail_id", mRevivre_AboutUpdate.getString("aboutDetailId"));
						val.put("_about_detail_text", mRevivre_AboutUpdate.getString("aboutDetailText"));
						// The same replace by about detail id as in the earlier sections.
						Cursor cu = mDb.rawQuery("SELECT * FROM REVIVRE_ABOUT_DETAILS where _about_detail_id=?",new String[]{mRevivre_AboutUpdate.getString("aboutDetailId")});
						if (cu.getCount() > 0) {
							mDb.delete("REVIVRE_ABOUT_DETAILS", "_about_detail_id=?",new String[]{mRevivre_AboutUpdate.getString("aboutDetailId")});
							mDb.insert("REVIVRE_ABOUT_DETAILS", null,val);
						}else{
							mDb.insert("REVIVRE_ABOUT_DETAILS", null,val);
						}
						cu.close();
					}
					
					// ................... DELETE oBJeCT .............................
					
					JSONArray mAboutRevivreDelete 	= 	mReviverAboutDetails.getJSONArray("deleted");
					for (int i = 0; i < mAboutRevivreDelete.length(); i++) {
						JSONObject mRevivreDelete = mAboutRevivreDelete.getJSONObject(i);
						String mDeleteId = mRevivreDelete.getString("aboutDetailId");
						mDb.delete("REVIVRE_ABOUT_DETAILS", "_about_detail_id =?", new String[]{mDeleteId});
					}
					
					/* ****************  about Revivre Brand Story objects ************************ */
					JSONObject mAbout_RevivreBrandStory = mReviverObj.getJSONObject("aboutBrandStory");
					// Brand stories for the fifth section, in their own table.
					JSONArray mNewObj_About_RevivreBrandStory = mAbout_RevivreBrandStory.getJSONArray("new");
					for (int i = 0; i < mNewObj_About_RevivreBrandStory.length(); i++) {
						JSONObject mObj_AboutRevivreBrand = mNewObj_About_RevivreBrandStory.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_story_id", mObj_AboutRevivreBrand.getString("aboutStoryId"));
						val.put("_story_text", mObj_AboutRevivreBrand.getString("aboutStoryText"));
						mDb.insert("REVIVRE_BRAND_STORY", null, val);
					}
					
					/*******update revivre brand story**********/
					JSONArray mUpdateObj_About_RevivreBrandStory = mAbout_RevivreBrandStory.getJSONArray("updated");
					for (int i = 0; i < mUpdateObj_About_RevivreBrandStory.length(); i++) {
						JSONObject mAboutUpdate_RevivreBrandStory = mUpdateObj_About_RevivreBrandStory.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_story_id", mAboutUpdate_RevivreBrandStory.getString("aboutStoryId"));
						val.put("_story_text", mAboutUpdate_RevivreBrandStory.getString("aboutStoryText"));
						Cursor cur = mDb.rawQuery("SELECT * FROM REVIVRE_BRAND_STORY where _story_id=?",new String[]{mAboutUpdate_RevivreBrandStory.getString("aboutStoryId")});
						if (cur.getCount() > 0) {
							mDb.delete("REVIVRE_BRAND_STORY", "_story_id=?",new String[]{mAboutUpdate_RevivreBrandStory.getString("aboutStoryId")});
							mDb.insert("REVIVRE_BRAND_STORY", null,val);
						}else{
							mDb.insert("REVIVRE_BRAND_STORY", null,val);
						}
						cur.close();
					}
					
					//delete Objects
					JSONArray mAboutRevivreBrandDelete = mAbout_RevivreBrandStory.getJSONArray("deleted");
					for (int i = 0; i < mAboutRevivreBrandDelete.length(); i++) {
						JSONObject mBrandDelete = mAboutRevivreBrandDelete.getJSONObject(i);
						String mDeleteId = mBrandDelete.getString("aboutStoryId");
						mDb.delete("REVIVRE_BRAND_STORY", "_story_id =?", new String[]{mDeleteId});
					}
					

/*****************************************Product Reviver********************************************************/
					
					JSONObject mObj_ReviverProduct		=	mReviverObj.getJSONObject("products");
					
					//new Objects
					JSONArray mNewObj_RevivreProduct			=	mObj_ReviverProduct.getJSONArray("new");
					// Product rows here store a main category id and two levels of sub category
					// id. These presumably refer to the ids seeded by insertRevivreDataInDb,
					// although the code does not check that they exist.
					for(int i=0 ; i< mNewObj_RevivreProduct.length();i++){
						
						JSONObject mRevivre_Obj_product	=	mNewObj_RevivreProduct.getJSONObject(i);
						
						ContentValues val = new ContentValues();
						val.put("_product_id", mRevivre_Obj_product.getString("productId"));
						val.put("_main_category_id", mRevivre_Obj_product.getString("mainCategoryId"));
						val.put("_sub_category_level_1_id", mRevivre_Obj_product.getString("subCategoryLev1Id"));
						val.put("_sub_category_level_2_id", mRevivre_Obj_product.getString("subCategoryLev2Id"));
						val.put("_product_title_name", mRevivre_Obj_product.getString("productTitle"));
						val.put("_product_description", mRevivre_Obj_product.getString("productDescription"));
						val.put("_product_image_name", mRevivre_Obj_product.getString("productImageName"));
						val.put("_product_image_url", mRevivre_Obj_product.getString("productImagePath"));
						
						mDb.insert("REVIVRE_PRODUCT", null, val);
					}
					
					/* update product objects */
					JSONArray mUpdateObj_RevivrePro		=	mObj_ReviverProduct.getJSONArray("updated");
					for(int i=0 ; i< mUpdateObj_RevivrePro.length();i++){
						
						JSONObject mUpdate_Revivre_pro	=	mUpdateObj_RevivrePro.getJSONObject(i);
						ContentValues val = new ContentValues();
						val.put("_product_id", mUpdate_Revivre_pro.getString("productId"));
						val.put("_main_category_id", mUpdate_Revivre_pro.getString("mainCategoryId"));
						val.put("_sub_category_level_1_id", mUpdate_Revivre_pro.getString("subCategoryLev1Id"));
						val.put("_sub_category_level_2_id", mUpdate_Revivre_pro.getString("subCategoryLev2Id"));
						val.put("_product_title_name", mUpdate_Revivre_pro.getString("productTitle"));
						val.put("_product_description", mUpdate_Revivre_pro.getString("productDescription"));
						val.put("_product_image_name", mUpdate_Revivre_pro.getString("productImageName"));
						val.put("_product_image_url", mUpdate_Revivre_pro.getString("productImagePath"));
						
						// Products are replaced by productId.
						Cursor c = mDb.rawQuery("SELECT * FROM REVIVRE_PRODUCT where _product_id=?",new String[]{mUpdate_Revivre_pro.getString("productId")});
						if (c.getCount() > 0) {
							mDb.delete("REVIVRE_PRODUCT", "_product_id=?",new String[]{mUpdate_Revivre_pro.getString("productId")});
							mDb.insert("REVIVRE_PRODUCT", null,val);
						}else{
							mDb.insert("REVIVRE_PRODUCT", null,val);
						}
						c.close();
					}
					
					//delete Objects
					JSONArray mRevivreDeleteProductObj		=	mObj_ReviverProduct.getJSONArray("deleted");
					for(int i=0 ; i< mRevivreDeleteProductObj.length();i++){
						
						JSONObject mProductDelete	=	mRevivreDeleteProductObj.getJSONObject(i);
						
						final String mDeleteId	= 	mProductDelete.getString("productId");
						// Deleted products are matched on _product_id. This is the final change
						// step, after which the connection is closed and the new time is saved.
						mDb.delete("REVIVRE_PRODUCT", "_product_id =?", new String[]{mDeleteId});
					}
					
					
								 /* ************************Revivre End****************** *************************************** */
					
								mDb.close();
					
					// Saved only once every section has been applied, so a failed sync asks for
					// the same changes again. Once this holds a non-empty value, later launches
					// no longer count as first launches.
					mPref.saveLastSyncTime(mObj.getString("lastSyncTime"));
					
				}
				
				// Reached both after a full sync and when errorFlag was not "0", so onPostExecute
				// opens HomeScreen in either case.
				return "success";

			}catch (Exception e) {
				// Any exception from the network, the JSON parsing or SQLite ends here. Writes
				// already made stay in place, since no transaction wraps them, and the connection
				// the sections used is closed.
				e.printStackTrace();
				// mDb is null when the failure happened before the reply was accepted. It may also
				// already be closed, so it is checked before close.
				if(mDb != null && mDb.isOpen()){
					mDb.close();
				}
				// Any failure ends as "error", whether it came from seeding, the network, the JSON
				// or SQLite. The saved sync time is left unchanged.
				return "error";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread with the value returned by doInBackground. Since that value
			// is only "success" or "error", one of the two branches always runs.
			if(result.equalsIgnoreCase("success")){
				// The progress layout is hidden before the activity changes, so it is not left
				// showing on the way out.
				mLinLayPbar.setVisibility(View.GONE);
				Intent intent  = 	new Intent(SplashScreen.this,HomeScreen.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.drawable.slide_in_right, R.drawable.slide_out_left);
			}else if(result.equalsIgnoreCase("error")){
				mLinLayPbar.setVisibility(View.GONE);
				// The dialog's OK action then follows flag: on a first launch it closes the app,
				// and otherwise it opens HomeScreen with the data stored so far, including any
				// sections this run had already written.
				showMessageDialog("Connection error.");
			}
			
		}
		
	}
}
