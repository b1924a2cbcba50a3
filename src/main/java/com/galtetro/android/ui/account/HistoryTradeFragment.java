/*
 * Shows the account's trade history as a list that can be narrowed by date range, direction, order
 * type, report type and product. On first display it requests three code-to-name dictionaries,
 * which it stores on the AccountManager singleton, plus the product list for the account's trade
 * group. It then runs tradeQuery, which sends a trade query and a profit-loss query over the same
 * date range. Filter taps only record a choice in the current* fields and on-screen labels, and
 * nothing is requested again until the search view is tapped or a true REPLY_API_READY event
 * arrives. Tapping a row joins that trade with dictionary names and its matching profit and swap,
 * then opens the detail screen.
 */
package com.galtetro.android.ui.account;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.DictInfoDirectionResp;
import com.galtetro.android.http.bean.DictInfoReq;
import com.galtetro.android.http.bean.DictInfoTradeOrderTypeResp;
import com.galtetro.android.http.bean.DictInfoTradeReportTypeResp;
import com.galtetro.android.http.bean.ProfitLossReq;
import com.galtetro.android.http.bean.ProfitLossResp;
import com.galtetro.android.http.bean.ReportProductsInfoReq;
import com.galtetro.android.http.bean.ReportProductsInfoResp;
import com.galtetro.android.http.bean.TradeQueryReq;
import com.galtetro.android.http.bean.TradeQueryResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.account.adapter.TradeAdapter;
import com.galtetro.android.ui.dialog.BankSelectDialog;
import com.galtetro.android.ui.dialog.BankSelectDialog2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.util.CommonUtils;
import www.com.library.view.LoadingDialog;

public class HistoryTradeFragment extends PushMsgTabFragment {
    /**
     * Assigned by HistoryTradeFragment$$ViewBinder, so these are null before binding and after
     * unbind. They stay package-visible so that binder can set them.
     */
    RecyclerView rv_trade;
    LinearLayout ll_more_condition;
    LinearLayout ll_no_record;
    TextView tv_more;
    TextView tv_date;
    TextView tv_direction;
    TextView tv_order_type;
    TextView tv_report_type;
    TextView tv_products;

    /**
     * Rows of the last non-empty trade result. The item click listener reads it by adapter
     * position, so it must hold the list the adapter was last given. An empty result leaves it
     * unchanged.
     */
    private List<TradeQueryResp.ContentBean.TradeInfoListBean> tradeInfoList = new ArrayList<>();
    /**
     * Profit-loss rows from the latest successful profit query, searched by deal_id when a row is
     * tapped. It stays empty until the first such response.
     */
    private List<ProfitLossResp.ContentBean.ProfitLossInfoListBean> profitLossList = new ArrayList<>();
    /**
     * Starts empty and is replaced only by a successful products response, so the products dialog,
     * which needs more than one entry, stays closed until then.
     */
    private List<ReportProductsInfoResp.ContentBean> productsInfoList = new ArrayList<>();
    TradeAdapter mTradeAdapter;
    /**
     * Display names for the tapped row. The dictionary lookups in the item listener fill them, and
     * they are reset to empty after each detail launch.
     */
    private String orderType = "";
    private String direction = "";
    private String reportType = "";
    /**
     * Set together with swap from the profit-loss row whose deal_id matches the tapped trade. It
     * is null until the first tap.
     */
    private String profit;
    /**
     * Chosen filter codes. Null means the filter was never touched, and tradeQuery then leaves
     * that request field unset. Choosing the first dialog entry stores an empty string, which
     * tradeQuery still passes on.
     */
    private String currentDirection = null;
    private String currentOrder = null;
    private String currentReport = null;
    private String currentProduct = null;
    /**
     * Starts at "0.00", but the item listener sets it to an empty string after every launch. So
     * only the first tap can carry this default when no profit row matches.
     */
    private String swap = "0.00";
    /**
     * Created only by onClickSearch. The loads from initViewData and from the RxBus event run
     * without one, which is why dismissLoading checks for null.
     */
    LoadingDialog loadingDialog;

    public static HistoryTradeFragment newInstance() {
        HistoryTradeFragment fragment = new HistoryTradeFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_trade;
    }

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {
        rv_trade.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTradeAdapter = new TradeAdapter(getActivity());
        dictInfo();
        tradeQuery();
    }

    /**
     * Sends four independent requests and returns at once. The three dictionary lists go onto
     * AccountManager, where the item listener and the direction, order-type and report-type
     * dialogs read them. The product list goes into productsInfoList. Every failure callback is
     * empty and parse errors are only printed, so a failed request leaves the previous value in
     * place.
     */
    private void dictInfo(){
        DictInfoReq infoReq = new DictInfoReq();
        infoReq.setKey( "Direction");
        infoReq.setLanguage("ZH_CN");
        HttpService.dictInfoDirection(infoReq, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    DictInfoDirectionResp resp = JsonUtils.fromJson(data,DictInfoDirectionResp.class);
                    // Only code "0000" with a non-null list replaces the stored dictionary, and
                    // any other reply keeps what AccountManager already had. The two dictionary
                    // requests below follow the same rule.
                    if (resp.getCode().equals("0000")){
                        if (resp.getContent().getZH_CN().getDirection() != null){
                            AccountManager.getInstance().directionInfo = resp.getContent().getZH_CN().getDirection();
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
            }
            @Override
            public void onFailure(String code, String message) {
            }
        });

        DictInfoReq infoReq2 = new DictInfoReq();
        infoReq2.setKey( "TradeOrderType");
        infoReq2.setLanguage("ZH_CN");
        HttpService.dictInfoTradeOrderType(infoReq2, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    DictInfoTradeOrderTypeResp resp = JsonUtils.fromJson(data,DictInfoTradeOrderTypeResp.class);
                    if (resp.getCode().equals("0000")){
                        if (resp.getContent().getZH_CN().getTrade_order_type() != null){
                            AccountManager.getInstance().orderTypeInfo = resp.getContent().getZH_CN().getTrade_order_type();
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
            }
            @Override
            public void onFailure(String code, String message) {
            }
        });

        DictInfoReq infoReq3 = new DictInfoReq();
        infoReq3.setKey( "TradeReportType");
        infoReq3.setLanguage("ZH_CN");
        HttpService.dictInfoTradeReportType(infoReq3, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    DictInfoTradeReportTypeResp resp = JsonUtils.fromJson(data,DictInfoTradeReportTypeResp.class);
                    if (resp.getCode().equals("0000")){
                        if (resp.getContent().getZH_CN().getTrade_report_type() != null){
                            AccountManager.getInstance().reportTypeInfo = resp.getContent().getZH_CN().getTrade_report_type();
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
            }
            @Override
            public void onFailure(String code, String message) {
            }
        });

        ReportProductsInfoReq productsInfoReq = new ReportProductsInfoReq();
        // Requires accountInfo to hold at least one entry. The first entry's trade group decides
        // which products the filter will offer.
        productsInfoReq.setTradeGrpId(AccountManager.getInstance().accountInfo.get(0).getTrade_group_id());
        HttpService.reportProductsInfo(productsInfoReq, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    ReportProductsInfoResp resp = JsonUtils.fromJson(data,ReportProductsInfoResp.class);
                    if (resp.getCode().equals("0000")){
                        if (resp.getContent() != null){
                            // Replaces the list wholesale; onClickProducts indexes into it with
                            // position - 1.
                            productsInfoList = resp.getContent();
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
            }
            @Override
            public void onFailure(String code, String message) {
            }
        });
    }

    /**
     * Builds a trade query and a profit-loss query with the same date range, then sends both
     * without waiting for either. Only the trade query carries the direction, order type, report
     * type and product filters. Both ask for page 1 with up to 1000 rows, so rows beyond the first
     * 1000 are not fetched.
     */
    private void tradeQuery(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd" );
        Date curDate =  new Date(System.currentTimeMillis());

        TradeQueryReq tradeQueryReq = new TradeQueryReq();
        final ProfitLossReq profitLossReq = new ProfitLossReq();
        // The begin time comes from tv_date's text, which must equal one of the four labels that
        // onClickDate offers. If it equals none of them, neither request gets a begin time.
        if (tv_date.getText().equals("当日")){
            tradeQueryReq.setBegin_time(simpleDateFormat.format(curDate));
            profitLossReq.setBegin_time(simpleDateFormat.format(curDate));
        }else if (tv_date.getText().equals("最近一周")){
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            //过去一周
            c.add(Calendar.DATE, -7);
            Date d7 = c.getTime();
            tradeQueryReq.setBegin_time(simpleDateFormat.format(d7));
            profitLossReq.setBegin_time(simpleDateFormat.format(d7));
        }else if (tv_date.getText().equals("最近一个月")){
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            //过去一个月
            c.add(Calendar.MONTH, -1);
            Date m1 = c.getTime();
            tradeQueryReq.setBegin_time(simpleDateFormat.format(m1));
            profitLossReq.setBegin_time(simpleDateFormat.format(m1));
        }else if (tv_date.getText().equals("最近三个月")){
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            //过去三个月
            c.add(Calendar.MONTH, -3);
            Date m3 = c.getTime();
            tradeQueryReq.setBegin_time(simpleDateFormat.format(m3));
            profitLossReq.setBegin_time(simpleDateFormat.format(m3));
        }

        // Never-touched filters (null) leave the field off the request, while choosing the first
        // entry ("all") sends an empty string.
        if (currentDirection != null){
            tradeQueryReq.setDirection(currentDirection);
        }
        if (currentOrder != null){
            tradeQueryReq.setOrder_type(currentOrder);
        }
        if (currentReport != null){
            tradeQueryReq.setReport_type(currentReport);
        }
        if (currentProduct != null){
            tradeQueryReq.setSymbol(currentProduct);
        }
        // The end time is always today's date, for both requests.
        tradeQueryReq.setEnd_time(simpleDateFormat.format(curDate));
        profitLossReq.setEnd_time(simpleDateFormat.format(curDate));

        tradeQueryReq.setPage_no(1);
        profitLossReq.setPage_no(1);
        tradeQueryReq.setPage_size(1000);
        profitLossReq.setPage_size(1000);
        HttpService.tradeQuery(tradeQueryReq, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    TradeQueryResp resp = JsonUtils.fromJson(data,TradeQueryResp.class);
                    if (resp.getCode().equals("0000")){
                        // An empty result only swaps the list for the no-record view.
                        // tradeInfoList and the adapter keep the earlier rows.
                        if (resp.getContent().getTrade_info_list().size() == 0 ){
                            rv_trade.setVisibility(View.GONE);
                            ll_no_record.setVisibility(View.VISIBLE);
                        }else {
                            rv_trade.setVisibility(View.VISIBLE);
                            ll_no_record.setVisibility(View.GONE);
                            tradeInfoList = resp.getContent().getTrade_info_list();
                            // On every non-empty result the adapter is updated and reattached, and
                            // its click listener is replaced.
                            mTradeAdapter.update(tradeInfoList);
                            rv_trade.setAdapter(mTradeAdapter);
                            mTradeAdapter.setOnItemClickListener(new TradeAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, TradeAdapter.ViewName viewName, int position) {
                                    // Only taps on the row container open the detail screen, and
                                    // the fast-double-click check drops a second tap that comes in
                                    // quick succession.
                                    if (itemView.getId() == R.id.ll_trade_item) {
                                        if (CommonUtils.isFastDoubleClick()) {
                                            return;
                                        }
                                        //判断订单类型名字
                                        for (int i = 0; i < AccountManager.getInstance().orderTypeInfo.size(); i++) {
                                            if (tradeInfoList.get(position).getOrder_type().equals(AccountManager.getInstance().orderTypeInfo.get(i).getCode())) {
                                                orderType = AccountManager.getInstance().orderTypeInfo.get(i).getName();
                                            }
                                        }
                                        //判断开平仓类型名字
                                        for (int i = 0; i < AccountManager.getInstance().reportTypeInfo.size(); i++) {
                                            if (tradeInfoList.get(position).getReport_type().equals(AccountManager.getInstance().reportTypeInfo.get(i).getCode())) {
                                                reportType = AccountManager.getInstance().reportTypeInfo.get(i).getName();
                                            }
                                        }
                                        //判断方向
                                        for (int i = 0; i < AccountManager.getInstance().directionInfo.size(); i++) {
                                            if (tradeInfoList.get(position).getDirection().equals(AccountManager.getInstance().directionInfo.get(i).getCode())) {
                                                direction = AccountManager.getInstance().directionInfo.get(i).getName();
                                            }
                                        }
                                        //获取收益
                                        for (int i = 0; i < profitLossList.size(); i++) {
                                            if (tradeInfoList.get(position).getDeal_id().equals(profitLossList.get(i).getDeal_id())) {
                                                profit = profitLossList.get(i).getProfit();
                                                swap = profitLossList.get(i).getSwap();
                                            }
                                        }
                                        // Combines the row's own fields with the looked-up names,
                                        // profit and swap in one call that opens the detail
                                        // screen.
                                        ActivityManager.goTradeDetail(getActivity(), tradeInfoList.get(position).getTrade_time(), tradeInfoList.get(position).getDeal_id(), tradeInfoList.get(position).getName(), orderType, reportType, direction, tradeInfoList.get(position).getExec_volume(), tradeInfoList.get(position).getExec_price(), tradeInfoList.get(position).getCommission(), tradeInfoList.get(position).getPosition_id(), profit, swap, tradeInfoList.get(position).getDigits());
                                        // Clearing these here keeps the next tapped trade from
                                        // inheriting this trade's names, profit and swap when it
                                        // has no match.
                                        profit = "";
                                        swap = "";
                                        orderType = "";
                                        reportType = "";
                                        direction = "";
                                    }
                                }
                            });
                        }
                        // The loading dialog is dismissed on every outcome: success, F0007, other
                        // codes, parse errors and failure.
                        dismissLoading();
                    }else if (resp.getCode().equals("F0007")){//重新获取令牌
                        dismissLoading();
                        AccountManager.getInstance().getRgsToken();
                    }else {
                        dismissLoading();
                    }
                }catch (Exception e){e.printStackTrace();dismissLoading();}
            }
            @Override
            public void onFailure(String code, String message) {
                dismissLoading();
            }
        });
        Log.i("trade test","req:"+ JsonUtils.toJson(profitLossReq));
        //获取收益接口
        HttpService.profitLossQuery(profitLossReq, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    ProfitLossResp resp = JsonUtils.fromJson(data,ProfitLossResp.class);
                    Log.i("trade test","data:"+ JsonUtils.toJson(data));
                    if (resp.getCode().equals("0000")){
                        if (resp.getContent().getProfit_loss_info_list() != null){
                            profitLossList = resp.getContent().getProfit_loss_info_list();
                            // Passes the adapter whatever tradeInfoList holds at this moment. That
                            // is the previous result if the trade response has not arrived yet.
                            mTradeAdapter.update(tradeInfoList);
                            Log.i("trade test","profitList:"+ JsonUtils.toJson(profitLossList));
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
            }
            // Failures are only logged, and profitLossList keeps its earlier contents.
            @Override
            public void onFailure(String code, String message) {
                Log.i("trade test","fail:"+message);
            }
        });
    }

    /**
     * Does nothing when no search has created a dialog yet.
     */
    private void dismissLoading(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Toggles the extra filter row and flips tv_more's arrow to match: up when the row is shown,
     * down when it is hidden.
     */
    void onClickMore(){
        if (ll_more_condition.getVisibility() == View.VISIBLE){
            ll_more_condition.setVisibility(View.GONE);
            tv_more.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
        }else {
            ll_more_condition.setVisibility(View.VISIBLE);
            tv_more.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_up,0);
        }
    }

    /**
     * Only changes tv_date's label, and the new range takes effect at the next tradeQuery. These
     * four strings must match the comparisons in tradeQuery exactly.
     */
    void onClickDate(){
        final ArrayList<String> str=new ArrayList<>();
        str.add("当日");
        str.add("最近一周");
        str.add("最近一个月");
        str.add("最近三个月");
        BankSelectDialog dialog = new BankSelectDialog(getActivity(),str,"时间", new BankSelectDialog.OnListSelectListener() {
            @Override
            public void onSelect(int position) {
                tv_date.setText(str.get(position));
                tv_date.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
            }
        });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_date.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
            }
        });
        // The arrow points up while the dialog is open, and a selection or a dismissal turns it
        // back down.
        tv_date.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_up,0);
    }

    /**
     * Offers the direction dictionary with an extra first entry. The dialog opens only when the
     * dictionary has more than one entry. Any exception is printed, and the tap then does nothing.
     */
    void onClickDirection(){
        try {
            if (AccountManager.getInstance().directionInfo.size() > 1){
                final ArrayList<String> str=new ArrayList<>();
                // Index 0 is the added catch-all entry, so dictionary entry i appears at dialog
                // position i + 1.
                str.add("所有");
                for (DictInfoDirectionResp.ContentBean.ZHCNBean.DirectionBean directionInfo : AccountManager.getInstance().directionInfo){
                    str.add(directionInfo.getName());
                }
                BankSelectDialog dialog = new BankSelectDialog(getActivity(),str,"方向", new BankSelectDialog.OnListSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        tv_direction.setText(str.get(position));
                        // Example: with two directions, position 0 stores "", and position 2
                        // stores the second direction's code through get(2 - 1).
                        if (position == 0){
                            currentDirection = "";
                            tv_direction.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                        }else {
                            currentDirection = AccountManager.getInstance().directionInfo.get(position-1).getCode();
                            tv_direction.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                        }
                    }
                });
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tv_direction.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                    }
                });
                tv_direction.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_up,0);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Follows the same pattern as onClickDirection over AccountManager's order-type dictionary and
     * stores the chosen code in currentOrder.
     */
    void onClickOrderType(){
        try {
            if (AccountManager.getInstance().orderTypeInfo.size() > 1){
                final ArrayList<String> str=new ArrayList<>();
                str.add("所有");
                for (DictInfoTradeOrderTypeResp.ContentBean.ZHCNBean.TradeOrderTypeBean orderInfo : AccountManager.getInstance().orderTypeInfo){
                    str.add(orderInfo.getName());
                }
                BankSelectDialog dialog = new BankSelectDialog(getActivity(),str,"订单类型", new BankSelectDialog.OnListSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        tv_order_type.setText(str.get(position));
                        if (position == 0){
                            currentOrder = "";
                            tv_order_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                        }else {
                            currentOrder = AccountManager.getInstance().orderTypeInfo.get(position-1).getCode();
                            tv_order_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                        }
                    }
                });
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tv_order_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                    }
                });
                tv_order_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_up,0);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Follows the same pattern over the report-type dictionary and stores the chosen code in
     * currentReport.
     */
    void onClickReportType(){
        try {
            if (AccountManager.getInstance().reportTypeInfo.size() > 1){
                final ArrayList<String> str=new ArrayList<>();
                str.add("所有");
                for (DictInfoTradeReportTypeResp.ContentBean.ZHCNBean.TradeReportTypeBean reportTypeInfo : AccountManager.getInstance().reportTypeInfo){
                    str.add(reportTypeInfo.getName());
                }
                BankSelectDialog dialog = new BankSelectDialog(getActivity(),str,"开平仓", new BankSelectDialog.OnListSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        tv_report_type.setText(str.get(position));
                        if (position == 0){
                            currentReport = "";
                            tv_report_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                        }else {
                            currentReport = AccountManager.getInstance().reportTypeInfo.get(position-1).getCode();
                            tv_report_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                        }
                    }
                });
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tv_report_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                    }
                });
                tv_report_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_up,0);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Follows the same pattern over productsInfoList, using BankSelectDialog2. The chosen
     * product's code becomes the symbol filter in tradeQuery.
     */
    void onClickProducts(){
        try {
            if (productsInfoList.size() > 1){
                final ArrayList<String> str=new ArrayList<>();
                str.add("所有");
                for (ReportProductsInfoResp.ContentBean productsInfo : productsInfoList){
                    str.add(productsInfo.getName());
                }
                BankSelectDialog2 dialog = new BankSelectDialog2(getActivity(),str,"产品", new BankSelectDialog2.OnListSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        tv_products.setText(str.get(position));
                        if (position == 0){
                            currentProduct = "";
                            tv_products.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                        }else {
                            currentProduct = productsInfoList.get(position-1).getCode();
                            tv_products.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                        }
                    }
                });
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tv_products.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_down,0);
                    }
                });
                tv_products.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.img_deposit_arrow_up,0);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    void onClickSearch(){
        // A new loading dialog is created on each search. It is dismissed when the trade query
        // returns or fails.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        // Runs with whatever filters and date label are chosen at this moment.
        tradeQuery();
    }

    /**
     * Adds a subscription to Boolean events posted under "REPLY_API_READY", observed on the main
     * thread and handed to bindSubscription. A true value reruns tradeQuery with the current
     * filters, without a loading dialog.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        bindSubscription(RxBus.getInstance().registertoObservableSticky("REPLY_API_READY", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ready) throws Exception {
                        if (ready){
                            tradeQuery();
                        }
                    }
                })
        );
    }

}
