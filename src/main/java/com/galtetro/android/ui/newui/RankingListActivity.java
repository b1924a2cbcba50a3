/*
 * Shows a trading ranking list passed in the launching intent and keeps the listed products'
 * prices live. initViewData fills a non-scrolling RecyclerView from the "rank_list" extra, shows
 * the first entry's publish date, and sends one quote subscription covering every listed product.
 * Each "5006" RxBus tick is passed to the adapter so rows can refresh their prices.
 */
package com.galtetro.android.ui.newui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.http.bean.TradeRankingItem;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.newui.adapter.RankAdapter;
import com.galtetro.android.ui.views.DialogSubscribeTop;
import com.galtetro.android.utils.Logger;
import com.galtetro.android.utils.UmengUtils;
import com.galtetro.android.utils.statusbar.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

/**
 * 排行榜.
 */

public class RankingListActivity extends BaseActivity {
    /**
     * Package-private so the binder can assign it.
     */
    RecyclerView recyclerView;
    /**
     * Created in initViewData and needed by updateTickPrice.
     */
    RankAdapter adapter;
    TextView tvRankTime;

    /**
     * Records an analytics event and opens the subscription dialog.
     */
    void goSubscribe() {
        UmengUtils.event("Home_HotList");
        new DialogSubscribeTop.Builder(this).show();
    }

    @Override
    protected void initLayoutView() {
        // Colours the status bar to match this screen.
        StatusBarUtil.updateStatusBar(this, getResources().getColor(R.color.color_blue), false);
    }

    void onBackClick(View view) {
        finish();
    }


    @Override
    protected void initViewData() {

        // The extra must be an ArrayList of TradeRankingItem with at least one entry, because the
        // first item's date is read below.
        ArrayList<TradeRankingItem> rankData = (ArrayList<TradeRankingItem>) getIntent().getSerializableExtra("rank_list");
        // The RecyclerView itself does not scroll vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapter = new RankAdapter(this, rankData);
        recyclerView.setAdapter(adapter);
        // No item animations run when rows change.
        recyclerView.setItemAnimator(null);
        tvRankTime.setText("持仓数据最后更新时间：" + rankData.get(0).getPublishDate());

        DataItemResult result = new DataItemResult();
        for (TradeRankingItem rankingItem : rankData) {
            // Each product id must be a numeric string, or Integer.parseInt throws.
            result.addItem(DataManager.instance().getTickModel(Integer.parseInt(rankingItem.getProductId())));
        }

        // One subscribe request covers all listed products.
        AppTerminal.instance().sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(result));
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        // 品种列表完成时收到此通知
        bindSubscription(RxBus.getInstance().registertoObservableSticky("5005", Bundle.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) throws Exception {
                        Logger.d("--REPLY_SYMBOL_ALLLIST");
                    }
                }));

        // 产品行情更新
        bindSubscription(RxBus.getInstance().register("5006", DataItemDetail.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataItemDetail>() {
                    @Override
                    public void accept(DataItemDetail data) throws Exception {
                        updateTickPrice(data);
                    }
                }));
    }

    /**
     * Needs adapter to have been created by initViewData.
     */
    private void updateTickPrice(DataItemDetail data) {
        adapter.updatePrice(data);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_ranking_list;
    }
}
