/*
 * Binds OrderBottomView's fields and click handlers to views in its inflated layout through
 * ButterKnife's Finder, and undoes that later. bind creates an InnerUnbinder, whose constructor
 * looks up each required view by id and casts it to the field's type. It also attaches debounced
 * click listeners that call onFoldView, onCleanWin and onCleanLoss on the target. The unbinder
 * keeps the three clicked views so that unbind can detach their listeners. unbind then nulls every
 * bound field and its own target reference, so a second call throws.
 */
package com.galtetro.android.ui.trade.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;
import com.galtetro.android.ui.views.CheckBoxView2;
import com.galtetro.android.ui.views.NumericEdit;

import www.com.library.view.TintImageView;

/**
 * ButterKnife entry point for OrderBottomView; bind only builds an InnerUnbinder, which does all
 * the lookups and listener wiring in its constructor.
 */
public class OrderBottomView$$ViewBinder<T extends OrderBottomView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderBottomView> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is stored so unbind can remove its listener later.
     */
    private View view2131296369;

    private View view2131296769;

    private View view2131296768;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the
      // source or the view has the wrong type.
      target.mPricView = finder.findRequiredViewAsType(source, R.id.tv_pice, "field 'mPricView'", TextView.class);
      target.mOrderTitleLoss = finder.findRequiredViewAsType(source, R.id.morder_title_loss, "field 'mOrderTitleLoss'", LossWinView.class);
      target.mOrderTitleWin = finder.findRequiredViewAsType(source, R.id.morder_title_win, "field 'mOrderTitleWin'", LossWinView.class);
      target.mTypeSwitch = finder.findRequiredViewAsType(source, R.id.morder_type_switch, "field 'mTypeSwitch'", CheckBoxView2.class);
      target.mLossEditView = finder.findRequiredViewAsType(source, R.id.morder_input_loss, "field 'mLossEditView'", NumericEdit.class);
      target.mWinEditView = finder.findRequiredViewAsType(source, R.id.morder_input_win, "field 'mWinEditView'", NumericEdit.class);
      // arraw_up is both a field and a click target, so it is looked up once as a plain View and
      // then cast for the field.
      view = finder.findRequiredView(source, R.id.arraw_up, "field 'mArrow' and method 'onFoldView'");
      target.mArrow = (TintImageView) finder.castView(view, R.id.arraw_up, "field 'mArrow'");
      view2131296369 = view;
      // DebouncingOnClickListener drops a click that comes too soon after a handled one, so rapid
      // taps cannot toggle the fold twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onFoldView();
        }
      });
      target.mLossLayout = finder.findRequiredView(source, R.id.morder_container_loss, "field 'mLossLayout'");
      target.mWinLayout = finder.findRequiredView(source, R.id.morder_container_win, "field 'mWinLayout'");
      // The two clean buttons have no field on the target; they are bound only for their click
      // handlers.
      view = finder.findRequiredView(source, R.id.iv_clean_win, "method 'onCleanWin'");
      view2131296769 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCleanWin();
        }
      });
      view = finder.findRequiredView(source, R.id.iv_clean_loss, "method 'onCleanLoss'");
      view2131296768 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCleanLoss();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a second call fails here instead of touching
      // cleared references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPricView = null;
      target.mOrderTitleLoss = null;
      target.mOrderTitleWin = null;
      target.mTypeSwitch = null;
      target.mLossEditView = null;
      target.mWinEditView = null;
      target.mArrow = null;
      target.mLossLayout = null;
      target.mWinLayout = null;

      // For the clean buttons, these stored references are the only way to reach and detach their
      // listeners.
      view2131296369.setOnClickListener(null);
      view2131296369 = null;
      view2131296769.setOnClickListener(null);
      view2131296769 = null;
      view2131296768.setOnClickListener(null);
      view2131296768 = null;

      this.target = null;
    }
  }
}
