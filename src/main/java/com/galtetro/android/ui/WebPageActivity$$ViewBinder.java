/*
 * Binds the web page activity's title row, close icon, title text and back icon into its fields
 * after the base binder has bound its own views. On unbind the base class is unbound first, and
 * then these four fields are set to null so the activity holds no references to these views.
 */
package com.galtetro.android.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;

public class WebPageActivity$$ViewBinder<T extends WebPageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WebPageActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // A view missing from the layout, or of another type, makes the bind fail with an error that
      // names the field.
      target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
      target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override public void unbind() {
      // The target is kept in a local because the fields are cleared after super.unbind() has run.
      T target = this.target;

      super.unbind();

      target.rlTitle = null;
      target.ivClose = null;
      target.tvTitle = null;
      target.ivBack = null;
    }
  }
}
