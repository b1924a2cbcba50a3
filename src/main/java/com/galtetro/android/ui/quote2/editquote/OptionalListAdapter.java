/*
 * Backs the watchlist edit screen, showing each product row with its name, sub name and position
 * count, and handling selection, drag reordering, move-to-top, removal and addition. Selection is
 * stored as an "isSelected" flag on each item. A checkbox click flips the flag and passes the new
 * selected count to ItemClickListener, so setOnItemClickListener must be called before any click.
 * onItemMove and the to-top button write the new order back to DataManager and send the codes
 * through AppTerminal.saveCustomer. Removals and additions change only the local list until
 * saveSelfData is called.
 */
package com.galtetro.android.ui.quote2.editquote;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.quote2.widget.ItemTouchHelperAdapter;
import com.galtetro.android.ui.quote2.widget.OnStartDragListener;
import com.galtetro.android.utils.ColorThemeUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.TintImageView;

public class OptionalListAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {

    /**
     * Rows in display order; every reorder, removal and addition acts on this list.
     */
    private DataItemResult mTickList;
    /**
     * Filled at construction with false for each row index; binding never reads it.
     */
    public HashMap<Integer, Boolean> checkMap;
    private final OnStartDragListener mDragStartListener;

    private ItemClickListener mItemClickListener;
    private LayoutInflater mInflater = null;
    private BaseActivity mOwnerAct;


    /**
     * act must be a BaseActivity, or the cast below throws ClassCastException.
     */
    public OptionalListAdapter(Activity act, OnStartDragListener dragListener) {
        super();
        mOwnerAct = (BaseActivity) act;
        mInflater = act.getLayoutInflater();
        this.mDragStartListener = dragListener;
        checkMap = new HashMap<>();
        mTickList = new DataItemResult();
        mTickList.appendItems(DataManager.instance().getSelfTickList());
        Logger.e("mTick2 size = " + mTickList.getDataCount());
        init();
    }

    /**
     * Runs only from the constructor, so refreshData and addQuoteItem do not reset these flags and
     * checkMap.
     */
    private void init() {
        //初始化复选框
        if (mTickList != null && mTickList.getDataCount() > 0) {
            DataItemDetail tmpItem;
            int count = mTickList.getDataCount();
            for (int i = 0; i < count; i++) {
                tmpItem = mTickList.getItem(i);
                tmpItem.setBooleanValue("isSelected", false);
                checkMap.put(i, false);
            }
        }
    }

    /**
     * Returns null for any position outside 0 to count-1, for example -1 or count.
     */
    public DataItemDetail getItem(int position) {
        if (mTickList != null && position >= 0 && position < mTickList.getDataCount())
            return mTickList.getItem(position);
        else
            return null;
    }

    /**
     * Reloads from DataManager and rebinds every row, but does not clear selection flags.
     */
    public void refreshData() {
        mTickList.clear();
        mTickList.appendItems(DataManager.instance().getSelfTickList());
        notifyDataSetChanged();
    }

    public void saveSelfData() {
        DataManager.instance().addSelfTickList(mTickList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.optional_item_layout, parent, false);
        ItemViewHolder tvh = new ItemViewHolder(v);
        return tvh;
    }

    /**
     * Ids follow the row's place, not the product, so a moved product takes a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder menuHolder = (ItemViewHolder) holder;
        final DataItemDetail item = getItem(position);

        if (item != null) {
            String pName = DataManager.instance().getPrdName(item);
            // The tag read by the checkbox handler is always set. Name and sub name are shown only
            // when a product name resolves, and cleared otherwise.
            menuHolder.itemView.setTag(item);
            if (pName != null) {
                menuHolder.name.setText(pName);
                menuHolder.enName.setText(item.getString("SubSymbolName"));
            } else {
                menuHolder.name.setText("");
                menuHolder.enName.setText("");
            }

            // The position count is hidden with INVISIBLE when it is zero or less, so the row
            // keeps its layout space.
            int codeId = item.getInt("CodeId");
            int num = DataManager.instance().getPositionNum(codeId);
            menuHolder.tvProductState.setText(num + "");
            if (num <= 0) {
                menuHolder.tvProductState.setVisibility(View.INVISIBLE);
            } else {
                menuHolder.tvProductState.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are set again on every bind because holders are reused for other rows. A drag
        // starts only on ACTION_DOWN on the sort handle, and only while there is network.
        // Returning false leaves the event to other handlers.
        menuHolder.editsort.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (!NetworkMonitor.hasNetWork()) {
                    return false;
                }
                switch (MotionEventCompat.getActionMasked(event)) {
                    case MotionEvent.ACTION_DOWN:
                        mDragStartListener.onStartDrag(menuHolder);
                        return false;
                }
                return false;
            }

        });

        menuHolder.to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkMonitor.hasNetWork()) {
                    return;
                }
                // Uses the holder's current position instead of the bound position, because the
                // list may have moved since the row was bound; NO_POSITION means the holder has no
                // place in the list yet.
                int adapterPos = menuHolder.getAdapterPosition();
                if (adapterPos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removal is by index; moving index 3 to 0 shifts the old items 0 to 2 down to 1
                // to 3.
                DataItemDetail tmpItem = mTickList.getDataList().remove(adapterPos);
                mTickList.addItem(0, tmpItem);
                saveSelfData();
                AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
                OptionalListAdapter.this.notifyDataSetChanged();
            }
        });

        // The icon and tint show the stored flag, so a rebound row always matches its item.
        if (item != null) {
            if (item.getBoolean("isSelected")) {
                menuHolder.checkBox.setImageResource(R.mipmap.a_quote_editchoose);
                menuHolder.checkBox.setColorValue(AppMain.getApp().getResources().getColor(R.color.font_orange), 0);
            } else {
                menuHolder.checkBox.setImageResource(R.mipmap.a_quote_editunchoose);
                menuHolder.checkBox.setColorValue(AppMain.getApp().getResources().getColor(R.color.font_grey5), ColorThemeUtil.instance().color_c);
            }
            Logger.e("position:" + position + "..Checked:::" + item.getBoolean("isSelected"));
        }

    }

    //传入一个map，返回里面“选种”的个数
    private int selected(HashMap<Integer, Boolean> map) {
        // Counts the entries whose value is true; for example {0:true, 1:false, 2:true} gives 2.
        int result = 0;
        Set<Integer> set = map.keySet();
        for (int i : set)
            if (map.get(i)) result++;
        return result;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox)
        TintImageView checkBox;
        @BindView(R.id.product_name)
        TextView name;
        @BindView(R.id.product_sub_name)
        TextView enName;

        @BindView(R.id.product_states)
        TextView tvProductState;

        @BindView(R.id.editsort)
        ImageView editsort;
        @BindView(R.id.to_top)
        ImageView to_top;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        //处理"选中“事件
        @OnClick(R.id.checkbox)
        void OnCheckboxClick() {
            // The tag is the item set in onBindViewHolder. Both branches report the count after
            // the toggle; for example, with 2 selected, clicking an unselected row reports 3.
            DataItemDetail tmpItem = (DataItemDetail) itemView.getTag();
            if (tmpItem.getBoolean("isSelected")) {
                tmpItem.setBooleanValue("isSelected", false);
                mItemClickListener.onItemClick(TickListSelected());
            } else {
                tmpItem.setBooleanValue("isSelected", true);
                mItemClickListener.onItemClick(TickListSelected());
            }
            OptionalListAdapter.this.notifyDataSetChanged();
        }

    }

    //    多选
    public void setTickSelected(boolean state) {
        // Sets every row to the same state, used to select or clear all.
        DataItemDetail tmpItem;
        int count = mTickList.getDataCount();
        for (int i = 0; i < count; i++) {
            tmpItem = mTickList.getItem(i);
            tmpItem.setBooleanValue("isSelected", state);
        }
        notifyDataSetChanged();
    }

    //显示已选中的个数
    public int TickListSelected() {
        // Walks every row through getItem; for example, 2 of 5 flagged gives 2.
        int count = 0;
        if (mTickList != null && mTickList.getDataCount() > 0) {
            DataItemDetail tmpItem;
            int dataCnt = mTickList.getDataCount();

            for (int i = 0; i < dataCnt; i++) {
                tmpItem = getItem(i);
                if (tmpItem.getBoolean("isSelected")) {
                    count++;
                }
            }
        }

        return count;
    }

    //删除已选中
    public void OnTickListRemove() {
        // The iterator's remove lets rows be dropped during the walk; null entries are skipped and
        // the new list is not saved.
        if (mTickList != null && mTickList.getDataCount() > 0) {
            Iterator<DataItemDetail> tmpItem = mTickList.getDataList().iterator();
            while (tmpItem.hasNext()) {
                DataItemDetail product = tmpItem.next();
                if (product != null) {
                    if (product.getBoolean("isSelected")) {
                        tmpItem.remove();
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        int cnt = 0;
        if (mTickList != null) {
            cnt = mTickList.getDataCount();
        }
        return cnt;

    }

    public HashMap<Integer, Boolean> getMap() {
        return checkMap;
    }

    /**
     * Replaces the map and rebinds, though binding shows each item's own flag.
     */
    public void setMap(HashMap<Integer, Boolean> checkMap) {
        this.checkMap = checkMap;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /**
     * Moves one item by swapping neighbours, so the rows in between shift by one. For example,
     * moving 1 to 4 swaps (1,2), (2,3) and (3,4): the item ends at 4 and the old rows 2 to 4 move
     * up to 1 to 3. The order is saved on every call, so a drag over several rows saves once per
     * step.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Logger.e("OptionalListAdapter onItemMove form = " + fromPosition + ", to = " + toPosition);
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mTickList.getDataList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mTickList.getDataList(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        saveSelfData();
        AppTerminal.instance().saveCustomer(DataManager.instance().getSelfCodes());
        return true;
    }

    /**
     * Out-of-range positions are ignored. The range change rebinds the rows after the removed one
     * so their bound positions are current; the removal is not saved.
     */
    @Override
    public void onItemDismiss(int position) {
        Logger.e("OptionalListAdapter onItemDismiss position = " + position + ", " + mTickList.getDataCount());
        if (position >= 0 && position < mTickList.getDataCount()) {
            mTickList.removeByIndex(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mTickList.getDataCount() - position);
        }
    }

    /**
     * Removes only the first row with a matching CodeId, and stops there because the list has
     * shrunk.
     */
    public void removeQuoteItem(int codeId) {
        DataItemDetail item;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            item = getItem(i);
            if (item != null && item.getInt("CodeId") == codeId) {
                onItemDismiss(i);
                break;
            }
        }
    }


    /**
     * Appends the item at the end, unselected.
     */
    public void addQuoteItem(DataItemDetail item) {
        item.setBooleanValue("isSelected", false);
        mTickList.addItem(item);
        notifyDataSetChanged();
    }


    /**
     * onItemClick gets the number of selected rows after each checkbox toggle.
     */
    public interface ItemClickListener {

        void onItemClick(int checkedNum);

        void onItemLongClick(RecyclerView.ViewHolder holder, int position);
    }
}
