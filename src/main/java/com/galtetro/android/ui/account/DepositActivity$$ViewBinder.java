/*
 * Connects the deposit screen's layout to DepositActivity. bind creates an InnerUnbinder, and its
 * constructor does all the work: it looks up each required view by id in source, stores the view
 * in the activity's field where one exists, and attaches debounced click listeners that call the
 * activity's handlers. The unbinder keeps its own reference to every clickable view, so unbind can
 * later null the activity's fields and remove each listener. The layout must already be set on the
 * activity before bind runs, because every lookup here is required and fails with the quoted
 * description when the id is absent.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

/**
 * T is generic so a subclass of DepositActivity can use the same bindings; the deposit views are
 * bound on top of whatever the base binder does.
 */
public class DepositActivity$$ViewBinder<T extends DepositActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The caller must keep the returned Unbinder and call unbind when the views go away; no binding
   * happens outside the constructor it runs.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the fifteen clickable views so unbind can detach their listeners. Views bound only as
   * fields, such as etAmount or svDeposit, have no listener and so are not kept here.
   */
  protected static class InnerUnbinder<T extends DepositActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * One reference per click target, each set once in the constructor and cleared, together with
     * its listener, in unbind.
     */
    private View viewQuick1;

    private View viewQuick2;

    private View viewQuick3;

    private View viewQuick4;

    private View viewQuick5;

    private View viewQuick6;

    private View viewCardNumber;

    private View viewChannel;

    private View viewBankTransfer;

    private View viewCryopto;

    private View viewInfo;

    private View viewBack;

    private View viewCs;

    private View viewAddCard;

    private View viewGoDeposit;

    /**
     * super runs first so the base class bindings exist before the deposit views are looked up.
     * Each view is then found, cast to its field's type, stored on target and given a listener. A
     * missing id or a wrong view type throws and stops binding, naming the field or method from
     * the quoted text.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Reused scratch reference: each click target is found once, then cast, saved for unbind and
      // given its listener from the same value.
      View view;
      // Field-only binding with no click handler, so nothing is kept for unbind.
      target.etAmount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
      // The description names both the field and the method because one view serves both; the text
      // only appears in a failure message.
      view = finder.findRequiredView(source, R.id.tv_quick_1, "field 'tvQuick1' and method 'onQuickClick'");
      // castView takes its target type from the field tvQuick1 and checks the cast at run time.
      target.tvQuick1 = finder.castView(view, R.id.tv_quick_1, "field 'tvQuick1'");
      viewQuick1 = view;
      // The debouncing listener ignores a click that arrives before the previous one has been
      // handled, so a fast double tap reaches onQuickClick once. The clicked view is passed on so
      // onQuickClick can tell the six preset buttons apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onQuickClick(p0);
        }
      });
      // Buttons two to six repeat the same steps, and all six call onQuickClick.
      view = finder.findRequiredView(source, R.id.tv_quick_2, "field 'tvQuick2' and method 'onQuickClick'");
      target.tvQuick2 = finder.castView(view, R.id.tv_quick_2, "field 'tvQuick2'");
      viewQuick2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onQuickClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_quick_3, "field 'tvQuick3' and method 'onQuickClick'");
      target.tvQuick3 = finder.castView(view, R.id.tv_quick_3, "field 'tvQuick3'");
      viewQuick3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onQuickClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_quick_4, "field 'tvQuick4' and method 'onQuickClick'");
      target.tvQuick4 = finder.castView(view, R.id.tv_quick_4, "field 'tvQuick4'");
      viewQuick4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onQuickClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_quick_5, "field 'tvQuick5' and method 'onQuickClick'");
      target.tvQuick5 = finder.castView(view, R.id.tv_quick_5, "field 'tvQuick5'");
      viewQuick5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onQuickClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_quick_6, "field 'tvQuick6' and method 'onQuickClick'");
      target.tvQuick6 = finder.castView(view, R.id.tv_quick_6, "field 'tvQuick6'");
      viewQuick6 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onQuickClick(p0);
        }
      });
      target.tvExpectTocny = finder.findRequiredViewAsType(source, R.id.tv_expect_tocny, "field 'tvExpectTocny'", TextView.class);
      // The field is tvCardNumb but the id is tv_card_number. The handler takes no argument, so
      // the clicked view is dropped.
      view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumb' and method 'onClickCardNumber'");
      target.tvCardNumb = finder.castView(view, R.id.tv_card_number, "field 'tvCardNumb'");
      viewCardNumber = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCardNumber();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_channel, "field 'tvChannel' and method 'onClickChannel'");
      target.tvChannel = finder.castView(view, R.id.tv_channel, "field 'tvChannel'");
      viewChannel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickChannel();
        }
      });
      target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
      // Both method icons pass the clicked view on, although their handlers only switch the radio
      // group.
      view = finder.findRequiredView(source, R.id.iv_bank_transfer, "field 'ivBankTransfer' and method 'onClickBankTransfer'");
      target.ivBankTransfer = finder.castView(view, R.id.iv_bank_transfer, "field 'ivBankTransfer'");
      viewBankTransfer = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBankTransfer(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_cryopto, "field 'ivCryopto' and method 'onClickCrypoto'");
      target.ivCryopto = finder.castView(view, R.id.iv_cryopto, "field 'ivCryopto'");
      viewCryopto = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCrypoto(p0);
        }
      });
      // radioGroup and svDeposit are read and shown or hidden by the activity, but they get no
      // click handling here.
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
      target.svDeposit = finder.findRequiredViewAsType(source, R.id.sv_deposit, "field 'svDeposit'", ScrollView.class);
      // From here on the bindings are method-only. The view is not stored on target, only kept
      // here so its listener can be removed.
      view = finder.findRequiredView(source, R.id.iv_info, "method 'onClickInfo'");
      viewInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickInfo();
        }
      });
      view = finder.findRequiredView(source, R.id.deposit_back, "method 'onClickBack'");
      viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBack();
        }
      });
      view = finder.findRequiredView(source, R.id.deposit_cs, "method 'onClickCs'");
      viewCs = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCs();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_add_card, "method 'onClickBind'");
      viewAddCard = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBind();
        }
      });
      view = finder.findRequiredView(source, R.id.go_deposit, "method 'depositCheck'");
      viewGoDeposit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.depositCheck();
        }
      });
    }

    /**
     * Undoes the constructor. The base class is unbound first. Then each field on target is
     * nulled, and each listener is removed, so the views stop holding the activity through the
     * anonymous listeners that capture target.
     */
    @Override
    public void unbind() {
      // target is copied to a local before super.unbind runs, so the nulling below does not depend
      // on the inherited field afterwards.
      final T target = this.target;

      super.unbind();

      target.etAmount = null;
      target.tvQuick1 = null;
      target.tvQuick2 = null;
      target.tvQuick3 = null;
      target.tvQuick4 = null;
      target.tvQuick5 = null;
      target.tvQuick6 = null;
      target.tvExpectTocny = null;
      target.tvCardNumb = null;
      target.tvChannel = null;
      target.ivLogo = null;
      target.ivBankTransfer = null;
      target.ivCryopto = null;
      target.radioGroup = null;
      target.svDeposit = null;

      // A listener can only be removed through the stored view, so each reference is cleared only
      // after its setOnClickListener(null) call.
      viewQuick1.setOnClickListener(null);
      viewQuick1 = null;
      viewQuick2.setOnClickListener(null);
      viewQuick2 = null;
      viewQuick3.setOnClickListener(null);
      viewQuick3 = null;
      viewQuick4.setOnClickListener(null);
      viewQuick4 = null;
      viewQuick5.setOnClickListener(null);
      viewQuick5 = null;
      viewQuick6.setOnClickListener(null);
      viewQuick6 = null;
      viewCardNumber.setOnClickListener(null);
      viewCardNumber = null;
      viewChannel.setOnClickListener(null);
      viewChannel = null;
      viewBankTransfer.setOnClickListener(null);
      viewBankTransfer = null;
      viewCryopto.setOnClickListener(null);
      viewCryopto = null;
      viewInfo.setOnClickListener(null);
      viewInfo = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewCs.setOnClickListener(null);
      viewCs = null;
      viewAddCard.setOnClickListener(null);
      viewAddCard = null;
      viewGoDeposit.setOnClickListener(null);
      viewGoDeposit = null;
    }
  }
}
