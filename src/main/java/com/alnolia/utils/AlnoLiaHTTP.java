/*
 * Sends one blocking HTTP POST per call and returns the reply as text; the shown callers run it
 * off the main thread, inside AsyncTask.doInBackground.
 */
package com.alnolia.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import android.util.Log;

/**
 * Posts form fields to the content server.
 */
public class AlnoLiaHTTP {

	/**
	 * Posts the pairs as an url-encoded form and returns the reply's body. On any failure it
	 * returns "", which every caller's JSON parsing rejects with a JSONException.
	 */
	public String establishHttpConnection(String url, List<NameValuePair> params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 15 s and each read may wait up to 30 s before a timeout
			// exception ends the call with the empty result.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// Enabling output makes HttpURLConnection send a POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(URLEncodedUtils.format(params, "UTF-8").getBytes("UTF-8"));
			out.close();
			// getInputStream throws for an HTTP error status, so those replies also take the catch
			// path.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads 4096-byte blocks until end of stream; any exception while reading discards the
			// bytes read so far.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("AlnoLiaHTTP", "" + e);
			return "";
		}
	}
}
