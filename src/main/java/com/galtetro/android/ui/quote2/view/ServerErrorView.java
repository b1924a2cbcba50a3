/*
 * Shows a horizontal server-error bar, inflated from view_common_server_error, with two click
 * targets handled by a single onClick. Tapping custom_click opens the service-center contact entry
 * through ConfigSettingDeal. Tapping error_layout asks AppTerminal to reconnect, but only when
 * NetworkMonitor reports a network.
 */
package com.galtetro.android.ui.quote2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.galtetro.android.R;
import com.galtetro.android.model.ConfigSettingDeal;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.terminal.AppTerminal;

import www.com.library.util.CommonUtils;
import www.com.library.util.NetworkMonitor;
import www.com.library.view.TintImageTextView;
import www.com.library.view.TintTextView;

public class ServerErrorView extends LinearLayout implements View.OnClickListener {
    private TintImageTextView mImageView;
    private TintTextView mCustomView;

    private FragmentActivity cxt;

    public ServerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public ServerErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ServerErrorView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {

        setOrientation(HORIZONTAL);

        // A FragmentActivity context is required because openContact later receives this activity.
        cxt = (FragmentActivity)context;

        // attachToRoot is true, so the ids looked up below are found under this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_server_error, this, true);

        mImageView = (TintImageTextView) view.findViewById(R.id.severerror_icon);

        View errorLayout = view.findViewById(R.id.error_layout);
        errorLayout.setOnClickListener(this);

        mCustomView = (TintTextView) view.findViewById(R.id.custom_click);
        mCustomView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // The double-click check runs before the id is examined, so it guards both targets.
        if (CommonUtils.isFastDoubleClick()) return;

        if(view.getId() == R.id.custom_click) {

            // A new ConfigSettingDeal is created on each tap, with the service-center tag and the
            // "quotes" argument.
            ConfigSettingDeal mSettingDeal = new ConfigSettingDeal();
            mSettingDeal.openContact(cxt, ConfigType.SERVICE_CENTER_TAG, "quotes");
        } else if(view.getId() == R.id.error_layout) {

            // With no network the tap is ignored, and no reconnect is requested.
            if(NetworkMonitor.hasNetWork()) {
                AppTerminal.instance().setReConnect(2);
            }
        }
    }
}
