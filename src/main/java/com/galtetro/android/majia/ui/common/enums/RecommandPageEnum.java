/*
 * Four categories, named the same as InfoPageEnum's first four.
 */
package com.galtetro.android.majia.ui.common.enums;

public enum RecommandPageEnum {
    Beauty,Education,Health,Home;
}
