/*
 * Binds one account row of the customer-binding list to its views. The constructor looks up the
 * row's radio button into the holder's mView field and puts a debounced click listener on the row
 * layout that calls the holder's onClick. unbind undoes both and drops the target.
 */
package com.galtetro.android.ui.dialog;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class BindCustomerDialog$AccountCheckAdapter$ItemView$$ViewBinder<T extends BindCustomerDialog.AccountCheckAdapter.ItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindCustomerDialog.AccountCheckAdapter.ItemView> implements Unbinder {
    protected T target;

    private View bindItemLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mView = finder.findRequiredViewAsType(source, R.id.rb_bind, "field 'mView'", RadioButton.class);
      // The click is bound to the whole row layout rather than the radio button, so tapping
      // anywhere on the row selects it.
      bindItemLayoutView = finder.findRequiredView(source, R.id.bind_item_layout, "method 'onClick'");
      bindItemLayoutView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mView = null;

      // Removing the listener first keeps the detached layout from calling onClick on a holder
      // whose mView is now null.
      bindItemLayoutView.setOnClickListener(null);
      bindItemLayoutView = null;

      this.target = null;
    }
  }
}
