/*
 * Wires BulletinFragment's views to its fields once its layout exists. bind hands the target, a
 * Finder and the source to InnerUnbinder. Its constructor looks up each view by resource id,
 * stores it on the fragment, and puts a debounced click listener on the error layout that calls
 * errorClick. unbind reverses this: it nulls the same fields, removes that listener and drops the
 * target, so it can succeed only once per bind.
 */
package com.galtetro.android.ui.bulletin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;
import com.galtetro.android.ui.views.AccountLockingView;

import www.com.library.view.XRecyclerView;

public class BulletinFragment$$ViewBinder<T extends BulletinFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BulletinFragment> implements Unbinder {
    protected T target;

    /**
     * Kept here because unbind must still remove the click listener after the fragment's own
     * mErrorView field has been cleared.
     */
    private View errorLayoutView;

    protected InnerUnbinder(final T _target, Finder finder, Object source) {
      target = _target;
      _target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XRecyclerView.class);
      View view;
      // The description names both the field and the method because this one view serves both; the
      // Finder uses it in its message when the id is not found.
      view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorView' and method 'errorClick'");
      _target.mErrorView = view;
      errorLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          _target.errorClick();
        }
      });
      _target.mAccountLockingView = finder.findRequiredViewAsType(source, R.id.locking_tips_layout, "field 'mAccountLockingView'", AccountLockingView.class);
      _target.mTip = finder.findRequiredViewAsType(source, R.id.rl_notice_tip, "field 'mTip'", RelativeLayout.class);
      _target.mTipClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'mTipClose'", ImageView.class);
      _target.mTipOpen = finder.findRequiredViewAsType(source, R.id.btn_open, "field 'mTipOpen'", Button.class);
    }
    
    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mErrorView = null;
      target.mAccountLockingView = null;
      target.mTip = null;
      target.mTipClose = null;
      target.mTipOpen = null;

      // The listener is removed after the fields are nulled, through the private reference,
      // because the fragment's copy is already gone.
      errorLayoutView.setOnClickListener(null);
      errorLayoutView = null;

      this.target = null;
    }
  }
}
