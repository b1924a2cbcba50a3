/*
 * Connects MainTradeFragment's views and click handlers to its inflated layout, then releases them
 * later. bind creates an InnerUnbinder. Its constructor looks up six views by id into the
 * fragment's fields and wires the close-setting and new-order views to the fragment's handlers.
 * unbind must then be called once to null those fields and detach both listeners.
 */
package com.galtetro.android.ui.positions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;

import www.com.library.view.LoadingProgress;

// Generated code from Butter Knife. Do not modify!
public class MainTradeFragment$$ViewBinder<T extends MainTradeFragment> implements ViewBinder<T> {
  /**
   * Each call returns a new unbinder; the caller keeps it so it can undo exactly this binding
   * later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainTradeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener, since the fragment has no field of its
     * own for this view.
     */
    private View closeSetView;

    private View newOrderView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with an exception that names the field when the id is missing from
      // the layout or the view has another type. The layout ids and the field types must therefore
      // stay in step.
      target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitle'", RelativeLayout.class);
      target.tvAccountType = finder.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
      target.mAccountView = finder.findRequiredViewAsType(source, R.id.main_user_info_view, "field 'mAccountView'", AccountInfoView.class);
      target.mProgress = finder.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mProgress'", LoadingProgress.class);
      target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.tv_close_set, "method 'onCloseSet'");
      closeSetView = view;
      // The debouncing listener drops a click that arrives while an earlier one is still being
      // dispatched, so a quick double tap reaches onCloseSet only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCloseSet();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_new_order, "method 'onNewOrder'");
      newOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNewOrder();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind, or one after the target has been cleared, throws here instead of touching
      // views that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      

      target.rlTitle = null;
      target.tvAccountType = null;
      target.mAccountView = null;
      target.mProgress = null;
      target.mTabLayout = null;
      target.mViewPager = null;

      // Listeners are removed before the references are dropped, so the views stop holding inner
      // classes that reach the fragment.
      closeSetView.setOnClickListener(null);
      closeSetView = null;
      newOrderView.setOnClickListener(null);
      newOrderView = null;

      this.target = null;
    }
  }
}
