/*
 * Wires BindActivity's views for ButterKnife. bind creates an InnerUnbinder whose constructor
 * finds the two text inputs and five clickable views in source, and routes each click to a method
 * on the target. The clickable views are kept in fields so that unbind, which must follow bind,
 * can detach their listeners and clear the target's input fields.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class BindActivity$$ViewBinder<T extends BindActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * All lookups happen in the InnerUnbinder constructor, so the returned Unbinder is the only
   * handle for undoing them.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131297804;
    private View view2131296664;
    private View view2131296397;
    private View view2131296398;
    private View view2131296663;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails with the quoted description if the id is missing or is not an
      // EditText, so a layout without these inputs stops here rather than leaving the fields null.
      target.etNumber = finder.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      view2131297804 = finder.findRequiredView(source, R.id.tv_support, "method 'onClickSupport'");
      // DebouncingOnClickListener ignores a quick second tap, so a double tap calls onClickSupport
      // once.
      view2131297804.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickSupport();
        }
      });
      view2131296664 = finder.findRequiredView(source, R.id.go_cancel, "method 'onClickCancel'");
      view2131296664.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickCancel();
        }
      });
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
      view2131296663 = finder.findRequiredView(source, R.id.go_bind, "method 'onClickBind'");
      view2131296663.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickBind();
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind(), so the clearing below does not
      // depend on what the base unbind does with this.target.
      T target = this.target;
      super.unbind();

      target.etNumber = null;
      target.etName = null;

      // Removing each listener ends the anonymous class's hold on the target activity.
      view2131297804.setOnClickListener(null);
      view2131297804 = null;
      view2131296664.setOnClickListener(null);
      view2131296664 = null;
      view2131296397.setOnClickListener(null);
      view2131296397 = null;
      view2131296398.setOnClickListener(null);
      view2131296398 = null;
      view2131296663.setOnClickListener(null);
      view2131296663 = null;
    }
  }
}
