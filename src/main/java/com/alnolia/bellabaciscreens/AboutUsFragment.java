/*
 * Shows two tab-like text buttons above a WebView and swaps the HTML it displays between the brand
 * story and the about-us text passed in the fragment arguments. The layout is inflated in
 * onCreateView and wired in onActivityCreated, which gives the about-us button the btn_border
 * style while loading the brand story text. Each click then swaps the two button backgrounds and
 * reloads the WebView with the matching string.
 */
package com.alnolia.bellabaciscreens;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnolia.R;
import com.alnolia.utils.StaticUtils;

public class AboutUsFragment extends Fragment implements View.OnClickListener 
{

	private View fragmentView;
	private TextView mBtnAbtUs,mBtnBrndStry;
	private String mBrandStoryString;
	private WebView mAboutUsTxt;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		fragmentView = inflater.inflate(R.layout.bellabaci_about_us_screen, container, false);
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
			
		mBtnAbtUs 		= (TextView) fragmentView.findViewById(R.id.xBtnAboutUs);
	    mBtnBrndStry 	= (TextView) fragmentView.findViewById(R.id.xBtnBrandStory);
	    mBtnAbtUs.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnBrndStry.setTypeface(StaticUtils.sTypeFace(getActivity()));
	    
		mBtnAbtUs.setOnClickListener(this);
		mBtnBrndStry.setOnClickListener(this);
		
		/**
		 * Setting the String data from the fragment arguments.
		 */
		mBrandStoryString = getArguments().getString("brand_story");

		mAboutUsTxt = (WebView) fragmentView.findViewById(R.id.xAboutUsTxt);
		mBtnAbtUs.setBackgroundResource(R.drawable.btn_border);
		mBtnBrndStry.setBackgroundResource(R.drawable.custom_btn);
		// Empty base and history URLs; the HTML string is rendered as given, decoded as UTF-8.
		mAboutUsTxt.loadDataWithBaseURL("", mBrandStoryString, "text/html", "UTF-8", "");
		// A transparent background lets the layout behind the WebView show through.
		mAboutUsTxt.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onClick(View v) 
	{
		// The highlighted tab takes btn_border and the WebView shows its text.
		if (v == mBtnAbtUs) {
			mBtnAbtUs.setBackgroundResource(R.drawable.btn_border);
			mBtnBrndStry.setBackgroundResource(R.drawable.custom_btn);
			mAboutUsTxt.loadDataWithBaseURL("", getArguments().getString("about_us"), "text/html", "UTF-8", "");
		} else if (v == mBtnBrndStry) {
			mBtnAbtUs.setBackgroundResource(R.drawable.custom_btn);
			mBtnBrndStry.setBackgroundResource(R.drawable.btn_border);
			mAboutUsTxt.loadDataWithBaseURL("", mBrandStoryString, "text/html", "UTF-8", "");
		}
	}
}
