/*
 * Shows a bottom sheet offering camera, gallery or cancel. The constructor inflates
 * view_select_photo_popview through BasePopWindow, and the createPopWindow hook binds the three
 * options to this class's onClick. Each option calls the matching OnItemClickListener method and
 * then dismisses. show anchors the window to the activity's decor view at the bottom and dims the
 * background.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;

import www.com.library.dialog.BasePopWindow;

public class SelectPhotoPopWindow extends BasePopWindow implements View.OnClickListener {
     private TextView mTvCancel;
     private TextView mTvSelectImg;
     private TextView mTvTakePhoto;

     private OnItemClickListener listener;

    public SelectPhotoPopWindow(Activity contextActivity, View view) {
        initPopWindow(contextActivity, view, R.layout.view_select_photo_popview, null);
        popWindow.setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        // onClick calls listener without a null check, so setOnItemClickListener must run before
        // any option is tapped.
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            listener.onCancel();
            popWindow.dismiss();
        } else if (id == R.id.tv_take_photo) {
            listener.onCamera();
            popWindow.dismiss();
        } else if (id == R.id.tv_select_img) {
            listener.onPick();
            popWindow.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onCamera();

        void onPick();

        void onCancel();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Prevents a second showAtLocation while the sheet is already visible.
        if (hasShowing()) {
            return;
        }
        if (!activity.isFinishing()){
            // The view field is replaced by the decor view, so the view passed to the constructor
            // does not position the sheet here.
            view = activity.getWindow().getDecorView();
            popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(activity, 0.7f);// 设置背景半透明
        }

    }

    @Override
    public void createPopWindow(View contentView) {
        mTvCancel = contentView.findViewById(R.id.tv_cancel);
        mTvSelectImg = contentView.findViewById(R.id.tv_select_img);
        mTvTakePhoto=contentView.findViewById(R.id.tv_take_photo);
        mTvTakePhoto.setOnClickListener(this);
        mTvSelectImg.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

    }

}
