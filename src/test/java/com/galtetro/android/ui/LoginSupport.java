package com.galtetro.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.system.AppSettingActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import www.com.library.model.DataItemDetail;

/** From the launcher's trading way to the login form and through it (J6, J7). */
public final class LoginSupport {

    private LoginSupport() {
    }

    /** Waits for the condition while the main looper's clock runs on (the app's delayed steps). */
    public static void until(BooleanSupplier condition) {
        StartSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, 15000);
    }

    /** A user's second between two steps (the app drops a tap within 500 ms of the last). */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The next screen of this class the app starts (permission requests come between). */
    public static Intent started(Class<?> type) {
        Intent next;
        do {
            next = StartSupport.nextStarted(10000);
        } while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    /** Launcher, trading way, up to the login form. */
    public static WelcomeActivity welcome() throws Exception {
        WelcomeActivity welcome = StartSupport.open(StartSupport.launch("1", "香港"));
        until(() -> welcome.findViewById(R.id.ll_welcome_login).getVisibility() == View.VISIBLE);
        return welcome;
    }

    /** Types name and password as a user does (the name field's watcher runs in between) and presses the button. */
    public static void type(Activity screen, int nameId, String name, int passwordId, String password, int buttonId) {
        ((EditText) screen.findViewById(nameId)).setText(name);
        pause();
        ((EditText) screen.findViewById(passwordId)).setText(password);
        pause();
        screen.findViewById(buttonId).performClick();
    }

    public static void login(WelcomeActivity welcome, String name, String password) {
        type(welcome, R.id.et_welcome_login_account_no, name, R.id.et_welcome_login_password, password, R.id.button_welcome_Login_sign_in);
    }

    /** Logs in on the start-up form and opens the main screen the app starts. */
    public static MainActivity loggedIn(String name, String password) throws Exception {
        login(welcome(), name, password);
        MainActivity main = StartSupport.open(started(MainActivity.class));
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
