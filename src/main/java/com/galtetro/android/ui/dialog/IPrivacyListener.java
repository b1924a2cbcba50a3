/*
 * Two-callback interface for a dialog's confirm and cancel taps.
 */
package com.galtetro.android.ui.dialog;

public interface IPrivacyListener {
	
    
    
    /**
     * 确认框
     */
    void OnPositiveClick();
    /**
     * 取消
     */
    void OnCancelClick();
	
}
