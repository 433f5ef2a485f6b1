/*
 * Lists the products of one subcategory from the local database and opens a product's detail
 * screen when its row is tapped. onCreateView makes the two lists and the adapter that shares
 * them. onActivityCreated sets the banner, reads the category id and name from the arguments into
 * static fields, then fills the lists and attaches the adapter. The back button and row taps both
 * replace the content of xLinLayFragment.
 */
package com.alnolia.reviverscreen;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolia.R;
import com.alnolia.database.DataBaseHelper;

import java.util.ArrayList;

public class RevivreProdCatFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Static, so they keep the last category shown; when no arguments are given the catch below
	 * leaves them as they were and that category is listed again.
	 */
	public static String mSubCatId = null;
	public static String mSubCatName = null;
	private View fragmentView;	
	private ImageView mBtnBack;
	private ListView mProdList;
	private ImageView mBannrImg;
	private ProductListAdapter mProdListAdapter;

	private ArrayList<String> mProductTitle;
	private ArrayList<String> mProductId;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		
		fragmentView = inflater.inflate(R.layout.revivre_prod_cat_screen, container, false);
		mProductId = new ArrayList<String>();
		mProductTitle = new ArrayList<String>();
		// The adapter holds these same list objects, so refilling them in mGetProductsById changes
		// its rows without a new adapter.
		mProdListAdapter = new ProductListAdapter(getActivity(), mProductTitle, mProductId, inflater);
		
		return fragmentView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
			
		mProdList = (ListView)fragmentView.findViewById(R.id.xProdList);
		mBtnBack = (ImageView)fragmentView.findViewById(R.id.xBtnBack);
		mBtnBack.setOnClickListener(this);
		mBannrImg = (ImageView)fragmentView.findViewById(R.id.xProdBannerImg);
		
		// Precondition: ReviverProductFragment.SUB_CAT_ID must be non-null, since each test in
		// mSetProdCatBanrImg calls equalsIgnoreCase on it.
		mSetProdCatBanrImg();
		TextView mProdCatName = (TextView)fragmentView.findViewById(R.id.xProdCatName);
		
		try
		{		
			Bundle b= getArguments();
			mSubCatId = b.getString("product_cat_id");
			mSubCatName = b.getString("product_cat_name");
		
		}catch(Exception e)
		{
		}
		
		mProdCatName.setText(mSubCatName);
		mProdCatName.setSelected(true);
		
		mGetProductsById(mSubCatId);
		
	}

	public void onClick(View v) 
	{
		if(v == mBtnBack)
		{	
			// This transaction and the one for product details are not added to the back stack, so
			// going back to the categories from here goes through this button.
			ReviverProductFragment mProdFrag = new ReviverProductFragment();			
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.setCustomAnimations( R.drawable.slide_in_left,R.drawable.slide_out_right);
			transaction.replace(R.id.xLinLayFragment, mProdFrag);
			transaction.commit();
		}
		
	}
	
	private void mSetProdCatBanrImg()
	{
		// Ids "2" and "5" get the body banner, "3" hair and "6" spa; "1", "4" and any other value
		// keep the layout's banner.
		if(ReviverProductFragment.SUB_CAT_ID.equalsIgnoreCase("1") || ReviverProductFragment.SUB_CAT_ID.equalsIgnoreCase("4"))
		{
			// these categories keep the default banner
		}
		
		else if(ReviverProductFragment.SUB_CAT_ID.equalsIgnoreCase("2") || ReviverProductFragment.SUB_CAT_ID.equalsIgnoreCase("5"))
		{
			mBannrImg.setBackgroundResource(R.drawable.body);
		}
		
		else if(ReviverProductFragment.SUB_CAT_ID.equalsIgnoreCase("3"))
		{
			mBannrImg.setBackgroundResource(R.drawable.hair);
		}
		
		else if(ReviverProductFragment.SUB_CAT_ID.equalsIgnoreCase("6"))
		{
			mBannrImg.setBackgroundResource(R.drawable.spa);
		}
	}
	
	private void mGetProductsById(String catId)
	{
		
		if(mProdListAdapter != null)
		{
			mProdListAdapter.notifyDataSetChanged();
		}
		
		if(mProductTitle != null)
		{
			// removeAll with the list itself empties it; both lists are cleared so their indexes
			// stay paired after refilling.
			mProductTitle.removeAll(mProductTitle);
		}
		
		if(mProductId != null)
		{
			mProductId.removeAll(mProductId);
		}
		DataBaseHelper mDb = DataBaseHelper.GET_DB_Instance(getActivity());
		
		try
		{
			Cursor c  =mDb.sGetProductDataByCatId(catId);
			// An empty cursor leaves both lists empty and the list shows no rows; otherwise each
			// row adds its id and title at the same index.
			if(c.getCount() > 0)
			{
				c.moveToFirst();
					
				do
				{
					mProductId.add(c.getString(c.getColumnIndex("_product_id")));
					mProductTitle.add(c.getString(c.getColumnIndex("_product_title_name")));
						
				}while(c.moveToNext());
			}
			c.close();
		}
		catch(Exception e)
		{
			// A failed query is only logged; the adapter is still attached below with whatever the
			// lists hold.
			e.printStackTrace();
		}
		
		mProdList.setAdapter(mProdListAdapter);
		
	}
	
	class ProductListAdapter extends BaseAdapter implements View.OnClickListener
	{
		private ArrayList<String> mProductName;
		private ArrayList<String> mProductTitleId;
		private LayoutInflater mInflater;
		
		public ProductListAdapter(Context mcontext,ArrayList<String> productName, ArrayList<String> productTitleId, LayoutInflater mLayoutInflater  )
		{
			mProductName = productName;
			mInflater = mLayoutInflater;
			mProductTitleId = productTitleId;
		}
		
		public int getCount() {
			return mProductName.size();
		}

		/**
		 * getItem and getItemId are not used for selection; a tap is read from the text view's
		 * position tag instead.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public class ViewHolder
		{
			TextView mTvText;
		}
		
		ViewHolder mHolder;
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			if(convertView == null)
			{
				convertView = mInflater.inflate(R.layout.jane_list_item_row, null);	
				mHolder = new ViewHolder();
				mHolder.mTvText = (TextView)convertView.findViewById(R.id.xTvText);					
				mHolder.mTvText.setOnClickListener(this);
				convertView.setTag(mHolder);
			}else
			{
				mHolder = (ViewHolder)convertView.getTag();
			}
			
			mHolder.mTvText.setText(mProductName.get(position));
			mHolder.mTvText.setTextColor(Color.parseColor("#616161"));
			// Set on every bind, so a recycled row reports its current position rather than the
			// one it was created for.
			mHolder.mTvText.setTag(position);
			return convertView;
		}
		
		public void onClick(View v)
		{
			if(v.getId() == R.id.xTvText)
			{
				
				// The position indexes both lists, so the id and name sent on belong to the same
				// row.
				int id = (Integer)v.getTag();
				
				RevivreProductDetailFragment mProdDetFrag = new RevivreProductDetailFragment();
				
				Bundle mSendData = new Bundle();
				mSendData.putString("product_id", mProductTitleId.get(id));
				mSendData.putString("product_name", mProductName.get(id));
				mSendData.putString("key_val","0");
				mProdDetFrag.setArguments(mSendData);
				
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.setCustomAnimations(R.drawable.slide_in_right,R.drawable.slide_out_left);
				transaction.replace(R.id.xLinLayFragment, mProdDetFrag);
				transaction.commit();
			}
		}
	}
}
