/*
 * Butter Knife view binder for AppDesActivity. bind creates an InnerUnbinder, which first lets the
 * BaseActivity binder bind the shared views. It then looks up the description TextView and stores
 * it in mAppDesView. unbind clears the parent's bindings and then nulls that field.
 */
package com.galtetro.android.ui.system;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class AppDesActivity$$ViewBinder<T extends com.galtetro.android.ui.system.AppDesActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.galtetro.android.ui.system.AppDesActivity> extends
            BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType throws when the view is missing or has another type, and
            // names the field in its message.
            target.mAppDesView = finder.findRequiredViewAsType(source, R.id.qpp_des_view, "field 'mAppDesView'", TextView.class);
        }

        @Override public void unbind() {
            // The target is kept in a local before super.unbind(), so it stays usable even if the
            // parent clears its stored reference.
            T target = this.target;

            super.unbind();

            target.mAppDesView = null;
        }
    }
}
