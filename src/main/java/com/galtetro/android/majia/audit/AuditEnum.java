package com.galtetro.android.majia.audit;

public enum AuditEnum {
    BeforeAudit,
    DefautAudit,
    H5;

    public void GetActivity(){
    }
}
