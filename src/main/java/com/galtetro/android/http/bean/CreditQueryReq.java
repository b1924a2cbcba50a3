package com.galtetro.android.http.bean;

public class CreditQueryReq {
    String begin_time;
    String end_time;
    int page_no;
    int page_size;
    String tran_type;

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTran_type(String tran_type) {
        this.tran_type = tran_type;
    }
}
