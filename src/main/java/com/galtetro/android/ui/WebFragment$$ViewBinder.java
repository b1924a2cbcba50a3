/*
 * Connects each view field of a WebFragment to the view with the matching id in a layout source,
 * and disconnects them again. bind hands the work to an InnerUnbinder, whose constructor does
 * every lookup. unbind sets the same fields to null, so views are only reachable between the two
 * calls.
 */
package com.galtetro.android.ui;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;
import com.galtetro.android.ui.views.AccountLockingView;
import com.galtetro.android.ui.views.CommonTitleBar;

import www.com.library.view.ProgressBarLoading;
import www.com.library.view.X5WebView;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // The target is kept so that unbind can clear the fields later. All fields are already filled
    // when this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WebFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Every lookup is required: if the source lacks the id, the finder fails with an error
      // naming the quoted field. The layout and these ids must change together.
      target.mTitleBar = finder.findRequiredViewAsType(source, R.id.main_tab_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
      target.topView = finder.findRequiredView(source, R.id.top_divide, "field 'topView'");
      target.mProgressView = finder.findRequiredView(source, R.id.loading_progress_view, "field 'mProgressView'");
      target.mErrorView = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorView'");
      target.mTopProgress = finder.findRequiredViewAsType(source, R.id.top_progress, "field 'mTopProgress'", ProgressBarLoading.class);
      target.mAccountLockingView = finder.findRequiredViewAsType(source, R.id.locking_tips_layout, "field 'mAccountLockingView'", AccountLockingView.class);
      target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", X5WebView.class);
      target.tvDebug = finder.findRequiredViewAsType(source, R.id.tv_debug, "field 'tvDebug'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBar = null;
      target.topView = null;
      target.mProgressView = null;
      target.mErrorView = null;
      target.mTopProgress = null;
      target.mAccountLockingView = null;
      target.mWebView = null;
      target.tvDebug = null;

      // Dropping the target last makes the unbinder single-use, which the null check above relies
      // on.
      this.target = null;
    }
  }
}
