/*
 * Binds MainNewsFragment's tab bar and pager to its fields, and clears them on a single allowed
 * unbind.
 */
package com.galtetro.android.ui.news;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;

public class MainNewsFragment$$ViewBinder<T extends MainNewsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MainNewsFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
            target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeated unbind throws, because target was nulled by the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tab = null;
            target.viewPager = null;

            this.target = null;
        }
    }
}
