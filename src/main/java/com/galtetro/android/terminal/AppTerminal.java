package com.galtetro.android.terminal;

import android.content.res.AssetManager;

import com.gwtsz.chart.output.utils.GTTFormularContent;
import com.gwtsz.chart.output.utils.GTTIndexDataRequest;
import com.gwtsz.chart.output.utils.GTTKDataModel;
import com.gwtsz.chart.output.utils.GTTKDataRequest;
import com.gwtsz.chart.output.utils.GTTTimeDataModel;

import gw.com.jni.library.terminal.TerminalLib;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's only door to the native trading terminal (TerminalLib): quote, trade and config
 * servers, chart data and local terminal storage. Calls are handed to the library as they are;
 * results that are not returned come back on GTSDataListener.onServerResponse, on the library's
 * own thread.
 */
public class AppTerminal {

    private static AppTerminal instance;
    private final TerminalLib mTerminal = new TerminalLib();

    /**
     * Created lazily on the first call, and every later call returns that object.
     */
    public static synchronized AppTerminal instance() {
        if (instance == null) {
            instance = new AppTerminal();
        }
        return instance;
    }

    /**
     * urlJson is the function config (server addresses), rootDir holds formular.db and
     * ssl_public.pem, listenerClass is the JNI path of the callback class.
     */
    public void initTerminal(String urlJson, String rootDir, AssetManager assets, String listenerClass) {
        mTerminal.initTerminal(urlJson, rootDir, assets, listenerClass);
    }

    /**
     * Registers the process-wide GTSDataListener, the object every answer is delivered to.
     */
    public void addGTSDataListener() {
        mTerminal.addDataListener(GTSDataListener.instance());
    }

    public void setLogLevel(int level) {
        mTerminal.setLogLevel(level);
    }

    public void setLogEnable(int enable) {
        mTerminal.setLogEnable(enable);
    }

    public void writeLog(String tag, String msg) {
        mTerminal.writeLog(tag, msg);
    }

    public void setLanguage(String language) {
        mTerminal.setLanguage(language);
    }

    public void setZoneType(int zoneType) {
        mTerminal.setZoneType(zoneType);
    }

    /**
     * Hours east of GMT in which the servers count days (e.g. 8).
     */
    public int getZoneType() {
        return mTerminal.getZoneType();
    }

    public void setBackRunState(boolean background) {
        mTerminal.setBackRunState(background);
    }

    public void setNetWorkState(int networkType, boolean connected) {
        mTerminal.setNetWorkState(networkType, connected);
    }

    /**
     * 0 quote server, 1 trade server, 2 both; answered by 8000/8001.
     */
    public void setReConnect(int which) {
        mTerminal.setReConnect(which);
    }

    /**
     * 1 logs out of the trade server, 2 drops both links.
     */
    public void onDisconnect(int which) {
        mTerminal.onDisconnect(which);
    }

    public void exitApp() {
        mTerminal.exitApp();
    }

    public void ClearAllCacheData() {
        mTerminal.ClearAllCacheData();
    }

    /**
     * loginType 0 by account name, 2 by mobile number; accountType 0 guest, 1 real, 2 demo.
     * Answered by 1000 (iNotification 0 on success, else iValue is the error code).
     */
    public void loginFun(int loginType, int accountType, String name, String password) {
        mTerminal.loginFun(loginType, accountType, name, password);
    }

    /**
     * 1 while a login screen is shown, 0 otherwise.
     */
    public void setLoginView(int shown) {
        mTerminal.setLoginView(shown);
    }

    public void updatePassword(String oldPassword, String newPassword) {
        mTerminal.updatePassword(oldPassword, newPassword);
    }

    public void getMobileNumber() {
        mTerminal.getMobileNumber();
    }

    public void getSSOURL(int rgsType, int seq) {
        mTerminal.getSSOURL(rgsType, seq);
    }

    public void getReportSSOURL(int rgsType, int seq, String isGreenRise, String value) {
        mTerminal.getReportSSOURL(rgsType, seq, isGreenRise, value);
    }

    /**
     * Config-server request by name; the answer comes as 20009 with iNotification == seq.
     */
    public void NormalReqConfigSvr(String reqName, String jsonParams, int seq) {
        mTerminal.NormalReqConfigSvr(reqName, jsonParams, seq);
    }

    /**
     * Replaces the subscribed codes. DataManager hands null when the set equals the last one
     * sent, which sends nothing.
     */
    public void sendQuoteSubscribe(ArrayList<Integer> codeIds) {
        if (codeIds != null) {
            mTerminal.sendQuoteSubscribe(toArray(codeIds));
        }
    }

    /**
     * Stores the watch-list in this order.
     */
    public void saveCustomer(ArrayList<Integer> selfCodes) {
        mTerminal.saveCustomer(toArray(selfCodes));
    }

    public void delSelectStock(int codeId) {
        mTerminal.delSelectStock(codeId);
    }

    /**
     * JSON array of matching products; tradableOnly 1 keeps products open for trading.
     */
    public String searchProductList(String key, int tradableOnly) {
        return mTerminal.searchProductList(key, tradableOnly);
    }

    public String getAllProductHistory() {
        return mTerminal.getAllProductHistory();
    }

    public void addProductToHistory(int codeId) {
        mTerminal.addProductToHistory(codeId);
    }

    public void removeAllProductHistory() {
        mTerminal.removeAllProductHistory();
    }

    /**
     * JSON object of the product's trading parameters (lots, ranges, digits).
     */
    public String getTradeParamModel(int codeId) {
        return mTerminal.getTradeParamModel(codeId);
    }

    public String getProtertyModel(int codeId) {
        return mTerminal.getProtertyModel(codeId);
    }

    /**
     * cmd 10 market, 11 pending, 12 close, 13 modify pending, 14 modify position. Returns 0 when
     * sent (7000/7001 follow with the request's Seq), 97 when the product can't be traded.
     */
    public int reqOrder(int cmd, String jsonParams) {
        return mTerminal.reqOrder(cmd, jsonParams);
    }

    public void reqOrderCancel(int orderId, int seq) {
        mTerminal.reqOrderCancel(orderId, seq);
    }

    public String calLimitExpectProfit(String json) {
        return mTerminal.calLimitExpectProfit(json);
    }

    public void requestKData(GTTKDataRequest request) {
        mTerminal.requestKData(request);
    }

    public void requestTimeData(int zoneType, int codeId, int lastTime, int count, int flag) {
        mTerminal.requestTimeData(zoneType, codeId, lastTime, count, flag);
    }

    public void getKLineDataList(int codeId, int kLineType, int param, int startTime, int count, ArrayList<GTTKDataModel> out) {
        mTerminal.getKLineDataList(codeId, kLineType, param, startTime, count, out);
    }

    public void getKLineDataLatest(int codeId, int kLineType, int param, GTTKDataModel out) {
        mTerminal.getKLineDataLatest(codeId, kLineType, param, out);
    }

    public void getUptrendDataList(int codeId, int startTime, ArrayList<GTTTimeDataModel> out) {
        mTerminal.getUptrendDataList(codeId, startTime, out);
    }

    public void getUptrendDataLatest(int codeId, GTTTimeDataModel out) {
        mTerminal.getUptrendDataLatest(codeId, out);
    }

    public void getFormularContent(String indicatorName, GTTFormularContent out, int flag) {
        mTerminal.getFormularContent(indicatorName, out, flag);
    }

    /**
     * Stores new parameter values of an indicator formula.
     */
    public void setFormularContent(String indicatorName, GTTFormularContent content) {
        mTerminal.setFormularContent(indicatorName, content);
    }

    public void getKIndicatorsDataList(GTTIndexDataRequest request) {
        mTerminal.getKIndicatorsDataList(request);
    }

    /**
     * Answered by 12000 once the new indicators can be read.
     */
    public void asyncCalcIndicator(int codeId) {
        mTerminal.asyncCalcIndicator(codeId);
    }

    public void clearAllChartCache() {
        mTerminal.clearAllChartCache();
    }

    /**
     * page is the offset of the first row; answered by 20006.
     */
    public void getBulletinList(int type, int pageSize, int page) {
        mTerminal.getBulletinList(type, pageSize, page);
    }

    public void getBulletinDetail(int dataId, String language, int seq) {
        mTerminal.getBulletinDetail(dataId, language, seq);
    }

    public void setNewsMarkRead(int kind, String sub, int dataId) {
        mTerminal.setNewsMarkRead(kind, sub, dataId);
    }

    /**
     * Adds the ids of read bulletins to out.
     */
    public void getNewsMarkReads(int kind, String sub, ArrayList<Integer> out) {
        mTerminal.getNewsMarkReads(kind, sub, out);
    }

    private static int[] toArray(List<Integer> codes) {
        int[] array = new int[codes.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = codes.get(i);
        }
        return array;
    }
}
