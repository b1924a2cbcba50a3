/*
 * Wires CreditDetailActivity's seven text views and two clickable views for ButterKnife. The
 * InnerUnbinder constructor assigns the text views straight into the target's fields and attaches
 * debounced clicks that call onClickBack and onClickCs. unbind, which relies on the view fields
 * stored here, clears those target fields and listeners.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class CreditDetailActivity$$ViewBinder<T extends CreditDetailActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CreditDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131296685;
    private View view2131296686;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Every lookup is required. A missing id, or a view that is not a TextView, fails binding
      // with the quoted field name, so initLayoutView can count on all seven fields being set.
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_report_type = finder.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
      target.tv_amount_src = finder.findRequiredViewAsType(source, R.id.tv_amount_src, "field 'tv_amount_src'", TextView.class);
      target.tv_income = finder.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
      target.tv_expenditure = finder.findRequiredViewAsType(source, R.id.tv_expenditure, "field 'tv_expenditure'", TextView.class);
      target.tv_amount_dst = finder.findRequiredViewAsType(source, R.id.tv_amount_dst, "field 'tv_amount_dst'", TextView.class);
      target.tv_pno = finder.findRequiredViewAsType(source, R.id.tv_pno, "field 'tv_pno'", TextView.class);
      view2131296685 = finder.findRequiredView(source, R.id.history_back, "method 'onClickBack'");
      view2131296685.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickBack();
        }
      });
      view2131296686 = finder.findRequiredView(source, R.id.history_cs, "method 'onClickCs'");
      view2131296686.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickCs();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is kept in a local before the base unbind runs, so the seven fields can still
      // be cleared afterwards.
      T target = this.target;
      super.unbind();

      target.tv_time = null;
      target.tv_report_type = null;
      target.tv_amount_src = null;
      target.tv_income = null;
      target.tv_expenditure = null;
      target.tv_amount_dst = null;
      target.tv_pno = null;

      // Clearing the listeners ends the click handlers' hold on the target activity.
      view2131296685.setOnClickListener(null);
      view2131296685 = null;
      view2131296686.setOnClickListener(null);
      view2131296686 = null;
    }
  }
}
