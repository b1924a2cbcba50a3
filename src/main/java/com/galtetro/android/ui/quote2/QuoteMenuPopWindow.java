/*
 * Shows a popup menu of actions for a single quote. refreshData() rebuilds the shared item list
 * from the tick model's Zone, TradeState and IsSelf values. The inner DataAdapter renders that
 * list into a RecyclerView inside the inflated content view, and showPopup() creates the
 * FitPopupWindow around that view on first use. A tapped row closes the window and hands its
 * position and item to the RecyclerClickListener. The adapter reads mArray directly, so
 * refreshData() notifies it after each rebuild.
 */
package com.galtetro.android.ui.quote2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.ui.views.FitPopupWindow;

import gw.com.jni.library.terminal.GTSConst;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.RecyclerClickListener;
import www.com.library.view.TintImageTextView;

public class QuoteMenuPopWindow {

    private View contentView;
    private FitPopupWindow mPopupWindow;
    protected RecyclerView.Adapter modeListAdapter;
    protected RecyclerView popListView;
    protected RecyclerClickListener callback;
    /**
     * Rebuilt in place by refreshData() rather than replaced after the first call, so the adapter
     * keeps reading the same list object.
     */
    private DataItemResult mArray;
    private DataItemDetail mTickModel;
    public Activity context;

    public QuoteMenuPopWindow(Activity context, DataItemDetail tickModel, RecyclerClickListener callback) {
        // Runs before the adapter exists, so its notify step is skipped here. context is assigned
        // before createPopWindow() because that method reads the field.
        refreshData(tickModel);
        this.context = context;
        this.callback = callback;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_chart_menu, null);
        createPopWindow(contentView);
    }

    public void createPopWindow(View contentView) {
        popListView = contentView.findViewById(R.id.pop_list);
        popListView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, false));
        modeListAdapter = new DataAdapter(context);
        popListView.setAdapter(modeListAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        popListView.setLayoutManager(manager);
    }

    public void refreshData(DataItemDetail tickModel){
        mTickModel = tickModel;
        // Reuses and empties the list on later calls, so repeated refreshes don't pile up
        // duplicate entries.
        if (mArray == null) {
            mArray = new DataItemResult();
        } else {
            mArray.clear();
        }
        // zone 3 or trade state 3: only the watchlist entry is offered
        if (mTickModel.getInt("Zone") != GTSConst.ZONE_TYPE_REF && mTickModel.getInt("TradeState") != 3) {
            // Buy, sell and property are added as a group, so the menu has either four rows or
            // only the watchlist row; for example, a TradeState of 3 leaves just one row.
            DataItemDetail itemBuy = new DataItemDetail();
            itemBuy.setIntValue("title", R.string.quote_menu_buy);

            itemBuy.setIntValue("imageID", R.mipmap.a_quote_popbuy);

            itemBuy.setBooleanValue("isEnable", true);
            mArray.addItem(itemBuy);

            DataItemDetail itemSell = new DataItemDetail();
            itemSell.setIntValue("title", R.string.quote_menu_sell);

            itemSell.setIntValue("imageID", R.mipmap.a_quote_popsell);
            itemSell.setBooleanValue("isEnable", true);
            mArray.addItem(itemSell);

            DataItemDetail itemProperty = new DataItemDetail();
            itemProperty.setIntValue("title", R.string.quote_menu_property);

            itemProperty.setIntValue("imageID", R.mipmap.a_quote_popproperty);
            itemProperty.setBooleanValue("isEnable", true);
            mArray.addItem(itemProperty);

        }

        // The watchlist row is added on every path, with its title and icon switched on IsSelf, so
        // the list is never empty after a refresh.
        DataItemDetail itemSelfAdd = new DataItemDetail();
        if (mTickModel.getBoolean("IsSelf")) {
            itemSelfAdd.setIntValue("title", R.string.quote_menu_self_cancel);
            itemSelfAdd.setIntValue("imageID", R.mipmap.a_quote_popdel);
        } else {
            itemSelfAdd.setIntValue("title", R.string.quote_menu_self_add);
            itemSelfAdd.setIntValue("imageID", R.mipmap.a_quote_popadd);
        }
        itemSelfAdd.setBooleanValue("isEnable", true);
        mArray.addItem(itemSelfAdd);
        if (modeListAdapter != null) {
            modeListAdapter.notifyDataSetChanged();
        }
    }

    public void showPopup(View anchor) {
        if (mPopupWindow == null) {
            // The width is the screen width less dip2px(10.0f); if that returns 30 on a 1080-pixel
            // screen, the window is 1050 pixels wide, and its height wraps the list.
            mPopupWindow = new FitPopupWindow(context,
                    DeviceUtil.instance().getScreenPixelsWidth(context) - DeviceUtil.instance().dip2px(10.0f, context), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The anchor is supplied again on each call, even when the window is reused.
        mPopupWindow.setView(contentView, anchor);
        // Showing is skipped while the window is already visible, so repeated taps don't call
        // show() twice. The count check holds after any refreshData() because the watchlist row is
        // always present.
        if (!hasShowing() && modeListAdapter.getItemCount() >= 1) {
            mPopupWindow.show();
        }
    }

    public boolean hasShowing() {
        // False until showPopup() has created the window.
        return mPopupWindow == null ? false : mPopupWindow.isShowing();
    }

    public void hidden() {
        if (mPopupWindow == null) {
            return;
        }
        // Alpha 1 also clears the dim-behind flag, undoing any dimming set through
        // backgroundAlpha() with a lower value.
        backgroundAlpha(context, 1f);
        mPopupWindow.dismiss();

    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1f means full opacity with no dimming. Any other value, such as 0.5f, sets
        // the window alpha and turns on FLAG_DIM_BEHIND before the attributes are written back.
        if (bgAlpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    @SuppressWarnings("rawtypes")
    public class DataAdapter extends RecyclerView.Adapter {
        private LayoutInflater mInflater;

        public DataAdapter(Activity context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Returns null for an index outside 0 to count-1 rather than throwing.
         */
        public DataItemDetail getItem(int index) {
            DataItemDetail ret = null;
            if (index >= 0 && index < mArray.getDataCount()) {
                ret = mArray.getItem(index);
            }
            return ret;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.list_item_quote_menu_pop, parent, false);
            ItemView item = new ItemView(view);
            return item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
            ItemView viewHolder = (ItemView) mHolder;
            if (viewHolder.mView != null) {

                DataItemDetail data = getItem(position);
                viewHolder.mView.setText(AppMain.getAppString(data.getInt("title")));
                viewHolder.mView.setImageResource(data.getInt("imageID"));
                data.getBoolean("isEnable");
                viewHolder.mView.setEnabled(data.getBoolean("isEnable"));
                // The position stored as the tag is what onClick() reads back to find the tapped
                // item.
                viewHolder.mView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            if (mArray != null) {
                return mArray.getDataCount();
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ItemView extends RecyclerView.ViewHolder {
            TintImageTextView mView;

            public ItemView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Ignores taps that CommonUtils judges too quick a repeat. It then reads the row
             * position from the title view's tag, closes the window and clears its focus. Only
             * after that does it pass the position and the matching mArray item to the callback,
             * so the callback runs with the menu already gone.
             */
            void onClick() {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (callback != null) {
                    int pos = (int) mView.getTag();
                    hidden();
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.update();
                    callback.onClick(pos, mArray.getItem(pos));
                }
            }

        }
    }

}
