/*
 * Signs a user in to one brand's forum. The Login button trims and checks both fields, checks the
 * network, then runs MakeLogin, which posts the credentials as a JSON string in a "json" form
 * field to the forum login path. On success it opens ForumActivity with the brand id and the
 * returned user id, then finishes itself so that Back does not return to the sign-in form.
 * gUserName and gPassword are filled on the main thread before the task starts and are read on its
 * worker thread. Register passes the same brand id on to the registration screen.
 */
package com.alnolia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
 * Sign-in to a brand's forum, opened with the brand's "branchID". Register opens
 * BRForumRegistrationActivity for the same brand.
 */
public class BRForumActivity extends Activity implements View.OnClickListener {

	EditText userName, password;
	Button loginBtn, registerBtn;
	private ProgressDialog pd = null;
	NetworkStatus mNetworkStatus;
	Dialog mDialog;
	String gUserName, gPassword;
	int branchId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum);
		mNetworkStatus = new NetworkStatus(this);
		// With no "branchID" extra the brand id is 0, and that 0 is passed on to both the forum
		// and the registration screen.
		branchId = getIntent().getIntExtra("branchID", 0);
		userName = (EditText) findViewById(R.id.edt_user_name);
		password = (EditText) findViewById(R.id.edt_password);
		loginBtn = (Button) findViewById(R.id.forum_login_btn);
		registerBtn = (Button) findViewById(R.id.forum_register_btn);
		loginBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == loginBtn) {
			gUserName = userName.getText().toString().trim();
			gPassword = password.getText().toString().trim();
			// Trimming first means a field holding only spaces is rejected as empty.
			if (gUserName.length() == 0) {
				giveToast("Please give valid user name.");
			} else if (gPassword.length() == 0) {
				giveToast("Please give valid password.");
			} else if (mNetworkStatus.isNetworkAvailable()) {
				new MakeLogin().execute();
			} else {
				showMessageDialog("No Internet connection.");
			}
		} else if (v == registerBtn) {
			Intent i = new Intent(this, BRForumRegistrationActivity.class);
			i.putExtra("branchID", branchId);
			startActivity(i);
		}
	}

	void giveToast(String toastMessage) {
		Toast toast = Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public void showMessageDialog(String text) {
		// Each call builds a fresh dialog and stores it in mDialog, which the OK handler dismisses
		// when tapped.
		mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

	class MakeLogin extends AsyncTask<String, Void, String> {

		@Override
		public void onPreExecute() {
			pd = ProgressDialog.show(BRForumActivity.this, null, "Processing...");
		}

		@Override
		protected String doInBackground(String... params) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("emailId", gUserName);
				obj.put("password", gPassword);
				obj.put("type", "login");
				// The "facebook" field is sent as "0" on every sign-in from this screen.
				obj.put("facebook", "0");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("json", obj.toString()));
			return new AlnoLiaHTTP().establishHttpConnection(
					StaticUtils.BASE_URL + StaticUtils.FORUM_LOGIN, postParams);
		}

		@Override
		public void onPostExecute(String response) {
			// The progress dialog is dismissed before parsing, so a reply that throws
			// JSONException below still clears it.
			pd.dismiss();
			try {
				JSONObject responseObject = new JSONObject(response).getJSONObject("response");
				// get returns the raw JSON value, so only the string flags "1" and "0" match; any
				// other value takes neither branch and the screen stays as it is.
				if (responseObject.get("error_flag").equals("1")) {
					giveToast(responseObject.get("ErrorMessage").toString());
				} else if (responseObject.get("error_flag").equals("0")) {
					Intent i = new Intent(BRForumActivity.this, ForumActivity.class);
					i.putExtra("branchID", branchId);
					// getString throws JSONException when "userId" is missing, and then no screen
					// is started.
					i.putExtra("userId", responseObject.getString("userId"));
					startActivity(i);
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
