/*
 * Empty presenter type that bounds the generic parameter of the base activity and fragment.
 */
package com.galtetro.android.majia.ui.common.base;

public class MajiaBasePresenter {

}
