/*
 * Connects WithdrawVerifyActivity to its layout through ButterKnife's Finder, all inside
 * InnerUnbinder's constructor, which runs from bind(). It fills six plain view fields and two
 * LinearLayout fields that also take clicks. It then sets debounced listeners for seven click
 * handlers on the activity. A required view that is missing or of the wrong type throws during
 * that constructor, and the quoted text names the field or method involved. Each clicked view is
 * kept in its own field. unbind() first clears the activity's fields after the base unbind, then
 * removes each listener and drops the stored view.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class WithdrawVerifyActivity$$ViewBinder<T extends WithdrawVerifyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawVerifyActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131296920;

    private View view2131296919;

    private View view2131297927;

    private View view2131297928;

    private View view2131297632;

    private View view2131296428;

    private View view2131296411;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_id = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
      target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
      target.et_id = finder.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
      target.iv_photo_front = finder.findRequiredViewAsType(source, R.id.iv_photo_front, "field 'iv_photo_front'", ImageView.class);
      target.iv_photo_back = finder.findRequiredViewAsType(source, R.id.iv_photo_back, "field 'iv_photo_back'", ImageView.class);
      // ll_photo_front is both a field and a click target. It is looked up once as a plain View,
      // castView turns it into the LinearLayout field (throwing if it is another type), and that
      // same instance gets the listener.
      view = finder.findRequiredView(source, R.id.ll_photo_front, "field 'll_photo_front' and method 'onClickPhotoFront'");
      target.ll_photo_front = (LinearLayout) finder.castView(view, R.id.ll_photo_front, "field 'll_photo_front'");
      view2131296920 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickPhotoFront();
        }
      });
      // Same pattern as the front photo area: one lookup serves the field and the listener, and
      // clicks go to onClickPhotoBack.
      view = finder.findRequiredView(source, R.id.ll_photo_back, "field 'll_photo_back' and method 'onClickPhotoBack'");
      target.ll_photo_back = (LinearLayout) finder.castView(view, R.id.ll_photo_back, "field 'll_photo_back'");
      view2131296919 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickPhotoBack();
        }
      });
      // From here on, the views only take clicks and set no activity field, so findRequiredView is
      // enough without a cast.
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
      // tv_cs and withdraw_cs are two separate views with separate handlers. On the activity, both
      // handlers open customer service.
      view = finder.findRequiredView(source, R.id.tv_cs, "method 'onClickTvCs'");
      view2131297632 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTvCs();
        }
      });
      // Debouncing means a second tap that arrives before the first is handled does not call
      // onClickSubmit again, so that tap starts no second upload chain.
      view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
      view2131296428 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSubmit();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
      view2131296411 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCancel();
        }
      });
    }

    @Override
    public void unbind() {
      // target is read before super.unbind(), so it stays usable for clearing the fields below.
      T target = this.target;

      super.unbind();
      target.tv_name = null;
      target.tv_id = null;
      target.et_name = null;
      target.et_id = null;
      target.iv_photo_front = null;
      target.iv_photo_back = null;
      target.ll_photo_front = null;
      target.ll_photo_back = null;

      // Each stored view is set to null right after its listener is removed, so unbind() can run
      // only once for each bind.
      view2131296920.setOnClickListener(null);
      view2131296920 = null;
      view2131296919.setOnClickListener(null);
      view2131296919 = null;
      view2131297927.setOnClickListener(null);
      view2131297927 = null;
      view2131297928.setOnClickListener(null);
      view2131297928 = null;
      view2131297632.setOnClickListener(null);
      view2131297632 = null;
      view2131296428.setOnClickListener(null);
      view2131296428 = null;
      view2131296411.setOnClickListener(null);
      view2131296411 = null;
    }
  }
}
