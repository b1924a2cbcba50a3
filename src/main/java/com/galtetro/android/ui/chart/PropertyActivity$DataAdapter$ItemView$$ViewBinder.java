/*
 * Fills the seven view fields of one PropertyActivity list row from that row's inflated view, and
 * clears them again on unbind. bind creates an InnerUnbinder whose constructor does every lookup
 * at once; the unbinder keeps the row as its target, and that reference also marks whether the
 * bindings are still live.
 */
package com.galtetro.android.ui.chart;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintImageView;

public class PropertyActivity$DataAdapter$ItemView$$ViewBinder<T extends PropertyActivity.DataAdapter.ItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PropertyActivity.DataAdapter.ItemView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            // Each required lookup fails with an error naming the quoted field when the id is
            // missing or, for typed lookups, the view has another type.
            target.mView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'mView'", TextView.class);
            target.mValueView = finder.findRequiredViewAsType(source, R.id.value_view, "field 'mValueView'", TextView.class);
            target.mImageView = finder.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", TintImageView.class);
            // The two content containers are bound as plain View, since the adapter only changes
            // their visibility and click listener.
            target.mLayout = finder.findRequiredView(source, R.id.content_view, "field 'mLayout'");
            target.mLayout2 = finder.findRequiredView(source, R.id.content_view2, "field 'mLayout2'");
            target.mTextView2 = finder.findRequiredViewAsType(source, R.id.title_second_view, "field 'mTextView2'", TextView.class);
            target.mValueView2 = finder.findRequiredViewAsType(source, R.id.value_second_view, "field 'mValueView2'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null, set at the end of the first call, and
            // throws instead of clearing twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.mView = null;
            target.mValueView = null;
            target.mImageView = null;
            target.mLayout = null;
            target.mLayout2 = null;
            target.mTextView2 = null;
            target.mValueView2 = null;

            this.target = null;
        }
    }
}
