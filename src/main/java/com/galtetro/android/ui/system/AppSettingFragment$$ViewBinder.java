/*
 * Butter Knife view binder for AppSettingFragment. It does not extend a parent binder:
 * InnerUnbinder keeps the target and binds the ExpandableListView with id list_view to listView.
 * unbind nulls both the field and the stored target, so a second unbind throws.
 */
package com.galtetro.android.ui.system;

import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class AppSettingFragment$$ViewBinder<T extends com.galtetro.android.ui.system.AppSettingFragment>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.galtetro.android.ui.system.AppSettingFragment>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Throws when the view is missing or is not an ExpandableListView.
            target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ExpandableListView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so this guards against double unbinding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.listView = null;

            this.target = null;
        }
    }
}
