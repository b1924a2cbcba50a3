/*
 * Connects a UserInfoHBar to its inflated layout through ButterKnife. The InnerUnbinder
 * constructor fills the target's five view fields by id and gives three of them debounced click
 * listeners that call onRightArrowClick, onToDepositClick and onGuestClick. Those three views are
 * kept so unbind can remove their listeners, after which it nulls every field and the target. A
 * second unbind throws.
 */
package com.galtetro.android.ui.quote2.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class UserInfoHBar$$ViewBinder<T extends UserInfoHBar> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call returns a new unbinder, whose constructor does all lookups, so a missing required
    // id fails during binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserInfoHBar> implements Unbinder {
    protected T target;

    private View boundRightArrow;

    private View boundDeposit;

    private View boundGuest;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The profit list needs only a typed reference, so it is fetched and cast in one call with
      // no listener.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.user_profit_view, "field 'mRecyclerView'", RecyclerView.class);
      // The description names both the field and the click method, so an error for a missing
      // user_profit_right names both uses.
      view = finder.findRequiredView(source, R.id.user_profit_right, "field 'mRightBtn' and method 'onRightArrowClick'");
      target.mRightBtn = (ImageView) finder.castView(view, R.id.user_profit_right, "field 'mRightBtn'");
      boundRightArrow = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRightArrowClick();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_to_deposit, "field 'mdeposit' and method 'onToDepositClick'");
      target.mdeposit = (TextView) finder.castView(view, R.id.btn_to_deposit, "field 'mdeposit'");
      boundDeposit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onToDepositClick();
        }
      });
      // The guest layout is looked up under the id troust_layout, so the layout XML must use
      // exactly that id.
      view = finder.findRequiredView(source, R.id.troust_layout, "field 'mGuestlayout' and method 'onGuestClick'");
      target.mGuestlayout = (LinearLayout) finder.castView(view, R.id.troust_layout, "field 'mGuestlayout'");
      boundGuest = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGuestClick();
        }
      });
      // change_view is required, so mChangeView is non-null after binding and becomes null only
      // through unbind.
      target.mChangeView = finder.findRequiredViewAsType(source, R.id.change_view, "field 'mChangeView'", AccountChangeView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Only the first unbind passes this check, because the last step below clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.mRightBtn = null;
      target.mdeposit = null;
      target.mGuestlayout = null;
      target.mChangeView = null;

      // Removing the listeners releases the anonymous objects that capture target.
      boundRightArrow.setOnClickListener(null);
      boundRightArrow = null;
      boundDeposit.setOnClickListener(null);
      boundDeposit = null;
      boundGuest.setOnClickListener(null);
      boundGuest = null;

      this.target = null;
    }
  }
}
