package com.galtetro.android.majia.ui;

import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class MajiaAboutUsActivity$$ViewBinder<T extends MajiaAboutUsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MajiaAboutUsActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.imMajiaAboutUsBack = finder.findRequiredViewAsType(source, R.id.im_majia_about_us_back, "field 'imMajiaAboutUsBack'", ImageView.class);

        }

        @CallSuper
        @Override
        public void unbind() {
            T target = this.target;

            super.unbind();
            target.imMajiaAboutUsBack = null;

        }
    }
}
