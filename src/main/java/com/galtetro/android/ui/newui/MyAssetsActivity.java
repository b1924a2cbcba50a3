/*
 * Shows an asset summary for the logged-in account, read from DataManager.instance().mAccount. It
 * shows a panel for an empty account, or a pie chart of free margin, used margin and floating
 * profit with a margin-level bar. initLayoutView draws it once with animation, and the sticky
 * RxBus event "6002" redraws it without animation on the main thread. The click handlers are
 * package-private so the binder in the same package can call them, and updateViews needs the
 * binder to have assigned the view fields first.
 */
package com.galtetro.android.ui.newui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.views.AccountsSwitchView;
import com.galtetro.android.ui.views.pieview.PieEntry;
import com.galtetro.android.ui.views.pieview.PieView;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.Logger;
import com.galtetro.android.utils.NumbUtils;
import com.galtetro.android.utils.ToastUtils;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import www.com.library.model.DataItemDetail;

/**
 * 我的资产.
 */

public class MyAssetsActivity extends BaseActivity {
    /**
     * Package-private so the binder can assign the views and later set them to null.
     */
    PieView pieView;
    ImageView ivDialogClose;
    TextView tvMarginLevel;
    TextView tvEquity;
    TextView tvProfitLoss;
    TextView tvMaginAvailable;
    TextView tvMargin;
    Button btnOpenReal;
    Button btnDeposit;
    ProgressBar progressBar;
    LinearLayout llCloseDialog;
    LinearLayout llMoneyZone;
    LinearLayout llNoMoneyZone;
    View vpf;
    AccountsSwitchView accountsSwitchView;

    /**
     * Refreshed at the start of every updateViews so a redraw uses the latest account data.
     */
    private DataItemDetail mAccountInfo;
    double mTotalPl = 0.0;
    private ConfigSettingDeal mSettingDeal;

    private DataItemDetail mDepositDetail;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_assets;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, so this call comes
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewData() {

    }

    @Override
    protected void initLayoutView() {
        // Type 0 means not logged in. finish() only schedules closing, so the rest of this method
        // still runs.
        if (GTConfig.instance().getAccountType() == 0) {
            ToastUtils.showShort(getString(R.string.login_first));
            finish();
        }

        // The bar's scale is 0 to 100, matching the progress value that updateViews computes from
        // the margin level.
        progressBar.setMax(100);

        mSettingDeal = new ConfigSettingDeal();
        mDepositDetail = mSettingDeal.getItemValue(ConfigType.DEPOSIT_TAG);
        updateViews(true);

        accountsSwitchView.setViewType();
        accountsSwitchView.setBackground(R.drawable.bg_corners_blue_light_25dp);
    }

    /**
     * Any parse failure, including null or "abc", gives 0. For example, "12.5" gives 12.5.
     */
    private double switchToDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return 0;

        }
    }

    /**
     * Parses the account's numeric fields, picks the empty or chart panel, then fills the labels,
     * pie and margin-level bar. showAnim controls only the pie animation.
     */
    private void updateViews(boolean showAnim) {
        mAccountInfo = DataManager.instance().mAccount;

        // 1 is a real account, 2 a demo account and 0 not logged in; any other value leaves both
        // buttons as they were.
        if (GTConfig.instance().getAccountType() == 1) {//真实账户
            btnDeposit.setVisibility(View.VISIBLE);
            btnOpenReal.setVisibility(View.GONE);
        } else if (GTConfig.instance().getAccountType() == 2) {//模拟账户
            btnDeposit.setVisibility(View.GONE);
            btnOpenReal.setVisibility(View.VISIBLE);
        } else if (GTConfig.instance().getAccountType() == 0) {//未登录
            btnDeposit.setVisibility(View.GONE);
            btnOpenReal.setVisibility(View.GONE);
        }

        double balance = switchToDouble(mAccountInfo.getString("Balance"));//结余
        double equit = switchToDouble(mAccountInfo.getString("Networth"));//净值
        double free = switchToDouble(mAccountInfo.getString("Available"));//可用
        double profitLoss = switchToDouble(mAccountInfo.getString("Profit"));//浮动盈亏
        double margin = switchToDouble(mAccountInfo.getString("Occupy"));//已用保证金
        // Margin level is equity divided by the used margin rounded to two decimals. For example,
        // equity 1500 and margin 1000 give 1.5. When no margin is used it is -1, which later means
        // "no level".
        double marginLevel = margin > 0 ? (equit / Double.valueOf(NumbUtils.displayDouble(margin, 2))) : -1;//比例


        Logger.d("balance = " + balance);
        Logger.d("equit = " + equit);
        Logger.d("free = " + free);
        Logger.d("profitLoss = " + profitLoss);
        Logger.d("margin = " + margin);
        Logger.d("marginLevel = " + marginLevel);

        // Zero balance and zero equity, including when both strings fail to parse, show the
        // no-assets panel.
        if (balance == 0 && equit == 0) {//显示无资产提示界面
            llNoMoneyZone.setVisibility(View.VISIBLE);
            llMoneyZone.setVisibility(View.GONE);
        } else {//显示饼图页面
            llNoMoneyZone.setVisibility(View.GONE);
            llMoneyZone.setVisibility(View.VISIBLE);

            tvEquity.setText(NumbUtils.displayDouble(equit, 2));
            tvMargin.setText(NumbUtils.displayDouble(margin, 2));
            tvMaginAvailable.setText(NumbUtils.displayDouble(free, 2));
            // Profit is shown as the raw server string, not reformatted like the other values.
            tvProfitLoss.setText(mAccountInfo.getString("Profit"));

            if (mAccountInfo.getInt("ProfitState") == 0) {
                tvProfitLoss.setTextColor(getResources().getColor(R.color.font_grey4));
            } else {
                ColorThemeUtil.instance().setPriceColor(tvProfitLoss, mAccountInfo.getInt("ProfitState"));
            }

            PieEntry free_margin = new PieEntry(free, "free_margin", getResources().getColor(R.color.font_orange));
            PieEntry initial_margin = new PieEntry(margin, "initial_margin", getResources().getColor(R.color.font_blue2));
            // Slice sizes must be non-negative, so a loss uses its absolute value. The slice takes
            // the colour just set on tvProfitLoss, so colouring has to happen first.
            PieEntry profits = new PieEntry(Math.abs(profitLoss), "profits", tvProfitLoss.getCurrentTextColor());
            vpf.setBackgroundColor(tvProfitLoss.getCurrentTextColor());

            List<PieEntry> enrty = new ArrayList<>();
            enrty.add(free_margin);
            enrty.add(initial_margin);
            enrty.add(profits);

            pieView.setData(enrty)
                    .setShowAnimator(showAnim)
                    .setCenterAlpha(0)
                    .setHoleRadiusPercent(0.86f)
                    .setDisPlayPercent(false)
                    .refresh();

            // -1 shows "--". A level of 1.5 shows "150.00%".
            if (marginLevel >= 0) {
                tvMarginLevel.setText(NumbUtils.displayDouble(marginLevel * 100, 2) + "%");
            } else {
                tvMarginLevel.setText("--");
            }

            // A level above 1 or no level fills the bar. Otherwise, for example, 0.35 gives 35.
            int progress = 100;
            if (marginLevel > 1 || marginLevel < 0) {
                progress = 100;
            } else {
                progress = (int) (marginLevel * 100);
            }

            // A level of 0.4 or more, or no level, is green; above 0.2 up to just under 0.4 is
            // yellow (0.3 is yellow); 0.2 or less is red.
            if (marginLevel >= 0.4 || marginLevel < 0) {
                tvMarginLevel.setTextColor(getResources().getColor(R.color.font_green2));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_normal));
            } else if (marginLevel <= 0.4 && marginLevel > 0.2) {
                tvMarginLevel.setTextColor(getResources().getColor(R.color.color_yellow));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_warning));

            } else {
                tvMarginLevel.setTextColor(getResources().getColor(R.color.font_red2));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_dangerous));
            }

            // Applied after the drawable is swapped so the new drawable shows the value.
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void registerRxBus() {
        // Because the subscription is sticky, the last "6002" event is delivered on registration
        // as well. The payload is ignored; the view is rebuilt from DataManager.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("6002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail data) throws Exception {
                        updateViews(false);
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so this exit animation replaces the default one.
        overridePendingTransition(R.anim.window_stay, R.anim.window_out);

    }

    /**
     * Records an analytics event, then opens the deposit screen.
     */
    void goDeposit(View view) {
        UmengUtils.event("Mine_Account_Deposit");
        ActivityManager.goDeposit(MyAssetsActivity.this);
    }

    /**
     * Goes through onBackPressed so closing uses the same exit animation.
     */
    void onDialogClose() {
        onBackPressed();
    }

    /**
     * Records an analytics event and shows a toast; no account change happens here.
     */
    void onSwitchToReal() {
        UmengUtils.event("Mine_Account_SwitchToReal");
        ToastUtils.showShort("切换到真实");
    }

}
