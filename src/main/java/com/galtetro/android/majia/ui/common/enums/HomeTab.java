/*
 * Home inner tabs; the factory maps Regular to one fragment.
 */
package com.galtetro.android.majia.ui.common.enums;

/**
 * 记录一共的homefragment tab总数
 */
public enum HomeTab {
    Regular,
}
