/*
 * Binds a CheckBoxView2 to its layout. The InnerUnbinder constructor stores the tv_left and
 * tv_right views in mLeftView and mRightView as plain Views and routes their debounced clicks to
 * onLeftClick and onRightClick. unbind clears those fields and listeners, and throws if called
 * twice.
 */
package com.galtetro.android.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class CheckBoxView2$$ViewBinder<T extends CheckBoxView2>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckBoxView2> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the listener after the target's fields are nulled.
     */
    private View leftClickView;

    private View rightClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if tv_left is absent, naming the field and method from the
      // description text.
      view = finder.findRequiredView(source, R.id.tv_left, "field 'mLeftView' and method 'onLeftClick'");
      target.mLeftView = view;
      leftClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLeftClick();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_right, "field 'mRightView' and method 'onRightClick'");
      target.mRightView = view;
      rightClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRightClick();
        }
      });
    }

    @Override public void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.mLeftView = null;
      this.target.mRightView = null;

      // Removing the listeners stops clicks from reaching a target that has been released.
      leftClickView.setOnClickListener(null);
      leftClickView = null;
      rightClickView.setOnClickListener(null);
      rightClickView = null;

      this.target = null;
    }
  }
}
