/*
 * Shows a privacy-consent popup built on BasePopupDialog. initView binds four views from
 * dialog_privacy and routes both button clicks to onClick, which forwards to the IPrivacyListener
 * given to setOnclick. setPrivacyView writes into mTvContentTv, so it must run after initView. It
 * formats app_privacy3 with the bracketed policy title and turns the first occurrence of that
 * title into a tappable span that opens the privacy screen.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;

import www.com.library.util.CommonUtils;

public class PrivacyDialog extends BasePopupDialog implements View.OnClickListener {

    private TextView mTvTitleTv;
    private TextView mTvContentTv;
    private TextView mTvPositiveTv;
    private TextView mTvNegativeTv;
    /**
     * Kept apart from the dialog's context because the click span hands it to
     * ActivityManager.goFirstPrivacy.
     */
    private Activity mActivity;

    private IPrivacyListener mListener;


    @Override
    protected int getResourceId() {
        return R.layout.dialog_privacy;
    }


    public PrivacyDialog(Context context, Activity activity) {
        super(context);
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("DevTest", "OnPositiveClick:" + v.getId());
        switch (v.getId()) {
            case R.id.tv_privacy_positive: {
                Log.i("DevTest", "OnPositiveClick");
                if (mListener != null) {
                    mListener.OnPositiveClick();
                }
                // Only the positive path dismisses, and it does so after the listener has run.
                dismiss();
            }
            break;
            // The negative path notifies the listener but leaves the popup open.
            case R.id.tv_privacy_negative: {
                if (mListener != null) {
                    mListener.OnCancelClick();
                }
            }
            break;
            default:
                break;
        }
    }

    public void setOnclick(IPrivacyListener listener) {
        mListener = listener;
    }

    @Override
    protected void initView() {
        mTvTitleTv = (TextView) findViewById(R.id.tv_title);
        mTvContentTv = (TextView) findViewById(R.id.tv_content);
        mTvPositiveTv = (TextView) findViewById(R.id.tv_privacy_positive);
        mTvNegativeTv = (TextView) findViewById(R.id.tv_privacy_negative);
        mTvPositiveTv.setOnClickListener(this);
        mTvNegativeTv.setOnClickListener(this);

    }


    public void setPrivacyView() {
        String agreementTitle = "《" + getContext().getResources().getString(R.string.app_privacy_policy) + "》";
        String agreementUrl = "jinhuecha://privacy?url=app_privacy.html&needback=true&title=" + agreementTitle;
        // The title is passed as a format argument, so it appears inside str3, where
        // appendToContent can then find it.
        String str3 = getContext().getResources().getString(R.string.app_privacy3, agreementTitle);

        SpannableStringBuilder builder = new SpannableStringBuilder(str3);
        builder = appendToContent(builder, agreementTitle, agreementUrl);
        mTvContentTv.setText(builder);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mTvContentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * indexOf finds only the first occurrence. When content is absent, index is -1 and the builder
     * is returned unchanged. For example, with "Read 《P》 now" and "《P》", index is 5 and end is 8,
     * so characters 5 to 7 are replaced.
     */
    private SpannableStringBuilder appendToContent(SpannableStringBuilder builder, String content, String agreementUrl) {
        int index = builder.toString().indexOf(content);
        int end = index + content.length();
        if (index >= 0) {
            builder.replace(index, end, getClickSpan(content, agreementUrl));
        }
        return builder;
    }

    /**
     * The span covers the whole string. Taps that CommonUtils.isFastDoubleClick flags as repeats
     * are ignored, so the privacy screen is not opened twice.
     */
    private SpannableString getClickSpan(String span, final String url) {

        SpannableString styleSpan = new SpannableString(span);
        styleSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                ActivityManager.goFirstPrivacy(mActivity);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styleSpan;
    }
}
