/*
 * Bottom popup that lists the saved login accounts, other than the current one, that have a stored
 * password, so the user can switch account. createPopWindow builds the list data from GTConfig,
 * then shows either a login button when no other account qualifies or a RecyclerView backed by
 * AccountAdapter. Tapping a row hides the popup and passes the row position and its DataItemDetail
 * to the caller's RecyclerClickListener. show dims the activity background while the popup is up.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import www.com.library.dialog.BasePopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.CommonUtils;
import www.com.library.util.DeviceUtil;
import www.com.library.view.RecycleViewDivider;
import www.com.library.view.RecyclerClickListener;
import www.com.library.view.TintImageTextView;

public class AccoutChangePopWindow extends BasePopWindow {
    private TextView mLoginView;
    private DataItemResult mResult;
    /**
     * Name of the account in use; setArrayData leaves it out of the list, and it must be non-null
     * because equals is called on it.
     */
    private String curName;
    public AccoutChangePopWindow(final Activity context, View rootView, final String curName1, RecyclerClickListener callback) {
        this.curName = curName1;
        initPopWindow(context, rootView, R.layout.dialog_account_change, callback);

        //Allow the popup window to receive touch events
        popWindow.setTouchable(true);
        popWindow.setAnimationStyle(R.style.popwindow_anim_style);
        //Touch interceptor that never consumes the event
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    @Override
    public void createPopWindow(View view) {
        // Must run first: mResult is read below to choose between the login button and the list.
        setArrayData();
        popListView = (RecyclerView) view.findViewById(R.id.pop_list);
        modeListAdapter = new AccoutChangePopWindow.AccountAdapter(activity);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        popListView.setLayoutManager(mLayoutManager);

        popListView.addItemDecoration(new RecycleViewDivider(
                activity, LinearLayoutManager.VERTICAL,false));

        View btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidden();
                //set popWindow.setFocusable
                popWindow.setFocusable(false);
                popWindow.update();
            }
        });

        mLoginView = (TextView)view.findViewById(R.id.login_btn);
        // With no other saved account, only the login button is shown. A click sets the account
        // type to 1 and returns to the login screen with the quote tab as the target.
        if(mResult.getDataCount() < 1){
            mLoginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hidden();
                    popWindow.setFocusable(false);
                    popWindow.update();
                    GTConfig.instance().setAccountType(1);
                    ActivityManager.backLogin(activity, false, ConfigType.TAB_QUOTE_TAG);
                }
            });
            mLoginView.setVisibility(View.VISIBLE);
            popListView.setVisibility(View.GONE);
        }else{
            popListView.setAdapter(modeListAdapter);
            mLoginView.setVisibility(View.GONE);
            popListView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds mResult from scratch on each call. For example, a saved list [A, B, C] with curName
     * B and no password stored for C yields only A. Each kept entry stores its name as both name
     * and title, plus its password and a fixed icon.
     */
    private void setArrayData(){
        mResult = new DataItemResult();
        ArrayList<String> list = GTConfig.instance().getLoginList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DataItemDetail item = new DataItemDetail();

                String pass = GTConfig.instance().getLoginPass(list.get(i));
                if((!curName.equals(list.get(i)))&&(pass != null)&&(pass.length() > 0)){
                    item.setStringValue("name", list.get(i));
                    item.setStringValue("password", pass);
                    item.setStringValue("title", list.get(i));
                    item.setIntValue("iconID", R.mipmap.a_profiles_small);
                    mResult.addItem(item);
                }

            }

        }
    }

    @Override
    public void show() {
        // Does nothing if already showing or if the activity is finishing. Otherwise it anchors
        // the popup at the bottom of the decor view and dims the background to 0.7.
        if(hasShowing()){
            return;
        }
        if (!activity.isFinishing()) {
            view = activity.getWindow().getDecorView();
            popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(activity, 0.7f);
        }
    }

    public class AccountAdapter extends RecyclerView.Adapter {

        private LayoutInflater mInflater;

        public AccountAdapter(Activity context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Returns null for any position outside mResult.
         */
        public DataItemDetail getItem(int position){
            if(position >= 0 && position < mResult.getDataCount()){
                return mResult.getItem(position);
            }
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = mInflater.inflate(R.layout.list_item_account_change, parent, false);
            ItemView itemView = new ItemView(view);
            return itemView;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemView itemHolder = (ItemView) holder;
            if(itemHolder.mView != null){
                DataItemDetail item = getItem(position);
                String text = item.getString("title");

                // Phone-number titles are shown as they are. Others get the real or demo account
                // format string according to their prefix, and a title matching neither gets no
                // setText here.
                if(DeviceUtil.instance().isPhone(text)) {
                    itemHolder.mView.setText(text);
                }else if(text.startsWith(AppMain.getAppString(R.string.prefix_real_account))){
                    itemHolder.mView.setText(AppMain.getAppString(R.string.system_account_change_real, text));
                }else if(text.startsWith(AppMain.getAppString(R.string.prefix_demo_account))){
                    itemHolder.mView.setText(AppMain.getAppString(R.string.system_account_change_demo, text));
                }
                itemHolder.mView.setImageResource(item.getInt("iconID"));
                // The position is kept in the tag so ItemView.onClick can read it back.
                itemHolder.mView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            // Reports 0 until setArrayData has created mResult.
            return (mResult != null) ? mResult.getDataCount() : 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * The title view and the item click are bound through ButterKnife.
         */
        class ItemView extends RecyclerView.ViewHolder {

            TintImageTextView mView;

            public ItemView(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }

            /**
             * Ignores fast repeated taps and does nothing without a callback. Otherwise it reads
             * the position stored by onBindViewHolder, hides the popup and hands the position and
             * its item to the callback.
             */
            void onClick() {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }

                if (callback != null) {
                    int position = (Integer) mView.getTag();
                    hidden();
                    //set popWindow.setFocusable
                    popWindow.setFocusable(false);
                    popWindow.update();
                    callback.onClick(position, getItem(position));
                }
            }
        }

    }
}
