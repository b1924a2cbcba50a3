/*
 * Binds WelcomeActivity's views and click handlers for ButterKnife. bind creates an InnerUnbinder,
 * whose constructor first lets the base binder do its part. It then looks up each required view in
 * source and stores it on the target's fields. Clickable views get a DebouncingOnClickListener
 * that forwards to a method on the target. Views that got a listener are also kept in this
 * object's own fields, so unbind can null the target's fields, detach every listener and drop
 * those references.
 */
package com.galtetro.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;

import www.com.library.view.TintImageView;
import www.com.library.view.TintTextView;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens inside the InnerUnbinder constructor; the returned object is what
        // later undoes it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * One field per view that was given a click listener. Only this class reads them, and they
         * exist so unbind can call setOnClickListener(null) on exactly the view that was wired.
         */
        private View view2131296714;
        private View view2131297631;
        private View view2131297486;
        private View view2131296436;
        private View view2131297488;
        private View view2131296845;
        private View view2131297866;
        private View view2131297491;

        protected InnerUnbinder(final T target, final Finder finder, Object source) {
            // Base binding runs before this class's views are looked up.
            super(target, finder, source);

            // findRequiredViewAsType looks the id up in source and casts it. In ButterKnife a
            // missing view raises an exception whose message uses the quoted description, so a
            // layout without these ids fails here at bind time rather than later with a null
            // field.
            target.mlayout = finder.findRequiredViewAsType(source, R.id.welacome_layout, "field 'mlayout'", RelativeLayout.class);
            target.mImageView = finder.findRequiredViewAsType(source, R.id.image_top, "field 'mImageView'", ImageView.class);
            View view;
            // Views that are both a field and a click target are found once with findRequiredView.
            // castView then converts that same View to the field's type, so the listener and the
            // field refer to one object.
            view = finder.findRequiredView(source, R.id.img_ad, "field 'ivImagAd' and method 'onAdClick'");
            target.ivImagAd = finder.castView(view, R.id.img_ad, "field 'ivImagAd'");
            view2131296714 = view;
            // DebouncingOnClickListener drops clicks that follow another too closely and calls
            // doClick otherwise; the handler reaches the activity through the captured target.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onAdClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown' and method 'onSkip'");
            target.tvCountDown = finder.castView(view, R.id.tv_count_down, "field 'tvCountDown'");
            view2131297631 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onSkip(p0);
                }
            });
            target.llWelcomeLogin = finder.findRequiredViewAsType(source, R.id.ll_welcome_login, "field 'llWelcomeLogin'", LinearLayout.class);
            target.etWelcomeLoginAccountNo = finder.findRequiredViewAsType(source, R.id.et_welcome_login_account_no, "field 'etWelcomeLoginAccountNo'", EditText.class);
            view = finder.findRequiredView(source, R.id.tint_iv_welcome_login_drop_down, "field 'tintIVWelcomeLoginDropDown' and method 'dropDownFuc'");
            target.tintIVWelcomeLoginDropDown = finder.castView(view, R.id.tint_iv_welcome_login_drop_down, "field 'tintIVWelcomeLoginDropDown'");
            view2131297486 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.dropDownFuc();
                }
            });
            target.etWelcomeLoginPassword = finder.findRequiredViewAsType(source, R.id.et_welcome_login_password, "field 'etWelcomeLoginPassword'", EditText.class);
            target.tintTVWelcomeLoginLoginRealType = finder.findRequiredViewAsType(source, R.id.tint_tv_welcome_login_login_real_type, "field 'tintTVWelcomeLoginLoginRealType'", TintTextView.class);
            // This button and the ones after it have no field on the activity, only a click
            // method, so they are held solely in this binder's own field.
            view = finder.findRequiredView(source, R.id.button_welcome_Login_sign_in, "method 'accLogin'");
            view2131296436 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.accLogin();
                }
            });
            view = finder.findRequiredView(source, R.id.tint_tv_welcome_login_forgot_password, "method 'openForgotView'");
            view2131297488 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.openForgotView();
                }
            });
            view = finder.findRequiredView(source, R.id.iv_welcome_login_passwd_hide_show, "method 'onPasswdToggle'");
            view2131296845 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // castParam casts the clicked view to ImageView for onPasswdToggle; the
                    // strings name the listener and target method for the error raised if the cast
                    // fails.
                    target.onPasswdToggle(finder.<ImageView>castParam(p0, "doClick", 0, "onPasswdToggle", 0));
                }
            });
            view = finder.findRequiredView(source, R.id.tv_welcome_login_go_cs, "method 'goCs'");
            view2131297866 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.goCs(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.tint_tv_welcome_login_open_account, "method 'openRealUrl'");
            view2131297491 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.openRealUrl();
                }
            });
        }

        @Override
        public void unbind() {
            // The target is copied to a local before super.unbind() runs, and all the clearing
            // below goes through that local.
            T target = this.target;
            super.unbind();

            // Every field assigned in the constructor is nulled, so the activity no longer holds
            // these views after unbinding.
            target.mlayout = null;
            target.mImageView = null;
            target.ivImagAd = null;
            target.tvCountDown = null;
            target.llWelcomeLogin = null;
            target.etWelcomeLoginAccountNo = null;
            target.tintIVWelcomeLoginDropDown = null;
            target.etWelcomeLoginPassword = null;
            target.tintTVWelcomeLoginLoginRealType = null;

            // Each listener captures target, so detaching it from the view breaks the
            // view-to-activity link; the stored view reference is then dropped too.
            view2131296714.setOnClickListener(null);
            view2131296714 = null;
            view2131297631.setOnClickListener(null);
            view2131297631 = null;
            view2131297486.setOnClickListener(null);
            view2131297486 = null;
            view2131296436.setOnClickListener(null);
            view2131296436 = null;
            view2131297488.setOnClickListener(null);
            view2131297488 = null;
            view2131296845.setOnClickListener(null);
            view2131296845 = null;
            view2131297866.setOnClickListener(null);
            view2131297866 = null;
            view2131297491.setOnClickListener(null);
            view2131297491 = null;
        }
    }
}
