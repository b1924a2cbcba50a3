/*
 * Binds the four text views of an AboutUsActivity after the base binder has bound its own views,
 * and clears them again on unbind. Each lookup is required, so under Butter Knife a missing id
 * fails binding instead of leaving a null field.
 */
package com.galtetro.android.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvMail = finder.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    }

    @Override public void unbind() {
      // The target is read into a local before super.unbind(), so the nulling below does not
      // depend on this.target afterwards.
      T target = this.target;

      super.unbind();

      target.tvTitle = null;
      target.tvPhone = null;
      target.tvName = null;
      target.tvMail = null;
    }
  }
}
