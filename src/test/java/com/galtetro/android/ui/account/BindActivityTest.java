package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.account.AccountSupport.next;
import static com.galtetro.android.ui.account.AccountSupport.tick;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.common.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bind a deposit card from My bank cards, for an account with no name on file (the name goes with it). */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

    private static void bind(BindActivity bind, String name, String number) {
        ((EditText) bind.findViewById(R.id.et_name)).setText(name);
        ((EditText) bind.findViewById(R.id.et_number)).setText(number);
        tick(1000);
        bind.findViewById(R.id.go_bind).performClick();
    }

    @Test
    public void bindsANewCardWithTheHoldersName() throws Exception {
        ActivityManager.goMyBankCard(AccountSupport.login("81000002"));
        MyBankCardActivity cards = next(MyBankCardActivity.class);
        tick(1000);
        cards.findViewById(R.id.ll_item_add_card).performClick();
        BindActivity bind = next(BindActivity.class);

        bind(bind, "", "6222000011112222");
        assertEquals("持卡人姓名不得为空", ShadowToast.getTextOfLatestToast());
        bind(bind, "李四", "1234");
        StartSupport.waitUntil(() -> "银行卡号格式不正确".equals(ShadowToast.getTextOfLatestToast()), 5000);

        bind(bind, "李四", "6222000011112222");
        next(BindSuccessActivity.class);
        AccountManager am = AccountManager.getInstance();
        StartSupport.waitUntil(() -> am.avlibaleBankCard.size() == 3 && "李四".equals(am.customerAccountInfo.getChinese_name()), 5000);
        assertEquals("工商银行", am.avlibaleBankCard.get(2).getBank_name());
    }
}
