/*
 * Privacy consent dialog on top of the base popup. It binds the title, content and two buttons in
 * initView. It forwards button taps to an IPrivacyListener, and its body text holds a tappable
 * policy name that opens the policy page.
 */
package com.galtetro.android.majia.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.utils.ClickUtils;
import com.galtetro.android.majia.ui.utils.LinkUtils;
import com.galtetro.android.majia.ui.utils.TextViewUtils;

/**
 * mActivity here hides the base class's public field of the same name. The constructor body sets
 * it only after the super constructor has already run initView.
 */
public class MajiaPrivacyDialog extends MajiaBasePopupDialog implements View.OnClickListener {
    private Activity mActivity;
    /**
     * These view fields have no initializers, so the values initView sets during the super
     * constructor are kept.
     */
    private TextView mTvTitleTv;
    private TextView mTvContentTv;
    private TextView mTvPositiveTv;
    private TextView mTvNegativeTv;

    private IPrivacyListener mListener;

    public MajiaPrivacyDialog(Context context, Activity activity) {
        super(context);
        mActivity = activity;
    }

    /**
     * Positive notifies the listener and then dismisses. Negative only notifies and leaves the
     * dialog open, so closing it is up to the listener.
     */
    @Override
    public void onClick(View v) {
        Log.i("DevTest", "OnPositiveClick:" + v.getId());
        switch (v.getId()) {
            case R.id.tv_privacy_positive:
                Log.i("DevTest", "OnPositiveClick");
                if (mListener != null) {
                    mListener.OnPositiveClick();
                }
                dismiss();
                break;
            case R.id.tv_privacy_negative:
                if (mListener != null) {
                    mListener.OnCancelClick();
                }
                break;
        }
    }

    public void setOnclick(IPrivacyListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void initView() {
        mTvTitleTv = findViewById(R.id.tv_title);
        mTvContentTv = findViewById(R.id.tv_content);
        mTvPositiveTv = findViewById(R.id.tv_privacy_positive);
        mTvNegativeTv = findViewById(R.id.tv_privacy_negative);
        mTvPositiveTv.setOnClickListener(this);
        mTvNegativeTv.setOnClickListener(this);
    }

    /**
     * 设置隐私协议的内容和跳转链接
     */
    public void setPrivacyView() {
        // Wraps the policy name in 《 》 so the exact substring can be found again after formatting
        // into app_privacy3.
        String privacy = "《" + getContext().getResources().getString(R.string.app_privacy_policy) + "》";
        String link = "jinhuecha://privacy?url=app_privacy.html&needback=true&title=" + privacy;
        String totalStr = getContext().getResources().getString(R.string.app_privacy3, privacy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalStr);
        appendToContent(spannableStringBuilder, privacy, link);
        mTvContentTv.setText(spannableStringBuilder);
        // LinkMovementMethod is needed so taps reach the clickable span.
        mTvContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        TextViewUtils.setTextColorGradient(mTvTitleTv, R.color.top, R.color.bottom);
    }

    /**
     * Only the first match is replaced. Example: a 16-character bracketed name starting at index
     * 10 spans 10 to 26. If it is not found (index -1), the text stays plain.
     */
    private SpannableStringBuilder appendToContent(SpannableStringBuilder ssb, String title, String url) {
        int start = ssb.toString().indexOf(title);
        int end = start + title.length();
        if (start >= 0) {
            ssb.replace(start, end, getClickSpan(title, url));
        }
        return ssb;
    }

    private SpannableString getClickSpan(final String title, final String url) {
        SpannableString container = new SpannableString(title);
        container.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Taps that come too soon after the last one are ignored, so repeated taps do not
                // open the page twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Opens the fixed privacy page in the web activity and uses mActivity, which is
                // set once construction is done.
                LinkUtils.linkToWebActivity(mActivity, "app_privacy.html", true);
            }
        }, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return container;
    }

    @Override
    protected int getResourceId() {
        return R.layout.majia_dialog_privacy;
    }


}
