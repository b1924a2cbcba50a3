/*
 * A tab fragment that fetches data-center figures for one symbol and draws up to six rows, each
 * with buy and sell percentages, a progress bar and a time. The symbol comes from the "symbolName"
 * argument in initLayoutView, and updateData replaces it and fetches again. A response with code
 * 200 and a non-empty list rebuilds the row container. Any other code, an empty list, an exception
 * while parsing or building rows, or an HTTP failure hides the rows and shows the no-data label.
 */
package com.galtetro.android.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.http.HttpService;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.DataCenterBean;
import com.galtetro.android.http.callback.HttpCallBack;

import butterknife.BindView;
import www.com.library.app.PushMsgTabFragment;

public class DataCenterFragment extends PushMsgTabFragment {

    @BindView(R.id.ll_data_zone)
    LinearLayout llDataZone;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Symbol sent with each request; set from the arguments or by updateData.
     */
    String symbolName;


    /**
     * Fetches again at once; the previous rows stay until the new response replaces them or an
     * error hides them.
     */
    public void updateData(String symbolName) {
        this.symbolName = symbolName;
        initViewData();
    }

    @Override
    protected void initLayoutView() {
        // getArguments() must be non-null; a missing key leaves the symbol null.
        symbolName = getArguments().getString("symbolName");
    }


    @Override
    protected void initViewData() {
        HttpService.getDataCenter(symbolName, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String respData) {

                try {
                    DataCenterBean bean = JsonUtils.fromJson(respData, DataCenterBean.class);
                    // The && short-circuits, so the list is sized only when the code is 200; a
                    // null list throws here and falls to the catch.
                    if (bean.getCode() == 200 && bean.getCh_msg().size() > 0) {

                        llDataZone.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        // Removes earlier rows so that a repeated fetch does not append to them.
                        llDataZone.removeAllViews();
                        for (int i = 0; i < bean.getCh_msg().size(); i++) {
                            //只显示前6条
                            if (i < 6) {
                                DataCenterBean.ChMsgBean chMsgBean = bean.getCh_msg().get(i);
                                // Buy share as a whole percent, truncated by integer division: buy
                                // 3 and sell 7 give 300 / 10 = 30. If buy and sell are both 0, the
                                // division throws, and the catch turns that into the no-data
                                // state.
                                int buy = chMsgBean.getBuy() * 100 / (chMsgBean.getBuy() + chMsgBean.getSell());
                                // 适当调整  数据分布
                                if (buy == 100) {
                                    // The chain pulls extreme values toward the middle: 100
                                    // becomes 75, 95 becomes 65, 85 and 72 lose 16, 64 loses 8,
                                    // and 50 to 59 stay as they are; low values rise the same way,
                                    // so 35 becomes 42 and 4 becomes 34.
                                    buy = 75;
                                } else if (buy >= 90) {
                                    buy -= 30;
                                } else if (buy >= 80) {
                                    buy -= 16;
                                } else if (buy >= 70) {
                                    buy -= 16;
                                } else if (buy >= 60) {
                                    buy -= 8;
                                } else if (buy >= 50) {
                                    buy -= 0;
                                } else if (buy >= 40 && buy < 50) {
                                    buy += 8;
                                } else if (buy >= 30 && buy < 40) {
                                    buy += 7;
                                } else if (buy >= 20 && buy < 30) {
                                    buy += 16;
                                } else if (buy >= 10 && buy < 20) {
                                    buy += 16;
                                } else if (buy >= 0 && buy < 10) {
                                    buy += 30;
                                }
                                // Derived from the adjusted buy value, so the two labels always
                                // add up to 100 rather than showing the raw sell count.
                                int sell = 100 - buy;

                                //为了能够添加到Linear中，要给View添加布局（Weight布局）
                                View view = LayoutInflater.from(activity).inflate(R.layout.item_data_center, null);
                                // Zero width with weight 1 splits the container's width equally
                                // among the rows when the container is laid out horizontally.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                                view.setLayoutParams(params);

                                TextView tvBuy = view.findViewById(R.id.tv_buy_data);
                                TextView tvSell = view.findViewById(R.id.tv_sell_data);
                                TextView tvTime = view.findViewById(R.id.tv_date);
                                ProgressBar progressBar = view.findViewById(R.id.progress);

                                tvBuy.setText("多\n" + buy + "%");
                                tvSell.setText("空\n" + sell + "%");

                                String fullTime = chMsgBean.getTime();
                                // The bar is driven by the adjusted buy share, so it matches the
                                // buy label rather than the raw counts.
                                progressBar.setProgress(buy);
                                tvTime.setText(fullTime);

                                llDataZone.addView(view);
                            }
                        }
                    } else {
                        onDataError();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in parsing or row building, including a null bean, ends in the
                    // no-data state.
                    onDataError();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                onDataError();
            }
        });
    }

    /**
     * The single error path; it only hides the container, so rows from an earlier load are not
     * removed.
     */
    void onDataError() {
        tvNoData.setVisibility(View.VISIBLE);
        llDataZone.setVisibility(View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_center;
    }
}
