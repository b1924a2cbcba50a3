package com.galtetro.android.majia.ui.common.adapter;

/**
 * Article list of one review-mode home tab (HomeTabItem rows), shown like the home feed.
 */
public class MajiaHomeTabAdapter extends MajiaHomeAdapter {
}
