package com.galtetro.android.http.bean;

public class TradeQueryReq {
    String begin_time;
    String direction;
    String end_time;
    String order_type;
    int page_no;
    int page_size;
    String report_type;
    String symbol;

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
