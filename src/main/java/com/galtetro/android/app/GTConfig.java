/*
 * Keeps the app's settings and login state in one shared object backed by Android
 * SharedPreferences. instance() returns the static singleton. The first time it finds no main
 * store bound, it calls readPreference, which opens the main preference file, merges older
 * per-type account lists into one comma-separated list, picks the default language from the device
 * country and restores the current account type. Most getters and setters then read or write that
 * main store directly. Per-user values such as order lots go to a second store opened by
 * readUserPreference under a name built from mCurName. Login data is a name list, a last-used
 * name, and one password entry whose key is the login name itself.
 */
package com.galtetro.android.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Environment;

import com.galtetro.android.R;
import com.galtetro.android.utils.ENV;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import www.com.library.app.Logger;
import www.com.library.util.StringUtils;

public class GTConfig {

    /**
     * Base name of the main preference file; per-user files reuse it with the login name appended,
     * so user "abc" gets the file "GTS2abc".
     */
    private static final String PREFERENCE_NAME = "GTS2";

    //语言选择
    private static final String PREF_LANGUAGE = "Language";
    public static final String LANG_ZH_CN = "zh_CN";
    public static final String LANG_ZH_TW = "zh_TW";
    //登录类型，0为访客登录
    public static final int ACC_TYPE_GUEST = 0x0000;
    //登录类型，1为真实账户
    public static final int ACC_TYPE_REAL = 0x0001;
    //登录类型，2为测试账户登录
    public static final int ACC_TYPE_DEMO = 0x0002;
    //登录类型，3为手机验证码登录
    public static final int ACC_TYPE_PHONE = 0x0003;

    public static final String REAL_TYPE = "real_Type";

    //微信登录方式
    public static final int WX_TYPE0 = 0;//主动微信登录
    public static final int WX_TYPE1 = 1;//首页被动弹窗，关闭直接掉H5
    public static final int WX_TYPE2 = 2;//本地带各各微信，关闭后保存到本地

    /**
     * Kept apart from PREF_LAST_LOGIN_TYPE: getLastLoginType reads this key, while
     * getLastAccountType reads the "AccType" key, so the two can hold different values.
     */
    private static final String LAST_LOGIN_ACCTYPE = "lastLoginAccType";
    //由点击自选-行情-产品名称或者自选空白处跳入登录的标志
    public static final String FROM_QUOTE = "from_quote";
    public static final String FROM_NEEDLOGIN = "from_need_login";

    //走势线红涨绿跌色
    public static final String COLOR_RED_RISE = "redGreen";
    //走势线绿涨红跌色
    public static final String COLOR_GREEN_RISE = "greenRed";

    private static final String PREF_COLOR_CONFIG = "ColorConfig";

    public static final String PREF_AUTO_LOGIN = "openAutoLoginisopen2";
    //新价开启
    public static final String PREF_NEW_PRICE = "keepcurrentklineshow";
    //屏幕常亮
    public static final String PREF_KEEP_SCREEN = "keepscreenonopen";
    //多空悬线
    public static final String PREF_HOLLOW_LINE = "keephollowklineshow";
    //保存资产
    public static final String PREF_ASSET_SHOW = "KeepAssetsshow";
    // 新手引导
    public static final String PREF_USER_HELP = "userfirst";
    //账户退出
    public static final String PREF_ACCOUNT_EXIT = "accountExit";
    //挂单价格提醒声音
    public static final String PREF_ORDER_NOTICE_SOUND = "pendingOrderNoticeSoundOnisopen";
    //挂单价格提醒震动
    public static final String PREF_ORDER_NOTICE_SHAKE = "pendingOrderNoticeVibratorOnisopen";
    // 智能预警拐点
    public static final String PREF_INTELLIGENTALARM_TAG = "intelligentAlarmTag";

    // 配置接口版本号
    public static final String PREF_CONFIG_VERSION = "ConfigVersion";

    // 热门标的开关
    public static final String PREF_HOT_QUOTE = "hotQuote";
    // 涨势标的开关
    public static final String PREF_RISE_QUOTE = "riseQuote";

    // 获取委托推送消息
    public static final String PREF_PUSH_MSG = "pushMsg";

    public static final String PREF_NOTIFICATION_COUNT = "notificationCount";
    public static final String PREF_REAL_ACCOUNT_LOGINED = "realAccountLogined";
    public static final String PREF_TRADE_CLOSE_AUTO = "tradeCloseAuto";

    public static final String PREF_LOCAL_FIRST_LOGIN = "_localFirstLogin";
    //紧急通知
    private static final String PREF_NOTIFY_TIME = "notifyTime";

    //记住密码
    private static final String PREF_REMEMBER_PASSWORD = "RememberPw";

    public static final String INTENT_QQ =
            "mqqwpa://im/chat?chat_type=wpa&uin=00000000&version=1";

    //登录列表最大数量
    public static final int MAX_LOGIN_LIST_SIZE = 10;

    // 登录账号列表
    private static final String PREF_LOGIN_NAME_LIST = "NameList";
    // 手机号登录的备选
    private static final String PREF_PHONE_REAL_ACCOUNT = "PhoneRealAccount";
    private static final String PREF_PHONE_DEMO_ACCOUNT = "PhoneDemoAccount";

    // 最后一次登录的账号信息
    private static final String PREF_LAST_LOGIN_NAME = "LoginName";
    private static final String PREF_LAST_LOGIN_TYPE = "AccType";

    // 创建实例对象
    public static GTConfig instance() {
        // The static field is already initialised at class load, so this branch only runs if
        // something has set it to null.
        if (mOwnConfig == null) {
            mOwnConfig = new GTConfig();
            Logger.i("新建GTConfig对象！");
        }

        // 若尚未绑定系统配置对象，则读取配置
        if (mOwnConfig.mSysPreferences == null) {
            // Binding happens lazily here, so any caller that goes through instance() gets a bound
            // main store before touching preferences; methods called on a separately constructed
            // GTConfig have no such guarantee.
            mOwnConfig.readPreference(AppMain.getApp());
        }

        return mOwnConfig;
    }

    // 取得用户文档根目录名
    public String getRootDirectory() {
        // The path is worked out once and cached; an empty string is treated the same as unset.
        if (mRootDirectory == null || "".equals(mRootDirectory)) {
            // With external storage mounted, the folder name comes from a string resource that
            // differs between the UAT build and others; otherwise the app's private cache
            // directory is used instead.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (ENV.isUat()) {
                    mRootDirectory = Environment.getExternalStorageDirectory() + "/" + AppMain.getAppString(R.string.filename_uat);
                } else {
                    mRootDirectory = Environment.getExternalStorageDirectory() + "/" + AppMain.getAppString(R.string.filename);
                }
            } else {
                mRootDirectory = AppMain.getApp().getCacheDir().getAbsolutePath();
            }
        }

        File lFileDir = new File(mRootDirectory);

        // mkdirs creates any missing parents too; its result is not checked, so the returned path
        // may still not exist if creation fails.
        if (!lFileDir.exists()) {
            lFileDir.mkdirs();
        }
        Logger.i("mRootDirectory = " + mRootDirectory + ";" + new File(mRootDirectory).exists());
        return mRootDirectory.toString();
    }

    // 获取登录列表
    public ArrayList<String> getLoginList() {
        // The list is one comma-joined string. For example, "a,b,c" splits into three names.
        // Java's split drops trailing empty pieces, so a value ending in "," adds no blank entry.
        String lNames = mSysPreferences.getString(PREF_LOGIN_NAME_LIST, null);
        String[] lListArray = null;

        if (lNames != null && !"".equals(lNames)) {
            lListArray = lNames.split(",");
        }

        return StringUtils.removeNullStrInStrArr(lListArray);
    }

    //兼容历史分开存储导致的数据越界问题
    public void setLoginList() {

        // Merges the two older keys into the single list in the order demo, real, then the current
        // list. Duplicates are kept, and nothing is written when all three are empty or missing.
        StringBuilder builder = new StringBuilder();
        //真实list
        String lNames4Real = mSysPreferences.getString("NameListreal", null);
        //测试list
        String lNames4Demo = mSysPreferences.getString("NameListdemo", null);

        if (lNames4Demo != null && !"".equals(lNames4Demo)) {
            builder.append(lNames4Demo);
            builder.append(",");
        }

        if (lNames4Real != null && !"".equals(lNames4Real)) {
            builder.append(lNames4Real);
            builder.append(",");
        }

        String lLast = mSysPreferences.getString(PREF_LOGIN_NAME_LIST, null);
        if (lLast != null && !"".equals(lLast)) {
            builder.append(lLast);
        }

        String lConcateAll = builder.toString();
        if (lConcateAll != null && !"".equals(lConcateAll)) {

            Editor lEditor = mSysPreferences.edit();
            // The older keys are blanked rather than removed, so a later run finds them empty and
            // only rewrites the current list with its own value.
            lEditor.putString("NameListreal", "");
            lEditor.putString("NameListdemo", "");
            lEditor.putString(PREF_LOGIN_NAME_LIST, lConcateAll);
            lEditor.apply();
        }
    }

    // 获取登录列表
    public ArrayList<String> getLoginList(int accountType) {
        String lNames;
        // Reads the older per-type keys directly. Whenever readPreference's merge had anything to
        // combine, it leaves both keys as empty strings.
        if (accountType == GTConfig.ACC_TYPE_REAL) {
            lNames = mSysPreferences.getString("NameListreal", null);
        } else {
            lNames = mSysPreferences.getString("NameListdemo", null);
        }

        String[] lListArray = null;
        if (lNames != null && !"".equals(lNames)) {
            lListArray = lNames.split(",");
        }
        return StringUtils.removeNullStrInStrArr(lListArray);
    }

    // 更新登录列表
    public void updateLoginList(String loginName, ArrayList<String> list) {
        if (list != null) {
            // Clearing the last-used name goes through saveLoginName, which also writes an entry
            // under the empty key and records the login type for "".
            if (loginName.equals(getLoginName())) {
                saveLoginName("", "");
            }

            String lLoginNameString = "";
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).toString();
                // Stops at the first null or empty entry without saving anything, so a list with a
                // blank in it leaves the stored list unchanged.
                if (name == null || "".equals(name)) {
                    return;
                } else {
                    if (i == 0) {
                        lLoginNameString = name;
                    } else {
                        lLoginNameString += "," + name;
                    }
                }
            }
            Editor lEditor = mSysPreferences.edit();
            lEditor.putString(PREF_LOGIN_NAME_LIST, lLoginNameString);
            // The password for a login name is stored under the name itself, so this blanks the
            // removed account's saved password.
            lEditor.putString(loginName, "");
            lEditor.apply();
        }
    }

    /**
     * Builds the new stored list so it holds at most MAX_LOGIN_LIST_SIZE names once the current
     * name is added. With 10 stored names, jumpCount is 11 - 10 = 1, so the first entry is dropped
     * and its per-user preference file cleared. If that first entry is the current user, it is
     * kept and jumpCount rises to 2, so the next entry is dropped instead. A current name already
     * in the list keeps its position; a new one is appended at the end.
     */
    private String loginanmeArrayToConcateString(String currloginName) {
        ArrayList<String> loginAccountArray = getLoginList();
        if (loginAccountArray == null) {
            return currloginName;
        }
        String concateString = "";
        int maxsize = loginAccountArray.size() + 1;
        boolean includeCurr = false;
        int jumpCount = maxsize - MAX_LOGIN_LIST_SIZE;
        int i = 0;
        for (String loginNameTemp : loginAccountArray) {
            if (i < jumpCount) {
                if (loginNameTemp.equals(currloginName)) {
                    includeCurr = true;
                    concateString = concateString + loginNameTemp + ",";
                    // Widening the dropped range by one keeps the count of removed names the same
                    // when the current user falls inside that range.
                    jumpCount++; //当前用户存在，减少删除数量
                } else {
                    clearUserSharedPreferences(loginNameTemp);
                }
            } else {
                if (loginNameTemp.equals(currloginName)) {
                    includeCurr = true;
                }
                concateString = concateString + loginNameTemp + ",";
            }
            i++;
        }
        //判断是否已包含当前用户
        if (includeCurr == false) {
            concateString = concateString + currloginName;
        }
        return concateString;
    }

    public void saveLoginInfo(String loginName, String pw) {

        // Null or empty names are ignored, so nothing is saved and the list is untouched.
        if (loginName == null || loginName.isEmpty()) {
            return;
        }
        // Runs before the list is rebuilt so the last-used name, password and login type are
        // already written when the new list is stored.
        saveLoginName(loginName, pw);

        String concateString = loginanmeArrayToConcateString(loginName);

        Editor e = mSysPreferences.edit();

        Logger.e("accounttype = " + getAccountType() + ", " + concateString);

        e.putString(PREF_LOGIN_NAME_LIST, concateString);
        e.apply();

        getLoginList();
    }

    public String getPhoneLoginInfo(String phone, int accountType) {
        if (accountType == GTConfig.ACC_TYPE_REAL) {
            // Keys are the phone number followed by a fixed suffix, one per account type; for
            // example, phone "138" with a real account reads "138PhoneRealAccount". Every type
            // other than real shares the demo key.
            return mSysPreferences.getString(phone + PREF_PHONE_REAL_ACCOUNT, "");
        } else {
            return mSysPreferences.getString(phone + PREF_PHONE_DEMO_ACCOUNT, "");
        }
    }

    // 保存真实、模拟账号
    public void savePhoneLoginInfo(String phone, String loginName) {
        Editor e = mSysPreferences.edit();

        // The key choice follows the current account type, so setAccountType must be called before
        // this to store under the right type.
        if (getAccountType() == GTConfig.ACC_TYPE_REAL) {
            e.putString(phone + PREF_PHONE_REAL_ACCOUNT, loginName);
        } else {
            e.putString(phone + PREF_PHONE_DEMO_ACCOUNT, loginName);

        }

        e.apply();
    }

    // 获取最后一次登录的用户名
    public String getLoginName() {
        String loginName = mSysPreferences.getString(PREF_LAST_LOGIN_NAME, "");

        // Falls back to the older per-type keys "LoginNamereal" or "LoginNamedemo" when the shared
        // key is empty, choosing by the current account type.
        if ("".equals(loginName)) {
            if (getAccountType() == GTConfig.ACC_TYPE_REAL) {
                loginName = mSysPreferences.getString(PREF_LAST_LOGIN_NAME + "real", "");
            } else {
                loginName = mSysPreferences.getString(PREF_LAST_LOGIN_NAME + "demo", "");
            }
        }

        return loginName;
    }

    // 保存最后一次登录的用户名
    public void saveLoginName(String loginName, String pw) {
        Editor e = mSysPreferences.edit();
        e.putString(PREF_LAST_LOGIN_NAME, loginName);

        // The password is kept only while the remember flag is on, which defaults to true;
        // otherwise the entry under the login name is blanked.
        if(isRememberPassword()) {
            e.putString(loginName, pw);
        } else {
            e.putString(loginName, "");
        }

        e.apply();

        // Stores the current mAccountType, so the account type must already be set before a name
        // is saved.
        saveLoginType(loginName);
    }
    /**
     * Only rewrites credentials for a name already in the saved list, then stops at the first
     * match. Phone logins match on mCurLoginPhone instead of loginName. A blank entry ends the
     * search early, and accType is not read.
     */
    public void updateLoginInfo(String loginName, String pw, int accType) {
        ArrayList<String> list = getLoginList();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String name = list.get(i).toString();
                if (name == null || "".equals(name)) {
                    return;
                } else {
                    if (isPhoneLogin) {
                        if (!"".equals(mCurLoginPhone) && name.equals(mCurLoginPhone)) {
                            saveLoginName(mCurLoginPhone, pw);
                            return;
                        }
                    } else {
                        if (name.equals(loginName)) {
                            saveLoginName(loginName, pw);
                            return;
                        }
                    }
                }
            }
        }
    }

    // 获取登录密码
    public String getLoginPass(int accountType, String loginName) {
        // Looks up the current key first, then the older keys with "real" and "demo" appended,
        // returning the first non-empty value or "".
        String lRetStr = mSysPreferences.getString(loginName, "");

        if ("".equals(lRetStr)) {
            lRetStr = mSysPreferences.getString(loginName + "real", "");
        }

        if ("".equals(lRetStr)) {
            lRetStr = mSysPreferences.getString(loginName + "demo", "");
        }

        return lRetStr;
    }

    // 获取登录密码
    public String getLoginPass(String loginName) {
        // Same three-step lookup as the overload above: the name itself, then name + "real", then
        // name + "demo".
        String lRetStr = mSysPreferences.getString(loginName, "");

        if ("".equals(lRetStr)) {
            lRetStr = mSysPreferences.getString(loginName + "real", "");
        }

        if ("".equals(lRetStr)) {
            lRetStr = mSysPreferences.getString(loginName + "demo", "");
        }

        return lRetStr;
    }

    public ArrayList<String> getAccountList() {
        ArrayList<String> lretList = new ArrayList<String>();
        ArrayList<String> lAllList = getLoginList();

        if (lAllList != null && lAllList.size() > 0) {
            // Keeps only saved names that begin with the real-account prefix from resources, in
            // their stored order. It returns an empty list, never null, when none match.
            String lRealPrefix = AppMain.getAppString(R.string.prefix_real_account);
            for (int i = 0; i < lAllList.size(); i++) {
                String lName = lAllList.get(i);
                if (lName.startsWith(lRealPrefix)) {
                    lretList.add(lName);
                }
            }
        }
        return lretList;
    }

    // 取得是否记住密码标志
    public boolean isRememberPassword() {
        return mSysPreferences.getBoolean(PREF_REMEMBER_PASSWORD, true);
    }

    // 保存是否记住密码标志
    public void savePasswordFlag(boolean flag) {
        Editor e = mSysPreferences.edit();
        e.putBoolean(PREF_REMEMBER_PASSWORD, flag);
        e.apply();
    }

    // 清除其他账号保存的密码
    public void clearPassword( String loginName ) {
        ArrayList<String> accountAllList = getLoginList();

        // Each other account gets its own edit and apply; the given loginName's password is left
        // as it is.
        if (accountAllList != null && accountAllList.size() >= 1) {
            for (int i = 0; i < accountAllList.size(); i++) {

                if( !loginName.equals(accountAllList.get(i) ) ) {
                    Editor e = mSysPreferences.edit();
                    e.putString(accountAllList.get(i), "");
                    e.apply();
                }
            }
        }
    }


    public void saveLoginType(String loginName) {
        Editor e = mSysPreferences.edit();
        // Phone logins record the type under the login name + "AccType", which
        // getLastPhoneLoginType reads back. Other logins write the shared "AccType" key read by
        // getLastAccountType and readPreference.
        if (isPhoneLogin) {
            e.putInt(loginName + PREF_LAST_LOGIN_TYPE, mAccountType);
        } else {
            e.putInt(PREF_LAST_LOGIN_TYPE, mAccountType);
        }
        e.apply();
    }

    public void savaloginUploadErrinfo(String loginerrinfo) {
        Editor e = mSysPreferences.edit();
        e.putString("LoginInfo", loginerrinfo);
        e.apply();
    }
    public void removeloginInfo(){
        Editor e = mSysPreferences.edit();
        e.remove("LoginInfo");
        e.apply();
    }
    //产品下单手数
    public String getProductOrderLot( int nProductID, String defaultValue ) {
        // The per-user store is only set by readUserPreference. Until then this returns the
        // default, and the save methods below write nothing.
        if( mUsrPreferences != null ) {
            // Keys are the product id followed by a suffix; for example, product 12 uses
            // "12CurLot". A stored empty string also falls back to the default.
            String strLot = mUsrPreferences.getString(nProductID + "CurLot", defaultValue);
            if (strLot.length() < 1) return defaultValue;
            return strLot;
        }
        return defaultValue;
    }

    public void saveProductOrderLot(int nProductID, String lot) {
        if( mUsrPreferences != null ) {
            Editor e = mUsrPreferences.edit();
            e.putString(nProductID + "CurLot", String.valueOf(lot));
            e.apply();
        }
    }

    //下单点差
    public String getProductRange(int nProductID,  String defaultValue) {
        if( mUsrPreferences != null ) {
            // Same per-product key scheme as the lot size, with the suffix "CurRangePoint".
            String strRange = mUsrPreferences.getString(nProductID + "CurRangePoint", defaultValue);
            if (strRange.length() < 1) return defaultValue;
            return strRange;
        }
        return defaultValue;
    }

    public void saveProductOrderRange( int nProductID,  String strRange) {
        if( mUsrPreferences != null ) {
            Editor e = mUsrPreferences.edit();
            e.putString(nProductID + "CurRangePoint", strRange);
            e.apply();
        }
    }

    // 是否从登录入口
    public boolean isFromLogin = false;
    // 是否为手机号登录
    public boolean isPhoneLogin = false;
    // 手机登录的手机号
    public String mCurLoginPhone = "";

    // 当前登录用户姓名
    public String mCurName = "";
    // 服务端分配的用户登录ID
    public String accountSessionID = "";
    // 当前登录密码
    public String mUserPwd = "";
    // 设备ID
    public String deviceId = "";
    // 当前账户类型
    private int mAccountType = GTConfig.ACC_TYPE_REAL;
    // 当前是通知跳过来的
    public boolean hasNotify = false;
    // 首页加载完后重置
    public boolean hasShowMain = false;
    // 有新版本信息
    public boolean hasNewVersion = false;
    // 需要加载广告更新
    public boolean hasLoadAds = false;
    // 加载广告弹出窗口
    public boolean loadedAdsPop = false;

    // 当前账户登录过程中被踢走
    public boolean mHasKickOut = false;
    // 登录前记录的目标类型，登录后保存为最后登录类型
    public int targetType = -1;
    // 注册绑定微信变标志位
    private boolean isWeChatLogin = false;
    /**
     * Starts at -1 until setWxLoginType stores one of the WX_TYPE values.
     */
    private int mWxLoginType = -1;

    public int mLastAccountType = GTConfig.ACC_TYPE_GUEST;

    public boolean isDemoAutoLogin = false;
    /**
     * Main store, bound by readPreference; most methods here call it without a null check.
     */
    private SharedPreferences mSysPreferences = null;
    /**
     * Per-user store, bound by readUserPreference for the user in mCurName at that time.
     */
    private SharedPreferences mUsrPreferences = null;

    // 当前操作行情时的状态标志
    public boolean isChartTouch = false;

    // 客户资料是否完善
    public boolean hasCustomerInfoCompleted = true;

    // 新闻字体大小模块
    public static final String NEWS_FONT_SZIE_MODE = "news_font_szie_mode";

    // 绑定微信key,value
    public static final String WX_IS_BIND = "wx_isBind";
    // 绑定APP key,value
    public static final String APP_IS_BIND = "app_isBind";

    // 判断是否是微信登录的
    public static final String ACCOUNT_FROM_WECHAT = "account_from_wechat";

    // 新闻资讯的tag栏
    public static String News_CategoryId_Recommend = "1013";
    /**
     * Not final, so other code can reassign these category ids at run time.
     */
    public static String News_CategoryId_Strategy = "1049";
    // 默认语言
    public static String DEFAULT_LANGUAGE = "zh_CN";

    // cms配置
    public static final String CMS_CONFIG = "cms_config";
    /**
     * Created at class load, so instance() usually only has to bind preferences on its first call.
     */
    private static GTConfig mOwnConfig = new GTConfig();
    private String mRootDirectory = "";


    // 接口token
    public static final String RGS_TOKEN = "rgs_token";


    public int getWxLoginType() {
        return mWxLoginType;
    }

    public void setWxLoginType(int WxLoginType) {
        mWxLoginType = WxLoginType;
    }

    public GTConfig() {

    }

    // 取得当前账户类型
    public int getAccountType() {
        return mAccountType;
    }

    /**
     * Reduces the account state to a one-letter code. For a real account, the code comes from the
     * value stored under mCurName + "real_Type": "N" or "A" pass through, and anything else gives
     * "Nothing". A guest gives "G", or "R" when any login name is saved. A demo account gives "D".
     * Phone and any other type give "Nothing".
     */
    public String getAccountTypeStr(){
        String type = "A";
        switch (mAccountType){
            case GTConfig.ACC_TYPE_REAL:
                if ((instance().getStringValue(instance().mCurName + REAL_TYPE)).equals("N")){
                    type = "N";
                } else {
                    if ((instance().getStringValue(instance().mCurName + REAL_TYPE)).equals("A")){
                        type = "A";
                    } else {
                        type = "Nothing";
                    }
                }
                break;
            case GTConfig.ACC_TYPE_GUEST:
                type = "G";
                ArrayList<String> lstAccount = GTConfig.instance().getLoginList();
                if (lstAccount != null && lstAccount.size() > 0) {
                    type = "R";
                }
                break;
            case GTConfig.ACC_TYPE_DEMO:
                type = "D";
                break;
            default:
                type = "Nothing";
                break;
        }
        return type;
    }
    // 保存当前账户类型
    public void setAccountType(int accountType) {
        mAccountType = accountType;
    }

    public void updateLastLoginType() {
        // targetType is used once: it is saved as the last login type and reset to -1, so a second
        // call does nothing until a new target is set.
        if (targetType != -1) {
            setIntValue(LAST_LOGIN_ACCTYPE, targetType);
            targetType = -1;
        }
    }

    public int getLastLoginType() {
        return getIntValue(LAST_LOGIN_ACCTYPE, ACC_TYPE_GUEST);
    }

    // 获取最后一次登录的账户类型
    public int getLastAccountType() {
        // Defaults to a real account when no type has been saved.
        return mSysPreferences.getInt(PREF_LAST_LOGIN_TYPE, GTConfig.ACC_TYPE_REAL);
    }

    public int getLastPhoneLoginType(String phone) {
        return mSysPreferences.getInt(phone + PREF_LAST_LOGIN_TYPE, GTConfig.ACC_TYPE_REAL);
    }

    public SharedPreferences readPreference(Context context) {
        mSysPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        //兼容历史分开存储的数据
        setLoginList();
        getLoginList();

        //默认语言
        String head = context.getResources().getConfiguration().locale.getCountry();
        // Only a device country of "TW" selects the traditional-Chinese default; every other
        // country, including an empty one, selects "zh_CN".
        if (head.equals("TW")) {
            DEFAULT_LANGUAGE = "zh_TW";
        } else {
            DEFAULT_LANGUAGE = "zh_CN";
        }

        // Restores the type saved by the last non-phone login, or real if there is none.
        setAccountType(mSysPreferences.getInt(PREF_LAST_LOGIN_TYPE, GTConfig.ACC_TYPE_REAL));
        return mSysPreferences;
    }

    public SharedPreferences readUserPreference() {
        // A non-empty mCurName gives a per-user file "GTS2" + name; otherwise the main file is
        // reused, so per-user keys then share space with global settings.
        if (mCurName != null && !mCurName.isEmpty()) {
            mUsrPreferences = AppMain.getApp().getSharedPreferences(PREFERENCE_NAME + mCurName, Context.MODE_PRIVATE);
        } else {
            mUsrPreferences = AppMain.getApp().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return mUsrPreferences;
    }

    public String getLanguage() {
        if (mSysPreferences != null) {
            return mSysPreferences.getString(PREF_LANGUAGE, DEFAULT_LANGUAGE);
        }

        return DEFAULT_LANGUAGE;
    }

    public void saveLanguage(String language) {
        if (language == null || language.isEmpty()) {
            language = DEFAULT_LANGUAGE;
        }

        // Falls back to DEFAULT_LANGUAGE for null or empty input, so an empty language string is
        // never stored.
        Editor e = mSysPreferences.edit();
        e.putString(PREF_LANGUAGE, language);
        e.apply();
    }

    public void configureLanguage(Context context) {
        String lang = getLanguage();
        Logger.e("configureLanguage languge :: " + lang);
        if (lang == null || lang.isEmpty()) {
            return;
        }

        // A stored value such as "zh_TW" becomes Locale("zh", "TW"); a value without "_" becomes a
        // language-only locale.
        String[] token = lang.split("_");
        Locale locale;
        if (token.length >= 2) {
            locale = new Locale(token[0], token[1]);
        } else {
            locale = new Locale(token[0]);
        }

        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Changes the process default locale and the given context's resources. Views already
        // inflated keep their old strings until they are rebuilt.
        context.getResources().updateConfiguration(config, null);
    }

    /**
     * @Description: 走势线颜色配置 (默认：绿涨红跌)
     */
    public void savePrefColorConfig(String color) {
        if (color == null || color.isEmpty()) {
            color = COLOR_GREEN_RISE;
        }

        Editor e = mSysPreferences.edit();
        e.putString(PREF_COLOR_CONFIG, color);
        e.apply();
    }

    public String getPrefColorConfig() {
        if (mSysPreferences != null) {
            return mSysPreferences.getString(PREF_COLOR_CONFIG, COLOR_GREEN_RISE);
        }

        return COLOR_GREEN_RISE;
    }

    /**
     * @Description: 保存配置接口版本号
     */
    public void saveConfigVersion(String version) {
        // Null is stored as "", so getConfigVersion returns "" both when nothing was saved and
        // when null was passed.
        if (version == null || version.isEmpty()) {
            version = "";
        }

        Editor e = mSysPreferences.edit();
        e.putString(PREF_CONFIG_VERSION, version);
        e.apply();
    }

    public String getConfigVersion() {
        if (mSysPreferences != null) {
            return mSysPreferences.getString(PREF_CONFIG_VERSION, "");
        }

        return "";
    }


    /*********************************************************************************
     * @Discription 读写保存在SharedPreferences中的值
     *********************************************************************************/

    public boolean getBooleanValue(String pName) {
        return mSysPreferences.getBoolean(pName, false);
    }

    public boolean getBooleanValue(String pName, boolean defaultVal) {
        return mSysPreferences.getBoolean(pName, defaultVal);
    }

    public long getLongValue(String name, long defVal) {
        return mSysPreferences.getLong(name, defVal);
    }

    public void setLongValue(String pName, long value) {
        mSysPreferences.edit().putLong(pName, value).apply();
    }

    public void setStringIsToday (String pName, String pValue) {
        Editor e = mSysPreferences.edit();
        e.putString(pName, pValue);
        e.apply();
    }

    public String getStringIsToday(String name) {
        return mSysPreferences.getString(name, "");
    }

    public void setBooleanValue(String pName, boolean b) {
        Editor e = mSysPreferences.edit();
        e.putBoolean(pName, b);
        e.apply();
    }

    public void setIntValue(String pName, int pValue) {
        Editor e = mSysPreferences.edit();
        e.putInt(pName, pValue);
        e.apply();
    }

    public int getIntValue(String pName, int nDefault) {
        return mSysPreferences.getInt(pName, nDefault);
    }


    public void setCurNameIntValue(String pName, int pValue) {
        Editor e = mSysPreferences.edit();
        // The key is the name with the current user appended, so "count" for user "abc" uses
        // "countabc". The value depends on mCurName at the time of the call.
        e.putInt(pName + mCurName, pValue);
        e.apply();
    }

    public int getCurNameIntValue(String pName, int nDefault) {
        return mSysPreferences.getInt(pName + mCurName, nDefault);
    }

    // 获得未通知的个数
    public int getNotifiCount(String messageId) {
        // Each message id is its own key, counting from 0 when none is stored.
        return mSysPreferences.getInt(messageId, 0);
    }

    // 保存未通知的个数
    public void saveNotifiCount(String messageId, int count) {
        Editor e = mSysPreferences.edit();
        e.putInt(messageId, count);
        e.apply();
    }


    /**
     * @Description: 单个用户信息清除
     */
    private void clearUserSharedPreferences(String loginName) {
        // Uses the same file naming as readUserPreference, so this wipes the whole per-user file
        // for that login name.
        SharedPreferences prefSharedPreferences = AppMain.getApp().getSharedPreferences(PREFERENCE_NAME + loginName, Context.MODE_PRIVATE);
        Editor e = prefSharedPreferences.edit();
        e.clear();
        e.apply();
    }

    /**
     * @Description: 清除本地保存的数据信息
     */
    public void clearSharedPreferences() {
        // Per-user files are cleared first because the login list that names them lives in the
        // main store, which is cleared next.
        ArrayList<String> accountList = getLoginList();
        if (accountList != null) {
            for (String account : accountList) {
                clearUserSharedPreferences(account);
            }
        }


        Editor e = mSysPreferences.edit();
        e.clear();
        e.apply();
    }

    // 删除目录
    public static boolean deleteExternalDirectory(File dir) {
        // Deletes depth-first so each folder is empty before its own delete. Only the top-level
        // delete result is returned, so it is false when the folder did not exist or could not be
        // removed.
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteExternalDirectory(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
        }
        return dir.delete();
    }

    /*********************************************************************************
     * @Discription 是否捐赠和提示混合，保存上次时间和次数
     *********************************************************************************/

    /**
     * @Description: 获取捐赠日期和次数
     */
    public String getDonateDateCount() {
        // The key is prefixed with mCurName, so each user has their own value, and null is
        // returned when none is saved.
        String key = mCurName + "_donate_date_and_count";
        return mSysPreferences.getString(key, null);
    }

    /**
     * @Description: 保存捐赠日期和次数
     *
     * @param dt
     */
    public void setDonateDateCount(String dt) {
        String key =  mCurName + "_donate_date_and_count";
        mSysPreferences.edit().putString(key, dt).apply();
    }

    public void saveRecordTime(String key, String record) {
        // These record and string helpers check the main store and quietly do nothing, or return
        // "", when it is not bound.
        if (mSysPreferences != null) {
            Editor e = mSysPreferences.edit();
            e.putString(key, record);
            e.apply();
        }
    }

    public String getRecordTime(String key) {
        if (mSysPreferences != null) {
            return mSysPreferences.getString(key, "");
        }

        return "";
    }


    public void saveStringValue(String pName, String pValue) {
        if (mSysPreferences != null) {
            Editor e = mSysPreferences.edit();
            e.putString(pName, pValue);
            e.apply();
        }
    }

    public String getStringValue(String pName) {
        if (mSysPreferences != null) {
            return mSysPreferences.getString(pName, "");
        }

        return "";
    }


    //设置网页地址
    public void setUrl(String url) {
        Editor set_Editor = mSysPreferences.edit();
        if (url == null) {
            set_Editor.putString("url", "");
        } else {
            set_Editor.putString("url", url);
        }
        // commit writes synchronously and blocks until saved, unlike the apply calls elsewhere, so
        // the value is on disk when this returns.
        set_Editor.commit();
    }

    public String getUrl() {
        String url = mSysPreferences.getString("url", "");
        return url;
    }

    //设置网页标题
    public void setTitle(String title) {
        Editor set_Editor = mSysPreferences.edit();
        if (title == null) {
            set_Editor.putString("title", "");
        } else {
            set_Editor.putString("title", title);
        }
        set_Editor.commit();
    }

    public String getTitle() {
        String title = mSysPreferences.getString("title", "");
        return title;
    }

    public void setAppGo(String appGo) {
        Editor set_Editor = mSysPreferences.edit();
        if (appGo == null) {
            set_Editor.putString("appGo", "");
        } else {
            set_Editor.putString("appGo", appGo);
        }
        set_Editor.commit();
    }

    public String getAppGo() {
        String appGo = mSysPreferences.getString("appGo", "");
        return appGo;
    }

    public boolean getShowMsgTip() {
        return mSysPreferences.getBoolean("show_msg_tips", false);
    }

    public void setShowMsgTip(boolean showtips) {
        Editor editor = mSysPreferences.edit();
        editor.putBoolean("show_msg_tips", showtips);
        editor.commit();
    }

    public void setNeedBindCard (boolean showMine) {
        Editor editor = mSysPreferences.edit();
        editor.putBoolean("need_bind_card", showMine);
        editor.commit();
    }

    public boolean getNeedBindCard () {
        // Defaults to true, so card binding counts as needed until false is saved.
        return mSysPreferences.getBoolean("need_bind_card", true);
    }

}
