/*
 * Connects the views of PersonalInfoActivity's layout to its fields and click handlers, and later
 * disconnects them. bind creates an InnerUnbinder. Its constructor lets the base binder run first.
 * It then looks up each required view by id from source through the Finder and assigns it to a
 * field on the target. For four views it also installs a DebouncingOnClickListener that calls a
 * method on the target. Those four views are kept in fields so that unbind, after the base unbind,
 * can clear their listeners and drop every reference.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * All binding happens in the InnerUnbinder constructor; the caller keeps the returned Unbinder
   * so it can undo the binding later.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonalInfoActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Views that received a click listener, held only so unbind can remove it: view2131297796 is
     * tv_status, view2131296723 is info_back, view2131296724 is info_cs, and view2131297632 is
     * tv_cs.
     */
    private View view2131296723;
    private View view2131296724;
    private View view2131297632;
    private View view2131297796;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // Base binding runs before any of this class's lookups.
      super(target, finder, source);

      View view;
      // Each lookup requires the id to be present in source with the given type; the quoted
      // description names the field in the error raised when it is not.
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_id_numb = finder.findRequiredViewAsType(source, R.id.tv_id_numb, "field 'tv_id_numb'", TextView.class);
      target.tv_phone_numb = finder.findRequiredViewAsType(source, R.id.tv_phone_numb, "field 'tv_phone_numb'", TextView.class);
      target.tv_email = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
      target.tv_account_register_date = finder.findRequiredViewAsType(source, R.id.tv_account_register_date, "field 'tv_account_register_date'", TextView.class);
      target.tv_account_no = finder.findRequiredViewAsType(source, R.id.tv_account_no, "field 'tv_account_no'", TextView.class);
      target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
      // tv_status is both a field and a click target, so it is fetched once as a plain View, cast
      // for the field, and the same instance gets the listener.
      view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'onClickTvStatus'");
      target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
      view2131297796 = view;
      // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
      // calls the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTvStatus();
        }
      });
      target.tv_balance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
      target.tv_zhanyong = finder.findRequiredViewAsType(source, R.id.tv_zhanyong, "field 'tv_zhanyong'", TextView.class);
      target.tv_available = finder.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
      target.tv_withdrawable_amount = finder.findRequiredViewAsType(source, R.id.tv_withdrawable_amount, "field 'tv_withdrawable_amount'", TextView.class);
      target.iv_alert = finder.findRequiredViewAsType(source, R.id.iv_alert, "field 'iv_alert'", ImageView.class);
      target.llPersonalInfo = finder.findRequiredViewAsType(source, R.id.ll_personalInfo, "field 'llPersonalInfo'", LinearLayout.class);
      // info_back, info_cs and tv_cs are bound for clicks only; no field on the target receives
      // them.
      view = finder.findRequiredView(source, R.id.info_back, "method 'onClickBack'");
      view2131296723 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickBack();
        }
      });
      view = finder.findRequiredView(source, R.id.info_cs, "method 'onClickCs'");
      view2131296724 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickCs();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cs, "method 'onClickTvCs'");
      view2131297632 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickTvCs();
        }
      });
    }

    @Override public void unbind() {
      // The target is read into a local before super.unbind, so the clears below still reach it
      // whatever the base does with this.target.
      PersonalInfoActivity target = (PersonalInfoActivity) this.target;

      super.unbind();

      target.tv_name = null;
      target.tv_id_numb = null;
      target.tv_phone_numb = null;
      target.tv_email = null;
      target.tv_account_register_date = null;
      target.tv_account_no = null;
      target.tv_level = null;
      target.tv_status = null;
      target.tv_balance = null;
      target.tv_zhanyong = null;
      target.tv_available = null;
      target.tv_withdrawable_amount = null;
      target.iv_alert = null;
      target.llPersonalInfo = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer hold the activity.
      view2131297796.setOnClickListener(null);
      view2131297796 = null;
      view2131296723.setOnClickListener(null);
      view2131296723 = null;
      view2131296724.setOnClickListener(null);
      view2131296724 = null;
      view2131297632.setOnClickListener(null);
      view2131297632 = null;
    }
  }
}
