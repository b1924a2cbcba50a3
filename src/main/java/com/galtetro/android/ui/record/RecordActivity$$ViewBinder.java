/*
 * Binds the record screen's views from a layout source into a RecordActivity and wires three click
 * handlers to its methods, then undoes all of it in unbind. Binding happens in the InnerUnbinder
 * constructor: the parent binder runs first for the base screen's fields, then each required view
 * is looked up by id and cast or assigned. The three clickable views are kept in InnerUnbinder's
 * own fields only so that unbind can detach their listeners. After unbind the target's view fields
 * are null, so the activity must not touch them afterwards.
 */
package com.galtetro.android.ui.record;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class RecordActivity$$ViewBinder<T extends RecordActivity> extends BaseActivity$$ViewBinder<T> {
    @CallSuper
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RecordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        private View recordStartView;
        private View resetBtnView;
        private View uploadBtnView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType fails the whole binding when the id is absent or has another
            // type, so every view here must exist in the layout.
            target.mPreview = finder.findRequiredViewAsType(source, R.id.camera_preview, "field 'mPreview'", SurfaceView.class);
            View view;
            // One looked-up view serves both as the tvStart field and as the startRecord click
            // target, so it is found once and then cast.
            view = finder.findRequiredView(source, R.id.record_start, "field 'tvStart' and method 'startRecord'");
            target.tvStart = finder.castView(view, R.id.record_start, "field 'tvStart'");
            // Keeping the raw view lets unbind clear this listener even after target.tvStart has
            // been nulled.
            recordStartView = view;
            // Butter Knife's debouncing listener drops rapid repeat taps, so a double tap cannot
            // start and stop recording in one go.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View finder) {
                    target.startRecord(finder);
                }
            });
            target.ivRecordBg = finder.findRequiredViewAsType(source, R.id.record_bg, "field 'ivRecordBg'", ImageView.class);
            target.timerContainer = finder.findRequiredViewAsType(source, R.id.record_timer_container, "field 'timerContainer'", ViewGroup.class);
            target.tvTime = finder.findRequiredViewAsType(source, R.id.record_time, "field 'tvTime'", TextView.class);
            target.tvTimeTotal = finder.findRequiredViewAsType(source, R.id.record_count, "field 'tvTimeTotal'", TextView.class);
            target.tvDesc1 = finder.findRequiredViewAsType(source, R.id.record_description1, "field 'tvDesc1'", TextView.class);
            target.tvDesc2 = finder.findRequiredViewAsType(source, R.id.record_description2, "field 'tvDesc2'", TextView.class);
            target.tvDesc3 = finder.findRequiredViewAsType(source, R.id.record_description3, "field 'tvDesc3'", TextView.class);
            target.finishLayout = finder.findRequiredView(source, R.id.finish_layout, "field 'finishLayout'");
            // The reset button is bound only for its click and has no field on the activity, so
            // this stored reference is its only handle.
            view = finder.findRequiredView(source, R.id.reset_btn, "method 'resetRecord'");
            resetBtnView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View finder) {
                    target.resetRecord(finder);
                }
            });
            view = finder.findRequiredView(source, R.id.upload_btn, "method 'uploadRecord'");
            uploadBtnView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View finder) {
                    target.uploadRecord(finder);
                }
            });
        }

        @CallSuper
        @Override
        public void unbind() {
            // The local copy keeps the activity reachable for the clearing below, whatever the
            // parent unbind does with its own field.
            T target = this.target;

            super.unbind();

            target.mPreview = null;
            target.tvStart = null;
            target.ivRecordBg = null;
            target.timerContainer = null;
            target.tvTime = null;
            target.tvTimeTotal = null;
            target.tvDesc1 = null;
            target.tvDesc2 = null;
            target.tvDesc3 = null;
            target.finishLayout = null;

            // Removing the listeners drops the anonymous classes that hold the activity, so the
            // views no longer keep it reachable.
            recordStartView.setOnClickListener(null);
            recordStartView = null;
            resetBtnView.setOnClickListener(null);
            resetBtnView = null;
            uploadBtnView.setOnClickListener(null);
            uploadBtnView = null;
        }
    }
}
