/*
 * Binds the two clickable text views of TradeLoginFragment and wires their clicks to the
 * fragment's goLogin and goOpen methods, then undoes all of it on unbind. bind hands the work to
 * an InnerUnbinder whose constructor looks up each view, casts it into the target's field, keeps
 * the raw view and attaches a debouncing click listener. unbind reverses those steps and may run
 * only once per bind.
 */
package com.galtetro.android.ui.positions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class TradeLoginFragment$$ViewBinder<T extends TradeLoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TradeLoginFragment> implements Unbinder {
    protected T target;

    private View view2131297852;

    private View view2131297853;

    /**
     * Each view is found, cast into its field and given its listener in turn; a missing view stops
     * binding at that point.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string names the field and method so that a failure can say which binding
      // had no view.
      view = finder.findRequiredView(source, R.id.tv_trade_login, "field 'tvGoLogin' and method 'goLogin'");
      target.tvGoLogin = finder.castView(view, R.id.tv_trade_login, "field 'tvGoLogin'");
      // The raw view is kept here so that unbind can still detach its listener after the target's
      // field is cleared.
      view2131297852 = view;
      // The debouncing listener drops taps that follow too closely, so a quick double tap calls
      // goLogin only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goLogin(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_trade_open, "field 'tvGoOpen' and method 'goOpen'");
      target.tvGoOpen = finder.castView(view, R.id.tv_trade_open, "field 'tvGoOpen'");
      view2131297853 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goOpen(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws, so callers must pair each bind with exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvGoLogin = null;
      target.tvGoOpen = null;

      // Removing the listener drops the anonymous class's hold on target, so the view no longer
      // keeps the fragment reachable.
      view2131297852.setOnClickListener(null);
      view2131297852 = null;
      view2131297853.setOnClickListener(null);
      view2131297853 = null;

      target = null;
    }
  }
}
