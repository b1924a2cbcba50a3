/*
 * Connects WithdrawSuccessActivity to its layout through ButterKnife's Finder. bind() only builds
 * an InnerUnbinder, and all the work happens in that constructor once the base binder has handled
 * the shared views. It puts two TextViews into the activity's fields and sets debounced click
 * listeners on three views, which call onClickMine, onClickBack and onClickCs. The three clicked
 * views are kept in fields so that unbind() can detach their listeners later. unbind()
 * dereferences those fields directly, so it must follow a completed bind.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class WithdrawSuccessActivity$$ViewBinder<T extends WithdrawSuccessActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawSuccessActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131296666;

    private View view2131297927;

    private View view2131297928;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredViewAsType throws when the id is absent or of another type, and the quoted
      // field name goes into the error text.
      target.tv_withdraw_amount = finder.findRequiredViewAsType(source, R.id.tv_withdraw_amount, "field 'tv_withdraw_amount'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      view = finder.findRequiredView(source, R.id.go_mine, "method 'onClickMine'");
      view2131296666 = view;
      // DebouncingOnClickListener ignores a second click that arrives before the first has been
      // handled, so a quick double tap calls onClickMine once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickMine();
        }
      });
      view = finder.findRequiredView(source, R.id.withdraw_back, "method 'onClickBack'");
      view2131297927 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBack();
        }
      });
      view = finder.findRequiredView(source, R.id.withdraw_cs, "method 'onClickCs'");
      view2131297928 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCs();
        }
      });
    }

    @Override
    public void unbind() {
      // Copies target before super.unbind(), so the activity fields below can still be cleared
      // whatever the base does to this.target.
      T target = this.target;

      super.unbind();
      target.tv_withdraw_amount = null;
      target.tv_time = null;

      // Removing each listener drops the anonymous class's reference to target. Without it a
      // stored view would keep the activity reachable.
      view2131296666.setOnClickListener(null);
      view2131296666 = null;
      view2131297927.setOnClickListener(null);
      view2131297927 = null;
      view2131297928.setOnClickListener(null);
      view2131297928 = null;
    }
  }
}
