/*
 * Lists the accounts in a DataItemResult as single-choice radio rows and, on confirm, opens
 * BindEnterPasswordDialog for the chosen row, passing the same BtnConfirmListener along. The
 * static showBindCustomerDialog stores the login mode in a static flag before building the dialog,
 * and initParam, inflaterCustomView and onClick all branch on it. In phone-login mode the list is
 * hidden and confirm only dismisses. Otherwise a row tap in AccountCheckAdapter.ItemView sets
 * checkedItem and a one-entry mSelectedPositions map, and the adapter redraws every row from that
 * map.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import www.com.library.dialog.ToastPopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;

public class BindCustomerDialog extends BaseDialog {
    private TextView mView;
    private RecyclerView popListView;
    /**
     * After the first row tap this holds exactly one entry, the tapped position mapped to true;
     * onBindViewHolder reads it to draw each row's check icon.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private AccountCheckAdapter mAccountCheckAdapter;
    DataItemResult mResult;
    private BindEnterPasswordDialog.BtnConfirmListener callback;
    private String mContent;
    private int bindAccountType; //2 需要绑定演示账号
    /**
     * Stays null until a row is tapped; the confirm button refuses to continue while it is null.
     */
    private DataItemDetail checkedItem;
    /**
     * Static, so it keeps the mode from the latest show call and is shared by every instance.
     */
    private static boolean isPhoneLogin;

    public BindCustomerDialog(Context context, String mContent, int bindAccountType, DataItemResult mResult, BindEnterPasswordDialog.BtnConfirmListener callback) {
        super(context);
        this.mResult = mResult;
        this.callback = callback;
        this.mContent = mContent;
        this.bindAccountType = bindAccountType;
    }

    /**
     * The flag is assigned before the constructor runs, so everything that reads isPhoneLogin
     * while the new dialog is built or clicked sees this call's value.
     */
    public static void showBindCustomerDialog(Activity ownerAct, boolean isPhone, String mContent, int bindAccountType, DataItemResult mResult, BindEnterPasswordDialog.BtnConfirmListener callback) {
        isPhoneLogin = isPhone;
        mInstance = new BindCustomerDialog(ownerAct, mContent, bindAccountType, mResult, callback);
        mInstance.setCanceledOnTouchOutside(false);
        mInstance.show();
    }

    @Override
    public void initParam() {

        mCustomViewResId = R.layout.dialog_bind_customer_content;
        if (isPhoneLogin) {
            mBtnPosText = AppMain.getAppString(R.string.btn_confirm);
            mBtnNegText = AppMain.getAppString(R.string.btn_cancel);
        } else {
            mBtnPosText = AppMain.getAppString(R.string.btn_confirm);
            mBtnNegText = AppMain.getAppString(R.string.bind_cancel);
        }

        // Converts 15 dp to pixels by screen density, e.g. a density of 2.0 gives 30 px padding on
        // the left and right.
        int paddingHor = (int) (15 * DeviceUtil.instance().getScreenDensity(mOwnerAct));
        setPadding(paddingHor, 0, paddingHor, 0);
    }

    @Override
    public void inflaterCustomView(View v) {
        popListView = (RecyclerView) v.findViewById(R.id.account_list);
        mView = (TextView) v.findViewById(R.id.dialog_title_text);
        mAccountCheckAdapter = new AccountCheckAdapter(mOwnerAct);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mOwnerAct);
        popListView.setLayoutManager(linearLayoutManager);
        popListView.setAdapter(mAccountCheckAdapter);
        // An empty mContent leaves whatever title text the layout already has.
        if (mContent.length() > 0) {
            mView.setText(mContent);
        }
        if (isPhoneLogin) {
            // With the list gone, no row can be tapped, so checkedItem stays null; the confirm
            // branch for phone login does not read it.
            popListView.setVisibility(View.GONE);
        } else {
            popListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_btn_neg: {
                dismiss();
            }
            break;
            case R.id.action_btn_pos: {
                if (isPhoneLogin) {
                    dismiss();
                } else {
                    // Shows a toast and keeps the dialog open when no account has been picked yet.
                    if (checkedItem == null) {
                        ToastPopWindow toastPopWindow = new ToastPopWindow(mOwnerAct, AppMain.getAppString(R.string.demo_account_null));
                        toastPopWindow.show();
                        return;
                    }
                    String mContent = "";
                    // Type 2 uses the demo-account prompt; any other value uses the real-account
                    // prompt. Both put the chosen row's customerNumber into the text.
                    if (bindAccountType == 2) {
                        mContent = AppMain.getAppString(R.string.demo_bind_enter_password_account, checkedItem.getString("customerNumber"));
                    } else {
                        mContent = AppMain.getAppString(R.string.real_bind_enter_password_account, checkedItem.getString("customerNumber"));
                    }
                    // The password dialog is shown first and this dialog is dismissed afterwards,
                    // so the user goes straight from one dialog to the next.
                    BindEnterPasswordDialog.showBindEnterPasswordDialog(mOwnerAct, isPhoneLogin, mContent, checkedItem, callback);
                    dismiss();
                }
            }
            break;
            default: {
            }
        }
    }

    /**
     * Reads its rows straight from the outer mResult and writes the outer checkedItem and
     * mSelectedPositions when a row is tapped.
     */
    public class AccountCheckAdapter extends RecyclerView.Adapter {
        class ItemView extends RecyclerView.ViewHolder {
            RadioButton mView;

            public ItemView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Rapid repeat taps are ignored. Otherwise it reads the row position stored as the tag
             * in onBindViewHolder and resolves it through getItem.
             */
            void onClick() {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                int tag = (Integer) mView.getTag();
                checkedItem = getItem(tag);
                mView.setChecked(true);
                // Clearing before the put keeps a single selection. For example, after rows 0 then
                // 2 are tapped the map holds only 2→true, and the full refresh turns row 0's icon
                // back to unchecked.
                mSelectedPositions.clear();
                mSelectedPositions.put(tag, mView.isChecked());
                mAccountCheckAdapter.notifyDataSetChanged();
            }
        }


        private LayoutInflater mInflater;

        public AccountCheckAdapter(Activity context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Positions outside 0..count-1 return null instead of reaching mResult.
         */
        public DataItemDetail getItem(int position) {
            if (position >= 0 && position < mResult.getDataCount()) {
                return mResult.getItem(position);
            } else {
                return null;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.list_item_bind_account, parent, false);
            return new ItemView(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemView itemView = (ItemView) holder;
            if (itemView.mView != null) {
                DataItemDetail item = getItem(position);
                itemView.mView.setText(item.getString("customerNumber"));
                // The position tag is what ItemView.onClick reads to find the tapped row.
                itemView.mView.setTag(position);
                itemView.mView.setChecked(mSelectedPositions.get(position, false));
                // get(position) falls back to false for positions not in the map, so every row
                // except the selected one gets the unchecked icon.
                if (mSelectedPositions.get(position)) {
                    itemView.mView.setChecked(true);
                    itemView.mView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.a_smalledit_check, 0, 0, 0);
                } else {
                    itemView.mView.setChecked(false);
                    itemView.mView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.a_smalledit_uncheck, 0, 0, 0);
                }
            }
        }

        @Override
        public int getItemCount() {
            // With no result set the list is empty.
            if (mResult != null)
                return mResult.getDataCount();
            return 0;
        }
    }

}
