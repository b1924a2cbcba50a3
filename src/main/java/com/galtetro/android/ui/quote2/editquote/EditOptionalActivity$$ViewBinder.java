/*
 * Binds the edit screen's list, select-all toggle, delete button and empty-state icon to their
 * layout views, on top of the base activity binder, which binds its own views first. Construction
 * looks up each required view by id and assigns it to the activity's field. Unbinding runs the
 * base unbind and then nulls the same four fields, so the activity no longer holds those views.
 */
package com.galtetro.android.ui.quote2.editquote;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

import www.com.library.view.TintImageTextView;

public class EditOptionalActivity$$ViewBinder<T extends EditOptionalActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EditOptionalActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
      target.checkbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", TintImageTextView.class);
      target.delOptional = finder.findRequiredViewAsType(source, R.id.del_optional, "field 'delOptional'", TextView.class);
      target.mEmptyIcon = finder.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", TintImageTextView.class);
    }

    @Override
    public void unbind() {
      // The target is copied to a local first, so the four fields below can still be cleared after
      // the base unbind has run.
      T target = this.target;
      super.unbind();

      target.recyclerView = null;
      target.checkbox = null;
      target.delOptional = null;
      target.mEmptyIcon = null;
    }
  }
}
