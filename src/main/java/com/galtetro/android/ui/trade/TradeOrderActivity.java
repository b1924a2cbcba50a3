/*
 * Abstract base for order-entry screens: it resolves the product given by mUiCode, shows its names
 * and live prices, and routes bus notifications to subclasses and to the current order fragment.
 * onCreate records the live instance and resets the flags. initLayoutView then posts message 5,
 * which makes the subclass build the order fragment, loads the tick model and subscribes to
 * quotes. Quote and symbol events are filtered by mUiCode and passed to the onSymbol* hooks. Order
 * results go to the current BaseOrderFragment, except result code 1010, which goes to timeOutFail.
 * The hasCommitFinish flag is cleared by showLoading and set again by hideLoading, and it decides
 * whether the back key asks for confirmation.
 */
package com.galtetro.android.ui.trade;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.OrderOutTimeDialog;
import com.galtetro.android.ui.dialog.PopupDoubleBtnDialog;
import com.galtetro.android.ui.trade.Fragment.BaseOrderFragment;
import com.galtetro.android.ui.trade.Fragment.OrderFailFragment;
import com.galtetro.android.ui.trade.Fragment.OrderSucFragment;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.statusbar.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import gw.com.jni.library.terminal.GTSConst;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.BtnClickListener;
import www.com.library.view.PriceTextView;

/**
 * 下单基类
 */
public abstract class TradeOrderActivity extends BaseActivity{

    /**
     * Static handle to the live order screen. It is set in onCreate and cleared in both finish and
     * onDestroy.
     */
    public static TradeOrderActivity mInstance;

    TextView m_errorTextView;

    View mProgress;

    View mProgressLayout;

    TextView tvSymbolName;

    TextView tvSymbolNameEn;

    RelativeLayout rlPriceZone;

    LinearLayout llOrderTypeZone;

    DrawerLayout drawLayout;

    public TextView tvMarketOrder;

    public TextView tvPending;

    LinearLayout llSymbolTitle;

    View m_sellLayout = null;

    View m_buyLayout = null;

    PriceTextView m_buypriceView = null;

    PriceTextView m_sellpriceView = null;

    ImageView m_sellImage = null;

    ImageView m_buyImage = null;

    TextView tvSpread;


    /**
     * Product code of this screen, used to look up the tick model, build the quote subscription
     * and filter bus notifications. It must be set before initLayoutView runs.
     */
    public int mUiCode;

    public OrderSucFragment mSucFragment;

    public OrderFailFragment mFailFragment;

    public String mTypeTag = "create_order";

    public int mFromType = 0;

    /**
     * False while an order submission is in progress, that is between showLoading and hideLoading.
     * In that state the back key opens a confirmation dialog instead of leaving.
     */
    public boolean hasCommitFinish = true;

    /**
     * Detail passed to the success or failure fragment when the handler receives message 2 or 3.
     */
    public DataItemDetail mDetailItem = new DataItemDetail();

    /**
     * Set to 1010 when the current order's submission times out. onLeftClick checks it.
     */
    public int resultType = 0;

    public boolean hasChangeLot = false;
    public boolean hasChangeRange = false;
    public String mPrdName = "";

    /**
     * 交易方向
     */
    public int mTradeDir = 1;

    /**
     * Quote and symbol data for mUiCode from DataManager, read by updateWithPrice and the subclass
     * hooks.
     */
    public DataItemDetail mTickModel = null;

    /**
     * Main-thread dispatcher. Message 5 builds the order fragment. Messages 2 and 3 stop the
     * spinner and then show the success or failure screen with mDetailItem.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 展示下单界面
                case 5:
                    showOrderFragment();
                    break;
                // 下单成功
                case 2:
                    // hideLoading runs first and also sets hasCommitFinish back to true before it
                    // is tested.
                    hideLoading();
                    if (hasCommitFinish) {
                        showOrderSucFragment(mDetailItem);
                    }
                    break;
                // 下单失败
                case 3:
                    hideLoading();
                    if (hasCommitFinish) {
                        showOrderFailFragment(mDetailItem);
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutView() {
        return R.layout.activity_order_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        hasCommitFinish = true;
        hasChangeLot = false;
        hasChangeRange = false;
    }

    @Override
    protected void initLayoutView() {

        // Logs the screen's entry parameters to the terminal log.
        AppTerminal.instance().writeLog(this.getClass().getSimpleName(), "showOrderActivity 参数是：mUiCode = " + mUiCode + ", mFromType = " + mFromType);

        llSymbolTitle = (LinearLayout) findViewById(R.id.ll_symbol_title);

        // mProgress gets the activity as its click listener, so taps on the spinner overlay reach
        // onClick and not the views beneath it.
        mProgress.setOnClickListener(this);
        mProgressLayout.setVisibility(View.VISIBLE);
        m_errorTextView.setOnClickListener(this);

        // The fragment is built through the handler, so showOrderFragment runs after this method
        // returns instead of during view setup.
        mHandler.sendEmptyMessage(5);
        StatusBarUtil.updateStatusBar(this,getResources().getColor(R.color.font_blue2),false);
        mTickModel = DataManager.instance().getTickModel(mUiCode);
        String orderName = DataManager.instance().getPrdName(mTickModel);
        tvSymbolName.setText(orderName);

        // This relies on getTickModel returning a model for mUiCode, because its fields are read
        // at once.
        String en_name = mTickModel.getString("SubSymbolName");
        tvSymbolNameEn.setText(en_name);
        sendQuote();
    }

    public void sendQuote() {
        // The subscription code combines mUiCode with the model's CodeMiddle value, so mTickModel
        // must already be loaded.
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(mUiCode, mTickModel.getInt("CodeMiddle")));
    }
    public void showOrderView() {
        llOrderTypeZone.setVisibility(View.VISIBLE);
        rlPriceZone.setVisibility(View.VISIBLE);

        // The title's layout params are changed in place. The rule takes effect at the next layout
        // pass.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llSymbolTitle.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        //文字右侧显示图片
        tvSymbolName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic2_chart_switch, 0);

        // LinearLayout手动设置布局
        llSymbolTitle.setGravity(Gravity.LEFT);
    }

    /**
     * Shown when ordering is not available. It hides the order type and price zones, centres the
     * title without the chart-switch icon and keeps the drawer locked shut.
     */
    public void showNoOrderView() {
        llOrderTypeZone.setVisibility(View.GONE);
        rlPriceZone.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llSymbolTitle.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // 不显示文字旁的图片
        tvSymbolName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // LinearLayout手动设置布局
        llSymbolTitle.setGravity(Gravity.CENTER);

        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 更新实时价格
     */
    public void updateWithPrice() {
        if (mTickModel == null) {
            return;
        }
        // Both prices are formatted with the product's ZoomRule.
        m_buypriceView.updateWithPrice(mTickModel.getString("BuyPrice"), mTickModel.getString("ZoomRule"), true);
        m_sellpriceView.updateWithPrice(mTickModel.getString("SellPrice"), mTickModel.getString("ZoomRule"), true);

        // For direction 2, the buy side gets the highlighted right background and the sell side
        // gets the layout-aware colouring with flag false. For any other direction, the sell side
        // gets the left background and the buy side is coloured with flag true.
        if (mTradeDir == 2) {
            m_buyLayout.setBackgroundResource(R.drawable.trade_right_price_bg);
            ColorThemeUtil.instance().setTradePriceColor(m_buyImage, mTickModel.getInt("BuyPriceState"));
            ColorThemeUtil.instance().setTradePriceColor(m_sellLayout, m_sellImage, mTickModel.getInt("SellPriceState"), false);
        }
        else {
            m_sellLayout.setBackgroundResource(R.drawable.trade_left_price_bg);
            ColorThemeUtil.instance().setTradePriceColor(m_buyLayout, m_buyImage, mTickModel.getInt("BuyPriceState"), true);
            ColorThemeUtil.instance().setTradePriceColor(m_sellImage, mTickModel.getInt("SellPriceState"));
        }

        tvSpread.setText(mTickModel.getString("Diff"));
    }

    /**
     * Handles an order failure with result code 1010. The log lines read mSeq from
     * mCurrentFragment before the checks below run.
     */
    public void timeOutFail(Bundle bundle) {
        Logger.e("onOrderFailNotify 下单超时失败处理逻辑"
                + " mSeq = " + ((BaseOrderFragment) mCurrentFragment).mSeq
                + ", notifyId = " + bundle.getInt("iNotification")
                + ", resultCode = " + bundle.getInt("iValue"));
        AppTerminal.instance().writeLog(this.getClass().getSimpleName(),"onOrderFailNotify 下单超时失败处理逻辑"
                + " mSeq = " + ((BaseOrderFragment) mCurrentFragment).mSeq
                + ", notifyId = " + bundle.getInt("iNotification")
                + ", resultCode = " + bundle.getInt("iValue"));

        // The timeout applies only if the failed notification id equals the current fragment's
        // sequence number. Failures for older submissions are therefore ignored.
        if(mCurrentFragment != null
                && mCurrentFragment instanceof BaseOrderFragment
                && ((BaseOrderFragment) mCurrentFragment).mSeq == bundle.getInt("iNotification")) {
            hideLoading();
            resultType = 1010;

            // When the session has been kicked out, the timeout dialog is skipped. The spinner is
            // still hidden and resultType is still recorded.
            if (!GTConfig.instance().mHasKickOut) {
                OrderOutTimeDialog.showOrderOutTimeDialog(this);
            }
        }
    }

    @Override
    public void showLoading() {
        // On the success and failure screens, neither the spinner is shown nor a submission marked
        // as in progress.
        if(!mCurrentTag.equals("suc_order")
                && !mCurrentTag.equals("fail_order")) {
            mProgress.setVisibility(View.VISIBLE);
            hasCommitFinish = false;
        }
    }

    @Override
    public void hideLoading() {
        // Guarded because finish and onDestroy also call this and the view may no longer be bound.
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
        hasCommitFinish = true;
    }




    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // Sticky registration delivers the last posted 5005 event on subscribe. The screen then
        // refreshes from the current tick model for mUiCode and not from the bundle.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle reStoreSymbolApply) throws Exception {
                        onSymbolUpdateNotify();
                        DataItemDetail  symbolModel = DataManager.instance().getTickModel(mUiCode);
                        onSymbolNotify(symbolModel);
                    }
                }));


        // 品种信息
        bindSubscription(RxBus.getInstance().register("5002", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail symbolNotify) throws Exception {
                        // Only updates for this screen's own code trigger the subclass's
                        // symbol-change handling.
                        if (symbolNotify.getInt("CodeId") == mUiCode) {
                            onSymbolUpdateNotify();
                        }

                        // CNY_CODE is routed like this screen's own code. All other codes go
                        // to onSymbolMidNotify.
                        if (symbolNotify.getInt("CodeId") == mUiCode || GTSConst.CNY_CODE == symbolNotify.getInt("CodeId"))
                        {
                            if( null != symbolNotify )
                            {
                                onSymbolNotify(symbolNotify);
                            }
                        }
                        else {
                            if( null != symbolNotify )
                            {
                                onSymbolMidNotify(symbolNotify);
                            }
                        }
                    }
                }));

        // 品种快照信息
        bindSubscription(RxBus.getInstance().register("5006", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail tickNotify) throws Exception {
                        // Snapshot events follow the same routing as symbol events but never call
                        // onSymbolUpdateNotify.
                        if (tickNotify.getInt("CodeId") == mUiCode || GTSConst.CNY_CODE == tickNotify.getInt("CodeId"))
                        {
                            if( null != tickNotify )
                            {
                                onSymbolNotify(tickNotify);
                            }
                        }
                        else {
                            if( null != tickNotify )
                            {
                                onSymbolMidNotify(tickNotify);
                            }
                        }
                    }
                }));


        // 下单成功通知
        bindSubscription(RxBus.getInstance().register("7000", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle orderSuc) throws Exception {
                        // The success result, made of the notification id, result code and model
                        // parcelable, is forwarded only when a BaseOrderFragment is on screen.
                        // Otherwise it is dropped.
                        if(orderSuc != null) {
                            if(mCurrentFragment != null
                                    && mCurrentFragment instanceof BaseOrderFragment) {
                                ((BaseOrderFragment) mCurrentFragment).onOrderSuccessNotify(orderSuc.getInt("iNotification")
                                        , orderSuc.getInt("iValue"), (DataItemDetail)orderSuc.getParcelable("model"));
                            }
                        }
                    }
                }));

        // 下单失败通知
        bindSubscription(RxBus.getInstance().register("7001", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle orderFail) throws Exception {
                        if (orderFail != null) {
                            if (mCurrentFragment != null
                                    && mCurrentFragment instanceof BaseOrderFragment) {
                                // 1010 marks a timeout. It is handled by the activity, which shows
                                // the dialog, and is not forwarded as an ordinary failure.
                                if (orderFail.getInt("iValue") != 1010) {
                                    ((BaseOrderFragment) mCurrentFragment).onOrderFailNotify(orderFail.getInt("iNotification")
                                            , orderFail.getInt("iValue"));
                                }
                                else {
                                    //下单超时失败处理逻辑
                                    timeOutFail(orderFail);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Empty hooks for subclasses. The first receives events for mUiCode or CNY_CODE, the second
     * receives events for every other code.
     */
    public void onSymbolNotify(DataItemDetail symbolModel){}

    public void onSymbolMidNotify(DataItemDetail symbolModel){}
    /**
     * 品种信息变化通知
     */
    public abstract void onSymbolUpdateNotify();
    /**
     * 展示下单界面
     */
    public abstract void showOrderFragment();

    /**
     * 展示成功界面
     * @param detailItem
     */
    public abstract void showOrderSucFragment(DataItemDetail detailItem);

    /**
     * 展示失败界面
     * @param detailItem
     */
    public abstract void showOrderFailFragment(DataItemDetail detailItem);


    /**
     * Created on the first back press during a submission and reused after that.
     */
    public PopupDoubleBtnDialog mBackDialog;
    public PopupDoubleBtnDialog getOrderBack(Activity activity) {
        return PopupDoubleBtnDialog.newInstance(activity, this.getString(R.string.exist_dialog_title),
                this.getString(R.string.order_result_order_status), new BtnClickListener() {
                    @Override
                    public void onBtnClick(int which) {
                        // Only the positive button closes the screen. Any other button leaves the
                        // order screen open.
                        if (which == R.id.action_btn_pos){
                            TradeOrderActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the default back handling never runs for it.
        if(keyCode== KeyEvent.KEYCODE_BACK) {
            if (!hasCommitFinish) {
                if( mBackDialog == null )
                {
                    mBackDialog = getOrderBack(this);
                    mBackDialog.show();
                }
                // A dialog that was created earlier but later dismissed is shown again.
                if (!mBackDialog.isShowing()) {
                    mBackDialog.show();
                }
            } else {
                onLeftClick();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void finish() {
        // Queued messages 2, 3 and 5 are cleared so they cannot open fragments on a finishing
        // screen. The null check lets finish and onDestroy both run this cleanup.
        super.finish();
        mInstance = null;
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        hideLoading();
    }

    protected void onLeftClick() {
        // After a timeout, a network check runs before the screen closes. Every other result
        // closes it directly.
        if(resultType == 1010) {
            NetworkMonitor.hasNetWork();
            finish();
        }
        else {
            finish();
        }
    }

    protected void onRightClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every finger lift, the soft keyboard is hidden if a view has focus. The event is
        // still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                if (im.isActive()) {
                    im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
