/*
 * Binds the registration activity's views with Butter Knife. The constructor looks each view up by
 * resource id through the Finder and stores it in the matching field of the target. Clickable
 * views get debounced listeners that call the target's onClick methods. Those six views are also
 * kept in this binder's own fields, because unbind needs them to detach listeners after the
 * target's fields are nulled. The base binder runs first in both the constructor and unbind.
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

public class RegisterAccountSecondActivity$$ViewBinder<T extends RegisterAccountSecondActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each call creates a new InnerUnbinder, and the binding happens in its constructor; the caller
   * keeps the returned object to release the views later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the clickable views between bind and unbind; views that are only read, such as the
   * title, need no slot because nothing has to be detached from them.
   */
  protected static class InnerUnbinder<T extends RegisterAccountSecondActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Slot for the standard-tier option, kept so unbind can clear its listener; the next five
     * fields do the same for advanced, professional, name clear, ID clear and finish.
     */
    private View view2131297224;

    private View view2131297222;

    private View view2131297223;

    private View view2131297247;

    private View view2131297243;

    private View view2131297236;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // Required lookups fail at once if the layout lacks the id, and the description string names
      // the field and method so that failure says which binding broke.
      view = finder.findRequiredView(source, R.id.register_account_standard, "field 'tvAccountStandard' and method 'onClickStandard'");
      target.tvAccountStandard = (TextView) finder.castView(view, R.id.register_account_standard, "field 'tvAccountStandard'");
      view2131297224 = view;
      // The debouncing listener ignores repeated clicks in quick succession, so a rapid double tap
      // does not run the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickStandard();
        }
      });
      view = finder.findRequiredView(source, R.id.register_account_advanced, "field 'tvAccountAdvanced' and method 'onClickAdvanced'");
      target.tvAccountAdvanced = (TextView) finder.castView(view, R.id.register_account_advanced, "field 'tvAccountAdvanced'");
      view2131297222 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickAdvanced();
        }
      });
      view = finder.findRequiredView(source, R.id.register_account_professional, "field 'tvAccountProfessional' and method 'onClickProfessional'");
      target.tvAccountProfessional = (TextView) finder.castView(view, R.id.register_account_professional, "field 'tvAccountProfessional'");
      view2131297223 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickProfessional();
        }
      });
      target.tvDescription = finder.findRequiredViewAsType(source, R.id.register_description, "field 'tvDescription'", TextView.class);
      target.tvDollar = finder.findRequiredViewAsType(source, R.id.register_dollar, "field 'tvDollar'", TextView.class);
      target.edName = finder.findRequiredViewAsType(source, R.id.register_name, "field 'edName'", EditText.class);
      view = finder.findRequiredView(source, R.id.register_name_clear, "field 'ivNameClear' and method 'onClickNameClear'");
      target.ivNameClear = (ImageView) finder.castView(view, R.id.register_name_clear, "field 'ivNameClear'");
      view2131297247 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickNameClear();
        }
      });
      target.tvIdText = finder.findRequiredViewAsType(source, R.id.register_id_text, "field 'tvIdText'", TextView.class);
      target.tvIdHint = finder.findRequiredViewAsType(source, R.id.register_id_hint, "field 'tvIdHint'", TextView.class);
      target.edId = finder.findRequiredViewAsType(source, R.id.register_id, "field 'edId'", EditText.class);
      view = finder.findRequiredView(source, R.id.register_id_clear, "field 'ivIdClear' and method 'onClickIdClear'");
      target.ivIdClear = (ImageView) finder.castView(view, R.id.register_id_clear, "field 'ivIdClear'");
      view2131297243 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickIdClear();
        }
      });
      // The finish button has no field on the target; only its listener is bound, and this slot is
      // the binder's only reference to it.
      view = finder.findRequiredView(source, R.id.register_finish, "method 'onClickFinish'");
      view2131297236 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickFinish();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind() runs, and this class's fields are
      // cleared through that local afterwards.
      T target = this.target;

      super.unbind();

      target.tvTitle = null;
      target.tvAccountStandard = null;
      target.tvAccountAdvanced = null;
      target.tvAccountProfessional = null;
      target.tvDescription = null;
      target.tvDollar = null;
      target.edName = null;
      target.ivNameClear = null;
      target.tvIdText = null;
      target.tvIdHint = null;
      target.edId = null;
      target.ivIdClear = null;

      // Each listener is removed before its slot is nulled, so the views stop holding callbacks
      // that capture the activity.
      view2131297224.setOnClickListener(null);
      view2131297224 = null;
      view2131297222.setOnClickListener(null);
      view2131297222 = null;
      view2131297223.setOnClickListener(null);
      view2131297223 = null;
      view2131297247.setOnClickListener(null);
      view2131297247 = null;
      view2131297243.setOnClickListener(null);
      view2131297243 = null;
      view2131297236.setOnClickListener(null);
      view2131297236 = null;
    }
  }
}
