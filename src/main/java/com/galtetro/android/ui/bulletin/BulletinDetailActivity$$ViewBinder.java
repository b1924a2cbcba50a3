/*
 * Binds the views of the message detail screen. bind() creates an InnerUnbinder whose constructor
 * first lets the base binder bind the shared activity views. It then looks up each required view
 * by id and stores it in the activity's package-private fields. It also wires the error layout so
 * that taps call errorClick() through a debouncing listener. unbind() reverses this, clearing the
 * fields and the click listener.
 */
package com.galtetro.android.ui.bulletin;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class BulletinDetailActivity$$ViewBinder<T extends BulletinDetailActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BulletinDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * The error view is also kept here so that unbind can remove its click listener.
         */
        private View errorLayout;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // A required lookup throws if the layout lacks the id; the quoted text names the field
            // in that error message.
            target.mContentLayout = finder.findRequiredView(source, R.id.ll_content, "field 'mContentLayout'");
            target.mTitleSubView = finder.findRequiredViewAsType(source, R.id.news_subject, "field 'mTitleSubView'", TextView.class);
            target.mTitleTimeView = finder.findRequiredViewAsType(source, R.id.news_time, "field 'mTitleTimeView'", TextView.class);
            target.mProgressView = finder.findRequiredView(source, R.id.loading_progress_view, "field 'mProgressView'");
            target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
            // One view serves two roles: it fills mErrorView and it receives the errorClick
            // handler.
            View view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorView' and method 'errorClick'");
            target.mErrorView = view;
            errorLayout = view;
            // DebouncingOnClickListener drops taps that arrive in quick succession; errorClick
            // also runs its own double-click check.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.errorClick();
                }
            });
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind(), so the fields can still be
            // cleared whatever the base unbind does with the shared reference.
            T target = this.target;
            super.unbind();

            target.mContentLayout = null;
            target.mTitleSubView = null;
            target.mTitleTimeView = null;
            target.mProgressView = null;
            target.mWebView = null;
            target.mErrorView = null;

            errorLayout.setOnClickListener(null);
            errorLayout = null;
        }
    }
}
