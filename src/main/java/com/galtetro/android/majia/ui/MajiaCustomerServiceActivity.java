package com.galtetro.android.majia.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtetro.android.R;
import com.galtetro.android.ui.BaseActivity;

public class MajiaCustomerServiceActivity extends BaseActivity {

    public ConstraintLayout clMajiaCustomerServiceCustomerService;
    public ConstraintLayout clMajiaCustomerServiceCustomerServiceSend;

    @Override
    protected void initViewData() {
        imMajiaCustomerServiceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MajiaCustomerServiceActivity.this.finish();
            }
        });
        buttonAppSystemSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 清空表单并显示发送完成界面
                clMajiaCustomerServiceCustomerService.setVisibility(View.GONE);
                etSppSystemLastName.setText("");
                etSppSystemFirstName.setText("");
                etSppSystemPhone.setText("");
                etSppSystemEmail.setText("");
                etSppSystemContent.setText("");
                clMajiaCustomerServiceCustomerServiceSend.setVisibility(View.VISIBLE);
            }
        });
        clMajiaCustomerServiceCustomerServiceSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clMajiaCustomerServiceCustomerService.setVisibility(View.VISIBLE);
                clMajiaCustomerServiceCustomerServiceSend.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutView() {
        return R.layout.majia_activity_customer_service;
    }

    @Override
    protected void initLayoutView() {

    }

    public ImageView imMajiaCustomerServiceBack;
    public EditText etSppSystemLastName;
    public EditText etSppSystemFirstName;
    public EditText etSppSystemPhone;
    public EditText etSppSystemEmail;
    public EditText etSppSystemContent;
    public Button buttonAppSystemSend;
}
