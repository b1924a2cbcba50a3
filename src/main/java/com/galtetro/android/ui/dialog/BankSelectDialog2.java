/*
 * A bottom-sheet picker that builds its rows the same way as BankSelectDialog, but on the
 * dialog_list2 layout and with a sheet that cannot be dragged away. Each constructor inflates the
 * list, adds one 50 dp row per entry, sets the content and then calls setHideable(false). A tap
 * reports the row's zero-based index to the listener and dismisses the dialog.
 */
package com.galtetro.android.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galtetro.android.R;
import com.galtetro.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Locale;

public class BankSelectDialog2 extends BottomSheetDialog {
    public BankSelectDialog2(Context context, ArrayList<String> titles, ArrayList<String> icon, String title, OnListSelectListener onListSelectListener) {
        super(context, R.style.BottomSheetDialogStyle);
        Window window = getWindow();
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View view = inflater.inflate(R.layout.dialog_list2, null, false);
            LinearLayout ll = view.findViewById(R.id.ll_dialog_list);
            TextView tv = view.findViewById(R.id.tv_title);
            tv.setText(title);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            for (int i = 0; i < titles.size(); i++) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 50)));
                TextView itemTitle = item.findViewById(R.id.tv_title);
                ImageView image = item.findViewById(R.id.iv_logo);
                // The icon is found by its lowercased name among the mipmap resources. An unknown
                // name yields id 0, so the row gets no icon. icon must have an entry for every
                // title.
                String url = "mipmap/" + icon.get(i).toLowerCase(Locale.ROOT);
                image.setBackgroundResource(context.getResources().getIdentifier(url, null, context.getPackageName()));
                itemTitle.setText(titles.get(i));
                // A per-row copy of i captured by the listener, so row 0 reports 0 and row 4
                // reports 4.
                int index = i;
                // Only the title text reacts to taps in this variant.
                itemTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onListSelectListener.onSelect(index);
                        dismiss();
                    }
                });
                ll.addView(item);
            }
            setContentView(view, layoutParams);
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        // This runs after setContentView, which places the view inside the sheet container that
        // setHideable looks up.
        setHideable(false);
    }


    public BankSelectDialog2(Context context, ArrayList<String> list, String title, OnListSelectListener onListSelectListener) {
        super(context, R.style.BottomSheetDialogStyle);
        Window window = getWindow();
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View view = inflater.inflate(R.layout.dialog_list2, null, false);
            LinearLayout ll = view.findViewById(R.id.ll_dialog_list);
            TextView tv = view.findViewById(R.id.tv_title);
            tv.setText(title);
            // Full width, with the height wrapping the rows.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            for (int i = 0; i < list.size(); i++) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 50)));
                int index = i;
                // In the plain-text variant the whole row is the tap target.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onListSelectListener.onSelect(index);
                        dismiss();
                    }
                });
                TextView itemTitle = item.findViewById(R.id.tv_title);
                itemTitle.setText(list.get(i));
                ll.addView(item);
            }
            setContentView(view, layoutParams);
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        setHideable(false);
    }

    /**
     * Sets whether the sheet may be hidden by dragging it down. It finds the design_bottom_sheet
     * container inside the dialog and changes that container's BottomSheetBehavior, so the content
     * must already be set. With false, a downward drag does not hide the sheet.
     */
    public void setHideable(boolean isHideable) {
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setHideable(isHideable);
    }

    public interface OnListSelectListener {
        void onSelect(int index);
    }
}
