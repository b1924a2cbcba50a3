/*
 * Draws a tab page with a header whose buttons and asset figures depend on the stored account type
 * (0, 1 or 2), a strip of CMS shortcut items, a CMS-driven bottom list and an expandable settings
 * menu built by SystemTypeAdapter. refreshView is the central redraw and runs on resume, on
 * account notifications, when the tab is shown again and after a successful account switch.
 * Customer info is requested at startup for type 1 and on every resume; its reply triggers a
 * file-status request, and both replies are matched by sequence number and set isActiviceUser and
 * GTConfig.hasCustomerInfoCompleted, which drive the menu's info row. Account switches go through
 * a SwitchAccountPresenter that reports back through onRequestSuc or onRequestFail.
 */
package com.galtetro.android.ui.system;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.http.bean.CmsSettingItem;
import com.galtetro.android.model.ConfigMenuDeal;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.LoginPresenter;
import com.galtetro.android.presenter.PresenterImpl;
import com.galtetro.android.presenter.SwitchAccountPresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.dialog.BottomChangeAccountDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.newui.adapter.MineAdapter;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.galtetro.android.utils.UmengUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.dialog.ToastPopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.BtnClickListener;
import www.com.library.view.TintImageTextView;

/**
 * mRootView, activity and bindSubscription are used below but not declared here, so they come from
 * the base tab fragment; PresenterImpl lets the switch presenter call back into onRequestSuc and
 * onRequestFail.
 */
public class AppSystemFragment extends PushMsgTabFragment implements PresenterImpl {
    /**
     * These view fields stay null until initLayoutView binds them, which is why later handlers
     * test mAssetsBtn before redrawing.
     */
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.account_btn)
    TextView mAccountBtn;
    @BindView(R.id.change_account)
    TextView mChangeAccountBtn;
    @BindView(R.id.switch_account_btn)
    TextView mSwitchBtn;
    @BindView(R.id.open_btn)
    TextView mOpenBtn;
    @BindView(R.id.assets_btn)
    TextView mAssetsBtn;
    @BindView(R.id.deposit_btn)
    TextView mDepositBtn;
    @BindView(R.id.draw_btn)
    TextView mDrawBtn;
    @BindView(R.id.asset_layout)
    View assetLayout;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.ll_hot_zone)
    LinearLayout llHotZone;
    /**
     * adapter feeds the bottom RecyclerView from the CMS bottom menu; it is separate from
     * mAdapter, which drives the expandable settings menu.
     */
    MineAdapter adapter;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_available_margin)
    TextView tvAvailableMargin;
    private DataItemDetail mDepositDetail;
    private DataItemDetail mDrawDetail;
    /**
     * mGroupData and mResult are rebuilt together: SystemTypeAdapter takes the group count from
     * mGroupData and each group's children from mResult at the same index, so the two must come
     * from the same getMyList call.
     */
    private DataItemResult mGroupData;
    private ConfigSettingDeal mSettingDeal;
    private ConfigMenuDeal mMenuDeal;
    private ArrayList<DataItemResult> mResult;
    private SystemTypeAdapter mAdapter;
    private LoginPresenter mPresenter = null;                 //登录中介
    private SwitchAccountPresenter mSwitchPresenter = null;

    /**
     * Sequence numbers of the latest customer-info and file-status requests; a reply is handled
     * only when its iNotification equals the stored value, so replies to older requests are
     * dropped.
     */
    private int mCustomInfoSeq = 0;
    private int mCustomFileStatuSeq = 0;
    /**
     * Set from the customer-info reply; together with hasCustomerInfoCompleted it decides whether
     * the info row shows its status text.
     */
    private boolean isActiviceUser = false;


    /**
     * The arguments Bundle stays empty; nothing is put into it or read from it.
     */
    public static AppSystemFragment newInstance() {
        AppSystemFragment fragment = new AppSystemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_system;
    }


    @Override
    protected void initLayoutView() {
        // Views have to be bound before the RecyclerView below is touched, since recyclerView is
        // null until this call returns.
        ButterKnife.bind(this, mRootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MineAdapter(activity);
        recyclerView.setAdapter(adapter);
        // A null item animator turns off item animations, so updateDatas redraws the list without
        // change animations.
        recyclerView.setItemAnimator(null);
        RxBus.getInstance().post("REPLY_RFRESH_MESSAGE", true);
    }

    @Override
    protected void initViewData() {
        //透明栏
        BaseActivity activity = (BaseActivity) getActivity();
        // The null check covers a fragment that is no longer attached; the activity is assumed to
        // be a BaseActivity.
        if (null != activity) {
            activity.setTransparentBar(true);
        }

        mSettingDeal = new ConfigSettingDeal();
        mDepositDetail = mSettingDeal.getItemValue(ConfigType.DEPOSIT_TAG);
        mDrawDetail = mSettingDeal.getItemValue(ConfigType.DRAW_TAG);
        onSendQuote();
        mMenuDeal = new ConfigMenuDeal();
        mGroupData = new DataItemResult();
        // mGroupData is a fresh empty result before getMyList receives it, so no groups from an
        // earlier build carry over.
        mResult = mMenuDeal.getMyList(mGroupData, ConfigType.SYSTEM_LIST_TAG1);
        // The adapter reads mGroupData and mResult from this fragment on every call, so later
        // rebuilds only need notifyDataSetChanged.
        mAdapter = new SystemTypeAdapter(getActivity());
        messageVisibility();

        // Reply subscriptions are registered before the first request goes out, so a fast reply
        // still finds a subscriber.
        registerCustomerFileStatus();
        // At startup only type 1 asks for customer info; onResume asks for every type.
        if (GTConfig.instance().getAccountType() == 1) {
            requestCustomInfo();
        }
    }

    /**
     * Rebuilds the menu data, then redraws the header by account type: type 0 shows the login and
     * open buttons with a placeholder asset text, any other type shows the asset block and leaves
     * the buttons to refreshAccountInfo. The CMS views are redrawn last in both cases.
     */
    public void refreshView() {
        mGroupData = new DataItemResult();
        mResult = mMenuDeal.getMyList(mGroupData, ConfigType.SYSTEM_LIST_TAG1);
        mAdapter.notifyDataSetChanged();

        // Type 0 reads nothing from DataManager; assets show the fixed "$ --" text and the account
        // line asks the user to log in first.
        if (GTConfig.instance().getAccountType() == 0) {
            assetLayout.setVisibility(View.GONE);
            mLoginBtn.setVisibility(View.VISIBLE);
            mOpenBtn.setVisibility(View.VISIBLE);
            mDrawBtn.setVisibility(View.GONE);
            mDepositBtn.setVisibility(View.GONE);
            mSwitchBtn.setVisibility(View.GONE);
            mChangeAccountBtn.setVisibility(View.GONE);
            mAccountBtn.setText(R.string.login_first);
            mAssetsBtn.setText("$ --");
        } else {
            assetLayout.setVisibility(View.VISIBLE);
            mChangeAccountBtn.setVisibility(View.VISIBLE);
            refreshAccountInfo();
        }


        updateCmsViews();
    }

    /**
     * 处理CMS活动
     */
    private void updateCmsViews() {
        // Any exception, such as a missing CMS config or a null field, is printed and ends the
        // method; items added to the hot zone before the failure stay there.
        try {
            // Cleared and hidden first so repeated refreshes do not stack items; the strip turns
            // visible only once an item passes the login-type filter.
            llHotZone.removeAllViews();
            llHotZone.setVisibility(View.GONE);
            List<CmsSettingItem> topMenu = CmsManager.getInstance().cmsConfig.getMine_page().getTop_menu();

            for (int i = 0; i < topMenu.size(); i++) {
                final CmsSettingItem bean = topMenu.get(i);
                // Only items whose login_type contains the current account type string are shown.
                if (bean.getLogin_type().contains(GTConfig.instance().getAccountTypeStr())) {
                    llHotZone.setVisibility(View.VISIBLE);
                    View item_hot_zone_r = LayoutInflater.from(activity).inflate(R.layout.item_mine_top, llHotZone, false);
                    TextView tv_item_name = item_hot_zone_r.findViewById(R.id.tv_item_name);
                    ImageView iv_item_icon = item_hot_zone_r.findViewById(R.id.iv_item_icon);
                    tv_item_name.setText(bean.getBtn_text());
                    Glide.with(activity).load(bean.getPic()).into(iv_item_icon);
                    // i is copied to a final local for the listener; the event name ends with the
                    // item's index, so the third item sends Mine_4ButtonTab2.
                    final int finalI = i;
                    item_hot_zone_r.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengUtils.event("Mine_4ButtonTab" + finalI);

                            // The action is one comma-joined string of href, other_href, btn_text
                            // and OpenWindow=new_window; with href a, other_href b, text c and
                            // new_window 1 it reads a,b,c,OpenWindow=1.
                            String b = "OpenWindow=" + bean.getNew_window();
                            CmsManager.getInstance().handleAction(activity, (bean.getHref() + ',' + bean.getOther_href() + ',' + bean.getBtn_text() + ',' + b));
                        }
                    });
                    llHotZone.addView(item_hot_zone_r);
                }
            }
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter != null) {

                List<CmsSettingItem> bot_menu = CmsManager.getInstance().cmsConfig.getMine_page().getBot_menu();
                List<CmsSettingItem> datas = new ArrayList<>();
                for (CmsSettingItem hoZoneItem : bot_menu) {
                    // Bottom items need a matching login_type and an app_hide other than true in
                    // any letter case; a null app_hide throws and lands in the catch.
                    if (hoZoneItem.getLogin_type().contains(GTConfig.instance().getAccountTypeStr()) && !hoZoneItem.getApp_hide().equalsIgnoreCase("true")) {
                        datas.add(hoZoneItem);
                    }
                }
                // updateDatas receives the filtered list, which may be empty.
                adapter.updateDatas(datas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //请求openaccount审批状态
    public void requestCustomerFileStatus() {
        // curSeq++ hands out the current counter value and then advances it, so each request gets
        // its own number; addSeqList records that number under the reply kind before the request
        // is sent.
        mCustomFileStatuSeq = GTSDataListener.curSeq++;
        GTSDataListener.instance().addSeqList("" + mCustomFileStatuSeq, "get_CustomerFileStatus");
        AppTerminal.instance().NormalReqConfigSvr("getCustomerFileStatus", "", mCustomFileStatuSeq);
    }


    /**
     * 请求CustomerInfo
     */
    private void requestCustomInfo() {
        // Uses the same shared counter as requestCustomerFileStatus, so the two sequence numbers
        // differ from each other.
        mCustomInfoSeq = GTSDataListener.curSeq++;
        GTSDataListener.instance().addSeqList("" + mCustomInfoSeq, "get_CustomerInfo");
        AppTerminal.instance().NormalReqConfigSvr("getCustomerInfo", "", mCustomInfoSeq);
    }

    private void registerCustomerFileStatus() {
        // Replies are observed on the main thread because the file-status handler ends by
        // notifying the adapter; bindSubscription ties each subscription to the base fragment.
        bindSubscription(RxBus.getInstance().register("REPLY_GET_CUSTOMERINFO", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            public void accept(Bundle bundle) throws Exception {
                // Only the reply to the latest customer-info request is handled; after onResume
                // sends a new one, an older reply carries a different iNotification and is
                // ignored.
                if (mCustomInfoSeq == bundle.getInt("iNotification")) {
                    String strTradeInfo = bundle.getString("strObject");
                    Logger.e("CustomerInfo：" + strTradeInfo);
                    //处理返回结果...
                    validateCustomerInfo(strTradeInfo);
                }
            }
        }));

        bindSubscription(RxBus.getInstance().register("REPLY_GET_CUSTOMERFILE_STATUS", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            public void accept(Bundle bundle) throws Exception {
                // Same matching rule for file status, against mCustomFileStatuSeq.
                if (mCustomFileStatuSeq == bundle.getInt("iNotification")) {
                    String strTradeInfo = bundle.getString("strObject");

                    Logger.e("CustomerFileStatus：" + strTradeInfo);
                    validateCustomerFileInfo(strTradeInfo);


                }
            }
        }));
    }

    /**
     * 解析客户信息，记录账户是否已激活
     *
     * @param strTradeInfo
     */
    private void validateCustomerInfo(String strTradeInfo) {
        //继续请求 getCustomerFileStatus
        requestCustomerFileStatus();

        // The file-status request above is sent before parsing, whatever this reply holds, even
        // when it is empty or not valid JSON.
        if (!TextUtils.isEmpty(strTradeInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(strTradeInfo);
                // getString throws when code is absent; the catch then logs it and leaves
                // isActiviceUser as it was.
                String code = jsonObject.getString("code");
                if ("SUCCESS".equals(code)) {
                    // The status sits at result.result.accountGroupMap.GTS2.accountStatusCode; any
                    // missing level leaves the flag and the stored value untouched.
                    JSONObject result = jsonObject.optJSONObject("result");
                    if (result != null) {
                        JSONObject result1 = result.optJSONObject("result");
                        if (result1 != null) {
                            JSONObject accountGroupMap = result1.optJSONObject("accountGroupMap");
                            if (accountGroupMap != null) {
                                JSONObject gts2 = accountGroupMap.optJSONObject("GTS2");
                                if (gts2 != null) {
                                    String accountStatusCode = gts2.optString("accountStatusCode");
                                    // Only the exact code A counts as active; an absent code gives
                                    // optString's empty string and stores N.
                                    if (accountStatusCode.equals("A")) {
                                        isActiviceUser = true;
                                        // Stored under the current name followed by real_Type, so
                                        // each account name keeps its own value.
                                        GTConfig.instance().saveStringValue(GTConfig.instance().mCurName + "real_Type", "A");
                                    } else {
                                        isActiviceUser = false;
                                        GTConfig.instance().saveStringValue(GTConfig.instance().mCurName + "real_Type", "N");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Logger.e(e);
            }
        }
    }

    /**
     * Decides whether the customer's ID card and bank files are complete, stores the answer in
     * GTConfig.hasCustomerInfoCompleted and redraws the menu; both the computed path and the
     * fallback at the end set the flag and notify the adapter.
     */
    private void validateCustomerFileInfo(String strTradeInfo) {
        if (!TextUtils.isEmpty(strTradeInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(strTradeInfo);
                String code = jsonObject.getString("code");
                if ("SUCCESS".equals(code)) {
                    JSONObject result = jsonObject.optJSONObject("result");
                    if (result != null) {
                        boolean hasCardInfoCompleted = false;
                        // getJSONObject throws when a key is absent, so a reply lacking either ID
                        // card entry goes to the catch and ends up counted as complete.
                        JSONObject idCardFront = result.getJSONObject("FILE_TYPE_IDCARD_FRONT");
                        JSONObject idCardBack = result.getJSONObject("FILE_TYPE_IDCARD_BACK");
                        //身份证正反面
                        if (idCardFront != null && idCardBack != null) {
                            boolean frontApproved = "APPROVAL".equals(idCardFront.optString("status"));
                            boolean backApproved = "APPROVAL".equals(idCardBack.optString("status"));
                            // The ID card counts as done when either side is APPROVAL: front
                            // APPROVAL with back PENDING is complete, both PENDING is not.
                            if (!frontApproved && !backApproved) {
                                hasCardInfoCompleted = false;
                            } else {
                                hasCardInfoCompleted = true;
                            }
                        } else {
                            hasCardInfoCompleted = true;
                        }

                        boolean hasBank1InfoCompleted = false;
                        // The first bank also uses getJSONObject, so any of its three keys missing
                        // leads to the catch as well.
                        JSONObject bank1File = result.getJSONObject("FILE_TYPE_BANK_1");
                        JSONObject bank1CardFront = result.getJSONObject("FILE_TYPE_BANK_1_CARD_FRONT");
                        JSONObject bank1CardBack = result.getJSONObject("FILE_TYPE_BANK_1_CARD_BACK");
                        if (bank1File != null && bank1CardFront != null && bank1CardBack != null) {
                            boolean fileApproved = "APPROVAL".equals(bank1File.optString("status"));
                            boolean frontApproved = "APPROVAL".equals(bank1CardFront.optString("status"));
                            boolean backApproved = "APPROVAL".equals(bank1CardBack.optString("status"));
                            // A bank is incomplete only when its file is not approved and its two
                            // card sides are not both approved: file PENDING, front APPROVAL, back
                            // PENDING gives incomplete, while file APPROVAL alone gives complete.
                            if (!fileApproved && (!frontApproved || !backApproved)) {
                                hasBank1InfoCompleted = false;
                            } else {
                                hasBank1InfoCompleted = true;
                            }
                        } else {
                            hasBank1InfoCompleted = true;
                        }

                        boolean hasBank2InfoCompleted = false;
                        // Banks 2 and 3 use optJSONObject, so a missing key yields null and that
                        // bank counts as complete instead of throwing.
                        JSONObject bank2File = result.optJSONObject("FILE_TYPE_BANK_2");
                        JSONObject bank2CardFront = result.optJSONObject("FILE_TYPE_BANK_2_CARD_FRONT");
                        JSONObject bank2CardBack = result.optJSONObject("FILE_TYPE_BANK_2_CARD_BACK");
                        if (bank2File != null && bank2CardFront != null && bank2CardBack != null) {
                            boolean fileApproved = "APPROVAL".equals(bank2File.optString("status"));
                            boolean frontApproved = "APPROVAL".equals(bank2CardFront.optString("status"));
                            boolean backApproved = "APPROVAL".equals(bank2CardBack.optString("status"));
                            if (!fileApproved && (!frontApproved || !backApproved)) {
                                hasBank2InfoCompleted = false;
                            } else {
                                hasBank2InfoCompleted = true;
                            }
                        } else {
                            hasBank2InfoCompleted = true;
                        }

                        boolean hasBank3InfoCompleted = false;
                        JSONObject bank3File = result.optJSONObject("FILE_TYPE_BANK_3");
                        JSONObject bank3CardFront = result.optJSONObject("FILE_TYPE_BANK_3_CARD_FRONT");
                        JSONObject bank3CardBack = result.optJSONObject("FILE_TYPE_BANK_3_CARD_BACK");
                        if (bank3File != null && bank3CardFront != null && bank3CardBack != null) {
                            boolean fileApproved = "APPROVAL".equals(bank3File.optString("status"));
                            boolean frontApproved = "APPROVAL".equals(bank3CardFront.optString("status"));
                            boolean backApproved = "APPROVAL".equals(bank3CardBack.optString("status"));
                            if (!fileApproved && (!frontApproved || !backApproved)) {
                                hasBank3InfoCompleted = false;
                            } else {
                                hasBank3InfoCompleted = true;
                            }
                        } else {
                            hasBank3InfoCompleted = true;
                        }

                        // Bank info is complete when any one of the three banks is; since an
                        // absent bank 2 or 3 counts as complete, a reply without those keys marks
                        // bank info complete whatever bank 1 says.
                        boolean hasBankInfoCompleted = hasBank1InfoCompleted == false && hasBank2InfoCompleted == false && hasBank3InfoCompleted == false ? false : true;
                        // Overall completion needs both the ID card result and the bank result to
                        // be complete.
                        GTConfig.instance().hasCustomerInfoCompleted = hasCardInfoCompleted == false || hasBankInfoCompleted == false ? false : true;
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Returning here skips the fallback below, which would otherwise overwrite
                        // the computed flag with true.
                        return;
                    }
                }
            } catch (JSONException e) {
                Logger.e(e);
            }
        }

        // This is reached on an empty reply, a code other than SUCCESS, a missing result, or any
        // JSONException. getJSONObject throws for an absent ID card or first-bank key, so such a
        // missing entry also ends here. All of these count as complete.
        GTConfig.instance().hasCustomerInfoCompleted = true;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }


    //刷新用户信息，显示在页面上
    private void refreshAccountInfo() {
        // An empty current name is filled from the account's Name before it is shown or used as a
        // storage prefix.
        if ("".equals(GTConfig.instance().mCurName)) {
            GTConfig.instance().mCurName = DataManager.instance().mAccount.getString("Name");
        }
        // Type 1 shows deposit and withdraw and hides the switch, open and login buttons; type 2
        // shows the switch button and hides the other four; any other type leaves visibility as
        // refreshView set it.
        if (GTConfig.instance().getAccountType() == 1) {
            mChangeAccountBtn.setText(AppMain.getAppString(R.string.login_change_to_demo));
            mSwitchBtn.setVisibility(View.GONE);
            mOpenBtn.setVisibility(View.GONE);
            mLoginBtn.setVisibility(View.GONE);
            mDrawBtn.setVisibility(View.VISIBLE);
            mDepositBtn.setVisibility(View.VISIBLE);
        } else if (GTConfig.instance().getAccountType() == 2) {
            mChangeAccountBtn.setText(AppMain.getAppString(R.string.login_change_to_real));
            mSwitchBtn.setVisibility(View.VISIBLE);
            mDrawBtn.setVisibility(View.GONE);
            mDepositBtn.setVisibility(View.GONE);
            mOpenBtn.setVisibility(View.GONE);
            mLoginBtn.setVisibility(View.GONE);
        }

        mAccountBtn.setText(GTConfig.instance().mCurName);
        setAssetView();
    }

    /**
     * With account data the assets text is the currency sign, ¥ when DataManager reports CNY and $
     * otherwise, followed by Networth as stored, so a Networth of 1200.5 in a non-CNY account
     * shows $1200.5.
     */
    private void setAssetView() {
        StringBuilder sb = new StringBuilder();
        if (DataManager.instance().hasAccount()) {
            if (DataManager.instance().isCNY()) {
                sb.append("¥");
            } else {
                sb.append("$");
            }
            sb.append(DataManager.instance().mAccount.getString("Networth"));
            mAssetsBtn.setText(sb.toString());
        } else {
            mAssetsBtn.setText("$ --");
        }

        // Balance and available margin are read from mAccount after the hasAccount branch,
        // whichever way it went.
        tvBalance.setText(DataManager.instance().mAccount.getString("Balance"));
        tvAvailableMargin.setText(DataManager.instance().mAccount.getString("Available"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume redraws and requests customer info for any account type, which also renews
        // mCustomInfoSeq.
        refreshView();
        requestCustomInfo();
    }

    @Override
    public void onSendQuote() {
        // Runs at startup and each time the tab is shown again, so the quote subscription follows
        // the page.
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(0));
    }

    @Override
    public void registerRxBus() {
        // Each 6002 event redraws the page through onAccountNotify; the payload itself is not
        // read.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("6002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DataItemDetail>() {
            public void accept(DataItemDetail result) throws Exception {
                onAccountNotify();
            }
        }));


        bindSubscription(RxBus.getInstance().registertoObservableSticky("WX_AUTHORIZATION_SUCCESS", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            public void accept(Bundle bundle) throws Exception {
                // Reacts only when getWxLoginType is 2, and then shows the loading indicator.
                if (GTConfig.instance().getWxLoginType() == 2) {
                    showLoading();

                    String userName = DataManager.instance().mAccount.getString("Name");
                    String userPwd = GTConfig.instance().mUserPwd;
                    String accessTaken = bundle.getString("wxAccessData");
                    String openId = bundle.getString("OpenId");
                }

            }
        }));

        bindSubscription(RxBus.getInstance().registertoObservableSticky("WX_AUTHORIZATION_FAIL", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bundle>() {
            public void accept(Bundle bundle) throws Exception {
                // Under the same condition a failure hides the loading indicator, and a toast
                // appears only for errCode 100.
                if (GTConfig.instance().getWxLoginType() == 2) {
                    hideLoading("");
                    int errCode = bundle.getInt("errCode");
                    if (errCode == 100) {
                        showToastPopWindow("授权失败");
                    }
                }

            }
        }));
    }

    /**
     * Only redraws the menu; mAdapter is null until initViewData creates it.
     */
    public void messageVisibility() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新list
     */
    public void listRefresh() {
        // Rebuilds the children into mResult while keeping the current mGroupData instance.
        mResult = mMenuDeal.getMyList(mGroupData, ConfigType.SYSTEM_LIST_TAG1);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAccountNotify() {
        // mAssetsBtn is null until the views are bound, so a notification arriving earlier only
        // runs the base handling.
        super.onAccountNotify();
        if (mAssetsBtn != null) {
            refreshView();
        }
    }

    /**
     * Expandable menu adapter that reads the fragment's mGroupData and mResult on every call, so
     * its counts follow whatever those fields hold when the list asks.
     */
    public class SystemTypeAdapter extends BaseExpandableListAdapter {
        private FragmentActivity mContext;

        public SystemTypeAdapter(Activity context) {
            super();
            // The context must be a FragmentActivity; any other Activity fails this cast.
            mContext = (FragmentActivity) context;
        }

        @Override
        public int getGroupCount() {
            return mGroupData.getDataCount();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // No bounds check here: groupPosition must be a valid index into mResult.
            return mResult.get(groupPosition).getDataCount();
        }

        @Override
        public String getGroup(int groupPosition) {
            // Out-of-range groups give an empty title instead of throwing.
            if (groupPosition < 0 || groupPosition >= getGroupCount()) {
                return "";
            }

            return mGroupData.getItem(groupPosition).getString(ConfigType.CONFIG_TYPE_TITLE_TAG);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public DataItemDetail getChild(int groupPosition, int childPosition) {
            // Out-of-range group or child positions return null, which getChildView skips.
            if (groupPosition < 0 || groupPosition >= getGroupCount()) {
                return null;
            }

            DataItemResult data = mResult.get(groupPosition);
            if (childPosition < 0 || childPosition >= getChildrenCount(groupPosition)) {
                return null;
            }
            return data.getItem(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Rows are inflated once and keep their GroupView holder in the tag; a recycled row
            // reuses that holder.
            if (convertView == null) {
                convertView = mContext.getLayoutInflater().inflate(R.layout.list_item_setting_group, parent, false);
                convertView.setTag(new GroupView(convertView));
            }

            if (convertView != null) {
                GroupView viewTmp = (GroupView) convertView.getTag();
                String szGroupTitle = getGroup(groupPosition);
                if (null != szGroupTitle) {
                    viewTmp.mView.setText(szGroupTitle);
                }

                // The first group hides its title, so the list starts straight with its items.
                if (groupPosition == 0) {
                    viewTmp.mView.setVisibility(View.GONE);

                } else {
                    viewTmp.mView.setVisibility(View.VISIBLE);

                }
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Child rows keep an ItemView holder in the tag the same way as group rows.
            if (convertView == null) {
                convertView = mContext.getLayoutInflater().inflate(R.layout.list_item_my_system, parent, false);
                convertView.setTag(new ItemView(convertView));
            }

            if (convertView != null) {
                ItemView viewTmp = (ItemView) convertView.getTag();
                DataItemDetail item = getChild(groupPosition, childPosition);
                if (null != item) {
                    viewTmp.mView.setText(item.getString(ConfigType.CONFIG_TYPE_TITLE_TAG));
                    viewTmp.newTips.setText(item.getString(ConfigType.CONFIG_TYPE_TYPE_NEW_TIPS_TAG));
                    // A non-empty icon URL is loaded with the default icon as placeholder and on
                    // error; otherwise iconID picks a resource, 0 meaning the default icon.
                    if (!TextUtils.isEmpty(item.getString(ConfigType.CONFIG_TYPE_TYPE_ICONURL_TAG))) {
                        Glide.with(activity)
                                .load(item.getString(ConfigType.CONFIG_TYPE_TYPE_ICONURL_TAG))
                                .placeholder(R.mipmap.a_me_default)
                                .error(R.mipmap.a_me_default)
                                .into(viewTmp.mImageView);
                    } else {
                        if (item.getInt("iconID") == 0) {
                            viewTmp.mImageView.setImageResource(R.mipmap.a_me_default);
                        } else {
                            viewTmp.mImageView.setImageResource(item.getInt("iconID"));
                        }
                    }
                    // The divider is hidden under the last child of a group, so a group of three
                    // shows it under the first two.
                    if (childPosition == (getChildrenCount(groupPosition) - 1)) {
                        viewTmp.divider.setVisibility(View.GONE);
                    } else {
                        viewTmp.divider.setVisibility(View.VISIBLE);
                    }

                    // Recycled rows keep their old text and visibility, so each is reset before
                    // the key-specific rules below.
                    viewTmp.mItemValue.setText("");
                    if (item.getString(ConfigType.CONFIG_TYPE_KEY_TAG).equals(ConfigType.MY_INFO_TAG)) {
                        // The info row shows its status text only when the account is active and
                        // its files are not complete; onRequestSuc resets both flags so it stays
                        // plain until new replies arrive.
                        if (isActiviceUser && GTConfig.instance().hasCustomerInfoCompleted == false) {
                            viewTmp.mItemValue.setText(AppMain.getAppString(R.string.system_info_status));
                        } else {
                            viewTmp.mItemValue.setText("");
                        }
                    }

                    viewTmp.mTipsView.setVisibility(View.GONE);
                    viewTmp.newTips.setVisibility(View.GONE);
                    viewTmp.mImageNews.setVisibility(View.GONE);
                    if (item.getString(ConfigType.CONFIG_TYPE_KEY_TAG).equals(ConfigType.BULLENTIN_TYPE_TAG)) {
                        // The bulletin dot appears when the stored notificationCount is 1 or more.
                        if (GTConfig.instance().getNotifiCount("notificationCount") < 1) {
                            viewTmp.mTipsView.setVisibility(View.GONE);
                        } else {
                            viewTmp.mTipsView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (item.getString(ConfigType.CONFIG_TYPE_KEY_TAG).equals(ConfigType.BINDWECHAT_TAG)) {
                        viewTmp.newTips.setVisibility(View.VISIBLE);
                        viewTmp.newTips.setText(AppMain.getAppString(R.string.wx_bind_tips));
                        viewTmp.newTips.setTextColor(AppMain.getApp().getResources().getColor(R.color.color_aaaaaa));
                    }

                    if (item.getString(ConfigType.CONFIG_TYPE_KEY_TAG).equals(ConfigType.INTELLIGENT_ALARM_TAG)) {
                        viewTmp.newTips.setTextColor(AppMain.getApp().getResources().getColor(R.color.color_aaaaaa));
                        // For type 1, a stored intelligentAlarmTag flag for the current name hides
                        // the badge and tip; every other type shows them.
                        if (GTConfig.instance().getAccountType() == 1) {
                            if (GTConfig.instance().getBooleanValue("intelligentAlarmTag" + GTConfig.instance().mCurName)) {
                                viewTmp.mImageNews.setVisibility(View.GONE);
                                viewTmp.newTips.setVisibility(View.GONE);
                            } else {
                                viewTmp.mImageNews.setVisibility(View.VISIBLE);
                                viewTmp.newTips.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewTmp.mImageNews.setVisibility(View.VISIBLE);
                            viewTmp.newTips.setVisibility(View.VISIBLE);
                        }

                    }
                }


            }


            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class ItemView {
            @BindView(R.id.item_title)
            TextView mView;
            @BindView(R.id.message_tips)
            View mTipsView;

            @BindView(R.id.item_icon)
            ImageView mImageView;

            @BindView(R.id.item_value)
            TintImageTextView mItemValue;

            @BindView(R.id.divider)
            View divider;
            @BindView(R.id.new_tips)
            TextView newTips;
            @BindView(R.id.item_news)
            ImageView mImageNews;
            public ItemView(View view) {
                ButterKnife.bind(this, view);
            }
        }

        class GroupView {
            @BindView(R.id.item_title)
            TextView mView;

            public GroupView(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    //登录
    @OnClick(R.id.login_btn)
    void onLoginClick() {
        UmengUtils.event("Mine_Login");
        ActivityManager.backLogin(getActivity(), false, ConfigType.TAB_MYSELF_TAG);
    }

    //切换账户（Demo/use）
    @OnClick(R.id.change_account)
    void onChangeAccountClick() {
        // Without a network the tap is ignored without any message.
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        // A new presenter replaces any previous one; onRequestSuc and onRequestFail clear it.
        mSwitchPresenter = new SwitchAccountPresenter(getActivity(), (PresenterImpl) this, ConfigType.TAB_QUOTE_TAG);
        // Type 1 switches to 2 and type 2 to 1; type 0 only creates the presenter.
        if (GTConfig.instance().getAccountType() == 1) {
            mSwitchPresenter.AccAccountSwitch(2, "from_quote");

        } else if (GTConfig.instance().getAccountType() == 2) {
            UmengUtils.event("Mine_SwitchToReal");
            mSwitchPresenter.AccAccountSwitch(1, "from_quote");

        }
    }

    /**
     * Same switch as the type 1 branch of onChangeAccountClick, without the button.
     */
    public void switchToDemo() {
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        mSwitchPresenter = new SwitchAccountPresenter(getActivity(), this, ConfigType.TAB_QUOTE_TAG);
        if (GTConfig.instance().getAccountType() == 1) {
            mSwitchPresenter.AccAccountSwitch(2, "from_quote");

        }
    }

    public void onSwitchToReal(View v) {
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        mSwitchPresenter = new SwitchAccountPresenter(getActivity(), this, ConfigType.TAB_QUOTE_TAG);
        if (GTConfig.instance().getAccountType() == 2) {
            UmengUtils.event("Mine_SwitchToReal");
            mSwitchPresenter.AccAccountSwitch(1, "from_quote");
        }
    }

    /**
     * Differs from onSwitchToReal only in passing TAB_HOME_TAG to the presenter and sending no
     * analytics event.
     */
    public void switchToReal(View v) {
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        mSwitchPresenter = new SwitchAccountPresenter(getActivity(), this, ConfigType.TAB_HOME_TAG);
        if (GTConfig.instance().getAccountType() == 2) {
            mSwitchPresenter.AccAccountSwitch(1, "from_quote");

        }
    }

    //入金
    @OnClick(R.id.deposit_btn)
    void onDepositClick() {
        ActivityManager.goDeposit(activity);
    }

    @OnClick(R.id.draw_btn)
    void onDrawClick() {
        ActivityManager.goWithdraw(activity);
    }

    //开户
    @OnClick(R.id.open_btn)
    void onOpenClick() {
        UmengUtils.event("Mine_Register");
        ActivityManager.goRegister(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again the page restores the transparent bar, resubscribes quotes and redraws
        // if its views are bound; when hidden, the bottom account dialog, if one exists, is hidden
        // too.
        if (!hidden) {
            //透明栏
            BaseActivity activity = (BaseActivity) getActivity();
            if (null != activity) {
                activity.setTransparentBar(true);
            }
            onSendQuote();
            if (mAssetsBtn != null) {
                refreshView();
            }
        } else {
            if (BottomChangeAccountDialog.mInstance != null) {
                BottomChangeAccountDialog.mInstance.hidden();
            }
        }

    }

    //登录结果
    @Override
    public void onRequestSuc(Object result) {
        // Results are ignored while the fragment is not visible, and the presenters are then left
        // in place.
        if (!isVisible()) {
            Logger.e("切换账号 isVisible is false");
            return;
        }
        Logger.e("切换账号 isVisible is true");
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.hideLoading();
            // The loading indicator is closed and the TAB_MYSELF_TAG fragment removed from the
            // main activity.
            activity.removeFragment(ConfigType.TAB_MYSELF_TAG);
        } else {
            Logger.e("切换账号 getActivity() is null");
        }

        refreshView();
        // After a switch to type 1 the active and complete flags are reset, so the info row stays
        // plain until the new customer-info and file-status replies arrive.
        if (GTConfig.instance().getAccountType() == 1) {
            isActiviceUser = false;
            GTConfig.instance().hasCustomerInfoCompleted = true;
            requestCustomInfo();
        }
        AppTerminal.instance().setLoginView(0);
        // Presenters are released so the next switch creates a new one.
        if (mPresenter != null) {
            mPresenter.isLoading = false;
            mPresenter.setPresenterImpl(null);
            mPresenter = null;
        }

        if (mSwitchPresenter != null) {
            mSwitchPresenter.clearData();
            mSwitchPresenter = null;
        }
    }

    @Override
    public void onRequestFail(int result) {
        BaseActivity mActivity = (BaseActivity) getActivity();
        if (mActivity != null) {
            mActivity.hideLoading();
            // Codes 1 and 34 close the loading indicator and show no dialog.
            if (result == 1 || result == 34) {
                return;
            }


            // Codes 1100 to 1199 show the no-response text with the code appended, such as 1105;
            // any other code is looked up as a string key in the error config, and optString gives
            // an empty message when it is absent.
            PopupConfirmDialog dialog = PopupConfirmDialog.newInstance(mActivity,
                    result >= 1100 && result < 1200 ?
                            AppMain.getAppString(R.string.error_server_no_response) + result :
                            ConfigUtil.instance().getErrorConfigObject().optString(result + ""),
                    new BtnClickListener() {
                        @Override
                        public void onBtnClick(int buttonIndex) {
                            {
                                // Confirming clears phone login, marks the quote and trade
                                // connections down and goes back to login.
                                GTConfig.instance().isPhoneLogin = false;
                                GTConfig.instance().mCurLoginPhone = "";
                                ServerConnnectUtil.instance().setQuoteState(false);
                                ServerConnnectUtil.instance().setTradeState(false);
                                ActivityManager.backLogin(mActivity, true, ConfigType.TAB_MYSELF_TAG);
                            }
                        }
                    });

            // Not cancelable, so the dialog closes only through its button.
            dialog.setCancelable(false);
            dialog.show();
        }
        // Presenter cleanup also runs when the activity is gone and no dialog was shown.
        if (mPresenter != null) {
            GTConfig.instance().isFromLogin = false;
            GTConfig.instance().mUserPwd = "";
            mPresenter.isLoading = false;
            mPresenter.setPresenterImpl(null);
            mPresenter = null;
        }
        if (mSwitchPresenter != null) {
            mSwitchPresenter.clearData();
            mSwitchPresenter = null;
        }
    }

    private void showLoading() {
        // Posted to the UI thread so any caller thread can use it; the activity is looked up again
        // when the task runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.showLoading();
                }
            }
        });
    }

    private void hideLoading(final String errMsg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.hideLoading();
                    // An empty errMsg, as passed by the authorization-fail handler, only hides the
                    // indicator.
                    if (!TextUtils.isEmpty(errMsg)) {
                        new ToastPopWindow(getActivity(), errMsg).show();
                    }
                }
            }
        });
    }
}
