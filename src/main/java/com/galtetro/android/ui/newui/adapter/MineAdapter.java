/*
 * Builds the menu list for the "mine" screen from CMS setting items. Each row shows a Glide-loaded
 * icon and a button label. A tap logs a position-numbered analytics event and hands the item's
 * link data to CmsManager as one comma-joined string. updateDatas replaces the whole list and
 * rebinds every row.
 */
package com.galtetro.android.ui.newui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtetro.android.R;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.http.bean.CmsSettingItem;
import com.galtetro.android.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<MineAdapter.MineHolder> {

    private Activity mActivity;
    private ArrayList<CmsSettingItem> dataList = new ArrayList<>();
    /**
     * Holds the approval status, "0" until setApprovalStatus is called; binding does not consult
     * it.
     */
    private String approvalStatus = "0";


    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public MineAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 刷新列表
     */
    public void updateDatas(List<CmsSettingItem> list) {
        // The raw cast needs the passed list to be an ArrayList at runtime, or it throws
        // ClassCastException. Null passes the cast and gives a count of zero.
        dataList = (ArrayList) list;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MineHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MineHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_mine, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MineHolder holder, final int index) {
        final CmsSettingItem item = dataList.get(index);
        String pic = item.getPic();
        // Loads the icon from the item's pic value, with the request tied to the activity's
        // lifecycle.
        Glide.with(mActivity).load(pic).into(holder.tvImageIcon);

        holder.tvTitleView.setText(item.getBtn_text());
        // A new listener is set on every bind. Because it captures this bind's index and item, a
        // recycled row always acts for the data it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event name carries the row position, so the third row logs "Mine_MenuTab2".
                UmengUtils.event("Mine_MenuTab" + index);
                String title = "OpenWindow=" + item.getNew_window();
                // The action string joins href, other_href, button text and "OpenWindow=" plus the
                // new_window value, in that order, with commas.
                CmsManager.getInstance().handleAction(mActivity, item.getHref() + "," + item.getOther_href() + "," + item.getBtn_text() + "," + title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MineHolder extends RecyclerView.ViewHolder {

        ImageView tvImageIcon;
        TextView tvTitleView;

        public MineHolder(@NonNull View itemView) {
            super(itemView);
            tvImageIcon = itemView.findViewById(R.id.icon_view);
            tvTitleView = itemView.findViewById(R.id.item_title);
        }
    }


}
