/*
 * Wires the views of ModifyPassActivity's layout into the activity's fields and sends their clicks
 * to the activity's handler methods, using ButterKnife's Finder. bind creates an InnerUnbinder,
 * and its constructor does all the lookups and listener wiring after the base binder has run.
 * unbind later reverses this: it nulls the activity's fields and removes every listener it
 * attached. The clickable views are kept in fields of the unbinder only so that unbind can reach
 * them again.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

import www.com.library.view.TintImageView;

public class ModifyPassActivity$$ViewBinder<T extends ModifyPassActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely in the InnerUnbinder constructor, so the returned object both
    // carries the wiring and is the only handle for undoing it.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Extends the base InnerUnbinder, so the base binder's fields are bound and unbound through the
   * super calls in the constructor and in unbind.
   */
  protected static class InnerUnbinder<T extends ModifyPassActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each view field below holds a clickable view whose listener is set in the constructor.
     * unbind reads every one of them to detach the listeners, so all of them must be assigned
     * before unbind runs.
     */
    private View view2131296817;

    private View view2131296818;

    private View view2131296815;

    private View view2131296816;

    private View view2131296813;

    private View view2131296814;

    private View view2131297279;

    private View view2131297441;

    protected InnerUnbinder(final T target, final Finder finder, Object source) {
      // super runs first so the base binder's wiring is complete before this layout's own views
      // are looked up.
      super(target, finder, source);
      View view;
      // findRequiredViewAsType looks the id up in source and casts the view. ButterKnife fails
      // with the quoted description if the view is absent or of the wrong type, so every id here
      // must exist in the layout.
      target.mOrgianlPwd = finder.findRequiredViewAsType(source, R.id.password_orgianl, "field 'mOrgianlPwd'", EditText.class);
      target.mNewPwd = finder.findRequiredViewAsType(source, R.id.password_new, "field 'mNewPwd'", EditText.class);
      target.mConfirmPwd = finder.findRequiredViewAsType(source, R.id.password_confirm, "field 'mConfirmPwd'", EditText.class);
      // mTipLayout is declared as a plain View, so it needs no type check.
      target.mTipLayout = finder.findRequiredView(source, R.id.tips_layout, "field 'mTipLayout'");
      target.mTipView1 = finder.findRequiredViewAsType(source, R.id.password_tips_1, "field 'mTipView1'", TextView.class);
      target.mTipView2 = finder.findRequiredViewAsType(source, R.id.password_tips_2, "field 'mTipView2'", TextView.class);
      target.mTipView3 = finder.findRequiredViewAsType(source, R.id.password_tips_3, "field 'mTipView3'", TextView.class);
      target.tvErrorMsg1 = finder.findRequiredViewAsType(source, R.id.tv_error_msg1, "field 'tvErrorMsg1'", TextView.class);
      target.tvErrorMsg2 = finder.findRequiredViewAsType(source, R.id.tv_error_msg2, "field 'tvErrorMsg2'", TextView.class);
      target.tvErrorMsg3 = finder.findRequiredViewAsType(source, R.id.tv_error_msg3, "field 'tvErrorMsg3'", TextView.class);
      target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
      target.llPasswordOld = finder.findRequiredViewAsType(source, R.id.ll_passsword_old, "field 'llPasswordOld'", LinearLayout.class);
      // For views that need both a field and a click handler, the view is fetched once, cast for
      // the field, stored for unbind and then given a listener.
      view = finder.findRequiredView(source, R.id.iv_passwd_old_clean, "field 'ivPasswdOldClean' and method 'onTextClean'");
      target.ivPasswdOldClean = (TintImageView) finder.castView(view, R.id.iv_passwd_old_clean, "field 'ivPasswdOldClean'");
      view2131296817 = view;
      // ButterKnife's debouncing listener ignores further clicks until the current one has been
      // handled and clicks are re-enabled, then calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The old, new and confirm clean icons all call onTextClean with the clicked view, and
          // the activity tells them apart by id.
          target.onTextClean(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_passwd_old_toggle, "field 'ivPasswdOldToggle' and method 'onPasswdOldToggle'");
      target.ivPasswdOldToggle = (ImageView) finder.castView(view, R.id.iv_passwd_old_toggle, "field 'ivPasswdOldToggle'");
      view2131296818 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // castParam converts the clicked View to the ImageView parameter of onPasswdOldToggle,
          // failing with the method name in the message if the cast is impossible.
          target.onPasswdOldToggle(finder.castParam(p0, "doClick", 0, "onPasswdOldToggle", 0));
        }
      });
      target.llPasswordNew = finder.findRequiredViewAsType(source, R.id.ll_password_new, "field 'llPasswordNew'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_passwd_new_clean, "field 'ivPasswdNewClean' and method 'onTextClean'");
      target.ivPasswdNewClean = (TintImageView) finder.castView(view, R.id.iv_passwd_new_clean, "field 'ivPasswdNewClean'");
      view2131296815 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTextClean(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_passwd_new_toggle, "field 'ivPasswdNewToggle' and method 'onPasswdNewToggle'");
      target.ivPasswdNewToggle = (ImageView) finder.castView(view, R.id.iv_passwd_new_toggle, "field 'ivPasswdNewToggle'");
      view2131296816 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPasswdNewToggle(finder.castParam(p0, "doClick", 0, "onPasswdNewToggle", 0));
        }
      });
      target.llPasswordConfirm = finder.findRequiredViewAsType(source, R.id.ll_password_confirm, "field 'llPasswordConfirm'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_passwd_confirm_clean, "field 'ivPasswdConfirmClean' and method 'onTextClean'");
      target.ivPasswdConfirmClean = (TintImageView) finder.castView(view, R.id.iv_passwd_confirm_clean, "field 'ivPasswdConfirmClean'");
      view2131296813 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onTextClean(p0);
        }
      });
      // The id keeps the spelling confrim, which has to match the layout's resource name exactly.
      view = finder.findRequiredView(source, R.id.iv_passwd_confrim_toggle, "field 'ivPasswdConfirmToggle' and method 'onPasswdConfirmToggle'");
      target.ivPasswdConfirmToggle = (ImageView) finder.castView(view, R.id.iv_passwd_confrim_toggle, "field 'ivPasswdConfirmToggle'");
      view2131296814 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPasswdConfirmToggle(finder.castParam(p0, "doClick", 0, "onPasswdConfirmToggle", 0));
        }
      });
      // The reset and submit buttons have no field in the activity. Only the view is kept here, so
      // that its listener can be removed in unbind.
      view = finder.findRequiredView(source, R.id.reset_btn, "method 'resetEditText'");
      view2131297279 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.resetEditText();
        }
      });
      view = finder.findRequiredView(source, R.id.submit_btn, "method 'updatePwdSubmit'");
      view2131297441 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.updatePwdSubmit();
        }
      });
    }

    @Override
    public void unbind() {
      // target is read into a local before super.unbind() and used for all the clearing below.
      T target = this.target;

      super.unbind();
      // Nulling the fields lets the activity's views be released after unbind. The activity must
      // not touch these fields afterwards.
      target.mOrgianlPwd = null;
      target.mNewPwd = null;
      target.mConfirmPwd = null;
      target.mTipLayout = null;
      target.mTipView1 = null;
      target.mTipView2 = null;
      target.mTipView3 = null;
      target.tvErrorMsg1 = null;
      target.tvErrorMsg2 = null;
      target.tvErrorMsg3 = null;
      target.tvLevel = null;
      target.llPasswordOld = null;
      target.ivPasswdOldClean = null;
      target.ivPasswdOldToggle = null;
      target.llPasswordNew = null;
      target.ivPasswdNewClean = null;
      target.ivPasswdNewToggle = null;
      target.llPasswordConfirm = null;
      target.ivPasswdConfirmClean = null;
      target.ivPasswdConfirmToggle = null;

      // Each stored clickable view has its listener removed, which drops that listener's reference
      // to target. The stored reference is then cleared.
      view2131296817.setOnClickListener(null);
      view2131296817 = null;
      view2131296818.setOnClickListener(null);
      view2131296818 = null;
      view2131296815.setOnClickListener(null);
      view2131296815 = null;
      view2131296816.setOnClickListener(null);
      view2131296816 = null;
      view2131296813.setOnClickListener(null);
      view2131296813 = null;
      view2131296814.setOnClickListener(null);
      view2131296814 = null;
      view2131297279.setOnClickListener(null);
      view2131297279 = null;
      view2131297441.setOnClickListener(null);
      view2131297441 = null;
    }
  }
}
