package com.galtetro.android.ui.quote2.editquote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.quote2.MarketStart;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit the watch-list (opened as the H5 "addproduct" link opens it) after a login from the start. */
@RunWith(RobolectricTestRunner.class)
public class EditOptionalTest {
    private static final int GOLD = 3289648, SILVER = 3355184, OIL = 3421234;

    @After
    public void seed() {
        MarketStart.seed();
    }

    @Test
    public void reorderMoveToTopAndDelete() throws Exception {
        MainActivity main = MarketStart.loginToMain();
        MarketStart.watchList(MarketStart.market(main));
        ActivityManager.showEditOptionalActivity(main, "");
        EditOptionalActivity edit = StartSupport.open(StartSupport.nextStarted(5000));
        StartSupport.waitUntil(() -> edit.recyclerView.getChildCount() == 3, 5000);
        assertEquals(Arrays.asList(GOLD, SILVER, OIL), DataManager.instance().getSelfCodes());

        // Dragging the first row by its handle to the end.
        View handle = row(edit, 0).findViewById(R.id.editsort);
        int[] at = new int[2], list = new int[2];
        handle.getLocationInWindow(at);
        edit.recyclerView.getLocationInWindow(list);
        float x = at[0] - list[0] + handle.getWidth() / 2f, y = at[1] - list[1] + handle.getHeight() / 2f;
        touch(edit, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 8; step++) {
            touch(edit, MotionEvent.ACTION_MOVE, x, y + step * row(edit, 0).getHeight() / 3f);
        }
        touch(edit, MotionEvent.ACTION_UP, x, y + 8 * row(edit, 0).getHeight() / 3f);
        assertEquals(Arrays.asList(SILVER, OIL, GOLD), DataManager.instance().getSelfCodes());
        StartSupport.waitUntil(() -> "现货黄金".equals(name(edit, 2)), 5000);
        // Gold's row, moved to the top.
        row(edit, 2).findViewById(R.id.to_top).performClick();
        assertEquals(Arrays.asList(GOLD, SILVER, OIL), DataManager.instance().getSelfCodes());

        // Ticking two rows and deleting them.
        StartSupport.waitUntil(() -> "现货黄金".equals(name(edit, 0)), 5000);
        row(edit, 0).findViewById(R.id.checkbox).performClick();
        MarketStart.pause();
        row(edit, 2).findViewById(R.id.checkbox).performClick();
        assertEquals(edit.getString(R.string.optional_title_del, "2"), edit.delOptional.getText().toString());
        edit.delOptional.performClick();
        assertEquals(Arrays.asList(SILVER), DataManager.instance().getSelfCodes());
        assertEquals(0, self("XAUUSD"));
        assertEquals(1, self("XAGUSD"));

        // Select all, then delete: the list is empty and offers to add.
        edit.checkbox.performClick();
        edit.delOptional.performClick();
        assertEquals(0, DataManager.instance().getSelfCodes().size());
        assertEquals(View.VISIBLE, edit.mEmptyIcon.getVisibility());
        assertFalse(edit.delOptional.isEnabled());
    }

    private static void touch(EditOptionalActivity edit, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        edit.recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(EditOptionalActivity edit, int i) {
        return edit.recyclerView.getChildAt(i);
    }

    private static String name(EditOptionalActivity edit, int i) {
        return row(edit, i) == null ? null : ((TextView) row(edit, i).findViewById(R.id.product_name)).getText().toString();
    }

    private static int self(String code) throws Exception {
        return new JSONArray(AppTerminal.instance().searchProductList(code, 0)).getJSONObject(0).getInt("IsSelf");
    }
}
