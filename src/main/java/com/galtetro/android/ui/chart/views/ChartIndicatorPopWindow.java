/*
 * Indicator picker dialog with two five-column grids, one of main-chart indicators and one of
 * secondary-chart indicators, plus a switch that turns the secondary chart on or off. initParam
 * sets the layout and padding. inflaterCustomView fills both grids from ChartTypeData and wires
 * the cancel button and the switch. One adapter class serves both grids; its flag decides which
 * ChartConfig setting marks the highlighted cell and which one a tap overwrites and saves. Each
 * tap that changes a setting also closes the dialog.
 */
package com.galtetro.android.ui.chart.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gwtsz.chart.output.utils.ChartConfig;
import com.galtetro.android.R;
import com.galtetro.android.ui.chart.ChartTypeData;
import com.galtetro.android.ui.dialog.BaseDialog;
import com.galtetro.android.ui.views.CheckBoxView;

import www.com.library.util.CommonUtils;
import www.com.library.view.BtnClickListener;
import www.com.library.view.RecyclerClickListener;
import www.com.library.view.TintTextView;

public class ChartIndicatorPopWindow extends BaseDialog {
    /**
     * Serves both as the grid span and as the cut-off for the first-row cell background in
     * onBindViewHolder.
     */
    private int column = 5;


    protected RecyclerView.Adapter modeListAdapter;

    protected RecyclerClickListener callback;

    protected RecyclerView popListView;

    protected String[] mData;
    protected RecyclerView.Adapter mSecondAdapter;
    protected RecyclerView mSecondPopList;
    protected String[] mSecondData;
    protected CheckBoxView mCheckBoxView;

    public ChartIndicatorPopWindow(Context ownerActivity, RecyclerClickListener listener) {
        super(ownerActivity);
        this.callback = listener;
    }


    @Override
    public void initParam() {
        mCustomViewResId = R.layout.dialog_chart_k_indicator;
        // No negative button. inflaterCustomView also hides the base button bar, so closing goes
        // through the layout's own cancel button.
        mHasNegButton = false;
        int padding = (int) mOwnerAct.getResources().getDimension(R.dimen.space_c);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void inflaterCustomView(View v) {
        mBtnLayout.setVisibility(View.GONE);

        // The grids display these arrays, but a tap looks the chosen name up again in
        // ChartTypeData by position, so both lookups must keep the same order.
        mData = ChartTypeData.instance().getChartSupIndicator();
        mSecondData = ChartTypeData.instance().getChartInfIndicator();
        (v.findViewById(R.id.dialog_layout)).setAlpha(0.9f);

        popListView = v.findViewById(R.id.pop_list);
        modeListAdapter = new DataAdapter(mOwnerAct, true, mData);
        popListView.setAdapter(modeListAdapter);
        //获取布局管理器列表
        GridLayoutManager layoutManager = new GridLayoutManager(mOwnerAct, column);
        popListView.setLayoutManager(layoutManager);

        mSecondPopList = v.findViewById(R.id.pop_second_list);
        mSecondAdapter = new DataAdapter(mOwnerAct, false, mSecondData);
        mSecondPopList.setAdapter(mSecondAdapter);
        //获取布局管理器列表
        GridLayoutManager layoutManager2 = new GridLayoutManager(mOwnerAct, column);
        mSecondPopList.setLayoutManager(layoutManager2);

        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mCheckBoxView = v.findViewById(R.id.second_switch);
        mCheckBoxView.setLeftResource(R.string.btn_hide);
        mCheckBoxView.setRightResource(R.string.btn_show);
        // The switch starts from the stored flag. The left button saves off, any other button
        // saves on, and either choice closes the dialog.
        mCheckBoxView.setChecked(ChartConfig.instance().isSecondChartOn());
        mCheckBoxView.setBtnClickListener(new BtnClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                if(btnId == R.id.btn_left) {
                    ChartConfig.instance().saveSecondChartOn(false);
                } else {
                    ChartConfig.instance().saveSecondChartOn(true);
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * mArray is the list shown in the grid; isMainIndicator picks the ChartConfig field used both
     * for highlighting and for saving a tap.
     */
    public class DataAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;
        private String[] mArray;
        private boolean isMainIndicator;

        public DataAdapter(Activity context, boolean isMainIndicator, String[] mArray) {
            this.mInflater = LayoutInflater.from(context);
            this.isMainIndicator = isMainIndicator;
            this.mArray = mArray;
        }

        /**
         * 获取数据值
         */
        public String getItem(int i) {
            // Returns null for an index outside the array instead of throwing.
            if (i >= 0 && i < mArray.length)
                return mArray[i].toString();

            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View v = mInflater.inflate(R.layout.list_item_chart_dialog, parent, false);
            // 创建一个VH对象
            return new ItemView(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemView iv = (ItemView) holder;

            if(iv.mView != null) {
                iv.mView.setText(getItem(position));
                // The position is kept as a tag for the click handler. With five columns,
                // positions 0 to 4 get the first-row background and positions 5 onward get the
                // other one.
                iv.mView.setTag(position);
                if(position < column){
                    iv.mView.setBackgroundResource(R.drawable.chart_dialog_item_bg);
                }else{
                    iv.mView.setBackgroundResource(R.drawable.chart_dialog_next_item_bg);
                }

                // A cell is highlighted when its text equals the stored type name for its grid.
                // The else branches clear any selected state that a recycled holder may still
                // carry.
                if (isMainIndicator) {
                    if (ChartConfig.instance().getMainKType().equals(getItem(position))) {
                        iv.mView.setSelected(true);
                    } else {
                        iv.mView.setSelected(false);
                    }
                } else {
                    if (ChartConfig.instance().getSecondKType().equals(getItem(position))) {
                        iv.mView.setSelected(true);
                    } else {
                        iv.mView.setSelected(false);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null array yields an empty grid.
            if (mArray != null)
            return mArray.length;

            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ItemView extends RecyclerView.ViewHolder {
            @BindView(R.id.item_title) TintTextView mView;

            public ItemView(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * Rapid repeat taps are dropped, and with no callback set a tap does nothing at all,
             * not even saving or closing. A main pick is saved without calling back. A secondary
             * pick is saved and its position is passed to the callback with null. Both paths then
             * refresh the highlights and dismiss.
             */
            @OnClick(R.id.item_layout) void onClick() {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }

                if(callback != null) {
                    // The position comes from the tag set in onBindViewHolder, not from the
                    // holder's adapter position.
                    int position = (int)mView.getTag();
                    if (isMainIndicator) {
                        ChartConfig.instance().setMainKType(ChartTypeData.instance().getChartSupIndicator(position));
                        ChartConfig.instance().saveMainKType();
                    } else {
                        ChartConfig.instance().setSecondKType(ChartTypeData.instance().getChartInfIndicator(position));
                        ChartConfig.instance().saveSecondKType();
                        callback.onClick(position, null);
                    }
                    notifyDataSetChanged();
                    dismiss();
                }
            }
        }
    }
}
