/*
 * Stand-in for Google's GCM client library (com.google.android.gcm), which no registry serves.
 * register() plays the push service's part: it issues a registration id and starts the app's
 * GCMIntentService with it, as the service does on a device.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/**
	 * Empty here; GCM's checkDevice throws UnsupportedOperationException on a device without GCM,
	 * and checkManifest throws IllegalStateException on an incomplete manifest.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	/** The id of the last registration, or "" when there is none. */
	public static String getRegistrationId(Context context) {
		return preferences(context).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		if (senderIds.length == 0) {
			deliver(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_ERROR, "SERVICE_NOT_AVAILABLE"));
			return;
		}
		// A random id, stored at once; GCM stores the id only when the service replies.
		String id = UUID.randomUUID().toString();
		preferences(context).edit().putString(PROPERTY_REG_ID, id).commit();
		deliver(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID, id));
	}

	public static void unregister(Context context) {
		String id = getRegistrationId(context);
		preferences(context).edit().remove(PROPERTY_REG_ID).commit();
		deliver(context, new Intent(ACTION_REGISTRATION).putExtra(EXTRA_UNREGISTERED, id));
	}

	/** Starts the app's GCMIntentService with the intent, as the push service does. */
	static void deliver(Context context, Intent intent) {
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
		context.startService(intent);
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
