/*
 * Binds the single title view of an expandable-list group row into GroupView.mView and clears it
 * again on unbind.
 */
package com.galtetro.android.ui.system;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class AppSystemFragment$SystemTypeAdapter$GroupView$$ViewBinder<T extends AppSystemFragment.SystemTypeAdapter.GroupView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Unbinder that clears the bound views of a target.
     *
     * @param <T> The type of the target that will be unbound.
     */

    protected static class InnerUnbinder<T extends AppSystemFragment.SystemTypeAdapter.GroupView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;


            // item_title is searched under source, the row view, so a row layout without that id
            // fails during binding.
            target.mView = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mView'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Unbinding twice throws, since target is nulled below at the end of the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.mView = null;


            this.target = null;
        }
    }
}
