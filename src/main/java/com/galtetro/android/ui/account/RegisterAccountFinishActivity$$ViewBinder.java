/*
 * Binds the registration-finish screen's views to the activity's fields, wires its three click
 * handlers, and undoes all of it on unbind. bind creates an InnerUnbinder whose constructor first
 * lets the base binder do its part, then looks up each view by id and stores it on the target. It
 * also attaches debouncing click listeners that call the target's onClickBanner1, onClickBanner2
 * and onClickBack. The unbinder keeps the clickable views so that unbind can detach their
 * listeners after it nulls the target's fields.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

/**
 * Typed on the activity so the target's package-private view fields and click methods can be
 * assigned and called directly.
 */
public class RegisterAccountFinishActivity$$ViewBinder<T extends RegisterAccountFinishActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RegisterAccountFinishActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * These hold the clickable views so that unbind can remove their listeners; the two banner
         * views are also cast and stored on the target, but the back view is not.
         */
        private View view2131296757;
        private View view2131297226;
        private View view2131297227;


        /**
         * The findRequired lookups fail when an id is absent from the layout, and the quoted text
         * names the field or method in that failure.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.tvCustomerNumber = finder.findRequiredViewAsType(source, R.id.register_customerNumber, "field 'tvCustomerNumber'", TextView.class);
            target.tvPassword = finder.findRequiredViewAsType(source, R.id.register_password, "field 'tvPassword'", TextView.class);
            view2131297226 = finder.findRequiredView(source, R.id.register_banner1, "field 'ivBanner1' and method 'onClickBanner1'");
            target.ivBanner1 = (ImageView) finder.castView(view2131297226, R.id.register_banner1, "field 'ivBanner1'");
            view2131297226.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickBanner1();
                }
            });
            view2131297227 = finder.findRequiredView(source, R.id.register_banner2, "field 'ivBanner2' and method 'onClickBanner2'");
            target.ivBanner2 = (ImageView) finder.castView(view2131297227, R.id.register_banner2, "field 'ivBanner2'");
            view2131297227.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickBanner2();
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            view2131296757 = finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
            view2131296757.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickBack();
                }
            });
        }

        @Override
        public void unbind() {
            RegisterAccountFinishActivity target = (RegisterAccountFinishActivity) this.target;
            
            super.unbind();

            // After this the target's view fields are null and must not be used until the views
            // are bound again.
            target.tvCustomerNumber = null;
            target.tvPassword = null;
            target.ivBanner1 = null;
            target.ivBanner2 = null;
            target.tvTitle = null;

            view2131297226.setOnClickListener(null);
            view2131297226 = null;
            view2131297227.setOnClickListener(null);
            view2131297227 = null;
            view2131296757.setOnClickListener(null);
            view2131296757 = null;
        }
    }
}
