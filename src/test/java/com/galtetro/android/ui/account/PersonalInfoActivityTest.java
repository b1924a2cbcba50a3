package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.account.AccountSupport.next;
import static com.galtetro.android.ui.account.AccountSupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.trade.TradeSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal information from the FOS customer and account info (opened as the CMS entry opens it). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    private static PersonalInfoActivity open(Activity main) throws Exception {
        ActivityManager.goPersonalInfo(main);
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        StartSupport.waitUntil(() -> text(info, R.id.tv_status).equals("已认证"), 5000);
        return info;
    }

    @Test
    public void showsTheCustomerAndTheTerminalsAccount() throws Exception {
        Activity main = AccountSupport.login();
        TradeSupport.await(() -> DataManager.instance().mPositionInfoList.getDataCount() == 1);
        PersonalInfoActivity info = open(main);
        int[] ids = {R.id.tv_name, R.id.tv_id_numb, R.id.tv_phone_numb, R.id.tv_email, R.id.tv_account_no, R.id.tv_level,
            R.id.tv_balance, R.id.tv_zhanyong};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(text(info, id)).append(' ');
        // The open 0.10 lot of gold holds 100.00 of margin.
        assertEquals("张三 110****1234 138****8000 use****.com 81000001 文传 10000.00 100.00 ", shown.toString());
        info.finish();

        // The position closed from the trade tab: the balance is the terminal's after the close, nothing held.
        AccountSupport.closePosition(main);
        String balance = DataManager.instance().mAccount.getString("Balance");
        PersonalInfoActivity after = open(main);
        StartSupport.waitUntil(() -> text(after, R.id.tv_balance).equals(balance), 5000);
        assertEquals("0.00 " + balance + " " + balance, text(after, R.id.tv_zhanyong) + " " + text(after, R.id.tv_available) + " "
                + text(after, R.id.tv_withdrawable_amount));
    }
}
