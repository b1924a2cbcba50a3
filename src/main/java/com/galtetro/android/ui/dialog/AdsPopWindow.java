/*
 * Shows a full-screen advertising popup: a translucent overlay holding one image and a cancel
 * button. The constructor inflates the layout and keeps a reference to the image view.
 * setImageView then binds one ad record: the record's "url" image is loaded with Glide each time
 * the dialog is shown, and a tap on the image opens the record's "link" in a web page.
 * setImageView must be called before show() so the show listener is in place for that showing.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.account.LoginActivity;

import www.com.library.model.DataItemDetail;

public class AdsPopWindow extends Dialog {
	private ImageView mImageView;
	protected FragmentActivity mOwnerAct;

	public AdsPopWindow(Activity owneract) {
		super(owneract, R.style.dialog_loading_bar_no_frame);
		// The owner must be a FragmentActivity, or this cast throws. The owner is kept for Glide
		// and for launching the web page.
		mOwnerAct = (FragmentActivity) owneract;
		initParam();
	}

	@Override
	protected void onStart() {
		// A translucent black scrim (alpha 0x4D) that the next line stretches over the whole
		// screen.
		getWindow().setBackgroundDrawable(new ColorDrawable(0x4D000000));
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void setImageView(final DataItemDetail itemDetail) {
		// On the login screen nothing is bound, so the image has no tap action and no ad image is
		// loaded.
		if (mOwnerAct instanceof LoginActivity) {
			return;
		}
		mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				ConfigSettingDeal configSettingDeal = new ConfigSettingDeal();
				String linkUri = itemDetail.getString("link");
				// A null or empty link only closes the popup. Otherwise the web page opens with a
				// back button before the popup closes.
				if (linkUri != null && !"".equals(linkUri)) {
					DataItemDetail urlData = configSettingDeal.getItemValue(ConfigType.ADS_DETAIL_TAG, itemDetail.getString("title"), linkUri);
					urlData.setBooleanValue(ConfigType.CONFIG_TYPE_TYPE_HASBACK_TAG, true);
					ActivityManager.showWebPageActivity(mOwnerAct, urlData, AppMain.getAppString(R.string.btn_back));
				}
				AdsPopWindow.this.dismiss();
			}
		});
		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				String url = itemDetail.getString("url");
				Glide.with(mOwnerAct).load(url)
						.placeholder(R.mipmap.a_default_adpopup)
						.error(R.mipmap.a_default_adpopup)
						.into(mImageView);
			}
		});
	}

	public void initParam() {
		LayoutInflater inflater = getLayoutInflater();
		if (inflater != null) {
			View mCustomView = inflater.inflate(R.layout.dialog_ads_image, null, false);
			inflaterCustomView(mCustomView);
			ViewGroup.LayoutParams mWindowLayoutPrams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			addContentView(mCustomView, mWindowLayoutPrams);
		}
	}

	public void inflaterCustomView(View view) {
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdsPopWindow.this.dismiss();
			}
		});
		mImageView = view.findViewById(R.id.ads_imageview);
	}
}
