/*
 * Connects MoreFragment's RecyclerView field to the list_view id of its inflated layout and clears
 * it again. bind returns an InnerUnbinder whose unbind may run only once.
 */
package com.galtetro.android.ui.positions;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

// Generated code from Butter Knife. Do not modify!
public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    }

    /**
     * Unbinding twice throws. Once it returns, the fragment's mListView is null, so no code may
     * use the list after this point.
     */
    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      

      target.mListView = null;

      this.target = null;
    }
  }
}
