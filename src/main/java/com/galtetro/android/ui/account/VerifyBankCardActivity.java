/*
 * Collects the details of a withdrawal bank card: holder ID and name, account type, province,
 * city, branch and a card photo. initLayoutView reads the bank name, account, code and reload
 * extras, fills in holder data already known to AccountManager, and picks a default province and
 * city. The click handlers wired by the view binder then change the selection state in the fields.
 * The picked photo is compressed in onActivityResult into fileBankCard, which onClickBtn requires.
 * onClickBtn may send the missing holder info, uploads the photo, and sends the new withdraw card
 * request only after a "0000" upload result.
 */
package com.galtetro.android.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galtetro.android.http.bean.CityResp;
import com.galtetro.android.http.bean.FillInfoReq;
import com.galtetro.android.http.bean.NewWithdrawCardReq;
import com.galtetro.android.http.bean.ProvinceResp;
import com.galtetro.android.http.bean.UploadFileResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.BankSelectDialog;
import com.galtetro.android.ui.dialog.BankSelectDialog2;
import com.galtetro.android.ui.dialog.BankSupportDialog;
import com.galtetro.android.utils.GlideEngine;
import com.galtetro.android.utils.SoftKeyboardUtils;
import com.galtetro.android.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import www.com.library.app.Logger;

public class VerifyBankCardActivity extends BaseActivity {

    /**
     * Assigned by VerifyBankCardActivity$$ViewBinder and set back to null in its unbind; they are
     * package-private so that binder can write them.
     */
    EditText etName;
    EditText etId;
    TextView tvBankName;
    TextView tvBankId;
    TextView tvAccountType;
    TextView tvProvince;
    TextView tvCity;
    EditText etBankBranch;
    ImageView ivPhoto;

    /**
     * Set only when compression succeeds in onActivityResult; while it is null, onClickBtn refuses
     * to submit.
     */
    private File fileBankCard;
    private String bankName;
    private TextView tvTakePhoto, tvSelectImg, tvCancel;
    /**
     * True when the ID, the name or both are missing from customerAccountInfo; onClickBtn then
     * sends a fill-info request before the upload.
     */
    private Boolean isNeedFillInfo = false;

    /**
     * Holds the label text of the chosen account type, which onClickBtn maps to a request code.
     */
    private String currentType;
    private String bankCode;
    private String bankAccount;
    /**
     * Order number sent with the card request; initLayoutView sets it differently for a new card
     * and for a reload.
     */
    private String bank_order;
    /**
     * Name of the compressed photo file; front_file_local and front_file_url come from the upload
     * response instead.
     */
    private String front_file_name;
    private String front_file_local;
    private String front_file_url;
    private String reload;
    /**
     * Province and city sent in the card request; both must be non-null by the time the upload
     * succeeds.
     */
    CityResp.ContentBean currentCity;
    UploadFileResp.ContentBean fileInfo;
    ProvinceResp.ContentBean currentProvince;

    /**
     * Request code passed to the photo album and matched in onActivityResult.
     */
    public final int REQUST_BANK_CARD     = 1001;
    /**
     * initLayoutView can replace this with AccountManager's own province list, so both names then
     * refer to one list. cityInfo holds only the cities of the current province, filtered by
     * parent_code.
     */
    List<ProvinceResp.ContentBean> provinceInfo = new ArrayList<>();
    List<CityResp.ContentBean>cityInfo = new ArrayList<>();

    @Override
    protected int getLayoutView() {
        return R.layout.activity_verify_bank_card;
    }

    @Override
    protected void initLayoutView() {
        // getStringExtra returns null for any missing extra, so a missing reload takes the
        // new-card path below.
        Intent intent = getIntent();
        if (intent != null) {
            bankName = intent.getStringExtra("bankName");
            bankAccount = intent.getStringExtra("bankAccount");
            bankCode = intent.getStringExtra("bankCode");
            reload = intent.getStringExtra("reload");
        }

        /*
         * <<在此资料上传部分，限制资料输入不可有指令功能>>
         */
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips carriage returns and line feeds: "ab\ncd" becomes "abcd" and the keyboard
                // is hidden. setText calls afterTextChanged again, but the new text has no line
                // breaks, so that second pass changes nothing.
                String editable = s.toString();
                if (editable.indexOf("\r") >= 0 || editable.indexOf("\n") >= 0) {
                    etName.setText(editable.replace("\r", "").replace("\n", ""));
                    SoftKeyboardUtils.hideSoftKeyboard(VerifyBankCardActivity.this);
                }
            }
        });
        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same line-break stripping as for the name field, so the ID stays on one line.
                String editable = s.toString();
                if (editable.indexOf("\r") >= 0 || editable.indexOf("\n") >= 0) {
                    etId.setText(editable.replace("\r", "").replace("\n", ""));
                    SoftKeyboardUtils.hideSoftKeyboard(VerifyBankCardActivity.this);
                }
            }
        });

        etBankBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same line-break stripping for the branch name.
                String editable = s.toString();
                if (editable.indexOf("\r") >= 0 || editable.indexOf("\n") >= 0) {
                    etBankBranch.setText(editable.replace("\r", "").replace("\n", ""));
                    SoftKeyboardUtils.hideSoftKeyboard(VerifyBankCardActivity.this);
                }
            }
        });

        if (TextUtils.isEmpty(reload)) {
            // 如果是第一次提现
            bank_order = String.valueOf(AccountManager.getInstance().withdrawInfo.size() + 1);
        } else {
            // 找出那个是要补充提现渠道的一笔资料的order
            for (int i = 0; i < AccountManager.getInstance().withdrawInfo.size(); i++){
                // Scans every saved entry and keeps the order of the last one whose account number
                // equals bankAccount. If none matches, bank_order stays null.
                if (bankAccount.equals(AccountManager.getInstance().withdrawInfo.get(i).getBank_account_number())) {
                    bank_order = AccountManager.getInstance().withdrawInfo.get(i).getBank_order();
                }
            }
        }
        // 什么资料都没填
        if (AccountManager.getInstance().customerAccountInfo.getMask_id_document_number().equals("\"NUL****LL\"") && TextUtils.isEmpty(AccountManager.getInstance().customerAccountInfo.getChinese_name())) {
            isNeedFillInfo = true;
            etId.setFocusableInTouchMode(true);
            etId.setFocusable(true);
            etName.setFocusableInTouchMode(true);
            etName.setFocusable(true);
        }
        // 只有身分证号
        else if (!AccountManager.getInstance().customerAccountInfo.getMask_id_document_number().equals("\"NUL****LL\"") && TextUtils.isEmpty(AccountManager.getInstance().customerAccountInfo.getChinese_name())) {
            isNeedFillInfo = true;
            etId.setText(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number());
            etName.setFocusableInTouchMode(true);
            etName.setFocusable(true);
        }
        // 只有名字
        else if (AccountManager.getInstance().customerAccountInfo.getMask_id_document_number().equals("\"NUL****LL\"") && !TextUtils.isEmpty(AccountManager.getInstance().customerAccountInfo.getChinese_name())) {
            isNeedFillInfo = true;
            etId.setFocusableInTouchMode(true);
            etId.setFocusable(true);
            etName.setText(AccountManager.getInstance().customerAccountInfo.getChinese_name());
        }
        // 都有了
        else {
            // Both values are known, so nothing needs filling and isNeedFillInfo stays false.
            etId.setText(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number());
            etName.setText(AccountManager.getInstance().customerAccountInfo.getChinese_name());
        }

        tvBankName.setText(bankName);
        tvBankId.setText(bankAccount);

        // The type defaults to 借记卡, which onClickBtn maps to the non-储蓄卡 code unless the user
        // picks another.
        tvAccountType.setText("借记卡");
        currentType = "借记卡";

        // On a fresh activity currentProvince is null, so the else-if takes the first province and
        // the first city from AccountManager. That first city is read whenever provinceInfo is
        // non-empty, so AccountManager's cityInfo must then hold at least one entry. If
        // provinceInfo is empty, both stay null and the later card request fails in its catch.
        if (currentProvince != null) {
            refreshProvinceViews();
        } else if (AccountManager.getInstance().provinceInfo.size() > 0) {
            currentProvince = AccountManager.getInstance().provinceInfo.get(0);
            currentCity = AccountManager.getInstance().cityInfo.get(0);
            // The field now shares AccountManager's list rather than a copy, which keeps indexes
            // from onClickProvince aligned with it.
            provinceInfo = AccountManager.getInstance().provinceInfo;
            refreshProvinceViews();
        }

    }

    /**
     * 更新省市
     */
    private void refreshProvinceViews() {
        // Requires currentProvince and currentCity to be non-null. The city label first shows
        // currentCity; if cityInfo holds the chosen province's cities, currentCity then moves to
        // the first of them. For example, after picking a province with cities [A, B], the label
        // shows A.
        tvProvince.setText(currentProvince.getName());
        tvCity.setText(currentCity.getName());
        if (cityInfo.size() > 0) {
            currentCity = cityInfo.get(0);
            tvCity.setText(cityInfo.get(0).getName());
        }
    }

    @Override
    protected void initViewData() {

    }

    void onClickSupport() {
        // Shows the gateway list from AccountManager; the dialog closes on an outside touch or
        // back.
        BankSupportDialog dialog = new BankSupportDialog(this, this,AccountManager.getInstance().allGatewayList);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    void onClickBack() {
        finish();
    }

    void onClickCs() {
        ActivityManager.goCs(this);
    }

    void onClickProvince() {
        try {
            // The province dialog opens only when there are at least two provinces; with zero or
            // one, a tap does nothing.
            if (AccountManager.getInstance().provinceInfo.size() > 1) {
                ArrayList<String> names = new ArrayList<>();
                for (ProvinceResp.ContentBean bean : AccountManager.getInstance().provinceInfo) {
                    names.add(bean.getName());
                }
                // cityInfo is cleared before the dialog opens, so closing it without a pick leaves
                // the list empty and onClickCity rebuilds it.
                cityInfo.clear();
                new BankSelectDialog2(this, names, "请选择省分",
                        new BankSelectDialog2.OnListSelectListener() {

                            @Override
                            public void onSelect(int index) {
                                tvProvince.setText(names.get(index));

                                // index comes from names, built from AccountManager's list. It is
                                // applied to the provinceInfo field, which initLayoutView points
                                // at that same list when it is non-empty.
                                currentProvince = provinceInfo.get(index);

                                // 找出该省份下的城市
                                for (int i = 0; i < AccountManager.getInstance().cityInfo.size(); i++){
                                    // For example, a province with code P collects every city
                                    // whose parent_code is P, in AccountManager's order, and
                                    // refreshProvinceViews then selects the first.
                                    if (currentProvince.getCode().equals(AccountManager.getInstance().cityInfo.get(i).getParent_code())) {
                                        cityInfo.add(AccountManager.getInstance().cityInfo.get(i));
                                    }
                                }
                                refreshProvinceViews();
                            }
                        }).show();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    void onClickCity() {
        try {
            // names is built in the same order as cityInfo, so a dialog index selects the matching
            // city bean.
            if (cityInfo.size() > 0) {
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < cityInfo.size(); i++) {
                    names.add(cityInfo.get(i).getName());
                }
                new BankSelectDialog2(this, names, "请选择城市",
                        new BankSelectDialog2.OnListSelectListener() {

                            @Override
                            public void onSelect(int index) {
                                tvCity.setText(names.get(index));
                                currentCity = cityInfo.get(index);
                            }
                        }).show();
            }  else {
                // 重新寻找城市
                for (int i = 0; i < AccountManager.getInstance().cityInfo.size(); i++){
                    // When cityInfo is empty, it is rebuilt from currentProvince's code before the
                    // dialog opens. A null currentProvince throws, and the catch only prints the
                    // stack trace. A province with no matching cities gives an empty dialog.
                    if (currentProvince.getCode().equals(AccountManager.getInstance().cityInfo.get(i).getParent_code())) {
                        cityInfo.add(AccountManager.getInstance().cityInfo.get(i));
                    }
                }
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < cityInfo.size(); i++) {
                    names.add(cityInfo.get(i).getName());
                }
                new BankSelectDialog2(this, names, "请选择城市",
                        new BankSelectDialog2.OnListSelectListener() {

                            @Override
                            public void onSelect(int index) {
                                tvCity.setText(names.get(index));
                                currentCity = cityInfo.get(index);
                            }
                        }).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void onClickType() {
        try {
            ArrayList<String> names = new ArrayList<>();
            names.add("借记卡");
            names.add("储蓄卡");
            // Offers the two labels; the chosen one becomes both the shown text and currentType.
            new BankSelectDialog(this, names, "请选择账户类型",
                    new BankSelectDialog.OnListSelectListener() {
                        @Override
                        public void onSelect(int i) {
                            tvAccountType.setText(names.get(i));
                            currentType = tvAccountType.getText().toString();
                        }
                    }).show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    void onClickPhoto() {
        // Opens the EasyPhotos album with the puzzle and clean menus turned off. The pick returns
        // to onActivityResult under REQUST_BANK_CARD.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .setFileProviderAuthority("com.mcjy.majia.provider")
                .start(REQUST_BANK_CARD);
    }

    void onClickBtn() {

        // The checks run in this order: ID, name, branch, photo. The first one that fails shows a
        // toast and returns before loading appears. Account type, province and city are not
        // checked here.
        if (TextUtils.isEmpty(etId.getText())) {
            ToastUtils.showShort("請輸入身份证字号");
            return;
        }

        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtils.showShort("請輸入持卡人姓名");
            return;
        }

        if (TextUtils.isEmpty(etBankBranch.getText())) {
            ToastUtils.showShort("請輸入支行名称");
            return;
        }

        if (fileBankCard == null) {
            ToastUtils.showShort("请上传银行卡照片");
            return;
        }

        showLoading();

        //补充资料
        if (isNeedFillInfo) {
            FillInfoReq req = new FillInfoReq();
            // The masked ID that initLayoutView showed is sent only if it was edited; an unchanged
            // masked value leaves IdDocumentNumber unset. The name is always sent.
            if (!etId.getText().toString().equals(AccountManager.getInstance().customerAccountInfo.getMask_id_document_number())) {
                req.setIdDocumentNumber(etId.getText().toString());
            }
            req.setNewChineseName(etName.getText().toString());
            // This request is not awaited: the photo upload below starts at once, and the
            // fill-info result never affects the card submission.
            HttpService.fillInfo(req, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code1 = jsonObject.getString("code");
                        // Only a "0000" code is logged; any other code, a parse error or a failure
                        // callback is ignored.
                        if (code1.equals("0000")) {
                            Log.i("debug test", "後補資料成功");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }

        // 1. 上传照片档案后，取得回传资料
        // 2. 呼叫send withdraw card api
        HttpService.uploadFiles(fileBankCard, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Parse errors here, and a null content, fall into the catch below, which
                    // hides loading and shows a submit-failed toast.
                    UploadFileResp uploadFileResp = JsonUtils.fromJson(response, UploadFileResp.class);
                    // Only a "0000" code refreshes the front file fields. Any other code stops
                    // here and the card request is not sent.
                    if (uploadFileResp.getCode().equals("0000")) {
                        fileInfo = uploadFileResp.getContent();
                        front_file_local = fileInfo.getFILE_TYPE_BANK_1_CARD_FRONT_LOCAL();
                        front_file_url = fileInfo.getFILE_TYPE_BANK_1_CARD_FRONT();
                    } else {
                        hideLoading();
                        ToastUtils.showShort("上传照片失败");
                        return;
                    }


                    NewWithdrawCardReq newWithdrawCardReq = new NewWithdrawCardReq();
                    // action_type is "reload" only when the extra equals exactly that string. Any
                    // other value sends "add", including a non-empty one that took the reload
                    // branch in initLayoutView.
                    if ("reload".equals(reload)) {
                        newWithdrawCardReq.setAction_type("reload");
                    } else {
                        newWithdrawCardReq.setAction_type("add");
                    }
                    newWithdrawCardReq.setBank_account_number(bankAccount);
                    // Only the label 储蓄卡 gives the first account-type code; the default 借记卡 and
                    // any other label give the second.
                    if (currentType.equals("储蓄卡")) {
                        newWithdrawCardReq.setBank_account_type("0191");
                    } else {
                        newWithdrawCardReq.setBank_account_type("0192");
                    }
                    newWithdrawCardReq.setBank_branch(etBankBranch.getText().toString());
                    // currentCity and currentProvince must be non-null here; a null raises an
                    // exception that the surrounding catch reports.
                    newWithdrawCardReq.setBank_city(currentCity.getCode());
                    newWithdrawCardReq.setBank_code(bankCode);
                    newWithdrawCardReq.setBank_country("ISO-3166-156");
                    newWithdrawCardReq.setBank_currency("CNY");
                    // From initLayoutView: the saved-entry count plus one for a new card, or the
                    // matched entry's order for a reload.
                    newWithdrawCardReq.setBank_order(bank_order);
                    newWithdrawCardReq.setBank_province(currentProvince.getCode());

                    newWithdrawCardReq.setFront_file_local(front_file_local);
                    // front_file_name is the name of the compressed file from onActivityResult,
                    // while local and URL come from the upload response parsed above.
                    newWithdrawCardReq.setFront_file_name(front_file_name);
                    newWithdrawCardReq.setFront_file_url(front_file_url);

                    HttpService.newWithdrawCard(newWithdrawCardReq, new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(String response) {
                            // Loading is hidden here and on each failure path. The success
                            // screen opens, deposit gateway info is refreshed, and this screen
                            // closes.
                            hideLoading();
                            ActivityManager.goVerifyBankCardSuccess(VerifyBankCardActivity.this);
                            AccountManager.getInstance().depositGatewayInfo();
                            finish();
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            hideLoading();
                            ToastUtils.showShort(msg);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    ToastUtils.showShort("提交失败");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On an upload failure the card request is never built, and the server message is
                // shown.
                hideLoading();
                ToastUtils.showShort(msg);
            }
        });

    }

    void onClickCancel(){
        finish();
    }

    private void showSelectPhoto() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.view_select_photo_popview);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the width and fits its
        // content in height.
        dialog.getWindow().setLayout(-1, -2);
        // Back and outside touches do not close it; only the three buttons dismiss it.
        dialog.setCancelable(false);
        tvTakePhoto = (TextView) dialog.findViewById(R.id.tv_take_photo);
        tvSelectImg = (TextView) dialog.findViewById(R.id.tv_select_img);
        tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Camera capture and gallery selection use request codes 0 and 1, while
                // onActivityResult below acts only on REQUST_BANK_CARD.
                startActivityForResult(intent, 0);
                dialog.dismiss();
            }
        });
        tvSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the album opened in onClickPhoto is handled; a cancelled
        // pick changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUST_BANK_CARD) {
            // EasyPhotos delivers its picks under this key, and only the first photo is used.
            final ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Luban compresses the image into the app cache directory and reports the resulting
            // file through the listener.
            Luban.with(this)
                    .load(resultPhotos.get(0).path)
                    .setTargetDir(AppMain.getApp().getCacheDir().getAbsolutePath())
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                            // 压缩开始前调用
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            Logger.d("file path " + file.getAbsolutePath());
                            // The name is stored before the request-code check, and onClickBtn
                            // later sends it as front_file_name.
                            front_file_name = file.getName();
                            Log.i("debug test", "file path:" + file.getAbsolutePath());

                            if (requestCode == REQUST_BANK_CARD) {
                                // Setting fileBankCard lets onClickBtn pass its photo check; a
                                // later pick replaces it.
                                fileBankCard = file;
                                //设置照片
                                Glide.with(VerifyBankCardActivity.this).load(file).into(ivPhoto);
                                // Removes the view's background so only the loaded photo is drawn.
                                ivPhoto.setBackground(null);
                            }
                        }

                        // On failure fileBankCard keeps its previous value, null if nothing has
                        // been compressed yet, so submitting still needs a photo.
                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            ToastUtils.showShort("获取文件失败！");
                        }
                    }).launch();
        }
    }
 }
