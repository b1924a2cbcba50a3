/*
 * Binds AccountAdapter.ItemView in the ButterKnife manner. bind returns an InnerUnbinder whose
 * constructor sets target.mView from item_title. It also puts a debouncing click listener on
 * item_layout that calls target.onClick. unbind reverses both steps.
 */
package com.galtetro.android.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintImageTextView;

public class AccoutChangePopWindow$AccountAdapter$ItemView$$ViewBinder<T extends AccoutChangePopWindow.AccountAdapter.ItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AccoutChangePopWindow.AccountAdapter.ItemView> implements Unbinder {
        protected T target;
        private View itemLayout;

        protected InnerUnbinder(final T target, Finder finder, Object binder) {
            this.target = target;

            // The required lookups throw if the view is missing from the item layout.
            target.mView = finder.findRequiredViewAsType(binder, R.id.item_title, "field 'mView'", TintImageTextView.class);
            itemLayout = finder.findRequiredView(binder, R.id.item_layout, "method 'onClick'");
            itemLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is nulled at the end of unbind, so a second unbind throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mView = null;

            itemLayout.setOnClickListener(null);
            itemLayout = null;

            this.target = null;
        }
    }
}
