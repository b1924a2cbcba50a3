/*
 * Connects the first password-recovery screen's views to its activity fields and click methods,
 * and later undoes that link. bind creates an InnerUnbinder. Its constructor looks up the two
 * input boxes and the code text view, stores each clickable view in a field, and attaches
 * debouncing click listeners that call sendVerificationCode, resetPwdCheck and onClickClose on the
 * activity. unbind releases the base bindings, nulls the activity's fields and detaches the three
 * listeners, so it relies on the constructor having filled all three view fields.
 */
package com.galtetro.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;

public class WelcomeForgotPasswordActivity$$ViewBinder<T extends WelcomeForgotPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder, which the caller keeps so it can release these views
    // later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WelcomeForgotPasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Holds the cancel view so unbind can remove its listener.
     */
    private View view2131297861;

    /**
     * Holds the reset-check button so unbind can remove its listener.
     */
    private View view2131296437;

    /**
     * Holds the verification-code view, which is both a field and a click target.
     */
    private View view2131297865;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base-class binding runs first, before this screen's own lookups.
      super(target, finder, source);

      View view;
      target.etWelcomeForgotPwAccountNo = finder.findRequiredViewAsType(source, R.id.et_welcome_forgot_pw_account_no, "field 'etWelcomeForgotPwAccountNo'", EditText.class);
      target.etWelcomeForgotPwVerifyCode = finder.findRequiredViewAsType(source, R.id.et_welcome_forgot_pw_verify_code, "field 'etWelcomeForgotPwVerifyCode'", EditText.class);
      // findRequiredView fails when the id is absent from the layout, and the description names
      // the field and method in that failure.
      view = finder.findRequiredView(source, R.id.tv_welcome_forgot_pw_verification_code, "field 'tvWelcomeForgotPwVerificationCode' and method 'sendVerificationCode'");
      target.tvWelcomeForgotPwVerificationCode = finder.castView(view, R.id.tv_welcome_forgot_pw_verification_code, "field 'tvWelcomeForgotPwVerificationCode'");
      view2131297865 = view;
      // DebouncingOnClickListener ignores a second click that comes before the first has been
      // handled, so a quick double tap sends one code request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sendVerificationCode(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.button_welcome_forgot_pw_reset_pwd_check, "method 'resetPwdCheck'");
      view2131296437 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.resetPwdCheck(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_welcome_forgot_pw_cancel, "method 'onClickClose'");
      view2131297861 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickClose();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;

      // Base bindings are released before this class clears its own fields.
      super.unbind();

      target.etWelcomeForgotPwAccountNo = null;
      target.etWelcomeForgotPwVerifyCode = null;
      target.tvWelcomeForgotPwVerificationCode = null;

      // Clearing each listener drops its reference to target, so the views no longer keep the
      // activity reachable.
      view2131297865.setOnClickListener(null);
      view2131297865 = null;
      view2131296437.setOnClickListener(null);
      view2131296437 = null;
      view2131297861.setOnClickListener(null);
      view2131297861 = null;
    }
  }
}
