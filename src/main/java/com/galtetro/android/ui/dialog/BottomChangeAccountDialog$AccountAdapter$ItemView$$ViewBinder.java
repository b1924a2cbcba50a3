/*
 * Binds one row of the account-switch list. The constructor looks up the row's TintImageTextView
 * into the holder's mView field and puts a debounced click listener on the item layout that calls
 * the holder's onClick. unbind clears the field, removes the listener and drops the target.
 */
package com.galtetro.android.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintImageTextView;

public class BottomChangeAccountDialog$AccountAdapter$ItemView$$ViewBinder<T extends BottomChangeAccountDialog.AccountAdapter.ItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BottomChangeAccountDialog.AccountAdapter.ItemView> implements Unbinder {
    protected T target;

    private View itemLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mView = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mView'", TintImageTextView.class);
      // The listener is on the whole item layout, so tapping anywhere on the row triggers the
      // account switch.
      itemLayoutView = finder.findRequiredView(source, R.id.item_layout, "method 'onClick'");
      itemLayoutView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time throws because target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mView = null;

      // The listener is removed before mView is nulled out, so no late click reaches a holder
      // without its view.
      itemLayoutView.setOnClickListener(null);
      itemLayoutView = null;

      this.target = null;
    }
  }
}
