/*
 * Shows the stored notification messages in a list, lets the user mark some or all of them for
 * deletion, and sets the _read column of every notification to "0" when the screen is left. Each
 * reload runs through getMessageData: onPreExecute detaches the adapter and empties five parallel
 * lists, doInBackground refills them from a database cursor, and onPostExecute builds a new
 * MessageListAdapter over those same lists. Index i in every list describes the same notification.
 * The fields flag, IsEdit and mIsSet carry state between the click handlers and the adapter: flag
 * picks the starting delete mark of reloaded rows, IsEdit shows the mark icons, and mIsSet holds
 * off Edit and Cancel until their reload finishes.
 */
package com.alnolia;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolia.AppConstant.AppPrefrences;
import com.alnolia.AppConstant.NetworkStatus;
import com.alnolia.database.DataBaseHelper;

import java.util.ArrayList;

/**
 * Handles its own clicks for the back area, the Select All/Deselect toggle, Delete, Edit and
 * Cancel; list item clicks are registered but do nothing.
 */
public class NotificationScreen extends Activity implements
		OnItemClickListener, OnClickListener {

	ListView mMessageList;
	MessageListAdapter mMessageListAdapter;
	/**
	 * Parallel lists filled by getMessageData. The adapter keeps these same list objects, so they
	 * are emptied and refilled in place rather than replaced.
	 */
	private ArrayList<String> mMesssage, mMsgId, mDateTime, mReadStat;
	RelativeLayout mIvBack;
	TextView mIvDelete;
	LinearLayout mRellayDelete;
	/**
	 * One delete mark per row, "1" for marked and "0" otherwise; the adapter holds this list as
	 * its mcheckDelete.
	 */
	private ArrayList<String> mCheckDelete;
	private String SELECT_ALL = "Select All";
	// 1 marks every message for deletion when the list is reloaded
	int flag = 0;

	/**
	 * Written by getView: true when at least one row is unmarked, which picks the toggle label.
	 */
	boolean isChecked = false;
	TextView mTvSelAll, mTvNoNotification;
	/**
	 * Set to 1 by the Delete handler when its scan finds a marked row.
	 */
	int isMSgSelected = 0;
	/**
	 * True in edit mode; getView shows the mark icons only then.
	 */
	boolean IsEdit = false;
	TextView mIVCancel;
	TextView mIvEdit;
	AppPrefrences mPref;
	/**
	 * Set when Edit or Cancel starts a reload and cleared when onPostExecute builds the new
	 * adapter, so a second tap during that reload is ignored.
	 */
	boolean mIsSet = false;

	NetworkStatus mNetworkStatus;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list);


		mMessageList = (ListView) findViewById(R.id.messasgeList);

		mIvBack = (RelativeLayout) findViewById(R.id.xIvBack);
		mIvBack.setOnClickListener(this);

		mMessageList.setOnItemClickListener(this);

		mPref = new AppPrefrences(getApplicationContext());

		mIvDelete = (TextView) findViewById(R.id.xIvDelete);
		mRellayDelete = (LinearLayout) findViewById(R.id.xRellayDelete);
		// The delete bar stays hidden until Edit is tapped.
		mRellayDelete.setVisibility(View.GONE);

		mTvNoNotification = (TextView) findViewById(R.id.xTvNoNotification);

		mIvEdit = (TextView) findViewById(R.id.xIvEdit);
		mIVCancel = (TextView) findViewById(R.id.xIvCancel);

		mTvSelAll = (TextView) findViewById(R.id.xTvSelAll);
		mTvSelAll.setText(SELECT_ALL);

		mIvEdit.setOnClickListener(this);
		mIVCancel.setOnClickListener(this);
		mIvDelete.setOnClickListener(this);
		mTvSelAll.setOnClickListener(this);

		mMesssage = new ArrayList<String>();
		mMsgId = new ArrayList<String>();
		mCheckDelete = new ArrayList<String>();
		mDateTime = new ArrayList<String>();
		mReadStat = new ArrayList<String>();
		mNetworkStatus = new NetworkStatus(getApplicationContext());

	}

	@Override
	public void onResume() {
		super.onResume();
		// Records "old" so that leaving by the back area or the back key runs the _read update.
		mPref.saveMessageStat("old");

		NotificationManager mNotifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		if (mNotifManager != null) {
			// The messages are now on screen, so the status bar entries for this app are removed.
			mNotifManager.cancelAll();

		}
		// Reloads on every return to the foreground, so rows added or deleted elsewhere appear.
		new getMessageData().execute();
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == mIvBack) {

			// The update has no where clause, so every row of TABLE_NOTIFICATIONS gets _read "0";
			// getView picks row colours from this column.
			if (mPref.getMessageStat().equalsIgnoreCase("old")) {
				DataBaseHelper mDb = DataBaseHelper
						.GET_DB_Instance(getApplicationContext());
				SQLiteDatabase sqliteDataBase = mDb.getWritableDatabase();
				ContentValues contentValues = new ContentValues();
				contentValues.put("_read", "0");
				sqliteDataBase
						.update("TABLE_NOTIFICATIONS",
								contentValues, null, null);
			}

			finish();
			overridePendingTransition(R.drawable.slide_in_left,
					R.drawable.slide_out_right);
		} else if (arg0 == mTvSelAll) {

			// The label text holds the toggle state: "Select All" reloads with every row marked
			// (flag 1), "Deselect" reloads with every row unmarked (flag 0), and any other text
			// leaves flag as it is.
			if (mTvSelAll.getText().toString()
					.equalsIgnoreCase(SELECT_ALL)) {
				flag = 1;
			} else if (mTvSelAll.getText().toString()
					.equalsIgnoreCase("Deselect")) {
				flag = 0;
			}
			// Clearing the adapter makes onPostExecute build a fresh one over the refilled lists.
			mMessageListAdapter = null;
			new getMessageData().execute();
		} else if (arg0 == mIvDelete && mMessageListAdapter != null) {
			// Ignored while a reload is rebuilding the adapter, like Edit and Cancel.
			isMSgSelected = 0;
			// Stops at the first "1". Example: marks [0,1,0] stop at i = 1 and set isMSgSelected
			// to 1.
			for (int i = 0; i < mMessageListAdapter.mcheckDelete.size(); i++) {
				if (mMessageListAdapter.mcheckDelete.get(i).equalsIgnoreCase(
				"1"))
				{
					isMSgSelected = 1;
					break;
				}

			}

			if (isMSgSelected == 1) {
				showDeleteDialog("Are you sure want to delete this message ?");
			} else {
				showErrorDialog("Please select atleast one message to delete.");

			}
		} else if (arg0 == mIvEdit) {
			// Enters edit mode and reloads so that getView draws the mark icons.
			if (mIsSet == false) {
				IsEdit = true;
				mIsSet = true;
				mIVCancel.setVisibility(View.VISIBLE);
				mIvEdit.setVisibility(View.GONE);
				mRellayDelete.setVisibility(View.VISIBLE);
				mMessageListAdapter = null;
				new getMessageData().execute();
			}
		} else if (arg0 == mIVCancel) {
			if (mIsSet == false) {
				// Cancel also clears flag, so the reload starts with nothing marked.
				flag = 0;
				IsEdit = false;
				mIsSet = true;
				mIVCancel.setVisibility(View.GONE);
				mIvEdit.setVisibility(View.VISIBLE);
				mRellayDelete.setVisibility(View.GONE);
				mMessageListAdapter = null;
				new getMessageData().execute();
			}

		}

	}

	/**
	 * Draws rows straight from the activity's lists, which it holds by reference. Every getView
	 * call reads IsEdit and rewrites isChecked, flag and the toggle label.
	 */
	public class MessageListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private ArrayList<String> mMessage, mReadStat;
		private ArrayList<String> mcheckDelete;
		private ArrayList<String> mdateTime;
		ViewHolder mHolder;

		public MessageListAdapter(Context c, ArrayList<String> message,
				ArrayList<String> messageId, ArrayList<String> mChkdelete,
				ArrayList<String> mDateTime, ArrayList<String> readStat,
				LayoutInflater inflater) {

			mInflater = inflater;
			mMessage = message;
			mcheckDelete = mChkdelete;
			mdateTime = mDateTime;
			mReadStat = readStat;
		}

		@Override
		public int getCount() {

			// The row count comes from the message list; the date, read and mark lists must be at
			// least this long.
			return mMessage.size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new row view is inflated only when none is recycled; its child views are kept as
			// the tag so reused rows skip the lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.message_list_row, null);
				mHolder = new ViewHolder();

				mHolder.mTvMessage = (TextView) convertView
						.findViewById(R.id.xTvmessageDetails);
				mHolder.mIvChecked = (ImageView) convertView
						.findViewById(R.id.xIvChkd);
				mHolder.mIvUnChecked = (ImageView) convertView
						.findViewById(R.id.xIvUnchkd);
				mHolder.mTvDateTime = (TextView) convertView
						.findViewById(R.id.xTvDateTime);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			mHolder.mTvMessage.setText(mMessage.get(position));
			mHolder.mTvDateTime.setText(mdateTime.get(position));

			// In edit mode both icons are first made visible; the block below then hides one of
			// them to match the row's mark.
			if (IsEdit) {

				mHolder.mIvChecked.setVisibility(View.VISIBLE);
				mHolder.mIvUnChecked.setVisibility(View.VISIBLE);

			} else {

				mHolder.mIvChecked.setVisibility(View.GONE);
				mHolder.mIvUnChecked.setVisibility(View.GONE);

			}
			// "1" and "0" in _read each pick a text colour; any other value keeps the colour the
			// recycled view already had.
			if (mReadStat.get(position).equalsIgnoreCase("1")) {
				mHolder.mTvDateTime.setTextColor(Color.parseColor("#daa92a"));
				mHolder.mTvMessage.setTextColor(Color.parseColor("#daa92a"));
			} else if (mReadStat.get(position).equalsIgnoreCase("0")) {
				mHolder.mTvDateTime.setTextColor(Color.parseColor("#787878"));
				mHolder.mTvMessage.setTextColor(Color.parseColor("#787878"));
			}

			if (IsEdit) {
				if (mcheckDelete.get(position).equalsIgnoreCase("0")) {

					mHolder.mIvUnChecked.setVisibility(View.VISIBLE);
					mHolder.mIvChecked.setVisibility(View.GONE);
				} else {

					mHolder.mIvUnChecked.setVisibility(View.GONE);
					mHolder.mIvChecked.setVisibility(View.VISIBLE);

				}
			}

			// Tapping an icon flips the row's mark in the shared list, and notifyDataSetChanged
			// reruns getView so the label and flag follow the new marks.
			mHolder.mIvUnChecked.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mHolder.mIvUnChecked.setVisibility(View.GONE);
					mHolder.mIvChecked.setVisibility(View.VISIBLE);
					mcheckDelete.set(position, "1");
					notifyDataSetChanged();
				}
			});
			mHolder.mIvChecked.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mHolder.mIvUnChecked.setVisibility(View.VISIBLE);
					mHolder.mIvChecked.setVisibility(View.GONE);
					mcheckDelete.set(position, "0");
					notifyDataSetChanged();
				}
			});


			// Any unchecked row switches the toggle back to "Select All"
			for (int i = 0; i < mcheckDelete.size(); i++) {
				if (mcheckDelete.get(i).equalsIgnoreCase("0")) {
					isChecked = true;
					break;
				}
				else {
					isChecked = false;
				}
			}

			// Example: marks [1,1,0] make isChecked true, giving "Select All" and flag 0; marks
			// [1,1] leave it false, giving "Deselect" and flag 1.
			if (isChecked) {
				mTvSelAll.setText(SELECT_ALL);
				flag = 0;

			} else {
				mTvSelAll.setText("Deselect");
				flag = 1;
			}

			return convertView;

		}

		/**
		 * Holds a row's child views so recycled rows need no findViewById calls.
		 */
		class ViewHolder {
			TextView mTvTitle;
			LinearLayout mLinLayRow;
			TextView mTvDateTime;
			TextView mTvMessage;
			ImageView mIvChecked;
			ImageView mIvUnChecked;
		}
	}

	/**
	 * Reloads every notification row: doInBackground fills the activity's lists off the UI thread,
	 * while onPreExecute and onPostExecute run on it.
	 */
	class getMessageData extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			// The rows are refilled off the UI thread, so the list lets go of its adapter until
			// onPostExecute gives it a new one; a layout pass meanwhile would find the count changed.
			mMessageList.setAdapter(null);
			mMessageListAdapter = null;
			// Passing a list to its own removeAll empties it in place, so the adapter built later
			// holds these same objects.
			mMesssage.removeAll(mMesssage);
			mMsgId.removeAll(mMsgId);
			mDateTime.removeAll(mDateTime);
			mCheckDelete.removeAll(mCheckDelete);
			mReadStat.removeAll(mReadStat);
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				DataBaseHelper mDb = DataBaseHelper
						.GET_DB_Instance(getApplicationContext());
				Cursor cursor = mDb.sGetAllNotifMessages();

				// moveToFirst runs only when rows exist, so the do-while loop never reads from an
				// empty cursor.
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						mMesssage.add(cursor.getString(cursor
								.getColumnIndex("_message")));
						mMsgId.add(cursor.getString(cursor
								.getColumnIndex("_notification_id")));
						mDateTime.add(cursor.getString(cursor
								.getColumnIndex("_date_time")));
						mReadStat.add(cursor.getString(cursor
								.getColumnIndex("_read")));

						// The flag value at load time sets each new row's mark: flag 0 adds "0",
						// flag 1 adds "1".
						if (flag == 0) {
							mCheckDelete.add("0");
						} else if (flag == 1) {
							mCheckDelete.add("1");
						}

					} while (cursor.moveToNext());
				}
				cursor.close();
			} catch (Exception e) {
			}
			// If an exception is thrown, the rows read so far stay in the lists, and the task
			// still returns "success", which onPostExecute does not read.
			return "success";
		}

		@Override
		protected void onPostExecute(String result) {

			// onPreExecute clears mMessageListAdapter, so on that path a new adapter is built and
			// attached here, and clearing mIsSet lets Edit and Cancel respond again.
			if (mMessageListAdapter == null) {
				mMessageListAdapter = new MessageListAdapter(
						NotificationScreen.this, mMesssage, mMsgId,
						mCheckDelete, mDateTime, mReadStat, getLayoutInflater());
				mMessageList.setAdapter(mMessageListAdapter);
				
				mIsSet = false;
			} else {

				mMessageListAdapter.notifyDataSetChanged();
				mMessageList.invalidate();
			}

			// With no messages the edit controls are hidden and the empty-state text is shown.
			if (mMesssage.size() == 0) {
				mRellayDelete.setVisibility(View.GONE);
				mIvEdit.setVisibility(View.GONE);
				mIVCancel.setVisibility(View.GONE);

				mTvNoNotification.setVisibility(View.VISIBLE);
			} else {
				mTvNoNotification.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs the same _read update and exit transition as the back area.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mPref.getMessageStat().equalsIgnoreCase("old")) {
				DataBaseHelper mDb = DataBaseHelper
						.GET_DB_Instance(getApplicationContext());
				SQLiteDatabase sqliteDataBase = mDb.getWritableDatabase();
				ContentValues contentValues = new ContentValues();
				contentValues.put("_read", "0");
				sqliteDataBase
						.update("TABLE_NOTIFICATIONS",
								contentValues, null, null);
			}
			finish();
			overridePendingTransition(R.drawable.slide_in_left,
					R.drawable.slide_out_right);
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * Deletes by id each row whose mark is "1", since mMsgId and the marks share indexes. Example:
	 * marks [0,1,1] with ids [a,b,c] delete b and c. It reads mMessageListAdapter, which the
	 * Delete handler checks before opening this dialog.
	 */
	public void deleteMessageFromDb() {
		DataBaseHelper mDb = DataBaseHelper
				.GET_DB_Instance(getApplicationContext());
		for (int i = 0; i < mMessageListAdapter.mcheckDelete.size(); i++) {
			if (mMessageListAdapter.mcheckDelete.get(i).equalsIgnoreCase("1")) {
				mDb.sDeleteNotifMsgById(mMsgId.get(i));
			}
		}
		mDb.close();
	}

	/**
	 * Asks for confirmation; Yes deletes the marked rows and reloads, Cancel only closes the
	 * dialog.
	 */
	void showDeleteDialog(String message) {

		final Dialog mExitDialog = new Dialog(this);
		mExitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mExitDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		mExitDialog.setContentView(R.layout.exit_dialog);
		mExitDialog.show();

		Window window = mExitDialog.getWindow();

		Button mBtnOk = (Button) window.findViewById(R.id.xBtnYesAlertDialog);
		mBtnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Survivors reload unmarked; the label set below is replaced by getView once any
				// row is drawn.
				flag = 0;
				deleteMessageFromDb();
				mMessageListAdapter = null;
				new getMessageData().execute();
				mTvSelAll.setText("Dselect");
				mExitDialog.dismiss();
			}
		});

		Button cancelBtn = (Button) window
				.findViewById(R.id.xBtnCancelAlertDialog);
		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mExitDialog.dismiss();
			}
		});
		TextView mtextMsg = (TextView) window.findViewById(R.id.xTvAlertMessage);
		mtextMsg.setText(message);

	}

	/**
	 * Shows a message with a single OK button.
	 */
	void showErrorDialog(String message) {

		final Dialog mErrorDialog = new Dialog(this);
		mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mErrorDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		mErrorDialog.setContentView(R.layout.pop_up);
		mErrorDialog.show();
		// Not cancelable, so back presses and outside touches leave it open and only OK dismisses
		// it.
		mErrorDialog.setCancelable(false);

		Window window = mErrorDialog.getWindow();

		TextView mBtnOk = (TextView) window.findViewById(R.id.xIvok);
		mBtnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mErrorDialog.dismiss();
			}
		});

		TextView text = (TextView) window.findViewById(R.id.xTvText);
		text.setText(message);

	}
}
