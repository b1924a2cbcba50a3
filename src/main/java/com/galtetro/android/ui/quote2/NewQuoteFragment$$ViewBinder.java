/*
 * Binds NewQuoteFragment's seven view fields to views found by id in the given source, and clears
 * them again on unbind. bind creates an InnerUnbinder whose constructor performs every lookup, so
 * the returned object both holds the binding and is the only way to release it. unbind may run
 * once; a second call throws.
 */
package com.galtetro.android.ui.quote2;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;
import com.galtetro.android.ui.quote2.view.ServerErrorView;
import com.galtetro.android.ui.quote2.view.UserInfoHBar;
import com.galtetro.android.ui.views.CommonTitleBar;

import www.com.library.view.LoadingProgress;

public class NewQuoteFragment$$ViewBinder<T extends NewQuoteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NewQuoteFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the id is absent from the source, and the string names the
      // field in that failure.
      target.mTitleBar = finder.findRequiredViewAsType(source, R.id.main_tab_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
      target.mProgress = finder.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mProgress'", LoadingProgress.class);
      target.mNetErrorTopView = finder.findRequiredViewAsType(source, R.id.net_error_view, "field 'mNetErrorTopView'", TextView.class);
      // Looked up without a type check, since the field is a plain View.
      target.mServerErrorTopView = finder.findRequiredView(source, R.id.server_error_view, "field 'mServerErrorTopView'");
      target.mNetErrorLayout = finder.findRequiredViewAsType(source, R.id.net_error_layout, "field 'mNetErrorLayout'", TextView.class);
      target.mServerErrorView = finder.findRequiredViewAsType(source, R.id.severerror_layout, "field 'mServerErrorView'", ServerErrorView.class);
      target.mUserinfoBar = finder.findRequiredViewAsType(source, R.id.user_info_bar, "field 'mUserinfoBar'", UserInfoHBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this guards against a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitleBar = null;
      target.mProgress = null;
      target.mNetErrorTopView = null;
      target.mServerErrorTopView = null;
      target.mNetErrorLayout = null;
      target.mServerErrorView = null;
      target.mUserinfoBar = null;

      this.target = null;
    }
  }
}
