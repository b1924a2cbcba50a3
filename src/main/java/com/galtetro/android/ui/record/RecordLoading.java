/*
 * Shows a full-screen, dimmed loading dialog while an upload runs. The constructor inflates a
 * layout with an image, a progress text and a cancel button, and adds it as the dialog's content.
 * Callers then push progress through setTextView, or call failView to hide the image and the text
 * so that only the cancel button stays. The owner must be a FragmentActivity, because the
 * constructor casts it and Glide is bound to it.
 */
package com.galtetro.android.ui.record;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

public class RecordLoading extends Dialog {

    protected FragmentActivity mOwnerAct;
    private ImageView mImageView;
    private TextView mTextView;

    public RecordLoading(Activity activity) {
        super(activity, R.style.dialog_loading_bar_no_frame);
        mOwnerAct = (FragmentActivity) activity;
        initParam();
    }

    @Override
    protected void onStart() {
        // Runs on every show: ARGB 0x33000000 is black at alpha 0x33 out of 0xFF, so the screen
        // behind stays visible through a light dimming.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x33000000));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void initParam() {
        LayoutInflater inflater = getLayoutInflater();
        // The layout is only added when an inflater is available; without it the view fields stay
        // null and the other methods would fail.
        if (inflater != null) {
            View dialogLayout = inflater.inflate(R.layout.dialog_record_loading, null, false);
            inflaterCustomView(dialogLayout);
            this.addContentView(dialogLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void inflaterCustomView(View view) {
        // The cancel button only dismisses the dialog; it does not stop whatever upload is
        // running.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        mImageView = (ImageView) view.findViewById(R.id.loading_imageview);
        mTextView = (TextView) view.findViewById(R.id.text_view);
        // Glide ties this load to mOwnerAct's lifecycle, so the request stops when that activity
        // stops.
        Glide.with(mOwnerAct).load(R.mipmap.loading).into(mImageView);

    }

    public void setTextView(String progress) {
        // The progress text and a literal "%" are passed as the string resource's two format
        // arguments.
        mTextView.setText(AppMain.getAppString(R.string.record_uploading_title,progress,"%"));
    }
    public void failView(){
        mImageView.setVisibility(View.GONE);
        mTextView.setVisibility(View.GONE);
    }
}
