package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.account.AccountSupport.next;
import static com.galtetro.android.ui.account.AccountSupport.text;
import static org.junit.Assert.assertEquals;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: personal information from the FOS customer and account info (opened as the CMS entry opens it). */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void showsTheCustomerAndAccount() throws Exception {
        ActivityManager.goPersonalInfo(AccountSupport.login());
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        StartSupport.waitUntil(() -> text(info, R.id.tv_status).equals("已认证"), 5000);
        int[] ids = {R.id.tv_name, R.id.tv_id_numb, R.id.tv_phone_numb, R.id.tv_email, R.id.tv_account_no, R.id.tv_level,
            R.id.tv_balance, R.id.tv_zhanyong, R.id.tv_available, R.id.tv_withdrawable_amount};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(text(info, id)).append(' ');
        assertEquals("张三 110****1234 138****8000 use****.com 81000001 文传 10000.00 0.00 10000.00 10000.00 ", shown.toString());
    }
}
