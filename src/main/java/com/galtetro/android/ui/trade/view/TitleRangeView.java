/*
 * Shows an order form row made of a title TextView and a range TextView, which the binder fills
 * when init inflates order_title_range_view into this layout. Setters write text or colours into
 * the two views. setOnClick makes the whole row open an OrderTypeWindow anchored on the title and
 * passes the chosen type to an OnSelectListener. The title's right-hand arrow icon points up while
 * that window is open and back down after a pick.
 */
package com.galtetro.android.ui.trade.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.ui.chart.views.OrderTypeWindow;
import com.galtetro.android.ui.trade.TradeBusiness;
import com.galtetro.android.ui.trade.TradeRangeModel;
import com.galtetro.android.utils.ColorThemeUtil;
import com.galtetro.android.utils.DisplayUtils;

public class TitleRangeView extends LinearLayout {

    public TextView mTitleView;
    TextView mRangeView;
    /**
     * Held as an Activity because OrderTypeWindow receives it. init casts the constructor context,
     * so this view must be inflated with an Activity context or a ClassCastException is thrown.
     */
    Activity mContext;
    OnSelectListener mListener;

    public TitleRangeView(Context context) {
        super(context);
        init(context);
    }

    public TitleRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = (Activity) context;

        // Inflating with attachToRoot true puts the layout inside this view, and bind then fills
        // mTitleView and mRangeView. setOnClick and the colour methods use those fields without a
        // null check.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.order_title_range_view, this, true));
    }

    /**
     * The row reacts to clicks only after this call. mListener is called without a null check
     * after each pick. The down arrow, with 4 dp padding, marks the row as selectable.
     */
    public void setOnClick(OnSelectListener listener) {
        mListener = listener;
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,
                0, R.mipmap.ic2_order_arrow_down, 0);
        mTitleView.setCompoundDrawablePadding(DisplayUtils.dp2px(mContext, 4));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.mipmap.ic2_order_arrow_up, 0);
                // Each click builds a new window; its callback restores the down arrow before
                // forwarding the selected type.
                new OrderTypeWindow(mContext, mTitleView, new OrderTypeWindow.OnItemClick() {
                    @Override
                    public void onClick(String type) {
                        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,
                                0, R.mipmap.ic2_order_arrow_down, 0);
                        mListener.onSelect(type);
                    }
                }, mContext.getString(R.string.order_limit_price));
            }
        });
    }

    public void setTitleView(int res) {
        if (null != mTitleView) {
            mTitleView.setText(AppMain.getAppString(res));
        }
    }

    public void setTitleView(String string) {
        if (null != mTitleView) {
            mTitleView.setText(string);
        }
    }

    public void setRangeView(String str) {
        if (null != mRangeView) {
            mRangeView.setText(str);
        }
    }

    public void setRangeView(String min, String max) {
        if (null != mRangeView) {
            // min and max fill the placeholders of R.string.order_range_tips in that order.
            mRangeView.setText(AppMain.getAppString(R.string.order_range_tips, min, max));
        }
    }

    public void setSingleRangeView(String asset, TradeRangeModel model, int orderType, int type) {
        if (null != mRangeView) {
            TradeBusiness.pendingPriceRange(mRangeView, asset, model, orderType, type);
        }
    }

    public void setDefalutColor() {
        mTitleView.setTextColor(ColorThemeUtil.instance().color_b);
        mRangeView.setTextColor(ColorThemeUtil.instance().color_h);
    }

    public void setErrorColor() {
        mTitleView.setTextColor(ColorThemeUtil.instance().color_red);
        mRangeView.setTextColor(ColorThemeUtil.instance().color_red);
    }


    public interface OnSelectListener {
        public void onSelect(String orderType);
    }
}
