/*
 * Wires the history screen's views into HistoryRecordActivity. On bind it looks up the tab strip
 * and the pager into the activity's fields, and it attaches debounced click listeners to the back
 * and customer-service views; these listeners call onClickBack and onClickCs. The superclass
 * binder binds the base activity's own views first. unbind reverses all of this, clearing the
 * listeners and fields so the activity keeps no view references.
 */
package com.galtetro.android.ui.account;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class HistoryRecordActivity$$ViewBinder<T extends HistoryRecordActivity>
    extends BaseActivity$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends HistoryRecordActivity>
        extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Kept so unbind can detach the back button's listener; each clickable view needs its own
         * field for this.
         */
        private View view2131296685;

        private View view2131296686;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The base activity's bindings run before this screen's own fields and listeners are
            // set.
            super(target, finder, source);

            target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
            target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
            view2131296685 = finder.findRequiredView(source, R.id.history_back, "method 'onClickBack'");
            ((View) view2131296685).setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClickBack();
                }
            });
            view2131296686 = finder.findRequiredView(source, R.id.history_cs, "method 'onClickCs'");
            ((View) view2131296686).setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClickCs();
                }
            });
        }

        @Override public void unbind() {
            T target = this.target;

            super.unbind();

            target.mTabLayout = null;
            target.mViewPager = null;

            ((View) view2131296685).setOnClickListener(null);
            // The listener is removed before the view reference is dropped, so later clicks cannot
            // reach a finished activity.
            view2131296685 = null;
            ((View) view2131296686).setOnClickListener(null);
            view2131296686 = null;
        }
    }
}
