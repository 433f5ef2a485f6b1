/*
 * Collects a display name, user name and password, and registers them with the forum server on a
 * background task. Each field must be non-empty after trimming, and the device must report a
 * network before the request starts. The task posts the values as one JSON string and keeps the
 * raw reply in a field. onPostExecute reads that reply: error_flag "1" shows the server's message,
 * and "0" opens ForumActivity with this screen's branch id and the returned userId, then closes
 * this screen. A progress dialog field is shown before the request and cleared after it.
 */
package com.alnolia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolia.AppConstant.NetworkStatus;
import com.alnolia.utils.AlnoLiaHTTP;
import com.alnolia.utils.StaticUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity is used to provide registration interface to the user.
 * 
 */

public class BRForumRegistrationActivity extends Activity implements
		View.OnClickListener {

	Button registrationBtn;
	EditText displayName, userName, password;
	/**
	 * Shared by onPreExecute and onPostExecute. It is set back to null after dismissal so the next
	 * task builds a fresh dialog, and an existing one is reused.
	 */
	private ProgressDialog pd = null;
	NetworkStatus mNetworkStatus;
	Dialog mDialog;
	/**
	 * Filled on the UI thread when the button is tapped, then read by doInBackground on the worker
	 * thread.
	 */
	String gName, gUserName, gPassword;
	int branchId;
	Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_br_registration_screen);
		mContext = this;
		mNetworkStatus = new NetworkStatus(this);
		// Defaults to 0 when the launcher gives no "branchID". It is passed on to ForumActivity
		// after a successful registration.
		branchId = getIntent().getIntExtra("branchID", 0);
		displayName = (EditText) findViewById(R.id.edt_reg_name);
		userName = (EditText) findViewById(R.id.edt_reg_user_name);
		password = (EditText) findViewById(R.id.edt_reg_password);
		registrationBtn = (Button) findViewById(R.id.forum_reg_btn);
		registrationBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forum_reg_btn:
			gName = displayName.getText().toString().trim();
			gUserName = userName.getText().toString().trim();
			gPassword = password.getText().toString().trim();
			// Fields are checked in order, and only the first empty one is reported. Input of only
			// spaces trims to "" and counts as empty.
			if (gName.length() == 0) {
				giveToast("Please give valid name.");
			} else if (gUserName.length() == 0) {
				giveToast("Please give valid user name.");
			} else if (gPassword.length() == 0) {
				giveToast("Please give valid password.");
			} else {
				// No task is started without a network; the user gets a dialog instead.
				if(mNetworkStatus.isNetworkAvailable())
				{
				new MakeRegistration()
				.execute();
				}else{
					showMessageDialog("No Internet connection.");
				}
			}
			break;
		default:
			break;
		}
	}

	void giveToast(String toastMessage) {
		Toast toast = Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * This method is used to show the dialog
	 * 
	 * @param text
	 *            is used to set the message text
	 */
	public void showMessageDialog(String text) {
		// Each call builds a new Dialog and stores it in mDialog. The OK handler dismisses
		// whatever mDialog refers to at the moment of the tap.
		mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		mDialog.setContentView(R.layout.pop_up);
		Window window = mDialog.getWindow();
		final TextView mTvText = (TextView) window.findViewById(R.id.xTvText);
		final TextView mBtnOk = (TextView) window.findViewById(R.id.xIvok);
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
	 * The task takes no parameters and returns null. The server reply travels from doInBackground
	 * to onPostExecute through the response field.
	 */
	class MakeRegistration extends AsyncTask<String, Void, String> {
		String response;

		@Override
		public void onPreExecute() {

			if (pd == null) {
				pd = ProgressDialog.show(mContext, null, "Processing...");
			}
			// Back can dismiss the progress dialog, but the request keeps running.
			pd.setCancelable(true);
		}

		@Override
		protected String doInBackground(String... params) {
			JSONObject obj = new JSONObject();
			// putting the parameters in JSONObject
			try {
				obj.put("name",gName);
				// The user name field is sent under the key "emailId".
				obj.put("emailId",gUserName);
				obj.put("password", gPassword);
				obj.put("type", "register");
				obj.put("facebook", "0");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			// The request body is a single form parameter, "json", holding the whole object as
			// text.
			postParams.add(new BasicNameValuePair("json", obj.toString()));
			AlnoLiaHTTP connection = new AlnoLiaHTTP();
			String url = StaticUtils.BASE_URL + StaticUtils.FORUM_REGISTER;
			response = connection.establishHttpConnection(url, postParams);
			System.out.println("result" + response);
			return null;
		}

		@Override
		public void onPostExecute(String result) {
			JSONObject json;
			JSONObject responseObject;
			try {
				// Dismissal failures are swallowed so that parsing of the reply still runs.
				try {
					pd.dismiss();
					pd = null;
				} catch (Exception e) {
				}
				json = new JSONObject(response);
				responseObject = json.getJSONObject("response");
				// error_flag is compared as an object against the strings "1" and "0". Any other
				// value matches neither branch, and nothing is shown.
				if (responseObject.get("error_flag").equals("1")) {
					giveToast(responseObject.get("ErrorMessage").toString());
				} else if (responseObject.get("error_flag").equals("0")) {
					giveToast("Successfully register.");
					Intent i = new Intent(BRForumRegistrationActivity.this,ForumActivity.class);
					i.putExtra("branchID", branchId);
					// If "userId" is missing, getString throws and the catch below shows
					// "Connection error." without leaving this screen.
					i.putExtra("userId", responseObject.getString("userId"));
					startActivity(i);
					finish();
				} 
			} catch (JSONException e) {
				e.printStackTrace();
				giveToast("Connection error.");
			}
		}
	}
}
