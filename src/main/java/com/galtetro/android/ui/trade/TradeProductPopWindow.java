/*
 * Shows a full-screen popup that lists tradable products in a two-column grid, with a search box
 * that filters the list; tapping a product closes the popup and passes it to a listener. The
 * adapter reads mTickList directly. That list is swapped either for DataManager's full sorted list
 * when the query is empty, or for the parsed JSON from AppTerminal's search; each swap is followed
 * by notifyDataSetChanged. mSelectCode holds the CodeId of the chosen product and decides which
 * row gets selected styling. show() does nothing if the popup is already showing or the list is
 * empty.
 */
package com.galtetro.android.ui.trade;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;

import org.json.JSONArray;
import org.json.JSONException;

import www.com.library.dialog.BasePopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.JsonUtil;
import www.com.library.view.TintTextView;

/**
 * 交易品种选择弹出框
 */
public class TradeProductPopWindow extends BasePopWindow {

    private EditText mEtSearch;
    private TextView mEmptyView;
    private ImageView mBtnCloseView;
    /**
     * CodeId of the product drawn as selected; onBindViewHolder compares each row's "CodeId" with
     * it.
     */
    private int mSelectCode;
    /**
     * Passed to DataManager as the list flag, and to the terminal search as 1 when true and 0 when
     * false.
     */
    private boolean mIsTrade;
    private RecyclerItemClickListener mTtemClickListener;

    // 产品列表
    private DataItemResult mTickList;

    /**
     * The list is loaded here, and createPopWindow loads it again through handleKeySearch("") as
     * its last step.
     */
    public TradeProductPopWindow(Activity context, View mAnchor, boolean isTrade, int selectCode,
                                 RecyclerItemClickListener mTtemClickListener) {
        mIsTrade = isTrade;
        mSelectCode = selectCode;
        mTickList = DataManager.instance().getAllSortTickList(mIsTrade);
        this.mTtemClickListener = mTtemClickListener;
        initPopWindow(context, mAnchor, R.layout.order_product_list, null);
    }

    @Override
    public void createPopWindow(View mMenuView) {

        // The close button, the outside area and a tapped row all hide the keyboard before hiding
        // the popup, so the soft input does not stay up after the window is gone.
        mEtSearch = (EditText) mMenuView.findViewById(R.id.searchEditText);
        mEmptyView = (TextView) mMenuView.findViewById(R.id.empty_title);
        mBtnCloseView = (ImageView) mMenuView.findViewById(R.id.title_btn_close);
        mBtnCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoft(false);
                hidden();
            }
        });

        RelativeLayout mList_layout = (RelativeLayout) mMenuView.findViewById(R.id.list_layout);

        // 自定义列表控件
        popListView = (RecyclerView) mMenuView.findViewById(R.id.pop_list);
        // 采用GridLayoutManager布局方式，两列
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        popListView.setLayoutManager(manager);
        modeListAdapter = new TradeTypeAdapter(activity);
        popListView.setAdapter(modeListAdapter);

        // 点击布局以外的区域让弹出框消失
        mMenuView.findViewById(R.id.pop_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoft(false);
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

        // 增加文本变化监听器
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so clearing the box back to empty restores the full product
                // list.
                String currkey = s.toString();
                handleKeySearch(currkey);
            }
        });

        // 增加焦点变化监听
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard follows the search box's focus: it opens when the box gains focus
                // and closes when it loses it.
                if (hasFocus) {
                    showSoft(true);
                } else {
                    showSoft(false);
                }
            }
        });

        // 初始化列表
        handleKeySearch("");
    }

    // 处理搜索
    public void handleKeySearch() {
        // Re-applies whatever query is in the box, so callers can refresh the list without knowing
        // the current search state.
        String currkey = mEtSearch.getText().toString();
        handleKeySearch(currkey);
    }

    // 更新搜索结果
    private void handleKeySearch(String currkey) {
        // An empty query hides the "no results" view and reloads the full list; any other text
        // goes to the terminal search.
        if (TextUtils.isEmpty(currkey)) {
            mEmptyView.setVisibility(View.GONE);
            // 还原列表
            refreshData();
        } else {
            // 按关键字搜索产品
            search(currkey);
        }
    }

    // 搜索数据
    private void search(String currkey) {
        // result starts empty, so if the terminal returns something that is not a JSON array, the
        // list becomes empty and the empty view shows. For example, a response of "[]" gives a
        // count of 0 and makes the view visible.
        DataItemResult result = new DataItemResult();
        String jsonStr = AppTerminal.instance().searchProductList(currkey, mIsTrade ? 1 : 0);

        // If parsing throws, mTickList is left untouched and the previous rows stay on screen.
        try {
            if (JsonUtil.isArrayJsonData(jsonStr)) {
                JsonUtil.toDataItemResult(result, new JSONArray(jsonStr));
            }
            mTickList = result;
            modeListAdapter.notifyDataSetChanged();
            if (mTickList.getDataCount() > 0) {
                mEmptyView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only which row is marked as selected; the list contents stay the same.
     */
    public void refreshData(int selectCode) {
        mSelectCode = selectCode;
        modeListAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the list with a fresh full list from DataManager, dropping any search results.
     */
    private void refreshData() {
        mTickList = DataManager.instance().getAllSortTickList(mIsTrade);
        modeListAdapter.notifyDataSetChanged();
    }

    private void showSoft(boolean isOpen) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService((Context.INPUT_METHOD_SERVICE));
        if (isOpen) {
            // SHOW_FORCED opens the keyboard even without an explicit user request, and it stays
            // open until showSoft(false) hides it.
            imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_FORCED);
        } else {
            //隐藏输入法
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }


    @Override
    public void show() {
        // Returns early if the popup is already showing, so a repeat call does not re-run the
        // setup. An empty list also blocks showing, so the user never sees an empty picker.
        if (hasShowing()) {
            return;
        }
        if (modeListAdapter.getItemCount() < 1) {
            return;
        }

        //设置动画效果
        popWindow.setAnimationStyle(R.style.popwindow_anim_style);

        //设置popupWindow显示的模式
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // INPUT_METHOD_NEEDED lets the popup sit together with the keyboard. ADJUST_RESIZE makes
        // the content shrink above the keyboard instead of being covered by it.
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        //设置popupWindow弹出窗体的位置
        if (!activity.isFinishing()) {
            view = activity.getWindow().getDecorView();
            // Anchored on the decor view with Gravity.FILL, the popup covers the whole activity
            // window.
            popWindow.showAtLocation(view, Gravity.FILL, 0, 0);
        }

        // Opens with the keyboard hidden; it comes up only once the search box gains focus.
        showSoft(false);

    }

    public interface RecyclerItemClickListener {

        /**
         * Receives the product record of the tapped row.
         */
        void onClick(DataItemDetail item);
    }

    public class TradeTypeAdapter extends RecyclerView.Adapter {

        private LayoutInflater mInflater;

        public TradeTypeAdapter(Activity context) {
            mInflater = LayoutInflater.from(context);
        }


        public DataItemDetail getItem(int index) {
            // Returns null for positions outside the current list.
            if (index >= 0 && index < mTickList.getDataCount()) {
                return mTickList.getItem(index);
            } else {
                return null;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = mInflater.inflate(R.layout.list_item_select_product, parent, false);
            return new ItemView(mView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemView view = (ItemView) holder;
            if (view.radio != null) {
                DataItemDetail item = getItem(position);
                view.radio.setText(DataManager.instance().getPrdName(item));
                // The subtitle appears only when the name has fewer than 7 characters. A
                // 6-character name shows its SubSymbolName, while an 8-character name gets a blank
                // subtitle. The else branch clears text that a recycled view may still hold.
                if (view.radio.getText().toString().length() < 7) {
                    view.radioSub.setText(item.getString("SubSymbolName"));
                } else {
                    view.radioSub.setText("");
                }
                // The click handler reads this position tag back to find the row's item.
                view.layout.setTag(position);
                view.radio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                if (mSelectCode == item.getInt("CodeId")) {
                    view.radio.setSelected(true);
                    view.radioSub.setSelected(true);
                    // The right-hand drawable on the subtitle switches between the selected and
                    // unselected icons to match the row's state.
                    view.radioSub.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_select, 0);

                } else {
                    view.radio.setSelected(false);
                    view.radioSub.setSelected(false);
                    view.radioSub.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.a_select_white, 0);
                }
            }
        }


        @Override
        public int getItemCount() {
            // Gives zero rows when there is no list.
            if (mTickList != null) {
                return mTickList.getDataCount();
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
            public TintTextView radioSub;
            public View layout;

            public ItemView(View view) {
                super(view);
                radio = (TintTextView) view.findViewById(R.id.item_select_type);
                radioSub = (TintTextView) view.findViewById(R.id.item_sub_title);
                layout = view.findViewById(R.id.item_select_layout);
                layout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                //防止快速点击
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // If no listener was given, the tap is ignored and the popup stays open.
                if (mTtemClickListener != null) {

                    int position = (int) v.getTag();

                    // The popup is hidden and made non-focusable first. The selected code is then
                    // stored, so the next show marks this product. The listener is notified last.
                    showSoft(false);
                    hidden();
                    popWindow.setFocusable(false);
                    popWindow.update();

                    DataItemDetail item = getItem(position);

                    refreshData(item.getInt("CodeId"));

                    mTtemClickListener.onClick(item);

                }
            }
        }

    }

}
