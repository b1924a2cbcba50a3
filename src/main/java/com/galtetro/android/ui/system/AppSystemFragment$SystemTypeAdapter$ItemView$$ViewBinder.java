/*
 * Binds the seven views of an expandable-list child row into ItemView's fields in one constructor
 * pass and nulls all of them on unbind. No click listeners are set, so nothing besides the fields
 * needs releasing.
 */
package com.galtetro.android.ui.system;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintImageTextView;

public class AppSystemFragment$SystemTypeAdapter$ItemView$$ViewBinder<T extends AppSystemFragment.SystemTypeAdapter.ItemView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Unbinder that clears the bound views of a target.
     *
     * @param <T> The type of the target that will be unbound.
     */

    protected static class InnerUnbinder<T extends AppSystemFragment.SystemTypeAdapter.ItemView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;


            // Views are searched under source, the inflated row; each lookup is required, so a row
            // layout missing any of the seven ids fails at bind time.
            target.mView = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mView'", TextView.class);
            // message_tips and divider are kept as plain Views, so they are fetched without a type
            // or cast.
            target.mTipsView = finder.findRequiredView(source, R.id.message_tips, "field 'mTipsView'");
            target.mImageView = finder.findRequiredViewAsType(source, R.id.item_icon, "field 'mImageView'", ImageView.class);
            target.mItemValue = finder.findRequiredViewAsType(source, R.id.item_value, "field 'mItemValue'", TintImageTextView.class);
            target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
            target.newTips = finder.findRequiredViewAsType(source, R.id.new_tips, "field 'newTips'", TextView.class);
            target.mImageNews = finder.findRequiredViewAsType(source, R.id.item_news, "field 'mImageNews'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Throws on a second call, because target is nulled at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.mView = null;
            target.mTipsView = null;
            target.mImageView = null;
            target.mItemValue = null;
            target.divider = null;
            target.newTips = null;
            target.mImageNews = null;


            this.target = null;
        }
    }
}
