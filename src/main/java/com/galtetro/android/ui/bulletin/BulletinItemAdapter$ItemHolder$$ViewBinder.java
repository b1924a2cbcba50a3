/*
 * Binds the views of one bulletin row to an ItemHolder. bind passes the target, Finder and source
 * to InnerUnbinder. Its constructor looks up six text and image views by id into the holder's
 * fields and puts a debounced click listener on the row layout that calls onViewClick. unbind
 * clears those fields, removes the listener and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.galtetro.android.ui.bulletin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class BulletinItemAdapter$ItemHolder$$ViewBinder<T extends BulletinItemAdapter.ItemHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BulletinItemAdapter.ItemHolder> implements Unbinder {
    protected T target;

    /**
     * The row layout is not stored on the holder, so this reference is the only way unbind can
     * take its listener off.
     */
    private View itemLayoutView;

    protected InnerUnbinder(final T _target, Finder finder, Object source) {
      target = _target;
      _target.mTextview = finder.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTextview'", TextView.class);
      _target.mContenttype = finder.findRequiredViewAsType(source, R.id.tv_news_type, "field 'mContenttype'", TextView.class);
      _target.mTimeview = finder.findRequiredViewAsType(source, R.id.tv_news_time, "field 'mTimeview'", TextView.class);
      _target.mNewview = finder.findRequiredViewAsType(source, R.id.iv_news, "field 'mNewview'", ImageView.class);
      _target.mContentview = finder.findRequiredViewAsType(source, R.id.tv_news_content, "field 'mContentview'", TextView.class);
      _target.mNewsDetail = finder.findRequiredViewAsType(source, R.id.tv_news_detail, "field 'mNewsDetail'", TextView.class);

      View view;
      // Only the method is named in the description, since no field of the holder keeps this view.
      view = finder.findRequiredView(source, R.id.item_layout, "method 'onViewClick'");
      itemLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          _target.onViewClick();
        }
      });
    }
    
    @Override public void unbind() {
      T target = this.target;
      // Guards against unbinding twice: the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTextview = null;
      target.mContenttype = null;
      target.mTimeview = null;
      target.mNewview = null;
      target.mContentview = null;
      target.mNewsDetail = null;


      itemLayoutView.setOnClickListener(null);
      itemLayoutView = null;

      this.target = null;
    }
  }
}
