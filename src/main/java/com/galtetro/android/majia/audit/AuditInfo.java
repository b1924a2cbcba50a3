package com.galtetro.android.majia.audit;

/**
 * 检查 audit 模式的 bean，仅包含一个变量 {@link #approval_state} 值
 */
public class AuditInfo {

    private int approval_state;

    public int getAudit() {
        return approval_state;
    }

    public void setAudit(int approval_state) {
        this.approval_state = approval_state;
    }
}
