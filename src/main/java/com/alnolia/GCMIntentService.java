/*
 * Handles GCM callbacks for the app. Registration, unregistration and errors each broadcast
 * "execute.splash"; only registration attaches the regId and stores it in GCM_REG_ID. An incoming
 * message marks the message state as "new", starts a background fetch that stores new messages in
 * the database, posts a notification that opens SplashScreen, and then broadcasts BROADCAST_ACTION
 * whether or not those steps succeeded.
 */
package com.alnolia;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alnolia.AppConstant.AppPrefrences;
import com.alnolia.database.DataBaseHelper;
import com.alnolia.utils.AlnoLiaHTTP;
import com.alnolia.utils.StaticUtils;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService
{
	/**
	 * Static and empty until onRegistered sets it.
	 */
	public static String GCM_REG_ID = "";
	/**
	 * Sent after every incoming message, from both the success path and the catch block.
	 */
	public static final String BROADCAST_ACTION = "com.alnolia.updateprogress";
	private NotificationManager nManager;
	AppPrefrences mPref;

	public GCMIntentService()
	{
		// GCM sender id
		super("gcm-sender@mail.example");

	}

	@Override
	protected void onError(Context context, String errorId)
	{
		// Carries no regId extra, unlike the broadcast in onRegistered.
		Intent intent = new Intent("execute.splash");
		sendBroadcast(intent);


	}

	@Override
	protected void onMessage(Context context, Intent intent)
	{
		mPref = new AppPrefrences(getApplicationContext());

		try
		{
			mPref.saveMessageStat("new");
			// If the intent has no extras this throws, and the catch below still sends the
			// progress broadcast.
			String message = intent.getExtras().getString("message");
			// Runs in the background; the notification is posted without waiting for the fetch to
			// finish.
			new MessageNotification().execute();
			Intent notificationIntent = new Intent(getApplicationContext(), SplashScreen.class);
			nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);

			// Uses NotificationCompat with big-text style on API 11 and above, and the older
			// Notification constructor below that.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			{
				// Do something for greater that API VERSION 11 here
				Log.i("", "API GREATER THAN HONEYCOMB");

				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.appicon).setContentTitle("Beauty Resources")
						.setStyle(new NotificationCompat.BigTextStyle().bigText(message)).setDefaults(23)
						.setAutoCancel(true).setContentText(message);
				mBuilder.setContentIntent(contentIntent);
				// Using the fixed id 1 makes each new message replace the previous notification
				// instead of adding another.
				nManager.notify(1, mBuilder.build());
			} else
			{
				Notification notification = new Notification(R.drawable.appicon, message, System.currentTimeMillis());
				// Shows lights and clears the notification when it is tapped.
				notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;

				// Marks the intent as a launcher start and rebuilds the PendingIntent with that
				// action and category.
				notificationIntent.setAction(Intent.ACTION_MAIN);
				notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
				notification.setLatestEventInfo(getApplicationContext(), "Beauty Resources", message, contentIntent);
				nManager.notify(1, notification);
			}

			Intent i = new Intent(BROADCAST_ACTION);
			sendBroadcast(i);
		} catch (Exception e)
		{

			// Sent here too, so listeners are notified even when building the notification fails.
			Intent i = new Intent(BROADCAST_ACTION);
			sendBroadcast(i);

		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId)
	{
		Log.e("success", "success");

		GCM_REG_ID = registrationId;

		System.out.println("RegId" + GCM_REG_ID);
		Intent intent = new Intent("execute.splash");
		intent.putExtra("regId", registrationId);
		sendBroadcast(intent);

	}
	
	 /**
	  * Asks the server for messages newer than the stored sync time, saves the new sync time, and
	  * inserts each returned message into the notifications table.
	  */
	 class MessageNotification extends AsyncTask<String, Void, String>
	{
		@Override
		protected String doInBackground(String... params)
		{
			try
			{
				AppPrefrences mPref = new AppPrefrences(getApplicationContext());
				String lastSyncTime = mPref.getMessageLastSyncTime();

				JSONObject obj = new JSONObject();
				obj.put("lastSyncTime", lastSyncTime);

				List<NameValuePair> postParams = new ArrayList<NameValuePair>();
				// Sent as one form field named "json", e.g. json={"lastSyncTime":"<stored
				// value>"}.
				postParams.add(new BasicNameValuePair("json", obj.toString()));
				Log.e("postparam", postParams + "");
				AlnoLiaHTTP connection = new AlnoLiaHTTP();
				String response = connection.establishHttpConnection(StaticUtils.MESSAGE_URL, postParams);

				Log.e("result", response + "");

				JSONObject respObj = new JSONObject(response);
				JSONObject mObj = respObj.getJSONObject("response");
				String errorflag = mObj.getString("errorFlag");

				// Only errorFlag "0" is accepted; any other value leaves the stored sync time and
				// the database unchanged.
				if (errorflag.equalsIgnoreCase("0"))
				{
					// The new sync time is saved before the messages are inserted.
					mPref.saveMessageLastsyncTime(mObj.getString("lastSyncTime"));
					String lastSyncTimeAfter = mPref.getMessageLastSyncTime();

					Log.e("lastSyncTime ---- ---- -- After", lastSyncTimeAfter + "");

					JSONArray mMessage = mObj.getJSONArray("message");
					if (mMessage.length() > 0)
					{
						DataBaseHelper mDb = DataBaseHelper.GET_DB_Instance(getApplicationContext());
						for (int i = 0; i < mMessage.length(); i++)
						{
							// Each message has its own try, so one malformed entry is skipped and
							// the rest are still inserted.
							try
							{
								JSONObject msgObj = mMessage.getJSONObject(i);
								String notifId = msgObj.getString("notificationId");
								String message = msgObj.getString("message");
								String dateTime = msgObj.getString("notificationDateTime");
								mDb.sInstertNotifications(notifId, message, dateTime, "1");

							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						mDb.close();
					}
				}
			} catch (Exception e)
			{
			}
			// Returns "success" in every case, because the outer catch swallows every failure.
			return "success";
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId)
	{
		Log.e("failed", "failed");
		// Like onError, this broadcast carries no regId extra.
		Intent intent = new Intent("execute.splash");
		sendBroadcast(intent);

	}

}
