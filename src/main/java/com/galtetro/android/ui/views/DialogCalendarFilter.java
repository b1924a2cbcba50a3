/*
 * Shows a full-width dialog pinned to the top of the screen with three groups of toggle buttons:
 * 14 areas, 2 statuses and 5 importance levels. Callers configure it through Builder, which copies
 * preselected strings into the dialog's three lists and sets a listener; show then repaints each
 * button's selected state from those lists. Each tap flips a button and adds or removes its text
 * in the matching list, and confirm or reset passes the lists to the listener and dismisses.
 * setArea, setStatus and setImps must all run before show, since the lists stay null until then.
 */
package com.galtetro.android.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galtetro.android.R;

import java.util.ArrayList;

/**
 * <p>
 * 日历筛选对话框
 * </p>
 */
public class DialogCalendarFilter extends Dialog {


    /**
     * show does nothing while this is null.
     */
    private Activity mActivity;

    //区域
    TextView tvArea1, tvArea2, tvArea3, tvArea4, tvArea5, tvArea6, tvArea7, tvArea8;
    /**
     * These and the status and importance fields below are package-private so the binder in this
     * package can assign them during ButterKnife.bind.
     */
    TextView tvArea9, tvArea10, tvArea11, tvArea12, tvArea13, tvArea14;

    /**
     * Texts of the selected area buttons in tap order; the listener receives this list object
     * itself, not a copy.
     */
    private ArrayList<String> selectedArea;

    //状态
    TextView tvStatus1, tvStatus2;
    private ArrayList<String> selectedStatus;

    //重要性
    TextView tvImp1, tvImp2, tvImp3, tvImp4, tvImp5;
    private ArrayList<String> selectImp;


    /**
     * The layout is set on the window before ButterKnife.bind, because binding finds views by id
     * in the content and would fail without it.
     */
    public DialogCalendarFilter(Activity context) {
        super(context, R.style.NoTitleDialog);
        mActivity = context;

        Window window = getWindow();

        DisplayMetrics dm = new DisplayMetrics();
        // getWidth gives the screen width in pixels, which becomes the window width below.
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setContentView(R.layout.dialog_calendar_filter);
            window.setGravity(Gravity.TOP);
            lp.width = d.getWidth(); // 宽度为屏幕宽度

            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);

            //窗口进出动画类型
            window.setWindowAnimations(R.style.calendar_window_style);
        }
        // An outside touch closes the dialog without calling the listener, and the caller's lists
        // are untouched because Builder copied them.
        setCanceledOnTouchOutside(true);

        ButterKnife.bind(this);

    }

    /**
     * Closes without reporting, so edits made since show stay only in the dialog's lists.
     */
    void onClickUp(View view) {
        this.dismiss();
    }

    /**
     * Button text is the key, and the selected flag and list membership flip together: tapping an
     * unselected button reading X selects it and appends X, and tapping it again deselects it and
     * removes the first X.
     */
    void onAreaClick(View view) {
        String area = ((TextView) view).getText().toString();
        if (view.isSelected()) {
            view.setSelected(false);
            selectedArea.remove(area);
        } else {
            view.setSelected(true);
            selectedArea.add(area);
        }
    }

    void onStatusClick(View view) {
        String status = ((TextView) view).getText().toString();
        if (view.isSelected()) {
            view.setSelected(false);
            selectedStatus.remove(status);
        } else {
            view.setSelected(true);
            selectedStatus.add(status);
        }
    }

    void onImpClick(View view) {
        String imp = ((TextView) view).getText().toString();
        if (view.isSelected()) {
            view.setSelected(false);
            selectImp.remove(imp);
        } else {
            view.setSelected(true);
            selectImp.add(imp);
        }
    }

    /**
     * Empties the lists in place, so the listener gets the same list objects with nothing in them;
     * updateBtns then unselects every button.
     */
    void onReset(View view) {
        selectedArea.clear();
        selectedStatus.clear();
        selectImp.clear();
        updateBtns();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(selectedArea, selectedStatus, selectImp);
        }
        DialogCalendarFilter.this.dismiss();
    }

    /**
     * 更新状态
     */
    private void updateBtns() {
        //每次取消所有的区域
        tvArea1.setSelected(false);
        tvArea2.setSelected(false);
        tvArea3.setSelected(false);
        tvArea4.setSelected(false);
        tvArea5.setSelected(false);
        tvArea6.setSelected(false);
        tvArea7.setSelected(false);
        tvArea8.setSelected(false);
        tvArea9.setSelected(false);
        tvArea10.setSelected(false);
        tvArea11.setSelected(false);
        tvArea12.setSelected(false);
        tvArea13.setSelected(false);
        tvArea14.setSelected(false);
        //遍历选中的区域
        for (String area : selectedArea) {
            // Matching ignores case and stops at the first button with equal text, so an entry
            // matching no button stays in the list but selects nothing.
            if (area.equalsIgnoreCase(tvArea1.getText().toString())) {
                tvArea1.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea2.getText().toString())) {
                tvArea2.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea3.getText().toString())) {
                tvArea3.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea4.getText().toString())) {
                tvArea4.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea5.getText().toString())) {
                tvArea5.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea6.getText().toString())) {
                tvArea6.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea7.getText().toString())) {
                tvArea7.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea8.getText().toString())) {
                tvArea8.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea9.getText().toString())) {
                tvArea9.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea10.getText().toString())) {
                tvArea10.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea11.getText().toString())) {
                tvArea11.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea12.getText().toString())) {
                tvArea12.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea13.getText().toString())) {
                tvArea13.setSelected(true);
            } else if (area.equalsIgnoreCase(tvArea14.getText().toString())) {
                tvArea14.setSelected(true);
            }
        }


        //每次取消所有的状态
        tvStatus1.setSelected(false);
        tvStatus2.setSelected(false);

        //遍历选中的状态
        for (String status : selectedStatus) {
            if (status.equalsIgnoreCase(tvStatus1.getText().toString())) {
                tvStatus1.setSelected(true);
            } else if (status.equalsIgnoreCase(tvStatus2.getText().toString())) {
                tvStatus2.setSelected(true);
            }
        }


        //每次取消所有的重要性
        tvImp1.setSelected(false);
        tvImp2.setSelected(false);
        tvImp3.setSelected(false);
        tvImp4.setSelected(false);
        tvImp5.setSelected(false);

        //遍历选中的重要性
        for (String imp : selectImp) {
            if (imp.equalsIgnoreCase(tvImp1.getText().toString())) {
                tvImp1.setSelected(true);
            } else if (imp.equalsIgnoreCase(tvImp2.getText().toString())) {
                tvImp2.setSelected(true);
            } else if (imp.equalsIgnoreCase(tvImp3.getText().toString())) {
                tvImp3.setSelected(true);
            } else if (imp.equalsIgnoreCase(tvImp4.getText().toString())) {
                tvImp4.setSelected(true);
            } else if (imp.equalsIgnoreCase(tvImp5.getText().toString())) {
                tvImp5.setSelected(true);
            }
        }
    }

    /**
     * Hands over the live lists; since they are the dialog's own, taps after a repeat show through
     * the same Builder change what a kept reference sees.
     */
    void onConfirm(View view) {
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelect(selectedArea, selectedStatus, selectImp);
        }
        DialogCalendarFilter.this.dismiss();
    }

    /**
     * Set only through Builder.setListener; while null, confirm and reset just dismiss.
     */
    Builder.OnFilterSelectListener mOnSelectListener;

    /**
     * Refreshes the buttons from the lists each time, so Builder preselections and selections left
     * from an earlier showing both appear.
     */
    @Override
    public void show() {
        if (mActivity == null) {
            return;
        }
        updateBtns();
        super.show();
    }

    /**
     * Creates its dialog in the constructor; every setter writes straight into that single dialog
     * and returns this for chaining.
     */
    public static class Builder {
        private DialogCalendarFilter mDialog;

        public Builder(Activity context) {
            mDialog = new DialogCalendarFilter(context);
        }

        /**
         * Dismisses the held dialog, which show can display again with its lists intact.
         */
        public void dimiss() {
            mDialog.dismiss();
        }

        /**
         * 已选中的区域
         */
        public Builder setArea(ArrayList<String> selectedColumns) {
            // A fresh list holding a copy of the caller's entries, so later changes on either side
            // stay separate; null yields an empty selection.
            mDialog.selectedArea = new ArrayList<>();
            if (selectedColumns != null) {
                mDialog.selectedArea.addAll(selectedColumns);
            }
            return this;
        }

        public Builder setStatus(ArrayList<String> selectedStatus) {
            // Same copy-or-empty rule as setArea.
            mDialog.selectedStatus = new ArrayList<>();
            if (selectedStatus != null) {
                mDialog.selectedStatus.addAll(selectedStatus);
            }
            return this;
        }

        public Builder setImps(ArrayList<String> selectedImp) {
            mDialog.selectImp = new ArrayList<>();
            if (selectedImp != null) {
                mDialog.selectImp.addAll(selectedImp);
            }
            return this;
        }

        /**
         * 选中事件回调接口
         */
        public Builder setListener(OnFilterSelectListener listener) {
            mDialog.mOnSelectListener = listener;
            return this;
        }

        /**
         * Goes through the dialog's show, so the Activity check and button refresh apply.
         */
        public void show() {
            mDialog.show();
        }

        /**
         * Called on confirm and reset with the current area, status and importance lists.
         */
        public interface OnFilterSelectListener {
            /**
             * 选中事件
             */
            void onSelect(ArrayList<String> areas, ArrayList<String> status, ArrayList<String> importances);
        }
    }
}
