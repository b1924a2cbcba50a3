/*
 * Chart-type picker dialog that shows the names from the chart_k_types string array in a
 * three-column grid. It highlights the name whose index equals the current renderer type id.
 * Tapping a cell closes the dialog and hands the cell's position to the callback. Unlike the
 * indicator picker, nothing is saved here, so applying the choice is left to the callback.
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
import com.galtetro.android.app.AppMain;
import com.galtetro.android.ui.dialog.BaseDialog;

import www.com.library.util.CommonUtils;
import www.com.library.view.RecyclerClickListener;
import www.com.library.view.TintTextView;

public class ChartKTypePopWindow extends BaseDialog {
    protected RecyclerView.Adapter modeListAdapter;

    protected RecyclerClickListener callback;

    protected RecyclerView popListView;

    /**
     * Filled in inflaterCustomView and read by the inner adapter; while it is null, the grid
     * reports zero items.
     */
    protected String[] mArray;

    public ChartKTypePopWindow(Context ownerActivity, RecyclerClickListener listener) {
        super(ownerActivity);
        this.callback = listener;
    }


    @Override
    public void initParam() {
        mCustomViewResId = R.layout.dialog_chart_k_type;
        // No negative button. The base button bar is hidden later, and the layout's cancel button
        // closes the dialog.
        mHasNegButton = false;
        int padding = (int) mOwnerAct.getResources().getDimension(R.dimen.space_c);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void inflaterCustomView(View v) {
        mBtnLayout.setVisibility(View.GONE);

        mArray = AppMain.getAppArrayString(R.array.chart_k_types);

        popListView = (RecyclerView) v.findViewById(R.id.pop_list);
        modeListAdapter = new DataAdapter(mOwnerAct);
        popListView.setAdapter(modeListAdapter);
        //获取布局管理器列表
        GridLayoutManager layoutManager = new GridLayoutManager(mOwnerAct, 3);
        popListView.setLayoutManager(layoutManager);

        v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public class DataAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;

        public DataAdapter(Activity context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * 获取数据值
         */
        public String getItem(int i) {
            // Null for any index outside the array.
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
                iv.mView.setTag(position);
                // Highlighting assumes array order matches the renderer type ids; for example, a
                // type id of 2 selects the third cell. The else branch matters because holders are
                // recycled and may still be selected.
                if (ChartConfig.instance().getChartRendererType().typeId() == position) {
                    iv.mView.setSelected(true);
                } else {
                    iv.mView.setSelected(false);
                }
            }
        }

        @Override
        public int getItemCount() {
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
             * Fast repeat taps are ignored, and nothing happens without a callback. dismiss is
             * called before the callback runs, so the callback fires after the dialog has started
             * closing.
             */
            @OnClick(R.id.item_layout) void onClick() {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }

                if(callback != null) {
                    int position = (int)mView.getTag();
                    dismiss();
                    callback.onClick(position, null);
                }
            }
        }
    }
}
