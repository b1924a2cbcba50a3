/*
 * Binds a CheckBoxView to its layout. The InnerUnbinder constructor finds the two buttons and two
 * indicator views, casts the buttons to TintTextView, and routes their clicks to onLeftClick and
 * onRightClick. unbind reverses that, clearing the fields and listeners.
 */
package com.galtetro.android.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintTextView;

public class CheckBoxView$$ViewBinder<T extends CheckBoxView>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckBoxView> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View leftClickView;

    private View rightClickView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws if btn_left is missing; the quoted description names what needed
      // it in the error message.
      view = finder.findRequiredView(source, R.id.btn_left, "field 'mLeftBtn' and method 'onLeftClick'");
      target.mLeftBtn = (TintTextView) finder.castView(view, R.id.btn_left, "field 'mLeftBtn'");
      leftClickView = view;
      // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
      // quick double tap calls onLeftClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLeftClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_right, "field 'mRightBtn' and method 'onRightClick'");
      target.mRightBtn = (TintTextView) finder.castView(view, R.id.btn_right, "field 'mRightBtn'");
      rightClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRightClick();
        }
      });
      target.mLeftView = finder.findRequiredView(source, R.id.left_view, "field 'mLeftView'");
      target.mRightView = finder.findRequiredView(source, R.id.right_view, "field 'mRightView'");
    }

    @Override public void unbind() {
      // Calling unbind twice throws, because target is nulled at the end of the first call.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target.mLeftBtn = null;
      this.target.mRightBtn = null;
      this.target.mLeftView = null;
      this.target.mRightView = null;

      leftClickView.setOnClickListener(null);
      leftClickView = null;
      rightClickView.setOnClickListener(null);
      rightClickView = null;

      this.target = null;
    }
  }
}
