/*
 * Connects VerifyBankCardActivity's layout views to its fields and click methods through
 * ButterKnife. bind creates an InnerUnbinder. Its constructor first lets the base binder do its
 * work, then looks up each required view by id, stores it on the activity, and sets debouncing
 * click listeners that call the activity's onClick methods. The clickable views are also kept in
 * the unbinder so unbind can later detach their listeners and drop the activity's view fields.
 * unbind is meant to run once, since it leaves those references null.
 */
package com.galtetro.android.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

/**
 * VerifyBankCardActivity ViewBinder
 */
public class VerifyBankCardActivity$$ViewBinder<T extends VerifyBankCardActivity>
        extends BaseActivity$$ViewBinder<T> {

    /**
     * All binding happens in the InnerUnbinder constructor, so the returned object is both the
     * result of binding and the handle that undoes it.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Extends the base activity's unbinder, so the base binding runs first in super and the base
     * release runs first in unbind.
     */
    protected static class InnerUnbinder<T extends VerifyBankCardActivity>
            extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType fails with the quoted description if the id is absent from
            // source or the view is not an EditText, so a mismatch between layout and fields shows
            // up at bind time.
            target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
            target.etId =finder.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
            target.tvBankName =finder.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
            target.tvBankId =finder.findRequiredViewAsType(source, R.id.tv_bank_id, "field 'tvBankId'", TextView.class);
            // A view that is both a field and a click target is found once as a plain View and
            // then cast for the field. It is also kept in accountTypeViewRef, so unbind clears the
            // listener on that same object.
            View accountTypeView = finder.findRequiredView(source, R.id.tv_account_type, "field 'tvAccountType' and method 'onClickType'");
            target.tvAccountType = (TextView) finder.castView(accountTypeView, R.id.tv_account_type, "field 'tvAccountType'");
            accountTypeViewRef = accountTypeView;
            // ButterKnife's DebouncingOnClickListener drops a tap that arrives right after one it
            // already handled, so a quick double tap calls onClickType once.
            accountTypeViewRef.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickType();
                }
            });

            View provinceView = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClickProvince'");
            target.tvProvince = (TextView) finder.castView(provinceView, R.id.tv_province, "field 'tvProvince'");
            provinceViewRef = provinceView;
            provinceViewRef.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickProvince();
                }
            });

            View cityView = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClickCity'");
            target.tvCity = (TextView) finder.castView(cityView, R.id.tv_city, "field 'tvCity'");
            cityViewRef = cityView;
            cityViewRef.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickCity();
                }
            });

            target.etBankBranch = finder.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etBankBranch'", EditText.class);
            View photoView = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClickPhoto'");
            target.ivPhoto = (ImageView) finder.castView(photoView, R.id.iv_photo, "field 'ivPhoto'");
            photoViewRef = photoView;
            photoViewRef.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickPhoto();
                }
            });

            // 支援銀行
            supportViewRef = finder.findRequiredView(source, R.id.tv_support, "method 'onClickSupport'");
            // Support, back, customer service, confirm and cancel have no field on the activity;
            // only the unbinder holds these views.
            supportViewRef.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickSupport();
                }
            });
            // 返回
            backViewRef = finder.findRequiredView(source, R.id.verify_back, "method 'onClickBack'");
            backViewRef.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickBack();
                }
            });

            // 客服
            csViewRef = finder.findRequiredView(source, R.id.verify_cs, "method 'onClickCs'");
            csViewRef.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickCs();
                }
            });
            // 確認
            verifyBtnRef = finder.findRequiredView(source, R.id.btn_verify, "method 'onClickBtn'");
            // Taps on the confirm button go to onClickBtn, which validates input and starts the
            // upload and submission chain.
            verifyBtnRef.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickBtn();
                }
            });
            // 取消
            cancelBtnRef = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClickCancel'");
            cancelBtnRef.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickCancel();
                }
            });

        }

        /**
         * One reference per view that has a listener, nine in all. Each is set in the constructor
         * and nulled in unbind.
         */
        private View accountTypeViewRef;
        private View provinceViewRef;
        private View cityViewRef;
        private View photoViewRef;
        private View supportViewRef;
        private View backViewRef;
        private View csViewRef;
        private View verifyBtnRef;
        private View cancelBtnRef;

        @Override
        public void unbind() {
            // target is read into a local before super.unbind(), so the activity fields below are
            // cleared on the same activity whatever the base class does with its own reference.
            T target = this.target;
            super.unbind();

            target.etName = null;
            target.etId = null;
            target.tvBankName = null;
            target.tvBankId = null;
            target.tvAccountType = null;
            target.tvProvince = null;
            target.tvCity = null;
            target.etBankBranch = null;
            target.ivPhoto = null;

            // Each listener is detached before its reference is dropped, so the view no longer
            // holds an anonymous listener that captured the activity.
            accountTypeViewRef.setOnClickListener(null);
            accountTypeViewRef = null;

            provinceViewRef.setOnClickListener(null);
            provinceViewRef = null;

            cityViewRef.setOnClickListener(null);
            cityViewRef = null;

            photoViewRef.setOnClickListener(null);
            photoViewRef = null;

            supportViewRef.setOnClickListener(null);
            supportViewRef = null;

            backViewRef.setOnClickListener(null);
            backViewRef = null;

            csViewRef.setOnClickListener(null);
            csViewRef = null;

            verifyBtnRef.setOnClickListener(null);
            verifyBtnRef = null;

            cancelBtnRef.setOnClickListener(null);
            cancelBtnRef = null;
        }
    }
}
