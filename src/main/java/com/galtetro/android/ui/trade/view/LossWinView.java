/*
 * A LinearLayout that inflates order_loss_win_view into itself and shows a title, a minimum line,
 * a range line and a profit line. Construction binds the four text views and hides range and
 * profit. rangViewVisible then shows or hides those two together and records the state in
 * hasCalProfit. Setters fill each line, and the profit line gets a currency sign chosen by
 * DataManager. Two methods recolour all four lines for the normal and error states.
 */
package com.galtetro.android.ui.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.utils.ColorThemeUtil;

public class LossWinView extends LinearLayout {
    TextView mTitleView;

    TextView mTitleMinView;

    TextView mRangeView;

    TextView mProfitView;
    /**
     * True only when rangViewVisible(true) was the last call to run, so readers can tell whether
     * the range and profit lines are shown.
     */
    public boolean hasCalProfit = false;

    public LossWinView(Context context) {
        super(context);
        init(context);
    }

    public LossWinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LossWinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the layout's views become children of this view, and inflate
        // returns this view, so binding against rootView finds them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.order_loss_win_view, this, true);
        ButterKnife.bind(this, rootView);
        // Start with range and profit hidden and hasCalProfit false.
        rangViewVisible(false);
    }

    public void rangViewVisible(boolean isShow) {
        if (isShow) {
            if (this.mRangeView != null) {
                this.mRangeView.setVisibility(VISIBLE);
            }
            if (this.mProfitView != null) {
                this.mProfitView.setVisibility(VISIBLE);
            }
            this.hasCalProfit = true;
        } else {
            // Hiding also clears the text, so old values are not seen when the lines are shown
            // again. GONE also frees their layout space.
            if (this.mRangeView != null) {
                this.mRangeView.setText("");
                this.mRangeView.setVisibility(GONE);
            }
            if (this.mProfitView != null) {
                this.mProfitView.setText("");
                this.mProfitView.setVisibility(GONE);
            }
            this.hasCalProfit = false;
        }
    }

    public void setTitleView(int titleID) {
        if (this.mTitleView != null) {
            this.mTitleView.setText(AppMain.getAppString(titleID));
        }
    }

    /**
     * With showTips, the line shows a localized minimum hint built from coinType, and balance is
     * ignored. Otherwise TradeBusiness.createPrice writes balance into the view, with isStop
     * passed along.
     */
    public void setTitleWinView(String balance, String coinType, boolean showTips, boolean isStop) {
        if (this.mTitleMinView != null) {
            if (showTips) {
                this.mTitleMinView.setText(AppMain.getAppString(R.string.order_range_min_tips, coinType));
            } else {
                TradeBusiness.createPrice(this.mTitleMinView, balance, coinType, isStop);
            }
        }
    }

    public void setRangeView(String text) {
        if (this.mRangeView != null) {
            this.mRangeView.setText(text);
        }
    }

    public void hideRangeView() {
        if (this.mRangeView != null) {
            this.mRangeView.setText("");
            // INVISIBLE keeps the line's space, unlike GONE in rangViewVisible. hasCalProfit and
            // the profit line are left unchanged.
            this.mRangeView.setVisibility(View.INVISIBLE);
        }
    }

    public void setProfitView(String profit) {
        if (this.mProfitView != null) {
            // Example: "-12.5" becomes "-￥12.5" in CNY or "-$12.5" otherwise, and "12.5" becomes
            // "￥12.5" or "$12.5". replace acts on every '-' in the string. profit must not be
            // null.
            if (profit.contains("-")) {
                String resultProfit = DataManager.instance().isCNY() ? profit.replace("-", "-￥") : profit.replace("-", "-$");
                this.mProfitView.setText(AppMain.getAppString(R.string.order_profit_tips, resultProfit));
            } else {
                String showStr = DataManager.instance().isCNY() ? "￥" + profit : "$" + profit;
                this.mProfitView.setText(AppMain.getAppString(R.string.order_profit_tips, showStr));
            }
        }
    }

    /**
     * Unlike the setters, these methods do not check for null views, so they rely on binding
     * having found all four. The title gets color_b and the other lines get color_h.
     */
    public void setDefalutColor() {
        this.mTitleView.setTextColor(ColorThemeUtil.instance().color_b);
        this.mTitleMinView.setTextColor(ColorThemeUtil.instance().color_h);

        this.mRangeView.setTextColor(ColorThemeUtil.instance().color_h);
        this.mProfitView.setTextColor(ColorThemeUtil.instance().color_h);
    }

    public void setErrorColor() {
        this.mTitleView.setTextColor(ColorThemeUtil.instance().color_red);
        this.mRangeView.setTextColor(ColorThemeUtil.instance().color_red);
        this.mTitleMinView.setTextColor(ColorThemeUtil.instance().color_red);
        this.mProfitView.setTextColor(ColorThemeUtil.instance().color_red);
    }

}
