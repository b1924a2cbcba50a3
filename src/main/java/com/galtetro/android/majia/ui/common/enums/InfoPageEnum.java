/*
 * Ten content categories for the info page, declared as constants.
 */
package com.galtetro.android.majia.ui.common.enums;

/**
 * 资讯页十个TAB
 */

public enum InfoPageEnum {
    Beauty,Education,Health,Home,Pet,Technology,Car,Business,Food,Entertainment
}
