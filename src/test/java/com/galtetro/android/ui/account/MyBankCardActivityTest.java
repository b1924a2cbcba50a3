package com.galtetro.android.ui.account;

import static com.galtetro.android.ui.account.AccountSupport.next;
import static com.galtetro.android.ui.account.AccountSupport.pick;
import static com.galtetro.android.ui.account.AccountSupport.row;
import static com.galtetro.android.ui.account.AccountSupport.text;
import static com.galtetro.android.ui.account.AccountSupport.tick;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.common.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My bank cards of an account with two deposit cards and no withdrawal card: remove one, verify the other as withdrawal card. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    @Test
    public void removesACardAndVerifiesTheOtherWithItsPhoto() throws Exception {
        ActivityManager.goMyBankCard(AccountSupport.login("81000002"));
        MyBankCardActivity cards = next(MyBankCardActivity.class);
        AccountManager am = AccountManager.getInstance();

        View second = row(cards.findViewById(R.id.rv_bank_card), 2, 1);
        second.performClick();
        tick(1000);
        second.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_confirm).performClick();
        StartSupport.waitUntil(() -> am.avlibaleBankCard.size() == 1 && "删除成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        View first = row(cards.findViewById(R.id.rv_bank_card), 1, 0);
        first.performClick();
        tick(1000);
        first.findViewById(R.id.tv_set_withdraw).performClick();
        VerifyBankCardActivity verify = next(VerifyBankCardActivity.class);
        assertEquals("招商银行 6225880011223344 北京市", text(verify, R.id.tv_bank_name) + " " + text(verify, R.id.tv_bank_id) + " " + text(verify, R.id.tv_province));
        ((EditText) verify.findViewById(R.id.et_name)).setText("李四");
        ((EditText) verify.findViewById(R.id.et_id)).setText("440101199202022345");
        ((EditText) verify.findViewById(R.id.et_bank_branch)).setText("深圳分行");
        verify.findViewById(R.id.tv_province).performClick();
        pick(1);
        tick(1000);
        // the province alone chosen: the city shown is the one that goes out with it
        assertEquals("广东省 广州市 440000 440100", text(verify, R.id.tv_province) + " " + text(verify, R.id.tv_city) + " " + verify.currentProvince.getCode() + " " + verify.currentCity.getCode());
        verify.findViewById(R.id.btn_verify).performClick();
        assertEquals("请上传银行卡照片", ShadowToast.getTextOfLatestToast());

        AccountSupport.photo(verify, verify.findViewById(R.id.iv_photo));
        StartSupport.waitUntil(() -> verify.findViewById(R.id.iv_photo).getBackground() == null, 5000); // the compressed photo is shown
        tick(1000);
        verify.findViewById(R.id.btn_verify).performClick();
        next(VerifyBankCardSuccessActivity.class);
        am.getWithdrawInfo();
        StartSupport.waitUntil(() -> am.withdrawInfo.size() == 1, 5000);
        assertEquals("APPROVAL 1", am.withdrawInfo.get(0).getBank_file_status() + " " + am.withdrawInfo.get(0).getBank_order());
    }

}
