/*
 * Connects the fragment's header and list views to its fields and routes taps on six buttons to
 * its click handlers. bind only creates an InnerUnbinder, whose constructor looks up every view
 * under source, casts it to the field's type and assigns it, wiring the click listeners as it
 * goes. unbind reverses this once: it nulls the target's thirteen view fields, detaches the six
 * listeners and drops the target, so a second call throws.
 */
package com.galtetro.android.ui.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class AppSystemFragment$$ViewBinder<T extends AppSystemFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Every lookup runs inside the constructor, so a layout missing one of these ids fails
        // here during bind, before the fragment uses any field.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Unbinder that clears the bound views and click listeners of a target.
     *
     * @param <T> The type of the target that will be unbound.
     */

    protected static class InnerUnbinder<T extends AppSystemFragment> implements Unbinder {
        /**
         * Held until unbind; a null value marks the bindings as already cleared.
         */
        protected T target;
        /**
         * These six keep the clicked views themselves, so unbind can still detach their listeners
         * after the target's fields have been nulled.
         */
        private View loginBtnView;
        private View changeAccountView;
        private View switchAccountView;
        private View openBtnView;
        private View depositBtnView;
        private View drawBtnView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description string only feeds the error raised when the id is absent; it names
            // both the field and the click method bound to this view.
            view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onLoginClick'");
            // castView turns the found view into the field's declared type, a TextView here, and
            // reports the field name if that cast fails.
            target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
            loginBtnView = view;
            // The debouncing listener drops a tap that follows an already handled one too closely,
            // so a fast double tap calls onLoginClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onLoginClick();
                }

            });
            // account_btn has no click handler, so a typed lookup is enough and no view is kept
            // for unbind.
            target.mAccountBtn = finder.findRequiredViewAsType(source, R.id.account_btn, "field 'mAccountBtn'", TextView.class);
            view = finder.findRequiredView(source, R.id.change_account, "field 'mChangeAccountBtn' and method 'onChangeAccountClick'");
            target.mChangeAccountBtn = finder.castView(view, R.id.change_account, "field 'mChangeAccountBtn'");
            changeAccountView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onChangeAccountClick();
                }

            });
            view = finder.findRequiredView(source, R.id.switch_account_btn, "field 'mSwitchBtn' and method 'onSwitchToReal'");
            target.mSwitchBtn = finder.castView(view, R.id.switch_account_btn, "field 'mSwitchBtn'");
            switchAccountView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Unlike the other five handlers, onSwitchToReal receives the tapped view as
                    // its argument.
                    target.onSwitchToReal(v);
                }

            });
            view = finder.findRequiredView(source, R.id.open_btn, "field 'mOpenBtn' and method 'onOpenClick'");
            target.mOpenBtn = finder.castView(view, R.id.open_btn, "field 'mOpenBtn'");
            openBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onOpenClick();
                }

            });
            target.mAssetsBtn = finder.findRequiredViewAsType(source, R.id.assets_btn, "field 'mAssetsBtn'", TextView.class);
            view = finder.findRequiredView(source, R.id.deposit_btn, "field 'mDepositBtn' and method 'onDepositClick'");
            target.mDepositBtn = finder.castView(view, R.id.deposit_btn, "field 'mDepositBtn'");
            depositBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onDepositClick();
                }

            });
            view = finder.findRequiredView(source, R.id.draw_btn, "field 'mDrawBtn' and method 'onDrawClick'");
            target.mDrawBtn = finder.castView(view, R.id.draw_btn, "field 'mDrawBtn'");
            drawBtnView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onDrawClick();
                }

            });
            // assetLayout is declared as a plain View, so it is fetched without a type and needs
            // no cast.
            target.assetLayout = finder.findRequiredView(source, R.id.asset_layout, "field 'assetLayout'");
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerView'", RecyclerView.class);
            target.llHotZone = finder.findRequiredViewAsType(source, R.id.ll_hot_zone, "field 'llHotZone'", LinearLayout.class);
            target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
            target.tvAvailableMargin = finder.findRequiredViewAsType(source, R.id.tv_available_margin, "field 'tvAvailableMargin'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind on the same instance stops here, because target is set to null at
            // the end of the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Every view field bound in the constructor is cleared, so the fragment holds none of
            // these views after unbind.
            target.mLoginBtn = null;
            target.mAccountBtn = null;
            target.mChangeAccountBtn = null;
            target.mSwitchBtn = null;
            target.mOpenBtn = null;
            target.mAssetsBtn = null;
            target.mDepositBtn = null;
            target.mDrawBtn = null;
            target.assetLayout = null;
            target.recyclerView = null;
            target.llHotZone = null;
            target.tvBalance = null;
            target.tvAvailableMargin = null;


            // Each listener captures target, so removing them keeps a late tap from calling into
            // the fragment after unbind.
            loginBtnView.setOnClickListener(null);
            loginBtnView = null;
            changeAccountView.setOnClickListener(null);
            changeAccountView = null;
            switchAccountView.setOnClickListener(null);
            switchAccountView = null;
            openBtnView.setOnClickListener(null);
            openBtnView = null;
            depositBtnView.setOnClickListener(null);
            depositBtnView = null;
            drawBtnView.setOnClickListener(null);
            drawBtnView = null;

            this.target = null;
        }
    }
}
