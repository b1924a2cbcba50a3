package com.galtetro.android.ui.newui;

import static org.junit.Assert.*;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.MainSupport;
import com.galtetro.android.ui.views.DialogSubscribeTop;
import com.galtetro.android.ui.views.DialogTips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hot ranking list from Home and its e-mail subscription. */
@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {


    @Test
    public void rankingListAndSubscription() throws Exception {
        MainActivity main = MainSupport.openMain(true);
        HomeFragment home = HomeFragmentTest.home(main);
        StartSupport.waitUntil(() -> home.tvTopName1.getText().length() > 0, 10000);
        main.findViewById(R.id.tv_rank_list).performClick();
        RankingListActivity list = StartSupport.open(MainSupport.nextOf(RankingListActivity.class, 5000));
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recycler_ranklist)).getAdapter().getItemCount());
        list.findViewById(R.id.btn_subscribe).performClick();
        DialogSubscribeTop dialog = (DialogSubscribeTop) ShadowDialog.getLatestDialog();
        EditText account = dialog.findViewById(R.id.et_account_no), email = dialog.findViewById(R.id.et_email);
        dialog.findViewById(R.id.tv_subscribe).performClick();
        assertEquals("请输入需要订阅的账号！", ShadowToast.getTextOfLatestToast());
        account.setText("81000001");
        dialog.findViewById(R.id.tv_subscribe).performClick();
        assertEquals("请输入订阅的邮箱！", ShadowToast.getTextOfLatestToast());
        // the address's form is checked by the server: a malformed one is refused and the dialog stays
        email.setText("zhou.min@@example");
        StartSupport.pause();
        dialog.findViewById(R.id.tv_subscribe).performClick();
        long answered = System.currentTimeMillis() + 1500;
        StartSupport.waitUntil(() -> System.currentTimeMillis() > answered, 3000);
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        email.setText("zhou.min@example.com");
        StartSupport.pause();
        dialog.findViewById(R.id.tv_subscribe).performClick();
        StartSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogTips, 10000);
        assertTrue(MainSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "订阅成功").isShown());
        assertFalse(dialog.isShowing());
    }
}
