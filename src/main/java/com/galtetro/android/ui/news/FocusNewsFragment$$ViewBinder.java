/*
 * Looks up the focus-news fragment's views in the given source and assigns them to its fields. It
 * also wires the previous/next arrow clicks to onPrev and onNext through debouncing listeners. The
 * returned unbinder keeps both clickable views so that unbind can detach their listeners and null
 * every bound field; a second unbind throws.
 */
package com.galtetro.android.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galtetro.android.R;

/**
 * bind does all of its work through the InnerUnbinder constructor, so the fields are filled as
 * soon as bind returns.
 */
public class FocusNewsFragment$$ViewBinder<T extends FocusNewsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the two views that have listeners. The listeners capture target, so
     * they must be detached in unbind.
     */
    protected static class InnerUnbinder<T extends FocusNewsFragment> implements Unbinder {
        protected T target;

        private View view2131296767;

        private View view2131296766;

        /**
         * findRequiredView and findRequiredViewAsType fail when the id is absent from the source
         * or the view has the wrong type. The quoted description names the field or method in that
         * error.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.recyclerCate = finder.findRequiredViewAsType(source, R.id.recycler_cata, "field 'recyclerCate'", RecyclerView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            View view;
            // One lookup serves both the ivCataPrev field and the onPrev click binding.
            view = finder.findRequiredView(source, R.id.iv_cata_prev, "field 'ivCataPrev' and method 'onPrev'");
            target.ivCataPrev = finder.castView(view, R.id.iv_cata_prev, "field 'ivCataPrev'");
            // Kept only so unbind can remove this view's click listener later.
            view2131296767 = view;
            // The debouncing listener drops rapid repeat taps, so one burst of taps calls onPrev
            // once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onPrev(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_cata_next, "field 'ivCataNext' and method 'onNext'");
            target.ivCataNext = finder.castView(view, R.id.iv_cata_next, "field 'ivCataNext'");
            view2131296766 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onNext(p0);
                }
            });
            target.tvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        }

        /**
         * Releases the bindings taken in the constructor. Each unbinder can be used once.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // After the first unbind, target is null, so a second call lands here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.recyclerCate = null;
            target.mRecyclerView = null;
            target.refreshLayout = null;
            target.ivCataPrev = null;
            target.ivCataNext = null;
            target.tvNoData = null;

            // Listeners are removed before the references are dropped, so the views stop holding
            // anonymous classes that reference the old target.
            view2131296767.setOnClickListener(null);
            view2131296767 = null;
            view2131296766.setOnClickListener(null);
            view2131296766 = null;

            // Clearing target is what makes any later unbind call throw.
            this.target = null;
        }
    }
}
