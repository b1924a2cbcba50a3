/*
 * Shows a full-screen popup over the given Activity, with a single option, tvReal, placed just
 * below an anchor view; the constructor builds and shows it immediately. Tapping the dimmed
 * background dismisses it. Tapping the option dismisses it and then calls the
 * OnAccountSelectListener.
 */
package com.galtetro.android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.utils.DisplayUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AccountListPopupWindow extends PopupWindow {

    TextView tvReal;

    public AccountListPopupWindow(Context context, View anchor, OnAccountSelectListener listener) {
        initPopupWindow(context, anchor, listener);
    }

    private void initPopupWindow(final Context context, View anchor, OnAccountSelectListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_account_list, null);// 获取popupwindow的布局
        tvReal = view.findViewById(R.id.tv_real);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的高
        // Focusable plus outside-touchable lets back presses and touches outside the content close
        // the popup.
        setFocusable(true);
        // 实例化一个ColorDrawable背景
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.bg_dialog));
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);// 设置popupwindow外部点击可以销毁

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // GTConfig account type 1 gets the login_open_demo_trade label, and every other type gets
        // the login_open_real_trade label.
        if (GTConfig.instance().getAccountType() == 1) {
            tvReal.setText(context.getString(R.string.login_open_demo_trade));
        } else {
            tvReal.setText(context.getString(R.string.login_open_real_trade));
        }
        tvReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick();
            }
        });
        // 获取锚点控件在窗口中的坐标
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int[] offset = new int[2];
        anchor.getLocationOnScreen(offset);
        // The popup fills the screen, so padding positions the content. The left padding centres a
        // 95 dp block over the anchor, and the top padding puts it 4 px below the anchor, less the
        // status bar. Example: anchor x 100 px, width 255 px, and 95 dp = 285 px give left 100 -
        // (285 - 255) / 2 = 85. Anchor y 150, height 72 and status bar 72 give top 154. The anchor
        // must already be measured.
        view.setPadding(location[0] - (AutoSizeUtils.dp2px(context, 95) - anchor.getMeasuredWidth()) / 2, location[1] + anchor.getMeasuredHeight() - DisplayUtils.getStatusBarHeight(context) + 4, 0, 0);
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public interface OnAccountSelectListener {
        void onClick();
    }
}
