/*
 * Shows a full-width sheet at the bottom of the screen for switching to another saved login.
 * setArrayData builds mResult from the saved login names, keeping only names other than the
 * current one that have a stored password. With none left, a login button is shown that returns to
 * the login screen. Otherwise the list is shown, and tapping a row closes the sheet and passes the
 * row's position and item to the RecyclerClickListener. A static mInstance holds the latest sheet,
 * and hidden closes that one and clears it.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;

import java.util.ArrayList;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.RecyclerClickListener;
import www.com.library.view.TintImageTextView;

public class BottomChangeAccountDialog extends Dialog {
    protected RecyclerView.Adapter modeListAdapter;

    protected RecyclerView popListView;

    private DataItemResult mResult;
    protected RecyclerClickListener callback;
    private TextView mLoginView;
    private Activity activity;

    /**
     * Works on the static mInstance rather than on this object, so it closes the most recently
     * shown sheet whichever instance calls it, and afterwards mInstance is null.
     */
    public void hidden() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
        mInstance = null;
    }

    public static BottomChangeAccountDialog mInstance = null;
    private String curName;

    public static void showBottomChangeAccountDialog(Activity activity, String curName, RecyclerClickListener callback) {
        mInstance = new BottomChangeAccountDialog(activity, curName, callback);
        mInstance.show();
    }

    public BottomChangeAccountDialog(Activity activity, String curName, RecyclerClickListener callback) {
        super(activity, R.style.BottomAnimDialogStyle);
        this.curName = curName;
        this.callback = callback;
        this.activity = activity;
        // initView runs inside the constructor, so curName, callback and activity must be assigned
        // first; setArrayData reads curName and the adapter and layout manager use activity.
        initView();
    }

    private void initView() {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater != null) {
            View v = inflater.inflate(R.layout.dialog_account_change, null, false);
            createChangeAccountDialog(v);

            // Pins the window to the bottom edge with no decor padding, screen width and content
            // height, giving a bottom sheet.
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.y = DeviceUtil.instance().dip2px(0, activity);
                window.setAttributes(lp);
            }
            setContentView(v);
        }
    }

    private void createChangeAccountDialog(View contentView) {
        // Must run before the branch below, which chooses between the list and the login button by
        // mResult's count.
        setArrayData();
        popListView = (RecyclerView) contentView.findViewById(R.id.pop_list);
        modeListAdapter = new AccountAdapter(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        popListView.setLayoutManager(linearLayoutManager);
        popListView.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, false));
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
            }
        });
        mLoginView = (TextView)contentView.findViewById(R.id.login_btn);
        // No other account with a saved password, so the sheet offers a fresh login instead of a
        // list.
        if (mResult.getDataCount() < 1) {
            mLoginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidden();
                    // Account type is set to 1 before the jump to the login screen.
                    GTConfig.instance().setAccountType(1);
                    ActivityManager.backLogin(activity, false, ConfigType.TAB_MYSELF_TAG);
                }
            });
            mLoginView.setVisibility(View.VISIBLE);
            popListView.setVisibility(View.GONE);
        } else {
            // The adapter is attached only when there is at least one row.
            popListView.setAdapter(modeListAdapter);
            mLoginView.setVisibility(View.GONE);
            popListView.setVisibility(View.VISIBLE);
        }

    }

    private void setArrayData() {
        mResult = new DataItemResult();
        ArrayList<String> loginList = GTConfig.instance().getLoginList();
        if (loginList != null && loginList.size() > 0) {
            for (int i = 0; i < loginList.size(); i++) {
                DataItemDetail itemDetail = new DataItemDetail();
                String lastPass = GTConfig.instance().getLoginPass(loginList.get(i));
                // For example, with saved names A, B and C, curName B, and no stored password for
                // C, only A is listed.
                if (!curName.equals(loginList.get(i)) && lastPass != null && lastPass.length() > 0) {
                    itemDetail.setStringValue("name", loginList.get(i));
                    itemDetail.setStringValue("password", lastPass);
                    itemDetail.setStringValue("title", loginList.get(i));
                    itemDetail.setIntValue("iconID", R.mipmap.a_profiles_small);
                    mResult.addItem(itemDetail);
                }
            }
        }

    }

    public class AccountAdapter extends RecyclerView.Adapter {
        class ItemView extends RecyclerView.ViewHolder {
            TintImageTextView mView;

            public ItemView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void onClick() {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (callback != null) {
                    // Reads the position stored as the tag in onBindViewHolder. The sheet is
                    // closed before the callback runs, so the callback works with the sheet
                    // already dismissed.
                    int tag = (Integer) mView.getTag();
                    hidden();
                    callback.onClick(tag, AccountAdapter.this.getItem(tag));
                }
            }
        }

        private LayoutInflater mInflater;

        public AccountAdapter(Activity context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Positions outside 0..count-1 give null.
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
            View view = mInflater.inflate(R.layout.list_item_account_change, parent, false);
            return new ItemView(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemView itemView = (ItemView) holder;
            if (itemView.mView != null) {
                DataItemDetail item = getItem(position);
                String title = item.getString("title");
                //如果是手机号名字，不需要显示“真实账号”或“演示账号”
                if (DeviceUtil.instance().isPhone(title)) {
                    itemView.mView.setText(title);
                } else if (title.startsWith(AppMain.getAppString(R.string.prefix_real_account))) {
                    itemView.mView.setText(AppMain.getAppString(R.string.system_account_change_real, title));
                } else if (title.startsWith(AppMain.getAppString(R.string.prefix_demo_account))) {
                    itemView.mView.setText(AppMain.getAppString(R.string.system_account_change_demo, title));
                }
                itemView.mView.setImageResource(item.getInt("iconID"));
                // The position tag is what ItemView.onClick uses to look up the tapped account.
                itemView.mView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            // With no result set the list shows no rows.
            if (mResult != null)
                return mResult.getDataCount();
            return 0;
        }

        @Override
        public long getItemId(int position) {
            // Each row's id is just its position.
            return position;
        }

    }

}
