package com.galtetro.android.majia.ui.common.adapter;

import com.galtetro.android.majia.ui.common.base.MajiaBaseActivity;

/**
 * Category grid of the review-mode recommend page, with the same cells as the info page's grid.
 */
public class MajiaRecommandAdapter extends MajiaInfoAdapter {

    public MajiaRecommandAdapter(MajiaBaseActivity activity, String[] texts, int[] iconIds, int[] bgIds) {
        super(activity, texts, iconIds, bgIds);
    }
}
