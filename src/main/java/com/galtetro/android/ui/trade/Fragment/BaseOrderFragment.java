/*
 * Abstract base for trade order forms that holds the order's state and turns a confirm click into
 * a request. submitTrade checks for a fast double click, then network, then hasPostData, before
 * telling the listener onBegin and calling requstData. Failure notices are matched against mSeq,
 * written into mDetail as failCode and handed to the listener. updateSymbolModel refreshes the
 * symbol's trade parameters from AppTerminal by mUiCode. Subclasses supply the validation, the
 * request and the success handling.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.trade.TradeRangeModel;
import com.galtetro.android.ui.trade.view.OrderBottomView;

import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;
import www.com.library.util.JsonUtil;
import www.com.library.util.NetworkMonitor;

/**
 * @desc 描述 交易表单Fragment 底层基类
 *
 */
public abstract class BaseOrderFragment extends PushMsgTabFragment  implements View.OnFocusChangeListener{

    /**
     * Optional; every call on it in this class is guarded by a null check.
     */
    public onOrderStatusListener mStatusListener;
    public TradeRangeModel mRangeModel;
    public int mTradeDir = 1;
    public int mUiCode;
    public String mSymbol;
    public String mCurLot = "";
    public JSONObject jsonData;
    public int cmd;
    public int zoneId;
    /**
     * Only failure notices whose seq equals this value reach the listener.
     */
    public int mSeq = 0;
    /**
     * Returned by getItemDetail and reused to carry failCode into onFail.
     */
    public DataItemDetail mDetail = new DataItemDetail();
    TextView m_ConfirmButton;               //确定按钮

    OrderBottomView mBottomview;
    public DataItemDetail mTickModel = null;

    public DataItemDetail mPositionModel = null;

    public DataItemDetail mSymbolModel = new DataItemDetail();


    @Override
    protected void initLayoutView() {
        // mRootView must already be inflated, because binding fills the view fields and attaches
        // the confirm click handler.
        ButterKnife.bind(this, mRootView);
    }

    public void setOrderStatusListener(onOrderStatusListener listener) {
        mStatusListener = listener;
    }

    public abstract boolean hasPostData();

    public abstract void requstData();

    public DataItemDetail getItemDetail() {
        return mDetail;
    }

    /**
     * 从终端读取当前品种的交易参数，刷新 mSymbolModel
     */
    public void updateSymbolModel() {
        try {
            String jsonStr = AppTerminal.instance().getTradeParamModel(mUiCode);
            Logger.e("jsonStr == " + jsonStr);
            // Text that is not JSON, or fails to parse, leaves the previous mSymbolModel values
            // untouched, since clear runs only after parsing succeeds.
            if (JsonUtil.isJsonData(jsonStr)) {
                JSONObject object = new JSONObject(jsonStr);
                mSymbolModel.clear();
                JsonUtil.toDataItemDetail(mSymbolModel, object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    View mContentLayout;

    public int minHeight() {
        // The two dimensions are added as floats before the int cast, e.g. screen 1920, height_a
        // 100.5 and space_b 20.2 give 120, and a getDimenHeight of 60 then leaves 1740.
        int space = DeviceUtil.instance().getScreenPixelsHeight(getActivity())
                - (int) (getActivity().getResources().getDimension(R.dimen.height_a)+
                getActivity().getResources().getDimension(R.dimen.space_b))
                -DeviceUtil.instance().getDimenHeight(getActivity());
        return space;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mStatusListener!=null)
        {
            mStatusListener.onShowView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate starts the fragment with a new empty JSONObject.
        jsonData = new JSONObject();
    }

    void submitTrade() {
        // A double click or a lost network both return silently, with no listener callback.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        Logger.i("下单响应按钮事件");
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        if (hasPostData()) {
            // onBegin fires before requstData, so the listener sees the start before any request
            // goes out.
            if (mStatusListener != null) {
                mStatusListener.onBegin();
            }
            requstData();
        }
    }

    public abstract void onOrderSuccessNotify(int seq, int orderId, DataItemDetail item);

    @Override
    public void onOrderFailNotify(int seq, int errno) {
        Logger.e("onOrderFailNotify 下单失败处理逻辑 notifyId = " + seq + ", resultCode = " + errno);
        if (mSeq == seq && mStatusListener != null) {
            // errno 0 is ignored, 1 is reported as failCode 1016, and any other value passes
            // through, e.g. errno 5 gives failCode 5.
            if (errno != 0) {
                if (errno == 1) {
                    mDetail.setIntValue("failCode", 1016);
                } else {
                    mDetail.setIntValue("failCode", errno);
                }
                mStatusListener.onFail(mDetail);
            }
        }
    }

    /**
     * Does nothing here; subclasses override it to react.
     */
    public void onMarginNotify(int result) {

    }

    /**
     * Does nothing here; subclasses override it to react.
     */
    public void onSymbolNotify(DataItemDetail symbolModel) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Callbacks for order progress; onFail with an item receives mDetail holding failCode.
     */
    public interface onOrderStatusListener {
        void onSuc( DataItemDetail item);
        void onError(String errorMsg);
        void onBegin();

        void onFail();

        void onFail(DataItemDetail item);
        void onShowView();
    }
}
