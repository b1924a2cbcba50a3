/*
 * Binds three text views and two buttons onto OrderFailFragment, and routes the button clicks to
 * goBack and onViewOperate. The button views are kept in fields so unbind can detach their
 * listeners. unbind then nulls the target, so a second unbind throws.
 */
package com.galtetro.android.ui.trade.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintTextView;

public class OrderFailFragment$$ViewBinder<T extends OrderFailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderFailFragment> implements Unbinder {
    protected T target;

    private View view2131296415;
    private View view2131296416;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.title = finder.findRequiredViewAsType(source, R.id.res_status_title, "field 'title'", TextView.class);
      target.proName = finder.findRequiredViewAsType(source, R.id.res_status_pro, "field 'proName'", TextView.class);
      target.contentText = finder.findRequiredViewAsType(source, R.id.res_status_content, "field 'contentText'", TextView.class);
      // The left button is looked up once as a plain View, cast for the field, and reused to
      // attach the listener. DebouncingOnClickListener drops a click that follows another too
      // quickly before it reaches the fragment.
      view = finder.findRequiredView(source, R.id.btn_custom_left, "field 'leftBtn' and method 'goBack'");
      target.leftBtn = finder.castView(view, R.id.btn_custom_left, "field 'leftBtn'");
      view2131296415 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goBack(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_custom_right, "field 'rightBtn' and method 'onViewOperate'");
      target.rightBtn = finder.castView(view, R.id.btn_custom_right, "field 'rightBtn'");
      view2131296416 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewOperate(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.title = null;
      target.proName = null;
      target.contentText = null;
      target.leftBtn = null;
      target.rightBtn = null;

      // Listeners are removed from the kept views so those views stop referencing the fragment
      // after unbinding.
      view2131296415.setOnClickListener(null);
      view2131296415 = null;
      view2131296416.setOnClickListener(null);
      view2131296416 = null;

      this.target = null;
    }
  }
}
