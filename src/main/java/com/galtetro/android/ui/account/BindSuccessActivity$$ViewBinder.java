/*
 * Wires BindSuccessActivity's three clickable views for ButterKnife. The InnerUnbinder constructor
 * finds each required view in source and routes its debounced clicks to onClickBack, onClickCs or
 * onClickBtn. unbind later removes those listeners and drops the stored views.
 */
package com.galtetro.android.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class BindSuccessActivity$$ViewBinder<T extends BindSuccessActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindSuccessActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131296397;
    private View view2131296398;
    private View view2131296665;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      view2131296397 = finder.findRequiredView(source, R.id.bind_back, "method 'onClickBack'");
      view2131296397.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickBack();
        }
      });
      view2131296398 = finder.findRequiredView(source, R.id.bind_cs, "method 'onClickCs'");
      view2131296398.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickCs();
        }
      });
      // The go_deposit view calls onClickBtn, a method not named after the id, so both sides must
      // change together.
      view2131296665 = finder.findRequiredView(source, R.id.go_deposit, "method 'onClickBtn'");
      view2131296665.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickBtn();
        }
      });
    }

    @Override
    public void unbind() {
      // No target fields are bound here, so unlike the other binders the target is not read before
      // super.unbind(). Only the listeners need clearing.
      super.unbind();

      view2131296397.setOnClickListener(null);
      view2131296397 = null;
      view2131296398.setOnClickListener(null);
      view2131296398 = null;
      view2131296665.setOnClickListener(null);
      view2131296665 = null;
    }
  }
}
