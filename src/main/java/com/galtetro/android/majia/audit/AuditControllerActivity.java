package com.galtetro.android.majia.audit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.IPConfigResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import www.com.library.util.PermissionUtil;

public class AuditControllerActivity extends AppCompatActivity {

    private PermissionUtil mAccessStoragePermission;

    private Disposable auditResultDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerRxBus();
        setContentView(R.layout.activity_audit_preview);

        GetIpConfig();
    }

    private void GetIpConfig(){
        HttpUtils2.get(ConfigUtil.instance().getHttpUrl("IpConfURL"), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String mResponse) {
                try {
                    CmsManager.getInstance().ipConfigBean = JsonUtils.fromJson(mResponse, IPConfigResp.class);
                    CheckAuditMode();
                } catch (JsonErrorException e) {
                    e.printStackTrace();
                    CheckAuditMode();
                }
            }

            @Override
            public void onFailure(String type, String msg) {
                ToastUtils.showShort(type);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (auditResultDisposable != null && !auditResultDisposable.isDisposed()) {
            auditResultDisposable.dispose();
            auditResultDisposable = null;
        }
    }

    // 检查真实的 audit config 文件

    private void CheckAuditMode(){
        AppMain.getApp().startFlag = false;
        AuditPresenter presenter = new AuditPresenter();

        if(CmsManager.getInstance().ipConfigBean != null){
            if(presenter.CheckIPLocation(CmsManager.getInstance().ipConfigBean.getCity())){
                RxBus.getInstance().postSticky(AuditConst.AUDIT_MODE, AuditEnum.BeforeAudit);
            }else{
                presenter.GetAuditMode();

            }
        }else{
            presenter.GetAuditMode();
        }
    }

    // 使用 RxBus 接收审核模式结果并打开对应页面
    private void registerRxBus() {
        auditResultDisposable = RxBus.getInstance().register(AuditConst.AUDIT_MODE, AuditEnum.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ae -> ActivityManager.showAuditActivity(AuditControllerActivity.this, ae));
    }
}
