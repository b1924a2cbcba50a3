/*
 * Binds MajiaMainActivity's four bottom tabs. The constructor looks up each tab container and its
 * icon and label in the source, writes the icons, labels and the Home container into the
 * activity's public fields, and attaches debounced click listeners that forward to the activity's
 * tab handlers. The unbinder keeps its own references to the four clickable containers so that
 * unbind can detach their listeners. bind must run before the activity touches those fields.
 * unbind may run only once; a second call throws because target has already been cleared.
 */
package com.galtetro.android.majia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class MajiaMainActivity$$ViewBinder<T extends MajiaMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call creates a fresh unbinder holding the target, so the caller must keep the
    // returned Unbinder to undo these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MajiaMainActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener; the other three tab views are stored for the
     * same reason.
     */
    private View tabHomeView;

    private View tabRecommandView;

    private View tabInfoView;

    private View tabMineView;


    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Home is the only tab whose container is also written to the activity, as tab_home, which
      // initViewData clicks programmatically. The description string names both uses for the error
      // raised if the view is missing.
      view = finder.findRequiredView(source, R.id.tab_home, "field 'tab_home' and method 'onHomeClick'");
      target.tab_home = finder.castView(view, R.id.tab_home, "field 'tab_home'");
      tabHomeView = view;
      // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not run
      // onHomeClick twice in a row.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHomeClick(p0);
        }
      });
      // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
      // so a layout change fails at bind time instead of leaving a null field.
      target.ivHome = finder.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
      target.tvHome = finder.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
      target.ivRecommand = finder.findRequiredViewAsType(source, R.id.ivRecommand, "field 'ivRecommand'", ImageView.class);
      target.tvRecommand = finder.findRequiredViewAsType(source, R.id.tvRecommand, "field 'tvRecommand'", TextView.class);
      target.ivInfo = finder.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
      target.tvInfo = finder.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
      target.ivMine = finder.findRequiredViewAsType(source, R.id.ivMine, "field 'ivMine'", ImageView.class);
      target.tvMine = finder.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);

      // The other three tab containers are not stored on the activity; they are looked up only to
      // receive click listeners.
      view= finder.findRequiredView(source, R.id.tab_recommand, "method 'onRecommandClick'");
      tabRecommandView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRecommandClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tab_info, "method 'onInfoClick'");
      tabInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onInfoClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tab_mine, "method 'onMineClick'");
      tabMineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onMineClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tab_home = null;
      target.ivHome = null;
      target.tvHome = null;
      target.ivRecommand = null;
      target.tvRecommand = null;
      target.ivInfo = null;
      target.tvInfo = null;
      target.ivMine = null;
      target.tvMine = null;

      // Removing the listeners drops the views' references to the anonymous listeners, which
      // capture the activity.
      tabHomeView.setOnClickListener(null);
      tabHomeView = null;
      tabRecommandView.setOnClickListener(null);
      tabRecommandView = null;
      tabInfoView.setOnClickListener(null);
      tabInfoView = null;
      tabMineView.setOnClickListener(null);
      tabMineView = null;

      this.target = null;
    }
  }
}
