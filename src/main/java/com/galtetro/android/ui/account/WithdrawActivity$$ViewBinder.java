/*
 * Wires WithdrawActivity to its inflated layout using the ButterKnife runtime, and undoes that
 * wiring on unbind. bind hands all the work to InnerUnbinder, whose constructor first lets the
 * base binder attach the shared BaseActivity views. It then stores nine looked-up views straight
 * into the activity's fields and attaches debounced click listeners to five more views, each of
 * which calls one activity handler. unbind reverses this: it clears the activity fields, detaches
 * the listeners and drops the held views.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

/**
 * 出金
 */
@SuppressWarnings("unchecked")
public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> extends
        BaseActivity$$ViewBinder<T>
{

    /**
     * All lookups happen in the InnerUnbinder constructor, so the returned object is the only
     * handle that can reverse this binding.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source)
    {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Lives in the same package as WithdrawActivity, which is what lets it assign the activity's
     * package-private view fields directly; the bound on T keeps those fields reachable without
     * casts.
     */
    protected static class InnerUnbinder<T extends WithdrawActivity> extends
            BaseActivity$$ViewBinder.InnerUnbinder<T>
    {
        /**
         * The activity has no fields for these clickable views, so they are kept here only so
         * unbind can detach their listeners later.
         */
        private View goWithdrawView, tvWithdrawTipsView, withdrawBackView, withdrawCsView, tivAmountCleanView;

        protected InnerUnbinder(final T target, Finder finder, Object source)
        {
            // The base binder runs first, so the BaseActivity views are bound before any of the
            // withdraw screen's own views.
            super(target, finder, source);

            // A required lookup fails at bind time when the id is absent or the view has another
            // type; the quoted text names the field in that error.
            target.tv_service_time = finder.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
            target.tv_expect_to_usd = finder.findRequiredViewAsType(source, R.id.tv_expect_to_usd, "field 'tv_expect_to_usd'", TextView.class);
            target.et_amount = finder.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
            target.tv_withdraw_hint = finder.findRequiredViewAsType(source, R.id.tv_withdraw_hint, "field 'tv_withdraw_hint'", TextView.class);
            target.tv_withdraw_fee = finder.findRequiredViewAsType(source, R.id.tv_withdraw_fee, "field 'tv_withdraw_fee'", TextView.class);
            target.tv_withdraw_to_cny = finder.findRequiredViewAsType(source, R.id.tv_withdraw_to_cny, "field 'tv_withdraw_to_cny'", TextView.class);
            target.gv_approval_card = finder.findRequiredViewAsType(source, R.id.gv_approval_card, "field 'gv_approval_card'", GridView.class);
            target.radioGroup = finder.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
            target.svWithdraw = finder.findRequiredViewAsType(source, R.id.sv_withdraw, "field 'svWithdraw'", ScrollView.class);

            // Each clickable view gets a DebouncingOnClickListener, which drops repeated clicks
            // that arrive before the first one is handled and then forwards to the matching
            // handler on the activity.
            goWithdrawView = finder.findRequiredView(source, R.id.go_withdraw, "method 'onClickWithdraw'");
            goWithdrawView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.onClickWithdraw();
                }
            });
            tvWithdrawTipsView = finder.findRequiredView(source, R.id.tv_withdraw_tips, "method 'onClickTips'");
            tvWithdrawTipsView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.onClickTips();
                }
            });
            withdrawBackView = finder.findRequiredView(source, R.id.withdraw_back, "method 'onClickBack'");
            withdrawBackView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.onClickBack();
                }
            });
            withdrawCsView = finder.findRequiredView(source, R.id.withdraw_cs, "method 'onClickCs'");
            withdrawCsView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.onClickCs();
                }
            });
            tivAmountCleanView = finder.findRequiredView(source, R.id.tiv_amount_clean, "method 'onClickClean'");
            tivAmountCleanView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View v)
                {
                    target.onClickClean();
                }
            });
        }

        @Override
        public void unbind()
        {
            // The target is copied before super.unbind() runs, so the clearing below does not
            // depend on what the base unbinder does to its own reference.
            T target = this.target;
            super.unbind();

            // Nulling the fields releases the view hierarchy from the activity; any handler that
            // runs after unbind will see null for these views.
            target.tv_service_time = null;
            target.tv_expect_to_usd = null;
            target.et_amount = null;
            target.tv_withdraw_hint = null;
            target.tv_withdraw_fee = null;
            target.tv_withdraw_to_cny = null;
            target.gv_approval_card = null;
            target.radioGroup = null;
            target.svWithdraw = null;

            // The anonymous listeners capture the activity, so detaching them removes the
            // view-to-activity link before the view references themselves are dropped.
            goWithdrawView.setOnClickListener(null);
            goWithdrawView = null;
            tvWithdrawTipsView.setOnClickListener(null);
            tvWithdrawTipsView = null;
            withdrawBackView.setOnClickListener(null);
            withdrawBackView = null;
            withdrawCsView.setOnClickListener(null);
            withdrawCsView = null;
            tivAmountCleanView.setOnClickListener(null);
            tivAmountCleanView = null;
        }
    }
}
