/*
 * Binds MainActivity's bottom tab bar with ButterKnife. bind passes the work to InnerUnbinder,
 * whose constructor finds each required view in source through the Finder, stores it in a
 * MainActivity field and attaches click listeners to the five tab containers. unbind reverses this
 * after the base binder has run its own unbind: it nulls every field and detaches each listener.
 * Every lookup is a required one, so the activity's layout must already contain all of these ids
 * when binding runs.
 */
package com.galtetro.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;

/**
 * T is generic, so a subclass of MainActivity can reuse these bindings. The parent binder,
 * BaseActivity$$ViewBinder, handles whatever views the base activity declares.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle that can release these bindings, so the caller must
    // keep it until the views are torn down.
    return (Unbinder) new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these fields holds a tab container that was given a click listener, so unbind can
     * clear that listener again. The icon and label views get no listener and so need no field
     * here.
     */
    private View view2131296963;

    private View view2131296965;

    private View view2131296968;

    private View view2131296967;

    private View view2131296966;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // super runs first, so the base activity's views are bound before these tab views.
      super(target, finder, source);

      View view;
      // findRequiredView fails if the id is absent, and its message names both the field and the
      // click method. castView then checks that the view really is a LinearLayout before it is
      // stored.
      view = finder.findRequiredView(source, R.id.lottie_home, "field 'lottieHome' and method 'onHomeClick'");
      target.lottieHome = (LinearLayout) finder.castView(view, R.id.lottie_home, "field 'lottieHome'");
      view2131296963 = view;
      // DebouncingOnClickListener ignores a click that follows too soon after one it has just
      // handled, so a quick double tap does not switch tabs twice. doClick passes the tapped view
      // on to the activity's handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHomeClick(p0);
        }
      });
      // The typed lookup finds and casts in one call. It also fails if the view is missing or is
      // of another type.
      target.ivHome = finder.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
      target.tvHome = finder.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
      view = finder.findRequiredView(source, R.id.lottie_market, "field 'lottieMarket' and method 'onMarketClick'");
      target.lottieMarket = (LinearLayout) finder.castView(view, R.id.lottie_market, "field 'lottieMarket'");
      view2131296965 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMarketClick(p0);
        }
      });
      target.ivMarket = finder.findRequiredViewAsType(source, R.id.ivMarket, "field 'ivMarket'", ImageView.class);
      target.tvMarket = finder.findRequiredViewAsType(source, R.id.tvMarket, "field 'tvMarket'", TextView.class);
      view = finder.findRequiredView(source, R.id.lottie_trade, "field 'lottieTrade' and method 'onTradeClick'");
      target.lottieTrade = (LinearLayout) finder.castView(view, R.id.lottie_trade, "field 'lottieTrade'");
      view2131296968 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTradeClick(p0);
        }
      });
      target.ivTrade = finder.findRequiredViewAsType(source, R.id.ivTrade, "field 'ivTrade'", ImageView.class);
      target.tvTrade = finder.findRequiredViewAsType(source, R.id.tvTrade, "field 'tvTrade'", TextView.class);
      view = finder.findRequiredView(source, R.id.lottie_news, "field 'lottieNews' and method 'onNewsClick'");
      target.lottieNews = (LinearLayout) finder.castView(view, R.id.lottie_news, "field 'lottieNews'");
      view2131296967 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNewsClick(p0);
        }
      });
      target.ivNews = finder.findRequiredViewAsType(source, R.id.ivNews, "field 'ivNews'", ImageView.class);
      target.tvNews = finder.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
      view = finder.findRequiredView(source, R.id.lottie_mine, "field 'lottieMine' and method 'onMineClick'");
      target.lottieMine = (LinearLayout) finder.castView(view, R.id.lottie_mine, "field 'lottieMine'");
      view2131296966 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMineClick(p0);
        }
      });
      target.ivMine = finder.findRequiredViewAsType(source, R.id.ivMine, "field 'ivMine'", ImageView.class);
      target.tvMine = finder.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    }

    @Override
    public void unbind() {
      // The target is cast into a local before super.unbind, so the resets below act on this
      // activity no matter what the base unbinder does with its own reference.
      MainActivity target = (MainActivity) this.target;
      super.unbind();
      target.lottieHome = null;
      target.ivHome = null;
      target.tvHome = null;
      target.lottieMarket = null;
      target.ivMarket = null;
      target.tvMarket = null;
      target.lottieTrade = null;
      target.ivTrade = null;
      target.tvTrade = null;
      target.lottieNews = null;
      target.ivNews = null;
      target.tvNews = null;
      target.lottieMine = null;
      target.ivMine = null;
      target.tvMine = null;

      // Listeners are cleared before the stored views are dropped, so no view keeps the anonymous
      // listener, and through it the activity, reachable after unbind.
      view2131296963.setOnClickListener(null);
      view2131296963 = null;
      view2131296965.setOnClickListener(null);
      view2131296965 = null;
      view2131296968.setOnClickListener(null);
      view2131296968 = null;
      view2131296967.setOnClickListener(null);
      view2131296967 = null;
      view2131296966.setOnClickListener(null);
      view2131296966 = null;
    }
  }
}
