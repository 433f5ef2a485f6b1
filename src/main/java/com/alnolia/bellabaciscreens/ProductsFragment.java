/*
 * Shows the description of one product from a category picked with three buttons. The starting
 * category comes from the "sel_cat_id" argument, or is "1" when that argument is absent.
 * onActivityCreated and onClick both restyle the buttons and banner for the chosen category and
 * then call mGetProductsById. That method finds a product id for the category and passes it to
 * mGetProdDetData, which loads that product's HTML description into the WebView. mMainCatId,
 * mProductId and mProdDescTxt carry state between these calls and keep their values until the next
 * lookup overwrites them.
 */
package com.alnolia.bellabaciscreens;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolia.R;
import com.alnolia.database.DataBaseHelper;
import com.alnolia.utils.StaticUtils;

public class ProductsFragment extends Fragment implements View.OnClickListener{

	private WebView mProdDetails;
	private ImageView mProdBanner;
	private TextView mBtnFace, mBtnBody, mBtnMassage;
	private String mProductId, mMainCatId;
	private String mProdDescTxt;
	private View fragmentView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept in fragmentView so onActivityCreated can find its child views
		// later.
		fragmentView = inflater.inflate(R.layout.bellabaci_products_screen, container, false);
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mProdBanner = (ImageView) fragmentView.findViewById(R.id.xProdDetImg);
		mBtnFace = (TextView) fragmentView.findViewById(R.id.xBtnFace);
		mBtnBody = (TextView) fragmentView.findViewById(R.id.xBtnBody);
		mBtnMassage = (TextView) fragmentView.findViewById(R.id.xBtnMassage);
		TextView mProdDetHead = (TextView) fragmentView.findViewById(R.id.xProdDesc); 
		mProdDetHead.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mProdDetails = (WebView) fragmentView.findViewById(R.id.xProdDetTxt);
		
		mBtnFace.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnBody.setTypeface(StaticUtils.sTypeFace(getActivity()));
		mBtnMassage.setTypeface(StaticUtils.sTypeFace(getActivity()));
		
		mBtnFace.setOnClickListener(this);
		mBtnBody.setOnClickListener(this);
		mBtnMassage.setOnClickListener(this);
		
		// When getArguments() returns null, the empty catch leaves mMainCatId null, and the branch
		// below then picks the default category.
		try{
			mMainCatId = getArguments().getString("sel_cat_id");
		}catch(Exception e){}
		
		// With no category given, the first button is styled as selected and the category falls
		// back to "1", the same result as a click on mBtnFace.
		if(mMainCatId == null){
			mBtnFace.setBackgroundColor(Color.parseColor("#695C49"));
			mBtnFace.setTextColor(Color.parseColor("#ffffff"));
			mBtnBody.setBackgroundResource(R.drawable.btn_border);
			mBtnBody.setTextColor(Color.parseColor("#908879"));
			mBtnMassage.setBackgroundResource(R.drawable.btn_border);
			mBtnMassage.setTextColor(Color.parseColor("#908879"));
			mProdBanner.setBackgroundResource(R.drawable.banner_for_face);
			mMainCatId = "1";
		}else{
			// mSelectedCategory only matches "1", "2" or "3". Any other id leaves the buttons and
			// banner as inflated, but that id is still passed to the query below.
			mSelectedCategory();
		}
		
		mGetProductsById(mMainCatId);
	}
	
	@Override
	public void onClick(View v) {
		// Each branch gives one button the filled "#695C49" background with white text, and the
		// other two the border drawable with "#908879" text. A click on any other view skips every
		// branch and re-queries the current category.
		if(v == mBtnFace){
			mMainCatId = "1";
			mProdBanner.setBackgroundResource(R.drawable.banner_for_face);
			mBtnFace.setBackgroundColor(Color.parseColor("#695C49"));
			mBtnFace.setTextColor(Color.parseColor("#ffffff"));
			mBtnBody.setBackgroundResource(R.drawable.btn_border);
			mBtnBody.setTextColor(Color.parseColor("#908879"));
			mBtnMassage.setBackgroundResource(R.drawable.btn_border);
			mBtnMassage.setTextColor(Color.parseColor("#908879"));
		}else if(v == mBtnBody){
			mMainCatId = "2";
			mProdBanner.setBackgroundResource(R.drawable.banner_for_body);
			mBtnBody.setBackgroundColor(Color.parseColor("#695C49"));
			mBtnBody.setTextColor(Color.parseColor("#ffffff"));
			mBtnFace.setBackgroundResource(R.drawable.btn_border);
			mBtnFace.setTextColor(Color.parseColor("#908879"));
			mBtnMassage.setBackgroundResource(R.drawable.btn_border);
			mBtnMassage.setTextColor(Color.parseColor("#908879"));
		}else if(v == mBtnMassage){
			mMainCatId = "3";
			mProdBanner.setBackgroundResource(R.drawable.banner_for_massage);
			mBtnMassage.setBackgroundColor(Color.parseColor("#695C49"));
			mBtnMassage.setTextColor(Color.parseColor("#ffffff"));
			mBtnBody.setBackgroundResource(R.drawable.btn_border);
			mBtnBody.setTextColor(Color.parseColor("#908879"));
			mBtnFace.setBackgroundResource(R.drawable.btn_border);
			mBtnFace.setTextColor(Color.parseColor("#908879"));
		}
		mGetProductsById(mMainCatId);
	}
	
	/**
	 * Applies the same styling as onClick, chosen from the id string instead of the clicked view.
	 * The ids are digits, so ignoring case changes nothing.
	 */
	private void mSelectedCategory(){
		if(mMainCatId.equalsIgnoreCase("1")){
			mProdBanner.setBackgroundResource(R.drawable.banner_for_face);
			mBtnFace.setBackgroundColor(Color.parseColor("#695C49"));
			mBtnFace.setTextColor(Color.parseColor("#ffffff"));
			mBtnBody.setBackgroundResource(R.drawable.btn_border);
			mBtnBody.setTextColor(Color.parseColor("#908879"));
			mBtnMassage.setBackgroundResource(R.drawable.btn_border);
			mBtnMassage.setTextColor(Color.parseColor("#908879"));
		}else if(mMainCatId.equalsIgnoreCase("2")){
			mProdBanner.setBackgroundResource(R.drawable.banner_for_body);
			mBtnBody.setBackgroundColor(Color.parseColor("#695C49"));
			mBtnBody.setTextColor(Color.parseColor("#ffffff"));
			mBtnFace.setBackgroundResource(R.drawable.btn_border);
			mBtnFace.setTextColor(Color.parseColor("#908879"));
			mBtnMassage.setBackgroundResource(R.drawable.btn_border);
			mBtnMassage.setTextColor(Color.parseColor("#908879"));
		}else if(mMainCatId.equalsIgnoreCase("3")){
			mProdBanner.setBackgroundResource(R.drawable.banner_for_massage);
			mBtnMassage.setBackgroundColor(Color.parseColor("#695C49"));
			mBtnMassage.setTextColor(Color.parseColor("#ffffff"));
			mBtnBody.setBackgroundResource(R.drawable.btn_border);
			mBtnBody.setTextColor(Color.parseColor("#908879"));
			mBtnFace.setBackgroundResource(R.drawable.btn_border);
			mBtnFace.setTextColor(Color.parseColor("#908879"));
		}
	}
	
	private void mGetProductsById(String catId){
		DataBaseHelper mDb = DataBaseHelper.GET_DB_Instance(getActivity());
		try{
			 Cursor c =  mDb.sGetProductDataById(catId);
			 // When several rows match, each pass overwrites mProductId, so the last row's id is
			 // used. With no rows, the previous value stays: a category with no products shows the
			 // product loaded before it.
			 if(c.getCount()>0){
				 c.moveToFirst();
				 do{
					 mProductId = c.getString(c.getColumnIndex("_product_id"));
				 }while(c.moveToNext());
			 }
			 c.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Runs even when the lookup above failed or found nothing, so on a first load with no
		// match prodId is null.
		mGetProdDetData(mProductId);
	}
	
	private void mGetProdDetData(String prodId){
		DataBaseHelper mDb = DataBaseHelper.GET_DB_Instance(getActivity());
		try{
			 Cursor c =  mDb.sGetProductDetailsById(prodId);
			 // The same last-row-wins rule applies here, and with no rows the earlier mProdDescTxt
			 // is shown again.
			 if(c.getCount()>0){
				 c.moveToFirst();
				 do{
					 mProdDescTxt = c.getString(c.getColumnIndex("_product_desc"));
				 }while(c.moveToNext());
			 }
			 c.close();
			 
			 // mProdDescTxt is rendered as HTML in UTF-8, with empty strings as both the base URL
			 // and the history URL.
			 mProdDetails.loadDataWithBaseURL("", mProdDescTxt,
					 "text/html", "UTF-8", "");
				// A color of 0 is fully transparent, so the layout behind the WebView shows
				// through the page.
				mProdDetails.setBackgroundColor(0);
			 
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
