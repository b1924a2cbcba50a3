/*
 * Shows an app-update prompt that can download a new APK and launch the system installer. A nested
 * Builder writes the title, HTML content, button text, download URL, force flag and listeners
 * straight into the dialog's fields, and show() reads them to set up the views, so every setter
 * must run before show(). Nothing in the class itself calls download(); the caller starts it, for
 * example from the positive listener. download() streams the file with progress updates and on
 * success calls installApk(). show() and installApk() both look for the package under
 * okHttp_download on external storage, named after the last URL segment, so a download finished
 * earlier skips straight to the install button.
 */
package com.galtetro.android.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.ProgressCallback;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.utils.OtherUtils;
import com.galtetro.android.utils.ToastUtils;

import java.io.File;

public class UpdateDialog extends Dialog {



    /**
     * 解决版本更新无法安装、更新问题
     */
    public static final int INSTALL_PACKAGES_REQUESTCODE = 500;// 8.0安装权限
    /**
     * When true, back cannot cancel the dialog and the close icon is hidden; show() applies this,
     * so it must be set before showing.
     */
    private boolean isForce=false; //是否强制更新
    /**
     * The text after the last slash becomes apkName, e.g. a/b/app.apk gives app.apk.
     */
    String downloadUrl="";
    private String mTitles;
    private String mContent;
    private String mPositiveText;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    TextView mTvTitleTv;
    TextView mTvContentTv;
    TextView mTvPositiveTv;
    ImageView mTvNegativeTv;
    LinearLayout llDownload;
    ProgressBar pbUpdate;
    TextView tvMeng;
    LinearLayout llButton;
    TextView tvInstall;
    TextView tvAlreadySize,tvTotalSize;
    private Activity mActivity;
    private DownloadFileInfo fileInfo;
    /**
     * Overwritten by show() and download() from downloadUrl; installApk() uses it to find the
     * file, so this initial value only matters if installApk() runs before either of them.
     */
    private String apkName="SeAndroid.apk";

    /**
     * Casts the context to Activity, so the dialog must be built from an Activity; the layout is
     * set on the window first so that the findViewById calls below can find the views.
     */
    public UpdateDialog(Context context) {
        super(context, R.style.NoTitleDialog);
        mActivity = (Activity) context;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setContentView(R.layout.dialog_update);
            window.setGravity(Gravity.CENTER);
            DisplayMetrics dm = new DisplayMetrics();
            //根据句柄，来获取WindowManager
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // If the window service is missing, the width keeps the layout's value; otherwise it
            // becomes 94% of the screen, e.g. 1080 px gives 1015 px once the int cast drops the
            // .2.
            if (wm != null) {
                //获取默认显示器的屏幕尺寸
                wm.getDefaultDisplay().getMetrics(dm);
                //宽度设为屏幕宽度的94%
                wl.width = (int) (dm.widthPixels * 0.94);
            }
            window.setAttributes(wl);
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(R.color.transparent);

        }
        // Each id must exist in dialog_update; show() and download() use these views without null
        // checks.
        mTvTitleTv = findViewById(R.id.tv_title);
        mTvContentTv = findViewById(R.id.tv_content);
        mTvPositiveTv = findViewById(R.id.tv_positive);
        mTvNegativeTv = findViewById(R.id.iv_close);
        llDownload = findViewById(R.id.ll_download);
        pbUpdate = findViewById(R.id.pb_update);
        tvMeng = findViewById(R.id.tv_meng);
        llButton = findViewById(R.id.ll_button);
        tvInstall = findViewById(R.id.tv_install);
        tvAlreadySize = findViewById(R.id.tv_already_size);
        tvTotalSize = findViewById(R.id.tv_total_size);


    }



    @Override
    public void show() {
        // Returns without showing when no Activity was captured.
        if (mActivity == null) {
            return;
        }

        // Title and content are applied only when non-empty; otherwise those views keep whatever
        // the layout defines.
        if (!TextUtils.isEmpty(mTitles)) {
            mTvTitleTv.setVisibility(View.VISIBLE);
            mTvTitleTv.setText(mTitles);
        }

        if (!TextUtils.isEmpty(mContent)) {
            mTvContentTv.setVisibility(View.VISIBLE);
            // Content is parsed as HTML; the overload taking a mode flag exists from API 24, so
            // older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mTvContentTv.setText(Html.fromHtml(mContent, Html.FROM_HTML_MODE_COMPACT));
            } else {
                mTvContentTv.setText(Html.fromHtml(mContent));
            }
        }

        if (!TextUtils.isEmpty(mPositiveText)) {
            mTvPositiveTv.setText(mPositiveText);
        }

        // Listeners are re-attached on every show(), replacing earlier ones, so the latest Builder
        // values apply.
        mTvPositiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onPositve();
                }
            }
        });

        mTvNegativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk();
            }
        });

        // Every dismissal reports onNegative, including the close icon, a failed download and
        // Builder.dimiss(), not only a user refusal.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onNegative();
                }
            }
        });
        // A forced update cannot be cancelled with back and hides the close icon; outside touches
        // never close the dialog in either mode.
        this.setCancelable(!isForce);
        this.setCanceledOnTouchOutside(false);
        mTvNegativeTv.setVisibility(isForce?View.GONE:View.VISIBLE);

        // Derives the file name the same way download() does; if there is no slash, lastIndexOf
        // returns -1 and the whole URL is used as the name.
        int lastStart = downloadUrl.lastIndexOf("/");
        apkName=downloadUrl.substring(lastStart+1);
        File apkFile=new File(Environment.getExternalStorageDirectory(), "okHttp_download/"+apkName);
        //安装包已存在时，直接显示安装按钮
        if(apkFile.exists()){
            // An already saved file replaces the download area and the positive button with the
            // install button and the finished title.
            llDownload.setVisibility(View.GONE);
            mTvContentTv.setVisibility(View.GONE);
            tvInstall.setVisibility(View.VISIBLE);
            mTvTitleTv.setText(R.string.download_ok);
            mTvPositiveTv.setVisibility(View.GONE);
        }
        super.show();


    }


    /**
     * Switches the dialog to its progress view and starts an asynchronous download; the close icon
     * is hidden, so the user cannot close the dialog from the icon while the download runs.
     */
    public void download(){
        llButton.setVisibility(View.GONE);
        llDownload.setVisibility(View.VISIBLE);
        mTvContentTv.setVisibility(View.GONE);
        mTvNegativeTv.setVisibility(View.GONE);
        mTvTitleTv.setText(R.string.new_version_downloading);

        // Recomputed here so that installApk() looks for the same name that the downloader is
        // given.
        int lastStart = downloadUrl.lastIndexOf("/");
        apkName=downloadUrl.substring(lastStart+1);


        /**
         * 文件下载--Get
         *  在原有的基础上，增加所要下载的文件信息（下载地址、保存的文件名）
         */
        fileInfo = new DownloadFileInfo(downloadUrl, apkName, new ProgressCallback() {

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                // On success the installer is launched at once and the install button stays
                // visible for a retry; on failure a toast is shown and the dialog is dismissed,
                // which also fires onNegative.
                if (info.isSuccessful()) {//下载成功
                    installApk();
                    llDownload.setVisibility(View.GONE);
                    tvInstall.setVisibility(View.VISIBLE);
                    mTvTitleTv.setText(R.string.download_ok);

                } else {//下载失败
                    ToastUtils.showShort(mActivity.getString(R.string.download_fail));
                    dismiss();
                }
            }

            @Override
            public void onProgressMain(int percent, long bytesWritten, long totalSize, boolean done) {
                // The animated setProgress overload needs API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    pbUpdate.setProgress(percent,true);
                }else{
                    pbUpdate.setProgress(percent);
                }
                // The sss placeholder in the string resource is replaced by the percent, e.g. 42.
                mTvTitleTv.setText(mActivity.getString(R.string.new_version_downloading2).replace("sss",String.valueOf(percent)));
                tvAlreadySize.setText(OtherUtils.formatFileSize(bytesWritten));
                tvTotalSize.setText(" / "+OtherUtils.formatFileSize(totalSize));
                tvMeng.setText(percent+"%");

            }
        });
        // The read timeout is set to 120 in the library's unit, and build(this) hands the dialog
        // to the library along with the download request.
        HttpInfo info = HttpInfo.Builder().addDownloadFile(fileInfo).build();
        OkHttpUtil.init(AppMain.getApp())
                .setReadTimeout(120)
                .build(this)
                .doDownloadFileAsync(info);
    }


    /**
     *  安装apk
     */
    public void installApk(){
        // Does nothing if the file is absent, so a call made before the download finishes has no
        // effect.
        File apkfile=new File(Environment.getExternalStorageDirectory(), "okHttp_download/"+apkName);
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file URI cannot be shared with another app, so a FileProvider content URI
        // with a read grant is used; the authority must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mActivity, "com.mcjy.majia.provider", apkfile);
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(contentUri,
                    "application/vnd.android.package-archive");
            // Only on API 26 exactly: if installs from unknown sources are not allowed, the user
            // is sent to settings and the method returns, so install must be tapped again
            // afterwards.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                boolean installAllowed = mActivity.getPackageManager().canRequestPackageInstalls();
                if (!installAllowed) {
                    //没有安装权限，打开未知应用管理页面让用户开启
                    startInstallPermissionSettingActivity();
                    return;
                }

            }
        } else {
            // Before API 24 a plain file URI is passed to the installer.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(apkfile),
                    "application/vnd.android.package-archive");
        }
        mActivity.startActivity(installIntent);
    }

    /**
     * Opens this app's unknown-sources settings page; the result goes to the Activity's
     * onActivityResult under INSTALL_PACKAGES_REQUESTCODE, not to this dialog.
     */
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }



    /**
     * Every setter writes straight into the one dialog made in the constructor, so build(),
     * create() and show() all act on that same instance.
     */
    public static class Builder {
        private UpdateDialog mDialog;

        /**
         * Goes through the dialog's dismiss listener, so onNegative fires here too.
         */
        public void dimiss(){
            mDialog.dismiss();
        }

        public Builder(Context context) {
            mDialog = new UpdateDialog(context);
        }

        public Builder setTitles(String titles) {
            mDialog.mTitles = titles;
            return this;
        }

        public Builder setContent(String content) {
            mDialog.mContent = content;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            mDialog.downloadUrl = downloadUrl;
            return this;
        }

        /**
         * This overload sets the button label, while the listener overload below sets the click
         * action.
         */
        public Builder setPositiveButton(String positiveText) {
            mDialog.mPositiveText = positiveText;
            return this;
        }

        public Builder setPositiveButton(OnPositiveListener positiveListener) {
            mDialog.mOnPositiveListener = positiveListener;
            return this;
        }

        public Builder setOnNegativeButton(OnNegativeListener onNegativeListener) {
            mDialog.mOnNegativeListener = onNegativeListener;
            return this;
        }

        public Builder setIsForce(boolean isForce) {
            mDialog.isForce = isForce;
            return this;
        }



        public UpdateDialog build() {
            return mDialog;
        }

        public void show() {
            mDialog.show();
        }

        public UpdateDialog create() {
            return mDialog;
        }
    }


    /**
     * Called when the positive button is tapped; the dialog does nothing else on that tap.
     */
    public interface OnPositiveListener {
        void onPositve();
    }



    /**
     * Called on every dismissal, not only when the close icon is tapped.
     */
    public interface OnNegativeListener {
        void onNegative();
    }
}
