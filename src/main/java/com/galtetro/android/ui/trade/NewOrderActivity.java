/*
 * Presents an order entry screen for opening a market or pending order on one product, with a
 * drawer for switching products. initLayoutView reads the product code and direction from the
 * launching intent, wires the price and lot inputs, loads the product parameters and subscribes to
 * quotes. Quote and parameter updates arrive through the RxBus subscriptions in registerRxBus.
 * They are passed to the onSymbolNotify overloads and HandlerCallback messages, which recompute
 * mRangeModel and refresh the price, range and margin views. submitTrade validates the inputs and
 * has hasPostData fill jsonData and mDetail, then sends the order through AppTerminal.
 */
package com.galtetro.android.ui.trade;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigTypesDeal;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.TradePresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.chart.adapter.SymbolAdapter;
import com.galtetro.android.ui.chart.adapter.SymbolCataAdapter;
import com.galtetro.android.ui.dialog.OrderOutTimeDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.Fragment.BaseOrderFragment;
import com.galtetro.android.ui.trade.view.LotListAdapter;
import com.galtetro.android.ui.trade.view.OrderBottomView;
import com.galtetro.android.ui.trade.view.TitleRangeView;
import com.galtetro.android.ui.views.NumericEdit;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.statusbar.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import gw.com.jni.library.terminal.GTSConst;
import www.com.library.app.Logger;
import www.com.library.dialog.DialogDismissedListener;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.DoubleConverter;
import www.com.library.util.JsonUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.NumberInput;
import www.com.library.view.PriceTextView;
import www.com.library.view.RecyclerClickListener;

public class NewOrderActivity extends BaseActivity {

    /**
     * Fields with package access are assigned by NewOrderActivity$$ViewBinder in this package;
     * they are null until binding has run and again after unbind.
     */
    DrawerLayout mDrawerLayout;

    public TextView tvSymbolName;
    public TextView tvSymbolNameEn;
    public TextView tvPending;
    public TextView tvMarketOrder;
    RecyclerView rvCata;
    RecyclerView rvSymbol;

    SymbolCataAdapter cataAdapter;
    SymbolAdapter symbolAdapter;


    OrderBottomView mBottomview;
    TextView m_ConfirmButton;


    View m_sellLayout = null;
    View m_buyLayout = null;
    PriceTextView m_buypriceView = null;
    PriceTextView m_sellpriceView = null;
    TitleRangeView mPriceTitleView;
    NumericEdit m_priceEditView = null;
    ImageView m_sellImage = null;
    ImageView m_buyImage = null;

    NumericEdit m_lotEditView = null;
    TextView mMarginView;
    TextView mAvailView;

    TitleRangeView mLotTitleView;
    /**
     * Last text read from the price input. It serves as the entry price for pending-order loss/win
     * calculations and stays empty until the price field first changes.
     */
    private String mInputPrice = "";
    private LotListAdapter mLotAdapter;

    RecyclerView mLotListView;

    public int mUiCode;
    public String mSymbol;

    /**
     * Shared output of the TradeBusiness loss/win calculations. Its defalutPrice, pointToPrice and
     * mDigit set the price input's default, step and digits.
     */
    public TradeRangeModel mRangeModel;
    /**
     * Set to 2 when the price title selects the limit price string and 4 for any other title;
     * pending orders send it as OrderType.
     */
    private int priceType = 2;
    /**
     * Either 1 or 2, toggled by the two expiry buttons; 2 matches the week button being selected
     * at startup.
     */
    private int expireType = 2;
    /**
     * 1 means market order. Otherwise it holds the value priceType had when pending was chosen,
     * and every branch here tests only orderType == 1.
     */
    private int orderType = 1;
    public DataItemDetail mSymbolModel = new DataItemDetail();
    //交易方向 1 买 2 卖
    public int mTradeDir = 1;
    public String mCurLot = "";
    /**
     * Command passed to reqOrder and recorded with each sequence number; intVolumeViews sets it to
     * 10.
     */
    public int cmd;
    /**
     * Sequence number of the last order built by hasPostData, taken from the shared
     * GTSDataListener counter.
     */
    public int mSeq = 0;
    public DataItemDetail mDetail = new DataItemDetail();
    public int zoneId;
    private DataItemResult mLotData;

    TextView m_deviationView;

    /**
     * Latest quote model for mUiCode. updateHeaderViews loads it, and it must be loaded before
     * initSlideViews, setProductInfo and sendQuote, which read it directly.
     */
    public DataItemDetail mTickModel = null;
    private TradeDeviationWindow mDeviationPop = null;
    private String mCurRange = "0";
    /**
     * One payload object reused across submissions; put replaces existing keys, so each submit
     * overwrites the previous values.
     */
    public JSONObject jsonData;
    public BaseOrderFragment.onOrderStatusListener mStatusListener;
    private TradePresenter mPresenter;

    TextView tvExpireWeek;
    TextView tvExpireToday;

    RelativeLayout rlPriceZone;
    LinearLayout llExpiryZone;
    RelativeLayout rlOffsetZone;


    private DataItemResult mCataTitles;
    private ConfigTypesDeal mTypesDeal;

    /**
     * Shared by both numeric inputs; it tells them apart by comparing the changed EditText with
     * each input's inner field.
     */
    private NumberInput.OnTextChangedListener mTextChangedListener = new NumberInput.OnTextChangedListener() {


        @Override
        public void onTextChanged(EditText editText, Editable t) {

            if (editText == m_priceEditView.getNumericInput()) {
                mInputPrice = m_priceEditView.getValueString();
                // A price change is deferred to message 6, which reruns the loss/win calculation
                // on the Handler's looper thread.
                if (HandlerCallback != null)
                    HandlerCallback.sendEmptyMessage(6);

            } else if (editText == m_lotEditView.getNumericInput()) {
                // A lot change refreshes the margin at once and gives the bottom view the new lot
                // for its loss/win values.
                setMarginView(m_lotEditView.getNumericInput().getFloatValue());
                if (mBottomview != null) {
                    mBottomview.setLossWinPriceAndPoint(m_lotEditView.getValueString());
                }

            }

            // Validation runs after either input changes, so the status listener sees the error
            // for the current price and lot pair.
            checkError();


        }

    };
    /**
     * Message 6 means the price input changed, 5006 means a new tick for the current product, and
     * 5002 means the product parameters were reloaded and only the margin is refreshed.
     */
    private final Handler HandlerCallback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:

                    // Market orders derive the ranges from the live tick; pending orders derive
                    // them from the typed price and priceType.
                    if (orderType == 1) {
                        TradeBusiness.calLossAndWin(mTickModel, mSymbolModel, mRangeModel, mTradeDir);
                    } else {
                        TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
                    }
                    mBottomview.updateProduct(mRangeModel);
                    checkError();
                    break;
                case 5006:
                    // Full refresh after a tick: price views, input limits and bottom view,
                    // followed by revalidation.
                    updateWithPrice();
                    onConfigDynamicViews();
                    mBottomview.updateProduct(mRangeModel);
                    checkError();
                    break;

                case 5002:
                    if (m_lotEditView != null) {

                        setMarginView(m_lotEditView.getFloatValue());
                    }
                    break;




            }
        }


    };
    public Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Messages 2 and 3 both only call hideLoading; any other message is ignored.
                case 2:
                    hideLoading();
                    break;

                case 3:
                    hideLoading();
                    break;

                default:
                    break;
            }
        }
    };
    @Override
    protected int getLayoutView() {
        return R.layout.activity_new_order;
    }
    @Override
    public void initLayoutView() {

        StatusBarUtil.updateStatusBar(this, getResources().getColor(R.color.font_blue2), false);

        // The launching intent must carry a "params" bundle. uiCode and orderDir default to 0, and
        // a direction of 0 takes the sell branch below because only 1 selects buy.
        Bundle bundle = getIntent().getBundleExtra("params");
        mUiCode = bundle.getInt("uiCode", 0);
        mTradeDir = bundle.getInt("orderDir", 0);
        jsonData = new JSONObject();

        tvSymbolName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        tvSymbolNameEn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        if (mTradeDir == 1) {
            m_buyLayout.setSelected(true);
            m_sellLayout.setSelected(false);
        } else {
            m_buyLayout.setSelected(false);
            m_sellLayout.setSelected(true);

        }
        // Shows the market layout first, because orderType starts at 1.
        refreshOrderType();

        // mSymbolModel has not been loaded yet at this point; setProductInfo fills it near the end
        // of this method.
        mCurRange = GTConfig.instance().getProductRange(mUiCode, "" + mSymbolModel.getString("Range"));
        m_deviationView.setText(mCurRange);

        mPriceTitleView.setTitleView(R.string.order_limit_price);
        mLotTitleView.setTitleView(R.string.order_title_lot);

        m_priceEditView.setLongClickable(false);
        m_lotEditView.setLongClickable(false);
        m_priceEditView.setAfterTextChangedListener(mTextChangedListener);
        m_lotEditView.setAfterTextChangedListener(mTextChangedListener);
        tvExpireToday.setSelected(false);
        tvExpireWeek.setSelected(true);

        // Choosing a price title sets priceType, recomputes the range model, resets the price
        // input to the new default and refreshes the bottom view.
        mPriceTitleView.setOnClick(new TitleRangeView.OnSelectListener() {
            @Override
            public void onSelect(String title) {
                if (title.equalsIgnoreCase(getString(R.string.order_limit_price))) {
                    priceType = 2;
                } else {
                    priceType = 4;
                }


                mPriceTitleView.setTitleView(title);
                if (orderType == 1) {
                    TradeBusiness.calLossAndWin(mTickModel, mSymbolModel, mRangeModel, mTradeDir);
                } else {
                    TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
                }
                onConfigDynamicViews();
                m_priceEditView.setText(mRangeModel.defalutPrice);

                mBottomview.setProductInfo(mRangeModel);
            }
        });
        // Created before the setup calls below; the title and bottom-view listeners registered
        // above read it only when they fire.
        mRangeModel = new TradeRangeModel();

        mBottomview.setPriceType(false);
        // Edits in the bottom view re-derive loss/win from the current lot text and then
        // revalidate.
        mBottomview.setErrorCheckLisenter(new OrderBottomView.onErrorCheckLisenter() {
            @Override
            public void onErrorCheck() {

                mBottomview.setLossWinPriceAndPoint(m_lotEditView.getText().toString());
                checkError();
            }
        });

        // Order matters: updateHeaderViews loads mTickModel, which initSlideViews,
        // updateWithPrice, setProductInfo and sendQuote then read.
        intVolumeViews();
        updateHeaderViews();
        initSlideViews();
        updateWithPrice();
        setProductInfo();

        sendQuote();
    }

    /**
     * Subscribes to quotes using a code DataManager derives from the product and its CodeMiddle
     * value.
     */
    private void sendQuote() {
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(mUiCode,
                mTickModel.getInt("CodeMiddle")));
    }

    /**
     * Creates the presenter that setMarginView needs, sets cmd, and fills the preset lot grid for
     * the account type and zoneId.
     */
    private void intVolumeViews() {

        m_lotEditView.setLongClickable(false);
        m_lotEditView.setAfterTextChangedListener(mTextChangedListener);
        mLotTitleView.setTitleView(R.string.order_title_lot);

        cmd = 10;
        mPresenter = new TradePresenter(mUiCode);
        mLotData = new ConfigTypesDeal().getTradeLotList(DataManager.instance().mAccount.getString("Act_type"),zoneId);
        // Tapping a preset puts its value into the lot input and moves the cursor to the end of
        // the text; any exception is only printed.
        mLotAdapter = new LotListAdapter(this, mLotData, new RecyclerClickListener() {
            @Override
            public void onClick(int pos, DataItemDetail model) {
                try {
                    if (m_lotEditView != null) {
                        m_lotEditView.setText(model.getString(ConfigType.CONFIG_TYPE_TYPE_TAG));
                        m_lotEditView.getNumericInput().setSelection(model.getString(ConfigType.CONFIG_TYPE_TYPE_TAG).length());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // One grid column per preset lot puts all presets on a single row. GridLayoutManager needs
        // a span count of at least 1, so an empty lot list still gets one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,Math.max(1, mLotData.getDataCount()));
        mLotListView.setLayoutManager(gridLayoutManager);
        mLotListView.setAdapter(mLotAdapter);

    }
    /**
     * Does nothing until intVolumeViews has created the presenter. After that it shows the
     * presenter's margin for the given lot, the product's MarginInitial_ value and the current
     * direction.
     */
    private void setMarginView(float volumes) {
        if (mMarginView != null && mSymbolModel != null && mPresenter != null) {
            String rel = mPresenter.calLevelMargin(volumes, DoubleConverter.toFloatData(mSymbolModel.getString("MarginInitial_")), mTradeDir);
            mMarginView.setText(rel);

        }

    }

    /**
     * Looks up both drawer lists again and wires them so that choosing a category reloads the
     * symbol list for that type.
     */
    private void initSlideViews() {
        rvCata = findViewById(R.id.rv_cata);
        rvSymbol = findViewById(R.id.rv_symbol);
        mTypesDeal = new ConfigTypesDeal();
        mCataTitles = mTypesDeal.getQuoteTypeList();
        rvCata.setLayoutManager(new LinearLayoutManager(this));
        rvSymbol.setLayoutManager(new LinearLayoutManager(this));

        symbolAdapter = new SymbolAdapter(this, new SymbolAdapter.OnSymbolSelectListener() {
            @Override
            public void onSelect(int uiCode) {

                mUiCode = uiCode;
                DataItemDetail modle = DataManager.instance().getTickModel(uiCode);
                if (modle != null) {
                    mTickModel = modle;
                    setProductInfo();
                    sendQuote();
                    initViewData();
                    if (mPresenter != null) {
                        mPresenter.setMarginLevel(mUiCode);
                        setMarginView(m_lotEditView.getFloatValue());
                    }

                }
                updateHeaderViews();
                mDrawerLayout.closeDrawers();
            }
        });
        rvSymbol.setAdapter(symbolAdapter);

        cataAdapter = new SymbolCataAdapter(this, mCataTitles, new SymbolCataAdapter.OnTypeSelectListener() {
            @Override
            public void onSelect(String type) {
                symbolAdapter.update(type, mUiCode);
            }
        });
        rvCata.setAdapter(cataAdapter);
        // Preselects the category that matches the current product's Zone.
        cataAdapter.updateDefault(mTickModel.getString("Zone"));
    }

    /**
     * Loads the parameters, then sets the lot GTConfig returns for this product, given Defaultlot,
     * with two decimals. It seeds the price with the buy or sell quote according to direction.
     */
    private void setProductInfo() {
        mSymbol = DataManager.instance().getPrdName(mTickModel);
        updateSymbolModel();
        mCurLot = GTConfig.instance().getProductOrderLot(mUiCode, mSymbolModel.getString("Defaultlot"));
        m_lotEditView.setText(DoubleConverter.toStringData(mCurLot, 2));

        if (mTradeDir == 1) {
            m_priceEditView.setText(mTickModel.getString("BuyPrice"));
        } else {
            m_priceEditView.setText(mTickModel.getString("SellPrice"));
        }
    }

    /**
     * Refills the shared mSymbolModel in place, so every holder sees the update. Clearing happens
     * only after the JSON parses, so invalid or malformed text leaves the previous contents
     * intact.
     */
    public void updateSymbolModel() {
        String jsonStr;
        try {
            jsonStr = AppTerminal.instance().getTradeParamModel(mUiCode);
            Logger.e("jsonStr == " + jsonStr);
            if (JsonUtil.isJsonData(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                mSymbolModel.clear();
                JsonUtil.toDataItemDetail(mSymbolModel, jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void updateHeaderViews() {
        //刷新Header
        mTickModel = DataManager.instance().getTickModel(mUiCode);
        String symolStr = DataManager.instance().getPrdName(mTickModel);
        tvSymbolName.setText(symolStr);
        String symbolEn = mTickModel.getString("SubSymbolName");
        tvSymbolNameEn.setText(symbolEn);
    }

    @Override
    protected void initViewData() {

        mCurRange = GTConfig.instance().getProductRange(mUiCode, "" + mSymbolModel.getString("Range"));
        m_deviationView.setText(mCurRange);

        updateWithPrice();
        if (orderType == 1) {
            TradeBusiness.calLossAndWin(mTickModel, mSymbolModel, mRangeModel, mTradeDir);
        } else {
            TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
        }
        onConfigDynamicViews();
        m_lotEditView.setText(DoubleConverter.toStringData(mCurLot, 2));
        m_priceEditView.setText(mRangeModel.defalutPrice);
        // The balance suffix follows the account currency, CNH or USD.
        if (DataManager.instance().isCNY()) {
            mAvailView.setText(DataManager.instance().mAccount.getString("Available") + AppMain.getAppString(R.string.CNH));
        } else {
            mAvailView.setText(DataManager.instance().mAccount.getString("Available") + AppMain.getAppString(R.string.USD));
        }

        m_priceEditView.setText(mRangeModel.defalutPrice);

        mBottomview.setPriceType(false);
        mBottomview.setFoldView(false);
        mBottomview.setProductInfo(mRangeModel);
    }

    private void onConfigDynamicViews() {
        // Lot limits, step and digits come from the product parameters; the price step, digits and
        // default come from the range model.
        m_lotEditView.setMax(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesMax_")));
        m_lotEditView.setMin(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesMin_")));
        m_lotEditView.setMinSteps(DoubleConverter.toDoubleData(mSymbolModel.getString("VolumesStep_")));
        m_lotEditView.setDigits(mSymbolModel.getString("VolumesMax_"));

        mLotTitleView.setRangeView(mSymbolModel.getString("VolumesMin_"), mSymbolModel.getString("VolumesMax_"));
        mPriceTitleView.setSingleRangeView("", mRangeModel, mTradeDir, priceType);

        m_priceEditView.setMinSteps(mRangeModel.pointToPrice);

        // The price is not bounded in practice: the minimum is the smallest positive double and
        // the maximum the largest, so only the step and digits constrain it.
        m_priceEditView.setMin(Double.MIN_VALUE);
        m_priceEditView.setMax(Double.MAX_VALUE);
        // The middle argument keeps its sum with mDigit at 9. For example, mDigit 2 gives
        // setDigits(10, 7, 2) and mDigit 5 gives setDigits(10, 4, 5).
        m_priceEditView.setDigits(10, 9 - mRangeModel.mDigit, mRangeModel.mDigit);
        m_priceEditView.setDefalutValue(mRangeModel.defalutPrice);

    }

    void onSelectOrder(View view) {
        orderType = 1;
        refreshOrderType();
    }

    void onSelectPending(View view) {
        // A pending order takes the current priceType as its order type, so any value other than 1
        // switches to the pending layout.
        orderType = priceType;
        refreshOrderType();

    }


    /**
     * The market layout shows the deviation zone and hides price and expiry; the pending layout
     * shows price and expiry and hides deviation.
     */
    private void refreshOrderType() {
        if (orderType == 1) {

            rlPriceZone.setVisibility(View.GONE);
            llExpiryZone.setVisibility(View.GONE);
            rlOffsetZone.setVisibility(View.VISIBLE);

            tvMarketOrder.setSelected(true);
            tvPending.setSelected(false);
        } else {

            rlPriceZone.setVisibility(View.VISIBLE);
            llExpiryZone.setVisibility(View.VISIBLE);
            rlOffsetZone.setVisibility(View.GONE);

            tvMarketOrder.setSelected(false);
            tvPending.setSelected(true);
        }
    }

    void changeSellDir() {
        mTradeDir = 2;
        m_buyLayout.setSelected(false);
        m_sellLayout.setSelected(true);
        changeTradeDir(2);

    }

    void changeBuyDir() {
        mTradeDir = 1;
        m_buyLayout.setSelected(true);
        m_sellLayout.setSelected(false);
        changeTradeDir(1);

    }

    void onSelectExpireWeek(View view) {
        // Acts only when the other option is selected, so tapping the active button again changes
        // nothing.
        if (expireType == 1) {
            expireType = 2;
            tvExpireWeek.setSelected(true);
            tvExpireToday.setSelected(false);
        }
    }

    void onSelectExpireToday(View view) {
        if (expireType == 2) {
            expireType = 1;
            tvExpireWeek.setSelected(false);
            tvExpireToday.setSelected(true);
        }
    }

    /**
     * The direction decides which quote seeds the price and which side is highlighted. The range
     * model, input limits, default price, bottom view and margin are all recomputed from it.
     */
    public void changeTradeDir(int tag) {
        mTradeDir = tag;
        updateWithPrice();
        if (orderType == 1) {

            TradeBusiness.calLossAndWin(mTickModel, mSymbolModel, mRangeModel, mTradeDir);
        } else {
            TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
        }

        onConfigDynamicViews();
        m_priceEditView.setText(mRangeModel.defalutPrice);

        mBottomview.setProductInfo(mRangeModel);
        setMarginView(m_lotEditView.getFloatValue());
    }

    void submitTrade() {

        // Fast repeat taps and a missing network return silently, without any feedback.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        Logger.i("下单响应按钮事件");
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }

        if (hasPostData()) {
            if (mStatusListener != null) mStatusListener.onBegin();
            requstData();

        }


    }

    /**
     * A nonzero return from reqOrder counts as failure, so the listener is notified and a prompt
     * is shown. Success gives no feedback here; the outcome arrives later on the 7000 and 7001 bus
     * topics.
     */
    private void requstData() {
        int eTag = AppTerminal.instance().reqOrder(cmd, jsonData.toString());
        if (eTag != 0) {
            if (mStatusListener != null) mStatusListener.onFail();
            PopupConfirmDialog.NotifyPrompt(this, AppMain.getAppString(R.string.error_product_not_user));
            return;
        }
    }

    /**
     * Writes the current code, direction and lot back into the same params bundle from the intent
     * and returns it.
     */
    private Bundle getBundle() {
        Bundle params = getIntent().getBundleExtra("params");
        params.putInt("uiCode", mUiCode);
        params.putInt("orderDir", mTradeDir);
        params.putString("mCurLot", mCurLot);
        return params;
    }

    void selectDeviation() {
        showDeviationPop();
    }

    /**
     * Opens the deviation picker with the product's Range and the current text. On dismissal the
     * chosen value replaces the text and the window reference is cleared.
     */
    private void showDeviationPop() {
        mDeviationPop = new TradeDeviationWindow(this, m_deviationView, mSymbolModel.getInt("Range"), m_deviationView.getText().toString(), null);
        mDeviationPop.setOnDismissedListener(new DialogDismissedListener() {
            @Override
            public void onDismissed() {
                m_deviationView.setText(mDeviationPop.getDeviationValue());
                mDeviationPop = null;
            }
        });
        mDeviationPop.show();
    }

    /**
     * Returns false on a validation error, a failed pre-order check or a failed position-count
     * check. Otherwise it fills jsonData and mDetail and returns true, so a failed check never
     * consumes a sequence number.
     */
    public boolean hasPostData() {
        if (checkError()) {
            return false;
        }

        if (!TradeBusiness.PreOrderCheck(this, mTickModel.getInt("Zone"), mTickModel.getInt("TradeState"), true)) {
            return false;
        }
        if (!TradeBusiness.getPositionNum(this)) {
            return false;
        }

        if (orderType == 1) {
            try {

                jsonData.put("CodeId", mUiCode);
                jsonData.put("Direction", mTradeDir);
                if (mTradeDir == 1) {
                    jsonData.put("OrderPrice", mTickModel.getString("BuyPrice"));
                } else {
                    jsonData.put("OrderPrice", mTickModel.getString("SellPrice"));
                }
                // Post-increment hands out the current counter value and advances it, so
                // consecutive orders get consecutive numbers; registering the number with cmd lets
                // a later response be matched.
                mSeq = GTSDataListener.curSeq++;
                GTSDataListener.instance().addSeqList(mSeq + "", cmd + "");
                Logger.e("市价开仓下单的seq == " + mSeq);
                jsonData.put("ExpireType", 1);
                // Market orders send the quoted ask or bid as the price, the deviation text as
                // Range, and ExpireType 1.
                jsonData.put("Volume", DoubleConverter.toStringData(m_lotEditView.getText(), 2));
                jsonData.put("Range", m_deviationView.getText());
                jsonData.put("OrderType", 1);
                jsonData.put("UseDip", 0);
                jsonData.put("StopLoss", mBottomview.getLossPrice());
                jsonData.put("StopProfit", mBottomview.getWinPrice());
                jsonData.put("Seq", mSeq);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            mDetail.setStringValue("mCurrentTag", "create_order");
            mDetail.setStringValue("mSymbol", mSymbol);
            mDetail.setIntValue("mPrdCode", mUiCode);
            mDetail.setIntValue("mTradeDir", mTradeDir);
            mDetail.setStringValue("mCurLot", jsonData.optString("Volume"));
            mDetail.setStringValue("mPrice", jsonData.optString("OrderPrice"));
            mDetail.setStringValue("rangePrice", m_deviationView.getText().toString());
        } else {
            m_priceEditView.getNumericInput().clearFocus();
            mBottomview.clearAllFocus();
            try {

                mSeq = GTSDataListener.curSeq++;
                GTSDataListener.instance().addSeqList(mSeq + "", cmd + "");
                Logger.e("挂单下单的seq == " + mSeq);

                // Pending orders send the typed price, the chosen expiry, the product's own Range
                // instead of the deviation text, and priceType as OrderType.
                jsonData.put("CodeId", mUiCode);
                //下单需要的信息
                jsonData.put("OrderPrice", m_priceEditView.getText());
                jsonData.put("Direction", mTradeDir);
                jsonData.put("ExpireType", expireType);
                jsonData.put("Range", mSymbolModel.getString("Range"));
                jsonData.put("Volume", DoubleConverter.toStringData(m_lotEditView.getText(), 2));
                jsonData.put("OrderType", priceType);
                jsonData.put("UseDip", 0);
                jsonData.put("StopLoss", mBottomview.getLossPrice());
                jsonData.put("StopProfit", mBottomview.getWinPrice());

                jsonData.put("Seq", mSeq);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A stop loss or take profit that parses to zero is stored as empty text in mDetail.
            if (DoubleConverter.isZero(DoubleConverter.toFloatData(jsonData.optString("StopLoss")))) {
                mDetail.setStringValue("mLoss", "");
            } else {
                mDetail.setStringValue("mLoss", jsonData.optString("StopLoss"));
            }

            if (!DoubleConverter.isZero(DoubleConverter.toFloatData(jsonData.optString("StopProfit")))) {
                mDetail.setStringValue("mWin", jsonData.optString("StopProfit"));
            } else {
                mDetail.setStringValue("mWin", "");
            }

            mDetail.setStringValue("mCurrentTag", "pending_order");
            mDetail.setStringValue("mSymbol", mSymbol);
            mDetail.setIntValue("mPrdCode", mUiCode);
            mDetail.setIntValue("mTradeDir", mTradeDir);
            mDetail.setStringValue("mCurLot", jsonData.optString("Volume"));
            mDetail.setStringValue("mPrice", m_priceEditView.getText());
        }

        return true;
    }

    /**
     * A lot error takes precedence, and the bottom view's error is used only when the lot is
     * valid. For example, a lot below VolumesMin_ together with a bad stop price reports only the
     * lot message. Returns true when there is any error, and the listener gets an empty message
     * when all is valid.
     */
    private boolean checkError() {
        String errorStr = "";
        String lotStr = m_lotEditView.getText();
        String lotError = TradeBusiness.getLotErrorMsg(mSymbolModel.getString("VolumesMin_"),
            mSymbolModel.getString("VolumesMax_"),
            mSymbolModel.getString("VolumesStep_"), lotStr);
        if (!"".equals(lotError)) {
            errorStr = lotError;
            mLotTitleView.setErrorColor();
        } else {
            mLotTitleView.setDefalutColor();
            lotError = "";
        }

        String rel = mBottomview.checkError();
        if (!"".equals(rel) && "".equals(lotError)) {
            errorStr = rel;
        }

        if (mStatusListener != null) {
            mStatusListener.onError(errorStr);
        }

        return !"".equals(errorStr);
    }

    /**
     * Does nothing without a tick. Both price texts update. The selected side's layout is colored
     * by its price state, while the other side gets a fixed background and only its icon is
     * colored.
     */
    public void updateWithPrice() {
        if (mTickModel != null) {
            m_buypriceView.updateWithPrice(mTickModel.getString("BuyPrice"), mTickModel.getString("ZoomRule"), true);
            m_sellpriceView.updateWithPrice(mTickModel.getString("SellPrice"), mTickModel.getString("ZoomRule"), true);
            if (mTradeDir == 2) {
                m_buyLayout.setBackgroundResource(R.drawable.trade_right_price_bg);

                ColorThemeUtil.instance().setTradePriceColor(m_buyImage, mTickModel.getInt("BuyPriceState"));
                ColorThemeUtil.instance().setTradePriceColor(m_sellLayout, m_sellImage, mTickModel.getInt("SellPriceState"), false);
            } else {
                m_sellLayout.setBackgroundResource(R.drawable.trade_left_price_bg);
                ColorThemeUtil.instance().setTradePriceColor(m_buyLayout, m_buyImage, mTickModel.getInt("BuyPriceState"), true);
                ColorThemeUtil.instance().setTradePriceColor(m_sellImage, mTickModel.getInt("SellPriceState"));
            }
        }


    }

    @Override
    public void showLoading() {
        if (!mCurrentTag.equals("suc_order")) {
            mCurrentTag.equals("fail_order");
        }
    }

    @Override
    public void hideLoading() {
    }

    /**
     * For the current product it adopts the tick, recomputes loss/win and queues message 5006 for
     * the view refresh. A tick for any other product only refreshes the margin, and only once the
     * presenter exists.
     */
    public void onSymbolNotify(DataItemDetail modle) {

        if (modle != null) {
            if (mUiCode == modle.getInt("CodeId")) {
                mTickModel = modle;
                // mRangeModel is null until initLayoutView creates it, so ticks arriving earlier
                // only replace mTickModel.
                if (mRangeModel != null) {
                    if (orderType == 1) {
                        TradeBusiness.calLossAndWin(mTickModel, mSymbolModel, mRangeModel, mTradeDir);
                    } else {
                        TradeBusiness.calPendingLossAndWin(mTickModel, mSymbolModel, mRangeModel, mInputPrice, mTradeDir, priceType);
                    }
                    HandlerCallback.sendEmptyMessage(5006);
                }

            } else {

                if (mPresenter != null) {
                    setMarginView(m_lotEditView.getFloatValue());
                }
            }

        }


    }

    /**
     * Reload path: the product parameters first, then the margin through message 5002.
     */
    public void onSymbolNotify() {
        updateSymbolModel();
        HandlerCallback.sendEmptyMessage(5002);

    }

    /**
     * Reacts to quotes for the product's CodeMiddle, which feed the bottom view's loss/win values.
     */
    public void onSymbolMidNotify(DataItemDetail modle) {
        int codeMid=modle.getInt("CodeId");
        if (codeMid == mTickModel.getInt("CodeMiddle")) {

            if (mBottomview != null) {

                mBottomview.setLossWinPriceAndPoint(m_lotEditView.getValueString());
            }
        }


    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Every subscription below observes on the main thread, so its callbacks can touch views
        // directly.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {
                    com.galtetro.android.utils.Logger.d("-----------111----");
                    updateSymbolModel();
                    HandlerCallback.sendEmptyMessage(5002);
                    // The tick is re-read for mUiCode and the price input reset from it before the
                    // usual tick path runs.
                    DataItemDetail modle = DataManager.instance().getTickModel(mUiCode);
                    if (mTradeDir == 1) {
                        m_priceEditView.setText(modle.getString("BuyPrice"));
                    } else {
                        m_priceEditView.setText(modle.getString("SellPrice"));
                    }
                    onSymbolNotify(modle);

                }
            }));
        bindSubscription(RxBus.getInstance().register("5002", DataItemDetail.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<DataItemDetail>() {
                @Override
                public void accept(DataItemDetail modle) throws Exception {
                    com.galtetro.android.utils.Logger.d("-----------222----");
                    // A matching CodeId runs both the reload path and the tick path. The code
                    // CNY_CODE is routed with the current product, not to onSymbolMidNotify.
                    if (modle.getInt("CodeId") == mUiCode) {
                        onSymbolNotify();
                    }
                    if (modle.getInt("CodeId") != mUiCode && GTSConst.CNY_CODE != modle.getInt("CodeId")) {
                        if (modle != null) {
                            onSymbolMidNotify(modle);
                        }
                    } else {
                        if (modle != null) {
                            onSymbolNotify(modle);
                        }
                    }
                }
            }));

        bindSubscription(RxBus.getInstance().register("5006", DataItemDetail.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<DataItemDetail>() {
                @Override
                public void accept(DataItemDetail modle) throws Exception {
                    // A 5006 event for another product, except CNY_CODE, only refreshes the bottom
                    // view's loss/win. The current product or CNY_CODE runs the full tick path.
                    if (modle.getInt("CodeId") != mUiCode && GTSConst.CNY_CODE != modle.getInt("CodeId")) {
                        if (modle != null && mBottomview != null) {

                            mBottomview.setLossWinPriceAndPoint(m_lotEditView.getValueString());
                        }
                    } else {
                        if (modle != null) {
                            onSymbolNotify(modle);
                        }
                    }
                }
            }));
        bindSubscription(RxBus.getInstance().register("7000", Bundle.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {
                    // Order results go to the current fragment only when it is a
                    // BaseOrderFragment.
                    if ((bundle != null) && mCurrentFragment != null && mCurrentFragment instanceof BaseOrderFragment) {


                        ((BaseOrderFragment) mCurrentFragment).onOrderSuccessNotify(bundle.getInt("iNotification"), bundle.getInt("iValue"), (DataItemDetail) bundle.getParcelable("model"));
                    }
                }
            }));

        bindSubscription(RxBus.getInstance().register("7001", Bundle.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {
                    if ((bundle != null) && mCurrentFragment != null && mCurrentFragment instanceof BaseOrderFragment) {

                        // Result value 1010 is handled by timeOutFail; any other value goes to the
                        // fragment's failure handler.
                        if (bundle.getInt("iValue") != 1010) {
                            ((BaseOrderFragment) mCurrentFragment).onOrderFailNotify(bundle.getInt("iNotification"), bundle.getInt("iValue"));
                        } else {
                            timeOutFail(bundle);
                        }
                    }
                }
            }));
        bindSubscription(RxBus.getInstance().register("13000", Bundle.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {
                    if (bundle != null && mPresenter != null) {
                        com.galtetro.android.utils.Logger.d("-----------4444----");
                        // Reloads the margin level for the current product before recomputing the
                        // shown margin.
                        mPresenter.setMarginLevel(mUiCode);
                        setMarginView(m_lotEditView.getFloatValue());
                    }

                }
            }));
        bindSubscription(RxBus.getInstance().registertoObservableSticky("2001", Bundle.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {

                    if ((mPresenter != null)) {
                        setMarginView(m_lotEditView.getFloatValue());
                    }

                }
            }));

        bindSubscription(RxBus.getInstance().registertoObservableSticky("6002", DataItemDetail.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<DataItemDetail>() {
                @Override
                public void accept(DataItemDetail item) throws Exception {
                    // Balance updates arrive as a model carrying Available, with the suffix
                    // following the account currency as in initViewData.
                    if (mAvailView != null) {
                        if (DataManager.instance().isCNY()) {
                            mAvailView.setText(item.getString("Available") + AppMain.getAppString(R.string.CNH));
                        } else {
                            mAvailView.setText(item.getString("Available") + AppMain.getAppString(R.string.USD));
                        }
                    }

                }
            }));

    }

    public void timeOutFail(Bundle bundle) {
        Logger.e("onOrderFailNotify 下单超时失败处理逻辑 mSeq = " + (((BaseOrderFragment) mCurrentFragment).mSeq) + ", notifyId = " + bundle.getInt("iNotification") + ", resultCode = " + bundle.getInt("iValue"));
        AppTerminal.instance().writeLog(this.getClass().getSimpleName(), "onOrderFailNotify 下单超时失败处理逻辑 mSeq = " + (((BaseOrderFragment) mCurrentFragment).mSeq) + ", notifyId = " + bundle.getInt("iNotification") + ", resultCode = " + bundle.getInt("iValue"));
        // Only a timeout for the fragment's own sequence number is handled, so timeouts of other
        // orders are ignored.
        if (mCurrentFragment == null || (!(mCurrentFragment instanceof BaseOrderFragment)) || (((BaseOrderFragment) mCurrentFragment).mSeq != bundle.getInt("iNotification"))) {
            return;
        }

        hideLoading();
        // The timeout dialog is shown only while GTConfig's mHasKickOut flag is false.
        if (!GTConfig.instance().mHasKickOut) {
            OrderOutTimeDialog.showOrderOutTimeDialog(NewOrderActivity.this);

        }


    }


}
