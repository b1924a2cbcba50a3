/*
 * Manages a collapsible positions panel for one product on a chart screen. It holds a ListView
 * whose header shows buy/sell lots and profits and the total profit, and whose footer leads to the
 * positions tab. A collapsed bar shows the total profit again. refreshData loads the positions for
 * mCodeId from DataManager, feeds them to the adapter and fills the summary views with two-decimal
 * values coloured by sign. The switch icon runs height animations between two dimension values and
 * is made unclickable while an animation runs. setProductCode only changes which code the next
 * refreshData loads, and resetView collapses the panel if it is expanded.
 */
package com.galtetro.android.ui.chart.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.utils.ColorThemeUtil;

import www.com.library.app.AppActivities;
import www.com.library.app.ObjectSessionStore;
import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;

public class PositionInQuoteViewHolder {
    /**
     * Product code whose positions refreshData loads; set by the constructor and by
     * setProductCode.
     */
    private int mCodeId;
    private View mRootView;
    private ListView mLvExpandable;
    private RelativeLayout mRlCollapsed;
    private ImageView mIvSwitch;

    /**
     * Collapsed and expanded list heights in pixels; each animation interpolates the list height
     * between them.
     */
    private int mMinHeight;
    private int mMaxHeight;
    public PositionInQuoteAdapter mAdapter;
    private TextView mTvTotalProfits;
    private TextView mTvTotalProfitsBottom;
    private TextView mTvBuyLots;
    private TextView mTvBuyProfits;
    private TextView mTvSellLots;
    private TextView mTvSellProfits;

    public PositionInQuoteViewHolder(final Activity context, View rootView, int codeId) {
        this.mRootView = rootView;
        this.mCodeId = codeId;
        mLvExpandable = (ListView) rootView.findViewById(R.id.lv_expandable);


        /**
         * The header view shows the buy/sell lots and profits and the total profit of the list.
         */
        View headerView = context.getLayoutInflater().inflate(R.layout.view_position_in_chart_head, null);
        // The header is neither clickable nor enabled, so tapping the summary row does not act
        // like tapping a list item.
        headerView.setClickable(false);
        headerView.setEnabled(false);
        mTvBuyLots = headerView.findViewById(R.id.tv_buy_lot);
        mTvSellLots = headerView.findViewById(R.id.tv_sell_lot);
        mTvBuyProfits = headerView.findViewById(R.id.tv_buy_profit);
        mTvSellProfits = headerView.findViewById(R.id.tv_sell_profit);
        mTvTotalProfits = headerView.findViewById(R.id.tv_total_profit);
        // The bottom total lives in the root view, not the header, so it stays visible while the
        // list is collapsed.
        mTvTotalProfitsBottom = rootView.findViewById(R.id.tv_total_profit_bottom);

        View footerView = context.getLayoutInflater().inflate(R.layout.view_position_in_chart_footer, null);
        // Header and footer are added before setAdapter, which older Android versions require for
        // ListView.
        mLvExpandable.addHeaderView(headerView);
        mLvExpandable.addFooterView(footerView);

        mAdapter = new PositionInQuoteAdapter(context, mLvExpandable);
        mLvExpandable.setAdapter(mAdapter);

        mRlCollapsed = (RelativeLayout) rootView.findViewById(R.id.rl_collapsed);
        mIvSwitch = (ImageView) rootView.findViewById(R.id.iv_switch);

        // getDimension returns a float in pixels; the cast drops the fraction.
        mMinHeight = (int) context.getResources().getDimension(R.dimen.height_c);
        mMaxHeight = (int) context.getResources().getDimension(R.dimen.height_k_new);

        //Jump to the position tab of the main page when the footer is clicked.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every activity but MainActivity, then looks up the MainActivity stored
                // under "MainActivity" plus GTSDataListener.mainNum. If one is found, it switches
                // that activity to the trade tab's position page before this activity finishes.
                AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
                MainActivity mainActivity = (MainActivity)ObjectSessionStore.getObject("MainActivity"+GTSDataListener.mainNum);
                if(mainActivity != null){
                    mainActivity.setTabFragment(ConfigType.TAB_TRADE_TAG, ConfigType.TAB_POSITION_TYPE);
                }
                context.finish();
            }
        });
        mIvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is false after a collapse because collapse ends by making the list
                // INVISIBLE, so the next tap expands it. The icon points down while the panel is
                // expanded.
                if (!mLvExpandable.isShown()) {
                    expandView(mLvExpandable, mMinHeight, mMaxHeight);
                    mIvSwitch.setImageResource(R.mipmap.a_popup_down);
                } else {
                    collpaseView(mLvExpandable, mMaxHeight, mMinHeight);
                    mIvSwitch.setImageResource(R.mipmap.a_popup_up);
                }
            }
        });

    }


    public void setProductCode(int codeId) {
        this.mCodeId = codeId;
    }

    public void resetView(){
        if (mLvExpandable.isShown()) {
            collpaseView(mLvExpandable, mMaxHeight, mMinHeight);
            mIvSwitch.setImageResource(R.mipmap.a_popup_up);
        }
    }

    /**
     * Returns false without touching any view when the code has no positions. With refreshAll,
     * only notifyDataSetChanged runs on the adapter's current data; otherwise the new result is
     * handed to updateData. Summary figures come as strings from result.detailInfo and are
     * converted to double, then formatted to two decimals.
     */
    public boolean refreshData(boolean refreshAll){
        DataItemResult result = DataManager.instance().getPositionByCodeId(mCodeId);
        if(result.getDataCount() < 1) {
            return false;
        }
        if(refreshAll){
            mAdapter.notifyDataSetChanged();
        }else{
            mAdapter.updateData(result);
        }

        double totalProfits = DoubleConverter.toDoubleData(result.detailInfo.getString("position_total_profits"));
        double buyLots = DoubleConverter.toDoubleData(result.detailInfo.getString("position_total_buy_lots"));
        double buyProfits = DoubleConverter.toDoubleData(result.detailInfo.getString("position_total_buy_profits"));
        double sellLots = DoubleConverter.toDoubleData(result.detailInfo.getString("position_total_sell_lots"));
        double sellProfits = DoubleConverter.toDoubleData(result.detailInfo.getString("position_total_sell_profits"));

        mTvTotalProfits.setText(DoubleConverter.toStringData(totalProfits, 2));
        mTvTotalProfitsBottom.setText(DoubleConverter.toStringData(totalProfits, 2));

        // The sign of the profit is mapped to 1, -1 or 0 for setPriceColor; for example -12.5
        // gives -1 and 0.0 gives 0.
        int color = totalProfits > 0 ? 1 : (totalProfits < 0 ? -1 : 0);
        ColorThemeUtil.instance().setPriceColor(mTvTotalProfits, color);
        ColorThemeUtil.instance().setPriceColor(mTvTotalProfitsBottom, color);


        // Lots are inserted into localized format strings; profits below are shown as bare
        // numbers.
        mTvBuyLots.setText(AppMain.getAppString(R.string.quote_position_buy_lots, DoubleConverter.toStringData(buyLots, 2)));
        mTvSellLots.setText(AppMain.getAppString(R.string.quote_position_sell_lots, DoubleConverter.toStringData(sellLots, 2)));

        mTvBuyProfits.setText(DoubleConverter.toStringData(buyProfits, 2));
        color = buyProfits > 0 ? 1 : (buyProfits < 0 ? -1 : 0);
        ColorThemeUtil.instance().setPriceColor(mTvBuyProfits, color);

        mTvSellProfits.setText(DoubleConverter.toStringData(sellProfits, 2));
        color = sellProfits > 0 ? 1 : (sellProfits < 0 ? -1 : 0);
        ColorThemeUtil.instance().setPriceColor(mTvSellProfits, color);

        return true;
    }



    /**
     *The expanding animation of the ListView
     * @param chart  The view to expand
     * @param minHeight The expanding animation start from this height
     * @param maxHeight The expanding animation end with this height
     */
    private void expandView(final View chart, final int minHeight, final int maxHeight) {
        // The value runs from 0 to 10 over 400 ms, and each frame sets the height to min plus
        // value times (max minus min) divided by 10. For example, min 100, max 500 and value 2.5
        // give 100 + (int)(2.5*400/10) = 200.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 10);
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // At start the list is shown and the collapsed bar removed; the switch stays
                // unclickable until the end so a second tap cannot start an overlapping animation.
                chart.setVisibility(View.VISIBLE);
                mRlCollapsed.setVisibility(View.GONE);
                mIvSwitch.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIvSwitch.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                ViewGroup.LayoutParams layoutParams = chart.getLayoutParams();
                layoutParams.height = minHeight + (int) ((Float) animation.getAnimatedValue() * (maxHeight - minHeight) / 10.0F);
                chart.setLayoutParams(layoutParams);
                chart.requestLayout();
            }
        });
        valueAnimator.start();
    }

    /**
     *The collapsing animation of the ListView
     * @param chart  The view to collapse
     * @param maxHeight The collapsing animation start from this height
     * @param minHeight The collapsing animation end with this height
     */
    private void collpaseView(final View chart, final int maxHeight, final int minHeight) {
        // The value runs from 10 down to 0; no duration is set, so the ValueAnimator default
        // applies.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(10, 0);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIvSwitch.setClickable(false);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The list becomes INVISIBLE rather than GONE, and the collapsed bar reappears;
                // the switch accepts taps again.
                mLvExpandable.setVisibility(View.INVISIBLE);
                mRlCollapsed.setVisibility(View.VISIBLE);
                mIvSwitch.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.e("collapse", "animation frame:"+ animation.getAnimatedFraction());
                ViewGroup.LayoutParams layoutParams = chart.getLayoutParams();
                // Callers pass (mMaxHeight, mMinHeight), so value 10 gives the expanded height and
                // value 0 gives the collapsed height.
                layoutParams.height = minHeight + (int) ((Float) animation.getAnimatedValue() * (maxHeight - minHeight) / 10.0F);
                chart.setLayoutParams(layoutParams);
                chart.requestLayout();
                Log.e("collapse", "animation frame:"+ animation.getAnimatedValue());

            }
        });
        valueAnimator.start();
    }
}
