/*
 * Stand-in for Google Play services' client (com.google.android.gms.common), which is served only
 * as an AAR and reports the Play services app missing on every machine here.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;
	public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
	public static final int SERVICE_DISABLED = 3;
}
