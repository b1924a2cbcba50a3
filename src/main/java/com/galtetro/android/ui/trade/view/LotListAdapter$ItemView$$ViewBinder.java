/*
 * Binds a LotListAdapter.ItemView: its mView field to the item_title text view, and a click
 * listener on item_layout that calls the holder's onClick. unbind clears both the field and the
 * listener, and it may run only once.
 */
package com.galtetro.android.ui.trade.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class LotListAdapter$ItemView$$ViewBinder<T extends LotListAdapter.ItemView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LotListAdapter.ItemView> implements Unbinder {
    protected T target;

    /**
     * This field keeps the clicked view so that unbind can remove the listener from the same view.
     */
    private View view2131296736;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mView = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mView'", TextView.class);
      view2131296736 = finder.findRequiredView(source, R.id.item_layout, "method 'onClick'");
      // DebouncingOnClickListener ignores clicks that follow too soon after one it has handled.
      // This is on top of the double-click check in onClick.
      view2131296736.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mView = null;

      // Removing the listener stops a later click from reaching a target whose fields are now
      // null.
      view2131296736.setOnClickListener(null);
      view2131296736 = null;

      this.target = null;
    }
  }
}
