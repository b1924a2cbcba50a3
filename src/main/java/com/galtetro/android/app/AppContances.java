package com.galtetro.android.app;

/**
 * App-wide constants.
 */
public final class AppContances {
    private AppContances() {
    }

    /**
     * Ad positions: the numeric keys under data.{real|simulation|guest} of the ads manifest.
     * Position 5 is the resume page read by AdvertisePresenter.
     */
    public static final int ADS_DISPLAY_HOME_TOP_TYPE = 1;
    public static final int ADS_DISPLAY_HOME_POP_TYPE = 2;
    public static final int ADS_CREATE_ORDER_SUCCESS_TYPE = 3;
    public static final int ADS_CREATE_ORDER_FAILURE_TYPE = 4;
    public static final int ADS_CLOSE_ORDER_SUCCESS_TYPE = 6;
    public static final int ADS_CLOSE_ORDER_PROFIT_TYPE = 7;
    public static final int ADS_FLOATING_WINDOW_TYPE = 8;
    public static final int ADS_FLOATING_WINDOW_HOME_TYPE = 9;
    public static final int ADS_FLOATING_WINDOW_MINE_TYPE = 10;
    public static final int ADS_BEFORE_CREATE_ORDER_TYPE = 11;
    public static final int ADS_MARKET_ORDER_SUCCESS_TYPE = 12;

    /** Account-type objects under "data" of the ads manifest (real, demo, guest). */
    public static final String ADS_USER_TYPE_REAL = "real";
    public static final String ADS_USER_TYPE_DEMO = "simulation";
    public static final String ADS_USER_TYPE_GUEST = "guest";

    /** Fragment tags of the quote tabs; the self-list tags get the quote type appended. */
    public static final String TAB_ALL_QUOTE_TAG = "tabAllQuote";
    public static final String TAB_HOT_QUOTE_TAG = "tabHotQuote";
    public static final String TAB_SELF_QUOTE_TAG = "tabSelfQuote";
    public static final String TAB_SELF2_QUOTE_TAG = "tabSelf2Quote";

    /** Fragment tags of the chart screen. */
    public static final String TIME_PORT_PAGE = "timePortPage";
    public static final String TIME_LAND_PAGE = "timeLandPage";
    public static final String KLINE_PORT_PAGE = "klinePortPage";
    public static final String KLINE_LAND_PAGE = "klineLandPage";
    public static final String DETAIL_PORT_PAGE = "detailPortPage";
}
