package com.galtetro.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.system.AppSettingActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import www.com.library.model.DataItemDetail;

/** From the launcher's trading way to the login form and through it. */
public final class LoginSupport {

    private LoginSupport() {
    }

    /** Waits for the condition while the main looper's clock runs on (the app's delayed steps). */
    public static void until(BooleanSupplier condition) {
        StartSupport.waitTicking(condition, 15000);
    }

    /** A user's second between two steps (the app drops a tap within 500 ms of the last). */
    public static void pause() {
        StartSupport.pause();
    }

    /** The next screen of this class the app starts (permission requests come between). */
    public static Intent started(Class<?> type) {
        return StartSupport.nextOf(type, 10000);
    }

    /** Launcher, trading way, up to the login form. */
    public static WelcomeActivity welcome() throws Exception {
        return StartSupport.welcome();
    }

    /** Types name and password as a user does (the name field's watcher runs in between) and presses the button. */
    public static void type(Activity screen, int nameId, String name, int passwordId, String password, int buttonId) {
        StartSupport.type(screen, nameId, name, passwordId, password, buttonId);
    }

    public static void login(WelcomeActivity welcome, String name, String password) {
        StartSupport.login(welcome, name, password);
    }

    /** Logs in on the start-up form and opens the main screen the app starts. */
    public static MainActivity loggedIn(String name, String password) throws Exception {
        MainActivity main = StartSupport.loginToMain(name, password);
        until(() -> true);
        return main;
    }

    /** Settings as Mine's CMS menu opens it. */
    public static AppSettingActivity settings(Activity from) throws Exception {
        CmsManager.getInstance().handleAction(from, "gotoSetting,");
        return StartSupport.open(started(AppSettingActivity.class));
    }

    /** Taps the settings row of this key. */
    public static void tap(AppSettingActivity settings, String key) {
        ExpandableListView list = settings.findViewById(R.id.list_view);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (key.equals(((DataItemDetail) adapter.getChild(g, c)).getString(ConfigType.CONFIG_TYPE_KEY_TAG))) {
                    View row = adapter.getChildView(g, c, false, null, list);
                    list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    return;
                }
            }
        }
        throw new AssertionError("no row " + key);
    }

    /** Presses the positive button of the dialog shown last that has one. */
    public static void confirm() {
        View button = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.action_btn_pos) != null) button = d.findViewById(R.id.action_btn_pos);
        }
        button.performClick();
        until(() -> true);
    }

    /** Text of the message dialog shown last, waiting for one. */
    public static String dialogText() {
        TextView[] text = new TextView[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.dialog_content_text) != null) text[0] = d.findViewById(R.id.dialog_content_text);
            }
            return text[0] != null;
        });
        return text[0].getText().toString();
    }
}
