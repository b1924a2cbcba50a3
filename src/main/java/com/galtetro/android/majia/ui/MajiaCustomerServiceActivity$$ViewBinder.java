package com.galtetro.android.majia.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity$$ViewBinder;

public class MajiaCustomerServiceActivity$$ViewBinder<T extends MajiaCustomerServiceActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MajiaCustomerServiceActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.clMajiaCustomerServiceCustomerService = finder.findRequiredViewAsType(source, R.id.cl_majia_customer_service_customer_service, "field 'clMajiaCustomerServiceCustomerService'", ConstraintLayout.class);
            target.clMajiaCustomerServiceCustomerServiceSend = finder.findRequiredViewAsType(source, R.id.cl_majia_customer_service_customer_service_send, "field 'clMajiaCustomerServiceCustomerServiceSend'", ConstraintLayout.class);
            target.imMajiaCustomerServiceBack = finder.findRequiredViewAsType(source, R.id.im_majia_customer_service_back, "field 'imMajiaCustomerServiceBack'", ImageView.class);
            target.etSppSystemLastName = finder.findRequiredViewAsType(source, R.id.et_app_system_last_name, "field 'etSppSystemLastName'", EditText.class);
            target.etSppSystemFirstName = finder.findRequiredViewAsType(source, R.id.et_app_system_first_name, "field 'etSppSystemFirstName'", EditText.class);
            target.etSppSystemPhone = finder.findRequiredViewAsType(source, R.id.et_app_system_phone, "field 'etSppSystemPhone'", EditText.class);
            target.etSppSystemEmail = finder.findRequiredViewAsType(source, R.id.et_app_system_email, "field 'etSppSystemEmail'", EditText.class);
            target.etSppSystemContent = finder.findRequiredViewAsType(source, R.id.et_app_system_content, "field 'etSppSystemContent'", EditText.class);
            target.buttonAppSystemSend = finder.findRequiredViewAsType(source, R.id.button_app_system_send, "field 'buttonAppSystemSend'", Button.class);
        }

        @CallSuper
        @Override
        public void unbind() {
            T target = this.target;

            super.unbind();
            target.clMajiaCustomerServiceCustomerService = null;
            target.clMajiaCustomerServiceCustomerServiceSend = null;
            target.imMajiaCustomerServiceBack = null;
            target.etSppSystemLastName = null;
            target.etSppSystemFirstName = null;
            target.etSppSystemPhone = null;
            target.etSppSystemEmail = null;
            target.etSppSystemContent = null;
            target.buttonAppSystemSend = null;
        }
    }
}
