/*
 * Binds RegisterAccountActivity's view fields and click handlers to the inflated layout, and
 * releases them again. bind only creates an InnerUnbinder, and that constructor does all the work.
 * It first lets the base binder run, then looks up each required view by id and stores it in the
 * matching activity field. For clickable views it also keeps the view in a private holder field
 * and attaches a listener that forwards to an activity method. unbind undoes both steps, so the
 * activity's view fields are only usable between the two calls.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

/**
 * T is bounded by RegisterAccountActivity, so the same binder can serve a subclass whose fields
 * and handlers are inherited from it.
 */
public class RegisterAccountActivity$$ViewBinder<T extends RegisterAccountActivity>
    extends BaseActivity$$ViewBinder<T> {
  /**
   * Binding happens inside the InnerUnbinder constructor. The returned object must be kept by the
   * caller, because it is the only way to call unbind later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Extends the base unbinder, so the super constructor and super.unbind bind and release whatever
   * BaseActivity declares before this class handles the registration fields.
   */
  protected static class InnerUnbinder<T extends RegisterAccountActivity>
      extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each holder field keeps a view that received a click listener, so unbind can detach it.
     * Views with no handler are kept only in the activity's fields, and there are thirteen holders
     * for thirteen listeners.
     */
    private View view2131297262;

    private View view2131297237;

    private View view2131297249;

    private View view2131297228;

    private View view2131297238;

    private View view2131297255;

    private View view2131297251;

    private View view2131297233;

    private View view2131297259;

    private View view2131297802;

    private View view2131297240;

    private View view2131297239;

    private View view2131297241;

    /**
     * super runs first, so base bindings exist before any of these lookups. A required lookup that
     * finds no view, or a view of the wrong type, fails at once. The quoted description is what
     * names the field or method in that failure.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Reused local for each view that is both a field and a click target: it is found once, then
      // cast into the field, then saved in its holder.
      View view;
      target.registerBanner = finder.findRequiredViewAsType(source, R.id.register_banner, "field 'registerBanner'", ImageView.class);
      target.registerPhone = finder.findRequiredViewAsType(source, R.id.register_phone, "field 'registerPhone'", EditText.class);
      target.registerPassword = finder.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
      // Found with a description naming both the field and onPasswordToggle, because one lookup
      // serves both the field assignment and the listener.
      view = finder.findRequiredView(source, R.id.register_vision, "field 'registerVision' and method 'onPasswordToggle'");
      target.registerVision = finder.castView(view, R.id.register_vision, "field 'registerVision'");
      view2131297262 = view;
      // DebouncingOnClickListener filters rapid repeated taps, so a double tap does not run
      // onPasswordToggle twice in a row.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // castParam converts the clicked View p0 into the ImageView parameter that
          // onPasswordToggle expects. The doClick/onPasswordToggle names and the two zero indexes
          // identify the argument in the error raised if the cast fails.
          target.onPasswordToggle(finder.<ImageView>castParam(p0, "doClick", 0, "onPasswordToggle", 0));
        }
      });
      target.registerEmail = finder.findRequiredViewAsType(source, R.id.register_email, "field 'registerEmail'", EditText.class);
      target.registerVerify = finder.findRequiredViewAsType(source, R.id.register_verify, "field 'registerVerify'", EditText.class);
      view = finder.findRequiredView(source, R.id.register_getVerify, "field 'registerGetVerify' and method 'getVerify'");
      target.registerGetVerify = finder.castView(view, R.id.register_getVerify, "field 'registerGetVerify'");
      view2131297237 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.getVerify();
        }
      });
      // The id register_next is bound to the field registerButton. Its click goes to onClickNext,
      // which re-checks every validation flag itself.
      view = finder.findRequiredView(source, R.id.register_next, "field 'registerButton' and method 'onClickNext'");
      target.registerButton = finder.castView(view, R.id.register_next, "field 'registerButton'");
      view2131297249 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickNext();
        }
      });
      // Like register_vision, the checkbox view is passed to its handler as an ImageView, so
      // onCheckToggle can flip the selected state of the exact view that was tapped.
      view = finder.findRequiredView(source, R.id.register_checkBox, "field 'registerCheckBox' and method 'onCheckToggle'");
      target.registerCheckBox = finder.castView(view, R.id.register_checkBox, "field 'registerCheckBox'");
      view2131297228 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCheckToggle(finder.<ImageView>castParam(p0, "doClick", 0, "onCheckToggle", 0));
        }
      });
      view = finder.findRequiredView(source, R.id.register_goCS, "field 'registerGoCS' and method 'goCS'");
      target.registerGoCS = finder.castView(view, R.id.register_goCS, "field 'registerGoCS'");
      view2131297238 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goCS();
        }
      });
      // The hint labels only display messages, so they get a field but no holder or listener.
      target.registerPhoneHint = finder.findRequiredViewAsType(source, R.id.register_phone_hint, "field 'registerPhoneHint'", TextView.class);
      target.registerPasswordHint = finder.findRequiredViewAsType(source, R.id.register_password_hint, "field 'registerPasswordHint'", TextView.class);
      target.registerEmailHint = finder.findRequiredViewAsType(source, R.id.register_email_hint, "field 'registerEmailHint'", TextView.class);
      target.registerVerifyHint = finder.findRequiredViewAsType(source, R.id.register_verify_hint, "field 'registerVerifyHint'", TextView.class);
      view = finder.findRequiredView(source, R.id.register_phone_clear, "field 'registerPhoneClear' and method 'phoneClear'");
      target.registerPhoneClear = finder.castView(view, R.id.register_phone_clear, "field 'registerPhoneClear'");
      view2131297255 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.phoneClear();
        }
      });
      view = finder.findRequiredView(source, R.id.register_password_clear, "field 'registerPasswordClear' and method 'passwordClear'");
      target.registerPasswordClear = finder.castView(view, R.id.register_password_clear, "field 'registerPasswordClear'");
      view2131297251 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.passwordClear();
        }
      });
      view = finder.findRequiredView(source, R.id.register_email_clear, "field 'registerEmailClear' and method 'emailClear'");
      target.registerEmailClear = finder.castView(view, R.id.register_email_clear, "field 'registerEmailClear'");
      view2131297233 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.emailClear();
        }
      });
      view = finder.findRequiredView(source, R.id.register_verify_clear, "field 'registerVerifyClear' and method 'verifyClear'");
      target.registerVerifyClear = finder.castView(view, R.id.register_verify_clear, "field 'registerVerifyClear'");
      view2131297259 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.verifyClear();
        }
      });
      // The label, text and strength-row views below are display-only targets for the validation
      // code in the activity.
      target.registerPhoneText = finder.findRequiredViewAsType(source, R.id.register_phone_text, "field 'registerPhoneText'", TextView.class);
      target.registerPasswordText = finder.findRequiredViewAsType(source, R.id.register_password_text, "field 'registerPasswordText'", TextView.class);
      target.registerEmailText = finder.findRequiredViewAsType(source, R.id.register_email_text, "field 'registerEmailText'", TextView.class);
      target.registerVerifyText = finder.findRequiredViewAsType(source, R.id.register_verify_text, "field 'registerVerifyText'", TextView.class);
      target.llPasswordDefault = finder.findRequiredViewAsType(source, R.id.ll_password_default, "field 'llPasswordDefault'", LinearLayout.class);
      target.llPasswordWeak = finder.findRequiredViewAsType(source, R.id.ll_password_weak, "field 'llPasswordWeak'", LinearLayout.class);
      target.llPasswordNormal = finder.findRequiredViewAsType(source, R.id.ll_password_normal, "field 'llPasswordNormal'", LinearLayout.class);
      target.llPasswordStrong = finder.findRequiredViewAsType(source, R.id.ll_password_strong, "field 'llPasswordStrong'", LinearLayout.class);
      // The title and subtitle use the shared ids tv_title and tv_subtitle rather than register_
      // ids. Only the subtitle is clickable, and it routes to goLogin.
      target.RegisterTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'RegisterTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'RegisterSubtitle' and method 'goLogin'");
      target.RegisterSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'RegisterSubtitle'");
      view2131297802 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goLogin();
        }
      });
      // The three policy links have no activity field, so the holder field is the only reference
      // kept to them, and it exists only so unbind can remove their listeners.
      view = finder.findRequiredView(source, R.id.register_goPrivacy, "method 'goPrivacy'");
      view2131297240 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goPrivacy();
        }
      });
      view = finder.findRequiredView(source, R.id.register_goComment, "method 'goComment'");
      view2131297239 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goComment();
        }
      });
      view = finder.findRequiredView(source, R.id.register_goRisk, "method 'goRisk'");
      view2131297241 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.goRisk();
        }
      });
    }

    /**
     * Reads the activity into a local before super.unbind, so the nulling below keeps working
     * whatever the base class does with this.target.
     */
    @Override public void unbind() {
      T target = this.target;
      super.unbind();
      // Clears every field this binder set, so the activity holds no references to the views after
      // unbinding.
      target.registerBanner = null;
      target.registerPhone = null;
      target.registerPassword = null;
      target.registerVision = null;
      target.registerEmail = null;
      target.registerVerify = null;
      target.registerGetVerify = null;
      target.registerButton = null;
      target.registerCheckBox = null;
      target.registerGoCS = null;
      target.registerPhoneHint = null;
      target.registerPasswordHint = null;
      target.registerEmailHint = null;
      target.registerVerifyHint = null;
      target.registerPhoneClear = null;
      target.registerPasswordClear = null;
      target.registerEmailClear = null;
      target.registerVerifyClear = null;
      target.registerPhoneText = null;
      target.registerPasswordText = null;
      target.registerEmailText = null;
      target.registerVerifyText = null;
      target.llPasswordDefault = null;
      target.llPasswordWeak = null;
      target.llPasswordNormal = null;
      target.llPasswordStrong = null;
      target.RegisterTitle = null;
      target.RegisterSubtitle = null;

      // Each listener is detached before its holder is dropped. Calling unbind a second time would
      // call setOnClickListener on a null holder, so it must run at most once per bind.
      view2131297262.setOnClickListener(null);
      view2131297262 = null;
      view2131297237.setOnClickListener(null);
      view2131297237 = null;
      view2131297249.setOnClickListener(null);
      view2131297249 = null;
      view2131297228.setOnClickListener(null);
      view2131297228 = null;
      view2131297238.setOnClickListener(null);
      view2131297238 = null;
      view2131297255.setOnClickListener(null);
      view2131297255 = null;
      view2131297251.setOnClickListener(null);
      view2131297251 = null;
      view2131297233.setOnClickListener(null);
      view2131297233 = null;
      view2131297259.setOnClickListener(null);
      view2131297259 = null;
      view2131297802.setOnClickListener(null);
      view2131297802 = null;
      view2131297240.setOnClickListener(null);
      view2131297240 = null;
      view2131297239.setOnClickListener(null);
      view2131297239 = null;
      view2131297241.setOnClickListener(null);
      view2131297241 = null;
    }
  }
}
