/*
 * Attaches click handlers for VerifyBankCardSuccessActivity's four buttons. The constructor finds
 * the required go_deposit, go_my_bank_card, verify_cs and verify_back views. It gives each one a
 * debouncing listener that calls onClickDeposit, onClickBankCard, onClickCs or onClickBack on the
 * target. No activity fields are set here, so unbind only detaches the four listeners and drops
 * the stored views.
 */
package com.galtetro.android.ui.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class VerifyBankCardSuccessActivity$$ViewBinder<T extends VerifyBankCardSuccessActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends VerifyBankCardSuccessActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Views are kept only so that unbind can remove the listeners it attached.
     */
    private View goDepositView;

    private View goMyBankCardView;

    private View verifyCsView;

    private View verifyBackView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredView fails with this description if go_deposit is absent from the layout.
      view = finder.findRequiredView(source, R.id.go_deposit, "method 'onClickDeposit'");
      goDepositView = view;
      // The debouncing listener ignores rapid repeat taps, so a quick double tap calls
      // onClickDeposit only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickDeposit();
        }
      });
      view = finder.findRequiredView(source, R.id.go_my_bank_card, "method 'onClickBankCard'");
      goMyBankCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBankCard();
        }
      });
      view = finder.findRequiredView(source, R.id.verify_cs, "method 'onClickCs'");
      verifyCsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCs();
        }
      });
      view = finder.findRequiredView(source, R.id.verify_back, "method 'onClickBack'");
      verifyBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBack();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();

      // Each listener is detached before its view reference is dropped, which releases the
      // anonymous classes that hold target.
      goDepositView.setOnClickListener(null);
      goDepositView = null;
      goMyBankCardView.setOnClickListener(null);
      goMyBankCardView = null;
      verifyCsView.setOnClickListener(null);
      verifyCsView = null;
      verifyBackView.setOnClickListener(null);
      verifyBackView = null;
    }
  }
}
