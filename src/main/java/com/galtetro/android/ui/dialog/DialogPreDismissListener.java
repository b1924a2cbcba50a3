package com.galtetro.android.ui.dialog;

/**
 * 对话框prev-dismiss 监听器
 *
 */
public interface DialogPreDismissListener {
	/**
	 * 将在dismiss函数中回调
	 */
	void onPreDismiss(BaseDialog dialog);
}
