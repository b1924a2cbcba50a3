/*
 * Shows the failure screen for a trade request. The title is picked from the request's
 * mCurrentTag, the product name comes from mSymbol, and the error text is looked up by failCode in
 * the error configuration. Data arrives through setArguments or through setData, which re-renders
 * at once. Rendering writes to the bound views, so it must follow initLayoutView. For failCode 39,
 * accounts of type 1 also get a deposit button.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.ui.trade.AdvertiseHandler;
import com.galtetro.android.utils.UmengUtils;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonUtils;
import www.com.library.view.BtnClickListener;
import www.com.library.view.TintTextView;

/**
 * 委托失败
 */
public class OrderFailFragment extends PushMsgTabFragment {

    TextView title;
    TextView proName;
    TextView contentText;
    TintTextView leftBtn;
    TintTextView rightBtn;
    private AdvertiseHandler adHandler;

    private DataItemDetail mDetail;
    private ConfigSettingDeal mSettingDeal;
    private DataItemDetail mDepositDetail;
    private BtnClickListener mListener;
    private int failCode;
    private String mCurTag;

    /**
     * Defaults used until arguments or setData replace them: an empty detail, code 0 and the
     * create_order tag.
     */
    public OrderFailFragment() {
        mDetail = new DataItemDetail();
        this.failCode = 0;
        this.mCurTag = "create_order";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_result_failure;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            mDetail = bundle.getParcelable("mDetail");
        }
    }

    @Override
    protected void initLayoutView() {
        ButterKnife.bind(this, mRootView);
    }

    public void setData(DataItemDetail detail) {
        // The views must already be bound, because initViewData writes to them right away.
        mDetail = detail.Copy();
        initViewData();
    }

	@Override
	protected void initViewData() {
		mSettingDeal = new ConfigSettingDeal();
		mDepositDetail = mSettingDeal.getItemValue(ConfigType.DEPOSIT_TAG);
        mDetail.Dump();
		mCurTag = mDetail.getString("mCurrentTag");
        failCode = mDetail.getInt("failCode");
        rightBtn.setVisibility(View.GONE);
        // Each known tag puts its own order-type text into the failure title. An unknown tag
        // leaves the title as the layout sets it.
        if (mCurTag.equals("create_order")) {
            title.setText(AppMain.getAppString(R.string.order_result_failure, AppMain.getAppString(R.string.order_type_create_market)));
        } else if (mCurTag.equals("pending_order")) {
            title.setText(AppMain.getAppString(R.string.order_result_failure, AppMain.getAppString(R.string.order_type_create_pending_fail)));
        } else if (mCurTag.equals("close_order")) {
            title.setText(AppMain.getAppString(R.string.order_result_failure, AppMain.getAppString(R.string.order_type_close_market)));
        } else if (mCurTag.equals("pending_modify_order")) {
            title.setText(AppMain.getAppString(R.string.order_result_failure, AppMain.getAppString(R.string.order_type_modity_pending)));
        } else if (mCurTag.equals("modify_order")) {
            title.setText(AppMain.getAppString(R.string.order_result_failure, AppMain.getAppString(R.string.order_type_modify_market)));
        }

        // The error text is keyed by the code as a string, e.g. "39". An absent key yields "",
        // which leaves the content view's layout text in place.
        String descriptString = ConfigUtil.instance().getErrorConfigObject().optString("" + failCode);

        if (failCode == 89) {
            // For code 89, the "%s" placeholder in the configured text is filled with "0.01".
            String subVol = "0.01";
            descriptString = ConfigUtil.instance().getErrorConfigObject().optString("" + failCode).replace("%s", subVol);

        } else if (failCode == 39) {
            // Code 39 labels the right button with the deposit config title but makes it visible
            // only when the account type is 1. Otherwise it stays hidden from the reset above.
            rightBtn.setText(mDepositDetail.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
            if (GTConfig.instance().getAccountType() == 1) {
                rightBtn.setVisibility(View.VISIBLE);
            }
        }
        if (!"".equals(descriptString)) {
            contentText.setText(descriptString);
        }
        proName.setText(mDetail.getString("mSymbol"));
    }

    public void setBtnClickListener(BtnClickListener listener) {
        this.mListener = listener;
    }

    void goBack(View v) {
        // Rapid repeated taps are ignored; otherwise the hosting activity is closed if the
        // fragment is still attached.
        if (CommonUtils.isFastDoubleClick()) return;
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    void onViewOperate(View v) {
        if (CommonUtils.isFastDoubleClick()) return;
        // Records the deposit analytics event, then opens the deposit flow from the hosting
        // activity.
        UmengUtils.event("Trade_PendingFail_Deposit");
		ActivityManager.goDeposit(getActivity());
    }

}
