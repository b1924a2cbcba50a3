/*
 * Connects the second password-recovery screen's views to its activity fields and click methods,
 * and later undoes that link. The InnerUnbinder constructor finds a clear icon and a show/hide
 * icon for each of the two password boxes, then the two boxes, then the submit and cancel views,
 * storing each clickable view in its own field. Each click passes through a debouncing listener to
 * the matching activity method, and the two toggles also pass in the clicked view cast to
 * ImageView. unbind releases the base bindings, nulls the activity's six fields and detaches all
 * six listeners.
 */
package com.galtetro.android.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;

public class WelcomeForgotPasswordSecondActivity$$ViewBinder<T extends WelcomeForgotPasswordSecondActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder, which the caller keeps so it can release these views
    // later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WelcomeForgotPasswordSecondActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Holds the clear icon of the new-password box so unbind can remove its listener.
     */
    private View view2131296843;

    /**
     * Holds the show/hide icon of the new-password box.
     */
    private View view2131296844;

    /**
     * Holds the clear icon of the confirm box.
     */
    private View view2131296841;

    /**
     * Holds the show/hide icon of the confirm box.
     */
    private View view2131296842;

    /**
     * Holds the submit button, which is bound only for clicks.
     */
    private View view2131296438;

    /**
     * Holds the cancel view, which is bound only for clicks.
     */
    private View view2131297862;

    /**
     * finder is final because the toggle listeners use it at click time to cast the clicked view.
     */
    protected InnerUnbinder(final T target, final Finder finder, Object source) {
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.iv_welcome_forgot_pw_second_new_password_clear, "field 'ivWelcomeForgotPwSecondNewPasswordClear' and method 'onClickNewClear'");
      // castView returns the same found view, so the activity field and the view holding the
      // listener are one object.
      target.ivWelcomeForgotPwSecondNewPasswordClear = finder.castView(view, R.id.iv_welcome_forgot_pw_second_new_password_clear, "field 'ivWelcomeForgotPwSecondNewPasswordClear'");
      view2131296843 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickNewClear();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_welcome_forgot_pw_second_new_password_vision, "field 'ivWelcomeForgotPwSecondNewPasswordVision' and method 'onPasswordToggle'");
      target.ivWelcomeForgotPwSecondNewPasswordVision = finder.castView(view, R.id.iv_welcome_forgot_pw_second_new_password_vision, "field 'ivWelcomeForgotPwSecondNewPasswordVision'");
      view2131296844 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // castParam casts the clicked view to ImageView for onPasswordToggle; the other
          // arguments name the listener and method in its error if the cast fails.
          target.onPasswordToggle(finder.<ImageView>castParam(p0, "doClick", 0, "onPasswordToggle", 0));
        }
      });
      view = finder.findRequiredView(source, R.id.iv_welcome_forgot_pw_second_new_password_again_clear, "field 'ivWelcomeForgotPwSecondNewPasswordAgainClear' and method 'onClickAgainClear'");
      target.ivWelcomeForgotPwSecondNewPasswordAgainClear = finder.castView(view, R.id.iv_welcome_forgot_pw_second_new_password_again_clear, "field 'ivWelcomeForgotPwSecondNewPasswordAgainClear'");
      view2131296841 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickAgainClear();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_welcome_forgot_pw_second_new_password_again_vision, "field 'ivWelcomeForgotPwSecondNewPasswordAgainVision' and method 'onPasswordToggle2'");
      target.ivWelcomeForgotPwSecondNewPasswordAgainVision = finder.castView(view, R.id.iv_welcome_forgot_pw_second_new_password_again_vision, "field 'ivWelcomeForgotPwSecondNewPasswordAgainVision'");
      view2131296842 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Same cast as the first toggle, this time for onPasswordToggle2.
          target.onPasswordToggle2(finder.<ImageView>castParam(p0, "doClick", 0, "onPasswordToggle2", 0));
        }
      });
      // The two password boxes are bound only as fields and get no listener, so unbind only nulls
      // them.
      target.etWelcomeForgotPwSecondNewPassword = finder.findRequiredViewAsType(source, R.id.et_welcome_forgot_pw_second_new_password, "field 'etWelcomeForgotPwSecondNewPassword'", EditText.class);
      target.etWelcomeForgotPwSecondNewPasswordAgain = finder.findRequiredViewAsType(source, R.id.et_welcome_forgot_pw_second_new_password_again, "field 'etWelcomeForgotPwSecondNewPasswordAgain'", EditText.class);
      // Submit and cancel have no activity field; only their listeners are kept for unbind.
      view = finder.findRequiredView(source, R.id.button_welcome_forgot_pw_second_submit, "method 'onClickSubmit'");
      view2131296438 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickSubmit();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_welcome_forgot_pw_second_cancel, "method 'onClickClose'");
      view2131297862 = view;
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

      target.ivWelcomeForgotPwSecondNewPasswordClear = null;
      target.ivWelcomeForgotPwSecondNewPasswordVision = null;
      target.ivWelcomeForgotPwSecondNewPasswordAgainClear = null;
      target.ivWelcomeForgotPwSecondNewPasswordAgainVision = null;
      target.etWelcomeForgotPwSecondNewPassword = null;
      target.etWelcomeForgotPwSecondNewPasswordAgain = null;

      // Clearing each listener drops its reference to target, so the views no longer keep the
      // activity reachable.
      view2131296843.setOnClickListener(null);
      view2131296843 = null;
      view2131296844.setOnClickListener(null);
      view2131296844 = null;
      view2131296841.setOnClickListener(null);
      view2131296841 = null;
      view2131296842.setOnClickListener(null);
      view2131296842 = null;
      view2131296438.setOnClickListener(null);
      view2131296438 = null;
      view2131297862.setOnClickListener(null);
      view2131297862 = null;
    }
  }
}
