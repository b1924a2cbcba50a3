/*
 * Binds LoginActivity's view fields and click handlers to the views of its layout, and undoes that
 * binding on unbind. bind creates an InnerUnbinder. Its constructor lets the base binder handle
 * inherited views, then looks up each required view by id, stores the typed view into the
 * activity's package-private fields, and installs a debouncing listener that forwards clicks to an
 * activity method. unbind reverses this: it calls the base unbind, nulls the activity fields and
 * removes every listener it installed.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

import www.com.library.view.TintImageView;
import www.com.library.view.TintTextView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each click-view field keeps a view that got a listener, including views also stored on the
     * target. This lets unbind remove listeners without reading target fields it has already set
     * to null.
     */
    private View realTypeClickView;
    private View demoTypeClickView;
    private View dropDownClickView;
    private View goCsClickView;
    private View forgotPasswordClickView;
    private View signInClickView;
    private View passwdToggleClickView;
    private View touristClickView;
    private View openAccountClickView;

    protected InnerUnbinder(final T target, final Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredView fails when the id is missing. The description string names the field and
      // method that need the view, for the error it reports.
      view = finder.findRequiredView(source, R.id.login_real_type, "field 'mRealTypeView' and method 'changRealAcc'");
      target.mRealTypeView = (TintTextView) finder.castView(view, R.id.login_real_type, "field 'mRealTypeView'");
      realTypeClickView = view;
      // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
      // runs the activity method once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.changRealAcc();
        }
      });
      view = finder.findRequiredView(source, R.id.login_demo_type, "field 'mDemoTypeView' and method 'changDemoAcc'");
      target.mDemoTypeView = (TintTextView) finder.castView(view, R.id.login_demo_type, "field 'mDemoTypeView'");
      demoTypeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.changDemoAcc();
        }
      });
      // findRequiredViewAsType looks up and casts the view in one step. It is used here because
      // this field has no click method.
      target.mLoginEditView = finder.findRequiredViewAsType(source, R.id.loginnameEditText, "field 'mLoginEditView'", EditText.class);
      view = finder.findRequiredView(source, R.id.login_drop_down, "field 'mLoginDropView' and method 'dropDownFuc'");
      target.mLoginDropView = (TintImageView) finder.castView(view, R.id.login_drop_down, "field 'mLoginDropView'");
      dropDownClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.dropDownFuc();
        }
      });
      target.mPassWordView = finder.findRequiredViewAsType(source, R.id.password, "field 'mPassWordView'", EditText.class);
      target.tvLoginTitle = finder.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_go_cs, "field 'tvGoCs' and method 'goCs'");
      target.tvGoCs = (TextView) finder.castView(view, R.id.tv_go_cs, "field 'tvGoCs'");
      goCsClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goCs(p0);
        }
      });
      // The forgot-password, sign-in, password-toggle, tourist and open-account views are bound
      // only for clicks, so the activity keeps no field for them.
      view = finder.findRequiredView(source, R.id.login_forgot_password, "method 'openForgotView'");
      forgotPasswordClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.openForgotView();
        }
      });
      view = finder.findRequiredView(source, R.id.sign_in_button, "method 'accLogin'");
      signInClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.accLogin();
        }
      });
      view = finder.findRequiredView(source, R.id.cb_passwd_hide_show, "method 'onPasswdToggle'");
      passwdToggleClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // castParam turns the clicked view into the ImageView that onPasswdToggle takes. The
          // strings name the listener method and the parameter positions, for the error raised if
          // the cast fails.
          target.onPasswdToggle((ImageView) finder.castParam(p0, "doClick", 0, "onPasswdToggle", 0));
        }
      });
      view = finder.findRequiredView(source, R.id.tourist_in_button, "method 'touristLogin'");
      touristClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.touristLogin();
        }
      });
      view = finder.findRequiredView(source, R.id.open_account_button, "method 'openRealUrl'");
      openAccountClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.openRealUrl();
        }
      });
    }

    /**
     * Reverses the constructor's work. It dereferences every stored click view, so it expects the
     * constructor to have completed and to be called only once.
     */
    @Override public void unbind() {
      // The target is read into a local before the base unbind runs, so the local stays usable for
      // clearing fields afterwards.
      LoginActivity target = (LoginActivity) this.target;

      super.unbind();

      target.mRealTypeView = null;
      target.mDemoTypeView = null;
      target.mLoginEditView = null;
      target.mLoginDropView = null;
      target.mPassWordView = null;
      target.tvLoginTitle = null;
      target.tvGoCs = null;

      // The anonymous listeners capture the target. Clearing them before dropping the view
      // references means no view keeps the activity reachable through a listener.
      realTypeClickView.setOnClickListener(null);
      realTypeClickView = null;
      demoTypeClickView.setOnClickListener(null);
      demoTypeClickView = null;
      dropDownClickView.setOnClickListener(null);
      dropDownClickView = null;
      goCsClickView.setOnClickListener(null);
      goCsClickView = null;
      forgotPasswordClickView.setOnClickListener(null);
      forgotPasswordClickView = null;
      signInClickView.setOnClickListener(null);
      signInClickView = null;
      passwdToggleClickView.setOnClickListener(null);
      passwdToggleClickView = null;
      touristClickView.setOnClickListener(null);
      touristClickView = null;
      openAccountClickView.setOnClickListener(null);
      openAccountClickView = null;
    }
  }
}
