/*
 * Shows the result screen after a trade action succeeds, built from a DataItemDetail that arrives
 * through setArguments or setSucData. initViewData reads the "mCurrentTag" string and chooses one
 * of five layouts: create_order, pending_order, close_order, modify_order and
 * pending_modify_order. Each layout sets the title, the button labels and up to nine label/value
 * rows, and the opening and closing tags also request an ad banner. The left button can hand its
 * click to an injected BtnClickListener, or else reopen an order after a close. The right button
 * returns to MainActivity and opens its position tab or pending tab. initLayoutView must bind the
 * views before initViewData runs, and mDetail must be set by then.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chengang.library.TickView;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.HttpPresenter;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.trade.AdvertiseHandler;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.UmengUtils;
import com.youth.banner.Banner;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.app.ObjectSessionStore;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.model.DataItemDetail;
import www.com.library.util.CommonUtils;
import www.com.library.util.DoubleConverter;
import www.com.library.view.BtnClickListener;
import www.com.library.view.TintTextView;

/**
 * 交易模块： 下单成功的结果页面
 */

public class OrderSucFragment extends PushMsgTabFragment  {

    @BindView(R.id.btn_custom_left)
    TintTextView leftBtn;
    @BindView(R.id.btn_custom_right)
    TintTextView rightBtn;
    /**
     * The title is not a bound field; initLayoutView looks it up by hand, so it is also untouched
     * by the binder's unbind.
     */
    private TextView title;

    @BindView(R.id.rl_status_content1)
    RelativeLayout rlStatusContent1;
    @BindView(R.id.rl_status_content2)
    RelativeLayout rlStatusContent2;
    @BindView(R.id.rl_status_content3)
    RelativeLayout rlStatusContent3;
    @BindView(R.id.rl_status_content4)
    RelativeLayout rlStatusContent4;
    @BindView(R.id.rl_status_content5)
    RelativeLayout rlStatusContent5;
    @BindView(R.id.rl_status_content6)
    RelativeLayout rlStatusContent6;
    @BindView(R.id.rl_status_content7)
    RelativeLayout rlStatusContent7;
    @BindView(R.id.rl_status_content8)
    RelativeLayout rlStatusContent8;
    @BindView(R.id.rl_status_content9)
    RelativeLayout rlStatusContent9;

    @BindView(R.id.tv_content_titl1)
    TextView tvContentTitlt1;
    @BindView(R.id.tv_content_titl2)
    TextView tvContentTitlt2;
    @BindView(R.id.tv_content_titl3)
    TextView tvContentTitlt3;
    @BindView(R.id.tv_content_titl4)
    TextView tvContentTitlt4;
    @BindView(R.id.tv_content_titl5)
    TextView tvContentTitlt5;
    @BindView(R.id.tv_content_titl6)
    TextView tvContentTitlt6;
    @BindView(R.id.tv_content_titl7)
    TextView tvContentTitlt7;
    @BindView(R.id.tv_content_titl8)
    TextView tvContentTitlt8;
    @BindView(R.id.tv_content_titl9)
    TextView tvContentTitlt9;

    @BindView(R.id.res_status_content1)
    TextView tvContent1;
    @BindView(R.id.res_status_content2)
    TextView tvContent2;
    @BindView(R.id.res_status_content3)
    TextView tvContent3;
    @BindView(R.id.res_status_content4)
    TextView tvContent4;
    @BindView(R.id.res_status_content5)
    TextView tvContent5;
    @BindView(R.id.res_status_content6)
    TextView tvContent6;
    @BindView(R.id.res_status_content7)
    TextView tvContent7;
    @BindView(R.id.res_status_content8)
    TextView tvContent8;
    @BindView(R.id.res_status_content9)
    TextView tvContent9;
    @BindView(R.id.tick_view_accent)
    TickView tickViewAccent;
    @BindView(R.id.banner)  Banner bannerSuc;

    /**
     * When set, it takes over left-button clicks completely; the built-in reopen logic in
     * onLeftClick runs only while this is null.
     */
    private BtnClickListener mListener;
    /**
     * Holds every displayed value, read by string keys such as "mSymbol", "mPrice", "mLoss",
     * "mWin", "mTime", "mCurLot", "mTradeDir" and "mPrdCode".
     */
    private DataItemDetail mDetail;
    //下单标示  create_order:市价下单成功   pending_order:挂单成功
    private String mCurTag = "create_order";
    public HttpPresenter httpPresenter;
    private AdvertiseHandler adHandler;

    @Override
    public void setArguments(Bundle args)
    {
        // Only the "mDetail" Parcelable is taken from the bundle; null args leave mDetail
        // unchanged.
        super.setArguments(args);
        if(args != null)
            mDetail = args.getParcelable("mDetail");
    }
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_order_result_suc;
    }

    @Override
    protected void initLayoutView()
    {
        // Binds through the generated binder, which needs mRootView to be inflated already; any
        // missing id makes the binding fail here.
        ButterKnife.bind(this, mRootView);
        title = (TextView)mRootView.findViewById(R.id.res_status_title);

    }

    /**
     * Lets a caller swap in new result data on an existing view and redraw it at once; the view
     * must already be laid out.
     */
    public void setSucData(DataItemDetail data)
    {
       this.mDetail = data;
        initViewData();
    }

    @Override
    protected void initViewData()
    {
        // mCurTag is overwritten from the data on every call, so the field's initial
        // "create_order" value never decides the layout once this runs.
        mDetail.Dump();
        mCurTag = mDetail.getString( "mCurrentTag");
        Logger.e("下单成功tag == " + mCurTag);
        // All nine rows are hidden first so that a redraw for a different tag cannot leave rows
        // from the previous layout on screen. A tag that matches no branch ends with every row
        // hidden and the title unchanged.
        rlStatusContent1.setVisibility(View.GONE);
        rlStatusContent2.setVisibility(View.GONE);
        rlStatusContent3.setVisibility(View.GONE);
        rlStatusContent4.setVisibility(View.GONE);
        rlStatusContent5.setVisibility(View.GONE);
        rlStatusContent6.setVisibility(View.GONE);
        rlStatusContent7.setVisibility(View.GONE);
        rlStatusContent8.setVisibility(View.GONE);
        rlStatusContent9.setVisibility(View.GONE);
        // This first chain sets only the title and buttons. Every tag except close_order hides the
        // left button, and nothing here shows it again on a later redraw.
        if(mCurTag.equals("create_order"))
        {
            title.setText(AppMain.getAppString(R.string.order_result_success, AppMain.getAppString(R.string.order_type_create_market)));
            rightBtn.setText(AppMain.getAppString(R.string.order_result_to_order));
            leftBtn.setVisibility(View.GONE);

        }
        else if(mCurTag.equals("pending_order"))
        {
            title.setText(AppMain.getAppString(R.string.order_result_success,AppMain.getAppString(R.string.order_type_create_pending)));
            rightBtn.setText(AppMain.getAppString(R.string.order_result_to_pending));
            leftBtn.setVisibility(View.GONE);

        }else if(mCurTag.equals("close_order"))
        {
            title.setText(AppMain.getAppString(R.string.order_result_success,AppMain.getAppString(R.string.order_type_close_market)));
            leftBtn.setText(AppMain.getAppString(R.string.order_result_open_order));
            rightBtn.setText(AppMain.getAppString(R.string.order_result_to_order));
            // Parses the "Profit" and "Interest" strings as doubles, so both keys must hold
            // numeric text for a close_order result.
            DoubleConverter.addResult(DoubleConverter.add( Double.valueOf(mDetail.getString("Profit")), Double.valueOf(mDetail.getString("Interest"))));

        }else if(mCurTag.equals("pending_modify_order"))
        {
            title.setText(AppMain.getAppString(R.string.order_result_success,AppMain.getAppString(R.string.order_type_pending_modity)));
            rightBtn.setText(AppMain.getAppString(R.string.order_result_to_pending));
            leftBtn.setVisibility(View.GONE);
        }
        else if(mCurTag.equals("modify_order")) //市价修改
        {
            title.setText(AppMain.getAppString(R.string.order_result_success,AppMain.getAppString(R.string.order_type_modify_market)));
            rightBtn.setText(AppMain.getAppString(R.string.order_result_to_order));
            leftBtn.setVisibility(View.GONE);
        }
        // This second chain fills the rows. Row 8 is never shown by any branch, and only the two
        // opening tags and close_order use row 9 for commission.
        if(mCurTag.equals("create_order") ||
                mCurTag.equals("pending_order"))
        {
            tvContent1.setText("#" + mDetail.getInt("mOrderID"));
            tvContentTitlt1.setText(  AppMain.getAppString(R.string.order_result_order_id));
            rlStatusContent1.setVisibility(View.VISIBLE);
            tvContentTitlt2.setText(R.string.trade_symbol);
            tvContent2.setText(mDetail.getString( "mSymbol"));
            rlStatusContent2.setVisibility(View.VISIBLE);
            // Both opening tags share one row order; only the labels for rows 3, 4 and 7 change
            // between a market order and a pending order.
            if(mCurTag.equals("create_order"))
            {
                tvContentTitlt3.setText(R.string.open_price);
                tvContentTitlt7.setText(R.string.open_time);
                tvContentTitlt4.setText(R.string.open_volume);
            }
            else
            {
                tvContentTitlt3.setText(R.string.pending_price);
                tvContentTitlt7.setText(R.string.pending_time);
                tvContentTitlt4.setText(R.string.pending_volume);
            }
            tvContent3.setText(mDetail.getString( "mPrice"));
            rlStatusContent3.setVisibility(View.VISIBLE);
            tvContent4.setText(getDirctionVolume());
            rlStatusContent4.setVisibility(View.VISIBLE);
            // An empty stop-loss string shows the "not set" text instead of a blank cell; the
            // take-profit, modify and close branches below follow the same rule.
            if(mDetail.getString( "mLoss").length() > 0 )
            {
                tvContent5.setText(mDetail.getString( "mLoss"));
            }
            else
            {
                tvContent5.setText(R.string.order_result_title_not_set);
            }
            tvContentTitlt5.setText(R.string.loss_price);
            rlStatusContent5.setVisibility(View.VISIBLE);
            if(mDetail.getString( "mWin").length() > 0 )
            {
                tvContent6.setText(mDetail.getString( "mWin"));
            }
            else
            {
                tvContent6.setText(R.string.order_result_title_not_set);
            }
            tvContentTitlt6.setText(R.string.profit_price);
            rlStatusContent6.setVisibility(View.VISIBLE);
            tvContent7.setText(mDetail.getString( "mTime"));
            rlStatusContent7.setVisibility(View.VISIBLE);
            tvContentTitlt9.setText(R.string.pre_commission);
            tvContent9.setText(mDetail.getString("Commission"));
            rlStatusContent9.setVisibility(View.VISIBLE);
            // The "open" ad slot goes to both opening tags; the modify tags request no banner.
            CmsManager.getInstance().addAds(activity,bannerSuc,"open");
        }
        else if(mCurTag.equals("modify_order"))
        {
            // A market modification shows only symbol, stop loss, take profit and update time in
            // rows 1 to 4, with no order id or volume.
            tvContent1.setText(mDetail.getString( "mSymbol"));
            tvContentTitlt1.setText(R.string.trade_symbol);
            rlStatusContent1.setVisibility(View.VISIBLE);
            tvContentTitlt2.setText(R.string.loss_price);
            if(mDetail.getString( "mLoss").length() >0)
                tvContent2.setText(mDetail.getString( "mLoss"));
            else
                tvContent2.setText(R.string.order_result_title_not_set);
            rlStatusContent2.setVisibility(View.VISIBLE);
            tvContentTitlt3.setText(R.string.profit_price);
            if(mDetail.getString( "mWin").length() >0)
                tvContent3.setText(mDetail.getString( "mWin"));
            else
                tvContent3.setText(R.string.order_result_title_not_set);
            rlStatusContent3.setVisibility(View.VISIBLE);
            tvContentTitlt4.setText(R.string.update_time);
            // An empty "mTime" yields the same empty text as the default, so the cell shows blank
            // rather than the "not set" text.
            String time = "";

            if(mDetail.getString( "mTime").length()>0){
                time = mDetail.getString( "mTime");
            }
            tvContent4.setText(time);
            rlStatusContent4.setVisibility(View.VISIBLE);

        }
        else if(mCurTag.equals("pending_modify_order"))
        {   // 修改
            // A pending modification shows its price and volume before stop loss and take profit,
            // so the row numbers differ from the market modification layout above.
            tvContent1.setText(mDetail.getString( "mSymbol"));
            tvContentTitlt1.setText(R.string.trade_symbol);
            rlStatusContent1.setVisibility(View.VISIBLE);
            tvContent2.setText(mDetail.getString( "mPrice"));
            tvContentTitlt2.setText(R.string.order_result_title_price);
            rlStatusContent2.setVisibility(View.VISIBLE);
            tvContent3.setText(getDirctionVolume());
            tvContentTitlt3.setText(R.string.pending_volume);
            rlStatusContent3.setVisibility(View.VISIBLE);
            tvContentTitlt4.setText(R.string.loss_price);
            if(mDetail.getString( "mLoss").length() >0)
                tvContent4.setText(mDetail.getString( "mLoss"));
            else
                tvContent4.setText(R.string.order_result_title_not_set);
            rlStatusContent4.setVisibility(View.VISIBLE);
            tvContentTitlt5.setText(R.string.profit_price);
            if(mDetail.getString( "mWin").length() >0)
                tvContent5.setText(mDetail.getString( "mWin"));
            else
                tvContent5.setText(R.string.order_result_title_not_set);
            rlStatusContent5.setVisibility(View.VISIBLE);
            tvContentTitlt6.setText(R.string.update_time);
            String time = "";
            if(mDetail.getString( "mTime").length()>0){
                time = mDetail.getString( "mTime");
            }
            tvContent6.setText(time);
            rlStatusContent6.setVisibility(View.VISIBLE);

        }

        else if(mCurTag.equals("close_order"))
        {   // 平仓
            tvContentTitlt1.setText(R.string.trade_no);
            tvContent1.setText("#" + mDetail.getInt("mOrderID"));
            rlStatusContent1.setVisibility(View.VISIBLE);
            tvContent2.setText(mDetail.getString( "mSymbol"));
            tvContentTitlt2.setText(R.string.trade_symbol);
            rlStatusContent2.setVisibility(View.VISIBLE);
            tvContentTitlt3.setText("平仓价格");
            tvContent3.setText(mDetail.getString( "mPrice"));
            rlStatusContent3.setVisibility(View.VISIBLE);
            tvContentTitlt4.setText("平仓数量");
            // A close shows the reverse of the position's direction; for example, closing a
            // position with mTradeDir 1 shows the sell label.
            tvContent4.setText(getDirctionVolumeReverse());
            rlStatusContent4.setVisibility(View.VISIBLE);
            tvContentTitlt5.setText(R.string.profits_loss);

           // For example, Profit "12.5" and Interest "-0.3" are parsed to 12.5 and -0.3 and passed
           // to DoubleConverter.add. The sum is shown with two decimals, and addResult's result
           // picks the text color.
           double totalPl= DoubleConverter.add( Double.valueOf(mDetail.getString("Profit")), Double.valueOf(mDetail.getString("Interest")));
           int  type=DoubleConverter.addResult(totalPl);
            tvContent5.setText(DoubleConverter.to2Decimal(totalPl));
            ColorThemeUtil.instance().setPriceColor(tvContent5,type);

            rlStatusContent5.setVisibility(View.VISIBLE);
            tvContentTitlt6.setText(R.string.close_time);
            String time = "";
            if(mDetail.getString( "mTime").length()>0){
                time = mDetail.getString( "mTime");
            }
            tvContent6.setText(time);
            rlStatusContent6.setVisibility(View.VISIBLE);
            tvContentTitlt9.setText(R.string.commission);
            tvContent9.setText(mDetail.getString("Commission"));
            rlStatusContent9.setVisibility(View.VISIBLE);
            CmsManager.getInstance().addAds(activity,bannerSuc,"close");
        }
        // The tick is checked at the end of every call, whatever the tag, even one that matched no
        // branch.
        tickViewAccent.setChecked(true);
    }



    //方向+手数，方向文字按买卖着色
    private SpannableString getDirctionVolume()
    {
        String str;
        int color;
        // Only mTradeDir 1 counts as buy; any other value, including 0, is shown as sell with the
        // color for -1.
        if(mDetail.getInt("mTradeDir") == 1)
        {
            str = AppMain.getAppString(R.string.order_trade_type_buy);
            color = ColorThemeUtil.instance().getPriceColor(1);
        }else
        {
            str = AppMain.getAppString(R.string.order_trade_type_sale);
            color = ColorThemeUtil.instance().getPriceColor(-1);
        }

        // The lot text is appended after the direction word, so the colored span begins at the
        // direction word.
        str += AppMain.getAppString(R.string.order_trade_lot, mDetail.getString("mCurLot"));
        SpannableString spannableString = new SpannableString(str);
        // Only characters 0 and 1 are colored, so the direction word must be exactly two
        // characters for it to be colored alone. The whole string needs at least two characters,
        // or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(color),0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    //平仓用，显示与持仓相反的方向
    private SpannableString getDirctionVolumeReverse()
    {
        String str;
        int color;
        // Only mTradeDir 2 maps to buy here, so 1 and any other value, including 0, are shown as
        // sell. This mirrors getDirctionVolume for the close layout.
        if(mDetail.getInt("mTradeDir") == 2)
        {
            str = AppMain.getAppString(R.string.order_trade_type_buy);
            color = ColorThemeUtil.instance().getPriceColor(1);
        }else
        {
            str = AppMain.getAppString(R.string.order_trade_type_sale);
            color = ColorThemeUtil.instance().getPriceColor(-1);
        }

        str += AppMain.getAppString(R.string.order_trade_lot, mDetail.getString("mCurLot"));
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(color),0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Passing null restores the built-in left-button behavior.
     */
    public void setSucClickListener(BtnClickListener listener)
    {
        mListener = listener;
    }

    @OnClick(R.id.btn_custom_left)
    void onLeftClick()
    {
        // A second guard on top of the binder's debouncing; a click judged too fast is dropped
        // before any listener or navigation runs.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        if(mListener != null)
        {
            mListener.onBtnClick(R.id.btn_custom_left);
        }
        else //没有代理时直接操作
        {
            // Without a listener, the left button does something only for close_order; for every
            // other tag the click has no effect, which matches the button being hidden for those
            // tags.
            if(mCurTag.equals("close_order")) //继续开仓
            {
                UmengUtils.event("Trade_CloseSuccess_TradeAgain");
                //平仓成功后去交易开仓，默认设置成市价
                //下单前先进行风险判断，如果需要风险提示，停止执行接下来操作
                DataItemDetail item = DataManager.instance().getTickModel(mDetail.getInt( "mPrdCode"));
                // The risk check runs only when tick data exists for the product code. Without it,
                // the order screen opens with no check, and a failed check stops everything,
                // including finishing this screen.
                if(item !=null){
                    if (!TradeBusiness.PreOrderCheck(getActivity(), item.getInt( "Zone"), item.getInt( "TradeState"), true, false)) {
                        return;
                    }
                }
                // Opening in the reverse direction depends on matching the button's current text
                // against this exact literal. Any other text reopens in the same direction as the
                // closed position.
                if(leftBtn.getText().toString().equals("反手开仓"))//反手开仓,就是相反的方向
                {
                    // Reversal maps direction 1 to 2 and anything else to 1. The lot size and the
                    // final argument 2 are passed on unchanged in all three calls.
                    if(mDetail.getInt("mTradeDir") == 1)
                    {
                        ActivityManager.showOrderActivity(getActivity(),mDetail.getInt( "mPrdCode"), mDetail.getInt( "zoneType"), 2, mDetail.getString( "mCurLot"), 2);
                        getActivity().finish();
                    }else
                    {
                        ActivityManager.showOrderActivity(getActivity(),mDetail.getInt( "mPrdCode"), mDetail.getInt( "zoneType"), 1, mDetail.getString( "mCurLot"), 2);
                        getActivity().finish();
                    }
                } else {
                    ActivityManager.showOrderActivity(getActivity(),mDetail.getInt( "mPrdCode"), mDetail.getInt( "zoneType"), mDetail.getInt( "mTradeDir"), mDetail.getString( "mCurLot"), 2);
                    getActivity().finish();
                }
            }
        }
    }

    @OnClick(R.id.btn_custom_right)
    void onRightClick()
    {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // All activities except MainActivity are popped first, so even when the lookup below
        // returns null the user still lands back on the main screen.
        AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
        // MainActivity is fetched from the session store under "MainActivity" plus
        // GTSDataListener.mainNum. If nothing is stored, every branch below skips the tab switch.
        MainActivity mainActivity = (MainActivity) ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
        // "pending_modify_order" shows the pending tab, as "pending_order" does.
        if(mCurTag.equals("create_order")) //去查看持仓
        {
            // Only the two opening tags log an analytics event; the close and modify branches
            // switch tabs without one.
            if(mainActivity != null){
                UmengUtils.event("Trade_CloseSuccess_CheckPosition");
                mainActivity.setTabFragment(ConfigType.TAB_TRADE_TAG,ConfigType.TAB_POSITION_TYPE);
            }
        }
        else if(mCurTag.equals("pending_order"))  //去查看挂单
        {
            if(mainActivity != null){
                UmengUtils.event("Trade_PendingSuccess_Check");
                mainActivity.setTabFragment(ConfigType.TAB_TRADE_TAG,ConfigType.TAB_PENDING_TYPE);
            }
        }
        else if(mCurTag.equals("close_order"))  //去交易持仓页面查看
        {
            // Closing and market modification both lead to the position tab, the same as a new
            // market order.
            if(mainActivity != null){
                mainActivity.setTabFragment(ConfigType.TAB_TRADE_TAG,ConfigType.TAB_POSITION_TYPE);
            }
        }else if(mCurTag.equals("modify_order"))  //去交易持仓页面查看
        {
            if(mainActivity != null){
                mainActivity.setTabFragment(ConfigType.TAB_TRADE_TAG,ConfigType.TAB_POSITION_TYPE);
            }
        }else if(mCurTag.equals("pending_modify_order"))  //去查看挂单
        {
            if(mainActivity != null){
                mainActivity.setTabFragment(ConfigType.TAB_TRADE_TAG,ConfigType.TAB_PENDING_TYPE);
            }
        }

    }
}
