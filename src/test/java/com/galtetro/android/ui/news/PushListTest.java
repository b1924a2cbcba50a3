package com.galtetro.android.ui.news;

import static com.galtetro.android.StartSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.chart.ChartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The market push message box from the Home message icon, its lists from PushUrl, a row to the chart. */
@RunWith(RobolectricTestRunner.class)
public class PushListTest {

    @Test
    public void messageIconOpensThePushLists() throws Exception {
        MainActivity main = NewsTest.signIn();
        NewsTest.click(main.findViewById(R.id.iv_msg));
        Intent box = NewsTest.nextScreen(5000);
        assertEquals(PushListActivity.class.getName(), box.getComponent().getClassName());
        PushListActivity screen = StartSupport.open(box);
        // Each tab lists its own category's pushes: two market alerts, one strategy, two opportunities.
        waitUntil(() -> screen.fragment1.adapter != null && screen.fragment1.adapter.getItemCount() == 2
                && screen.fragment2.adapter != null && screen.fragment2.adapter.getItemCount() == 1
                && screen.fragment3.adapter != null && screen.fragment3.adapter.getItemCount() == 2, 10000);

        RecyclerView list = screen.fragment1.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        NewsTest.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent chart = NewsTest.nextScreen(5000);
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals(3289648, chart.getIntExtra("proCode", 0));
    }
}
