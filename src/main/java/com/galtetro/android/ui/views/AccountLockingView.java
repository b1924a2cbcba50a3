/*
 * Displays two lines of account-locked text, each with a fixed character range that is a
 * clickable, recoloured link. init inflates lccountlockinglayout, wraps both localized strings in
 * SpannableStrings and attaches one ClickableSpan to each. It then enables LinkMovementMethod so
 * that taps reach the spans. Either tap logs and reports the tapped TextView's id to the
 * TipsBtnClickListener given through setBtnClickListener.
 */
package com.galtetro.android.ui.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import www.com.library.app.Logger;

/**
 * @desc:账户解锁控件
 */
public class AccountLockingView extends LinearLayout {
    private Context cxt;
    private TextView lockTip1;
    private TextView lockTip2;
    private SpannableString mSpannableStringTip1;
    private SpannableString mSpannableStringTip2;
    /**
     * The spans call this without a null check, so setBtnClickListener must be called before the
     * user can tap a link.
     */
    private TipsBtnClickListener mCallback;

    public AccountLockingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AccountLockingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AccountLockingView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        cxt = context;
        View rootView = LayoutInflater.from(cxt).inflate(R.layout.lccountlockinglayout, this, true);
        lockTip1 = (TextView) rootView.findViewById(R.id.tv_tip1);
        lockTip2 = (TextView) rootView.findViewById(R.id.tv_tip2);
        mSpannableStringTip1 = new SpannableString(AppMain.getAppString(R.string.account_locking_tip1));
        mSpannableStringTip2 = new SpannableString(AppMain.getAppString(R.string.account_locking_tip2));

        // Offsets are character indices: characters 12 through 15 of account_locking_tip1 are
        // clickable. Every translation needs at least 16 characters or setSpan throws
        // IndexOutOfBoundsException, and the link text must fall on those positions.
        mSpannableStringTip1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.i("忘记密码");
                // widget is the TextView that was tapped, so the callback receives R.id.tv_tip1
                // here and R.id.tv_tip2 from the second span.
                mCallback.onBtnClick(widget.getId());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The colour and underline are set after the default link styling so that they
                // replace it.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_contact_a));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mSpannableStringTip2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.i("联系客服");
                mCallback.onBtnClick(widget.getId());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_contact_a));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextViews would not route taps to the ClickableSpans.
        lockTip1.setMovementMethod(LinkMovementMethod.getInstance());
        lockTip2.setMovementMethod(LinkMovementMethod.getInstance());

        lockTip1.setText(mSpannableStringTip1);
        lockTip2.setText(mSpannableStringTip2);
    }

    public void setBtnClickListener(TipsBtnClickListener callBack) {
        mCallback = callBack;
    }

    public interface TipsBtnClickListener {
        void onBtnClick(int resourceId);
    }

}
