package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.account.AccountSupport.next;
import static com.galtetro.android.ui.account.AccountSupport.text;
import static com.galtetro.android.ui.account.AccountSupport.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.ui.dialog.BottomHintDialog;
import com.galtetro.android.ui.dialog.WithdrawCheckDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Withdraw to the approved withdrawal card. The stand-in's window names the weekday (standin.weekday), so the
 * tests do not depend on the day they run on; the app's own rule (no withdrawal on weekends) stays as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @After
    public void weekdayOfTheApp() {
        System.clearProperty("standin.weekday");
    }

    private static WithdrawActivity open(String account, String weekday, String withdrawable) throws Exception {
        System.setProperty("standin.weekday", weekday);
        ActivityManager.goWithdraw(AccountSupport.login(account));
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        StartSupport.waitUntil(() -> text(withdraw, R.id.tv_service_time).equals("提现服务时间：工作日 00:00 - 23:59")
                && text(withdraw, R.id.tv_expect_to_usd).equals("可提现金额：" + withdrawable + " 美元"), 5000);
        return withdraw;
    }

    private static String hint() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    private static void submit(WithdrawActivity withdraw, String amount) {
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText(amount);
        tick(1000);
        withdraw.findViewById(R.id.go_withdraw).performClick();
    }

    private static void type(WithdrawActivity withdraw, String amount, String cny) {
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText(amount);
        StartSupport.waitUntil(() -> text(withdraw, R.id.tv_withdraw_to_cny).equals("预计到账：" + cny + " 元"), 5000);
        tick(1000);
    }

    @Test
    public void withdrawsOnAWeekdayAndRefusesEmptyOrExcessAmounts() throws Exception {
        WithdrawActivity withdraw = open("81000001", "3", "10000.00");
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomHintDialog);
        submit(withdraw, "100");
        assertEquals("请选择提款卡", ShadowToast.getTextOfLatestToast());
        GridView cards = withdraw.findViewById(R.id.gv_approval_card);
        StartSupport.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0, 5000);
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);

        submit(withdraw, "20000");
        assertEquals("输入的金额超出可提金额", text(withdraw, R.id.tv_withdraw_hint));
        assertEquals("请输入出金金额", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "");
        assertEquals("请输入出金金额", ShadowToast.getTextOfLatestToast());

        // The check sends the CNY figure, known once the fee and rate replies for the amount arrived.
        type(withdraw, "20", "105");
        withdraw.findViewById(R.id.go_withdraw).performClick();
        StartSupport.waitUntil(() -> "您的取款金额低于最低50, 请重新输入".equals(ShadowToast.getTextOfLatestToast()), 5000);
        type(withdraw, "100", "665");
        assertEquals("手续费：5.00 美元", text(withdraw, R.id.tv_withdraw_fee));
        withdraw.findViewById(R.id.go_withdraw).performClick();
        StartSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WithdrawCheckDialog, 5000);
        tick(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_check_confirm).performClick();
        WithdrawSuccessActivity done = next(WithdrawSuccessActivity.class);
        assertEquals("USD 100", text(done, R.id.tv_withdraw_amount));
    }

    /** A withdraw tapped before the fee and rate replies for the typed amount arrived sends nothing. */
    @Test
    public void withdrawBeforeTheRateArrivedSendsNothing() throws Exception {
        WithdrawActivity withdraw = open("81000001", "3", "10000.00");
        GridView cards = withdraw.findViewById(R.id.gv_approval_card);
        StartSupport.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0, 5000);
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        ((EditText) withdraw.findViewById(R.id.et_amount)).setText("100");
        withdraw.findViewById(R.id.go_withdraw).performClick();
        assertEquals("当前网络不佳，请重新再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weekendIsOutsideTheServiceTime() throws Exception {
        open("81000001", "6", "10000.00");
        assertEquals("非提款服务时间", hint());
    }

    @Test
    public void withoutAWithdrawalCardTheUserIsSentToBindOne() throws Exception {
        WithdrawActivity withdraw = open("81000002", "1", "0.00");
        assertEquals("尚未绑定提款卡", hint());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_check_confirm).performClick();
        next(MyBankCardActivity.class);
        assertTrue(withdraw.isFinishing());
    }
}
