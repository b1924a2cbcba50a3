package com.galtetro.android.majia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.majia.ui.common.adapter.item.PageItem;
import com.galtetro.android.majia.ui.common.data.MajiaDataModel;
import com.galtetro.android.majia.ui.common.enums.HomePageEnum;
import com.galtetro.android.majia.ui.common.enums.InfoPageEnum;
import com.galtetro.android.majia.ui.utils.LinkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Recommend and Info category grids, a category's list and its articles. */
@RunWith(RobolectricTestRunner.class)
public class MajiaRecommandPageActivityTest {

    /** Shows the tab and taps the grid's cell, returning the category list screen it opens. */
    private static MajiaRecommandPageActivity category(MajiaMainActivity main, int tab, String[] cells, int cell)
            throws Exception {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                grid = f.requireView().findViewById(R.id.gvRecommand);
            }
        }
        assertEquals(cells.length, grid.getCount());
        for (int i = 0; i < cells.length; i++) {
            assertEquals(cells[i], ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_grid_text)).getText());
        }
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        return StartSupport.open(MajiaShell.started(MajiaRecommandPageActivity.class));
    }

    @Test
    public void aCategoryOfEitherTabListsItsArticlesAndAnArticleOpens() throws Exception {
        MajiaMainActivity main = MajiaShell.home();
        MajiaRecommandPageActivity beauty = category(main, R.id.tab_recommand, new String[] {"美容", "教育", "健康", "家居"}, 0);
        assertEquals(InfoPageEnum.Beauty, beauty.getIntent().getSerializableExtra("page"));
        RecyclerView list = beauty.findViewById(R.id.rl_page_items);
        assertEquals(10, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals(main.getString(R.string.cosmetic_title_2),
                ((TextView) second.itemView.findViewById(R.id.tv_page_title)).getText().toString());
        second.itemView.performClick();
        assertEquals("file:///android_asset/html/cosmetic/page2/美容_2.html",
                MajiaShell.loaded(MajiaShell.started(MajiaWebActivity.class)));
        beauty.findViewById(R.id.iv_back).performClick();
        assertTrue(beauty.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();

        MajiaRecommandPageActivity fun = category(main, R.id.tab_info,
                new String[] {"美容", "教育", "健康", "家居", "宠物", "科技", "汽车", "商业", "餐饮", "娱乐"}, 9);
        assertEquals(InfoPageEnum.Entertainment, fun.getIntent().getSerializableExtra("page"));
        assertEquals(8, ((RecyclerView) fun.findViewById(R.id.rl_page_items)).getAdapter().getItemCount());
    }

    @Test
    public void anArticlePathWithADotDotSegmentIsRefused() throws Exception {
        MajiaStartActivity start = MajiaShell.start();
        for (String path : new String[] {"../Func_prd.json", "cosmetic/../../x.html", "cosmetic\\..\\..\\x.html"}) {
            LinkUtils.linkToWebActivity(start, path, true);
            assertNull(path, MajiaShell.loaded(MajiaShell.started(MajiaWebActivity.class)));
        }
        LinkUtils.linkToWebActivity(start, "a..b.html", true);
        assertEquals("file:///android_asset/html/a..b.html", MajiaShell.loaded(MajiaShell.started(MajiaWebActivity.class)));
        LinkUtils.linkToWebActivity(start, "", true);
        assertNull(MajiaShell.started(null));
    }

    @Test
    public void everyArticleTheListsNameIsABundledPage() throws Exception {
        MajiaDataModel model = MajiaDataModel.GetInstance();
        List<PageItem> items = new ArrayList<>(model.getHomePageItems(HomePageEnum.Main));
        for (InfoPageEnum category : InfoPageEnum.values()) {
            List<PageItem> list = model.getInfoPageItems(category);
            assertFalse(category.name(), list.isEmpty());
            items.addAll(list);
        }
        for (PageItem item : items) {
            // listed rather than opened: Robolectric opens no asset whose name is not ASCII
            String path = "html/" + item.getHtmlPath();
            int slash = path.lastIndexOf('/');
            String[] folder = RuntimeEnvironment.getApplication().getAssets().list(path.substring(0, slash));
            assertTrue(path, Arrays.asList(folder).contains(path.substring(slash + 1)));
        }
    }
}
