/*
 * Drives a two-level picker on one screen. Four top-level options each reveal their own panel of
 * sub-options, and tapping a sub-option fills a shared details area with a banner image and
 * explanation text. Every click goes to the single onClick, which finds the tapped view by
 * comparing it against the stored field references. mSelectedOption records which top-level option
 * is active. The on-screen back control goes to one of two screens depending on the "option"
 * intent extra, while the hardware back key opens an exit confirmation dialog instead.
 */
package com.alnolia.environscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnolia.HomeScreen;
import com.alnolia.R;

import java.util.ArrayList;

public class EnvironInteractiveScreen  extends Activity implements View.OnClickListener{
	
	LinearLayout mLinLayAcne,mLinLayDry,mLinLayOilyComb, mLinLaySensitive,mLinLayDetails,mLinLaySecSolution,mLinLayMainQue;
	TextView mTvAcne,mTvDry,mTvOily,mTvSensitive;
	RelativeLayout mRellayBack,mRellayBack1;
	TextView mTvRedness;
	TextView mTvBlemishes,mTvInflmmation,mTvScarring;
	TextView mTvEyeBags,mTvPigmentation,mTvSaggy,mTvWrinkless,mTvDryItchy,mTvExplanation,mTvSecondExplanation,mTvOr;
	TextView mTvBlackhead,mTvCloggedPores,mTvEnlargedPortes;
	TextView mTvBrokenCappilaries;
	ImageView mIvBanner,mIvBanner1;
	 /**
	  * 0 until a top-level option is tapped; after that it holds 1 to 4, matching the order in
	  * which onClick checks the four top-level text views.
	  */
	 int mSelectedOption=0;
	 ArrayList<String> mSolutionArray;
	 ArrayList<Integer> mExplanationArray;
	 ArrayList<Integer> mImageArray;
	 ViewPager mViewPager;
    ScrollView mScrollDetails;
	/**
	 * Read from the "option" extra of the starting intent; it is null when the extra is absent, a
	 * case the back handler in onClick reaches through its catch block.
	 */
	String mBtnPrssedHome;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById call below, because those lookups search the layout
		// set here.
		setContentView(R.layout.environ_interactive_screen);

		mBtnPrssedHome=getIntent().getStringExtra("option");
		mLinLayMainQue=(LinearLayout) findViewById(R.id.xLinLayMainQue);
		mLinLayAcne=(LinearLayout) findViewById(R.id.xLinLayAcne);
		mLinLayDry=(LinearLayout) findViewById(R.id.xLinLayDry);
		mLinLayOilyComb=(LinearLayout) findViewById(R.id.xLinLayOilyCombination);
		mLinLaySensitive=(LinearLayout) findViewById(R.id.xLinLaySensitive);
		mLinLaySecSolution=(LinearLayout) findViewById(R.id.xLinLaySec);
		mLinLayDetails=(LinearLayout) findViewById(R.id.xLinLayDetails);


		//main question textviews.....

		mTvAcne=(TextView) findViewById(R.id.xTvAcne);
		mTvDry= (TextView) findViewById(R.id.xTvDry);
		mTvOily=(TextView) findViewById(R.id.xTvOily);
		mTvSensitive=(TextView) findViewById(R.id.xTvSensitive);
		// All clickable views in this method register the activity itself as the listener, so
		// onClick has to tell them apart by reference, not by id.
		mTvAcne.setOnClickListener(this);
		mTvDry.setOnClickListener(this);
		mTvOily.setOnClickListener(this);
		mTvSensitive.setOnClickListener(this);

		//acne solution textviews...

		mTvBlemishes=(TextView) findViewById(R.id.xTvBlemishes);
		mTvInflmmation=(TextView) findViewById(R.id.xTvInflammation);
		mTvScarring=(TextView) findViewById(R.id.xTvScarring);
		mTvBlemishes.setOnClickListener(this);
		mTvInflmmation.setOnClickListener(this);
		mTvScarring.setOnClickListener(this);

		//dry solution textviews.... 

		mTvEyeBags=(TextView) findViewById(R.id.xTvEyebagsEye);
		mTvPigmentation=(TextView) findViewById(R.id.xTvPigmentation);
		mTvSaggy=(TextView) findViewById(R.id.xTvSaggySkin);
		mTvWrinkless=(TextView) findViewById(R.id.xTvWrinklesFine);
		mTvEyeBags.setOnClickListener(this);
		mTvPigmentation.setOnClickListener(this);
		mTvSaggy.setOnClickListener(this);
		mTvWrinkless.setOnClickListener(this);

		//oily combination textviews....	

		mTvBlackhead=(TextView) findViewById(R.id.xTvBlackheadsWhitehead);
		mTvCloggedPores=(TextView) findViewById(R.id.xTvCloggedPores);
		mTvEnlargedPortes=(TextView) findViewById(R.id.xTvEnlargedPores);
		mTvBlackhead.setOnClickListener(this);
		mTvCloggedPores.setOnClickListener(this);
		mTvEnlargedPortes.setOnClickListener(this);

		//sensitive textviews..

		mTvBrokenCappilaries= (TextView) findViewById(R.id.xTvBrokenCappilaries);
		mTvDryItchy=(TextView) findViewById(R.id.xTvDryitchy);
		mTvRedness=(TextView) findViewById(R.id.xTvRedness);
		mTvBrokenCappilaries.setOnClickListener(this);
		mTvDryItchy.setOnClickListener(this);
		mTvRedness.setOnClickListener(this);



		mIvBanner=(ImageView)findViewById(R.id.xIvBanner);
		mIvBanner1=(ImageView)findViewById(R.id.xIvBanner1);
		mTvExplanation=(TextView) findViewById(R.id.xTvExplanation);
		mTvSecondExplanation=(TextView) findViewById(R.id.xTvSecondExplanation);
		mTvOr=(TextView) findViewById(R.id.xTvOr);
		mRellayBack=(RelativeLayout) findViewById(R.id.xIvBack);
		mRellayBack.setOnClickListener(this);

		mLinLayMainQue.setVisibility(View.VISIBLE);
	}//oncreate






	@Override
	public void onClick(View v) {
		// The four top-level branches follow one pattern. Each highlights the tapped option,
		// resets the other three to the normal background, shows its own sub-option panel, hides
		// the details area and the other panels, and clears the highlight on its own sub-options.
		// The mSelectedOption guard turns a second tap on the active option into a no-op, so open
		// details stay visible. For example, with mSelectedOption at 1, tapping mTvDry sets it to
		// 2, hides the acne panel and the details area, and shows the dry panel.
		if(v==mTvAcne) {
			if(mSelectedOption!=1) {
				mSelectedOption=1;
				mTvAcne.setBackgroundResource(R.drawable.selected);
				mTvDry.setBackgroundResource(R.drawable.normal);
				mTvOily.setBackgroundResource(R.drawable.normal);
				mTvSensitive.setBackgroundResource(R.drawable.normal);
				mLinLayAcne.setVisibility(View.VISIBLE);
				mLinLayDetails.setVisibility(View.GONE);
				mLinLayDry.setVisibility(View.GONE);
				mLinLayOilyComb.setVisibility(View.GONE);
				mLinLaySensitive.setVisibility(View.GONE);
				mTvBlemishes.setBackgroundResource(R.drawable.normal);
				mTvInflmmation.setBackgroundResource(R.drawable.normal);
				mTvScarring.setBackgroundResource(R.drawable.normal);
			}
		}
		else if (v==mTvDry) {
			if(mSelectedOption!=2) {
				mSelectedOption=2;
				mTvAcne.setBackgroundResource(R.drawable.normal);
				mTvDry.setBackgroundResource(R.drawable.selected);
				mTvOily.setBackgroundResource(R.drawable.normal);
				mTvSensitive.setBackgroundResource(R.drawable.normal);
				mLinLayAcne.setVisibility(View.GONE);
				mLinLayDetails.setVisibility(View.GONE);
				mLinLayDry.setVisibility(View.VISIBLE);
				mLinLayOilyComb.setVisibility(View.GONE);
				mLinLaySensitive.setVisibility(View.GONE);
				mTvEyeBags.setBackgroundResource(R.drawable.normal);
				mTvPigmentation.setBackgroundResource(R.drawable.normal);
				mTvSaggy.setBackgroundResource(R.drawable.normal);
				mTvWrinkless.setBackgroundResource(R.drawable.normal); 
			}
		}
		else if (v== mTvOily) {
			if(mSelectedOption!=3) {
				mSelectedOption=3;
				mTvAcne.setBackgroundResource(R.drawable.normal);
				mTvDry.setBackgroundResource(R.drawable.normal);
				mTvOily.setBackgroundResource(R.drawable.selected);
				mTvSensitive.setBackgroundResource(R.drawable.normal);
				mLinLayAcne.setVisibility(View.GONE);
				mLinLayDetails.setVisibility(View.GONE);
				mLinLayDry.setVisibility(View.GONE);
				mLinLayOilyComb.setVisibility(View.VISIBLE);
				mLinLaySensitive.setVisibility(View.GONE);
				mTvBlackhead.setBackgroundResource(R.drawable.normal);
				mTvCloggedPores.setBackgroundResource(R.drawable.normal);
				mTvEnlargedPortes.setBackgroundResource(R.drawable.normal);
			} 
		}
		else if (v==mTvSensitive) {
			if(mSelectedOption!=4) {
				mSelectedOption=4;
				mTvAcne.setBackgroundResource(R.drawable.normal);
				mTvDry.setBackgroundResource(R.drawable.normal);
				mTvOily.setBackgroundResource(R.drawable.normal);
				mTvSensitive.setBackgroundResource(R.drawable.selected);
				mLinLayAcne.setVisibility(View.GONE);
				mLinLayDetails.setVisibility(View.GONE);
				mLinLayDry.setVisibility(View.GONE);
				mLinLayOilyComb.setVisibility(View.GONE);
				mLinLaySensitive.setVisibility(View.VISIBLE);
				mTvBrokenCappilaries.setBackgroundResource(R.drawable.normal);
				mTvDryItchy.setBackgroundResource(R.drawable.normal);
				mTvRedness.setBackgroundResource(R.drawable.normal);

			}
		}
		else if (v==mRellayBack) {
			try{
				// The comparison ignores case, so "Interactive" also leads home. Any other value
				// goes to EnvironScreen. A null value makes equalsIgnoreCase throw a
				// NullPointerException, and the catch below then opens EnvironScreen as well.
				if(mBtnPrssedHome.equalsIgnoreCase("interactive")) {
					Intent i = new Intent(EnvironInteractiveScreen.this, HomeScreen.class);
					startActivity(i);
					// overridePendingTransition is called right after startActivity so the slide
					// animation applies to this transition.
					overridePendingTransition(R.drawable.slide_in_left, R.drawable.slide_out_right);
					finish();
				} else {
				Intent i = new Intent(EnvironInteractiveScreen.this, EnvironScreen.class);
				startActivity(i);
				overridePendingTransition(R.drawable.slide_in_left, R.drawable.slide_out_right);
				finish();
				}
		} catch (Exception e) {
			Intent i = new Intent(EnvironInteractiveScreen.this, EnvironScreen.class);
			startActivity(i);
			overridePendingTransition(R.drawable.slide_in_left, R.drawable.slide_out_right);
			finish();
		}
		} else if(v==mTvBlemishes) {
			getDetails(R.drawable.banner_acne_blemishes,"B-Active Sebuspot",R.string.blemishes_solution);
			mLinLayAcne.setVisibility(View.VISIBLE);
			mLinLayDry.setVisibility(View.GONE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvBlemishes.setBackgroundResource(R.drawable.selected);
			mTvInflmmation.setBackgroundResource(R.drawable.normal);
			mTvScarring.setBackgroundResource(R.drawable.normal);

		} else if (v==mTvInflmmation) {
			getDetails(R.drawable.banner_acne_inflammation,"Cool Home Peel Kit",R.string.inflammation_solution);
			mLinLayAcne.setVisibility(View.VISIBLE);
			mLinLayDry.setVisibility(View.GONE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvBlemishes.setBackgroundResource(R.drawable.normal);
			mTvInflmmation.setBackgroundResource(R.drawable.selected);
			mTvScarring.setBackgroundResource(R.drawable.normal);

		} else if (v==mTvScarring) {
			getDetails(R.drawable.banner_acne_scarring,"Evenescence C-Boost ",R.string.scarring_solution);
			mLinLayAcne.setVisibility(View.VISIBLE);
			mLinLayDry.setVisibility(View.GONE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvBlemishes.setBackgroundResource(R.drawable.normal);
			mTvInflmmation.setBackgroundResource(R.drawable.normal);
			mTvScarring.setBackgroundResource(R.drawable.selected);

		} else if (v==mTvEyeBags) {
			// This is the only branch with two alternatives. getDetails hides the second banner,
			// the "or" label and the second explanation, and the lines after it switch them back
			// on with the second image and text. That order is required, because calling
			// getDetails last would hide them again.
			getDetails(R.drawable.banner_dry_avast_eye_gel,"1.AVST Eye Gel",R.string.first_eyeBage_solution);
			mTvSecondExplanation.setVisibility(View.VISIBLE);
			mIvBanner1.setVisibility(View.VISIBLE);
			mIvBanner1.setBackgroundResource(R.drawable.banner_dry_cquence_eye_gel);
			mTvOr.setVisibility(View.VISIBLE);
			mTvSecondExplanation.setText(R.string.second_eyeBage_solution);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.VISIBLE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvEyeBags.setBackgroundResource(R.drawable.selected);
			mTvPigmentation.setBackgroundResource(R.drawable.normal);
			mTvSaggy.setBackgroundResource(R.drawable.normal);
			mTvWrinkless.setBackgroundResource(R.drawable.normal);                           

		} else if (v==mTvPigmentation) {
			getDetails(R.drawable.banner_dry_pigmentation,"Evenescence",R.string.pigmentation);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.VISIBLE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvEyeBags.setBackgroundResource(R.drawable.normal);
			mTvPigmentation.setBackgroundResource(R.drawable.selected);
			mTvSaggy.setBackgroundResource(R.drawable.normal);
			mTvWrinkless.setBackgroundResource(R.drawable.normal);

		} else if (v==mTvSaggy) {
			getDetails(R.drawable.banner_dry_saggy_skin,"Cquence Range",R.string.saggy_skin);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.VISIBLE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvEyeBags.setBackgroundResource(R.drawable.normal);
			mTvPigmentation.setBackgroundResource(R.drawable.normal);
			mTvSaggy.setBackgroundResource(R.drawable.selected);
			mTvWrinkless.setBackgroundResource(R.drawable.normal);

		} else if (v==mTvWrinkless) {
			// Uses the same banner drawable and label as the saggy-skin branch above; only the
			// explanation string resource differs.
			getDetails(R.drawable.banner_dry_saggy_skin,"Cquence Range",R.string.wrinkles);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.VISIBLE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvEyeBags.setBackgroundResource(R.drawable.normal);
			mTvPigmentation.setBackgroundResource(R.drawable.normal);
			mTvSaggy.setBackgroundResource(R.drawable.normal);
			mTvWrinkless.setBackgroundResource(R.drawable.selected);

		} else if (v==mTvBlackhead) {
			// The three branches for the oily-combination panel each keep that panel visible and
			// move the highlight among its three sub-options.
			getDetails(R.drawable.oilycombination_blackheadswhiteheads,"B-Active Sebuprep ",R.string.black_head);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.GONE);
			mLinLayOilyComb.setVisibility(View.VISIBLE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvBlackhead.setBackgroundResource(R.drawable.selected);
			mTvCloggedPores.setBackgroundResource(R.drawable.normal);
			mTvEnlargedPortes.setBackgroundResource(R.drawable.normal);

		} else if (v==mTvCloggedPores) {
			getDetails(R.drawable.oilycombination_clogged_pores,"Cool Peel lacm1",R.string.clogged_pores);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.GONE);
			mLinLayOilyComb.setVisibility(View.VISIBLE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvBlackhead.setBackgroundResource(R.drawable.normal);
			mTvCloggedPores.setBackgroundResource(R.drawable.selected);
			mTvEnlargedPortes.setBackgroundResource(R.drawable.normal);

		} else if (v==mTvEnlargedPortes) {
			getDetails(R.drawable.oilycombination_enlarged_pores,"B-Active Range",R.string.enlarged_pores);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.GONE);
			mLinLayOilyComb.setVisibility(View.VISIBLE);
			mLinLaySensitive.setVisibility(View.GONE);
			mTvBlackhead.setBackgroundResource(R.drawable.normal);
			mTvCloggedPores.setBackgroundResource(R.drawable.normal);
			mTvEnlargedPortes.setBackgroundResource(R.drawable.selected);

		} else if (v==mTvBrokenCappilaries) {
			// The three branches for the sensitive panel work the same way with their own
			// sub-options. Selecting one here does not change which top-level option is
			// highlighted.
			getDetails(R.drawable.sensitive_broken_capillaries,"Evenescence C-Boost",R.string.broken_capillaries);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.GONE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.VISIBLE);
			mTvBrokenCappilaries.setBackgroundResource(R.drawable.selected);
			mTvDryItchy.setBackgroundResource(R.drawable.normal);
			mTvRedness.setBackgroundResource(R.drawable.normal);

		} else if (v==mTvDryItchy) {
			getDetails(R.drawable.sensitive_dry_itchy,"Intensive Super Moisturiser",R.string.dry_itchy);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.GONE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.VISIBLE);
			mTvBrokenCappilaries.setBackgroundResource(R.drawable.normal);
			mTvDryItchy.setBackgroundResource(R.drawable.selected);
			mTvRedness.setBackgroundResource(R.drawable.normal);

		} else if (v==mTvRedness) {
			getDetails(R.drawable.sensitive_redness,"AVST Gel",R.string.redness);
			mLinLayAcne.setVisibility(View.GONE);
			mLinLayDry.setVisibility(View.GONE);
			mLinLayOilyComb.setVisibility(View.GONE);
			mLinLaySensitive.setVisibility(View.VISIBLE);
			mTvBrokenCappilaries.setBackgroundResource(R.drawable.normal);
			mTvDryItchy.setBackgroundResource(R.drawable.normal);
			mTvRedness.setBackgroundResource(R.drawable.selected);
		}
	}//onClick.

	/**
	 * Shows the shared details block and sets its banner background and explanation text, taking
	 * the explanation as a string resource id. It first hides the second banner, the "or" label
	 * and the second explanation, so they do not linger from an earlier eye-bag selection. The
	 * caller re-shows them after this call when they are needed.
	 */
	public void getDetails(int image,String solution,int explanation) {

		mLinLayDetails.setVisibility(View.VISIBLE);
		mIvBanner1.setVisibility(View.GONE);
		mTvOr.setVisibility(View.GONE);
		mTvSecondExplanation.setVisibility(View.GONE);

		mIvBanner.setBackgroundResource(image);
		mTvExplanation.setText(explanation);

	}
	
	/**
	 * Returning true for the back key consumes it, so the default back behaviour does not finish
	 * the activity. The user must confirm in the dialog instead. All other keys go to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	         showExitDialog("Are you sure want to exit the app ?");
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds an untitled dialog with a transparent window background, shows it, then wires its
	 * buttons and message by looking them up in the dialog's window. The final local variable
	 * mDialog can be used inside the anonymous listeners. Yes dismisses the dialog and finishes
	 * this activity; Cancel only dismisses it. Each call creates a new dialog, so repeated back
	 * presses can stack several dialogs.
	 */
	public void showExitDialog(String text) {
		final Dialog mDialog = new Dialog(EnvironInteractiveScreen.this);
		// Android requires window features to be requested before the content view is set, so this
		// call has to stay ahead of setContentView.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		mDialog.setContentView(R.layout.exit_dialog);
		mDialog.show();
		Window window = mDialog.getWindow();
		TextView mBtnYes = (TextView) window.findViewById(R.id.xBtnYesAlertDialog);
		mBtnYes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The dialog is dismissed before finish so its window is not still attached when
				// the activity goes away.
				mDialog.dismiss();
				finish();
			}
		});
		TextView mBtnNo = (TextView) window.findViewById(R.id.xBtnCancelAlertDialog);
		mBtnNo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		TextView tv = (TextView) window.findViewById(R.id.xTvAlertMessage);
		// The message text comes from the caller, so the same layout can show other prompts.
		tv.setText(text);
	}
}
