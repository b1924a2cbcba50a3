/*
 * Adapts a growing list of bulletin items to a RecyclerView and colors each row by whether it has
 * been read. Items live in mArray, filled by replaceData on refresh or addData on load-more. Read
 * state is a list of data ids loaded from AppTerminal in the constructor, reloaded by refreshMark
 * and extended by addMark. onBindViewHolder tags each row with its position, which
 * ItemHolder.onViewClick reads back to hand the item to the click listener.
 */
package com.galtetro.android.ui.bulletin;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.utils.ColorThemeUtil;

import java.util.ArrayList;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;
import www.com.library.util.StringFormatter;
import www.com.library.view.RecyclerClickListener;

public class BulletinItemAdapter extends RecyclerView.Adapter{

    private LayoutInflater mInflater = null;
    private DataItemResult mArray;     //需要显示的数据
    private RecyclerClickListener mClickListener = null;
    /**
     * Ids of items already read; duplicates do no harm because getMark only asks whether an id is
     * present.
     */
    private ArrayList<Integer>	mMarkList = null;

    public BulletinItemAdapter(Activity activity, String type, RecyclerClickListener clickListener) {
        mInflater = activity.getLayoutInflater();
        mClickListener = clickListener;

        mArray = new DataItemResult();
        mMarkList = new ArrayList<>();
        // The query fills the list passed in, so mMarkList must exist before this call.
        AppTerminal.instance().getNewsMarkReads(2, "0", mMarkList);//查询已读的新闻
        Logger.e(  mMarkList.toString());
    }

    public void addMark(int value){
        mMarkList.add(value);
    }

    /**
     * Clears and re-queries so that ids read elsewhere are included, then rebinds every row to
     * apply the new colors.
     */
    public void refreshMark(String type){
        mMarkList.clear();
        AppTerminal.instance().getNewsMarkReads(2, "0", mMarkList);
        notifyDataSetChanged();
    }

    /**
     * Linear scan over the ids; each Integer is unboxed for the comparison with value, so equal
     * ids match.
     */
    private boolean getMark(int value){
        if(mMarkList != null && mMarkList.size() > 0){
            for(int i = 0; i < mMarkList.size(); i++){
                if(mMarkList.get(i) == value){
                    return true;
                }
            }
        }
        return false;
    }

    public void addData(DataItemResult data){
        mArray.appendItems(data);
        notifyDataSetChanged();
    }

    public void replaceData(DataItemResult data){
        mArray.clear();
        mArray.appendItems(data);
        notifyDataSetChanged();
    }

    public DataItemDetail getItem(int position) {
        // Negative or out-of-range positions give null, and onBindViewHolder skips those.
        if (mArray != null && position >= 0 && position < mArray.getDataCount()) {
            return mArray.getItem(position);
        }
        return null;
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_bulletin, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        DataItemDetail item = getItem(position);

        if (item != null){
            // The position is stored again on each bind because holders are reused for other rows;
            // onViewClick reads this tag.
            itemHolder.itemView.setTag(Integer.valueOf(position));

            // A non-empty description is preferred, and content is shown otherwise.
            if(item.getString("description") != null && item.getString("description").length() > 0) {
                itemHolder.mContentview.setText(item.getString("description"));
            }else{
                itemHolder.mContentview.setText(item.getString("content"));
            }
            // Items with subcolumn "1" get a bracketed label before the title, colored as two
            // spans. Read items use color_h for both; unread ones use color_l for the label and
            // color_b for the title. For a label "[L] " of length 4 the spans are 0 to 4 and 4 to
            // the end.
            if(item.getString("subcolumn").equals("1")){
                String biaoshi = "[" + AppMain.getAppString(R.string.bulleti_important) + "] ";
                SpannableString ssb = new SpannableString(biaoshi + item.getString("title"));
                if(getMark(item.getInt("dataid"))){
                    ssb.setSpan(new ForegroundColorSpan(ColorThemeUtil.instance().color_h), 0, biaoshi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(ColorThemeUtil.instance().color_h), biaoshi.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    ssb.setSpan(new ForegroundColorSpan(ColorThemeUtil.instance().color_l), 0, biaoshi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(ColorThemeUtil.instance().color_b), biaoshi.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                itemHolder.mTextview.setText(ssb);
            }else{
                itemHolder.mTextview.setText(item.getString("title"));

                if(getMark(item.getInt("dataid"))){
                    itemHolder.mTextview.setTextColor(ColorThemeUtil.instance().color_h);
                }else{
                    itemHolder.mTextview.setTextColor(ColorThemeUtil.instance().color_b);
                }
            }
            // Read state also sets the detail and body text colors: color_h when read, otherwise
            // color_l and color_m.
            if(getMark(item.getInt("dataid"))){
                itemHolder.mNewsDetail.setTextColor(ColorThemeUtil.instance().color_h);
                itemHolder.mContentview.setTextColor(ColorThemeUtil.instance().color_h);
            }else{
                itemHolder.mNewsDetail.setTextColor(ColorThemeUtil.instance().color_l);
                itemHolder.mContentview.setTextColor(ColorThemeUtil.instance().color_m);
            }
            String timestamp = item.getString("createtimestamp");
            String createDay ;
            // Without a timestamp, the first ten characters of createtime are shown. Otherwise the
            // timestamp is in milliseconds and is divided by 1000 before formatting, so 90000
            // becomes 90 seconds.
            if ("".equals(timestamp)){
                itemHolder.mTimeview.setText(item.getString("createtime").subSequence(0,10));

            }else {
                itemHolder.mTimeview.setText(StringFormatter.instance().secToDateTimeHM(DoubleConverter.toLongData(timestamp)/1000));
            }

            createDay = StringFormatter.instance().secToDateTime(DoubleConverter.toLongData(timestamp)/1000);
            // The new badge is visible only when createDay falls on today according to
            // StringFormatter.IsToday.
            if(StringFormatter.IsToday(createDay)) {
                itemHolder.mNewview.setVisibility(View.VISIBLE);
            }else{
                itemHolder.mNewview.setVisibility(View.GONE);
            }
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTextview;
        TextView mContenttype;
        TextView mTimeview;
        ImageView mNewview;
        TextView mContentview;
        TextView mNewsDetail;

        public ItemHolder(View view) {
            super(view);

            ButterKnife.bind(this,view);
        }
        void onViewClick()
        {
            if (mClickListener != null) {
                // The tag set in onBindViewHolder gives the position from the last bind, which
                // also indexes mArray.
                int position = (Integer) itemView.getTag();
                mClickListener.onClick(position, mArray.getItem(position));
            }
        }
    }
}
