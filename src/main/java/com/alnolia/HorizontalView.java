/*
 * A Gallery that has only the two-argument constructor, so it can be inflated from layout XML but
 * not built from code alone.
 */
package com.alnolia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontal thumbnail strip of EventImagesScreen.
 */
public class HorizontalView extends Gallery {

	public HorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
