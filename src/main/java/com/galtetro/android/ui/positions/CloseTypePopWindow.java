/*
 * Full-screen pop window where the user switches between ordinary close and one-tap auto close for
 * positions. The mode is a boolean in GTConfig stored under "tradeCloseAuto" plus mCurName, and
 * the ivCloseSet image mirrors it through setViewStatu. Tapping the image never flips it directly:
 * it opens a confirm dialog for the opposite mode, and only the positive button writes the new
 * value, logs it and refreshes the image. Analytics events record each tap and, when turning auto
 * close on, the confirm or cancel choice.
 */
package com.galtetro.android.ui.positions;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.dialog.PopupDoubleBtnDialog;
import com.galtetro.android.ui.views.CommonTitleBar;
import com.galtetro.android.utils.UmengUtils;
import com.galtetro.android.utils.statusbar.StatusBarUtil;

import www.com.library.dialog.BasePopWindow;
import www.com.library.view.BtnClickListener;

/**
 * 平仓模式设置确认弹框
 */

public class CloseTypePopWindow extends BasePopWindow {

    /**
     * Selected means auto close is on; only setViewStatu changes it, from the stored setting.
     */
    public ImageView ivCloseSet;

    private CommonTitleBar mTitleBar;
    /**
     * Assigned before initPopWindow so it is already set for createPopWindow, which uses it for
     * the status bar color.
     */
    public Activity mActivity;

    public CloseTypePopWindow(Activity activity, View view) {
        mActivity = activity;
        initPopWindow(mActivity, view, R.layout.dialog_close_type_selcet, callback);
    }

    @Override
    public void createPopWindow(View view) {

        // 浸入到状态栏
        StatusBarUtil.updateStatusBar(mActivity, mActivity.getResources().getColor(R.color.font_blue2), false);
        ivCloseSet = (ImageView) view.findViewById(R.id.cb_close_set);
        View iv_close = view.findViewById(R.id.iv_back);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
            }
        });
        ivCloseSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the image's state instead of the config; the two agree because
                // setViewStatu is the only writer.
                if (ivCloseSet.isSelected()) {
                    UmengUtils.event("Trade_Close_Setting_ClickCloseOff");
                    //已勾选，改为普通平仓，弹出确认窗口
                    PopupDoubleBtnDialog.newInstance(activity,
                            AppMain.getAppString(R.string.dialog_trade_close_confirm_title),
                            AppMain.getAppString(R.string.dialog_trade_close_confirm_msg),
                            AppMain.getAppString(R.string.btn_confirm),
                            AppMain.getAppString(R.string.btn_cancel),
                            new BtnClickListener() {
                                @Override
                                public void onBtnClick(int btn_id) {
                                    // Only the positive button acts; cancelling leaves the setting
                                    // and the image unchanged.
                                    if (btn_id == R.id.action_btn_pos) {
                                        AppTerminal.instance().writeLog("AccountInfo", "用户选择了“平仓”模式 CloseTypeClick");
                                        // The key includes mCurName, so each value of mCurName
                                        // keeps its own mode; for example "A" stores under
                                        // "tradeCloseAuto" + "A".
                                        GTConfig.instance().setBooleanValue("tradeCloseAuto" + GTConfig.instance().mCurName, false);
                                        // Re-reads the stored value rather than toggling, so the
                                        // image always matches what was saved.
                                        setViewStatu();
                                    }
                                }
                            }).show();
                } else {
                    UmengUtils.event("Trade_Close_Setting_ClickCloseOn");
                    PopupDoubleBtnDialog.newInstance(activity,
                            AppMain.getAppString(R.string.dialog_trade_auto_close_confirm_title),
                            AppMain.getAppString(R.string.dialog_trade_auto_close_confirm_msg),
                            AppMain.getAppString(R.string.btn_confirm),
                            AppMain.getAppString(R.string.btn_cancel),
                            new BtnClickListener() {
                                @Override
                                public void onBtnClick(int btn_id) {
                                    if (btn_id == R.id.action_btn_pos) {
                                        UmengUtils.event("Trade_Close_Setting_ClickCloseConfirm");
                                        AppTerminal.instance().writeLog("AccountInfo", "用户选择了“一键平仓”模式 CloseAutoTypeClick");
                                        GTConfig.instance().setBooleanValue("tradeCloseAuto" + GTConfig.instance().mCurName, true);
                                        setViewStatu();
                                    } else if (btn_id == R.id.action_btn_neg) {
                                        UmengUtils.event("Trade_Close_Setting_ClickCloseCancel");
                                    }
                                }
                            }).show();
                }
            }
        });
        // Sets the initial image state from the stored setting before the window is shown.
        setViewStatu();
    }

    /**
     * 按当前设置刷新一键平仓的勾选状态
     */
    private void setViewStatu() {
        // A key that was never written reads as false, meaning ordinary close.
        if (GTConfig.instance().getBooleanValue("tradeCloseAuto" + GTConfig.instance().mCurName, false)) {
            ivCloseSet.setSelected(true);
        } else {
            ivCloseSet.setSelected(false);
        }
    }

    @Override
    public void show() {
        // Skipped while already showing or once the activity is finishing; otherwise the window
        // fills the activity's decor view.
        if (hasShowing()) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        view = activity.getWindow().getDecorView();
        popWindow.showAtLocation(view, Gravity.FILL, 0, 0);
    }
}
