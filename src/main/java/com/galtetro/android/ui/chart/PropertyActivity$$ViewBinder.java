/*
 * Connects PropertyActivity's header TextView and RecyclerView to their layout views after the
 * base activity's bindings are made, and on unbind clears both after the base unbind runs. bind
 * only creates the InnerUnbinder, whose constructor does the lookups.
 */
package com.galtetro.android.ui.chart;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class PropertyActivity$$ViewBinder<T extends PropertyActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PropertyActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.mProView = finder.findRequiredViewAsType(source, R.id.contract_title, "field 'mProView'", TextView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            // The target is taken into a local before super.unbind(), so the two fields below can
            // still be cleared whatever the base unbind does with its own reference.
            final T target = (T) this.target;
            super.unbind();
            target.mProView = null;
            target.mListView = null;
        }
    }
}
