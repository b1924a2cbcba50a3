/*
 * Wires one pending-order list row to its layout. The constructor looks up each required child
 * view in the source and stores thirteen of them in the row's public fields. It also attaches
 * debounced click listeners to four more views, which forward to the row's onClickContent,
 * onCancelOrder, onModityOrder and onChartView handlers. The binder keeps no state of its own:
 * bind only creates an InnerUnbinder, which remembers the target and the four clicked views.
 * unbind later uses them to null the fields and detach the listeners, and it may succeed only
 * once.
 */
package com.galtetro.android.ui.positions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

public class PendingAdapter$ListItemView$$ViewBinder<T extends PendingAdapter.ListItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups and listener wiring happen in the InnerUnbinder constructor, so a required
        // view that is absent fails here, during bind, rather than when the row is later drawn.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns the binding between one target and its views; the target field doubles as the
     * still-bound flag and is set to null at the very end of unbind.
     */
    protected static class InnerUnbinder<T extends PendingAdapter.ListItemView> implements Unbinder {
        protected T target;

        /**
         * The four view fields keep the views that received click listeners, because unbind must
         * reach them again to remove those listeners and the target has no field holding them.
         */
        private View view2131296511;

        private View view2131296457;

        private View view2131297014;

        private View view2131296475;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The string argument only names the field in the error raised when the id is not
            // found; source is the root view the finder searches.
            target.prdnameV = finder.findRequiredViewAsType(source, R.id.trade_prd_name, "field 'prdnameV'", TextView.class);
            target.prdSubnameV = finder.findRequiredViewAsType(source, R.id.trade_sub_name, "field 'prdSubnameV'", TextView.class);
            target.donePrice = finder.findRequiredViewAsType(source, R.id.trade_open_price, "field 'donePrice'", TextView.class);
            target.expireView = finder.findRequiredViewAsType(source, R.id.trade_order_expiry, "field 'expireView'", TextView.class);
            target.timeV = finder.findRequiredViewAsType(source, R.id.trade_time, "field 'timeV'", TextView.class);
            target.closePrice = finder.findRequiredViewAsType(source, R.id.trade_close_price, "field 'closePrice'", TextView.class);
            target.lossV = finder.findRequiredViewAsType(source, R.id.trade_open_loss, "field 'lossV'", TextView.class);
            target.winV = finder.findRequiredViewAsType(source, R.id.trade_open_win, "field 'winV'", TextView.class);
            target.content = finder.findRequiredView(source, R.id.rl_content, "field 'content'");
            target.btnLayout = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
            target.tvOrderDir = finder.findRequiredViewAsType(source, R.id.tv_order_dir, "field 'tvOrderDir'", TextView.class);
            target.tvVolume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
            target.tvPendingCode = finder.findRequiredViewAsType(source, R.id.tv_pending_code, "field 'tvPendingCode'", TextView.class);
            // content_layout is a different id from rl_content bound to the content field above,
            // so the view that is tapped and the view whose background changes are looked up
            // separately.
            view2131296511 = finder.findRequiredView(source, R.id.content_layout, "method 'onClickContent'");
            // DebouncingOnClickListener ignores a click that follows an accepted one too closely,
            // so a rapid double tap reaches the handler once; the handlers add their own
            // isFastDoubleClick check on top.
            view2131296511.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClickContent();
                }
            });
            view2131296457 = finder.findRequiredView(source, R.id.cancel_btn, "method 'onCancelOrder'");
            view2131296457.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCancelOrder();
                }
            });
            view2131297014 = finder.findRequiredView(source, R.id.modify_btn, "method 'onModityOrder'");
            view2131297014.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onModityOrder();
                }
            });
            view2131296475 = finder.findRequiredView(source, R.id.chart_btn, "method 'onChartView'");
            view2131296475.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onChartView();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind: the first call leaves this.target null, so a repeat
            // fails fast instead of nulling fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.prdnameV = null;
            target.prdSubnameV = null;
            target.donePrice = null;
            target.expireView = null;
            target.timeV = null;
            target.closePrice = null;
            target.lossV = null;
            target.winV = null;
            target.content = null;
            target.btnLayout = null;
            target.tvOrderDir = null;
            target.tvVolume = null;
            target.tvPendingCode = null;

            // Each listener is removed before its view reference is dropped, so the views no
            // longer hold the anonymous listeners that capture the target row.
            view2131296511.setOnClickListener(null);
            view2131296511 = null;
            view2131296457.setOnClickListener(null);
            view2131296457 = null;
            view2131297014.setOnClickListener(null);
            view2131297014 = null;
            view2131296475.setOnClickListener(null);
            view2131296475 = null;

            this.target = null;
        }
    }
}
