package com.galtetro.android.majia.ui.common.adapter;

/**
 * Article list of a review-mode category page (MajiaRecommandPageActivity), shown like the home
 * feed.
 */
public class MajiaRecommandPageAdapter extends MajiaHomeAdapter {
}
