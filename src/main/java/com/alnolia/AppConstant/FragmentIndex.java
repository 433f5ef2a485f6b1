/*
 * Defines fixed integer indexes for navigation entries in the main activity, grouped by brand: 1
 * to 11 for Jane, 12 to 18 for Environ and 19 to 23 for Reviver. The values run consecutively with
 * no gaps or repeats, so a new entry needs an unused number to avoid colliding with an existing
 * index.
 */
package com.alnolia.AppConstant;

/**
 * Initial element fragment index the for Navigation view in the Main Activity
 */
public class FragmentIndex 
{
	
	//Jane Elements
	public static final int JANE_ABOUTUS 				= 1;
	public static final int JANE_PRODUCT 				= 2;
	public static final int JANE_INTERACTIVE 			= 3;
	public static final int JANE_FORUM 					= 4;
	public static final int JANE_MEDIA 					= 5;
	/**
	 * Indexes 6 to 11 are product subcategories that follow the five top-level Jane entries.
	 */
	public static final int JANE_PRODUCT_FACE 			= 6;
	public static final int JANE_PRODUCT_EYE 			= 7;
	public static final int JANE_PRODUCT_CHEEK 			= 8;
	public static final int JANE_PRODUCT_LIPS 			= 9;
	public static final int JANE_PRODUCT_MAKEUPKITS		= 10;
	public static final int JANE_PRODUCT_MAKEUPTOOLS	= 11;
	
	//Environ Elements
	public static final int ENVIRON_ABOUTUS 			= 12;
	public static final int ENVIRON_PRODUCT 			= 13;
	public static final int ENVIRON_INTERACTIVE 		= 14;
	public static final int ENVIRON_FORUM 				= 15;
	public static final int ENVIRON_MEDIA 				= 16;
	public static final int ENVIRON_PERSONAL_CARE		= 17;
	public static final int ENVIRON_PROFESSIONAL_TREAT	= 18;
	
	//Reviver Elements
	public static final int REVIVER_ABOUTUS 			= 19;
	public static final int REVIVER_PRODUCT 			= 20;
	public static final int REVIVER_INTERACTIVE 		= 21;
	public static final int REVIVER_FORUM 				= 22;
	public static final int REVIVER_MEDIA 				= 23;


}
