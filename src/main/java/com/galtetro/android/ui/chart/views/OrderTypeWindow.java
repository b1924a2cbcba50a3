/*
 * Popup with two order-type options that reports the chosen text back when it closes. The
 * constructor builds the window and shows it at once, anchored below v. Tapping either option
 * records that option's label and dismisses the window, and the dismiss listener then passes
 * selectText to the OnItemClick callback. Dismissing by touching outside also fires the callback,
 * with the text given to the constructor.
 */
package com.galtetro.android.ui.chart.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtetro.android.R;

public class OrderTypeWindow extends PopupWindow {
    TextView tvLimit ,tvStop;
    String selectText;
    View.OnClickListener click;
    public interface OnItemClick{
        void onClick(String text);
    }

    public OrderTypeWindow(Context context, View v, final OnItemClick click,String text)
    {
        initPopupWindow(context, v, click);
        // Assigned after the window is shown; a dismissal without a tap on an option reports this
        // value.
        this.selectText =text;
    }


    private void initPopupWindow(Context context, View v, final OnItemClick listen) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_type, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        tvLimit =view.findViewById(R.id.tv_limit);
        tvStop =view.findViewById(R.id.tv_stop);
        click  = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option's own label becomes the result, so the callback receives the display
                // text rather than an id.
                selectText =((TextView)v).getText().toString();
                OrderTypeWindow.this.dismiss();
            }
        };
        tvLimit.setOnClickListener(click);
        tvStop.setOnClickListener(click);

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listen.onClick(selectText);
            }
        });

        Activity activity = (Activity) context;
        View view1 = activity.getWindow().getDecorView();
        // Offsets the popup 100 px right and 20 px up from the anchor, aligned by Gravity.CENTER.
        showAsDropDown(v, 100, -20, Gravity.CENTER);

    }
}
