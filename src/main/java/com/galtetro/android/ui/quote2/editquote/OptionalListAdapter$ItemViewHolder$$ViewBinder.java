/*
 * Binds an ItemViewHolder's view fields to the row views found in source, and sends checkbox
 * clicks to its OnCheckboxClick. bind creates an InnerUnbinder, and its constructor does all of
 * the lookups and listener setup. The unbinder it returns later nulls those fields and removes the
 * click listener. It can be used once; a second unbind throws.
 */
package com.galtetro.android.ui.quote2.editquote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintImageView;

public class OptionalListAdapter$ItemViewHolder$$ViewBinder<T extends com.galtetro.android.ui.quote2.editquote.OptionalListAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new OptionalListAdapter$ItemViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galtetro.android.ui.quote2.editquote.OptionalListAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    /**
     * Holds the checkbox view itself so unbind can remove the listener after target.checkBox has
     * been nulled.
     */
    private View checkBoxView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string goes into the error raised when the layout has no view with this
      // id.
      view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'OnCheckboxClick'");
      target.checkBox = finder.<TintImageView>castView(view, R.id.checkbox, "field 'checkBox'");
      checkBoxView = view;
      // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
      // toggles the selection only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.OnCheckboxClick();
        }
      });
      target.name = finder.findRequiredViewAsType(source, R.id.product_name, "field 'name'", TextView.class);
      target.enName = finder.findRequiredViewAsType(source, R.id.product_sub_name, "field 'enName'", TextView.class);
      target.tvProductState = finder.findRequiredViewAsType(source, R.id.product_states, "field 'tvProductState'", TextView.class);
      target.editsort = finder.findRequiredViewAsType(source, R.id.editsort, "field 'editsort'", ImageView.class);
      target.to_top = finder.findRequiredViewAsType(source, R.id.to_top, "field 'to_top'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end makes a second unbind land here instead of touching views that
      // are already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.checkBox = null;
      target.name = null;
      target.enName = null;
      target.tvProductState = null;
      target.editsort = null;
      target.to_top = null;

      checkBoxView.setOnClickListener(null);
      checkBoxView = null;

      this.target = null;
    }
  }
}
