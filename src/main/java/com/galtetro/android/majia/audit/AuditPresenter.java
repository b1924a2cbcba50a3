package com.galtetro.android.majia.audit;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.http.HttpUtils2;
import com.galtetro.android.http.JsonErrorException;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.http.bean.CheckConfigResp;
import com.galtetro.android.http.callback.HttpCallBack;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.utils.Logger;
import com.galtetro.android.utils.OtherUtils;
import com.galtetro.android.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AuditPresenter {

    public  static String configUrl="";

    public void GetAuditMode() {
        String url = ConfigUtil.instance().getUrlPath("auditConfig"); // the address the URL configuration names
        HttpUtils2.get((TextUtils.isEmpty(url) ? AuditConst.AUDIT_BASE_URL : url).replace("[utm_soource]", "dl3"), new HttpCallBack<String>() {
            @Override
            public void onSuccess(String mResponse) {
                parseConfig(mResponse);
            }
            @Override
            public void onFailure(String type, String msg) {
                Logger.e("获取配置文件失败");
            }
        });
    }

    private void parseConfig(String jsonString){
        Log.i("DevTest", "onSuccess:" + jsonString);

        AuditInfo bean = null;
        AuditEnum auditEnum = AuditEnum.BeforeAudit;
        try {
            bean = (AuditInfo) JsonUtils.fromJson(jsonString, new TypeToken<AuditInfo>() {
            }.getType());
        } catch (JsonErrorException e) {
            e.printStackTrace();
        }
        if (bean != null) {
            switch (bean.getAudit()) {
                case 1:
                    auditEnum = AuditEnum.DefautAudit;
                    break;
                case 2:
                    auditEnum = AuditEnum.H5;
                    break;
            }
            auditEnum.GetActivity();
        }
        RxBus.getInstance().postSticky(AuditConst.AUDIT_MODE, auditEnum);
    }
    //从线上获取配置
    public void GetAuditMode2() {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("appNo", "gmandroid02");
        parameters.put("chlNo", "o7");
        parameters.put("systemType", "Android");
        parameters.put("transId", "9031");
        parameters.put("versionNo", "195");
        HttpUtils2.post("https://appapi.service-host.example/api/getConfig", parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String mResponse) {
                try {
                    CheckConfigResp configBean = JsonUtils.fromJson(mResponse, CheckConfigResp.class);
                    Logger.d("devuser test config:"+JsonUtils.toJson(mResponse));
                    if(configBean.getCode() != 0 || configBean.getData()==null || configBean.getData().getConfigDate() == null){
                        RxBus.getInstance().postSticky(AuditConst.AUDIT_MODE, AuditEnum.BeforeAudit);
                        return;
                    }
                    String configPath = "https://www.config-host-b.example/Android/gm01/config";
                    if (!TextUtils.isEmpty("dl3")) {
                        configPath += '_' + "dl3";
                        configPath+=".json";
                    }

                    HttpUtils2.get(configPath, new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(String mResponse) {
                            parseConfig(mResponse);
                        }
                        @Override
                        public void onFailure(String type, String msg) {

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    RxBus.getInstance().postSticky(AuditConst.AUDIT_MODE, AuditEnum.BeforeAudit);
                }
            }

            @Override
            public void onFailure(String type, String msg) {

                    RxBus.getInstance().postSticky(AuditConst.AUDIT_MODE, AuditEnum.BeforeAudit);

            }
        });
    }

    public void GetLocalAuditMode(){
        AuditInfo bean = null;
        AuditEnum auditEnum = AuditEnum.BeforeAudit;
        String jsonString;

        jsonString = OtherUtils.loadAssetJson("audit_config.json");
        try {
            bean = (AuditInfo) JsonUtils.fromJson(jsonString, new TypeToken<AuditInfo>() {
            }.getType());
        } catch (JsonErrorException e) {
            e.printStackTrace();
        }
        if (bean != null) {
            switch (bean.getAudit()) {
                case 0:
                    auditEnum = AuditEnum.H5;
                    break;
                case 1:
                    auditEnum = AuditEnum.BeforeAudit;
                    break;
                case 2:
                    auditEnum = AuditEnum.DefautAudit;
                    break;
            }
            auditEnum.GetActivity();
        }
        RxBus.getInstance().postSticky(AuditConst.AUDIT_MODE, auditEnum);
    }

    //根据经纬度，判断所在地区
    public boolean CheckLocation(double latitude,double longitude){
        Context context = AppMain.getApp().getBaseContext();
        String mLocationStr = "";
        Geocoder gc = new Geocoder(context, Locale.CHINA);
        List<Address> locationList = null;
        try {
            locationList = gc.getFromLocation(latitude, longitude, 1);
            mLocationStr = locationList.get(0).getAddressLine(0);
            ToastUtils.show(AppMain.getApp().getBaseContext(),"所在區域:"+mLocationStr,1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(mLocationStr)){
            return false;
        }

        String[] blacklist = AppMain.getApp().getBaseContext().getResources().getStringArray(R.array.blacklist);
        for (String black:blacklist) {
            if(mLocationStr.contains(black)){
                return true;
            }
        }
        return false;
    }

    //根据IP地址，判断所在地区
    public boolean CheckIPLocation(String location){

        String[] blacklist = AppMain.getApp().getBaseContext().getResources().getStringArray(R.array.blacklist);
        for (String black:blacklist) {
            if(location.contains(black)){
                return true;
            }
        }
        return false;


    }
}
