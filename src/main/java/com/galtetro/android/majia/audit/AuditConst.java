package com.galtetro.android.majia.audit;

public class AuditConst {

    // 控制是否进入审核模式的 config 文件
    public static final String AUDIT_BASE_URL = "https://www.config-host-a.example/Android/cg01/config_[utm_soource].json";

    public static final String AUDIT_MODE = "audit_mode";
}
