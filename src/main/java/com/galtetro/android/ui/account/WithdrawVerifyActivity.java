/*
 * Collects a name, an ID number and photos of both sides of an ID before a withdrawal.
 * initViewData uses the cached account info to decide which text fields the user must type, and
 * sets isNeedFillInfo accordingly. The photo handlers open an album picker. onActivityResult then
 * compresses the chosen image and stores it as fileFront or fileBack with a preview. onClickSubmit
 * checks the text fields and, when flagged, sends fillInfo. It then requires both photos and
 * uploads them. The returned locations and the local file names go into a real-name request, and
 * an accepted code leads to the withdraw check screen.
 */
package com.galtetro.android.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.FillInfoReq;
import com.galtetro.android.http.bean.IdFileResp;
import com.galtetro.android.http.bean.RealNameAuthReq;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.utils.GlideEngine;
import com.galtetro.android.utils.SoftKeyboardUtils;
import com.galtetro.android.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import www.com.library.app.Logger;

//提现认证

public class WithdrawVerifyActivity extends BaseActivity {


    TextView tv_name;
    TextView tv_id;

    EditText et_name;
    EditText et_id;

    ImageView iv_photo_front;

    ImageView iv_photo_back;
    LinearLayout ll_photo_front;

    LinearLayout ll_photo_back ;
    /**
     * Stays null until a compression for that side succeeds, and onClickSubmit refuses to upload
     * while either file is null.
     */
    private File fileFront;
    private File fileBack;
    /**
     * Request codes handed to the album picker. onActivityResult matches them to tell which side
     * of the ID a picked photo belongs to.
     */
    public final int REQUST_FRONT = 1001;
    public final int REQUST_BACK = 1002;
    /**
     * Names of the compressed files, sent as the card names next to the server URLs and paths in
     * the real-name request.
     */
    private String front_file_name;
    private String back_file_name;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_withdraw_verify;
    }


    @Override
    protected void initLayoutView() {

        // Strips typed or pasted line breaks and hides the keyboard, keeping the name on one line;
        // "Li\nMing" becomes "LiMing". setText fires this watcher again, but the cleaned text has
        // no break, so the second pass changes nothing.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String data = editable.toString();
                if (data.indexOf("\r") >= 0 || data.indexOf("\n") >= 0) {
                    et_name.setText(data.replace("\r", "").replace("\n", ""));
                    SoftKeyboardUtils.hideSoftKeyboard(WithdrawVerifyActivity.this);
                }
            }
        });
        // Same single-line rule for the ID number field.
        et_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String data = editable.toString();
                if (data.indexOf("\r") >= 0 || data.indexOf("\n") >= 0) {
                    et_id.setText(data.replace("\r", "").replace("\n", ""));
                    SoftKeyboardUtils.hideSoftKeyboard(WithdrawVerifyActivity.this);
                }
            }
        });

    }

    /**
     * Set by initViewData when a field has to be typed by the user, and read by onClickSubmit to
     * decide whether fillInfo is sent.
     */
    private Boolean isNeedFillInfo =  false;
    @Override
    protected void initViewData() {

        // Branches on two tests: whether the masked ID equals the quoted marker string, and
        // whether the name is empty. In the first three cases at least one field is made focusable
        // for typing and isNeedFillInfo becomes true. Only in the last case are both fields filled
        // from the account info with nothing extra to send.
        if(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number().equals("\"NUL****LL\"") && TextUtils.isEmpty(AccountManager.getInstance().customerAccountInfo.getChinese_name())){

            isNeedFillInfo = true;
            et_id.setFocusableInTouchMode(true);
            et_id.setFocusable(true);

            et_name.setFocusableInTouchMode(true);
            et_name.setFocusable(true);

        }else if(!AccountManager.getInstance().customerAccountInfo.getMask_id_document_number().equals("\"NUL****LL\"") && TextUtils.isEmpty(AccountManager.getInstance().customerAccountInfo.getChinese_name())){

            isNeedFillInfo = true;
            // The masked ID is shown as text, and onClickSubmit compares the field with it, so an
            // unchanged mask is never sent as a new ID number.
            et_id.setText(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number());

            et_name.setFocusableInTouchMode(true);
            et_name.setFocusable(true);
        }else if(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number().equals("\"NUL****LL\"") && !TextUtils.isEmpty(AccountManager.getInstance().customerAccountInfo.getChinese_name())){
            isNeedFillInfo = true;
            et_id.setFocusableInTouchMode(true);
            et_id.setFocusable(true);

            et_name.setText(AccountManager.getInstance().customerAccountInfo.getChinese_name());
        } else{
            et_id.setText(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number());
            et_name.setText(AccountManager.getInstance().customerAccountInfo.getChinese_name());
        }

    }


    void onClickBack() {
        finish();
    }

    void onClickCs() {
        ActivityManager.goCs(this);
    }

    void onClickTvCs() {
        ActivityManager.goCs(this);
    }

    void onClickSubmit() {

        // TextUtils.isEmpty treats null and zero length alike, so an untouched field stops here
        // with a toast and nothing is sent.
        if (TextUtils.isEmpty(et_name.getText())) {
            ToastUtils.showShort("姓名不得为空");
            return;
        }
        if (TextUtils.isEmpty(et_id.getText())) {
            ToastUtils.showShort("身分证号码不得为空");
            return;
        }

        // fillInfo is asynchronous and its reply only reaches the log. The photo checks and upload
        // below do not wait for it.
        if(isNeedFillInfo){
            FillInfoReq req = new FillInfoReq();
            // The ID is added only when the user changed it from the stored masked value, while
            // the name is always sent. For example, if the field still holds the mask,
            // setIdDocumentNumber is skipped.
            if (!et_id.getText().toString().equals(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number())) {
                req.setIdDocumentNumber(et_id.getText().toString());
            }
            req.setNewChineseName(et_name.getText().toString());
            HttpService.fillInfo(req, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String resp) {
                    try {
                        JSONObject jObj = new JSONObject(resp);
                        if(jObj.getString("code").equals("0000")){
                            Log.i("zeak test","後補資料成功");
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();;
                    }
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }

        if (fileFront == null) {
            ToastUtils.showShort("请上传身份证正面");
            return;
        }

        if (fileBack == null) {
            ToastUtils.showShort("请上传身份证反面");
            return;
        }

        // Uploads both images in one call. The reply supplies a URL and a local path for each
        // side, which are then paired with the file names.
        HttpService.uploadFiles(fileFront, fileBack, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A parse error, or a missing content object, lands in the catch below and
                    // shows the generic retry toast.
                    IdFileResp resp = JsonUtils.fromJson(result, IdFileResp.class);
                    // Any other code ends without a message, and the user stays on this form.
                    if (resp.getCode().equals("0000")) {
                        RealNameAuthReq req = new RealNameAuthReq();
                        req.setId_card_front_name(front_file_name);
                        req.setId_card_back_name(back_file_name);
                        req.setId_card_front_local(resp.getContent().getFILE_TYPE_IDCARD_FRONT_LOCAL());
                        req.setId_card_front_url(resp.getContent().getFILE_TYPE_IDCARD_FRONT());
                        req.setId_card_back_local(resp.getContent().getFILE_TYPE_IDCARD_BACK_LOCAL());
                        req.setId_card_back_url(resp.getContent().getFILE_TYPE_IDCARD_BACK());


                        // Nested inside the upload's success branch, so it starts only after the
                        // upload answered with 0000.
                        HttpService.realNameAuth(req, new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(String resp) {
                                try {
                                    JSONObject jObj = new JSONObject(resp);
                                    // 实名认证接口返回 C0042 与 0000 同样处理
                                    if (jObj.getString("code").equals("0000") || jObj.getString("code").equals("C0042")) {
                                        // Opens the check screen before finishing, so this form is
                                        // removed and back navigation from there does not return
                                        // to it.
                                        ActivityManager.goWithdrawCheck(WithdrawVerifyActivity.this);
                                        finish();
                                    } else {
                                        // Any other code shows the server's desc text. If desc is
                                        // absent, getString throws and the catch shows the retry
                                        // toast.
                                        ToastUtils.showShort(jObj.getString("desc"));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    ToastUtils.showShort("提交失败，请稍后重试");
                                }
                            }

                            @Override
                            public void onFailure(String code, String desc) {

                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showShort("提交失败，请稍后重试");
                }

            }

            @Override
            public void onFailure(String code, String desc) {
                // An upload that fails in transport or on the server shows the desc passed to this
                // callback.
                ToastUtils.showShort(desc);
            }
        });

    }

    void onClickCancel() {
        finish();
    }


    void onClickPhotoFront() {
        // The request code passed to start() is the only thing that tells onActivityResult the
        // result is for the front side.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setFileProviderAuthority("com.mcjy.majia.provider")
                .start(REQUST_FRONT);
    }

    void onClickPhotoBack() {
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setFileProviderAuthority("com.mcjy.majia.provider")
                .start(REQUST_BACK);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 监听拍照并显示结果
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUST_FRONT || requestCode == REQUST_BACK)) {
            // Only the first photo in the returned list is used.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);

            // Luban writes the compressed copy into the app cache directory and reports back
            // later. The listener captures requestCode, so the file still lands on the side that
            // was picked.
            Luban.with(this).load(resultPhotos.get(0).path)                     //传入要压缩的图片
                    .setTargetDir(AppMain.getApp().getCacheDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            Logger.d("file path " + file.getAbsolutePath());
                            // Because of the check above, any code other than REQUST_FRONT
                            // reaching this point is REQUST_BACK.
                            if (requestCode == REQUST_FRONT) {
                                fileFront = file;
                                front_file_name = file.getName();
                                Glide.with(WithdrawVerifyActivity.this)
                                        .load(file).into(iv_photo_front);
                                iv_photo_front.setVisibility(View.VISIBLE);
                                // Clearing the container's background leaves just the preview
                                // image showing inside it.
                                ll_photo_front.setBackground(null);
                            } else {
                                fileBack = file;
                                back_file_name = file.getName();
                                Glide.with(WithdrawVerifyActivity.this)
                                        .load(file).into(iv_photo_back);
                                iv_photo_back.setVisibility(View.VISIBLE);
                                ll_photo_back.setBackground(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure, any earlier file for that side is kept, so a previously
                            // compressed photo still counts at submit.
                            ToastUtils.showShort("获取文件失败！");
                        }
                    }).launch();    //启动压缩
        }

        // super runs for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
