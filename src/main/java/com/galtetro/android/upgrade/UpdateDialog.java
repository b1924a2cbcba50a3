package com.galtetro.android.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.utils.OtherUtils;
import com.galtetro.android.utils.ToastUtils;

import java.io.File;

import www.com.library.app.ObjectSessionStore;

/**
 * Upgrade dialog of UpgradeTool (the dialog_update layout): the description and an upgrade
 * button, then the progress that AppUpgradeService reports through a Handler, then installing
 * the downloaded APK. instance() is the dialog on screen, or null.
 */
public class UpdateDialog extends Dialog {
    private static UpdateDialog mInstance;

    private final Activity mActivity;
    private final String mUrl;
    private final boolean mForce;
    private final TextView mTitleView, mContentView, mMengView, mAlreadySizeView, mTotalSizeView, mInstallView;
    private final View mCloseView, mButtonLayout, mDownloadLayout;
    private final ProgressBar mProgressBar;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AppUpgradeService.DOWNLOAD_BEGIN:
                    mProgressBar.setProgress(0);
                    break;
                case AppUpgradeService.DOWNLOAD_ING:
                    Bundle data = msg.getData();
                    mProgressBar.setProgress(msg.arg1);
                    mTitleView.setText(AppMain.getAppString(R.string.new_version_downloading2).replace("sss", String.valueOf(msg.arg1)));
                    mMengView.setText(msg.arg1 + "%");
                    mAlreadySizeView.setText(OtherUtils.formatFileSize(data.getLong("downloadedSize")));
                    mTotalSizeView.setText(" / " + OtherUtils.formatFileSize(data.getLong("totalSize")));
                    break;
                case AppUpgradeService.DOWNLOAD_FAIL:
                    stopService();
                    ToastUtils.showShort(AppMain.getAppString(R.string.download_fail));
                    if (mForce) {
                        // A forced upgrade stays on screen so the user can try again.
                        mDownloadLayout.setVisibility(View.GONE);
                        mButtonLayout.setVisibility(View.VISIBLE);
                    } else {
                        dismiss();
                    }
                    break;
                case AppUpgradeService.DOWNLOAD_INSTALLED:
                    stopService();
                    mDownloadLayout.setVisibility(View.GONE);
                    mInstallView.setVisibility(View.VISIBLE);
                    mTitleView.setText(R.string.download_ok);
                    installApk();
                    break;
            }
        }
    };

    public UpdateDialog(Activity activity, String url, String description, boolean force) {
        super(activity, R.style.NoTitleDialog);
        mActivity = activity;
        mUrl = url;
        mForce = force;
        Window window = getWindow();
        setContentView(R.layout.dialog_update);
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.94);
            window.setAttributes(lp);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        mTitleView = findViewById(R.id.tv_title);
        mContentView = findViewById(R.id.tv_content);
        mCloseView = findViewById(R.id.iv_close);
        mButtonLayout = findViewById(R.id.ll_button);
        mDownloadLayout = findViewById(R.id.ll_download);
        mProgressBar = findViewById(R.id.pb_update);
        mMengView = findViewById(R.id.tv_meng);
        mInstallView = findViewById(R.id.tv_install);
        mAlreadySizeView = findViewById(R.id.tv_already_size);
        mTotalSizeView = findViewById(R.id.tv_total_size);

        mTitleView.setText(R.string.app_upgrade_find);
        mContentView.setText(Html.fromHtml(description == null ? "" : description));
        mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        mInstallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk();
            }
        });
        setCancelable(!force);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mInstance == UpdateDialog.this) {
                    mInstance = null;
                }
            }
        });
    }

    public static UpdateDialog instance() {
        return mInstance;
    }

    @Override
    public void show() {
        mInstance = this;
        super.show();
    }

    private void startDownload() {
        mButtonLayout.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
        mCloseView.setVisibility(View.GONE);
        mDownloadLayout.setVisibility(View.VISIBLE);
        mTitleView.setText(R.string.new_version_downloading);
        String key = "upgradeHandler" + hashCode();
        ObjectSessionStore.setObject(key, mHandler);
        Intent intent = new Intent(mActivity, AppUpgradeService.class);
        intent.putExtra("url", mUrl);
        intent.putExtra("upgradeHandler", key);
        mActivity.startService(intent);
    }

    private void stopService() {
        AppMain.getApp().stopService(new Intent(AppMain.getApp(), AppUpgradeService.class));
    }

    /** Opens the system installer on the APK that AppUpgradeService saved. */
    private void installApk() {
        File apk = new File(GTConfig.instance().getRootDirectory(), AppMain.getAppString(R.string.apk_name));
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(AppMain.getApp(), "com.mcjy.majia.provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        AppMain.getApp().startActivity(intent);
    }
}
