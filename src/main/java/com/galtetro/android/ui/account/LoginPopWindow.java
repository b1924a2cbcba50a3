/*
 * Shows the saved logins as a drop-down under an anchor view and forwards the user's choice to a
 * PopItemClick callback. The constructor builds the popup content at once through initPopWindow,
 * wiring a LoginItemAdapter over the given list. Picking a row passes its name to onPopItemClick.
 * Deleting a row removes it from the adapter, saves the reduced list through GTConfig and then
 * reports the name through onDeleteItem. Both paths close the popup, and show and hidden check the
 * current state first, so repeated calls do nothing.
 */
package com.galtetro.android.ui.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;

import java.util.ArrayList;

import www.com.library.util.DeviceUtil;

public class LoginPopWindow {
    /**
     * Created in initPopWindow, so it is set once construction finishes.
     */
    private PopupWindow popWindow = null;
    private Activity activity;

    private LoginItemAdapter<String> modeListAdapter;
    private PopItemClick callback;
    private ArrayList<String> mPopData;
    private View view;
    private ListView popListView;

    public LoginPopWindow(Activity activity, View view, ArrayList<String> popData, PopItemClick callback) {
        this.activity = activity;
        this.view = view;
        this.callback = callback;
        this.mPopData = popData;
        initPopWindow();
    }

    public static LoginPopWindow newInstance(Activity activity, View view, ArrayList<String> popData, PopItemClick click) {
        LoginPopWindow window = new LoginPopWindow(activity, view, popData, click);
        return window;
    }

    /**
     * init pop windows view
     */
    public void initPopWindow() {

        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.dialog_action_list, null);
        popListView = (ListView) contentView.findViewById(R.id.dialog_list);
        modeListAdapter = new LoginItemAdapter<String>(activity, R.layout.list_item_account_item, mPopData);
        modeListAdapter.setItemRomoveListener(new LoginItemAdapter.ItemRomoveListener() {
            @Override
            public void onRomoveItem(int pos, String name) {
                //删除item
                modeListAdapter.removeItem(pos);
                modeListAdapter.notifyDataSetChanged();
                GTConfig.instance().updateLoginList(name, modeListAdapter.getData());
                if (callback != null) {
                    callback.onDeleteItem(name);
                }
                hidden();
                popWindow.setFocusable(false);
                popWindow.update();
            }
        });
        popListView.setAdapter(modeListAdapter);

        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onPopItemClick(modeListAdapter.getItem(position));
                }
                hidden();
                popWindow.setFocusable(false);
                popWindow.update();
            }
        });

        final int popUpHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Screen width minus a space_b margin on each side; for example, on a 1080 px screen with
        // space_b at 30 px the popup is 1020 px wide.
        int width = (int) (DeviceUtil.instance().getScreenPixelsWidth(activity) - 2 * AppMain.getApp().getResources().getDimension(R.dimen.space_b));
        popWindow = new PopupWindow(contentView);
        popWindow.setWidth(width);
        popWindow.setHeight(popUpHeight);
        // A drawable with no bitmap gives the window a background that draws nothing.
        popWindow.setBackgroundDrawable(new BitmapDrawable(AppMain.getApp().getResources(), (Bitmap) null));
        popWindow.setOutsideTouchable(false);
        // The popup is set to work alongside the soft keyboard, which stays visible while the
        // layout resizes around it.
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    /**
     * The adapter gets the same list object, so later changes made by either side are shared.
     */
    public void replaceData(ArrayList<String> data) {
        this.mPopData = data;
        if (modeListAdapter != null) {
            modeListAdapter.replaceData(mPopData);
        }

    }

    public boolean hasShowing() {
        if (popWindow == null) {
            return false;
        }

        return popWindow.isShowing();
    }

    public void hidden() {
        if (!hasShowing()) {
            return;
        }

        popWindow.dismiss();
    }

    public void show() {
        if (hasShowing()) {
            return;
        }

        // An empty list shows nothing, so an empty drop-down never opens.
        if (modeListAdapter.getCount() < 1) {
            return;
        }
        popWindow.showAsDropDown(view, 0, 0);
    }


    public interface PopItemClick {
        void onPopItemClick(String value);

        void onDeleteItem(String name);
    }


}
