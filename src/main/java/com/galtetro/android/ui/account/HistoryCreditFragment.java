/*
 * Shows the account's credit history as a list, filtered by a time range and a report type that
 * the user picks from two dialogs. Two HTTP calls fill shared state: dictInfo loads the
 * report-type dictionary into foReportList, and creditQuery loads records into creditInfoList.
 * Both hand the pair of lists to CreditAdapter. The text in tv_date and the value of currentFoType
 * carry the filter from the dialogs to the next query. That query runs at start-up, when the
 * search view is clicked, or when a true REPLY_API_READY event arrives. Tapping a row opens the
 * credit detail screen.
 */
package com.galtetro.android.ui.account;

import android.content.DialogInterface;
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
import com.galtetro.android.http.bean.CreditQueryReq;
import com.galtetro.android.http.bean.CreditQueryResp;
import com.galtetro.android.http.bean.DictInfoFoReportTypeResp;
import com.galtetro.android.http.bean.DictInfoReq;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.ui.account.adapter.CreditAdapter;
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

public class HistoryCreditFragment extends PushMsgTabFragment {

    /**
     * The view binder fills these fields; they stay null before binding and again after unbind.
     */
    RecyclerView rv_credit;
    TextView tv_date;
    TextView tv_foReportType;
    LinearLayout ll_no_record;
    CreditAdapter mCreditAdapter;
    /**
     * Holds the display name of the last tapped row's type, recomputed on each tap before the
     * detail screen opens.
     */
    private String report_type;

    public static HistoryCreditFragment newInstance() {
        return new HistoryCreditFragment();
    }

    @Override
    protected void initViewData() {
        // The adapter is created here but is only attached to the list once a query returns
        // records.
        rv_credit.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCreditAdapter = new CreditAdapter(getActivity());
        // These two requests run independently, so credit results can arrive before the
        // report-type dictionary. In that case the adapter is refreshed once the dictionary
        // arrives.
        dictInfo();
        creditQuery();
    }

    private void creditQuery() {
        // Dates are sent as yyyy-MM-dd with no time part. The end is always today, and the start
        // is worked back from the label shown in tv_date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        CreditQueryReq req = new CreditQueryReq();
        // Each branch matches one of the four labels that onClickDate offers; any other text
        // leaves the begin time unset.
        if (tv_date.getText().equals("当日")) {
            req.setBegin_time(sdf.format(date));
        } else if (tv_date.getText().equals("最近一周")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Goes seven calendar days back, so a query made on the 10th starts on the 3rd.
            calendar.add(Calendar.DATE, -7);
            req.setBegin_time(sdf.format(calendar.getTime()));
        } else if (tv_date.getText().equals("最近一个月")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add on MONTH clamps the day: a query on the 31st, after a 30-day month,
            // starts on the 30th of that month.
            calendar.add(Calendar.MONTH, -1);
            req.setBegin_time(sdf.format(calendar.getTime()));
        } else if (tv_date.getText().equals("最近三个月")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, -3);
            req.setBegin_time(sdf.format(calendar.getTime()));
        }
        // null means no type was ever chosen, so no filter is sent. Picking the first dialog entry
        // sets an empty string, which is non-null and is sent as the type.
        if (currentFoType != null) {
            req.setTran_type(currentFoType);
        }
        req.setEnd_time(sdf.format(date));
        // A single page of up to 1000 records is fetched; later pages are never requested.
        req.setPage_no(1);
        req.setPage_size(1000);
        HttpService.creditQuery(req, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    CreditQueryResp resp = JsonUtils.fromJson(data, CreditQueryResp.class);
                    // Only code 0000 changes the list; other codes leave the previous rows and
                    // their visibility as they were.
                    if (resp.getCode().equals("0000")) {
                        // An empty result hides the list and shows the no-record view, but
                        // creditInfoList keeps its previous rows.
                        if (resp.getContent().getCredit_info_list().size() == 0) {
                            rv_credit.setVisibility(View.GONE);
                            ll_no_record.setVisibility(View.VISIBLE);
                        } else {
                            rv_credit.setVisibility(View.VISIBLE);
                            ll_no_record.setVisibility(View.GONE);
                            creditInfoList = resp.getContent().getCredit_info_list();
                            mCreditAdapter.update(creditInfoList, foReportList);
                            // The adapter and its listener are set again on every non-empty
                            // result. The listener reads creditInfoList at tap time, so it sees
                            // the latest rows.
                            rv_credit.setAdapter(mCreditAdapter);
                            mCreditAdapter.setOnItemClickListener(new CreditAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, CreditAdapter.ViewName name, int position) {
                                    if (view.getId() == R.id.ll_trade_item) {
                                        // A tap too soon after the previous one is ignored, so the
                                        // detail screen is not opened twice.
                                        if (CommonUtils.isFastDoubleClick()) {
                                            return;
                                        }
                                        // The last matching code wins. If no code matches, the
                                        // item's own type code is passed on.
                                        report_type = creditInfoList.get(position).getReport_type();
                                        for (int i = 0; i < foReportList.size(); i++) {
                                            if (creditInfoList.get(position).getReport_type().equals(foReportList.get(i).getCode())) {
                                                report_type = foReportList.get(i).getName();
                                            }
                                        }
                                        ActivityManager.goCreditDetail(getActivity(), creditInfoList.get(position).getTime(), report_type, creditInfoList.get(position).getAmount_src(),
                                                creditInfoList.get(position).getIncome(), creditInfoList.get(position).getExpenditure(), creditInfoList.get(position).getAmount_dst(), creditInfoList.get(position).getPno());
                                    }
                                }
                            });
                        }
                    } else if (resp.getCode().equals("F0007")) {
                        // Code F0007 calls the account manager's getRgsToken and leaves the list
                        // untouched; no query is retried here.
                        AccountManager.getInstance().getRgsToken();
                    }
                } catch (Exception e) {
                    // A parse or null error in the reply is only printed, and the finally block
                    // still closes the loading dialog.
                    e.printStackTrace();
                } finally {
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                dismissLoading();
            }
        });
    }

    private void dictInfo() {
        DictInfoReq req = new DictInfoReq();
        // Requests the FoReportType dictionary in ZH_CN. Its code and name pairs label the row
        // taps and fill the type dialog.
        req.setKey("FoReportType");
        req.setLanguage("ZH_CN");
        HttpService.dictInfoFoReportType(req, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    DictInfoFoReportTypeResp resp = JsonUtils.fromJson(data, DictInfoFoReportTypeResp.class);
                    if (resp.getCode().equals("0000")) {
                        // A null type list keeps the previous foReportList, which starts out
                        // empty.
                        if (resp.getContent().getZH_CN().getFo_report_type() != null) {
                            foReportList = resp.getContent().getZH_CN().getFo_report_type();
                            mCreditAdapter.update(creditInfoList, foReportList);
                            // notifyDataSetChanged is needed because this path only refreshes the
                            // adapter, while the credit path also attaches it to the list.
                            mCreditAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed dictionary request is ignored. foReportList stays empty, so onClickFoType
            // opens no dialog and row taps pass the raw type code.
            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    void onClickDate() {
        // These four labels must match the strings that creditQuery compares against, or the
        // chosen range is not applied.
        ArrayList<String> items = new ArrayList<>();
        items.add("当日");
        items.add("最近一周");
        items.add("最近一个月");
        items.add("最近三个月");
        BankSelectDialog dialog = new BankSelectDialog(getActivity(), items, "时间", new BankSelectDialog.OnListSelectListener() {
            @Override
            public void onSelect(int position) {
                // Selecting only changes the label; the new range takes effect on the next search.
                tv_date.setText(items.get(position));
                tv_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
            }
        });
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tv_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
            }
        });
        // The arrow points up while the dialog is open. Both the select callback and the dismiss
        // listener turn it back down.
        tv_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_up, 0);
    }

    void onClickFoType() {
        try {
            // The dialog opens only when there are two or more types; with zero or one type, the
            // tap does nothing.
            if (foReportList.size() > 1) {
                ArrayList<String> items = new ArrayList<>();
                // Index 0 is the all entry, so dialog position p maps to foReportList index p-1.
                // For example, position 2 selects the second type.
                items.add("所有");
                for (DictInfoFoReportTypeResp.ContentBean.ZHCNBean.FoReportTypeBean bean : foReportList) {
                    items.add(bean.getName());
                }
                BankSelectDialog2 dialog = new BankSelectDialog2(getActivity(), items, "项目", new BankSelectDialog2.OnListSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        tv_foReportType.setText(items.get(position));
                        if (position == 0) {
                            currentFoType = "";
                            tv_foReportType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
                        } else {
                            currentFoType = foReportList.get(position - 1).getCode();
                            tv_foReportType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
                        }
                    }
                });
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        tv_foReportType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_down, 0);
                    }
                });
                tv_foReportType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.img_deposit_arrow_up, 0);
            }
        } catch (Exception e) {
            // Errors while building the dialog are printed, and the click is dropped.
            e.printStackTrace();
        }
    }

    void onClickSearch() {
        // A new LoadingDialog is created for each search; it is dismissed when the reply or the
        // failure arrives.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        creditQuery();
    }

    private void dismissLoading() {
        // loadingDialog is null until the first search. Before then, queries started at start-up
        // or by the RxBus event have nothing to dismiss. After a search, they dismiss that
        // search's dialog again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_credit;
    }

    @Override
    protected void initLayoutView() {

    }

    /**
     * Both lists start empty so the adapter, dialogs and row taps can read them before either
     * request returns.
     */
    private List<DictInfoFoReportTypeResp.ContentBean.ZHCNBean.FoReportTypeBean> foReportList = new ArrayList<>();
    private List<CreditQueryResp.ContentBean.CreditInfoListBean> creditInfoList = new ArrayList<>();
    private String currentFoType = null;
    LoadingDialog loadingDialog;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Each true REPLY_API_READY value reruns creditQuery on the main thread with the current
        // filters; false values are ignored.
        bindSubscription(RxBus.getInstance()
                .registertoObservableSticky("REPLY_API_READY", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isReady) throws Exception {
                        if (isReady) {
                            creditQuery();
                        }
                    }
                }));
    }
}
