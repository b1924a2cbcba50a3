/*
 * Wires a menu row's holder to its layout. The inner unbinder's constructor looks up the title
 * view into mView and puts a debounced click listener on the row layout that forwards to the
 * holder's onClick(). unbind() undoes both steps. bind() must run before unbind(), and unbind()
 * works only once, because a second call finds target null and throws.
 */
package com.galtetro.android.ui.quote2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintImageTextView;

public class QuoteMenuPopWindow$DataAdapter$ItemView$$ViewBinder<T extends com.galtetro.android.ui.quote2.QuoteMenuPopWindow.DataAdapter.ItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.galtetro.android.ui.quote2.QuoteMenuPopWindow.DataAdapter.ItemView> implements Unbinder {
        protected T target;
        private View view2131296736;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.mView = finder.findRequiredViewAsType(source, R.id.item_title, "field 'mView'", TintImageTextView.class);
            // The row container takes the click rather than the title view, so a tap anywhere in
            // the row reaches onClick().
            view2131296736 = finder.findRequiredView(source, R.id.item_layout, "method 'onClick'");
            view2131296736.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mView = null;

            // Removing the listener also drops the anonymous instance, which still refers to the
            // target.
            view2131296736.setOnClickListener(null);
            view2131296736 = null;

            this.target = null;
        }
    }
}
