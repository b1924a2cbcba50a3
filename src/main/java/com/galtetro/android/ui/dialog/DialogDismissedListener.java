/*
 * Single-method callback interface that receives a BaseDialog instance.
 */
package com.galtetro.android.ui.dialog;

public interface DialogDismissedListener {
	void onDismissed(BaseDialog dialog);
}
