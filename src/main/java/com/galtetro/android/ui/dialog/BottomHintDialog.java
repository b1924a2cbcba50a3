/*
 * Bottom sheet that shows a title, a message and an optional action button, built by one of two
 * constructors. The first constructor compares the button's text with fixed labels to choose which
 * of the six listener callbacks a tap runs, so the label passed in also decides what the click
 * does. The second shows the same layout with no listener, and only its close icon has a click
 * handler. Both inflate the same layout, fill its views, and then give the window a transparent
 * background.
 */
package com.galtetro.android.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galtetro.android.R;

public class BottomHintDialog extends BottomSheetDialog {

    /**
     * The labels are matched by exact string equality in both click handlers. A label that is in
     * neither list still dismisses the sheet but calls no listener method. btn_text must be
     * non-null because isEmpty and equals are called on it.
     */
    public BottomHintDialog(Context context,String title,String contant,String btn_text,onConfirmListener listener) {
        super(context, R.style.BottomSheetDialogStyle);
        Window window = getWindow();
        LayoutInflater inflater = getLayoutInflater();
        if (null != inflater) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = inflater.inflate(R.layout.dialog_bottom_hint, null, false);
            TextView t1 = view.findViewById(R.id.tv_title);
            t1.setText(title);
            TextView t2 = view.findViewById(R.id.tv_content);
            // Turns each two-character backslash-n sequence in the text into a real line break, so
            // a stored "Line1\nLine2" with a literal backslash is shown as two lines.
            t2.setText(contant.replace("\\n", "\n"));
            Button btn = view.findViewById(R.id.btn_check_confirm);
            // An empty label hides the button with GONE, which also removes its space from the
            // layout, leaving only the close icon.
            if (btn_text.isEmpty()){
                btn.setVisibility(View.GONE);
            }else {
                btn.setText(btn_text);
            }
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close icon calls onFinish only for the labels listed here; with any
                    // other label it just dismisses.
                    if (btn_text.equals("去绑定")||btn_text.equals("返回")||btn_text.equals("设置提款卡")||btn_text.equals("查看狀態")
                    ||btn_text.equals("去认证")||btn_text.equals("您的身分认证资料审核失败，请重新提交，完成认证后方可进行出金操作")){
                        listener.onFinish();
                    }
                    dismiss();
                }
            });
            view.findViewById(R.id.btn_check_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Two labels lead to onVerify and two lead to onConfirm. Whichever branch
                    // runs, the sheet is dismissed after the callback.
                    if (btn_text.equals("去绑定")){
                        listener.onConfirm();
                    }else if (btn_text.equals("去认证")){
                        listener.onVerify();
                    }else if (btn_text.equals("返回")){
                        listener.onBack();
                    }else if (btn_text.equals("设置提款卡")){
                        listener.onBind();
                    }else if (btn_text.equals("查看狀態")){
                        listener.onCheck();
                    }else if (btn_text.equals("您的身分认证资料审核失败，请重新提交，完成认证后方可进行出金操作")){
                        listener.onVerify();
                    }else if (btn_text.equals("联系客服")){
                        listener.onConfirm();
                    }
                    dismiss();
                }
            });
            setContentView(view, params);
        }
        // getWindow() is read before the inflater check, so the transparent background is set even
        // when no view was attached.
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Listener-free variant: the action button shows the label but gets no click handler here, so
     * only the close icon dismisses the sheet.
     */
    public BottomHintDialog(Context context, String title, String contant, String btn_text) {
        super(context, R.style.BottomSheetDialogStyle);
        Window window = getWindow();
        LayoutInflater inflater = getLayoutInflater();
        if (null != inflater) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = inflater.inflate(R.layout.dialog_bottom_hint, null, false);
            TextView t1 = view.findViewById(R.id.tv_title);
            t1.setText(title);
            TextView t2 = view.findViewById(R.id.tv_content);
            t2.setText(contant.replace("\\n", "\n"));
            Button btn = view.findViewById(R.id.btn_check_confirm);
            if (btn_text.isEmpty()){
                btn.setVisibility(View.GONE);
            }else {
                btn.setText(btn_text);
            }
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            setContentView(view, params);
        }
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    public interface onConfirmListener {
        void onConfirm();
        void onBack();
        void onBind();
        void onVerify();
        void onCheck();
        void onFinish();
    }
}
