/*
 * Holds the constant vocabulary the trading client shares across layers: JSON field names for
 * reading and writing records, int reply codes and string tags that identify incoming messages and
 * events, zone type tags, locale strings and relative server API paths. No member holds state or
 * runs logic, and every member is a public static final value. Other code matches these exact
 * strings and numbers, so renaming a constant does no harm, but changing a value changes what gets
 * matched.
 */
package gw.com.jni.library.terminal;

/**
 * 功能 : Gts 值
 */
public class GTSConst {
    /**
     * An int code kept apart from the string keys. Nothing in this class derives or explains the
     * number, so treat it as opaque and change it only together with the code that compares
     * against it.
     */
    public static final int CNY_CODE = 3224113;

    /**
     * 对应json的主键名称
     */
    public final static String JSON_KEY_ID = "Id";
    /**
     * JSON keys are matched exactly and case-sensitively, so Name and name would be two different
     * fields; copy each value character for character.
     */
    public final static String JSON_KEY_NAME = "Name";
    public static final String JSON_KEY_SUBSYMBOLNAME = "SubSymbolName";
    /**
     * The key read and written is Product_wp, whatever the constant's name suggests; lookups go by
     * the value.
     */
    public final static String JSON_KEY_PRODUCT_NAME = "Product_wp";
    public final static String JSON_KEY_TYPE = "Type";
    public final static String JSON_KEY_SYMBOLNAMEGB = "SymbolNameGB";
    public final static String JSON_KEY_SYMBOLNAMEBIG = "SymbolNameBIG";
    public final static String JSON_KEY_SOURCE = "Source";
    public final static String JSON_KEY_CODEMIDDLE = "CodeMiddle";
    public final static String JSON_KEY_ZONE = "Zone";
    public final static String JSON_KEY_TRADETIME = "TradeTime";
    /**
     * The trailing underscore is part of the key itself, and Digits without it is a different
     * field. The same holds for VolumesMax_, ShortSwap_, OpenTime_, MarginInitial_ and every other
     * key that ends in an underscore.
     */
    public static final String JSON_KEY_DIGITS = "Digits_";
    public final static String JSON_KEY_RANGE = "Range";
    public final static String JSON_KEY_PRICESTEP = "PriceStep";
    public final static String JSON_KEY_CURPRICE = "CurPrice";
    /**
     * Arraw is spelled as the key requires and must stay that way. The current, sell and buy
     * prices each come as a triple of keys: the value, its Arraw key and its State key.
     */
    public final static String JSON_KEY_CURPRICEARRAW = "CurPriceArraw";
    public final static String JSON_KEY_CURPRICESTATE = "CurPriceState";
    public final static String JSON_KEY_HIGHPRICE = "HighPrice";
    public final static String JSON_KEY_HIGHPRICESTATE = "HighPriceState";
    public final static String JSON_KEY_LOWPRICE = "LowPrice";
    public final static String JSON_KEY_LOWPRICESTATE = "LowPriceState";
    public final static String JSON_KEY_SELLPRICE = "SellPrice";
    public final static String JSON_KEY_SELLPRICEARRAW = "SellPriceArraw";
    public final static String JSON_KEY_SELLPRICESTATE = "SellPriceState";
    public final static String JSON_KEY_BUYPRICE = "BuyPrice";
    public final static String JSON_KEY_BUYPRICEARRAW = "BuyPriceArraw";
    public final static String JSON_KEY_BUYPRICESTATE = "BuyPriceState";
    public final static String JSON_KEY_RISE = "Rise";
    public static final String JSON_KEY_DIFF = "Diff";
    public final static String JSON_KEY_PERCENT = "Percent";
    public final static String JSON_KEY_TIME = "Time";
    public final static String JSON_KEY_STATUS = "Status";
    public final static String JSON_KEY_CURPRICEBGSTATE = "CurPriceBgState";
    public final static String JSON_KEY_CURPRICEMAP = "CurPrice_Map";
    /**
     * Despite the constant's name, the field carried is IsSelf.
     */
    public final static String JSON_KEY_ISSELECTED = "IsSelf";
    public final static String JSON_KEY_USEDIP = "UseDip";
    public final static String JSON_KEY_RESERVE = "Reserve1";
    /**
     * Keys here mix styles: some start lowercase, as in asPosition, dealId and swap, and some use
     * underscores, as in property_margin. None of them may be normalised to one convention.
     */
    public final static String JSON_KEY_ASPOSITION = "asPosition";

    /*开市闭市数据的请求参数*/
    public final static String JSON_KEY_MINPRICE = "MinPrice";
    public final static String JSON_KEY_MAXPRICE = "MaxPrice";
    /**
     * Price bounds and PIP bounds are two separate min/max pairs, and StartTime and EndTime below
     * set the bounds in time.
     */
    public final static String JSON_KEY_MINPIP = "MinPIP";
    public final static String JSON_KEY_MAXPIP = "MaxPIP";
    public final static String JSON_KEY_STARTTIME = "StartTime";
    public final static String JSON_KEY_ENDTIME = "EndTime";

    /*交易信息的实时更新*/
    public final static String JSON_KEY_ACT_TYPE = "Act_type";

    /**
     * The key is SymbolID with a capital D, while dealId on the next line starts lowercase; both
     * spellings are what the keys require.
     */
    public static final String JSON_KEY_SYMOLID = "SymbolID";
    public final static String JSON_KEY_DEALID = "dealId";
    public final static String JSON_KEY_DEALTYPE = "DealType";
    public static final String JSON_KEY_DEALPRICE = "DealPrice";
    public static final String JSON_KEY_VOLUME = "Volume";


    public static final String JSON_KEY_ZOOMRULE = "ZoomRule";
    /**
     * The value ends in a lowercase lot, Defaultlot, and that exact casing is the key.
     */
    public static final String JSON_KEY_DEFAULTOT = "Defaultlot";
    public static final String JSON_KEY_VOLUMESMAX = "VolumesMax_";
    public static final String JSON_KEY_VOLUMESMIN = "VolumesMin_";
    public static final String JSON_KEY_VOLUMESSTEP = "VolumesStep_";
    /**
     * Volumes_max is a separate key from VolumesMax_ above. The two differ in underscore position
     * and case, so swapping the constants reads the wrong field.
     */
    public static final String JSON_KEY_MAX_VOLUMES = "Volumes_max";
    public static final String JSON_KEY_MAX_ORDER = "Order_max";

    public static final String JSON_KEY_TRADE_SEQ = "Seq";
    public static final String JSON_KEY_PROFIT = "Profit";
    /**
     * totalCommission and swap start lowercase, unlike Commission and the ShortSwap_ and LongSwap_
     * keys further down, which are distinct fields.
     */
    public static final String JSON_KEY_TOTAL_COMMISSION = "totalCommission";
    public static final String JSON_KEY_SWAP = "swap";


    public static final String JSON_KEY_OCCUPY = "Occupy";
    public static final String JSON_KEY_BALANCE = "Balance";
    public static final String JSON_KEY_AVAILABLE = "Available";
    /**
     * The short and long swap keys both end in an underscore, while ThreeDaysSwap below does not.
     */
    public static final String JSON_KEY_SHORTSWAP = "ShortSwap_";
    public static final String JSON_KEY_LONGSWAP = "LongSwap_";
    public static final String JSON_KEY_PROFITSTATE = "ProfitState";
    public static final String JSON_KEY_PROFITCURRENCY = "ProfitCurrency";
    public static final String JSON_KEY_BASECURRENCY = "BaseCurrency";
    public static final String JSON_KEY_CONTRACTSIZE = "ContractSize";

    public static final String JSON_KEY_THREEDAYSSWAP = "ThreeDaysSwap";
    public static final String JSON_KEY_MARGINLEVEL = "MarginLevel";
    public static final String JSON_KEY_OPENMARGINRATE = "OpenMarginRate";

    /**
     * 标识一些通用的请求回复的字段
     */
    public static final String RXTAG_CAPTCHA_TAG = "RXTAG_CAPTCHA_TAG";
    /**
     * Tag strings are compared by value, so no two tags may share a string; each of these three
     * spells its own constant name.
     */
    public static final String RXTAG_TOAST_TAG = "RXTAG_TOAST_TAG";
    public static final String RXTAG_VERIFY_TAG = "RXTAG_VERIFY_TAG";


    //user
    //用户账户
    public static final String JSON_KEY_MODIUSERID = "ModiUserID";
    //用户账户 IOS
    public static final String JSON_KEY_CREATEUSERID = "CreateUserID";
    public static final String JSON_KEY_PHONE = "PhoneNO";

    //login
    public static final String JSON_KEY_LASTLOGINACTID = "LastLoginAccountId";
    //持仓单
    public static final String JSON_KEY_COMMISSION = "Commission";
    //持仓单
    public static final String JSON_KEY_ORDERPRICE = "OrderPrice";
    //实时价格
    public static final String JSON_KEY_ORDERPRICESTATE = "OrderPriceState";
    //open time = -1
    public static final String JSON_KEY_OPENTIME_ = "OpenTime_";
    //close time = -1
    public static final String JSON_KEY_CLOSETIME_ = "CloseTime_";
    //开仓价格
    public static final String JSON_KEY_OPENPRICE = "OpenPrice";
    //平仓价格
    public static final String JSON_KEY_CLOSEPRICE = "ClosePrice";
    /**
     * Paired with ClosePrice above, the same way OrderPriceState, NetworthState and OpenPriceState
     * pair with their price keys.
     */
    public static final String JSON_KEY_CLOSESTATE = "CloseState";
    //冻结时间
    public static final String JSON_KEY_MODITIME = "ModiTime";

    //盈亏
    public static final String JSON_KEY_NETWORTH = "Networth";
    //盈亏实时价格
    public static final String JSON_KEY_NETWORTHSTATE = "NetworthState";
    //建仓时间
    public static final String JSON_KEY_CREATETIME = "CreateTime";

    // InterestService
    // 利息
    public static final String JSON_KEY_INTEREST = "Interest";
    // 结算时间
    public static final String JSON_KEY_SETTLENTIME = "SettlenTime";

    /*转账流水*/
    public static final String JSON_KEY_EXPIRETIME = "ExpireTime";
    public static final String JSON_KEY_EXPIRETYPE = "ExpireType";
    public static final String JSON_KEY_VALID = "Valid";
    public static final String JSON_KEY_CODEID = "CodeId";
    /**
     * CodeId_str is its own key, not CodeId with a suffix added at run time, so a lookup of one
     * never returns the other.
     */
    public static final String JSON_KEY_CODEID_STR = "CodeId_str";
    // 持仓单id
    public static final String JSON_KEY_POSID = "PosId";
    //现货╱指数保证金
    public static final String JSON_KEY_MARGINHEDGED = "MarginHedged";
    //现货╱指数初始保证金
    public static final String JSON_KEY_MARGININITIAL = "MarginInitial_";
    //现货╱指数维持保证金
    public static final String JSON_KEY_MARGINMAINTENANCE = "MarginMaintenance";
    //现货╱指数平仓储备金 MarginStopout
    public static final String JSON_KEY_MARGINSTOPOUT = "MarginStopout";
    //持仓最多手数Position
    public static final String JSON_KEY_POSMAX = "PositionMax";
    //白银╱黄金  开市前
    public static final String JSON_KEY_SPECIALMARGINHEDGED = "SpecialMarginHedged";
    //补偿前初始保证金
    public static final String JSON_KEY_SPECIALMARGININITIAL = "SpecialMarginInitial_";
    //补偿前维持保证金
    public static final String JSON_KEY_SPECIALMARGINTENANCE = "SpecialMarginMaintenance";
    //现补偿后平仓储备金 SpecialMarginStopout
    public static final String JSON_KEY_SPECIALMARGINSTOPOUT = "SpecialMarginStopout";
    //节假日白银╱黄金  开市前
    public static final String JSON_KEY_HOLIDAYMARGINHEDGED = "HolidayMarginHedged";
    //节假日补偿前初始保证金
    public static final String JSON_KEY_HOLIDAYMARGININITIAL = "HolidayMarginInitial";
    //节假日补偿前维持保证金
    public static final String JSON_KEY_HOLIDAYMARGINTENANCE = "HolidayMarginMaintenance";
    //节假日现补偿后平仓储备金 HolidayMarginStopout
    public static final String JSON_KEY_HOLIDAYMARGINSTOPOUT = "HolidayMarginStopout";
    /**
     * 保证金状态。0＝保证金初始化，1＝保证金计算成功，2＝保证金计算失败，
     * 3＝报表标识，因为账户的停损比例发生改变以至于账户以下持仓单停损。该标识的有效期为60秒 OpenPriceState
     */
    //open price
    public static final String JSON_KEY_OPENPRICESTATE = "OpenPriceState";
    // 停损停利价格
    public static final String JSON_KEY_STOPLOSS = "StopLoss";

    //保证金状态 MarginONOFF =1/-1
    public static final String JSON_KEY_MARGINONOFF = "MarginONOFF";

    //交易状态 0是关闭交易，1是全部关闭，2是只能平仓，3是全部关闭,4全部关闭
    public static final String JSON_KEY_TRADESTATE = "TradeState";
    //配资金
    public static final String JSON_KEY_PROPERTY_MARGIN = "property_margin";
    //节假日保证金
    public static final String JSON_KEY_PROPERTY_HOLIDAYMARGIN = "property_holidaymargin";
    //向上配资金
    public static final String JSON_KEY_PROPERTY_UP_MARGIN = "property_up_margin";
    //向上节假日保证金
    public static final String JSON_KEY_PROPERTY_UP_HOLIDAYMARGIN = "property_up_holidaymargin";
    //手数
    public static final String JSON_KEY_PROPERTY_LOTS = "property_lots";
    //        position_total_buy_lots, int 多单总持仓单数
    //        position_total_sell_lots, int 空单总持仓单数
    //        position_total_profits, double 总盈亏
    //        position_total_buy_profits, double 多单总盈亏
    //        position_total_sell_profits, double 空单总盈亏
    //        Pos_Update_Time 停损换算时间
    public static final String JSON_KEY_POS_UPDATETIME = "Pos_Update_Time";

    //建仓方向
    public final static String JSON_KEY_DIRECTION = "Direction";
    /**
     * The buy and sell lot counts and profit totals named in the comment above Pos_Update_Time
     * each have their own key. position_total_profits is a separate field and is not derived here
     * from the buy and sell totals.
     */
    public final static String JSON_KEY_POSITION_TOTAL_BUY_LOTS = "position_total_buy_lots";
    public final static String JSON_KEY_POSITION_TOTAL_SELL_LOTS = "position_total_sell_lots";
    public final static String JSON_KEY_POSITION_TOTAL_PROFITS = "position_total_profits";
    public final static String JSON_KEY_POSITION_TOTAL_BUY_PROFITS = "position_total_buy_profits";
    public final static String JSON_KEY_POSITION_TOTAL_SELL_PROFITS = "position_total_sell_profits";
    /*平仓中的翻牌*/

    public final static String JSON_KEY_OPENID = "OpenId";
    public final static String JSON_KEY_CLOSEID = "CloseId";
    /**
     * StopProfit, like StopLoss above, has a matching State key on the following lines.
     */
    public final static String JSON_KEY_STOPPROFIT = "StopProfit";
    public final static String JSON_KEY_STOPLOSSSTATE = "StopLossState";
    public final static String JSON_KEY_STOPPROFITSTATE = "StopProfitState";

    public final static String JSON_KEY_ORDERTYPE = "OrderType";
    /**
     * OrderId and PosId capitalise Id, whereas dealId starts lowercase; the keys must keep these
     * forms.
     */
    public final static String JSON_KEY_ORDERID = "OrderId";


    public final static String JSON_KEY_FORCELEVEL = "ForceLevel";


    /*client callOut*/
    public static final int REPLY_QLOGIN_STATE = 8000;
    /**
     * Int reply codes are compile-time constants, so they can serve as switch case labels. Every
     * int reply code in this class is distinct, which such a switch requires, since duplicate
     * labels do not compile.
     */
    public static final int REPLY_TLOGIN_STATE = 8001;
    public static final int REPLY_NETWORK_STATE = 8005;
    /**
     * 13000 lies outside the thousand blocks used by the list, add, update and delete codes below.
     */
    public final static int REPLY_MARGIN_UPDATE = 13000;

    /*alert异常提示*/
    public final static int REPLY_LOGIN_RESULT = 1000;
    /**
     * 5003 belongs numerically to the quote block below, between REPLY_SYMBOL_UPDATE 5002 and
     * REPLY_SYMBOL_DELETE 5004.
     */
    public final static int REPLY_SYMBOL_ADD = 5003;

    /*reply list*/
    public final static int REPLY_DICT_LIST = 1100;
    /**
     * List replies end in 1 within their thousand: positions 2001, deals 3001, orders 4001 and
     * symbols 5001. REPLY_DICT_LIST 1100 and REPLY_WIN_LIST 3004 fall outside that pattern.
     */
    public final static int REPLY_POSTION_LIST = 2001;
    public final static int REPLY_ORDER_LIST = 4001;
    public final static int REPLY_DEAL_LIST = 3001;
    public final static int REPLY_SYMBOL_LIST = 5001;
    public final static int REPLY_WIN_LIST = 3004;

    public final static int REPLY_DEAL_ADD = 3003;
    /**
     * Win records share the deal block: list 3004 and add 3005 follow the deals' 3001 and 3003.
     */
    public final static int REPLY_WIN_ADD = 3005;


    /*
    *
    * 用户账户大项 -> 1/6000
    * */
    public final static int REPLY_ACCOUNT_UPDATE = 6002;
    /**
     * Account codes use the same endings as positions and orders: 2 for update and 3 for add.
     */
    public final static int REPLY_ACCOUNT_ADD = 6003;

    /*
       持仓大项 -> 2/6000
    * */
    public final static int REPLY_POSTION_UPDATE = 2002;
    /**
     * In this block the last digit names the action: 1 list, 2 update, 3 add, 4 delete and 5
     * update of a whole list. The order block keeps 1 to 3 and 5 but uses 4 for cancel and 6 for
     * delete.
     */
    public final static int REPLY_POSTION_ADD = 2003;
    public final static int REPLY_POSTION_DELETE = 2004;
    public final static int REPLY_POSTION_UPDATELIST = 2005;


    /*
    *
    * 报价大项 -> 5*/
    public final static int REPLY_SYMBOL_UPDATE = 5002;
    public final static int REPLY_SYMBOL_DELETE = 5004;
    public final static int REPLY_SYMBOL_ALLLIST = 5005;
    /**
     * Tick updates for quotes take 5006, the next number after the all-symbols list at 5005.
     */
    public final static int REPLY_SYMBOL_TICK_UPDATE = 5006;

    //kline
    public final static int REPLY_KLINEDATA_LIST = 10001;
    /**
     * Chart data splits into a 10000 block for lists and a 12000 block for live ticks, and
     * REPLY_MSG_GETINDICATOR takes 12000 itself.
     */
    public final static int REPLY_UPTRENDDATA_LIST = 10002;//一天的分时列表
    public final static int REPLY_UPTRENDDATA_NEXTDAY = 10003;//下一天的分时列表
    public final static int REPLY_KLINETICK_UPDATE = 12001;
    public final static int REPLY_UPTRENDTICK_UPDATE = 12002;
    public final static int REPLY_MSG_GETINDICATOR = 12000;

    /*
    *
    * 委托大项 -> 4*/
    public final static int REPLY_ORDER_UPDATE = 4002;
    public final static int REPLY_ORDER_ADD = 4003;
    public final static int REPLY_ORDER_CANCEL = 4004;
    public final static int REPLY_ORDER_UPDATELIST = 4005;
    public final static int REPLY_ORDER_DELETE = 4006;

    /*
    错误、成功回复
    * */
    public final static int REPLY_ORDER_SUCCESS = 7000;
    /**
     * Success and failure share the 7000 block, one apart.
     */
    public final static int REPLY_ORDER_FAILED = 7001;

    /*
    * Realize rgs*/
    public static final String REPLY_RGS_READY = "REPLY_API_READY";
    /**
     * REPLY_RGS_READY above carries the value REPLY_API_READY, so a listener matching the raw
     * string must use that value; the other tags here spell their own names.
     */
    public static final String REPLY_BESTBACKUP_READY = "REPLY_BESTBACKUP_READY";
    public static final String REPLY_ACCOUNTINFO_READY = "REPLY_ACCOUNTINFO_READY";
    public static final String REPLY_FILESTATUS_READY = "REPLY_FILESTATUS_READY";
    public static final String REPLY_GUEST_LOGIN_READY = "REPLY_GUEST_LOGIN_READY";
    public static final String REPLY_CUSTOMERINFO_READY = "REPLY_CUSTOMERINFO_READY";
    public static final String REPLY_API_FAIL = "REPLY_API_FAIL";
    /*切换账号*/
    public static final String REPLY_SWITCH_ACCOUNT = "REPLY_SWITCH_ACCOUNT";
    //Token
    public static final String REPLY_TYPE_GET_TOKEN = "REPLY_TYPE_GET_TOKEN";
    public static final String REPLY_TYPE_BINDCUSTOMER = "REPLY_TYPE_BINDCUSTOMER";
    public static final String REPLY_TYPE_GET_CUSTOMER = "REPLY_TYPE_GET_CUSTOMER";

    public static final String REPLY_GET_TRADEREPORT = "REPLY_GET_TRADEREPORT";

    /*-------rgsadmin-------*/
    public static final int REPLY_HTTP_UPDATE = 20001;
    /**
     * HTTP reply codes run from 20001 to 20007, then 20009 and 20011. A new code must avoid every
     * number already taken, including the int reply codes above.
     */
    public static final int REPLY_HTTP_RGS = 20002;
    public static final int REPLY_HTTP_UPDATE_PASS = 20003;
    public static final int REPLY_HTTP_RESET_PASS = 20004;
    public static final int REPLY_HTTP_NEWS_LIST = 20005;
    public static final int REPLY_HTTP_NOTIFY_LIST = 20006;
    public static final int REPLY_HTTP_NOTIFY_DETAIL = 20007;
    public static final int REPLY_HTTP_NORMALREQ = 20009;
    public static final int REPLY_MOBILE_INFO = 20011;
    /**
     * RFRESH is the spelling inside the value itself, so subscribers comparing strings must use it
     * as written.
     */
    public static final String REPLY_RFRESH_MESSAGE = "REPLY_RFRESH_MESSAGE";
    public static final String REPLY_RFRESH_MELIST = "REPLY_RFRESH_MELIST";
    public static final String REPLY_RFRESH_ADS = "REPLY_RFRESH_ADS";
    public static final String REPLY_HUAWEI_NOTIFICATION = "REPLY_HUAWEI_NOTIFICATION";
    public static final String REPLY_RFRESH_BOTTOM_ICON = "REPLY_RFRESH_BOTTOM_ICON";

    //tags
    public final static int ZONE_TYPE_SELF = 255;
    /**
     * Zone tags are declared out of numeric order: PM 1, FX 2, REF 3, OIL 4, INDEX 5, BIT 6 and
     * STOCK 7, with ALL 15 and SELF 255 outside that run. No two zone tags share a value.
     */
    public final static int ZONE_TYPE_PM = 1;
    public final static int ZONE_TYPE_OIL = 4;
    public final static int ZONE_TYPE_FX = 2;
    public final static int ZONE_TYPE_REF = 3;
    public final static int ZONE_TYPE_INDEX = 5;
    public final static int ZONE_TYPE_BIT = 6;
    public final static int ZONE_TYPE_STOCK = 7;
    public final static int ZONE_TYPE_ALL = 15;

    /*rxbus reply*/
    public static final String REPLY_STATUS_FORCELOGIN = "REPLY_STATUS_FORCELOGIN";
    /**
     * Event tags like these are matched by string equality. Apart from the locale strings, each
     * value in this block spells its own constant name, so a raw string can be traced back to its
     * constant.
     */
    public static final String REPLY_QUOTE_SELF = "REPLY_QUOTE_SELF";
    public static final String REPLY_QUOTE_HOT = "REPLY_QUOTE_HOT";
    public static final String REPLY_STATUS_PROGRESS = "REPLY_STATUS_PROGRESS";
    public static final String WX_AUTHORIZATION_SUCCESS = "WX_AUTHORIZATION_SUCCESS";
    public static final String WX_AUTHORIZATION_FAIL = "WX_AUTHORIZATION_FAIL";
    public static final String WX_LOGIN_FAIL = "WX_LOGIN_FAIL";
    public static final String REPLY_DEPOSIT_WAY = "REPLY_DEPOSIT_WAY";
    public static final String REPLY_EXCHANGE_RATE = "REPLY_EXCHANGE_RATE";
    /**
     * Locale strings join language and region with an underscore, as in zh_CN and zh_TW, so they
     * will not equal a hyphenated tag such as zh-CN.
     */
    public static final String LANG_ZH_CN = "zh_CN";
    public static final String LANG_ZH_TW = "zh_TW";
    public static final String REPLY_CUSTOMER_FILE_STATUS = "REPLY_CUSTOMER_FILE_STATUS";
    public static final String REPLY_GET_CUSTOMERINFO = "REPLY_GET_CUSTOMERINFO";
    public static final String REPLY_GET_CUSTOMERFILE_STATUS = "REPLY_GET_CUSTOMERFILE_STATUS";
    public static final String REPLY_WITHDRAWCARD_READY = "REPLY_WITHDRAWCARD_READY";


    /**
     * API URL
     */
    public static final String URL_DICT_INFO = "/fos/m/config/dict_info";
    /**
     * Every path is relative, starting with /fos/m/ and then one of config, user, pay or report.
     * None carries a host or scheme, so each must be joined to a base address before use.
     */
    public static final String URL_ACCOUNT_INFO = "/fos/m/user/account_info";              //账号信息
    public static final String URL_CUSTOMER_ACCOUNT_INFO = "/fos/m/user/customer_account_info";
    /**
     * Same path as URL_DICT_INFO, so both constants reach the same endpoint; editing either one
     * leaves the other unchanged.
     */
    public static final String URL_DEPOSIT_DICT_INFO = "/fos/m/config/dict_info";
    public static final String URL_DEPOSIT_GATEWAY_INFO = "/fos/m/pay/deposit_gateway_info";
    public static final String URL_DEPOSIT_CHANNEL_INFO = "/fos/m/pay/deposit_channel_info";
    public static final String URL_DEPOSIT_EXCHANGE_RATE = "/fos/m/pay/deposit_exchange_rate";
    public static final String URL_REAL_NAME_AUTH = "/fos/m/user/real_name_auth";
    public static final String URL_RGS_LOGIN = "/fos/m/user/applogin";
    public static final String URL_CITY = "/fos/m/config/city_info";
    public static final String URL_PROVINCE = "/fos/m/config/province_info";
    public static final String URL_DEPOSIT_COMMIT = "/fos/m/pay/deposit";
    /**
     * URL_WITHDRAW sits here, while the withdraw time, check, fee and card paths are declared
     * further down.
     */
    public static final String URL_WITHDRAW = "/fos/m/pay/withdraw";
    public static final String URL_DEPOSIT_CARD_INFO = "/fos/m/pay/deposit_card_info";
    public static final String URL_BIND_CARD = "/fos/m/pay/new_deposit_card";
    public static final String URL_DELETE_BANK_CARD = "/fos/m/pay/remove_deposit_bank_card";
    public static final String URL_CUSTOMER_FILE_INFO = "/fos/m/user/customer_file_info";
    public static final String URL_FILL_INFO = "/fos/m/user/update_identity_info";
    /**
     * URL_UPLOAD_FILE is under the user section, with the identity and file-info paths.
     */
    public final static String URL_UPLOAD_FILE = "/fos/m/user/file";
    public final static String URL_DEPOSIT_CHECK = "/fos/m/pay/deposit_check";
    /**
     * Report queries share the report section, and the credit, trade, entrust and profit-loss
     * queries each have their own final segment.
     */
    public final static String URL_CREDIT_QUERY = "/fos/m/report/credit_query";
    public final static String URL_REPORT_PRODUCTS_INFO = "/fos/m/config/report_products_info";
    /**
     * URL_EXCHANGE_RATE is a config path, distinct from URL_DEPOSIT_EXCHANGE_RATE under pay; the
     * two point to separate endpoints.
     */
    public final static String URL_EXCHANGE_RATE = "/fos/m/config/exchange_rate";
    public final static String URL_TRADE_QUERY = "/fos/m/report/trade_query";
    //withdraw
    public final static String URL_WITHDRAW_TIME_INFO = "/fos/m/config/withdraw_time_info";
    public final static String URL_WITHDRAW_CHECK = "/fos/m/pay/withdraw_check";
    public final static String URL_WITHDRAW_FEE = "/fos/m/pay/withdraw_fee";
    public final static String URL_NEW_WITHDRAW_CARD = "/fos/m/pay/new_withdraw_card";
    /**
     * The constant name says WITHDRAW_CARD, but the path ends in withdraw_card_proposal, and
     * requests go by the path.
     */
    public final static String URL_WITHDRAW_CARD = "/fos/m/pay/withdraw_card_proposal";
    public final static String URL_ENTRUST_QUERY = "/fos/m/report/entrust_query";
    public final static String URL_PROFIT_LOSS_QUERY = "/fos/m/report/profit_loss_query";

}
