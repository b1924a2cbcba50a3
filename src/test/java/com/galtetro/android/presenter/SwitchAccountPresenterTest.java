package com.galtetro.android.presenter;

import static com.galtetro.android.ui.LoginSupport.*;
import static org.junit.Assert.*;

import com.galtetro.android.R;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: real to demo and back from Mine's switch button (mobile lookup, related-account check, login). */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountPresenterTest {

    private static void switchTo(MainActivity main, int type, String account) {
        pause();
        main.findViewById(R.id.change_account).performClick();
        until(() -> GTConfig.instance().getAccountType() == type && DataManager.instance().hasAccount()
                && account.equals(DataManager.instance().mAccount.getString("Name")));
        assertEquals(account, GTConfig.instance().mCurName);
    }

    @Test
    public void realToDemoAndBack() throws Exception {
        MainActivity main = loggedIn("81000001", "abc12345");
        main.findViewById(R.id.lottie_mine).performClick();
        until(() -> main.findViewById(R.id.change_account) != null);
        switchTo(main, 2, "91000001");
        switchTo(main, 1, "81000001");
    }
}
