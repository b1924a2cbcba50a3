package com.galtetro.android.ui.quote2;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galtetro.android.R;
import com.galtetro.android.StartSupport;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The way to the Market tab from the start: launcher, welcome login as 81000001, main screen, Market tab. */
public final class MarketStart {

    private MarketStart() {
    }

    public static MainActivity loginToMain() throws Exception {
        return StartSupport.loginToMain("81000001", "abc12345");
    }

    public static NewQuoteFragment market(MainActivity main) {
        main.findViewById(R.id.lottie_market).performClick();
        StartSupport.waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewQuoteFragment), 5000);
        return (NewQuoteFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof NewQuoteFragment).findFirst().get();
    }

    /** The shown watch-list (zone 255; the price grid, as "riseQuote" is unset) once its rows are laid out. */
    public static RecyclerView watchList(NewQuoteFragment quotes) {
        return zone(quotes, "255", 1);
    }

    /** The list of a zone tab (shown by a swipe to it) once it has at least the given rows. */
    public static RecyclerView zone(NewQuoteFragment quotes, String zone, int rows) {
        return zone(quotes, QuoteSeftFragment2.class, zone, rows);
    }

    static RecyclerView zone(NewQuoteFragment quotes, Class<? extends Fragment> layout, String zone, int rows) {
        RecyclerView[] list = new RecyclerView[1];
        StartSupport.waitUntil(() -> {
            for (Fragment f : fragments(quotes)) {
                if (layout.isInstance(f) && f.isVisible() && zone.equals(f.getArguments().getString("mZoneType"))) {
                    list[0] = f.getView().findViewById(R.id.lv_product_list);
                    if (!f.isVisible() || !list[0].isShown()) {
                        ViewPager pager = quotes.getView().findViewById(R.id.viewpager);
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
            }
            return list[0] != null && list[0].isShown() && list[0].getChildCount() > rows;
        }, 10000);
        return list[0];
    }

    static List<Fragment> fragments(Fragment parent) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            all.add(f);
            all.addAll(fragments(f));
        }
        return all;
    }

    /** Opens the row's menu (the "more" button) and taps the entry with the given text. */
    public static void menu(RecyclerView list, int row, int title) {
        pause();
        list.getChildAt(row).findViewById(R.id.product_menu).performClick();
        RecyclerView items = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        StartSupport.waitUntil(() -> items.getChildCount() > 0, 5000);
        pause();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((QuoteMenuPopWindow.DataAdapter) items.getAdapter()).getItem(items.getChildAdapterPosition(items.getChildAt(i))).getInt("title") == title) {
                items.getChildAt(i).findViewById(R.id.item_layout).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + RuntimeEnvironment.getApplication().getString(title));
    }

    /** Time passes between taps (the app ignores a second tap within half a second). */
    public static void pause() {
        StartSupport.pause();
    }

    /** Gives the account back its watch-list (gold, silver, oil) and the search history (gold) of terminal.json. */
    public static void seed() {
        AppTerminal.instance().saveCustomer(new ArrayList<>(Arrays.asList(3289648, 3355184, 3421234)));
        AppTerminal.instance().removeAllProductHistory();
        AppTerminal.instance().addProductToHistory(3289648);
    }
}
