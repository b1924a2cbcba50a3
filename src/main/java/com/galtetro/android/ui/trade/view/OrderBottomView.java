/*
 * Inflates a panel with two numeric inputs, one for a stop loss and one for a take profit, and a
 * switch that chooses whether they are entered as prices or as points. A TradeRangeModel given to
 * setProductInfo or updateProduct drives the allowed ranges, step, digit counts and default values
 * through onDisplayOpenRanges. Flipping the switch reruns that method and converts the typed
 * values between the two modes with TradeBusiness. Every edit and every range refresh posts
 * message 5006 to HandlerCallback, which later calls the registered error-check listener.
 * isPointType reads the switch's right-view selection, and most methods branch on it; getLossPrice
 * and getWinPrice always report prices.
 */
package com.galtetro.android.ui.trade.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.ui.trade.TradeRangeModel;
import com.galtetro.android.ui.views.CheckBoxView2;
import com.galtetro.android.ui.views.NumericEdit;
import com.galtetro.android.utils.UmengUtils;

import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.util.DoubleConverter;
import www.com.library.view.BtnClickListener;
import www.com.library.view.NumberInput;
import www.com.library.view.TintImageView;

/**
 * The fields without modifiers are filled by the ViewBinder during initView; they are null until
 * then.
 */
public class OrderBottomView extends LinearLayout {
    TextView mPricView;
    LossWinView mOrderTitleLoss;
    LossWinView mOrderTitleWin;
    CheckBoxView2 mTypeSwitch;
    NumericEdit mLossEditView = null;
    NumericEdit mWinEditView = null;
    TintImageView mArrow;
    View mLossLayout;
    View mWinLayout;

    /**
     * Cast from the constructor's Context, so this view can only be built with an Activity; the
     * switch handler further casts it to BaseActivity to hide the keyboard.
     */
    private Activity mContext;
    private TradeRangeModel mRangeModel;
    private LayoutInflater mInflater;

    /**
     * Digit count passed to isEmptyOrZero when deciding whether an input counts as empty; it stays
     * at 8 and is never taken from the model.
     */
    private int mDigits = 8;
    private JSONObject mCalProfitJson = null;
    /**
     * When true, setLossWinPriceAndPoint hides both range views after making them visible.
     */
    private boolean hideRangeView = false;

    public OrderBottomView(Context context){
        super(context);
        initView(context);
    }

    public OrderBottomView(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    public OrderBottomView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors: it inflates the layout into this view, binds the fields
     * and sets the start state, with price mode (switch unchecked), hints and a hidden arrow.
     * mRangeModel gets a new TradeRangeModel last, so onDisplayOpenRanges has a model even before
     * a product is supplied.
     */
    private void initView(Context context){
        mContext = (Activity) context;
        mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.order_bottom_view,this,true);
        ButterKnife.bind(this,view);

        mOrderTitleLoss.setTitleView(R.string.order_title_loss);
        mOrderTitleWin.setTitleView(R.string.order_title_profit);
        mTypeSwitch.setChecked(false);
        mLossEditView.getNumericInput().setHint(R.string.order_title_empty);
        mWinEditView.getNumericInput().setHint(R.string.order_title_empty);
        mArrow.setVisibility(View.GONE);

        mLossEditView.setAfterTextChangedListener(new NumberInput.OnTextChangedListener(){
            @Override
            public void onTextChanged(EditText editText, Editable editable){
                String losStr = editable.toString();
                if(losStr.length()>=1) {
                    DoubleConverter.toDoubleData(losStr);
                }

                // The error check is posted rather than called, so it runs on a later handler turn
                // after the edit has finished.
                if(HandlerCallback!=null)
                    HandlerCallback.sendEmptyMessage(5006);
            }
        });

        mWinEditView.setAfterTextChangedListener(new NumberInput.OnTextChangedListener(){
            @Override
            public void onTextChanged(EditText editText, Editable editable){
                String winStr = editable.toString();
                if(winStr.length()>=1) {
                    DoubleConverter.toDoubleData(winStr);
                }

                if(HandlerCallback!=null)
                    HandlerCallback.sendEmptyMessage(5006);
            }
        });

        // 价格和点数切换
        mTypeSwitch.setBtnClickListener(new BtnClickListener(){
            @Override
            public void onBtnClick(int id){
                ((BaseActivity) mContext).hideSoft();

                onDisplayOpenRanges();

                if(id == R.id.btn_right){
                    mLossEditView.setPointVisible(View.VISIBLE);
                    mWinEditView.setPointVisible(View.VISIBLE);
                    changePriceToPoint();
                }else{
                    mLossEditView.setPointVisible(View.GONE);
                    mWinEditView.setPointVisible(View.GONE);
                    changePointToPrice();
                }

                // Focus is cleared after the conversion, the focus listener is told, and then the
                // error check runs directly rather than through the handler.
                clearAllFocus();
                if (mLisenter != null) {
                    mLisenter.onClearFocus();
                }
                if (null != mErrorCheckLisenter) {
                    mErrorCheckLisenter.onErrorCheck();
                }
            }
        });
        mRangeModel = new TradeRangeModel();
    }

    //<editor-fold desc="viewClick">

    void onFoldView(){
        // Only the loss container's visibility is used as the fold state; setFoldView always
        // changes both containers and the switch together.
        if(mLossLayout.getVisibility() == View.GONE){// 手动展开
            setFoldView(true);
        }else{
            setFoldView(false);
        }
    }

    void onCleanWin(){
        mWinEditView.setText("");
    }

    void onCleanLoss(){
        mLossEditView.setText("");
    }
    //</editor-fold>

    //<editor-fold desc="setView">
    public void setFoldView(boolean isShow){
        // The arrow is hidden in initView and appears only once this is called; each call also
        // logs an analytics event through UmengUtils.
        mArrow.setVisibility(View.VISIBLE);
        if(isShow){
            UmengUtils.event("Trade_Order_TakeStopOpen");
            mLossLayout.setVisibility(View.VISIBLE);
            mWinLayout.setVisibility(View.VISIBLE);
            mTypeSwitch.setVisibility(VISIBLE);
            mArrow.setImageResource(R.mipmap.a_small_developup);
        }else{
            UmengUtils.event("Trade_Order_TakeStopClose");
            mLossLayout.setVisibility(View.GONE);
            mWinLayout.setVisibility(View.GONE);
            mTypeSwitch.setVisibility(View.GONE);
            mArrow.setImageResource(R.mipmap.a_small_developdown);
        }
    }

    /**
     * Both inputs are cleared after the model is applied, even when the model is null and the old
     * one is kept.
     */
    public void setProductInfo(TradeRangeModel tradeRangeModel){

        if(null != tradeRangeModel){
            updateProduct(tradeRangeModel);
        }

        resetLossAndWin();
    }

    /**
     * Null is ignored, leaving the previous model and its limits in place.
     */
    public void updateProduct(TradeRangeModel tradeRangeModel){
        if(null == tradeRangeModel){
            return;
        }
        mRangeModel = tradeRangeModel;
        onDisplayOpenRanges();
    }

    public void setHideRangeView(boolean hideRangeView){
        this.hideRangeView = hideRangeView;
    }

    /**
     * 根据价格类型和方向，显示隐藏对应的范围小图
     */
    public void onDisplayOpenRanges(){

        // Point mode: both inputs share the minPips to maxPips range and a step of 1, and their
        // digit limits come from the text of maxPips.
        if(isPointType()){

            mOrderTitleLoss.setTitleWinView("", mRangeModel.minPips, true, false);
            mOrderTitleWin.setTitleWinView("", mRangeModel.minPips, true, false);

            mLossEditView.setMinSteps(1.0); //点数模式 步长1
            mWinEditView.setMinSteps(1.0);

            mLossEditView.setMin(DoubleConverter.toDoubleData(mRangeModel.minPips)); //点数模式 输入范围
            mLossEditView.setMax(DoubleConverter.toDoubleData(mRangeModel.maxPips));

            mWinEditView.setMin(DoubleConverter.toDoubleData(mRangeModel.minPips));
            mWinEditView.setMax(DoubleConverter.toDoubleData(mRangeModel.maxPips));

            // Digit split from the maxPips text: for "500.5" the length is 5 and the dot is at 3,
            // so d = 5-3-1 = 1 decimal and i = 5-1-1 = 3 integer digits; without a dot every
            // character counts as an integer digit.
            int leth = mRangeModel.maxPips.length();
            int d = 0;
            int i = 0;
            if(mRangeModel.maxPips.contains(".")){
                d = mRangeModel.maxPips.length()-mRangeModel.maxPips.indexOf(".")-1;
                i = leth-d-1;

                Logger.e("点数后的位数为 ： "+mRangeModel.maxPips.length()+", "+i+", "+d);
                mLossEditView.setDigits(mRangeModel.maxPips.length(), i, d);  //点数模式下 整数位数和小数位数
                mWinEditView.setDigits(mRangeModel.maxPips.length(), i, d);  //点数模式下 整数位数和小数位数

            }else {
                mLossEditView.setDigits(mRangeModel.maxPips.length(), mRangeModel.maxPips.length(), 0);  //点数模式下 整数位数和小数位数
                mWinEditView.setDigits(mRangeModel.maxPips.length(), mRangeModel.maxPips.length(), 0);  //点数模式下 整数位数和小数位数
            }

            mLossEditView.setDefalutValue(mRangeModel.defalutLossPoint);
            mWinEditView.setDefalutValue(mRangeModel.defalutWinPoint);
        }else{
            // Price mode: the bound shown in each title depends on direction; mTradeDir 1 shows
            // maxRangeLoss and minRangeWin, and any other value shows minRangeLoss and
            // maxRangeWin.
            if(mRangeModel.mTradeDir == 1){//买
                mOrderTitleLoss.setTitleWinView("", mRangeModel.maxRangeLoss, false, true);
                mOrderTitleWin.setTitleWinView("", mRangeModel.minRangeWin, false, false);
            }else{//卖
                mOrderTitleLoss.setTitleWinView("", mRangeModel.minRangeLoss, false, false);
                mOrderTitleWin.setTitleWinView("", mRangeModel.maxRangeWin, false, true);
            }
            // In price mode one step equals one point expressed as a price.
            mLossEditView.setMinSteps(mRangeModel.pointToPrice);
            mWinEditView.setMinSteps(mRangeModel.pointToPrice);

            mLossEditView.setMin(Double.MIN_VALUE); //价格模式 输入范围
            mLossEditView.setMax(Double.MAX_VALUE);

            mWinEditView.setMin(Double.MIN_VALUE);
            mWinEditView.setMax(Double.MAX_VALUE);

            Logger.e("价格后的位数为 ： "+10+", "+(9-mRangeModel.mDigit)+", "+mRangeModel.mDigit);
            // Ten digits in total, split by the model's decimal count: mDigit 5 gives 9-5 = 4
            // integer digits and 5 decimals.
            mLossEditView.setDigits(10, 9-mRangeModel.mDigit, mRangeModel.mDigit);  // 价格模式整数位数和小数位数
            mWinEditView.setDigits(10, 9-mRangeModel.mDigit, mRangeModel.mDigit);  // 价格模式整数位数和小数位数

            mLossEditView.setDefalutValue(mRangeModel.defalutLossPrice);
            mWinEditView.setDefalutValue(mRangeModel.defalutWinPrice);
        }

        // Posted after each range refresh so that validation reruns against the new bounds.
        if(HandlerCallback!=null)
            HandlerCallback.sendEmptyMessage(5006);
    }

    /**
     * 点数转价格
     */
    private void changePointToPrice(){

        // Empty or zero values are cleared rather than converted, so zero never turns into a
        // computed price.
        if(mLossEditView.isEmpty() || mLossEditView.isEmptyOrZero(mDigits)){
            mLossEditView.setText("");
        }else{
            mLossEditView.setText(TradeBusiness.lossPointToPrice(mLossEditView.getValueString(), mRangeModel));
        }

        if(mWinEditView.isEmpty() || mWinEditView.isEmptyOrZero(mDigits)){
            mWinEditView.setText("");
        }else{
            mWinEditView.setText(TradeBusiness.profitPointToPrice(mWinEditView.getValueString(), mRangeModel));
        }
    }

    /**
     * 价格转点数
     */
    private void changePriceToPoint(){
        // Same clearing rule in the other direction; loss and win use their own TradeBusiness
        // conversions.
        if(mLossEditView.isEmpty() || mLossEditView.isEmptyOrZero(mDigits)){
            mLossEditView.setText("");
        }else{
            mLossEditView.setText(TradeBusiness.lossPriceToPoint(mLossEditView.getValueString(), mRangeModel));
        }

        if(mWinEditView.isEmpty() || mWinEditView.isEmptyOrZero(mDigits)){
            mWinEditView.setText("");
        }else{
            mWinEditView.setText(TradeBusiness.profitPriceToPoint(mWinEditView.getValueString(), mRangeModel));
        }
    }
    //</editor-fold>

    /**
     * 设置止损和止盈的点数和价格，根据切换的类型
     * @param vol 交易数量
     */
    public void setLossWinPriceAndPoint(String vol){
        // Stays empty when the loss input is blank or zero, and that empty string is what
        // calLossWinProfit sends as StopLoss.
        String losPrice = "";
        if(!mLossEditView.isEmpty() && !mLossEditView.isEmptyOrZero(mDigits)){
            // In point mode the title shows the converted price; in price mode it shows the point
            // distance plus the suffix string, while losPrice keeps the raw text.
            if(isPointType()){  //点数模式，计算价格并显示
                losPrice = TradeBusiness.lossPointToPrice(mLossEditView.getValueString(), mRangeModel);
                mOrderTitleLoss.setRangeView(losPrice);
            }else{
                losPrice = mLossEditView.getValueString();
                mOrderTitleLoss.setRangeView(TradeBusiness.lossPriceToPoint(mLossEditView.getValueString(), mRangeModel)+AppMain.getAppString(R.string.order_title_suff));
            }
        }else{
            mOrderTitleLoss.setRangeView("0.00");
        }

        String winPrice = "";
        if(!mWinEditView.isEmpty() && !mWinEditView.isEmptyOrZero(mDigits)){
            if(isPointType()){ //点数模式，计算价格并显示
                winPrice = TradeBusiness.profitPointToPrice(mWinEditView.getValueString(), mRangeModel);
                mOrderTitleWin.setRangeView(winPrice);
            }else{
                winPrice = mWinEditView.getValueString();
                mOrderTitleWin.setRangeView(TradeBusiness.profitPriceToPoint(mWinEditView.getValueString(), mRangeModel)+AppMain.getAppString(R.string.order_title_suff));
            }
        }else{
            mOrderTitleWin.setRangeView("0.00");
        }

        // Profit is computed only when at least one title view has hasCalProfit set; otherwise
        // both show 0.00.
        if(mOrderTitleLoss.hasCalProfit || mOrderTitleWin.hasCalProfit){
            calLossWinProfit(losPrice, winPrice, vol);
        }else{
            mOrderTitleLoss.setProfitView("0.00");
            mOrderTitleWin.setProfitView("0.00");
        }

        mOrderTitleLoss.rangViewVisible(true);
        mOrderTitleWin.rangViewVisible(true);

        // The range views are made visible first and then hidden here, so hideRangeView takes
        // precedence.
        if(hideRangeView){
            mOrderTitleLoss.hideRangeView();
            mOrderTitleWin.hideRangeView();
        }
    }

    /**
     * 计算止损和止盈，盈亏
     * @param losPrice 止损价格
     * @param winPrice 止盈价格
     * @param vol 交易数量
     */
    private void calLossWinProfit(String losPrice, String winPrice, String vol){

        // Builds the request from direction, code, open price, volume and both stop prices, passes
        // it as a string to AppTerminal.calLimitExpectProfit and reads expect_loss and expect_win
        // from the reply, where optString gives "" for a missing key. Any exception, including an
        // unparseable reply, only prints its stack trace, and the profit views keep their old
        // text.
        mCalProfitJson = new JSONObject();
        try{
            mCalProfitJson.put("Direction", mRangeModel.mTradeDir);
            mCalProfitJson.put("CodeId", mRangeModel.mCode);
            mCalProfitJson.put("OpenPrice", mRangeModel.mSysPrice);
            mCalProfitJson.put("Volume", vol);
            mCalProfitJson.put("StopLoss", losPrice);
            mCalProfitJson.put("StopProfit", winPrice);
            Logger.e("盈亏计算值："+mCalProfitJson.toString());
            String result = AppTerminal.instance().calLimitExpectProfit(mCalProfitJson.toString());
            JSONObject retJson = new JSONObject(result);
            Logger.e("盈亏计算值2："+result);
            mOrderTitleLoss.setProfitView(retJson.optString("expect_loss"));
            mOrderTitleWin.setProfitView(retJson.optString("expect_win"));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * true shows the fixed price label, hides the switch and forces it back to price mode; false
     * hides the label and shows the switch.
     */
    public void setPriceType(boolean type){//true:价格，false:点数
        if(type){
            setViewVisibility(mPricView, true);
            setViewVisibility(mTypeSwitch, false);
            mTypeSwitch.setChecked(false);
        }else{
            setViewVisibility(mPricView, false);
            setViewVisibility(mTypeSwitch, true);
        }
    }

    /**
     * Only 0 selects price; every other value selects points.
     */
    public void setPriceType(int type){//0:价格，1:点数
        if(type == 0){
            mTypeSwitch.setChecked(false);
        }else{
            mTypeSwitch.setChecked(true);
        }
    }

    /**
     * The text is set as given and is read in whatever mode the switch is in at the time.
     */
    public void setLossValue(String loss){
        mLossEditView.setText(loss);
    }

    public void setProfitValue(String profit){
        mWinEditView.setText(profit);
    }

    /**
     * Always yields a price: in point mode a non-empty, non-zero value is converted, and an empty
     * or zero value is returned as typed.
     */
    public String getLossPrice(){
        if(isPointType()){
            return mLossEditView.isEmpty()||mLossEditView.isEmptyOrZero(mDigits)?mLossEditView.getValueString():TradeBusiness.lossPointToPrice(mLossEditView.getValueString(), mRangeModel)+"";
        }else{
            return mLossEditView.getValueString();
        }
    }

    public String getWinPrice(){
        if(isPointType()){
            return mWinEditView.isEmpty()||mWinEditView.isEmptyOrZero(mDigits)?mWinEditView.getValueString():TradeBusiness.profitPointToPrice(mWinEditView.getValueString(), mRangeModel)+"";
        }else{
            return mWinEditView.getValueString();
        }
    }

    private void setViewVisibility(View view, boolean isShowing){
        view.setVisibility(isShowing?View.VISIBLE:View.GONE);
    }

    /**
     * Returns the same result as getPointType.
     */
    public boolean isPointType(){
        if(mTypeSwitch.mRightView.isSelected()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Only inputs that are non-empty and non-zero are validated; blank ones are reset to the
     * default color. Both inputs get colored, but only one message is returned, with loss taking
     * priority over win; an empty string means no error.
     */
    public String checkError(){
        String throwMsg = "";

        if(!mLossEditView.isEmpty() && !mLossEditView.isEmptyOrZero(mDigits)){//止损价格
            throwMsg = getLossErrorMsg();
            if(!"".equals(throwMsg)){
                mOrderTitleLoss.setErrorColor();
                mLossEditView.setErrorColor();
            }else{
                mOrderTitleLoss.setDefalutColor();
                mLossEditView.setDefalutColor();
            }
        }else{
            mOrderTitleLoss.setDefalutColor();
            mLossEditView.setDefalutColor();
        }

        if(!mWinEditView.isEmpty() && !mWinEditView.isEmptyOrZero(mDigits)){//止盈价格
            String errMsg = getWinErrorMsg();
            if(!"".equals(errMsg)){
                mOrderTitleWin.setErrorColor();
                mWinEditView.setErrorColor();
                if("".equals(throwMsg)){
                    throwMsg = errMsg;
                }
            }else{
                mOrderTitleWin.setDefalutColor();
                mWinEditView.setDefalutColor();
            }
        }else{
            mOrderTitleWin.setDefalutColor();
            mWinEditView.setDefalutColor();
        }

        return throwMsg;
    }

    /**
     * Point mode checks against minPips to maxPips, and price mode checks against the loss range
     * bounds.
     */
    private String getLossErrorMsg(){
        if(isPointType()){
            return TradeBusiness.getLossPointErrorMsg(mRangeModel.minPips, mRangeModel.maxPips, mLossEditView.getValueString());
        }else{
            return TradeBusiness.getLossPriceErrorMsg(mRangeModel.minRangeLoss, mRangeModel.maxRangeLoss, mLossEditView.getValueString());
        }
    }

    /**
     * Same as the loss check, but price mode uses the win range bounds.
     */
    private String getWinErrorMsg(){
        if(isPointType()){
            return TradeBusiness.getWinPointErrorMsg(mRangeModel.minPips, mRangeModel.maxPips, mWinEditView.getValueString());
        }else{
            return TradeBusiness.getWinPriceErrorMsg(mRangeModel.minRangeWin, mRangeModel.maxRangeWin, mWinEditView.getValueString());
        }
    }

    //<editor-fold desc="addListener">
    public void setFocusChange(View.OnFocusChangeListener changeListener){
        // Both inputs share one listener; onFocusChanged can tell them apart by comparing the view
        // with getLossInput and getWinInput.
        mLossEditView.getNumericInput().setOnFocusChangeListener(changeListener);
        mWinEditView.getNumericInput().setOnFocusChangeListener(changeListener);
    }

    public void resetLossAndWin(){
        mLossEditView.setText("");
        mWinEditView.setText("");
    }

    public NumberInput getLossInput(){
        return mLossEditView.getNumericInput();
    }

    public NumberInput getWinInput(){
        return mWinEditView.getNumericInput();
    }

    public boolean getPointType(){
        return mTypeSwitch.mRightView.isSelected();
    }

    /**
     * In point mode the focused input's text is rewritten with its getTextValue result; price mode
     * leaves the input untouched.
     */
    public void onFocusChanged(View view, boolean hasFocus){
        if(view == getLossInput()){
            if(getPointType()){
                getLossInput().setText(getLossInput().getTextValue());
            }

        }else if(view == getWinInput()){
            if(getPointType()){
                getWinInput().setText(getWinInput().getTextValue());
            }

        }
    }

    /**
     * Only the two number inputs lose focus; the switch and other views are not affected.
     */
    public void clearAllFocus(){
        getLossInput().clearFocus();
        getWinInput().clearFocus();
    }
    //</editor-fold>

    public onErrorCheckLisenter mErrorCheckLisenter;
    public onClearFocusLisenter mLisenter;

    /*监测结果 */
    public interface onErrorCheckLisenter{
        void onErrorCheck();
    }

    public void setErrorCheckLisenter(onErrorCheckLisenter errorCheckLisenter){
        mErrorCheckLisenter = errorCheckLisenter;
    }

    public interface onClearFocusLisenter{
        void onClearFocus();
    }

    public void setClearFocusLisenter(onClearFocusLisenter lisenter){
        this.mLisenter = lisenter;
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initView sets up the listeners. Only message 5006 is handled: it calls the error-check
     * listener when one is registered.
     */
    public final Handler HandlerCallback = new Handler(){  //页面的handler
        @Override
        public void handleMessage(Message msg){
            if(msg.what == 5006){
                if(mErrorCheckLisenter!=null)
                    mErrorCheckLisenter.onErrorCheck();
            }
        }
    };
}
