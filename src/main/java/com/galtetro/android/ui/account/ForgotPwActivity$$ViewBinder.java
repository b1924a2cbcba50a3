/*
 * Wires the forgot-password screen's views and click handlers onto a ForgotPwActivity, then undoes
 * that wiring. The InnerUnbinder constructor looks up each view by id. Some views go to fields,
 * some get a debounced listener that calls an activity method, and a few get both. It keeps the
 * five clickable views so that unbind can null the fields and remove every listener.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

/**
 * Extends the base activity binder so the inherited views are bound before this screen's own
 * views.
 */
public class ForgotPwActivity$$ViewBinder<T extends ForgotPwActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgotPwActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each of these five fields holds one clickable view only so that unbind can detach its
     * listener.
     */
    private View view2131296765;

    private View view2131297856;

    private View view2131296778;

    private View view2131296425;

    private View view2131296771;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // One lookup serves both purposes: castView converts the found view to the field's type, and
      // the same view then receives the click listener.
      view = finder.findRequiredView(source, R.id.iv_captcha, "field 'iv_captcha' and method 'onClickCaptcha'");
      target.iv_captcha = finder.castView(view, R.id.iv_captcha, "field 'iv_captcha'");
      view2131296765 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCaptcha();
        }
      });
      target.et_account_no = finder.findRequiredViewAsType(source, R.id.et_account_no, "field 'et_account_no'", EditText.class);
      target.et_captcha = finder.findRequiredViewAsType(source, R.id.et_captcha, "field 'et_captcha'", EditText.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.et_verify_code = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
      // This handler receives the clicked view p0, whereas the captcha handlers take no arguments.
      view = finder.findRequiredView(source, R.id.tv_verification_code, "field 'tv_verification_code' and method 'sendVerificationCode'");
      target.tv_verification_code = finder.castView(view, R.id.tv_verification_code, "field 'tv_verification_code'");
      view2131297856 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendVerificationCode(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_default, "field 'iv_default' and method 'onClickDefault'");
      target.iv_default = finder.castView(view, R.id.iv_default, "field 'iv_default'");
      view2131296778 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickDefault();
        }
      });
      // The title bar and back icon are bound as fields only, and are restyled by the activity
      // itself.
      target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      // The reset button has no field, so only its listener is attached and remembered.
      view = finder.findRequiredView(source, R.id.btn_reset_pwd_check, "method 'resetPwdCheck'");
      view2131296425 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.resetPwdCheck(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
      view2131296771 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickClose();
        }
      });
    }

    @Override
    public void unbind() {
      // Captured before the base unbind, so the activity's fields can still be cleared afterwards.
      T target = this.target;
      super.unbind();

      target.iv_captcha = null;
      target.et_account_no = null;
      target.et_captcha = null;
      target.tvTitle = null;
      target.et_verify_code = null;
      target.tv_verification_code = null;
      target.iv_default = null;
      target.rlTitle = null;
      target.ivBack = null;

      // Removing the listeners drops their captured reference to the activity from the views.
      view2131296765.setOnClickListener(null);
      view2131296765 = null;

      view2131297856.setOnClickListener(null);
      view2131297856 = null;

      view2131296778.setOnClickListener(null);
      view2131296778 = null;

      view2131296425.setOnClickListener(null);
      view2131296425 = null;

      view2131296771.setOnClickListener(null);
      view2131296771 = null;
    }
  }
}
