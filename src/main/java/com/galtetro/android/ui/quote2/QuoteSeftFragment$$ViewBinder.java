/*
 * Binds five views of the fragment's layout into its package-visible fields and clears them again.
 * bind() builds an unbinder whose constructor does each required lookup by id and type, and
 * unbind() nulls the same five fields. unbind() may run only once, since it clears its own target
 * reference and throws on a second call; the fragment therefore drops its Unbinder after using it.
 */
package com.galtetro.android.ui.quote2;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.EfficientRecyclerView;
import www.com.library.view.LoadingProgress;
import www.com.library.view.TintImageTextView;

public class QuoteSeftFragment$$ViewBinder<T extends com.galtetro.android.ui.quote2.QuoteSeftFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.galtetro.android.ui.quote2.QuoteSeftFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required, so a layout missing one of these ids, or holding a view of
            // another type, makes binding fail here instead of leaving a null field.
            target.mProgress = finder.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mProgress'", LoadingProgress.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.lv_product_list, "field 'mListView'", EfficientRecyclerView.class);
            target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
            target.mHotView = finder.findRequiredViewAsType(source, R.id.hot_click, "field 'mHotView'", TextView.class);
            target.mEmptyIcon = finder.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", TintImageTextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mProgress = null;
            target.mListView = null;
            target.mEmptyLayout = null;
            target.mHotView = null;
            target.mEmptyIcon = null;

            this.target = null;
        }
    }
}
