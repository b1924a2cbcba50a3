/*
 * Binds MajiaHomeTabFragment's single RecyclerView field rl_root by id and clears it on unbind.
 * The fragment's initLayoutView sets an adapter on that field, so binding must happen before it.
 */
package com.galtetro.android.majia.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class MajiaHomeTabFragment$$ViewBinder<T extends MajiaHomeTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MajiaHomeTabFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.rl_root = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.rl_root = null;

      this.target = null;
    }
  }
}
