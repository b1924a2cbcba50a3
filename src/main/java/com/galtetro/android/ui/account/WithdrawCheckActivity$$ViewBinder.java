/*
 * Connects WithdrawCheckActivity's three buttons to its handlers. The constructor finds the
 * required withdraw_back, withdraw_cs and btn_back views and sets debouncing listeners that call
 * onClickBack, onClickCs and onClickBtn. unbind removes the listeners and drops the stored views.
 */
package com.galtetro.android.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class WithdrawCheckActivity$$ViewBinder<T extends WithdrawCheckActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawCheckActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View withdrawBackView;

    private View withdrawCsView;

    private View btnBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.withdraw_back, "method 'onClickBack'");
      withdrawBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBack();
        }
      });
      view = finder.findRequiredView(source, R.id.withdraw_cs, "method 'onClickCs'");
      withdrawCsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCs();
        }
      });
      // Despite its id, btn_back is routed to onClickBtn rather than onClickBack, so it goes to
      // the main tab instead of finishing.
      view = finder.findRequiredView(source, R.id.btn_back, "method 'onClickBtn'");
      btnBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBtn();
        }
      });
    }

    @Override
    public void unbind() {
      // Read before super.unbind(), following the same pattern as the other binders; the listener
      // removal below is what releases target.
      T target = this.target;
      super.unbind();

      withdrawBackView.setOnClickListener(null);
      withdrawBackView = null;
      withdrawCsView.setOnClickListener(null);
      withdrawCsView = null;
      btnBackView.setOnClickListener(null);
      btnBackView = null;
    }
  }
}
