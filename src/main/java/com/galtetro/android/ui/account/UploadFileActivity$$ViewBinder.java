/*
 * Connects UploadFileActivity's two image views and commit button to its fields and handlers. The
 * constructor finds each required view and casts the two image views into ivFileFront and
 * ivFileBack. It gives all three views debouncing listeners that pass the clicked view to
 * onFrontClick, onBackClick or onCommit. unbind clears both fields and removes each listener.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class UploadFileActivity$$ViewBinder<T extends UploadFileActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UploadFileActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View frontView;

    private View backView;

    private View commitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // One lookup serves both the field and the handler, so the description names both for the
      // error raised when the id is missing.
      view = finder.findRequiredView(source, R.id.iv_file_front, "field 'ivFileFront' and method 'onFrontClick'");
      // castView fails if the view found under iv_file_front is not an ImageView, matching the
      // field's declared type.
      target.ivFileFront = finder.castView(view, R.id.iv_file_front, "field 'ivFileFront'");
      frontView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onFrontClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_file_back, "field 'ivFileBack' and method 'onBackClick'");
      target.ivFileBack = finder.castView(view, R.id.iv_file_back, "field 'ivFileBack'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.commit, "method 'onCommit'");
      commitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCommit(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Read before super.unbind() so the target's fields can still be cleared regardless of what
      // the base unbind does.
      T target = this.target;
      super.unbind();

      target.ivFileFront = null;
      target.ivFileBack = null;
      // Removing the listeners releases the anonymous classes that hold target.
      frontView.setOnClickListener(null);
      frontView = null;
      backView.setOnClickListener(null);
      backView = null;
      commitView.setOnClickListener(null);
      commitView = null;
    }
  }
}
