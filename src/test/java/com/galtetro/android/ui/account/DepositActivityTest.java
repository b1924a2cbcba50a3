package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.account.AccountSupport.next;
import static com.galtetro.android.ui.account.AccountSupport.text;
import static com.galtetro.android.ui.account.AccountSupport.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.ui.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import www.com.library.model.DataItemDetail;

/** Deposit with the bound card: rate, channel, check, confirm, and the payment page the stand-in returns. */
@RunWith(RobolectricTestRunner.class)
public class DepositActivityTest {

    private static void submit(DepositActivity deposit, String amount) {
        ((EditText) deposit.findViewById(R.id.et_amount)).setText(amount);
        tick(1000);
        deposit.findViewById(R.id.go_deposit).performClick();
    }

    @Test
    public void depositOpensThePaymentPageAndLimitsAreRefused() throws Exception {
        ActivityManager.goDeposit(AccountSupport.login());
        DepositActivity deposit = next(DepositActivity.class);
        StartSupport.waitUntil(() -> text(deposit, R.id.tv_channel).equals("网银支付"), 5000);
        assertEquals("工商银行(3445)", text(deposit, R.id.tv_card_number));
        // Each code has its own channels: USDT's chain transfer, then the card's again.
        deposit.findViewById(R.id.iv_cryopto).performClick();
        StartSupport.waitUntil(() -> text(deposit, R.id.tv_channel).equals("USDT-TRC20"), 5000);
        tick(1000);
        deposit.findViewById(R.id.iv_bank_transfer).performClick();
        StartSupport.waitUntil(() -> text(deposit, R.id.tv_channel).equals("网银支付"), 5000);

        submit(deposit, "");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        submit(deposit, "60000");
        StartSupport.waitUntil(() -> "单笔最高存款金额：50000".equals(ShadowToast.getTextOfLatestToast()), 5000);

        deposit.findViewById(R.id.tv_quick_2).performClick();
        assertTrue(text(deposit, R.id.tv_expect_tocny).contains("3550.00"));
        submit(deposit, "500.00");
        StartSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.galtetro.android.ui.dialog.DepositCheckDialog, 5000);
        tick(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_check_confirm).performClick();
        Intent pay = AccountSupport.started();
        assertEquals(WebPageActivity.class.getName(), pay.getComponent().getClassName());
        DataItemDetail page = pay.getParcelableExtra("mItem");
        assertTrue(page.getString(ConfigType.CONFIG_TYPE_TYPE_CONTENT_TAG).contains("账户 81000001，金额 500.00 USD"));
        StartSupport.open(pay);
    }
}
