/*
 * Binds the hot-quote fragment's view fields to views looked up by id through a Finder, and routes
 * clicks on the three list titles to the fragment's toggle methods. bind only creates an
 * InnerUnbinder, and its constructor does every lookup and wiring step. The unbinder keeps the
 * target and the three clickable views so that unbind can clear the fragment's fields, detach the
 * listeners and then mark itself used.
 */
package com.galtetro.android.ui.quote2;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.EfficientRecyclerView;
import www.com.library.view.LoadingProgress;

public class QuoteHotFragment$$ViewBinder<T extends QuoteHotFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned object is the only handle for undoing these bindings, so the caller must
        // keep it to release the views later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds exactly what unbind needs: the target whose fields are cleared and the three views
     * whose click listeners must be removed.
     */
    protected static class InnerUnbinder<T extends QuoteHotFragment> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can remove the click listener from the speed title view.
         */
        private View view2131297125;

        private View view2131297127;

        private View view2131297123;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each required lookup fails if the view is missing; the quoted description names the
            // field in that failure.
            target.mProgress = finder.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mProgress'", LoadingProgress.class);
            View view;
            // One lookup serves both the field and the click handler, and castView checks that the
            // view really is a TextView.
            view = finder.findRequiredView(source, R.id.percent_speed_title, "field 'mPrecentSpeedView' and method 'onSpeedClik'");
            target.mPrecentSpeedView = (TextView) finder.castView(view, R.id.percent_speed_title, "field 'mPrecentSpeedView'");
            view2131297125 = view;
            // The debouncing listener drops rapid repeated taps, so one burst of taps toggles the
            // list only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSpeedClik();
                }
            });
            target.mSpeedListView = finder.findRequiredViewAsType(source, R.id.percent_speed_list, "field 'mSpeedListView'", EfficientRecyclerView.class);
            view = finder.findRequiredView(source, R.id.percent_up_title, "field 'mPrecentUpView' and method 'onUpClik'");
            target.mPrecentUpView = (TextView) finder.castView(view, R.id.percent_up_title, "field 'mPrecentUpView'");
            view2131297127 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onUpClik();
                }
            });
            target.mUpListView = finder.findRequiredViewAsType(source, R.id.percent_up_list, "field 'mUpListView'", EfficientRecyclerView.class);
            view = finder.findRequiredView(source, R.id.percent_down_title, "field 'mPrecentDownView' and method 'onDownClik'");
            target.mPrecentDownView = (TextView) finder.castView(view, R.id.percent_down_title, "field 'mPrecentDownView'");
            view2131297123 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onDownClik();
                }
            });
            target.mDownListView = finder.findRequiredViewAsType(source, R.id.percent_down_list, "field 'mDownListView'", EfficientRecyclerView.class);
            target.mContentView = finder.findRequiredView(source, R.id.content_scroll_view, "field 'mContentView'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The null target doubles as a "used" flag, so a second unbind fails here instead of
            // running on cleared fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mProgress = null;
            target.mPrecentSpeedView = null;
            target.mSpeedListView = null;
            target.mPrecentUpView = null;
            target.mUpListView = null;
            target.mPrecentDownView = null;
            target.mDownListView = null;
            target.mContentView = null;

            // Removing the listeners matters because each anonymous listener holds the target and
            // would keep the fragment reachable from its views.
            view2131297125.setOnClickListener(null);
            view2131297125 = null;
            view2131297127.setOnClickListener(null);
            view2131297127 = null;
            view2131297123.setOnClickListener(null);
            view2131297123 = null;

            // Cleared last so that the check at the top rejects any later unbind call.
            this.target = null;
        }
    }
}
