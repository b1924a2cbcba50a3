/*
 * A settings-style screen with four rows. The privacy, customer-service and about-us rows open
 * other screens through ActivityManager, while the clear-cache row only shows a long toast. The
 * row fields are filled from the layout by the matching ViewBinder.
 */
package com.galtetro.android.majia.ui.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.majia.ui.common.base.MajiaBaseFragment;

public class MajiaAppSystemFragment extends MajiaBaseFragment {
    /**
     * These four fields are assigned by MajiaAppSystemFragment$$ViewBinder and set back to null on
     * unbind.
     */
    public ConstraintLayout clMajiaAppSystemPrivacy;
    public ConstraintLayout clMajiaAppSystemCustomerService;
    public ConstraintLayout clMajiaAppSystemAboutUs;
    public ConstraintLayout clMajiaAppSystemClearCache;

    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {
        //注册点击事件
        clMajiaAppSystemPrivacy.setOnClickListener(view -> ActivityManager.goMajiaPrivacy(activity));
        clMajiaAppSystemCustomerService.setOnClickListener(view -> ActivityManager.goMajiaCs(activity));
        clMajiaAppSystemAboutUs.setOnClickListener(view -> ActivityManager.goMajiaAboutUs(activity));
        // The toast text says cache cleanup is complete, and it is shown with Toast.LENGTH_LONG.
        clMajiaAppSystemClearCache.setOnClickListener(view -> Toast.makeText(activity,"清理缓存完成",Toast.LENGTH_LONG).show());

    }
    @Override
    protected int getLayoutId() {
        return R.layout.majia_fragment_app_system;
    }
}
