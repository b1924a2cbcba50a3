/*
 * Connects AccountInfoView's widget fields and two click handlers to views found in a layout
 * source, and undoes that link later. bind hands off to InnerUnbinder, whose constructor looks up
 * each view by id and casts it where a typed field needs it. It also sets debounced click
 * listeners that call back into the target, and keeps the two clicked views so unbind can remove
 * those listeners. unbind clears every bound field and both listeners, then drops the target, so a
 * second call throws.
 */
package com.galtetro.android.ui.positions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class AccountInfoView$$ViewBinder<T extends AccountInfoView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The target's fields are filled while the unbinder is being built; the returned object is
        // what later clears them.
        return new AccountInfoView$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AccountInfoView> implements Unbinder {
        /**
         * Held until unbind; null marks the bindings as already cleared.
         */
        protected T target;
        /**
         * Kept only so unbind can detach the listener set on the title description view.
         */
        private View view2131296322;
        /**
         * Kept only so unbind can detach the listener set on the user info view.
         */
        private View view2131297886;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            View view;
            // Required lookups throw if the id is missing from source; the quoted text names the
            // field or method in that error.
            view = finder.findRequiredView(source, R.id.two_layout, "field 'mTwoLayout'");
            target.mTwoLayout = view;
            target.mAccountView = (TextView) finder.findRequiredViewAsType(source, R.id.loginname_value, "field 'mAccountView'", TextView.class);
            target.mNetWorthView = (TextView) finder.findRequiredViewAsType(source, R.id.equity_value, "field 'mNetWorthView'", TextView.class);
            target.mAvailableView = (TextView) finder.findRequiredViewAsType(source, R.id.avail_margin_value, "field 'mAvailableView'", TextView.class);
            target.mMarginLevelView = (TextView) finder.findRequiredViewAsType(source, R.id.margin_level_ratio_value, "field 'mMarginLevelView'", TextView.class);
            target.mProfitView = (TextView) finder.findRequiredViewAsType(source, R.id.profit_value, "field 'mProfitView'", TextView.class);
            target.mAccountTypeView = (TextView) finder.findRequiredViewAsType(source, R.id.tv_currency_type, "field 'mAccountTypeView'", TextView.class);
            target.mBalanceView = (TextView) finder.findRequiredViewAsType(source, R.id.balance_value, "field 'mBalanceView'", TextView.class);
            target.mOccupyView = (TextView) finder.findRequiredViewAsType(source, R.id.lock_money_vlaue, "field 'mOccupyView'", TextView.class);
            target.mForceLevelView = (TextView) finder.findRequiredViewAsType(source, R.id.stop_loss_ratio_value, "field 'mForceLevelView'", TextView.class);
            target.mArrow = (ImageView) finder.findRequiredViewAsType(source, R.id.arraw_up, "field 'mArrow'", ImageView.class);
            // One view feeds both a field and a click handler, so it is looked up once, cast for
            // the field and reused for the listener.
            view = finder.findRequiredView(source, R.id.account_title_des, "field 'mTitleDesView' and method 'onAccountTitleDes'");
            target.mTitleDesView = (ImageView) finder.castView(view, R.id.account_title_des, "field 'mTitleDesView'");
            view2131296322 = view;
            // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; the
            // target method adds its own double-click check as well.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onAccountTitleDes();
                }
            });
            // This view is bound only for its click, so no field on the target receives it.
            view = finder.findRequiredView(source, R.id.user_info_view, "method 'onFoldView'");
            view2131297886 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onFoldView();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, since the fields and listeners are already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTwoLayout = null;
            target.mAccountView = null;
            target.mNetWorthView = null;
            target.mAvailableView = null;
            target.mMarginLevelView = null;
            target.mProfitView = null;
            target.mAccountTypeView = null;
            target.mBalanceView = null;
            target.mOccupyView = null;
            target.mForceLevelView = null;
            target.mArrow = null;
            target.mTitleDesView = null;

            // Removing the listeners stops these views from holding references back to the target.
            view2131296322.setOnClickListener(null);
            view2131296322 = null;
            view2131297886.setOnClickListener(null);
            view2131297886 = null;

            // Clearing the target last makes any later unbind hit the check above.
            this.target = null;
        }
    }
}
