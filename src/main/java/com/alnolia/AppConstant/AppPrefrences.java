/*
 * Wraps one private SharedPreferences file, opened in the constructor, and exposes paired save and
 * get methods that each write or read one string under a fixed key. Every save writes through the
 * single editor created in the constructor and commits at once, so the value is stored before the
 * method returns. Every get returns the empty string when the key was never saved, so callers
 * cannot tell an unset value from a saved empty one.
 */
package com.alnolia.AppConstant;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Localdata for the App
 * 
 */

public class AppPrefrences {

	/**
	 * Class Declaration
	 */

	private final String appPreferences = "com.alnolia.prefrences";
	/**
	 * One editor is reused by every save; because each put is followed at once by its own commit,
	 * no change is left pending for a later call.
	 */
	private SharedPreferences.Editor appEditor;
	private SharedPreferences appShared;

	/**
	 * Constructor
	 */

	public AppPrefrences(Context context) {
		appShared = context.getSharedPreferences(appPreferences,
				Context.MODE_PRIVATE);
		// The editor is taken once here and kept for the life of the instance.
		appEditor = appShared.edit();
	}

	/**
	 * saving and retreiving Last Sync Time
	 */

	public void saveLastSyncTime(String val) {
		appEditor.putString("lastSyncTime", val);
		// commit writes synchronously and blocks the calling thread until the value is stored; its
		// boolean result is ignored, so a failed write is not reported to the caller.
		appEditor.commit();
	}

	public String getLastSyncTime() {
		return appShared.getString("lastSyncTime", "");
	}

	/**
	 * saving and retreiving Jane Status
	 */

	public void saveJaneStatus(String val) {
		appEditor.putString("JaneStatus", val);
		appEditor.commit();
	}

	public String getJaneStatus() {
		return appShared.getString("JaneStatus", "");
	}

	/**
	 * saving and retreiving Bellabaci Status
	 */
	public void saveBellabaciStatus(String val) {
		appEditor.putString("BellabaciStatus", val);
		appEditor.commit();
	}

	public String getBellabaciStatus() {
		return appShared.getString("BellabaciStatus", "");
	}

	/**
	 * saving and retreiving Environ Status
	 */

	public void saveEnvironStatus(String val) {
		appEditor.putString("EnvironStatus", val);
		appEditor.commit();
	}

	public String getEnvironStatus() {
		return appShared.getString("EnvironStatus", "");
	}

	/**
	 * saving and retreiving Reviver Status
	 */
	public void saveReviverStatus(String val) {
		appEditor.putString("ReviverStatus", val);
		appEditor.commit();
	}

	public String getReviverStatus() {
		return appShared.getString("ReviverStatus", "");
	}

	/**
	 * saving and retreiving GCM Status
	 */

	public void saveGCM_status(String val) {
		// The key GCM_status is the same one getGCMstatus reads, although the two method names
		// differ.
		appEditor.putString("GCM_status", val);
		appEditor.commit();
	}

	public String getGCMstatus() {
		return appShared.getString("GCM_status", "");
	}
	public void saveEvent_Status(String val) {
		// The upper-case key EVENT_status is distinct from GCM_status, so the two statuses never
		// overwrite each other.
		appEditor.putString("EVENT_status", val);
		appEditor.commit();
	}

	public String getEvent_Status() {
		return appShared.getString("EVENT_status", "");
	}

	/**
	 * saving and retreiving Message Last Sync Time
	 */

	public void saveMessageLastsyncTime(String val) {
		appEditor.putString("MsgLastSyncTime", val);
		appEditor.commit();
	}

	public String getMessageLastSyncTime() {
		return appShared.getString("MsgLastSyncTime", "");
	}

	/**
	 * saving and retreiving Message Status
	 */

	public void saveMessageStat(String val) {
		// Stored under MsgLastStat, the same key getMessageStat reads at the end of the class.
		appEditor.putString("MsgLastStat", val);
		appEditor.commit();
	}

	/**
	 * saving and retrieving Temporary Time
	 */

	public String getTempSyncTime() {
		return appShared.getString("tempSyncTime", "");
	}

	public void saveTempSyncTime(String val) {
		appEditor.putString("tempSyncTime", val);
		appEditor.commit();
	}

	public String getDBUpgraded() {
		return appShared.getString("dbUpgraded", "");
	}

	/**
	 * Any string is accepted, so readers must compare against exactly the value that was saved.
	 */
	public void saveDBUpgraded(String val) {
		appEditor.putString("dbUpgraded", val);
		appEditor.commit();
	}

	public String getMessageStat() {
		return appShared.getString("MsgLastStat", "");
	}

}
