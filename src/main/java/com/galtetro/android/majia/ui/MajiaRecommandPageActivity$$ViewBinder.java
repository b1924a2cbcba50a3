/*
 * Binds the page list and back button of MajiaRecommandPageActivity. The constructor injects the
 * RecyclerView field and routes debounced clicks on iv_back to onBack, keeping that view so unbind
 * can remove the listener; unbind throws if called a second time.
 */
package com.galtetro.android.majia.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class MajiaRecommandPageActivity$$ViewBinder<T extends MajiaRecommandPageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MajiaRecommandPageActivity> implements Unbinder {
    protected T target;

    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.rl_page_items = finder.findRequiredViewAsType(source, R.id.rl_page_items, "field 'rl_page_items'", RecyclerView.class);

      View view;
      // The back view is not assigned to the activity; only its listener is needed.
      view= finder.findRequiredView(source, R.id.iv_back,"method 'onBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.rl_page_items = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
