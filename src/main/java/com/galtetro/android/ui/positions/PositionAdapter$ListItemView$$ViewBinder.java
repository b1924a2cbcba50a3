/*
 * Connects one position row's views to its holder: the constructor looks up each required view by
 * id from the source and stores it in the matching holder field. It also attaches debouncing click
 * listeners that call the holder's close, content, modify and chart handlers. The unbinder keeps
 * the target and the four clicked views so that unbind can later clear every field and listener in
 * one pass. Unbind may run once; a second call throws.
 */
package com.galtetro.android.ui.positions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galtetro.android.R;

import www.com.library.view.TintTextView;

/**
 * The binder holds no state of its own; each bind call builds a fresh InnerUnbinder, and all
 * lookups and listener wiring happen in that constructor.
 */
public class PositionAdapter$ListItemView$$ViewBinder<T extends PositionAdapter.ListItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the four views that received listeners, which unbind needs because
     * btnClose is the only one of them also stored in a target field.
     */
    protected static class InnerUnbinder<T extends PositionAdapter.ListItemView> implements Unbinder {
        protected T target;
        private View view2131296475;
        private View view2131297014;
        private View view2131296496;
        private View view2131296511;

        /**
         * Any id absent from the source makes the finder throw, with the quoted description in its
         * message, so every listed view must exist in the row layout.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.prdnameV = finder.findRequiredViewAsType(source, R.id.trade_prd_name, "field 'prdnameV'", TextView.class);
            // 交易类型
            target.tvOrderDir = finder.findRequiredViewAsType(source, R.id.tv_order_dir, "field 'tvOrderDir'", TextView.class);
            target.tvVolume=finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
            target.prdSubnameV = finder.findRequiredViewAsType(source, R.id.trade_sub_name, "field 'prdSubnameV'", TextView.class);
            target.donePrice = finder.findRequiredViewAsType(source, R.id.trade_open_price, "field 'donePrice'", TextView.class);
            target.closePrice = finder.findRequiredViewAsType(source, R.id.trade_close_price, "field 'closePrice'", TextView.class);
            target.timeV = finder.findRequiredViewAsType(source, R.id.trade_time, "field 'timeV'", TextView.class);
            target.profitV = finder.findRequiredViewAsType(source, R.id.trade_profit, "field 'profitV'", TextView.class);
            target.lossV = finder.findRequiredViewAsType(source, R.id.trade_open_loss, "field 'lossV'", TextView.class);
            target.winV = finder.findRequiredViewAsType(source, R.id.trade_open_win, "field 'winV'", TextView.class);
            // 持仓编号
            target.tvPositionCode = finder.findRequiredViewAsType(source, R.id.tv_position_code, "field 'tvPositionCode'", TextView.class);
            target.content = finder.findRequiredView(source, R.id.rl_content, "field 'content'");
            target.btnLayout = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
            // The close button is looked up once as a plain View and then cast to the field's
            // TintTextView type, so the same view object serves both the field and the listener.
            view2131296496 = finder.findRequiredView(source, R.id.close_btn, "field 'btnClose' and method 'onCloseOrder'");
            target.btnClose = finder.castView(view2131296496, R.id.close_btn, "field 'btnClose'");
            ((View) view2131296496).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onCloseOrder();
                }
            });

            // This row area gets only a listener and no holder field, so it stays reachable solely
            // through view2131296511 for unbind.
            view2131296511 = finder.findRequiredView(source, R.id.content_layout, "method 'onClickContent'");
            view2131296511.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickContent();
                }
            });
            view2131297014 = finder.findRequiredView(source, R.id.modify_btn, "method 'onModityOrder'");
            view2131297014.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onModityOrder();
                }
            });
            view2131296475 = finder.findRequiredView(source, R.id.chart_btn, "method 'onChartView'");
            view2131296475.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onChartView();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Acts as the once-only guard: target is nulled at the end, so a second unbind fails
            // here instead of touching cleared views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.prdnameV = null;
            // 交易类型  买，卖
            target.tvOrderDir = null;
            target.tvVolume=null;
            target.prdSubnameV = null;
            target.donePrice = null;
            target.closePrice = null;
            target.timeV = null;
            target.profitV = null;
            target.lossV = null;
            target.winV = null;
            // 持仓编号
            target.tvPositionCode = null;
            target.content = null;
            target.btnLayout = null;
            target.btnClose = null;

            ((View) view2131296496).setOnClickListener(null);
            view2131296496 = null;
            view2131297014.setOnClickListener(null);
            view2131297014 = null;
            view2131296511.setOnClickListener(null);
            view2131296511 = null;
            view2131296475.setOnClickListener(null);
            view2131296475 = null;

            this.target = null;
        }
    }
}
