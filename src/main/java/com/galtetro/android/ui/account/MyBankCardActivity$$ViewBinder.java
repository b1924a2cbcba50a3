/*
 * Binds views from the bank card screen's layout to fields of MyBankCardActivity and sends their
 * clicks to its handler methods. The base class binds its own views first. The inner unbinder
 * keeps every view that got a click listener, so unbind() can detach each one and clear the
 * activity's fields. Each listener is a DebouncingOnClickListener, so it drops rapid repeat clicks
 * before calling the handler.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class MyBankCardActivity$$ViewBinder<T extends MyBankCardActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Binding happens in the InnerUnbinder constructor, so the returned object is already
        // bound and only needs unbind() later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyBankCardActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Each of these five fields holds one view that received a click listener. unbind() needs
         * them because two of those views, such as the back and support buttons, have no field on
         * the activity.
         */
        private View view16;
        private View view17;
        private View view12;
        private View view15;
        private View view7;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The base binder runs first, so the base activity's views are set before this
            // screen's views are looked up.
            super(target, finder, source);

            // A required lookup fails at bind time if the id is missing from the layout. The
            // quoted text names the field in that error.
            target.rvBankCard = finder.findRequiredViewAsType(source, R.id.rv_bank_card, "field 'rvBankCard'", RecyclerView.class);
            View view;
            // This one view is both stored in a field and wired to a handler, so it is looked up
            // once and then cast for the field.
            view = finder.findRequiredView(source, R.id.ll_item_add_card, "field 'llItemAddCard' and method 'onClickItemAdd'");
            target.llItemAddCard = (LinearLayout) finder.castView(view, R.id.ll_item_add_card, "field 'llItemAddCard'");
            view16 = view;
            // The anonymous listener captures target. It is the reason the listeners must be
            // cleared in unbind().
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickItemAdd();
                }
            });
            view = finder.findRequiredView(source, R.id.ll_add_card, "field 'llAddCard' and method 'onClickllAdd'");
            target.llAddCard = (LinearLayout) finder.castView(view, R.id.ll_add_card, "field 'llAddCard'");
            view17 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickllAdd();
                }
            });
            // This view is only wired for clicks, so it is kept in a binder field and not on the
            // activity.
            view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
            view12 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickBack();
                }
            });
            view = finder.findRequiredView(source, R.id.iv_cs, "method 'onClickCs'");
            view15 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickCs();
                }
            });
            view = finder.findRequiredView(source, R.id.tv_support, "method 'onClickSupport'");
            view7 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickSupport();
                }
            });
        }

        @Override
        public void unbind() {
            MyBankCardActivity target = (MyBankCardActivity) this.target;
            // The base class unbinds first, then this screen clears its three view fields.
            super.unbind();
            target.rvBankCard = null;
            target.llItemAddCard = null;
            target.llAddCard = null;
            // Setting the listener to null drops the reference from the view to the listener that
            // captured the activity.
            view16.setOnClickListener(null);
            view16 = null;
            view17.setOnClickListener(null);
            view17 = null;
            view12.setOnClickListener(null);
            view12 = null;
            view15.setOnClickListener(null);
            view15 = null;
            view7.setOnClickListener(null);
            view7 = null;
        }
    }
}
