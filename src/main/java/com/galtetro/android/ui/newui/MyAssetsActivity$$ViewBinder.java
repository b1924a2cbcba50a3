/*
 * Binds MyAssetsActivity's view fields to views found by id in the source and connects three of
 * them to click handlers. It also reverses all of that when the activity is unbound. bind returns
 * an InnerUnbinder, and its constructor does the work: it runs the base class's binding first,
 * then looks up, casts and assigns each required view. The unbinder keeps the three clickable
 * views in its own fields so unbind can detach their listeners. After unbind every bound field on
 * the target is null, so the activity must not use them after that.
 */
package com.galtetro.android.ui.newui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;
import com.galtetro.android.ui.views.AccountsSwitchView;
import com.galtetro.android.ui.views.pieview.PieView;

public class MyAssetsActivity$$ViewBinder<T extends MyAssetsActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The lookups run in the InnerUnbinder constructor, so the views are bound when this call
   * returns; the returned object is what later clears them.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Extends the base unbinder so fields declared on the base activity are bound and cleared along
   * with this class's own fields.
   */
  protected static class InnerUnbinder<T extends MyAssetsActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Keeps the btn_open_real view so unbind can remove its click listener after the target's
     * field has been nulled.
     */
    private View view2131296422;

    /**
     * Keeps the btn_deposit view for the same listener cleanup.
     */
    private View view2131296417;

    /**
     * Keeps the ll_close_dialog view for the same listener cleanup.
     */
    private View view2131296885;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // Runs the base binding before this class's fields are assigned.
      super(target, finder, source);

      View view;
      // A required lookup fails if the id is absent or the view is of another type; the quoted
      // text names the field in that failure message.
      target.pieView = finder.findRequiredViewAsType(source, R.id.pie_view, "field 'pieView'", PieView.class);
      target.ivDialogClose = finder.findRequiredViewAsType(source, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
      target.tvMarginLevel = finder.findRequiredViewAsType(source, R.id.tv_margin_level, "field 'tvMarginLevel'", TextView.class);
      target.tvEquity = finder.findRequiredViewAsType(source, R.id.tv_equity, "field 'tvEquity'", TextView.class);
      target.tvProfitLoss = finder.findRequiredViewAsType(source, R.id.tv_profit_loss, "field 'tvProfitLoss'", TextView.class);
      target.tvMaginAvailable = finder.findRequiredViewAsType(source, R.id.tv_margin_available, "field 'tvMaginAvailable'", TextView.class);
      target.tvMargin = finder.findRequiredViewAsType(source, R.id.tv_margin, "field 'tvMargin'", TextView.class);
      // The view is looked up once and reused, so the field and the click listener refer to the
      // same instance.
      view = finder.findRequiredView(source, R.id.btn_open_real, "field 'btnOpenReal' and method 'onSwitchToReal'");
      target.btnOpenReal = finder.castView(view, R.id.btn_open_real, "field 'btnOpenReal'");
      view2131296422 = view;
      // The debouncing listener drops a repeated click that arrives before the previous click has
      // been reset, so a double tap calls onSwitchToReal only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSwitchToReal();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_deposit, "field 'btnDeposit' and method 'goDeposit'");
      target.btnDeposit = finder.castView(view, R.id.btn_deposit, "field 'btnDeposit'");
      view2131296417 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Unlike the other two handlers, goDeposit receives the clicked view.
          target.goDeposit(p0);
        }
      });
      target.progressBar = finder.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
      view = finder.findRequiredView(source, R.id.ll_close_dialog, "field 'llCloseDialog' and method 'onDialogClose'");
      target.llCloseDialog = finder.castView(view, R.id.ll_close_dialog, "field 'llCloseDialog'");
      view2131296885 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDialogClose();
        }
      });
      target.llMoneyZone = finder.findRequiredViewAsType(source, R.id.ll_money_zone, "field 'llMoneyZone'", LinearLayout.class);
      target.llNoMoneyZone = finder.findRequiredViewAsType(source, R.id.ll_no_money_zone, "field 'llNoMoneyZone'", LinearLayout.class);
      // vpf is bound as a plain View, so no type check is made.
      target.vpf = finder.findRequiredView(source, R.id.view_pf, "field 'vpf'");
      target.accountsSwitchView = finder.findRequiredViewAsType(source, R.id.as_view, "field 'accountsSwitchView'", AccountsSwitchView.class);
    }

    @Override
    public void unbind() {
      // Held in a local so the target's fields can still be cleared after the base unbind has run.
      T target = this.target;

      super.unbind();

      target.pieView = null;
      target.ivDialogClose = null;
      target.tvMarginLevel = null;
      target.tvEquity = null;
      target.tvProfitLoss = null;
      target.tvMaginAvailable = null;
      target.tvMargin = null;
      target.btnOpenReal = null;
      target.btnDeposit = null;
      target.progressBar = null;
      target.llCloseDialog = null;
      target.llMoneyZone = null;
      target.llNoMoneyZone = null;
      target.vpf = null;
      target.accountsSwitchView = null;

      // Removing the listeners stops the views from holding the target, which each anonymous
      // listener captures.
      view2131296422.setOnClickListener(null);
      view2131296422 = null;
      view2131296417.setOnClickListener(null);
      view2131296417 = null;
      view2131296885.setOnClickListener(null);
      view2131296885 = null;
    }
  }
}
