/*
 * Answers whether the device has an active, connected network by asking the system's
 * ConnectivityManager on every call; the screens check it before starting a server request, and no
 * active network at all counts as offline.
 */
package com.alnolia.AppConstant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online.
 */
public class NetworkStatus {

	private Context mContext;

	public NetworkStatus(Context context) {
		mContext = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
