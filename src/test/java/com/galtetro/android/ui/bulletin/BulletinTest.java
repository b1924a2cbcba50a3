package com.galtetro.android.ui.bulletin;

import static com.galtetro.android.StartSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.presenter.AppActivityPresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.news.NewsTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System bulletins from an H5 page's message-centre link: the list (20006), a detail (20007), marked read. */
@RunWith(RobolectricTestRunner.class)
public class BulletinTest {

    @Test
    public void messageCentreListsBulletinsAndOpensOneRead() throws Exception {
        MainActivity main = NewsTest.signIn();
        // The link an H5 page follows; its WebView hands it to the app's intercept.
        assertTrue(AppActivityPresenter.dealUrlToActiviy(main, "http://127.0.0.1:18080/h5/intercepttag_messagecenter"));
        Intent next = NewsTest.nextScreen(5000);
        assertEquals(BulletinActivity.class.getName(), next.getComponent().getClassName());
        BulletinActivity bulletins = StartSupport.open(next);
        RecyclerView list = bulletins.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 10000);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        NewsTest.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_layout));
        Intent detail = NewsTest.nextScreen(5000);
        assertEquals(1002, detail.getIntExtra("mDataId", 0));
        BulletinDetailActivity page = StartSupport.open(detail);
        TextView subject = page.findViewById(R.id.news_subject);
        waitUntil(() -> "假期交易时间安排".contentEquals(subject.getText()), 10000);
        ArrayList<Integer> read = new ArrayList<>();
        AppTerminal.instance().getNewsMarkReads(2, "0", read);
        assertTrue(read.contains(1002));
    }

    @Test
    public void messageCentreLinkWithABareFlagOpensTheList() throws Exception {
        MainActivity main = NewsTest.signIn();
        assertTrue(AppActivityPresenter.dealUrlToActiviy(main, "http://127.0.0.1:18080/h5/intercepttag_messagecenter&fromApp"));
        assertEquals(BulletinActivity.class.getName(), NewsTest.nextScreen(5000).getComponent().getClassName());
    }

    @Test
    public void mainScreenOpensABulletinAndShowsTheErrorForAnUnknownOne() throws Exception {
        MainActivity main = NewsTest.signIn();
        Intent again = new Intent(main, MainActivity.class).putExtra("where", 15).putExtra("mDataId", 9999).putExtra("type", "0");
        StartSupport.open(again);
        Intent detail = NewsTest.nextScreen(5000);
        assertEquals(BulletinDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(15, detail.getIntExtra("fromType", 0));
        BulletinDetailActivity page = StartSupport.open(detail);
        waitUntil(() -> page.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, page.findViewById(R.id.ll_content).getVisibility());
    }
}
