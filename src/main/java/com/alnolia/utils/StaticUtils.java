/*
 * Holds the server URLs, built once from a system property when the class loads, and static tab
 * indexes that the brand screens share across instances.
 */
package com.alnolia.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Server addresses and the shared state of the brand screens' tabs.
 */
public class StaticUtils {

	/** The content server; the "alnolia.server" system property points it elsewhere. */
	public static final String BASE_URL = System.getProperty("alnolia.server", "http://127.0.0.1:8765/");
	public static final String MAIN_URL = BASE_URL + "sync";
	public static final String REGISTRATION_URL = BASE_URL + "registration";
	public static final String MESSAGE_URL = BASE_URL + "messages";
	// Forum paths, appended to BASE_URL by their callers.
	public static final String FORUM_REGISTER = "forum/register";
	public static final String FORUM_LOGIN = "forum/login";
	public static final String FORUM_POSTS = "forum/posts";

	// The FragmentIndex value of the tab each brand screen shows.
	public static int FRAGMENTINDEX;
	public static int FRAGMENT_PRODUCT_INDEX;
	public static int FRAGMENT_ENVIRON_INDEX;
	public static int FRAGMENT_ENVIRON_PRODUCT_INDEX;
	public static int FRAGMENT_REVIVER_INDEX;

	/**
	 * Both methods ignore the context and return the platform's default faces.
	 */
	public static Typeface sTypeFace(Context context) {
		return Typeface.DEFAULT;
	}

	public static Typeface sTypeFaceBold(Context context) {
		return Typeface.DEFAULT_BOLD;
	}
}
