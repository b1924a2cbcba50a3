/*
 * Shows the majia_fragment_main_news layout and does no setup of its own, since both init hooks
 * are empty.
 */
package com.galtetro.android.majia.ui.fragment;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.common.base.MajiaBaseFragment;

public class MajiaMainNewsFragment extends MajiaBaseFragment {
    @Override
    protected void initLayoutView() {

    }

    @Override
    protected void initViewData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.majia_fragment_main_news;
    }
}
