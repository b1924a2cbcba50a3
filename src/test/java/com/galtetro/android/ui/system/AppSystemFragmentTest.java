package com.galtetro.android.ui.system;

import static com.galtetro.android.ui.account.AccountSupport.row;
import static com.galtetro.android.ui.account.AccountSupport.tick;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.WebPageActivity;
import com.galtetro.android.ui.account.AccountSupport;
import com.galtetro.android.ui.account.DepositActivity;
import com.galtetro.android.ui.account.MyBankCardActivity;
import com.galtetro.android.ui.account.PersonalInfoActivity;
import com.galtetro.android.ui.account.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab of a real account: header, customer info and file status, CMS menus, each entry's screen. */
@RunWith(RobolectricTestRunner.class)
public class AppSystemFragmentTest {

    private static void opens(View entry, Class<?> screen) {
        tick(1000);
        entry.performClick();
        assertEquals(screen.getName(), AccountSupport.started().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsTheAccountAndOpensEachEntry() throws Exception {
        MainActivity main = AccountSupport.login();
        GTConfig config = GTConfig.instance();
        config.hasCustomerInfoCompleted = false;
        main.findViewById(R.id.lottie_mine).performClick();
        // getCustomerInfo marks the account active ("A"), which the CMS menus are filtered by; the file status completes it.
        StartSupport.waitUntil(() -> "A".equals(config.getStringValue(config.mCurName + "real_Type")) && config.hasCustomerInfoCompleted, 5000);
        // Shown again (from the home tab), the tab redraws with the menus of an active account.
        tick(1000);
        main.findViewById(R.id.lottie_home).performClick();
        tick(1000);
        main.findViewById(R.id.lottie_mine).performClick();
        tick(1000);

        assertEquals("81000001", ((TextView) main.findViewById(R.id.account_btn)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.login_btn).getVisibility());
        ViewGroup top = main.findViewById(R.id.ll_hot_zone);
        assertEquals(2, top.getChildCount());
        opens(top.getChildAt(0), PersonalInfoActivity.class);
        opens(top.getChildAt(1), MyBankCardActivity.class);
        opens(row(main.findViewById(R.id.recycler_list), 2, 0), WebPageActivity.class);
        opens(row(main.findViewById(R.id.recycler_list), 2, 1), AppSettingActivity.class);
        opens(main.findViewById(R.id.deposit_btn), DepositActivity.class);
        opens(main.findViewById(R.id.draw_btn), WithdrawActivity.class);
    }
}
