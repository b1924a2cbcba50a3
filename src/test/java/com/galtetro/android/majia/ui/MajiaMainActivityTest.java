package com.galtetro.android.majia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galtetro.android.R;
import com.galtetro.android.majia.ui.customview.MajiaPopDialog;
import com.galtetro.android.majia.ui.fragment.MajiaAppSystemFragment;
import com.galtetro.android.majia.ui.fragment.MajiaHomeFragment;
import com.galtetro.android.majia.ui.fragment.MajiaInfoFragment;
import com.galtetro.android.majia.ui.fragment.MajiaRecommandFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shell's home, reached through the consent. */
@RunWith(RobolectricTestRunner.class)
public class MajiaMainActivityTest {

    private static Fragment shown(MajiaMainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull(visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void homeShowsPopBannerAndFeaturedArticlesAndItsShortcutsGoWhereTheySay() throws Exception {
        MajiaMainActivity main = MajiaShell.home();
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof MajiaPopDialog && pop.isShowing());
        ImageView picture = pop.findViewById(R.id.iv_majia_pop);
        assertTrue(picture.isShown() && picture.getDrawable() != null);
        pop.findViewById(R.id.iv_majia_close).performClick();
        assertFalse(pop.isShowing());

        assertTrue(shown(main) instanceof MajiaHomeFragment);
        ViewPager2 banner = main.findViewById(R.id.vp_banner);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        int[] images = {R.mipmap.slider_banner1, R.mipmap.slider_banner2, R.mipmap.slider_banner3};
        assertEquals(images.length, banner.getAdapter().getItemCount());
        for (int i = 0; i < images.length; i++) {
            banner.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            ImageView page = (ImageView) pages.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(images[i], shadowOf(page.getDrawable()).getCreatedFromResId());
        }

        RecyclerView news = main.findViewById(R.id.rv_home_news);
        assertEquals(10, news.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = news.findViewHolderForAdapterPosition(0);
        assertEquals(main.getString(R.string.cosmetic_title_1),
                ((TextView) first.itemView.findViewById(R.id.tv_page_title)).getText().toString());
        first.itemView.performClick();
        assertEquals("file:///android_asset/html/cosmetic/page1/美容_1.html",
                MajiaShell.loaded(MajiaShell.started(MajiaWebActivity.class)));

        main.findViewById(R.id.ll_about).performClick();
        MajiaShell.started(MajiaAboutUsActivity.class);
        main.findViewById(R.id.ll_cs).performClick();
        MajiaShell.started(MajiaCustomerServiceActivity.class);
        main.findViewById(R.id.ll_focus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MajiaRecommandFragment);
        assertTrue(main.tvRecommand.isSelected() && !main.tvHome.isSelected());
    }

    @Test
    public void eachTabShowsOnlyItsOwnPageAndSelectsOnlyItsOwnLabel() throws Exception {
        MajiaMainActivity main = MajiaShell.home();
        int[] tabs = {R.id.tab_recommand, R.id.tab_info, R.id.tab_mine, R.id.tab_home, R.id.tab_recommand};
        Class<?>[] pages = {MajiaRecommandFragment.class, MajiaInfoFragment.class, MajiaAppSystemFragment.class,
                MajiaHomeFragment.class, MajiaRecommandFragment.class};
        TextView[] labels = {main.tvRecommand, main.tvInfo, main.tvMine, main.tvHome, main.tvRecommand};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], shown(main).getClass());
            for (TextView label : new TextView[] {main.tvHome, main.tvRecommand, main.tvInfo, main.tvMine}) {
                assertEquals(label == labels[i], label.isSelected());
            }
        }
    }
}
