/*
 * Shows the current trading account in a foldable panel: name and currency label, balance,
 * occupied funds, force level, net worth, available funds, margin level and profit. Construction
 * inflates the layout into this view, binds fields and clicks through ButterKnife and fills values
 * from DataManager's account; updateData can be called again to refresh them. Values fall back to
 * "---" when the account is missing or its detail data is invalid, and the four live figures also
 * do so until position data has loaded. One bound click folds or unfolds mTwoLayout, another opens
 * AccountPropertyPopWindow.
 */
package com.galtetro.android.ui.positions;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.utils.ColorThemeUtil;

import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonUtils;

/**
 * 账户信息展示view
 */

public class AccountInfoView extends RelativeLayout {
    /**
     * Bound fields are filled by ButterKnife in initView; in edit mode binding is skipped and they
     * stay null.
     */
    View mTwoLayout;
    TextView mAccountView;
    TextView mNetWorthView;
    TextView mAvailableView;
    TextView mMarginLevelView;
    TextView mProfitView;
    TextView mAccountTypeView;
    TextView mBalanceView;
    TextView mOccupyView;
    TextView mForceLevelView;
    ImageView mArrow;
    ImageView mTitleDesView;

    /**
     * Account read from DataManager at the last updateData call.
     */
    private DataItemDetail mAccountInfo;

    private LayoutInflater inflater;
    private View layout;

    private AccountPropertyPopWindow propertyPopWindow;

    public AccountInfoView(Context context) {
        super(context);
        initView(context);
    }

    public AccountInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AccountInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout editor preview skips inflation, binding and data loading.
        if (isInEditMode()) {
            return;
        }

        inflater = LayoutInflater.from(context);
        // Attaching to this makes the inflated layout a child; layout is also the anchor handed to
        // the property pop window.
        layout = inflater.inflate(R.layout.position_account_info_view, this, true);
        ButterKnife.bind(this, layout);
        // Starts the arrow unselected; onFoldView flips it on each accepted click.
        mArrow.setSelected(false);
        updateData();
    }

    public void updateData() {
        mAccountInfo = DataManager.instance().mAccount;
        // No account: every value field shows the placeholder, while the currency label keeps
        // whatever it showed before.
        if (mAccountInfo == null) {
            mAccountView.setText("---");
            mBalanceView.setText("---");
            mAvailableView.setText("---");
            mMarginLevelView.setText("---");
            mProfitView.setText("---");
            mOccupyView.setText("---");
            mNetWorthView.setText("---");
            mForceLevelView.setText("---");
            return;
        }

        // Invalid detail data blanks the name and static figures and hides the currency label; the
        // live figures are decided below.
        if (!mAccountInfo.isValidDetailData()) {
            mBalanceView.setText("---");
            mOccupyView.setText("---");
            mForceLevelView.setText("---");
            mAccountView.setText("---");
            mAccountTypeView.setVisibility(View.GONE);
        } else {
            // Name and currency label change only when a name exists. Example: Type "CNY" formats
            // user_info_loginname with "￥"; an unknown type leaves the label empty but visible.
            if (mAccountInfo.getString("Name") != null) {
                mAccountView.setText("" + mAccountInfo.getString("Name"));
                if (mAccountInfo.getString("Type").equals("USD")) {
                    mAccountTypeView.setText(AppMain.getAppString(R.string.user_info_loginname, "$"));
                } else if (mAccountInfo.getString("Type").equals("CNY")) {
                    mAccountTypeView.setText(AppMain.getAppString(R.string.user_info_loginname, "￥"));
                } else {
                    mAccountTypeView.setText("");
                }
                mAccountTypeView.setVisibility(View.VISIBLE);
            }
            mBalanceView.setText(mAccountInfo.getString("Balance"));
            mOccupyView.setText(mAccountInfo.getString("Occupy"));
            mForceLevelView.setText(mAccountInfo.getString("ForceLevel"));
        }

        // The live figures need both valid data and loaded position-tab data; a valid account
        // whose positions have not loaded still shows "---" here.
        if (mAccountInfo.isValidDetailData() && DataManager.instance().getLoadDataState(ConfigType.TAB_POSITION_TYPE)) {
            mNetWorthView.setText(mAccountInfo.getString("Networth"));
            mAvailableView.setText(mAccountInfo.getString("Available"));
            mMarginLevelView.setText(mAccountInfo.getString("MarginLevel"));
            mProfitView.setText(mAccountInfo.getString("Profit"));
            // ProfitState 0 uses the neutral color_b; any other value is passed to setPriceColor
            // to choose the color.
            if (mAccountInfo.getInt("ProfitState") == 0) {
                mProfitView.setTextColor(ColorThemeUtil.instance().color_b);
            } else {
                ColorThemeUtil.instance().setPriceColor(mProfitView, mAccountInfo.getInt("ProfitState"));
            }

            // Only NetworthState -1 turns net worth red; every other value, including 1, uses
            // color_b.
            if (mAccountInfo.getInt("NetworthState") == -1) {
                mNetWorthView.setTextColor(ColorThemeUtil.instance().color_red);
            } else {
                mNetWorthView.setTextColor(ColorThemeUtil.instance().color_b);
            }
        } else {
            mNetWorthView.setText("---");
            mAvailableView.setText("---");
            mMarginLevelView.setText("---");
            mProfitView.setText("---");
        }
    }

    /**
     * Shows or hides mTwoLayout and mTitleDesView together, so the title icon is visible only
     * while the panel is unfolded, and sets the arrow's selected state and image to match.
     */
    void onFoldView() {
        // A click rejected as a fast double click changes nothing.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if (mTwoLayout.getVisibility() == View.VISIBLE) {
            mTitleDesView.setVisibility(View.GONE);
            mTwoLayout.setVisibility(View.GONE);
            mArrow.setSelected(false);
            mArrow.setImageResource(R.mipmap.a_arraw_developdown);
        } else {
            mTwoLayout.setVisibility(View.VISIBLE);
            mTitleDesView.setVisibility(View.VISIBLE);
            mArrow.setSelected(true);
            mArrow.setImageResource(R.mipmap.a_arraw_developup);
        }
    }

    void onAccountTitleDes() {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // A new pop window is built on each accepted click; the view's context must be an Activity
        // for this cast to succeed.
        propertyPopWindow = new AccountPropertyPopWindow((Activity) getContext(), layout);
        propertyPopWindow.show();
    }
}
