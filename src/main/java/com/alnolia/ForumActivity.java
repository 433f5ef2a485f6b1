/*
 * Shows a brand's forum to a signed-in user and lets them add to it. One AsyncTask, GetPosts, does
 * both jobs: run with no argument at creation it only fetches the list, and run with the typed
 * message it sends that message along. In both cases the reply's "posts" array replaces the whole
 * list. The brand and user ids come from the intent that BRForumActivity fills.
 */
package com.alnolia;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.alnolia.utils.AlnoLiaHTTP;
import com.alnolia.utils.StaticUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A brand's forum ("branchID") for the signed-in user ("userId"): its posts, and a box to add one.
 */
public class ForumActivity extends Activity implements View.OnClickListener {

	ListView mPostList;
	EditText mEtMessage;
	Button mBtnPost;
	ArrayAdapter<String> mAdapter;
	int branchId;
	String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forum_screen);
		branchId = getIntent().getIntExtra("branchID", 0);
		userId = getIntent().getStringExtra("userId");
		mPostList = (ListView) findViewById(R.id.forum_list);
		mEtMessage = (EditText) findViewById(R.id.edt_message);
		mBtnPost = (Button) findViewById(R.id.forum_post_btn);
		mBtnPost.setOnClickListener(this);
		// The adapter is backed by a growable list, so clear and add in onPostExecute can change
		// it.
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		mPostList.setAdapter(mAdapter);
		new GetPosts().execute();
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnPost) {
			String message = mEtMessage.getText().toString().trim();
			if (message.length() == 0) {
				Toast.makeText(this, "Please enter a message.", Toast.LENGTH_SHORT).show();
			} else {
				// The box is cleared only when a reply with flag "0" arrives, so a failed post
				// leaves the message in place to send again.
				new GetPosts().execute(message);
			}
		}
	}

	/**
	 * Posts {"branchId","userId"} to FORUM_POSTS, with "message" when one is given, and lists the
	 * brand's posts from the reply.
	 */
	class GetPosts extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("branchId", branchId);
				obj.put("userId", userId);
				// params is empty for the first load, so "message" is sent only when the user
				// posts.
				if (params.length > 0) {
					obj.put("message", params[0]);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			List<NameValuePair> postParams = new ArrayList<NameValuePair>();
			postParams.add(new BasicNameValuePair("json", obj.toString()));
			return new AlnoLiaHTTP().establishHttpConnection(
					StaticUtils.BASE_URL + StaticUtils.FORUM_POSTS, postParams);
		}

		@Override
		protected void onPostExecute(String response) {
			try {
				JSONObject responseObject = new JSONObject(response).getJSONObject("response");
				if (responseObject.get("error_flag").equals("0")) {
					JSONArray posts = responseObject.getJSONArray("posts");
					mAdapter.clear();
					// Each post becomes one row of three lines: name, message and date-time. A
					// post missing any of these throws, and the list keeps only the rows added
					// before it.
					for (int i = 0; i < posts.length(); i++) {
						JSONObject post = posts.getJSONObject(i);
						mAdapter.add(post.getString("name") + "\n" + post.getString("message")
								+ "\n" + post.getString("dateTime"));
					}
					mEtMessage.setText("");
				} else {
					// Every flag other than "0" shows the server's ErrorMessage; an empty reply
					// from a failed request throws earlier and shows nothing.
					Toast.makeText(ForumActivity.this, responseObject.getString("ErrorMessage"), Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
