/*
 * Shows a change-password form with old, new and confirm fields, checks them as the user moves
 * between fields and again on submit, and sends the request through AppTerminal. Focus changes
 * drive the clear icons and the per-field checks in checkError. Edits to the new-password field
 * feed checkPassLevel, which colours a three-bar strength meter. updatePwdSubmit checks all
 * fields, shows a loading state and calls updatePassword; the "20003" RxBus subscription hides
 * that state and then either confirms success or shows a mapped error.
 */
package com.galtetro.android.ui.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.PasswdStength;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import www.com.library.app.Logger;
import www.com.library.util.CommonUtils;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.BtnClickListener;
import www.com.library.view.TintImageView;

public class ModifyPassActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    /**
     * These package-private fields are assigned and cleared by ModifyPassActivity$$ViewBinder, so
     * their names and types must stay in step with it.
     */
    EditText mOrgianlPwd;
    EditText mNewPwd;
    EditText mConfirmPwd;

    View mTipLayout;
    TextView mTipView1;
    TextView mTipView2;
    TextView mTipView3;

    TextView tvErrorMsg1;
    TextView tvErrorMsg2;
    TextView tvErrorMsg3;

    TextView tvLevel;
    LinearLayout llPasswordOld;
    TintImageView ivPasswdOldClean;
    ImageView ivPasswdOldToggle;

    LinearLayout llPasswordNew;
    TintImageView ivPasswdNewClean;
    ImageView ivPasswdNewToggle;

    LinearLayout llPasswordConfirm;
    TintImageView ivPasswdConfirmClean;
    ImageView ivPasswdConfirmToggle;

    /**
     * Holds only the success popup. Each success result replaces it with a new dialog.
     */
    private PopupConfirmDialog dialog;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login_change_pwd;
    }

    @Override
    protected void initViewData() {

    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Listens on the "20003" topic and handles each result on the main thread, because the
        // handler touches views.
        bindSubscription(RxBus.getInstance().register("20003", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        // The loading state shown in updatePwdSubmit is hidden here whatever the
                        // outcome.
                        hideLoading();
                        int iValue = bundle.getInt("iValue");
                        // iValue 0 is treated as success, and any other value as a failure code.
                        if (iValue == 0) {
                            dialog = PopupConfirmDialog.newInstance(ModifyPassActivity.this, AppMain.getAppString(R.string.password_modify_suc), new BtnClickListener() {
                                @Override
                                public void onBtnClick(int btnId) {
                                    if (btnId == R.id.action_btn_pos) {
                                        // On the positive button, the cached password and the
                                        // saved login password are both emptied while the login
                                        // name is kept. The app then returns to the login screen
                                        // with the home tab tag.
                                        GTConfig.instance().mUserPwd = "";
                                        GTConfig.instance().saveLoginInfo(GTConfig.instance().getLoginName(), "");
                                        ActivityManager.backLogin(ModifyPassActivity.this, true, ConfigType.TAB_HOME_TAG);
                                    }
                                }
                            });
                            // Not cancelable, so a back press or an outside touch cannot dismiss
                            // it.
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            String strObject = bundle.getString("strObject");
                            Logger.i("修改密码失败通知  iValue " + iValue + ", strObject = " + strObject);
                            // The failure code is used as a string key into the error config. For
                            // example, iValue 5 looks up key "5", and optString yields an empty
                            // string if that key is absent.
                            showToastPopWindow(ConfigUtil.instance().getErrorConfigObject().optString(iValue + ""));
                        }
                    }
                }));
    }

    @Override
    protected void initLayoutView() {
        mTitleBar.setAppTitle(R.string.password_title);
        mTitleBar.setLeftResource(getIntent().getStringExtra("mBack"));
        // All three fields share this activity as their focus listener. Only the new-password
        // field gets the text watcher, so only it drives the strength meter.
        mOrgianlPwd.setOnFocusChangeListener(this);
        mNewPwd.setOnFocusChangeListener(this);
        mConfirmPwd.setOnFocusChangeListener(this);
        mNewPwd.addTextChangedListener(this);
        // The meter starts hidden, and checkPassLevel shows it once the new password is not empty.
        mTipLayout.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit re-rates the whole new password, so the meter tracks every keystroke.
        checkPassLevel(s.toString());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // All clean icons are hidden first, so at most one is visible: the one for the focused
        // field.
        ivPasswdOldClean.setVisibility(View.GONE);
        ivPasswdNewClean.setVisibility(View.GONE);
        ivPasswdConfirmClean.setVisibility(View.GONE);
        if (hasFocus) {
            if (v.getId() == R.id.password_orgianl) {
                ivPasswdOldClean.setVisibility(View.VISIBLE);
            }
            if (v.getId() == R.id.password_new) {
                ivPasswdNewClean.setVisibility(View.VISIBLE);
            }
            if (v.getId() == R.id.password_confirm) {
                ivPasswdConfirmClean.setVisibility(View.VISIBLE);
            }
        }
        // checkError does nothing when hasFocus is true, so a field is checked only as focus
        // leaves it.
        checkError(v.getId(), hasFocus);
    }

    /*** ----------> 事件处理  *****************/

    void onTextClean(View view) {
        // One handler serves all three clean icons and picks the field by the clicked icon's id.
        // An unknown id does nothing.
        if (view.getId() == R.id.iv_passwd_old_clean) {
            mOrgianlPwd.setText("");
        } else if (view.getId() == R.id.iv_passwd_new_clean) {
            mNewPwd.setText("");
        } else if (view.getId() == R.id.iv_passwd_confirm_clean) {
            mConfirmPwd.setText("");
        }
    }

    /**
     * Returns 1 for empty input and hides the meter and its label. Otherwise the level comes from
     * PasswdStength: levels 1 to 3 colour one, two or three bars red, yellow or green. Any other
     * value shows the meter but leaves the bars and label as last set. The callers here ignore the
     * returned level.
     */
    private int checkPassLevel(String password) {
        int level = 1;
        if (TextUtils.isEmpty(password)) {
            mTipLayout.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
        } else {
            level = PasswdStength.getPasswordLevel(password);
            mTipLayout.setVisibility(View.VISIBLE);
            tvLevel.setVisibility(View.VISIBLE);
            if (level == 1) {
                mTipView1.setBackgroundResource(R.color.font_red2);
                mTipView2.setBackgroundColor(ColorThemeUtil.instance().color_d);
                mTipView3.setBackgroundColor(ColorThemeUtil.instance().color_d);
                tvLevel.setTextColor(getResources().getColor(R.color.font_red2));
                tvLevel.setText(getString(R.string.password_tips_1));
            } else if (level == 2) {
                mTipView1.setBackgroundResource(R.color.color_yellow);
                mTipView2.setBackgroundResource(R.color.color_yellow);
                mTipView3.setBackgroundColor(ColorThemeUtil.instance().color_d);
                tvLevel.setTextColor(getResources().getColor(R.color.color_yellow));
                tvLevel.setText(getString(R.string.password_tips_2));
            } else if (level == 3) {
                mTipView1.setBackgroundResource(R.color.font_green2);
                mTipView2.setBackgroundResource(R.color.font_green2);
                mTipView3.setBackgroundResource(R.color.font_green2);
                tvLevel.setTextColor(getResources().getColor(R.color.font_green2));
                tvLevel.setText(getString(R.string.password_tips_3));
            }
        }
        return level;
    }

    void onPasswdOldToggle(ImageView imageView) {
        // The selected state flips on each click. Selected means the text is shown in plain form,
        // and unselected restores masking.
        imageView.setSelected(!imageView.isSelected());
        if (imageView.isSelected()) {
            mOrgianlPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mOrgianlPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation change.
        mOrgianlPwd.setSelection(mOrgianlPwd.getText().toString().length());
    }

    void onPasswdNewToggle(ImageView imageView) {
        imageView.setSelected(!imageView.isSelected());
        if (imageView.isSelected()) {
            mNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Same pattern as onPasswdOldToggle, applied to the new-password field.
        mNewPwd.setSelection(mNewPwd.getText().toString().length());
    }

    void onPasswdConfirmToggle(ImageView imageView) {
        imageView.setSelected(!imageView.isSelected());
        if (imageView.isSelected()) {
            mConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mConfirmPwd.setSelection(mConfirmPwd.getText().toString().length());
    }

    /**
     * curFocus is either a field id, to check that field alone, or 0, to check all three in order.
     * When home is true nothing is checked and false is returned. Returns true at the first error
     * found, leaving later fields unchecked. An empty field is flagged only when curFocus is 0, so
     * leaving an empty field clears its error instead.
     */
    private boolean checkError(int curFocus, boolean home) {
        String originalPwd = mOrgianlPwd.getText().toString();
        String newPwd = mNewPwd.getText().toString();
        String confirmPwd = mConfirmPwd.getText().toString();
        if (!home) {
            if (curFocus == R.id.password_orgianl || curFocus == 0) {
                if (TextUtils.isEmpty(originalPwd)) {
                    if (curFocus == 0) {
                        tvErrorMsg1.setVisibility(View.VISIBLE);
                        tvErrorMsg1.setText(AppMain.getAppString(R.string.login_password_null));
                        llPasswordOld.setBackgroundResource(R.drawable.common_corner_color_p);
                        mOrgianlPwd.setTextColor(ColorThemeUtil.instance().color_p);
                        return true;
                    }
                } else if (!originalPwd.equals(GTConfig.instance().mUserPwd)) {
                    tvErrorMsg1.setVisibility(View.VISIBLE);
                    tvErrorMsg1.setText(AppMain.getAppString(R.string.password_orgianl_wrong));
                    llPasswordOld.setBackgroundResource(R.drawable.common_corner_color_p);
                    mOrgianlPwd.setTextColor(ColorThemeUtil.instance().color_p);
                    return true;
                }
                // Reached when the field passed, or was empty during a single-field check: the
                // error is hidden and the normal styling restored.
                tvErrorMsg1.setVisibility(View.GONE);
                llPasswordOld.setBackgroundResource(R.drawable.common_edittext_bg_selector);
                mOrgianlPwd.setTextColor(ColorThemeUtil.instance().color_b);
            }
            if (curFocus == R.id.password_new || curFocus == 0) {
                // The meter is refreshed here too, so it follows the text when focus leaves the
                // field.
                checkPassLevel(newPwd);
                if (TextUtils.isEmpty(newPwd)) {
                    if (curFocus == 0) {
                        tvErrorMsg2.setVisibility(View.VISIBLE);
                        tvErrorMsg2.setText(AppMain.getAppString(R.string.password_rule_tips));
                        llPasswordNew.setBackgroundResource(R.drawable.common_corner_color_p);
                        mNewPwd.setTextColor(ColorThemeUtil.instance().color_p);
                        return true;
                    }
                } else if (!newPwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$")) {
                    tvErrorMsg2.setVisibility(View.VISIBLE);
                    tvErrorMsg2.setText(AppMain.getAppString(R.string.password_rule_tips));
                    llPasswordNew.setBackgroundResource(R.drawable.common_corner_color_p);
                    mNewPwd.setTextColor(ColorThemeUtil.instance().color_p);
                    return true;
                }
                tvErrorMsg2.setVisibility(View.GONE);
                llPasswordNew.setBackgroundResource(R.drawable.common_edittext_bg_selector);
                mNewPwd.setTextColor(ColorThemeUtil.instance().color_b);
            }
            if (curFocus == R.id.password_confirm || curFocus == 0) {
                // An empty new password also counts here, so on submit a confirm value cannot pass
                // against a blank new password.
                if (TextUtils.isEmpty(confirmPwd) || TextUtils.isEmpty(newPwd)) {
                    if (curFocus == 0) {
                        tvErrorMsg3.setVisibility(View.VISIBLE);
                        tvErrorMsg3.setText(AppMain.getAppString(R.string.password_wrong));
                        llPasswordConfirm.setBackgroundResource(R.drawable.common_corner_color_p);
                        mConfirmPwd.setTextColor(ColorThemeUtil.instance().color_p);
                        return true;
                    }
                } else if (!newPwd.equals(confirmPwd)) {
                    tvErrorMsg3.setVisibility(View.VISIBLE);
                    tvErrorMsg3.setText(AppMain.getAppString(R.string.password_wrong));
                    llPasswordConfirm.setBackgroundResource(R.drawable.common_corner_color_p);
                    mConfirmPwd.setTextColor(ColorThemeUtil.instance().color_p);
                    return true;
                }
                tvErrorMsg3.setVisibility(View.GONE);
                llPasswordConfirm.setBackgroundResource(R.drawable.common_edittext_bg_selector);
                mConfirmPwd.setTextColor(ColorThemeUtil.instance().color_b);
            }
        }
        return false;
    }

    void resetEditText() {
        // Clearing mNewPwd triggers afterTextChanged, which hides the strength meter.
        mOrgianlPwd.setText("");
        mNewPwd.setText("");
        mConfirmPwd.setText("");
        tvErrorMsg1.setVisibility(View.GONE);
        tvErrorMsg2.setVisibility(View.GONE);
        tvErrorMsg3.setVisibility(View.GONE);
    }

    void updatePwdSubmit() {
        // Guards run cheapest first. Rapid repeat taps and a missing network return silently, and
        // only then does full validation run and show its own errors.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        // Passing 0 and false checks all three fields and marks the first one that fails.
        if (checkError(0, false)) {
            return;
        }
        // Loading stays on until the "20003" result arrives in registerRxBus, the only place in
        // this class that hides it.
        showLoading();
        // Sends the old and new text as typed. The confirm field is used only for validation.
        AppTerminal.instance().updatePassword(mOrgianlPwd.getText().toString(), mNewPwd.getText().toString());
    }
}
