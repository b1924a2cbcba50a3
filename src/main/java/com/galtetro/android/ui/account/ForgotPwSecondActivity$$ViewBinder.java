/*
 * Binds the layout views of ForgotPwSecondActivity to its package-private fields and routes clicks
 * on six views to its handler methods, on top of the bindings made by BaseActivity's binder.
 * bind() only builds an InnerUnbinder, whose constructor does every lookup and attaches every
 * listener. Its unbind() later nulls the same fields and detaches each listener, so the two must
 * stay in step when a binding is added or removed.
 */
package com.galtetro.android.ui.account;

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
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class ForgotPwSecondActivity$$ViewBinder<T extends ForgotPwSecondActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.galtetro.android.ui.account.ForgotPwSecondActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View newVisionView;

    private View againVisionView;

    private View submitView;

    private View newClearView;

    private View againClearView;

    private View resetView;

    protected InnerUnbinder(final T target, final Finder finder, Object source) {
      // The parent constructor binds the fields BaseActivity declares before the subclass fields
      // below are bound.
      super(target, finder, source);

      // Each findRequired call throws, with the quoted description in its message, if the id is
      // absent from the layout or the view has the wrong type, so dropping one of these ids breaks
      // binding immediately rather than later.
      target.et_new_password = finder.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", EditText.class);
      target.et_new_password_again = finder.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'et_new_password_again'", EditText.class);
      target.llPasswordDefault = finder.findRequiredViewAsType(source, R.id.ll_password_default, "field 'llPasswordDefault'", LinearLayout.class);
      target.llPasswordWeak = finder.findRequiredViewAsType(source, R.id.ll_password_weak, "field 'llPasswordWeak'", LinearLayout.class);
      target.llPasswordNormal = finder.findRequiredViewAsType(source, R.id.ll_password_normal, "field 'llPasswordNormal'", LinearLayout.class);
      target.llPasswordStrong = finder.findRequiredViewAsType(source, R.id.ll_password_strong, "field 'llPasswordStrong'", LinearLayout.class);
      View view;
      // This view needs both a field and a click listener, so it is looked up once with
      // findRequiredView and then cast, instead of through findRequiredViewAsType.
      view = finder.findRequiredView(source, R.id.iv_new_password_vision, "field 'ivNewVision' and method 'onPasswordToggle'");
      target.ivNewVision = finder.castView(view, R.id.iv_new_password_vision, "field 'ivNewVision'");
      newVisionView = view;
      // DebouncingOnClickListener ignores clicks that arrive too soon after a handled one, so a
      // quick double tap flips visibility only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // castParam turns the clicked View into the ImageView parameter the handler declares, so
          // the handler receives the eye icon itself and flips its selected state.
          target.onPasswordToggle(finder.<ImageView>castParam(p0, "doClick", 0, "onPasswordToggle", 0));
        }
      });
      view = finder.findRequiredView(source, R.id.iv_new_password_again_vision, "field 'ivAgainVision' and method 'onPasswordToggle2'");
      target.ivAgainVision = finder.castView(view, R.id.iv_new_password_again_vision, "field 'ivAgainVision'");
      againVisionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPasswordToggle2(finder.<ImageView>castParam(p0, "doClick", 0, "onPasswordToggle2", 0));
        }
      });
      target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
      target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // Submit, clear and reset have no field on the activity; only their listeners are bound, and
      // each view is kept here so unbind() can reach it.
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSubmit();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_new_password_clear, "method 'onClickNewClear'");
      newClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickNewClear();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_new_password_again_clear, "method 'onClickAgainClear'");
      againClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickAgainClear();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_reset, "method 'onClickReset'");
      resetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickReset();
        }
      });
    }

    @Override
    public void unbind() {
      // Copies target to a local before super.unbind() so the fields below can still be cleared
      // after the parent's own cleanup.
      T target = this.target;

      super.unbind();

      target.et_new_password = null;
      target.et_new_password_again = null;
      target.llPasswordDefault = null;
      target.llPasswordWeak = null;
      target.llPasswordNormal = null;
      target.llPasswordStrong = null;
      target.ivNewVision = null;
      target.ivAgainVision = null;
      target.rlTitle = null;
      target.ivBack = null;
      target.tvTitle = null;

      // Each listener is removed before its view reference is dropped, so these anonymous
      // listeners, which hold the activity through target, no longer keep it reachable from the
      // views.
      newVisionView.setOnClickListener(null);
      newVisionView = null;
      againVisionView.setOnClickListener(null);
      againVisionView = null;
      submitView.setOnClickListener(null);
      submitView = null;
      newClearView.setOnClickListener(null);
      newClearView = null;
      againClearView.setOnClickListener(null);
      againClearView = null;
      resetView.setOnClickListener(null);
      resetView = null;
    }
  }
}
