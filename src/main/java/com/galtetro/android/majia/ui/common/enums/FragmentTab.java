/*
 * Four bottom tabs; the factory uses them as map keys and tags.
 */
package com.galtetro.android.majia.ui.common.enums;

/**
 * 记录一共的fragment tab总数
 */
public enum FragmentTab {
    Home,Recommand,Info,Mine
}
