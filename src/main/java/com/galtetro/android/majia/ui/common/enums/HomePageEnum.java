/*
 * Declares one page key, Main, with no other members.
 */
package com.galtetro.android.majia.ui.common.enums;

public enum HomePageEnum {
    Main,
}
