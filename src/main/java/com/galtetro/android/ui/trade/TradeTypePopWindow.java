/*
 * Shows a full-screen popup with a title and a vertical list of the given strings. The entry whose
 * index equals mSelectedType is marked as selected. Tapping an entry closes the popup, stores its
 * index as the new selection and passes the index to the callback. The adapter reads mStringArray
 * and mSelectedType straight from the enclosing window. The close button and the area outside the
 * list also dismiss it.
 */
package com.galtetro.android.ui.trade;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;

import www.com.library.dialog.BasePopWindow;
import www.com.library.util.CommonUtils;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.RecyclerClickListener;
import www.com.library.view.TintTextView;

/**
 * 交易类型选择
 */
public class TradeTypePopWindow extends BasePopWindow {
    private String mTitle;
    private ImageView mBtnCloseView;
    private TextView mTitleView;
    /**
     * Index into mStringArray, not a type code; if it matches no index, no row is marked.
     */
    private int mSelectedType;
    /**
     * A null array gives zero rows, and show() then does nothing.
     */
    private String[] mStringArray;


    // 构造函数
    public TradeTypePopWindow(Activity context, View mAnchor, String title, int selectedType,
                              String[] mStringArray, RecyclerClickListener callback) {
        this.mTitle = title;
        mSelectedType = selectedType;
        this.mStringArray = mStringArray;
        initPopWindow(context, mAnchor, R.layout.order_type_dialog, callback);
    }


    @Override
    public void createPopWindow(View mMenuView) {
        mTitleView = (TextView) mMenuView.findViewById(R.id.title_view);
        mTitleView.setText(mTitle);
        mBtnCloseView = (ImageView) mMenuView.findViewById(R.id.title_btn_close);
        mBtnCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
            }
        });

        RelativeLayout mList_layout = (RelativeLayout) mMenuView.findViewById(R.id.list_layout);

        // 自定义列表控件
        popListView = (RecyclerView) mMenuView.findViewById(R.id.pop_list);
        // 采用LinearLayoutManager布局方式
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        popListView.setLayoutManager(manager);
        // Draws vertical dividers between the rows of the list.
        popListView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL));
        modeListAdapter = new TradeTypeAdapter(activity);
        popListView.setAdapter(modeListAdapter);

        // 点击布局以外的区域让弹出框消失
        mMenuView.findViewById(R.id.pop_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
            }
        });

        // 点击列表，防止选择后直接让弹出框消失
        mList_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void show() {
        // Does nothing if the popup is already showing or has no entries.
        if (hasShowing()) {
            return;
        }
        if (modeListAdapter.getItemCount() < 1) {
            return;
        }

        //设置动画效果
        popWindow.setAnimationStyle(R.style.popwindow_anim_style);

        //设置popupWindow弹出窗体的位置
        if (!activity.isFinishing()) {
            view = activity.getWindow().getDecorView();
            popWindow.showAtLocation(view, Gravity.FILL, 0, 0);
        }
    }

    public class TradeTypeAdapter extends RecyclerView.Adapter {

        private LayoutInflater mInflater;

        public TradeTypeAdapter(Activity context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Updates the selection held by the enclosing window and redraws every row.
         */
        public void refreshData(int selectedType) {
            mSelectedType = selectedType;
            notifyDataSetChanged();
        }

        public String getItem(int index) {
            // Returns null for indexes outside the array.
            if (index >= 0 && index < mStringArray.length) {
                return mStringArray[index];
            } else {
                return null;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = mInflater.inflate(R.layout.list_item_select, parent, false);
            return new ItemView(mView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemView view = (ItemView) holder;
            if (view.radio != null) {
                String item = getItem(position);
                view.radio.setText(item);
                // The tag is put on radio because radio is the view with the click listener, and
                // onClick reads the tag back.
                view.radio.setTag(position);

                if (mSelectedType == position) {
                    view.radio.setSelected(true);
                    // Both states keep the same left drawable; only the right one switches between
                    // selected and unselected.
                    view.radio.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.a_select_white, 0,
                            R.mipmap.a_select, 0);
                } else {
                    view.radio.setSelected(false);
                    view.radio.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.a_select_white,
                            0, R.mipmap.a_select_white, 0);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (mStringArray != null) {
                return mStringArray.length;
            } else {
                return 0;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ItemView extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TintTextView radio;

            public ItemView(View view) {
                super(view);
                radio = (TintTextView) view.findViewById(R.id.item_select_type);
                // Only the text view is clickable, so taps elsewhere in the row do nothing.
                radio.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                //防止快速点击
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Without a callback the tap is ignored and the popup stays open.
                if (callback != null) {
                    int position = (int) v.getTag();

                    // The popup is hidden before the selection is stored and the callback runs.
                    // The callback receives the index and a null second argument.
                    hidden();
                    popWindow.setFocusable(false);
                    popWindow.update();

                    ((TradeTypeAdapter) modeListAdapter).refreshData(position);

                    callback.onClick(position, null);
                }
            }
        }
    }
}
