/*
 * Connects a DialogCalendarFilter to the views in its layout. bind creates an InnerUnbinder, whose
 * constructor finds each required view by id in the source. It stores the 21 TextViews (14 area, 2
 * status, 5 importance) in the dialog's fields and gives all 24 views a debounced click listener
 * that forwards to a handler on the dialog. The up arrow, reset and confirm views get only a
 * listener. Every view is also kept in a private field so that unbind can remove its listener
 * afterwards; unbind works once, and a second call throws.
 */
package com.galtetro.android.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

/**
 * Holds no state; each bind call returns a new InnerUnbinder, so every binding of a dialog has its
 * own unbinder to release.
 */
public class DialogCalendarFilter$$ViewBinder<T extends DialogCalendarFilter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener setup run eagerly inside this constructor, so a layout lacking one
    // of the ids fails during bind, before anything is shown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the references needed to undo one binding; a null target marks that unbind has already
   * run.
   */
  protected static class InnerUnbinder<T extends DialogCalendarFilter> implements Unbinder {
    /**
     * Cleared as the last step of unbind, which is what lets the guard at the start of unbind
     * reject a second call.
     */
    protected T target;

    /**
     * The bound fields exist so that unbind can detach listeners: the target's own fields are
     * nulled first, so they cannot be used for that.
     */
    private View boundArea1;

    private View boundArea2;

    private View boundArea3;

    private View boundArea4;

    private View boundArea5;

    private View boundArea6;

    private View boundArea7;

    private View boundArea8;

    private View boundArea9;

    private View boundArea10;

    private View boundArea11;

    private View boundArea12;

    private View boundArea13;

    private View boundArea14;

    private View boundStatus1;

    private View boundStatus2;

    private View boundImp1;

    private View boundImp2;

    private View boundImp3;

    private View boundImp4;

    private View boundImp5;

    /**
     * The up, reset and confirm views have no field on the dialog, so these three are the only
     * references kept to them.
     */
    private View boundIvDialogUp;

    private View boundTvReset;

    private View boundTvConfirm;

    /**
     * Binds views in a fixed order: areas 1 to 14, statuses, importance levels, then up, reset and
     * confirm. The listeners capture the final parameter target, not the field, so nulling the
     * field in unbind does not silence them; removing the listeners does.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is absent, and this description, naming both the field
      // and the click method, goes into that failure message.
      view = finder.findRequiredView(source, R.id.tv_area_1, "field 'tvArea1' and method 'onAreaClick'");
      // castView turns the found view into the field's declared TextView type, reporting this id
      // and field name if it cannot.
      target.tvArea1 = finder.castView(view, R.id.tv_area_1, "field 'tvArea1'");
      boundArea1 = view;
      // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
      // so two near-simultaneous taps toggle the area once instead of selecting and then
      // deselecting it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the tapped view; onAreaClick reads its text and selected flag, which is why all
          // 14 area views share one handler yet each gets its own listener.
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_2, "field 'tvArea2' and method 'onAreaClick'");
      target.tvArea2 = finder.castView(view, R.id.tv_area_2, "field 'tvArea2'");
      boundArea2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_3, "field 'tvArea3' and method 'onAreaClick'");
      target.tvArea3 = finder.castView(view, R.id.tv_area_3, "field 'tvArea3'");
      boundArea3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_4, "field 'tvArea4' and method 'onAreaClick'");
      target.tvArea4 = finder.castView(view, R.id.tv_area_4, "field 'tvArea4'");
      boundArea4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_5, "field 'tvArea5' and method 'onAreaClick'");
      target.tvArea5 = finder.castView(view, R.id.tv_area_5, "field 'tvArea5'");
      boundArea5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_6, "field 'tvArea6' and method 'onAreaClick'");
      target.tvArea6 = finder.castView(view, R.id.tv_area_6, "field 'tvArea6'");
      boundArea6 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_7, "field 'tvArea7' and method 'onAreaClick'");
      target.tvArea7 = finder.castView(view, R.id.tv_area_7, "field 'tvArea7'");
      boundArea7 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_8, "field 'tvArea8' and method 'onAreaClick'");
      target.tvArea8 = finder.castView(view, R.id.tv_area_8, "field 'tvArea8'");
      boundArea8 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_9, "field 'tvArea9' and method 'onAreaClick'");
      target.tvArea9 = finder.castView(view, R.id.tv_area_9, "field 'tvArea9'");
      boundArea9 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_10, "field 'tvArea10' and method 'onAreaClick'");
      target.tvArea10 = finder.castView(view, R.id.tv_area_10, "field 'tvArea10'");
      boundArea10 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_11, "field 'tvArea11' and method 'onAreaClick'");
      target.tvArea11 = finder.castView(view, R.id.tv_area_11, "field 'tvArea11'");
      boundArea11 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_12, "field 'tvArea12' and method 'onAreaClick'");
      target.tvArea12 = finder.castView(view, R.id.tv_area_12, "field 'tvArea12'");
      boundArea12 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_13, "field 'tvArea13' and method 'onAreaClick'");
      target.tvArea13 = finder.castView(view, R.id.tv_area_13, "field 'tvArea13'");
      boundArea13 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_area_14, "field 'tvArea14' and method 'onAreaClick'");
      target.tvArea14 = finder.castView(view, R.id.tv_area_14, "field 'tvArea14'");
      boundArea14 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAreaClick(p0);
        }
      });
      // Status views forward to onStatusClick, which maintains a selection list separate from the
      // areas.
      view = finder.findRequiredView(source, R.id.tv_status_1, "field 'tvStatus1' and method 'onStatusClick'");
      target.tvStatus1 = finder.castView(view, R.id.tv_status_1, "field 'tvStatus1'");
      boundStatus1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onStatusClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_status_2, "field 'tvStatus2' and method 'onStatusClick'");
      target.tvStatus2 = finder.castView(view, R.id.tv_status_2, "field 'tvStatus2'");
      boundStatus2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onStatusClick(p0);
        }
      });
      // Importance views forward to onImpClick and its own list, following the same toggle
      // pattern.
      view = finder.findRequiredView(source, R.id.tv_imp_1, "field 'tvImp1' and method 'onImpClick'");
      target.tvImp1 = finder.castView(view, R.id.tv_imp_1, "field 'tvImp1'");
      boundImp1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onImpClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_imp_2, "field 'tvImp2' and method 'onImpClick'");
      target.tvImp2 = finder.castView(view, R.id.tv_imp_2, "field 'tvImp2'");
      boundImp2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onImpClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_imp_3, "field 'tvImp3' and method 'onImpClick'");
      target.tvImp3 = finder.castView(view, R.id.tv_imp_3, "field 'tvImp3'");
      boundImp3 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onImpClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_imp_4, "field 'tvImp4' and method 'onImpClick'");
      target.tvImp4 = finder.castView(view, R.id.tv_imp_4, "field 'tvImp4'");
      boundImp4 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onImpClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_imp_5, "field 'tvImp5' and method 'onImpClick'");
      target.tvImp5 = finder.castView(view, R.id.tv_imp_5, "field 'tvImp5'");
      boundImp5 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onImpClick(p0);
        }
      });
      // No field receives this view, so there is no castView step, and the description names only
      // the method.
      view = finder.findRequiredView(source, R.id.iv_dialog_up, "method 'onClickUp'");
      boundIvDialogUp = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickUp(p0);
        }
      });
      // onReset and onConfirm both end by dismissing the dialog, and each reports the selections
      // to the listener if one is set.
      view = finder.findRequiredView(source, R.id.tv_reset, "method 'onReset'");
      boundTvReset = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onReset(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
      boundTvConfirm = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConfirm(p0);
        }
      });
    }

    /**
     * Undoes the constructor in order: first the dialog's TextView fields, then each listener
     * through the stored views, then the target reference.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // This guard fires on a second call, before any of the already nulled bound fields below
      // would be dereferenced.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the dialog's fields are null, so updateBtns, and therefore show,
      // would fail; unbind belongs after the dialog is done with its views.
      target.tvArea1 = null;
      target.tvArea2 = null;
      target.tvArea3 = null;
      target.tvArea4 = null;
      target.tvArea5 = null;
      target.tvArea6 = null;
      target.tvArea7 = null;
      target.tvArea8 = null;
      target.tvArea9 = null;
      target.tvArea10 = null;
      target.tvArea11 = null;
      target.tvArea12 = null;
      target.tvArea13 = null;
      target.tvArea14 = null;
      target.tvStatus1 = null;
      target.tvStatus2 = null;
      target.tvImp1 = null;
      target.tvImp2 = null;
      target.tvImp3 = null;
      target.tvImp4 = null;
      target.tvImp5 = null;

      // Each listener is an anonymous object holding the target, so clearing it removes the path
      // from the view back to the dialog.
      boundArea1.setOnClickListener(null);
      boundArea1 = null;
      boundArea2.setOnClickListener(null);
      boundArea2 = null;
      boundArea3.setOnClickListener(null);
      boundArea3 = null;
      boundArea4.setOnClickListener(null);
      boundArea4 = null;
      boundArea5.setOnClickListener(null);
      boundArea5 = null;
      boundArea6.setOnClickListener(null);
      boundArea6 = null;
      boundArea7.setOnClickListener(null);
      boundArea7 = null;
      boundArea8.setOnClickListener(null);
      boundArea8 = null;
      boundArea9.setOnClickListener(null);
      boundArea9 = null;
      boundArea10.setOnClickListener(null);
      boundArea10 = null;
      boundArea11.setOnClickListener(null);
      boundArea11 = null;
      boundArea12.setOnClickListener(null);
      boundArea12 = null;
      boundArea13.setOnClickListener(null);
      boundArea13 = null;
      boundArea14.setOnClickListener(null);
      boundArea14 = null;
      boundStatus1.setOnClickListener(null);
      boundStatus1 = null;
      boundStatus2.setOnClickListener(null);
      boundStatus2 = null;
      boundImp1.setOnClickListener(null);
      boundImp1 = null;
      boundImp2.setOnClickListener(null);
      boundImp2 = null;
      boundImp3.setOnClickListener(null);
      boundImp3 = null;
      boundImp4.setOnClickListener(null);
      boundImp4 = null;
      boundImp5.setOnClickListener(null);
      boundImp5 = null;
      // These three listener-only views are released the same way as the TextViews, through their
      // stored references.
      boundIvDialogUp.setOnClickListener(null);
      boundIvDialogUp = null;
      boundTvReset.setOnClickListener(null);
      boundTvReset = null;
      boundTvConfirm.setOnClickListener(null);
      boundTvConfirm = null;

      // Set last, so the guard at the top trips only after the whole release has finished.
      this.target = null;
    }
  }
}
