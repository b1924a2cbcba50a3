/*
 * Binds the views and click handlers of the order detail screen onto an EntrustDetailActivity,
 * then releases them again. The binder's bind creates an InnerUnbinder, and all lookups and
 * listener wiring happen in that object's constructor. It then holds the two clickable views until
 * its unbind clears the activity's fields and detaches their listeners.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

/**
 * Generic over the activity subtype so the base binder's own fields are bound first through the
 * superclass.
 */
public class EntrustDetailActivity$$ViewBinder<T extends EntrustDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is what the caller keeps so it can later call unbind and release the
    // views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EntrustDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can detach the listener from the history_back view; the activity has no
     * field for it.
     */
    private View view2131296685;

    private View view2131296686;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base constructor binds the inherited fields before the ones below are looked up.
      super(target, finder, source);

      View view;
      // In ButterKnife a required lookup throws if the id is absent from the layout, and the
      // quoted text names the member in that error.
      target.tv_request_time = finder.findRequiredViewAsType(source, R.id.tv_request_time, "field 'tv_request_time'", TextView.class);
      target.tv_request_id = finder.findRequiredViewAsType(source, R.id.tv_request_id, "field 'tv_request_id'", TextView.class);
      target.tv_product_name = finder.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
      target.tv_order_type = finder.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
      target.tv_report_type = finder.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
      target.tv_direction = finder.findRequiredViewAsType(source, R.id.tv_direction, "field 'tv_direction'", TextView.class);
      target.tv_volume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
      target.tv_request_price = finder.findRequiredViewAsType(source, R.id.tv_request_price, "field 'tv_request_price'", TextView.class);
      target.tv_exec_price = finder.findRequiredViewAsType(source, R.id.tv_exec_price, "field 'tv_exec_price'", TextView.class);
      target.tv_take_profit = finder.findRequiredViewAsType(source, R.id.tv_take_profit, "field 'tv_take_profit'", TextView.class);
      target.tv_stop_loss = finder.findRequiredViewAsType(source, R.id.tv_stop_loss, "field 'tv_stop_loss'", TextView.class);
      target.tv_deal_id = finder.findRequiredViewAsType(source, R.id.tv_deal_id, "field 'tv_deal_id'", TextView.class);
      target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
      target.tv_exec_time = finder.findRequiredViewAsType(source, R.id.tv_exec_time, "field 'tv_exec_time'", TextView.class);
      target.rl_exec_price = finder.findRequiredViewAsType(source, R.id.rl_exec_price, "field 'rl_exec_price'", RelativeLayout.class);
      target.rl_deal_id = finder.findRequiredViewAsType(source, R.id.rl_deal_id, "field 'rl_deal_id'", RelativeLayout.class);
      target.tv_time_hint = finder.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'tv_time_hint'", TextView.class);
      // A plain lookup with no cast, because only a click listener is attached and no field
      // receives this view.
      view = finder.findRequiredView(source, R.id.history_back, "method 'onClickBack'");
      view2131296685 = view;
      // ButterKnife's debouncing listener ignores clicks that arrive while a previous one is still
      // being handled, so a quick double tap calls onClickBack once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBack();
        }
      });
      view = finder.findRequiredView(source, R.id.history_cs, "method 'onClickCs'");
      view2131296686 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCs();
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind runs, so the clearing below does not depend on what
      // the base call does to this.target.
      T target = this.target;
      super.unbind();

      // Nulling each bound field stops the activity from keeping references to the views after
      // unbinding.
      target.tv_request_time = null;
      target.tv_request_id = null;
      target.tv_product_name = null;
      target.tv_order_type = null;
      target.tv_report_type = null;
      target.tv_direction = null;
      target.tv_volume = null;
      target.tv_request_price = null;
      target.tv_exec_price = null;
      target.tv_take_profit = null;
      target.tv_stop_loss = null;
      target.tv_deal_id = null;
      target.tv_status = null;
      target.tv_exec_time = null;
      target.rl_exec_price = null;
      target.rl_deal_id = null;
      target.tv_time_hint = null;

      // The anonymous listeners capture target, so removing them breaks the link from the views
      // back to the activity.
      view2131296685.setOnClickListener(null);
      view2131296685 = null;

      view2131296686.setOnClickListener(null);
      view2131296686 = null;
    }
  }
}
