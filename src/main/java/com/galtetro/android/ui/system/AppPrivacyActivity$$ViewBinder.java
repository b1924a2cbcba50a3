/*
 * Butter Knife view binder for AppPrivacyActivity, built the same way as the description binder.
 * Both activities inflate activity_app_des, so this binder reads the same qpp_des_view id into
 * mAppDesView. The parent binder binds the shared views first, and unbind clears them before
 * nulling the field.
 */
package com.galtetro.android.ui.system;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class AppPrivacyActivity$$ViewBinder<T extends com.galtetro.android.ui.system.AppPrivacyActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.galtetro.android.ui.system.AppPrivacyActivity> extends
            BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // Throws when the layout has no TextView with this id.
            target.mAppDesView = finder.findRequiredViewAsType(source, R.id.qpp_des_view, "field 'mAppDesView'", TextView.class);
        }

        @Override public void unbind() {
            // Kept before super.unbind() so the field can still be nulled afterwards.
            T target = this.target;

            super.unbind();

            target.mAppDesView = null;
        }
    }
}
