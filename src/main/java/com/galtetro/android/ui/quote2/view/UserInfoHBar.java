/*
 * Shows a horizontal account bar made of a scrolling row of account figures, a deposit or
 * open-account button, a guest row and an embedded AccountChangeView, laid out by GTConfig's
 * account type. Construction inflates account_h_info_view, binds it with ButterKnife, sets up a
 * horizontal RecyclerView whose UserHBarAdapter reads figures from DataManager's account item
 * through loadData, then runs initData. initData and refreshView re-apply the type-based layout,
 * update the change view and call updateUserInfo, which re-reads the account and redraws the list.
 * Button clicks go to ActivityManager screens or to the BtnClickListener.
 */
package com.galtetro.android.ui.quote2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.UmengUtils;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonUtils;
import www.com.library.view.BtnClickListener;
import www.com.library.view.RecycleViewDivider;

public class UserInfoHBar extends RelativeLayout {

    private FragmentActivity mOwnerAct;

    RecyclerView mRecyclerView;

    ImageView mRightBtn;

    TextView mdeposit;

    LinearLayout mGuestlayout;

    AccountChangeView mChangeView;

    private UserHBarAdapter mAdapter;
    /**
     * The account item shared with the adapter, re-read from DataManager on every updateUserInfo,
     * so it stays null until an account is available.
     */
    private DataItemDetail mUsrInfo;
    private LinearLayoutManager mLayoutManager;

    /**
     * The configured deposit entry, read once during construction, whose title labels mdeposit for
     * every non-zero account type.
     */
    private DataItemDetail mDepositDetail;
    /**
     * Receives deposit-button clicks only when the account type is neither 0 nor 1, so it must be
     * set before such a click.
     */
    private BtnClickListener mBtnClickListener;

    private ConfigSettingDeal mSettingDeal;

    public UserInfoHBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public UserInfoHBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserInfoHBar(Context context) {
        super(context);
        initView(context);
    }

    public void setBtnClickListener(BtnClickListener listener) {
        mBtnClickListener = listener;
    }

    private void initView(Context context) {

        // The cast, plus the adapter's inflater and string-array lookups, rely on the context
        // being a FragmentActivity.
        mOwnerAct = (FragmentActivity) context;

        View view = LayoutInflater.from(context).inflate(R.layout.account_h_info_view, this, true);

        // Binding must come before the RecyclerView setup below, because mRecyclerView stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(mOwnerAct, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mOwnerAct, LinearLayoutManager.HORIZONTAL));

        // The account is read before the adapter exists, so the first row binding already sees the
        // current account.
        mUsrInfo = DataManager.instance().mAccount;

        // UserHBarAdapter is an inner class that reads mOwnerAct in its constructor, so mOwnerAct
        // must already be assigned here.
        mAdapter = new UserHBarAdapter();

        mRecyclerView.setAdapter(mAdapter);

        mSettingDeal = new ConfigSettingDeal();
        // Loaded before initData, which reads its title for every non-zero account type.
        mDepositDetail = mSettingDeal.getItemValue(ConfigType.DEPOSIT_TAG);

        initData();
    }

    public void initData() {
        // Type 0 shows the guest row with the open-account text and hides the figures and arrow.
        // Type 2 and every other value take identical branches, showing the figures, the arrow and
        // the configured deposit title.
        if (GTConfig.instance().getAccountType() == 0) {
            mdeposit.setText(mOwnerAct.getString(R.string.quote_title_open));
            mRecyclerView.setVisibility(GONE);
            mGuestlayout.setVisibility(VISIBLE);
            mRightBtn.setVisibility(View.GONE);
        } else if (GTConfig.instance().getAccountType() == 2) {
            mdeposit.setText(mDepositDetail.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
            mRecyclerView.setVisibility(VISIBLE);
            mGuestlayout.setVisibility(GONE);
            mRightBtn.setVisibility(View.VISIBLE);
        } else {
            mdeposit.setText(mDepositDetail.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
            mRecyclerView.setVisibility(VISIBLE);
            mGuestlayout.setVisibility(GONE);
            mRightBtn.setVisibility(View.VISIBLE);
        }

        // The null check matters only after unbind, because binding requires change_view.
        if (mChangeView != null)
            mChangeView.initData();

        updateUserInfo();
    }

    /**
     * Applies the same layout as initData but calls refreshView on the change view, which also
     * resets its arrow icon.
     */
    public void refreshView() {
        if (GTConfig.instance().getAccountType() == 0) {
            mdeposit.setText(mOwnerAct.getString(R.string.quote_title_open));
            mRecyclerView.setVisibility(GONE);
            mGuestlayout.setVisibility(VISIBLE);
            mRightBtn.setVisibility(View.GONE);
        } else if (GTConfig.instance().getAccountType() == 2) {
            mdeposit.setText(mDepositDetail.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
            mRecyclerView.setVisibility(VISIBLE);
            mGuestlayout.setVisibility(GONE);
            mRightBtn.setVisibility(View.VISIBLE);
        } else {
            mdeposit.setText(mDepositDetail.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
            mRecyclerView.setVisibility(VISIBLE);
            mGuestlayout.setVisibility(GONE);
            mRightBtn.setVisibility(View.VISIBLE);
        }

        if (mChangeView != null)
            mChangeView.refreshView();

        updateUserInfo();
    }


    public void updateUserInfo() {

        mUsrInfo = DataManager.instance().mAccount;
        // With no account, the list keeps its current rows. Otherwise every row rebinds and calls
        // loadData again.
        if (mUsrInfo == null) return;
        mAdapter.notifyDataSetChanged();
    }

    void onGuestClick() {
        // The analytics event is sent before the double-click check, so it is recorded even when
        // the check returns early.
        UmengUtils.event("Bar_Login");
        if (CommonUtils.isFastDoubleClick()) return;
        // Account type 1 is stored before the login screen opens.
        GTConfig.instance().setAccountType(1);
        ActivityManager.backLogin(mOwnerAct, false, ConfigType.TAB_QUOTE_TAG);
    }

    void onRightArrowClick() {
        if (CommonUtils.isFastDoubleClick()) return;

        // Scrolls two items past the last fully visible one, and the target is not clamped to the
        // item count. For example, with items 0 to 2 fully visible it scrolls to 4, and with none
        // fully visible the position is -1, giving 1.
        final int position = mLayoutManager.findLastCompletelyVisibleItemPosition();
        Logger.i("position == " + position);
        // Posting defers the scroll to the view's message queue instead of starting it inside the
        // click handler.
        mRecyclerView.post(new Runnable() {
            public void run() {
                mRecyclerView.smoothScrollToPosition(position + 2);
            }
        });
    }

    void onToDepositClick() {
        if (CommonUtils.isFastDoubleClick()) return;

        // Type 1 opens deposit, type 0 opens registration, and any other type hands the button id
        // to mBtnClickListener.
        if (GTConfig.instance().getAccountType() == 1) {
            Log.i("RayTest", "GTConfig.ACC_TYPE_REAL:" + 1);
            UmengUtils.event("Bar_Deposit");
            ActivityManager.goDeposit(mOwnerAct);
        } else if (GTConfig.instance().getAccountType() == 0) {
            UmengUtils.event("Bar_Register");
            Log.i("RayTest", "GTConfig.ACC_TYPE_REAL 2:" + 0);
            ActivityManager.goRegister(mOwnerAct);
        }else{
            Log.i("RayTest", "GTConfig.ACC_TYPE_REAL 3:");
            mBtnClickListener.onBtnClick(R.id.btn_to_deposit);
        }
    }

    /**
     * Builds one row per entry in quote_account_rows, taking each row's title from that array and
     * its value from loadData at the same position.
     */
    public class UserHBarAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater = null;
        private String[] mProfileTitle;

        public UserHBarAdapter() {
            mInflater = mOwnerAct.getLayoutInflater();
            mProfileTitle = mOwnerAct.getResources().getStringArray(R.array.quote_account_rows);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.list_item_user_info, parent, false);
            return new MenuHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String value = loadData(position);

            MenuHolder menuHandler = (MenuHolder) holder;

            // Any full-width colon is removed, so titles show without it.
            menuHandler.mTextV.setText(mProfileTitle[position].replace("：", ""));

            // A null value, returned for positions past 5 or with no account, leaves the recycled
            // holder's previous value and color in place.
            if (value != null) {
                menuHandler.mValueV.setText(value);

                // Rows are identified by comparing the title with string resources, so the array
                // entries must match those strings exactly.
                if (mProfileTitle[position].equals(AppMain.getAppString(R.string.user_info_profit))) {

                    // For profit, exactly "0.00" is neutral, any value containing a minus sign
                    // uses the negative price color, and all others use the positive one. For
                    // example, "-12.50" passes -1 to setPriceColor and "3.00" passes 1.
                    if (value.equals("0.00")) {
                        menuHandler.mValueV.setTextColor(ColorThemeUtil.instance().color_b);
                    }else if(value.contains("-")) {
                        ColorThemeUtil.instance().setPriceColor(menuHandler.mValueV, -1);
                    }else {
                        ColorThemeUtil.instance().setPriceColor(menuHandler.mValueV, 1);
                    }
                } else if (mProfileTitle[position].equals(AppMain.getAppString(R.string.user_info_equity))) {
                    // Equity turns red only when the account's NetworthState is -1, and all other
                    // cases use the neutral color.
                    if(mUsrInfo != null && mUsrInfo.getInt("NetworthState") == -1) {
                        menuHandler.mValueV.setTextColor(ColorThemeUtil.instance().color_red);
                    } else {
                        menuHandler.mValueV.setTextColor(ColorThemeUtil.instance().color_b);
                    }
                } else {
                    menuHandler.mValueV.setTextColor(ColorThemeUtil.instance().color_b);
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from the resource array, not from the account, so the rows exist
            // before data arrives and show "---" or no value.
            return mProfileTitle.length;
        }

        private class MenuHolder extends RecyclerView.ViewHolder {
            public TextView mTextV;
            public TextView mValueV;

            public MenuHolder(View itemView) {
                super(itemView);
                mTextV = (TextView) itemView.findViewById(R.id.item_title);
                mValueV = (TextView) itemView.findViewById(R.id.item_value);
            }
        }
    }

    /**
     * Maps a row position to an account field. Positions 0 to 2 show "---" until position data has
     * loaded, positions 3 to 5 show "---" while DataManager has no account, and any other position
     * returns null.
     */
    private String loadData(int pos) {

        if (mUsrInfo == null) return null;

        switch (pos) {
            case 0: // 可用资金
                if (DataManager.instance().getLoadDataState(ConfigType.TAB_POSITION_TYPE)) {
                    return mUsrInfo.getString("Available");
                }
                return "---";
            case 1: // 净值
                if (DataManager.instance().getLoadDataState(ConfigType.TAB_POSITION_TYPE)) {
                    return mUsrInfo.getString("Networth");
                }
                return "---";
            case 2: // 浮动盈亏
                if (DataManager.instance().getLoadDataState(ConfigType.TAB_POSITION_TYPE)) {
                    return mUsrInfo.getString("Profit");
                }
                return "---";
            case 3: // 占用保证金
                if (!DataManager.instance().hasAccount()) {
                    return "---";
                }
                return mUsrInfo.getString("Occupy");
            case 4: // 余额
                if (!DataManager.instance().hasAccount()) {
                    return "---";
                }
                return mUsrInfo.getString("Balance");
            case 5: // 补仓
                if (!DataManager.instance().hasAccount()) {
                    return "---";
                }
                return mUsrInfo.getString("ForceLevel");
            default:
                return null;
        }

    }

    /**
     * Stores the listener and passes it on to the embedded AccountChangeView, which calls it with
     * a target type. mChangeView must still be bound when this is called.
     */
    public void setAccountChangeViewClickListener(AccountChangeViewClickListener listener) {

        mCallback = listener;
        mChangeView.setAccountChangeViewClickListener(listener);
    }

    public interface AccountChangeViewClickListener {

        void onViewClick(int toType);
    }

    private AccountChangeViewClickListener mCallback;
}
