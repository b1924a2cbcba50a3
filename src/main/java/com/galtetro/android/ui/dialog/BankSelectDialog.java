/*
 * Builds bottom-sheet pickers that list strings under a title, one 50 dp row each, and report the
 * tapped row's index to a listener before closing. One constructor pairs each title with a bank
 * icon looked up by name among the app's mipmap resources. The other lists plain text. Both build
 * the whole view in the constructor, so the lists are read once and later changes to them are not
 * shown.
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galtetro.android.R;
import com.galtetro.android.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Locale;

public class BankSelectDialog extends BottomSheetDialog {
    /**
     * titles and icon are parallel lists: row i uses titles.get(i) and icon.get(i), so icon needs
     * at least as many entries as titles.
     */
    public BankSelectDialog(Context context, ArrayList<String> titles, ArrayList<String> icon, String title,OnListSelectListener onListSelectListener) {
        super(context, R.style.BottomSheetDialogStyle);
        Window window = getWindow();
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View view = inflater.inflate(R.layout.dialog_list, null, false);
            LinearLayout ll = view.findViewById(R.id.ll_dialog_list);
            TextView tv = view.findViewById(R.id.tv_title);
            tv.setText(title);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet is full width and as tall
            // as its rows.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            for (int i = 0; i < titles.size(); i++) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 50)));
                TextView itemTitle = item.findViewById(R.id.tv_title);
                ImageView image = item.findViewById(R.id.iv_logo);
                // Locale.ROOT keeps the lowercase mapping independent of the device language,
                // which matters because resource names are lowercase.
                String iconName = icon.get(i).toLowerCase(Locale.ROOT);
                String url = "mipmap/"+iconName;
                // getIdentifier resolves "mipmap/<name>" to a resource id. It returns 0 when no
                // such resource exists, which leaves the row without an icon.
                image.setBackgroundResource(context.getResources().getIdentifier(url,null,context.getPackageName()));
                // This one icon name is replaced by the fixed support_bank_first image.
                if (iconName.equals("00000000")){
                    image.setBackgroundResource(R.mipmap.support_bank_first);
                }
                itemTitle.setText(titles.get(i));
                // A per-row copy of i for the listener, so each row reports its own position; for
                // example, the third row reports 2.
                int index = i;
                // Only the title text is clickable here. A tap elsewhere on the row does nothing.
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
    }


    public BankSelectDialog(Context context, ArrayList<String> list, String title,OnListSelectListener onListSelectListener) {
        super(context, R.style.BottomSheetDialogStyle);
        Window window = getWindow();
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View view = inflater.inflate(R.layout.dialog_list, null, false);
            LinearLayout ll = view.findViewById(R.id.ll_dialog_list);
            TextView tv = view.findViewById(R.id.tv_title);
            tv.setText(title);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            for (int i = 0; i < list.size(); i++) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 50)));
                int index = i;
                // Here the whole row is clickable, unlike in the icon variant above.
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
    }

    public interface OnListSelectListener {
        void onSelect(int index);
    }
}
