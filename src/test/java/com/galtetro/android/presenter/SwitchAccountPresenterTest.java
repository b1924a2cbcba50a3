package com.galtetro.android.presenter;

import static com.galtetro.android.ui.LoginSupport.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.dialog.BindEnterPasswordDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Real to demo and back from Mine's switch button (mobile lookup, related-account check, bind, login). */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountPresenterTest {

    private static void switchTo(MainActivity main, int type, String account) {
        pause();
        main.findViewById(R.id.change_account).performClick();
        until(() -> GTConfig.instance().getAccountType() == type && DataManager.instance().hasAccount()
                && account.equals(DataManager.instance().mAccount.getString("Name")));
        assertEquals(account, GTConfig.instance().mCurName);
    }

    private static MainActivity mine(String account) throws Exception {
        MainActivity main = loggedIn(account, "abc12345");
        main.findViewById(R.id.lottie_mine).performClick();
        until(() -> main.findViewById(R.id.change_account) != null);
        return main;
    }

    @Test
    public void realToDemoAndBack() throws Exception {
        MainActivity main = mine("81000001");
        switchTo(main, 2, "91000001");
        switchTo(main, 1, "81000001");
    }

    @Test
    public void demoListedForTheMobileIsBoundFirst() throws Exception {
        // 81000004's mobile lists the demo 91000004 for binding: the switch asks its password, binds it, logs it in
        MainActivity main = mine("81000004");
        pause();
        main.findViewById(R.id.change_account).performClick();
        until(() -> BindEnterPasswordDialog.instance() != null && BindEnterPasswordDialog.instance().isShowing());
        ((EditText) BindEnterPasswordDialog.instance().findViewById(R.id.password_et)).setText("abc12345");
        BindEnterPasswordDialog.instance().findViewById(R.id.action_btn_pos).performClick();
        until(() -> GTConfig.instance().getAccountType() == 2 && DataManager.instance().hasAccount()
                && "91000004".equals(DataManager.instance().mAccount.getString("Name")));
    }

    @Test
    public void demoIsOpenedWhenTheMobileHasNone() throws Exception {
        // 81000002's mobile has no demo: the switch opens one (Html.openDemoAccount), logs it in, and switches back
        MainActivity main = mine("81000002");
        pause();
        main.findViewById(R.id.change_account).performClick();
        until(() -> GTConfig.instance().getAccountType() == 2 && DataManager.instance().hasAccount());
        String demo = DataManager.instance().mAccount.getString("Name");
        assertTrue(demo, demo.startsWith("910001"));
        assertEquals(demo, GTConfig.instance().mCurName);
        switchTo(main, 1, "81000002");
    }
}
