/*
 * Callbacks MajiaPrivacyDialog sends when its positive or negative button is tapped.
 */
package com.galtetro.android.majia.ui.customview;

public interface IPrivacyListener {
    void OnPositiveClick();
    void OnCancelClick();
}
