/*
 * Shows contact details read from the first row of the CONTACTUS table and turns taps into
 * outgoing intents. onCreate wires the views, calls getContactUsData to fill the string fields,
 * and then copies those fields into the text views. onClick picks its action by comparing the
 * clicked view with the stored view fields: the home row, the phone number, the email address or
 * the Facebook icon. The back key does not close the screen directly; it opens an exit dialog that
 * finishes the activity only on Yes.
 */
package com.alnolia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolia.database.DataBaseHelper;
import com.alnolia.utils.StaticUtils;

import java.util.List;

public class ContactUs_Screen extends Activity implements View.OnClickListener
{
	RelativeLayout mRellayHome;
	private TextView mTvPhoneNo,mTvEmail,mTvAddress,mTvWebSite,mTvContactUsText,mTvFax,mTvFaxText;
	SQLiteDatabase mDb;
	DataBaseHelper mDbHelper;
	/**
	 * mAddress starts as "" so the comma replacement in onCreate has a string to work on when the
	 * table has no rows; the other fields stay null in that case.
	 */
	String mPhoneNo,mEmail,mAddress="",mWebsite,mContactContent,mAddress1,mFax;
	private ImageView mIVfacebook;
	RelativeLayout mRellayCal;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus_screen);
		
		mTvPhoneNo = (TextView) findViewById(R.id.xTvPhoneNo);
		mTvPhoneNo.setOnClickListener(this);
		
		mTvEmail = (TextView) findViewById(R.id.xTvEmail);
		mTvEmail.setOnClickListener(this);
		
		mTvAddress= (TextView) findViewById(R.id.xTvAddress);
		mTvWebSite= (TextView) findViewById(R.id.xTvWebsite);
		mTvContactUsText= (TextView) findViewById(R.id.xTvcontactus_text);
		mTvFax= (TextView) findViewById(R.id.xTvFax);
		mTvFaxText= (TextView) findViewById(R.id.xTvFaxText);
		
		mTvContactUsText.setTypeface(StaticUtils.sTypeFace(getApplicationContext()));
	
		
		mIVfacebook = (ImageView) findViewById(R.id.mIVfacebook);
		mIVfacebook.setOnClickListener(this);
	
		// The existing layout params object is changed in place to 100 by 100 raw pixels before
		// the first layout pass.
		ViewGroup.LayoutParams params = mIVfacebook.getLayoutParams();
	    
		params.width = 100;
	    params.height = 100;
	    
	    mRellayHome = (RelativeLayout) findViewById(R.id.xRellayHome);
	    mRellayHome.setOnClickListener(this);
	    
	    mDbHelper = new DataBaseHelper(getApplicationContext());
	    
	    // Selecting these views lets marquee scrolling run, if the layout enables it for them.
	    mTvEmail.setSelected(true);
		mTvAddress.setSelected(true);
		mTvWebSite.setSelected(true);
	    
		// This must run before the setText calls below, because it is what fills the string fields
		// they read.
		getContactUsData();
		
		// Each comma in the stored address becomes a line break, so "12 Main St,Springfield" shows
		// on two lines.
		mAddress1=mAddress.replaceAll(",", "\n");
		mTvAddress.setText(mAddress1);
		mTvPhoneNo.setText(mPhoneNo);
		mTvEmail.setText(mEmail);
		mTvWebSite.setText(mWebsite);
		mTvContactUsText.setText(mContactContent);
		mTvFax.setText(mFax);
		
		mTvAddress.setTypeface(StaticUtils.sTypeFace(getApplicationContext()));
		mTvPhoneNo.setTypeface(StaticUtils.sTypeFace(getApplicationContext()));
		mTvEmail.setTypeface(StaticUtils.sTypeFace(getApplicationContext()));
		mTvWebSite.setTypeface(StaticUtils.sTypeFace(getApplicationContext()));
		mTvFax.setTypeface(StaticUtils.sTypeFace(getApplicationContext()));
		mTvFaxText.setTypeface(StaticUtils.sTypeFace(getApplicationContext()));
	}
	
	@Override
	public void onClick(View v)
	{
		// HomeScreen is started with a slide animation and this activity finishes, so it does not
		// stay on the back stack.
		if(v==mRellayHome)
		{
			Intent i = new Intent(getApplicationContext(), HomeScreen.class);
			startActivity(i);
			overridePendingTransition(R.drawable.slide_in_left, R.drawable.slide_out_right);			
			finish();
		}
		
		if (v== mTvPhoneNo) 
		{
			 Intent calIntent = new Intent(Intent.ACTION_DIAL);
             // The number is taken from what the view currently shows. ACTION_DIAL only fills in
             // the dialer, and the user still places the call.
             calIntent.setData(Uri.parse("tel:"+mTvPhoneNo.getText().toString()));
             startActivity(calIntent);
		}
		
		if(v ==mTvEmail)
		{
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			// EXTRA_EMAIL expects an array of recipients; here it holds only the address read from
			// the database.
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { mEmail });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"[Website Enquiry] Contact Us");
			startActivity(emailIntent);
		}
		
		
		if(v == mIVfacebook)
		{
			// Open the page in the Facebook app if installed, otherwise in the browser
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("fb://profile/100000000000000"));

			final PackageManager packageManager = getPackageManager();
			List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if (list.size() == 0) {
			  intent.setData(Uri.parse("https://www.facebook.com/examplepage"));
			}
			startActivity(intent);
		}
	}
	
	/**
	 * Only the first row of CONTACTUS is read. With an empty table, the fields stay as they were:
	 * an empty address and no other text.
	 */
	public void getContactUsData()
	{
		// A fresh database handle is opened on each call and closed again at the end of the
		// method, together with the cursor.
		mDb = mDbHelper.getWritableDatabase();
		
		Cursor c= mDb.rawQuery("SELECT * FROM CONTACTUS", null);
		
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			// Columns are looked up by name, so the column order in the table does not matter.
			mPhoneNo= c.getString(c.getColumnIndex("_phone_no"));
			mEmail=c.getString(c.getColumnIndex("_email_id"));
			mAddress=c.getString(c.getColumnIndex("_address"));
			mWebsite=c.getString(c.getColumnIndex("_website"));
			mFax=c.getString(c.getColumnIndex("_fax_number"));
			mContactContent=c.getString(c.getColumnIndex("_contactContent"));
		}
		
		c.close();
		mDb.close();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{
		boolean b;
		
		// Returning true consumes Back, so the activity stays open until the user answers the
		// dialog.
		if((keyCode==KeyEvent.KEYCODE_BACK))
		 {
			
		 String message = "Are you sure want to exit the app ?";
		 showExitDialog(message);
		 b = true;
		 
		 }else
		 {
		 b = super.onKeyDown(keyCode, event);
		 }

		return b;
	}
	
	public void showExitDialog(String text)
	{
		
		// A new dialog is built on each Back press. Its transparent window background lets the
		// exit_dialog layout supply its own shape.
		final Dialog mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		mDialog.setContentView(R.layout.exit_dialog);
		mDialog.show();
		
		// The buttons and the message view are found through the dialog's window after show(), and
		// the message is set last.
		Window window = mDialog.getWindow();
		TextView mBtnYes = (TextView) window.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog is dismissed before the activity finishes so that it is not left
				// attached to a finishing activity.
				mDialog.dismiss();
				ContactUs_Screen.this.finish();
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
}
