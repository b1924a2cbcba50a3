/*
 * Binds the two views of SymbolNewsFragment through ButterKnife and clears them again. bind
 * returns an InnerUnbinder whose constructor looks up the recycler view and the no-data text view
 * in source and writes them into the fragment's package-visible fields. unbind nulls both fields
 * and then its own target, so a second unbind finds nothing to clear and throws.
 */
package com.galtetro.android.ui.news;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class SymbolNewsFragment$$ViewBinder<T extends com.galtetro.android.ui.news.SymbolNewsFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galtetro.android.ui.news.SymbolNewsFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the id is absent; the quoted field name is only used in
      // that failure message.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.tvNoData = null;

      this.target = null;
    }
  }
}
