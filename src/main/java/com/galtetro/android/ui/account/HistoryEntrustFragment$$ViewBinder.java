/*
 * Binds the history fragment's views and click handlers through Butter Knife. bind returns an
 * InnerUnbinder whose constructor does all the work: it looks up each required view in the source,
 * stores it in the target's field and attaches a debounced listener that forwards clicks to the
 * target's onClick methods. The unbinder keeps its own reference to each clickable view so that
 * unbind can detach the listeners after clearing the target's fields. unbind may run only once; a
 * second call finds target null and throws.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class HistoryEntrustFragment$$ViewBinder<T extends HistoryEntrustFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Constructing the unbinder performs the binding, so the caller gets back the handle that
    // undoes it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryEntrustFragment> implements Unbinder {
    protected T target;

    /**
     * These five fields hold the clickable views so that unbind can remove their listeners; the
     * target's own fields are already null by then, and tv_search has no target field at all.
     */
    private View view2131297751;

    private View view2131297635;

    private View view2131297796;

    private View view2131297710;

    private View view2131297779;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rv_entrust = finder.findRequiredViewAsType(source, R.id.rv_entrust, "field 'rv_entrust'", RecyclerView.class);
      // findRequiredView throws instead of returning null when the id is absent, and the
      // description string names the field and method in that error.
      view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClickMore'");
      target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
      view2131297710 = view;
      // The debouncing listener drops a repeated click that arrives before the previous one has
      // finished, so a double tap calls onClickMore only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickMore();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClickDate'");
      target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
      view2131297635 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickDate();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onClickStatus'");
      target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
      view2131297796 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickStatus();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_products, "field 'tv_products' and method 'onClickProducts'");
      target.tv_products = finder.castView(view, R.id.tv_products, "field 'tv_products'");
      view2131297751 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickProducts();
        }
      });
      target.ll_more_condition = finder.findRequiredViewAsType(source, R.id.ll_more_condition, "field 'll_more_condition'", LinearLayout.class);
      target.ll_no_record = finder.findRequiredViewAsType(source, R.id.ll_no_record, "field 'll_no_record'", LinearLayout.class);
      // tv_search is bound only to a method, so the listener is the sole link and the unbinder's
      // field is its only reference.
      view = finder.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
      view2131297779 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSearch();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled at the end of unbind, so this check makes a second unbind fail loudly
      // instead of touching cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rv_entrust = null;
      target.tv_more = null;
      target.tv_date = null;
      target.tv_status = null;
      target.tv_products = null;
      target.ll_more_condition = null;
      target.ll_no_record = null;

      // Listeners are removed through the unbinder's own references, which is why those fields are
      // kept after the target fields are cleared above.
      view2131297710.setOnClickListener(null);
      view2131297710 = null;
      view2131297635.setOnClickListener(null);
      view2131297635 = null;
      view2131297796.setOnClickListener(null);
      view2131297796 = null;
      view2131297751.setOnClickListener(null);
      view2131297751 = null;
      view2131297779.setOnClickListener(null);
      view2131297779 = null;

      this.target = null;
    }
  }
}
