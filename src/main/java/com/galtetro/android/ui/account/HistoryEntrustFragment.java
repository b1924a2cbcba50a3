/*
 * Lists the account's entrust records, filtered by a date range, a status and a product picked
 * from dialogs. initViewData starts dictInfo, which fetches the status dictionary and the product
 * list used by the pickers and by the row-click name lookups, and then runs entrustQuery with the
 * current filters. The pickers only change the labels and currentStatus/currentProduct.
 * entrustQuery reads them again when the search button is tapped or when a sticky REPLY_API_READY
 * event carrying true arrives. Nothing here waits for the dictionary replies before the first
 * query runs, so those lists may still be empty when results first appear.
 */
package com.galtetro.android.ui.account;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.common.AccountManager;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.DictInfoEntrustRecordOrderStatusResp;
import com.galtetro.android.http.bean.DictInfoReq;
import com.galtetro.android.http.bean.EntrustQueryReq;
import com.galtetro.android.http.bean.EntrustQueryResp;
import com.galtetro.android.http.bean.ReportProductsInfoReq;
import com.galtetro.android.http.bean.ReportProductsInfoResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.account.adapter.EntrustAdapter;
import com.galtetro.android.ui.dialog.BankSelectDialog;
import com.galtetro.android.ui.dialog.BankSelectDialog2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import www.com.library.app.PushMsgTabFragment;
import www.com.library.util.CommonUtils;
import www.com.library.view.LoadingDialog;

public class HistoryEntrustFragment extends PushMsgTabFragment {

    /**
     * The view fields are package-private because the generated ViewBinder assigns them; they
     * become null after unbind.
     */
    RecyclerView rv_entrust;

    TextView tv_more;

    LinearLayout ll_more_condition;

    LinearLayout ll_no_record;

    TextView tv_date;

    TextView tv_status;

    TextView tv_products;

    EntrustAdapter mEntrustAdapter;

    /**
     * Replaced only by a successful non-empty query. Row clicks index it by adapter position, so
     * it must be the same list the adapter was given.
     */
    private List<EntrustQueryResp.ContentBean.EntrustInfoListBean> entrustInfoList = new ArrayList<>();

    /**
     * Filled by dictInfo; stays an empty list until a valid reply arrives. The status picker lists
     * these names after one leading extra entry, so picker position pos maps to index pos - 1.
     */
    private List<DictInfoEntrustRecordOrderStatusResp.ContentBean.ZHCNBean.EntrustRecordOrderStatusBean> entrustRecordList = new ArrayList<>();

    /**
     * Filled by dictInfo and read by the product picker, with the same pos - 1 mapping as the
     * status list.
     */
    private List<ReportProductsInfoResp.ContentBean> productsInfoList = new ArrayList<>();

    /**
     * null means the query sends no status or symbol. Picking the leading picker entry sets an
     * empty string, which is non-null and is therefore sent.
     */
    private String currentStatus = null;
    private String currentProduct = null;

    /**
     * Created only by onClickSearch, so it is null for the first query; dismissLoading checks for
     * that.
     */
    LoadingDialog loadingDialog;

    /**
     * Scratch values for the row being opened. They are cleared before the lookups, so a code
     * with no match leaves its value empty.
     */
    private String statusType;
    private String orderType;
    private String reportType;
    private String direction;

    public static HistoryEntrustFragment newInstance() {
        return new HistoryEntrustFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_entrust;
    }

    @Override
    protected void initViewData() {
        // The layout manager is set here, but the adapter is attached only after a query returns
        // at least one record.
        rv_entrust.setLayoutManager(new LinearLayoutManager(getActivity()));
        mEntrustAdapter = new EntrustAdapter(getActivity());
        // Both dictionary requests start before the first query, but the query does not depend on
        // their replies.
        dictInfo();
        entrustQuery();
    }

    @Override
    protected void initLayoutView() {

    }

    private void entrustQuery() {
        // Begin and end are date-only strings in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        EntrustQueryReq entrustQueryReq = new EntrustQueryReq();
        // The date label picks the start of the range. Text matching none of the four labels
        // leaves begin_time unset. Calendar.add with MONTH clamps the day, so day 31 moved back
        // one month into a 30-day month becomes day 30.
        if (tv_date.getText().equals("当日")) {
            entrustQueryReq.setBegin_time(formatter.format(curDate));
        } else if (tv_date.getText().equals("最近一周")) {
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            c.add(Calendar.DATE, -7);
            entrustQueryReq.setBegin_time(formatter.format(c.getTime()));
        } else if (tv_date.getText().equals("最近一个月")) {
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            c.add(Calendar.MONTH, -1);
            entrustQueryReq.setBegin_time(formatter.format(c.getTime()));
        } else if (tv_date.getText().equals("最近三个月")) {
            Calendar c = Calendar.getInstance();
            c.setTime(curDate);
            c.add(Calendar.MONTH, -3);
            entrustQueryReq.setBegin_time(formatter.format(c.getTime()));
        }
        if (currentStatus != null) {
            entrustQueryReq.setStatus(currentStatus);
        }
        if (currentProduct != null) {
            entrustQueryReq.setSymbol(currentProduct);
        }
        // The end is always today, so the same-day label gives equal begin and end strings.
        entrustQueryReq.setEnd_time(formatter.format(curDate));
        // Only one page of up to 1000 records is requested; nothing here fetches further pages.
        entrustQueryReq.setPage_no(1);
        entrustQueryReq.setPage_size(1000);
        HttpService.entrustQuery(entrustQueryReq, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    EntrustQueryResp entrustQueryResp = JsonUtils.fromJson(jsonString, EntrustQueryResp.class);
                    // "0000" is the only code treated as success. An empty list hides the
                    // RecyclerView but leaves entrustInfoList and the adapter's old data as they
                    // were.
                    if (entrustQueryResp.getCode().equals("0000")) {
                        if (entrustQueryResp.getContent().getEntrust_info_list().size() == 0) {
                            rv_entrust.setVisibility(View.GONE);
                            ll_no_record.setVisibility(View.VISIBLE);
                        } else {
                            rv_entrust.setVisibility(View.VISIBLE);
                            ll_no_record.setVisibility(View.GONE);
                            entrustInfoList = entrustQueryResp.getContent().getEntrust_info_list();
                            // The adapter is updated, reattached and given a fresh click listener
                            // on every successful non-empty reply; the listener reads the field
                            // entrustInfoList, which now holds this reply.
                            mEntrustAdapter.update(entrustInfoList);
                            rv_entrust.setAdapter(mEntrustAdapter);
                            mEntrustAdapter.setOnItemClickListener(new EntrustAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, EntrustAdapter.ViewName viewName, int position) {
                                    switch (view.getId()) {
                                        case R.id.ll_trade_item:
                                            // A fast second tap returns before the lookups, so
                                            // only one detail screen is opened.
                                            if (CommonUtils.isFastDoubleClick()) return;
                                            statusType = "";
                                            orderType = "";
                                            reportType = "";
                                            direction = "";
                                            // Each loop scans the whole table and keeps the last
                                            // match. If a code appears twice, say at indices 1 and
                                            // 4, the name at index 4 is used; with no match, or an
                                            // empty table, the value stays "".
                                            for (int i = 0; i < entrustRecordList.size(); i++) {
                                                if (entrustInfoList.get(position).getStatus().equals(entrustRecordList.get(i).getCode())) {
                                                    statusType = entrustRecordList.get(i).getName();
                                                }
                                            }
                                            // Order type, report type and direction names come
                                            // from tables held by the AccountManager singleton,
                                            // not from dictInfo.
                                            for (int i = 0; i < AccountManager.getInstance().orderTypeInfo.size(); i++) {
                                                if (entrustInfoList.get(position).getOrder_type().equals(AccountManager.getInstance().orderTypeInfo.get(i).getCode())) {
                                                    orderType = AccountManager.getInstance().orderTypeInfo.get(i).getName();
                                                }
                                            }
                                            for (int i = 0; i < AccountManager.getInstance().reportTypeInfo.size(); i++) {
                                                if (entrustInfoList.get(position).getReport_type().equals(AccountManager.getInstance().reportTypeInfo.get(i).getCode())) {
                                                    reportType = AccountManager.getInstance().reportTypeInfo.get(i).getName();
                                                }
                                            }
                                            for (int i = 0; i < AccountManager.getInstance().directionInfo.size(); i++) {
                                                if (entrustInfoList.get(position).getDirection().equals(AccountManager.getInstance().directionInfo.get(i).getCode())) {
                                                    direction = AccountManager.getInstance().directionInfo.get(i).getName();
                                                }
                                            }
                                            // The detail screen receives the raw row fields plus
                                            // the four looked-up display names.
                                            ActivityManager.goEntrustDetail(getActivity(), entrustInfoList.get(position).getRequest_time(), entrustInfoList.get(position).getOrder_id(), entrustInfoList.get(position).getName(), orderType, reportType, direction, entrustInfoList.get(position).getRequest_volume(), entrustInfoList.get(position).getRequest_price(), entrustInfoList.get(position).getExec_price(), entrustInfoList.get(position).getTake_profit(), entrustInfoList.get(position).getStop_loss(), entrustInfoList.get(position).getDeal_id(), statusType, entrustInfoList.get(position).getExec_time(), entrustInfoList.get(position).getDigits());
                                            break;
                                    }
                                }
                            });
                        }
                        // The dialog is created in onClickSearch, not for the first query
                        // started from initViewData.
                        dismissLoading();
                    } else if (entrustQueryResp.getCode().equals("F0007")) {
                        // On F0007 the token is requested again, but this query is not repeated;
                        // only a later search or a true REPLY_API_READY event runs it again.
                        dismissLoading();
                        AccountManager.getInstance().getRgsToken();
                    } else {
                        dismissLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String errorCode, String error) {
                dismissLoading();
                // The toast is shown only while the fragment is attached, since getActivity is
                // null otherwise.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void dictInfo() {
        DictInfoReq dictInfoReq = new DictInfoReq();
        dictInfoReq.setKey("EntrustRecordOrderStatus");
        dictInfoReq.setLanguage("ZH_CN");
        HttpService.dictInfoEntrustRecordOrderStatus(dictInfoReq, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    DictInfoEntrustRecordOrderStatusResp dictInfoEntrustRecordOrderStatusResp = JsonUtils.fromJson(jsonString, DictInfoEntrustRecordOrderStatusResp.class);
                    if (dictInfoEntrustRecordOrderStatusResp.getCode().equals("0000")) {
                        // A null status list leaves the previous list in place, which is the
                        // initial empty one on first load.
                        if (dictInfoEntrustRecordOrderStatusResp.getContent().getZH_CN().getEntrust_record_order_status() != null) {
                            entrustRecordList = dictInfoEntrustRecordOrderStatusResp.getContent().getZH_CN().getEntrust_record_order_status();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorCode, String error) {
            }
        });
        ReportProductsInfoReq reportProductsInfoReq = new ReportProductsInfoReq();
        // Requires at least one entry in accountInfo; an empty list throws here, outside any try,
        // during initViewData.
        reportProductsInfoReq.setTradeGrpId(AccountManager.getInstance().accountInfo.get(0).getTrade_group_id());
        HttpService.reportProductsInfo(reportProductsInfoReq, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    ReportProductsInfoResp reportProductsInfoResp = JsonUtils.fromJson(jsonString, ReportProductsInfoResp.class);
                    if (reportProductsInfoResp.getCode().equals("0000")) {
                        if (reportProductsInfoResp.getContent() != null) {
                            productsInfoList = reportProductsInfoResp.getContent();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorCode, String error) {
            }
        });
    }

    void onClickMore() {
        // Toggles the extra filter row and flips the arrow to match its new state.
        if (ll_more_condition.getVisibility() == View.VISIBLE) {
            ll_more_condition.setVisibility(View.GONE);
            tv_more.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.img_deposit_arrow_down,0);
        } else {
            ll_more_condition.setVisibility(View.VISIBLE);
            tv_more.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.img_deposit_arrow_up,0);
        }
    }

    /**
     * Only changes the label. The range is applied when the next query reads tv_date. The arrow
     * points up while the dialog is open and back down on select or dismiss.
     */
    void onClickDate() {
        final ArrayList<String> items = new ArrayList<>();
        items.add("当日");
        items.add("最近一周");
        items.add("最近一个月");
        items.add("最近三个月");
        BankSelectDialog mBankSelectDialog = new BankSelectDialog(getActivity(), items, "时间", new BankSelectDialog.OnListSelectListener() {
            @Override
            public void onSelect(int pos) {
                tv_date.setText(items.get(pos));
                tv_date.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.img_deposit_arrow_down,0);
            }
        });
        mBankSelectDialog.show();
        mBankSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_date.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.img_deposit_arrow_down,0);
            }
        });
        tv_date.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.img_deposit_arrow_up,0);
    }

    void onClickStatus() {
        try {
            // With fewer than two statuses no picker opens, so the filter cannot be changed.
            if (entrustRecordList.size() > 1) {
                final ArrayList<String> items = new ArrayList<>();
                items.add("所有");
                Iterator iterator = entrustRecordList.iterator();
                while (iterator.hasNext()) {
                    DictInfoEntrustRecordOrderStatusResp.ContentBean.ZHCNBean.EntrustRecordOrderStatusBean t = (DictInfoEntrustRecordOrderStatusResp.ContentBean.ZHCNBean.EntrustRecordOrderStatusBean) iterator.next();
                    items.add(t.getName());
                }
                BankSelectDialog mBankSelectDialog = new BankSelectDialog(getActivity(), items, "状态", new BankSelectDialog.OnListSelectListener() {
                    @Override
                    public void onSelect(int pos) {
                        tv_status.setText(items.get(pos));
                        // Position 0 is the leading entry added before the dictionary names; any
                        // other position maps back, for example pos 3 to entrustRecordList index
                        // 2.
                        if (pos == 0) {
                            currentStatus = "";
                            tv_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
                        } else {
                            currentStatus = entrustRecordList.get(pos-1).getCode();
                            tv_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
                        }
                    }
                });
                mBankSelectDialog.show();
                mBankSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tv_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
                    }
                });
                tv_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_up, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void onClickProducts() {
        try {
            // Same pattern as the status picker, using BankSelectDialog2 and productsInfoList;
            // fewer than two products shows no picker.
            if (productsInfoList.size() > 1) {
                final ArrayList<String> items = new ArrayList<>();
                items.add("所有");
                Iterator iterator = productsInfoList.iterator();
                while (iterator.hasNext()) {
                    ReportProductsInfoResp.ContentBean t = (ReportProductsInfoResp.ContentBean) iterator.next();
                    items.add(t.getName());
                }
                BankSelectDialog2 mBankSelectDialog2 = new BankSelectDialog2(getActivity(), items, "产品", new BankSelectDialog2.OnListSelectListener() {
                    @Override
                    public void onSelect(int pos) {
                        tv_products.setText(items.get(pos));
                        if (pos == 0) {
                            currentProduct = "";
                            tv_products.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
                        } else {
                            // Stores the product code, not the displayed name, as the symbol sent
                            // by the next query.
                            currentProduct = productsInfoList.get(pos-1).getCode();
                            tv_products.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
                        }
                    }
                });
                mBankSelectDialog2.show();
                mBankSelectDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tv_products.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
                    }
                });
                tv_products.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_up, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new dialog on every search, and the query dismisses it when the reply or the
     * failure arrives.
     */
    void onClickSearch() {
        // A new dialog is made on each tap, and the field is overwritten with it, so
        // dismissLoading closes only the latest one.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        entrustQuery();
    }

    private void dismissLoading() {
        // Guards the first query from initViewData, which runs before any dialog exists.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // A sticky subscription also receives a value posted before registration. It is observed
        // on the main thread because entrustQuery touches views, and it can run a query in
        // addition to the one from initViewData.
        bindSubscription(RxBus.getInstance().registertoObservableSticky("REPLY_API_READY", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean bool) throws Exception {
                // A false event is ignored and triggers no query.
                if (bool) {
                    entrustQuery();
                }
            }
        }));
    }

}
