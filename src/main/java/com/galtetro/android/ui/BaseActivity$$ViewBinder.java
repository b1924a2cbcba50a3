/*
 * Binds the optional common title bar view into a BaseActivity's mTitleBar field: bind() builds an
 * InnerUnbinder whose constructor looks the view up by id, and unbind() later nulls that field and
 * drops the held target.
 */
package com.galtetro.android.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;
import com.galtetro.android.ui.views.CommonTitleBar;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  public static class InnerUnbinder<T extends BaseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mTitleBar = finder.findOptionalViewAsType(source, R.id.common_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled on the first unbind(), so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBar = null;

      this.target = null;
    }
  }
}
