/*
 * Supplies the rows of the saved-login list. Each row shows a stored account name, labelled as a
 * real or demo account when the name starts with the matching prefix, plus a delete icon that
 * reports the row's position and name to an ItemRomoveListener. The last row gets a bottom-edge
 * background. The adapter reads and changes the list it was given directly. The remove methods do
 * not refresh the view, so callers must call notifyDataSetChanged themselves, while replaceData
 * swaps the list and refreshes.
 */
package com.galtetro.android.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import java.util.ArrayList;

import www.com.library.view.TintImageView;

public class LoginItemAdapter<T> extends ArrayAdapter<String> {
    private LayoutInflater mInflater;
    private ArrayList<String> mList; //get list
    private ItemRomoveListener mItemRomoveListener; //register item delete event

    public interface ItemRomoveListener {
        void onRomoveItem(int pos, String name);
    }

    public LoginItemAdapter(Context context, int resource, ArrayList<String> mList) {
        super(context, resource, mList);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mList = mList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_account_item, parent,
                    false);
        }

        // An out-of-range position gives a null item, and the row is then returned inflated but
        // unfilled.
        if (getItem(position) == null) {
            return convertView;
        }

        View itemLayout = convertView.findViewById(R.id.account_layout);
        TextView itemText = (TextView) convertView.findViewById(R.id.account_delete_text);
        String value = getItem(position);

        //判断是否符合匹配
        //real 前缀是real demo前缀是demo
        if (value.startsWith(AppMain.getAppString(R.string.prefix_real_account))) {
            itemText.setText(AppMain.getAppString(R.string.system_account_change_real, value));
        } else if (value.startsWith(AppMain.getAppString(R.string.prefix_demo_account))) {
            itemText.setText(AppMain.getAppString(R.string.system_account_change_demo, value));
        } else {
            itemText.setText(value);
        }

        TintImageView deleteImage = (TintImageView) convertView.findViewById(R.id.delete_item_image);
        // A listener must be set with setItemRomoveListener before the icon is tapped. The
        // position comes from the row being bound, so a recycled view gets a fresh listener on
        // each bind.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemRomoveListener.onRomoveItem(position, mList.get(position).toString());
            }
        });
        int listSize = mList.size();
        //get item size and init item background resource
        if (listSize == 1) {
            itemLayout.setBackgroundResource(R.drawable.login_list_bottom_bg_selector);
        } else {
            if ((listSize - 1) == position) {
                itemLayout.setBackgroundResource(R.drawable.login_list_bottom_bg_selector);
            } else {
                itemLayout.setBackgroundResource(R.drawable.login_list_bg_selector);
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        if (mList == null
                || position < 0 || position > mList.size() - 1) {
            return null;
        }
        return mList.get(position);
    }

    /**
     * Returns the live list, not a copy, so changes made through it show in the adapter.
     */
    public ArrayList<String> getData() {
        return mList;
    }

    public void replaceData(ArrayList<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Removes by value and reports whether anything was removed; a null or empty list gives false.
     */
    public boolean removeItem(String news) {
        if (mList != null && mList.size() > 0) {
            return mList.remove(news);
        }
        return false;
    }

    /**
     * Removes by index and returns the removed name, or an empty string when the list is null or
     * empty.
     */
    public String removeItem(int position) {
        if (mList != null && mList.size() > 0) {
            return mList.remove(position);
        }
        return "";
    }

    public void setItemRomoveListener(ItemRomoveListener listener) {
        this.mItemRomoveListener = listener;
    }

}
