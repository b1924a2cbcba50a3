/*
 * Collects a front and a back image and uploads them together. Tapping either image view opens an
 * EasyPhotos album with its own request code. onActivityResult compresses the first chosen photo
 * with Luban, stores the result in fileFront or fileBack according to the request code, and shows
 * it through Glide. onCommit refuses to send until both files exist, then hands them to
 * HttpService.uploadFiles and shows a toast when the response code is "0000".
 */
package com.galtetro.android.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.GlideEngine;
import com.galtetro.android.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import www.com.library.app.Logger;

public class UploadFileActivity extends BaseActivity {


    @Override
    protected int getLayoutView() {
        return R.layout.activity_upload_files;
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {

    }

    @BindView(R.id.iv_file_front)
    ImageView ivFileFront;
    @BindView(R.id.iv_file_back)
    ImageView ivFileBack;


    @OnClick(R.id.iv_file_front)
    void onFrontClick(View view) {

        // The request code passed to start() comes back in onActivityResult and decides which slot
        // the picked image fills.
        EasyPhotos.createAlbum(UploadFileActivity.this, true, false, GlideEngine.getInstance()).setPuzzleMenu(false).setCleanMenu(false).setFileProviderAuthority("com.mcjy.majia.provider").start(REQUST_FRONT);
    }

    @OnClick(R.id.iv_file_back)
    void onBackClick(View view) {

        EasyPhotos.createAlbum(UploadFileActivity.this, true, false, GlideEngine.getInstance()).setPuzzleMenu(false).setCleanMenu(false).setFileProviderAuthority("com.mcjy.majia.provider").start(REQUST_BACK);
    }

    /**
     * Instance constants: 1001 marks the front picker and 1002 the back picker in
     * onActivityResult.
     */
    public final int REQUST_FRONT = 1001;
    public final int REQUST_BACK = 1002;

    /**
     * Null until a compressed image arrives for that side; onCommit checks both before uploading.
     */
    private File fileFront;
    private File fileBack;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes or a non-OK result code are not handled here and only
        // reach super.onActivityResult.
        if (resultCode == RESULT_OK && (requestCode == REQUST_FRONT || requestCode == REQUST_BACK)) {
            // Only the first photo of the returned list is used.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // compress the picked image into the cache dir before showing it
            Luban.with(UploadFileActivity.this).load(resultPhotos.get(0).path).setTargetDir(AppMain.getApp().getCacheDir().getAbsolutePath()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    Logger.d("file path " + file.getAbsolutePath());
                    // requestCode is the enclosing method's parameter, captured by this callback;
                    // picking again for the same side replaces the earlier file and image.
                    if (requestCode == REQUST_FRONT) {
                        fileFront = file;
                        Glide.with(UploadFileActivity.this).load(file).into(ivFileFront);
                    } else {
                        fileBack = file;
                        Glide.with(UploadFileActivity.this).load(file).into(ivFileBack);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A compression failure leaves the slot unchanged, so any earlier image for
                    // that side is kept.
                    ToastUtils.showShort("获取文件失败！");
                }
            }).launch();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.commit)
    void onCommit(View view) {

        // Front is checked first, so with neither image only the front toast appears.
        if (fileFront == null) {
            ToastUtils.showShort("请上传身份证正面");
            return;
        }

        if (fileBack == null) {
            ToastUtils.showShort("请上传身份证反面");
            return;
        }

        HttpService.uploadFiles(fileFront, fileBack, new HttpCallBack<String>() {
            @Override
            public void onFailure(String url, String error) {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any code other than "0000" gets no feedback; a response that is not JSON or
                    // has no code is caught and only printed.
                    if (jsonObject.getString("code").equals("0000")) {
                        ToastUtils.showShort("已经成功提交审核");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
