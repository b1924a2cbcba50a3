/*
 * Receives replies from the native terminal library through the two DataListener callbacks,
 * updates shared app state (DataManager lists, connection flags in ServerConnnectUtil, kick-out
 * flags in GTConfig) and republishes each reply on RxBus under a string tag that screens subscribe
 * to. The Object overload handles chart replies: it pulls K-line or time-share rows out of
 * AppTerminal into lists and posts them. The String overload handles login, positions, deals,
 * pending orders, quotes, account, order results, reconnect status and HTTP-style replies. seqList
 * links a reply's iNotification to a request type stored through addSeqList, and the order-result
 * and config-center replies route on that value. A single lazily created instance also watches
 * connectivity between subscribe() and unsubscribe().
 */
package com.galtetro.android.terminal;

import android.os.Bundle;

import com.gwtsz.android.rxbus.RxBus;
import com.gwtsz.chart.output.utils.ChartConfig;
import com.gwtsz.chart.output.utils.GTTFormularContent;
import com.gwtsz.chart.output.utils.GTTIndexDataRequest;
import com.gwtsz.chart.output.utils.GTTKDataManager;
import com.gwtsz.chart.output.utils.GTTKDataModel;
import com.gwtsz.chart.output.utils.GTTNotifyModel;
import com.gwtsz.chart.output.utils.GTTTimeDataModel;
import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.WebPageActivity;
import com.galtetro.android.ui.WelcomeActivity;
import com.galtetro.android.ui.account.LoginActivity;
import com.galtetro.android.ui.account.ModifyPassActivity;
import com.galtetro.android.ui.chart.ReqDataUtils;
import com.galtetro.android.ui.dialog.BaseDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.utils.ServerConnnectUtil;

import gw.com.jni.library.terminal.DataListener;
import gw.com.jni.library.terminal.GTSConst;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.dialog.BasePopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.util.DeviceUtil;
import www.com.library.util.JsonUtil;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.NetworkReceiver;
import www.com.library.view.LoadingDialog;

/**
 * Most replies end in a Bundle built by bundleRxBus with the keys iNotification, iValue and
 * strObject, so subscribers read every tag the same way unless a case builds its own Bundle.
 */
public class GTSDataListener extends DataListener {

    public static int curSeq = 100;
    /**
     * Set by the first call to instance() and then reused, so every caller shares the same seqList
     * and network receiver.
     */
    private static GTSDataListener instance;
    /**
     * Registered with the application context in subscribe() and released in unregister(), so the
     * two calls must be paired.
     */
    private NetworkReceiver mReceiver = new NetworkReceiver();
    /**
     * Kick-out text chosen in the login reply; a field so the Runnables posted to the UI thread
     * can read it after the callback returns.
     */
    public String mContent="";
    public static int mainNum;

    /**
     * Lazily creates the shared listener on first use and returns the same object after that.
     */
    public static GTSDataListener instance() {
        if (instance == null) {
            instance = new GTSDataListener();
        }
        return instance;
    }

    /**
     * Registers a connectivity listener that tells AppTerminal and ServerConnnectUtil about each
     * network change and restarts the reconnect timer when the network comes back.
     */
    public void subscribe() {
        mReceiver.register(AppMain.getApp(), new NetworkReceiver.NetWorkListener() {
            @Override
            public void onNetWorkState(boolean netWorkState) {  //当网络断开/连接时，会接收到此回调
                // Posted as sticky before the activity check, so a subscriber that registers later
                // still gets the latest network state, even when no activity is current.
                RxBus.getInstance().postSticky("8005", netWorkState);
                BaseActivity mOwnerAct = (BaseActivity)AppActivities.getSingleton()
                        .currentActivity();
                // With no current activity nothing else is updated, because the connected branch
                // needs the activity as the Context for NetworkMonitor.
                if (mOwnerAct == null) {
                    return;
                }
                // On loss of network: cancels the pending connect task, marks the app offline,
                // reports network type 0 as disconnected to AppTerminal and shows the no-network
                // toast.
                if (!netWorkState) {
                    ServerConnnectUtil.instance().cancelTask(true);
                    ServerConnnectUtil.instance().isNetConnect = false;
                    AppTerminal.instance().setNetWorkState(0, false);
                    ServerConnnectUtil.instance().connnectTimeOutToast(AppMain.getAppString(R.string.no_network_error));
                    Logger.e("断开网络连接。。。");
                    AppTerminal.instance().writeLog("setNetWorkState", "断开网络连接。。。");
                } else {
                    Logger.e("建立网络连接。。。");
                    AppTerminal.instance().writeLog("setNetWorkState", "建立网络连接。。。");
                    ServerConnnectUtil.instance().isNetConnect = true;
                    // The network type is read from the activity's context and passed with true,
                    // the reverse of the 0/false call in the disconnect branch.
                    AppTerminal.instance().setNetWorkState(NetworkMonitor.getNetworkType(mOwnerAct), true);
                    // The reconnect timer restarts only when the user is off the login screen and
                    // the main screen has not been shown yet (hasShowMain false); on the login
                    // screen the login flow handles connecting.
                    if (!(mOwnerAct instanceof LoginActivity) && !GTConfig.instance().hasShowMain) {
                        ServerConnnectUtil.instance().initTimerTask();
                    }
                }
            }
        });
    }

    /**
     * Undoes subscribe(); without it the receiver stays registered with the application.
     */
    public void unsubscribe() {
        mReceiver.unregister(AppMain.getApp());
    }


    /**
     * 当前下单的识别ID与请求类型
     */
    public HashMap<String, String> seqList = new HashMap<String, String>();

    /**
     * Key is a sequence id as a decimal string, matched later against "" + iNotification; value is
     * a type code such as "10" to "15" or a config-center request name. A duplicate key replaces
     * the earlier type.
     */
    public void addSeqList(String key, String value) {
        Logger.e("addSeqList key " + key + ", " + value);
        seqList.put(key, value);
    }

    /**
     * A key that is not present is ignored, so calling this twice for the same reply does no harm.
     */
    public void removeSeqList(String key) {
        if (seqList.containsKey(key)) {
            seqList.remove(key);
        }
    }

    /**
     * 回包类型
     * 1000：登录回包
     * 1100：重连回包
     *
     * 2001：持仓列表回包
     * 2002：更新单条持仓订单
     * 2003：添加持仓订单
     * 2004：移除持仓订单
     * 2005：更新持仓列表
     *
     * 3001：当日成交列表回包
     * 3003：添加成交列表
     * 3004：当日盈亏列表回包
     * 3005：当日盈亏添加
     *
     * 4001：挂单列表回包
     * 4002：更新挂单列表
     * 4003：添加挂单列表
     * 4004/4006：移除挂单列表
     * 4005：更新挂单列表
     *
     * 5001：行情列表回包
     * 5002：行情列表产品更新
     * 5005：行情所有板块产品回包
     * 5006：每口报价回包
     *
     * 6002/6003： 我的账户信息
     *
     * 7000：下单成功通知
     * 7001：下单失败通知
     * 8000：重连行情服务器状态
     * 8001：重连交易服务器状态
     * 8005：连接进度
     *
     *
     * 10001：K线数据包
     * 10002：分时数据包
     * 10003：分时至第二个交易日
     *
     * 12000 指标切换数据回包
     * 12001 K线最新数据回包
     * 12002 分时最新数据回包
     *
     * 13000： 层级保证金更新
     * 20001 版本更新回包
     * 20002 单点登录回包
     * 20003 修改密码回包
     * 20005 资讯列表回包
     * 20006 (分类)消息中心回包
     * 20007 消息详情回包
     * 20009 配置中心通用接口回包
     * 20011 获取手机号码回包
     *
     */
    @Override
    public void onServerResponse(int cmd, int iNotification, Object object, int iValue, int seq) {
        // Only the K-line and time-share commands are handled here; for any other cmd this Bundle
        // is built but nothing is posted.
        Bundle bundle = new Bundle();
        switch (cmd) {
            // K-line reply: fills list from AppTerminal using the code, interval, param, start
            // time and count in the notify model, and may attach an indicator request and both
            // formulas.
            case GTSConst.REPLY_KLINEDATA_LIST: {
                if (object instanceof GTTNotifyModel) {
                    GTTNotifyModel model = (GTTNotifyModel)object;
                    GTTFormularContent mFormularContent = new GTTFormularContent();
                    GTTFormularContent mSecondFormularContent = new GTTFormularContent();
                    Logger.i("onServerResponse K线图数据回包 cmd = " + cmd + " uCodeId = " + model.uiCodeID + " uInterval = " + model.uiInterval + " uParam = " + model.uiParam + " uCurTime = "+ model.uiStartTime + " nShNum = " + model.nShNum + ",iValue = " + iValue + ", uSeq = " + seq);
                    ArrayList<GTTKDataModel> list = new ArrayList<GTTKDataModel>();
                    AppTerminal.instance().getKLineDataList(model.uiCodeID, model.uiInterval, model.uiParam, model.uiStartTime, model.nShNum, list);
                    // Indicators are prepared when nShNum is nonzero, unless both iValue and
                    // uiAppend are nonzero. Example: nShNum 200, iValue 1, uiAppend 1 skips them;
                    // the same reply with iValue 0 computes them.
                    if (model.nShNum != 0 && !(iValue != 0 && model.uiAppend != 0)) {
                        Logger.i("onServerResponse mKLineList.size = " + list.size());
                        if (list.size() > 0) {
                            // The bar count goes in negated, so 120 fetched bars become -120,
                            // counted from the model's start time.
                            GTTIndexDataRequest mGttIndexDataRequest = ReqDataUtils.instance().reqIndictorData(model.uiCodeID, -list.size(), model.uiStartTime, 1);
                            // Only the main formula gets setParamNum(); the second formula is read
                            // with the same call but left as returned.
                            AppTerminal.instance().getFormularContent(ChartConfig.instance().getMainKType(), mFormularContent, 0);
                            mFormularContent.setParamNum();
                            AppTerminal.instance().getFormularContent(ChartConfig.instance().getSecondKType(), mSecondFormularContent, 0);
                            bundle.putSerializable("mGttIndexDataRequest", mGttIndexDataRequest);
                        }
                    }
                    // When the indicator step was skipped, the formulas put here are the freshly
                    // built empty objects, so subscribers should not expect them to be filled.
                    bundle.putSerializable("GTTNotifyModel", model);
                    bundle.putSerializable("SuperFormular", mFormularContent);
                    bundle.putSerializable("SecondFormular", mSecondFormularContent);
                    bundle.putSerializable("mKLineList", list);
                } else {
                    // Without a notify model no list is fetched and only iNotification and iValue
                    // reach subscribers.
                    Logger.i("onServerResponse K线图数据回包 cmd = " + cmd + " iNotification = " + iNotification + ",iValue = " + iValue);
                }
                bundle.putInt("iNotification", iNotification);
                bundle.putInt("iValue", iValue);
                // Plain post, not sticky: a screen that subscribes after this moment misses the
                // K-line data.
                RxBus.getInstance().post("10001", bundle);
            }
            break;
            // Time-share reply: the rows come from AppTerminal for the model's code and start time
            // and are posted under "10002" with the model.
            case GTSConst.REPLY_UPTRENDDATA_LIST: {
                if (object instanceof GTTNotifyModel) {
                    GTTNotifyModel model = (GTTNotifyModel)object;
                    ArrayList<GTTTimeDataModel> modelArrayList = new ArrayList<GTTTimeDataModel>();
                    AppTerminal.instance().getUptrendDataList(model.uiCodeID, model.uiStartTime, modelArrayList);
                    Logger.i("onServerResponse 分时图数据回包 modelArrayList.size = " + modelArrayList.size());
                    bundle.putSerializable("GTTNotifyModel", model);
                    bundle.putSerializable("mTimeList", modelArrayList);
                } else {
                    Logger.i("onServerResponse 分时图数据回包 cmd = " + cmd + " iNotification = " + iNotification + ",iValue = " + iValue);
                }
                bundle.putInt("iNotification", iNotification);
                bundle.putInt("iValue", iValue);
                RxBus.getInstance().post("10002", bundle);
            }
            break;
        }
    }

    /**
     * Handles every reply whose payload is a JSON string. Each case updates shared state first and
     * then posts, so subscribers read DataManager after it already holds the new data.
     */
    @Override
    public void onServerResponse(int cmd, int iNotification, int iValue, String object) {
        switch (cmd) {
            // Login reply: iNotification 6 is a forced logout, and iValue 1 and 34 can raise a
            // kick-out dialog; every case other than 6 ends with a "1000" post.
            case GTSConst.REPLY_LOGIN_RESULT: {
                Logger.i("onServerResponse 登录回包接收到回调 iNotification = " + iNotification + " iValue = " + iValue);
                AppTerminal.instance().writeLog("onServerResponse", "登录回包接收到回调 iNotification = " + iNotification + " iValue = " + iValue);
                // Both server connections are marked down before any screen check, so even the
                // silent returns below leave quote and trade state false.
                if (iNotification == 6) {
                    ServerConnnectUtil.instance().setQuoteState(false);
                    ServerConnnectUtil.instance().setTradeState(false);
                    final BaseActivity mOwnerAct = (BaseActivity)AppActivities.getSingleton().currentActivity();
                    // For code 1004, the change-password screen and the web page titled with the
                    // forgot-password string return quietly, without a dialog and without setting
                    // mHasKickOut.
                    if(iValue == 1004) {
                        if(mOwnerAct instanceof ModifyPassActivity){  //修改密码页面，不弹框
                            return;
                        }else if(mOwnerAct instanceof WebPageActivity){
                            WebPageActivity webActivity  = (WebPageActivity)mOwnerAct;
                            if(webActivity.showTitle.equals(AppMain.getAppString(R.string.login_menu_forgot_password))){
                                return;
                            }
                        }
                    }
                    // The message is looked up in the error config by the code as a decimal
                    // string, e.g. iValue 1004 reads key "1004".
                    mContent = ConfigUtil.instance().getErrorConfigObject().optString("" + iValue);
                    GTConfig.instance().mHasKickOut = true;
                    // The dialog is shown only on a live, non-login activity; open loading
                    // dialogs, base dialogs and popup windows are closed first so the kick-out
                    // dialog is the only window left.
                    if (mOwnerAct != null && !mOwnerAct.isFinishing() && !(mOwnerAct instanceof LoginActivity)) {
                        mOwnerAct.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each shared window is dismissed only when its owner activity
                                // still exists and is not finishing.
                                if (LoadingDialog.instance() != null
                                        && LoadingDialog.instance().getOwnerActivity() != null
                                        && !LoadingDialog.instance().getOwnerActivity().isFinishing()) {
                                    LoadingDialog.instance().dismiss();
                                }
                                if (BaseDialog.instance() != null && BaseDialog.instance().getOwnerActivity() != null
                                        && !BaseDialog.instance().getOwnerActivity().isFinishing()) {
                                    BaseDialog.instance().dismiss();
                                }
                                if (BasePopWindow.instance() != null && BasePopWindow.instance().activity != null
                                        && !BasePopWindow.instance().activity.isFinishing()) {
                                    BasePopWindow.instance().hidden();
                                }
                                PopupConfirmDialog.getKickOut(mOwnerAct, mContent);
                                RxBus.getInstance().post("REPLY_STATUS_FORCELOGIN",true);
                            }
                        });
                    } else if (mOwnerAct instanceof LoginActivity) {
                        // On the login screen the flag is cleared again and the screen gets a
                        // "1000" post with iValue 1100 instead of the real code, in place of the
                        // dialog.
                        GTConfig.instance().mHasKickOut = false;
                        RxBus.getInstance().post("1000", bundleRxBus(iNotification, 1100, object));
                    }
                    // Returning here skips the general "1000" post at the end of this case for
                    // iNotification 6.
                    return;
                } else if (iValue == 1) {
                    BaseActivity mOwnerAct = (BaseActivity)AppActivities.getSingleton().currentActivity();
                    // On a login form (the start-up one too) code 1 is that login's own refusal, not a kick-out.
                    if (mOwnerAct != null && !(mOwnerAct instanceof LoginActivity) && !(mOwnerAct instanceof WelcomeActivity)
                            && GTConfig.instance().getWxLoginType() == -1) {
                        // Same kick-out steps as above, but with the fixed password-modified text
                        // rather than a looked-up message, and only when getWxLoginType() is -1.
                        GTConfig.instance().mHasKickOut = true;
                        ServerConnnectUtil.instance().setQuoteState(false);
                        ServerConnnectUtil.instance().setTradeState(false);
                        mContent = AppMain.getAppString(R.string.password_modify_tips);
                        mOwnerAct.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopupConfirmDialog.getKickOut(mOwnerAct, mContent);
                            }
                        });
                    }
                } else if (iValue == 34) {
                    // Code 34 is a kick-out on any non-login screen, including the welcome screen,
                    // with its text taken from the error config.
                    BaseActivity mOwnerAct = (BaseActivity)AppActivities.getSingleton().currentActivity();
                    if (mOwnerAct != null && !(mOwnerAct instanceof LoginActivity)) {
                        GTConfig.instance().mHasKickOut = true;
                        ServerConnnectUtil.instance().setQuoteState(false);
                        ServerConnnectUtil.instance().setTradeState(false);
                        mContent = ConfigUtil.instance().getErrorConfigObject().optString("" + iValue);
                        mOwnerAct.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PopupConfirmDialog.getKickOut(mOwnerAct, mContent);
                            }
                        });
                    }
                }
                // Reached by every login reply except iNotification 6, including the 1 and 34
                // cases after their dialogs are queued.
                RxBus.getInstance().post("1000", bundleRxBus(iNotification, iValue, object));
            }
            break;
            // Reconnect dictionary reply is posted sticky under "1100" so a screen that subscribes
            // later still receives it.
            case GTSConst.REPLY_DICT_LIST: {
                Logger.e("onServerResponse 重连数据字典回包 iNotification = " + iNotification + " iValue = " + iValue);
                RxBus.getInstance().postSticky("1100", bundleRxBus(iNotification, iValue, object));
            }
            break;
            // Full position list: a JSON array replaces the stored list through addPositionList,
            // and any other payload empties it.
            case GTSConst.REPLY_POSTION_LIST:

                Logger.i("onServerResponse 持仓列表回包接收到回调REPLY_POSTION_LIST iNotification = " + iNotification + " iValue = " + iValue + " strObject = ");
                if (JsonUtil.isArrayJsonData(object)) {
                    DataManager.instance().addPositionList(object);
                } else {
                    DataManager.instance().mPositionInfoList.clear();
                }
                // The tab is marked loaded even after the list was cleared, so an empty reply
                // counts as a finished load.
                DataManager.instance().setLoadDataState(ConfigType.TAB_POSITION_TYPE, true);
                RxBus.getInstance().postSticky("2001", bundleRxBus(iNotification, iValue, object));
                break;
            // Single position update: changes DataManager only for a JSON object but posts "2002"
            // (not sticky) in every case.
            case GTSConst.REPLY_POSTION_UPDATE:
                Logger.i("onServerResponse 持仓列表单条订单更新REPLY_POSTION_UPDATE iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                if (JsonUtil.isJsonData(object)) {
                    DataManager.instance().updateOnePosition(object);
                }
                RxBus.getInstance().post("2002", bundleRxBus(iNotification, iValue, object));
                break;
            // Add, delete and full list all post sticky "2001", so the position screen redraws
            // from DataManager whichever change arrived.
            case GTSConst.REPLY_POSTION_ADD:
                Logger.i("onServerResponse 持仓列表添加REPLY_POSTION_ADD iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                if (JsonUtil.isJsonData(object)) {
                    DataManager.instance().addOnePositionList(object);
                }
                RxBus.getInstance().postSticky("2001", bundleRxBus(iNotification, iValue, object));
                break;
            case GTSConst.REPLY_POSTION_DELETE:
                Logger.i("onServerResponse 持仓列表删除REPLY_POSTION_DELETE iNotification = " + iNotification + " iValue = " + iValue + " strObject = ");
                // For deletes iNotification carries the id of the position to remove; the payload
                // is not read.
                DataManager.instance().removePosition(iNotification);
                RxBus.getInstance().postSticky("2001", bundleRxBus(iNotification, iValue, object));
                break;
            // mUpdatePositionList stays null when the payload is not a JSON array, so "2005"
            // subscribers can get a null list.
            case GTSConst.REPLY_POSTION_UPDATELIST:
                ArrayList<Integer> mUpdatePositionList = null;
                if (JsonUtil.isArrayJsonData(object)) {
                    mUpdatePositionList = DataManager.instance().updatePositionList(iNotification, object);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("iNotification", iNotification);
                bundle.putInt("iValue", iValue);
                bundle.putIntegerArrayList("object", mUpdatePositionList);
                RxBus.getInstance().post("2005", bundle);
                break;
            // Deal list is handled like the position list: array replaces, anything else clears,
            // and the tab is marked loaded.
            case GTSConst.REPLY_DEAL_LIST:
                Logger.i("onServerResponse 当日成交列表回包接收到回调REPLY_DEAL_LIST iNotification = " + iNotification + " iValue = " + iValue + " strObject = ");
                if (JsonUtil.isArrayJsonData(object)) {
                    DataManager.instance().addDealList(object);
                } else {
                    DataManager.instance().mDealInfoList.clear();
                }
                DataManager.instance().setLoadDataState(ConfigType.TAB_DEAL_TYPE, true);
                RxBus.getInstance().postSticky("3001", bundleRxBus(iNotification, iValue, object));
                break;
            // A new deal is parsed once, added to DataManager, and may raise an order tip on the
            // current activity.
            case GTSConst.REPLY_DEAL_ADD:
                Logger.i("onServerResponse 当日成交列表添加REPLY_DEAL_ADD iNotification = " + iNotification + " iValue = " + iValue + " strObject = ");
                if (JsonUtil.isJsonData(object)) {
                    try {
                        JSONObject jsonObject = new JSONObject(object);
                        final DataItemDetail mDealData=new DataItemDetail();
                        JsonUtil.toDataItemDetail(mDealData,jsonObject);
                        DataManager.instance().addOneDealList(mDealData);
                        Logger.i("onServerResponse 当日成交列表添加 mDealData2.dealType = " + mDealData.getInt("DealType"));
                        // A tip is shown for DealType 2, 4, 0x10, 0x20, 0x40 or 0xa0; other deal
                        // types are stored without a tip.
                        if (mDealData.getInt("DealType") == 2
                                || mDealData.getInt("DealType") == 4
                                || mDealData.getInt("DealType") == 0x10
                                || mDealData.getInt("DealType") == 0x20
                                || mDealData.getInt("DealType") == 0x40
                                || mDealData.getInt("DealType") == 0xa0) {
                            final BaseActivity mOwnerAct = (BaseActivity)AppActivities.getSingleton().currentActivity();
                            if (mOwnerAct != null && !mOwnerAct.isFinishing()) {
                                mOwnerAct.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mOwnerAct.showOrderTips(mOwnerAct, mDealData);
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure skips the add and the tip, but the sticky "3001" post
                        // below still runs.
                        e.printStackTrace();
                    }
                }
                RxBus.getInstance().postSticky("3001", bundleRxBus(iNotification, iValue, object));
                break;
            // Closed-profit list: array replaces mCloseList, anything else clears it, then the
            // profit tab is marked loaded.
            case GTSConst.REPLY_WIN_LIST:
                Logger.i("onServerResponse 当日盈亏列表回包接收到回调REPLY_WIN_LIST iNotification = " + iNotification + " iValue = " + iValue + " strObject = ");
                if (JsonUtil.isArrayJsonData(object)) {
                    DataManager.instance().addCloseList(object);
                } else {
                    DataManager.instance().mCloseList.clear();
                }
                DataManager.instance().setLoadDataState(ConfigType.TAB_PROFIT_TYPE, true);
                RxBus.getInstance().postSticky("3004", bundleRxBus(iNotification, iValue, object));
                break;
            // Single closed-profit record is added only for a JSON object; "3004" is posted either
            // way.
            case GTSConst.REPLY_WIN_ADD:
                Logger.i("onServerResponse 当日盈亏列表添加REPLY_WIN_ADD iNotification = " + iNotification + " iValue = " + iValue + " strObject = ");
                if (JsonUtil.isJsonData(object)) {
                    DataManager.instance().addOneCloseList(object);
                }
                RxBus.getInstance().postSticky("3004", bundleRxBus(iNotification, iValue, object));
                break;
            // Pending-order list follows the same replace-or-clear and mark-loaded steps, posting
            // sticky "4001".
            case GTSConst.REPLY_ORDER_LIST:
                Logger.i("onServerResponse 挂单列表回包接收到回调REPLY_ORDER_LIST iNotification = " + iNotification + " iValue = " + iValue + " strObject = ");
                if (JsonUtil.isArrayJsonData(object)) {
                    DataManager.instance().addOrderList(object);
                } else {
                    DataManager.instance().mOrderInfoList.clear();
                }
                DataManager.instance().setLoadDataState(ConfigType.TAB_PENDING_TYPE, true);
                RxBus.getInstance().postSticky("4001", bundleRxBus(iNotification, iValue, object));
                break;
            // Update and add both post sticky "4001", the same tag as the full list, so one
            // subscriber covers every pending-order change.
            case GTSConst.REPLY_ORDER_UPDATE:
                Logger.i("onServerResponse 挂单列表单条订单更新 iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                if (JsonUtil.isJsonData(object)) {
                    DataManager.instance().updateOneOrderList(object);
                }
                RxBus.getInstance().postSticky("4001", bundleRxBus(iNotification, iValue, object));
                break;
            case GTSConst.REPLY_ORDER_ADD:
                Logger.i("onServerResponse 挂单列表添加REPLY_ORDER_ADD iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                if (JsonUtil.isJsonData(object)) {
                    DataManager.instance().addOneOrderList(object);
                }
                RxBus.getInstance().postSticky("4001", bundleRxBus(iNotification, iValue, object));
                break;
            // Cancel and delete share one path; iNotification carries the order id to remove.
            case GTSConst.REPLY_ORDER_CANCEL:
            case GTSConst.REPLY_ORDER_DELETE:
                Logger.i("onServerResponse 挂单列表删除 iNotification = " + iNotification + " iValue = " + iValue + " strObject = ");
                DataManager.instance().removeOrder(iNotification);
                RxBus.getInstance().postSticky("4001", bundleRxBus(iNotification, iValue, object));
                break;
            // Bulk order update changes DataManager only for a JSON array and posts sticky "4005"
            // in every case.
            case GTSConst.REPLY_ORDER_UPDATELIST: {
                if (JsonUtil.isArrayJsonData(object)) {
                    DataManager.instance().updateOrderList(object);
                }
                RxBus.getInstance().postSticky("4005", bundleRxBus(iNotification, iValue, object));
            }
            break;

            // Quote list for the board numbered by iNotification: the board is marked loaded when
            // any entry has a nonzero TradeState, and the scan stops at the first one.
            case GTSConst.REPLY_SYMBOL_LIST:
                Logger.i("onServerResponse 行情列表回包接收到回调REPLY_SYMBOL_LIST iNotification = " + iNotification + " iValue = " + iValue);
                if (object != null) {
                    if (JsonUtil.isArrayJsonData(object)) {
                        try {
                            JSONArray jsonArray = new JSONArray(object);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    // getInt throws when TradeState is missing; the catch below
                                    // then ends the scan for this reply.
                                    if (jsonObject.getInt("TradeState") != 0) {
                                        DataManager.instance().setLoadDataState("" + iNotification, true);
                                        break;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Board 255 holds the user's own symbols. Its list is stored or cleared here, and
                // "5001" is posted only when board "15" is already loaded, so a 255 reply that
                // arrives first updates mSelfCode without a post.
                if (iNotification == 255) {
                    if (JsonUtil.isArrayJsonData(object)) {
                        DataManager.instance().setLoadDataState("" + iNotification, true);
                        DataManager.instance().addSelfTickList(object);
                    } else {
                        DataManager.instance().mSelfCode.clear();
                    }
                    AppTerminal.instance().writeLog("onServerResponse", "自选产品数量 size = " + DataManager.instance().mSelfCode.size());
                    if (DataManager.instance().getLoadDataState("15")) {
                        RxBus.getInstance().postSticky("5001", bundleRxBus(iNotification, iValue, object));
                    }
                }
                break;
            // Symbol update: only the first array element is applied, looked up by its CodeId.
            case GTSConst.REPLY_SYMBOL_UPDATE:
                Logger.i("onServerResponse 行情列表产品更新接收到回调REPLY_SYMBOL_UPDATE iNotification = " + iNotification + " iValue = " + iValue + " strObject = ");
                DataItemDetail mUpdateetail = null;
                if (JsonUtil.isArrayJsonData(object)) {
                    try {
                        JSONArray jsonArray = new JSONArray(object);
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            mUpdateetail = DataManager.instance().updateSymbolList(jsonObject.optInt("CodeId"), jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Posted whenever the payload was an array, even if parsing failed and the
                    // detail is still null; a non-array payload posts nothing.
                    RxBus.getInstance().post("5002", mUpdateetail);
                }
                break;
            // All-boards list: the loaded flag is set once and stays set, and sticky "5005" is
            // posted even when the payload was not an array.
            case GTSConst.REPLY_SYMBOL_ALLLIST:
                Logger.i("onServerResponse 行情所有板块产品回包接收到回调REPLY_SYMBOL_ALLLIST iNotification = " + iNotification + " iValue = " + iValue + "  strObject =");
                if (JsonUtil.isArrayJsonData(object)) {
                    DataManager.instance().addAllTickList(object);
                }
                if (!DataManager.instance().getLoadDataState("" + iNotification)) {
                    DataManager.instance().setLoadDataState("" + iNotification, true);
                }
                RxBus.getInstance().postSticky("5005", bundleRxBus(iNotification, iValue, object));
                break;
            // Tick update: applies the first element by CodeId and posts mData.Copy() rather than
            // the stored item, or null when nothing was applied.
            case GTSConst.REPLY_SYMBOL_TICK_UPDATE:
                Logger.i("onServerResponse 每口报价回包接收到回调 " + iNotification + " iValue = " + iValue + " strObject = " + object);
                DataItemDetail mQuoteData = null;
                if (JsonUtil.isArrayJsonData(object)) {
                    try {
                        JSONArray jsonArray = new JSONArray(object);
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            DataItemDetail mData = DataManager.instance().updateTickList(jsonObject.optInt("CodeId"), jsonObject);
                            if (mData != null) {
                                mQuoteData = mData.Copy();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                RxBus.getInstance().post("5006", mQuoteData);
                break;
            // Update and add are handled alike; sticky "6002" carries DataManager's account
            // object, so a non-JSON payload still reposts the current account.
            case GTSConst.REPLY_ACCOUNT_UPDATE:
            case GTSConst.REPLY_ACCOUNT_ADD: {
                if (JsonUtil.isJsonData(object)) {
                    DataManager.instance().setAccount(object);
                }
                RxBus.getInstance().postSticky("6002", DataManager.instance().mAccount);
            }
            break;
            // Order success: the request type stored in seqList for this iNotification decides
            // what is sent under "7000".
            case GTSConst.REPLY_ORDER_SUCCESS: {
                Logger.i("onServerResponse 下单成功通知REPLY_ORDER_SUCCESS cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue
                + "seqList ==  "+seqList.get("" + iNotification)+"str = "+object);
                AppTerminal.instance().writeLog("onServerResponse", "下单成功通知REPLY_ORDER_SUCCESS cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue+" seqList = "+seqList.get("" + iNotification)+", str = "+object);
                // Type "15" goes straight to "4004" with iValue forced to 0 and returns before the
                // lookup below.
                if ("15".equals(seqList.get("" + iNotification))) {
                    RxBus.getInstance().post("4004", bundleRxBus(iNotification, 0, object));
                    return;
                }
                DataItemDetail mOrderData = null;
                if (JsonUtil.isJsonData(object)) {
                    try {
                        JSONObject jsonObject = new JSONObject(object);
                        mOrderData = new DataItemDetail();
                        JsonUtil.toDataItemDetail(mOrderData,jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // When the payload gives no valid detail, the item is looked up by iValue: types
                // "10" and "14" in positions, "11" and "13" in pending orders, "12" in closed
                // records.
                if (mOrderData == null || !mOrderData.isValidDetailData()) {
                    if ("10".equals(seqList.get("" + iNotification))) {
                        mOrderData = DataManager.instance().getPositionModel(iValue);
                    } else if ("11".equals(seqList.get("" + iNotification))) {
                        mOrderData = DataManager.instance().getOrderModel(iValue);
                    } else if ("12".equals(seqList.get("" + iNotification))) {
                        mOrderData = DataManager.instance().getCloseModel(iValue);
                    } else if ("14".equals(seqList.get("" + iNotification))) {
                        mOrderData = DataManager.instance().getPositionModel(iValue);
                    } else if ("13".equals(seqList.get("" + iNotification))) {
                        mOrderData = DataManager.instance().getOrderModel(iValue);
                    } else {
                        Logger.e("下单成功通知 seq 不匹配类型 " + seqList.get("" + iNotification));
                        AppTerminal.instance().writeLog("onServerResponse", "下单成功通知 seq 不匹配类型 " + seqList.get("" + iNotification));
                    }
                }
                // Starts as an empty detail so the bundle gets a non-null model even when no
                // lookup matched.
                DataItemDetail mItemDetail = new DataItemDetail();
                if (mOrderData != null) {
                    mItemDetail = mOrderData.Copy();
                }else{
                    Logger.e("下单成功通知 itemDetail is null");
                    AppTerminal.instance().writeLog("onServerResponse", "下单成功通知 itemDetail is null ");
                }
                mItemDetail.Dump();
                // The sequence entry is removed once the success is handled, so a later reply with
                // the same id finds no type.
                removeSeqList("" + iNotification);
                Bundle mBundle = new Bundle();
                mBundle.putInt("iNotification", iNotification);
                mBundle.putInt("iValue", iValue);
                mBundle.putParcelable("model", mItemDetail);
                RxBus.getInstance().post("7000", mBundle);
            }
            break;
            // Order failure: a "15" request goes to "4004", any other known request to "7001", and
            // an unknown sequence with iValue 39 shows a toast on a resumed activity; anything
            // else is dropped.
            case GTSConst.REPLY_ORDER_FAILED: {
                Logger.i("onServerResponse 下单失败通知REPLY_ORDER_FAILED cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue);
                AppTerminal.instance().writeLog("onServerResponse", "下单失败通知REPLY_ORDER_FAILED cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue);
                // containsKey is checked first because get returns null for an unknown id and
                // calling equals on it would throw.
                if (seqList.containsKey("" + iNotification) && seqList.get("" + iNotification).equals("15")) {
                    RxBus.getInstance().post("4004", bundleRxBus(iNotification, iValue, object));
                } else if(seqList.containsKey("" + iNotification)){
                    RxBus.getInstance().post("7001", bundleRxBus(iNotification, iValue, object));
                }else if(iValue == 39){
                    final BaseActivity mOwnerAct = (BaseActivity)AppActivities.getSingleton().currentActivity();
                    if (mOwnerAct != null && !mOwnerAct.isFinishing() && mOwnerAct.isResumed) {
                        mOwnerAct.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mOwnerAct.showToastPopWindow(ConfigUtil.instance().getErrorConfigObject().optString("" + iValue));
                            }
                        });
                    }
                }
            }
            break;
            // Quote reconnect: iNotification 0 means success, which also clears DataManager's
            // codes before "8000" true is posted; any other value posts false.
            case GTSConst.REPLY_QLOGIN_STATE: {
                Logger.e("onServerResponse 重连行情服务器状态 iNotification = " + iNotification + " iValue = " + iValue);
                AppTerminal.instance().writeLog("onServerResponse", "重连行情服务器状态 iNotification = " + iNotification + " iValue = " + iValue);
                if (iNotification == 0) {
                    DataManager.instance().clearCodes();
                    ServerConnnectUtil.instance().setQuoteState(true);
                    RxBus.getInstance().post("8000", true);
                } else {
                    ServerConnnectUtil.instance().setQuoteState(false);
                    RxBus.getInstance().post("8000", false);
                }
            }
            break;
            // Trade reconnect: iNotification 0 sets trade state true and posts "8001" true,
            // otherwise false; getAccountType() runs in both cases.
            case GTSConst.REPLY_TLOGIN_STATE: {
                Logger.e("onServerResponse 重连交易服务器状态 iNotification = " + iNotification + " iValue = " + iValue);
                AppTerminal.instance().writeLog("onServerResponse", "重连交易服务器状态 iNotification = " + iNotification + " iValue = " + iValue);
                if (iNotification == 0) {
                    ServerConnnectUtil.instance().setTradeState(true);
                    RxBus.getInstance().post("8001", true);
                } else {
                    ServerConnnectUtil.instance().setTradeState(false);
                    RxBus.getInstance().post("8001", false);
                }
                GTConfig.instance().getAccountType();
            }
            break;
            // Connection progress is shown only when iValue is 0, with iNotification passed as the
            // progress value.
            case GTSConst.REPLY_NETWORK_STATE: {
                if (iValue == 0) {
                    ServerConnnectUtil.instance().showProgress(iNotification);
                }
            }
            break;
            case GTSConst.REPLY_UPTRENDDATA_NEXTDAY: {
                Logger.i("onServerResponse 分时图数据最后一根线更新到达第二个交易日REPLY_UPTRENDDATA_NEXTDAY cmd = " + cmd + " iNotification = " + iNotification);

                RxBus.getInstance().post("10003", bundleRxBus(iNotification, iValue, object));
            }
            break;
            // Indicator switch: rereads both formulas and builds an indicator request for code
            // iNotification over the negated bar count from GTTKDataManager.kLineNumbers, e.g. 300
            // bars gives -300.
            case GTSConst.REPLY_MSG_GETINDICATOR: {
                //获取当前公式
                GTTFormularContent mFormularContent = new GTTFormularContent();
                GTTFormularContent mSecondFormularContent = new GTTFormularContent();
                AppTerminal.instance().getFormularContent(ChartConfig.instance().getMainKType(), mFormularContent, 0);
                mFormularContent.setParamNum();
                AppTerminal.instance().getFormularContent(ChartConfig.instance().getSecondKType(), mSecondFormularContent, 0);
                GTTIndexDataRequest mRequest = ReqDataUtils.instance().reqIndictorData(iNotification, -GTTKDataManager.instance().kLineNumbers, 0, 0);
                Logger.i("onServerResponse 指标切换数据回包REPLY_MSG_GETINDICATOR cmd = " + cmd + " iNotification = " + iNotification);
                Bundle mBundle = new Bundle();
                mBundle.putInt("iNotification", iNotification);
                mBundle.putInt("iValue", iValue);
                mBundle.putString("strObject", object);
                mBundle.putSerializable("SuperFormularContent", mFormularContent);
                mBundle.putSerializable("SecondFormularContent", mSecondFormularContent);
                mBundle.putSerializable("mGttIndexDataRequest", mRequest);
                RxBus.getInstance().post("12000", mBundle);
            }
            break;
            // Newest K-line bar: read for code iNotification at the native type of the current
            // chart period; the indicator request uses the negated size of GTTKDataManager.
            case GTSConst.REPLY_KLINETICK_UPDATE: {
                GTTKDataModel latestModel = new GTTKDataModel();
                AppTerminal.instance().getKLineDataLatest(iNotification, ChartConfig.instance().getChartPeriodicity().nativeKLineType(), 0, latestModel);
                Logger.i("onServerResponse k线最后一根线数据回包 cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + latestModel.toString());
                GTTIndexDataRequest mRequest = ReqDataUtils.instance().reqIndictorData(iNotification, -GTTKDataManager.instance().getSize(), 0, 0);
                Bundle mBundle = new Bundle();
                mBundle.putInt("iNotification", iNotification);
                mBundle.putInt("iValue", iValue);
                mBundle.putSerializable("object", latestModel);
                mBundle.putSerializable("mRequest", mRequest);
                RxBus.getInstance().post("12001", mBundle);
            }
            break;
            // Newest time-share point: read for code iNotification and posted under "12002" with
            // no indicator request.
            case GTSConst.REPLY_UPTRENDTICK_UPDATE: {
                GTTTimeDataModel latestModel = new GTTTimeDataModel();
                AppTerminal.instance().getUptrendDataLatest(iNotification, latestModel);
                Logger.i("onServerResponse 分时最后一根线数据回包 cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + latestModel.toString());
                Bundle mBundle = new Bundle();
                mBundle.putInt("iNotification", iNotification);
                mBundle.putInt("iValue", iValue);
                mBundle.putSerializable("object", latestModel);
                RxBus.getInstance().post("12002", mBundle);
            }
            break;

            // Tiered margin update: iNotification is passed to updateMarginOff before "13000" is
            // posted.
            case GTSConst.REPLY_MARGIN_UPDATE: {
                //层级保证金更新
                Logger.i("onServerResponse 层级保证金接收到回调REPLY_MARGIN_UPDATE iNotification = " + iNotification + " iValue = " + iValue);
                DataManager.instance().updateMarginOff(iNotification);
                RxBus.getInstance().post("13000", bundleRxBus(iNotification, iValue, object));
            }
            break;
            // Version update reply: the log also records the installed version code so it can be
            // compared with the payload.
            case GTSConst.REPLY_HTTP_UPDATE: {
                Logger.i("onServerResponse 版本更新回包通知REPLY_HTTP_UPDATE cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                AppTerminal.instance().writeLog("onServerResponse", "版本更新回包通知! 本地版本 = " + DeviceUtil.instance().appVersionCode(AppMain.getApp()) + ", cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                RxBus.getInstance().post("20001", bundleRxBus(iNotification, iValue, object));
            }
            break;
            // This reply and the next four are passed through unchanged in the standard bundle,
            // each under its own tag.
            case GTSConst.REPLY_HTTP_RGS: {
                Logger.i("onServerResponse 单点登录回包通知REPLY_HTTP_RGS cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                AppTerminal.instance().writeLog("onServerResponse", "单点登录回包通知REPLY_HTTP_RGS cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                RxBus.getInstance().post("20002", bundleRxBus(iNotification, iValue, object));
            }
            break;
            case GTSConst.REPLY_HTTP_UPDATE_PASS: {
                Logger.i("onServerResponse 修改密码回包通知REPLY_HTTP_UPDATE_PASS cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                RxBus.getInstance().post("20003", bundleRxBus(iNotification, iValue, object));
            }
            break;
            case GTSConst.REPLY_HTTP_NEWS_LIST: {
                Logger.i("onServerResponse 资讯列表回包通知REPLY_HTTP_NEWS_LIST cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                RxBus.getInstance().post("20005", bundleRxBus(iNotification, iValue, object));
            }
            break;
            case GTSConst.REPLY_HTTP_NOTIFY_LIST: {
                Logger.i("onServerResponse (分类)消息中心回包通知REPLY_HTTP_NOTIFY_LIST cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                RxBus.getInstance().post("20006", bundleRxBus(iNotification, iValue, object));
            }
            break;
            case GTSConst.REPLY_HTTP_NOTIFY_DETAIL: {
                Logger.i("onServerResponse 消息详情回包通知REPLY_HTTP_NOTIFY_DETAIL cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                RxBus.getInstance().post("20007", bundleRxBus(iNotification, iValue, object));
            }
            break;
            //配置中心通用接口
            case GTSConst.REPLY_HTTP_NORMALREQ: {
                Logger.i("onServerResponse 配置中心通用接口回包通知REPLY_HTTP_NORMALREQ cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object+", "+seqList.get(""+iNotification));
                // Config-center reply routed by the request name stored for iNotification;
                // "get_CustomerByMobile" and "bindCustomer" share one tag, and a name not listed
                // posts nothing.
                if(seqList.get(""+iNotification).equals("get_token")){
                    RxBus.getInstance().post("REPLY_TYPE_GET_TOKEN",bundleRxBus(iNotification, iValue, object));
                }else if(seqList.get(""+iNotification).equals("relatedCustomer")){
                    RxBus.getInstance().post("REPLY_TYPE_GET_CUSTOMER",bundleRxBus(iNotification, iValue, object));
                }else if(seqList.get(""+iNotification).equals("get_CustomerByMobile")){
                    RxBus.getInstance().post("REPLY_TYPE_BINDCUSTOMER",bundleRxBus(iNotification, iValue, object));
                }else if(seqList.get(""+iNotification).equals("bindCustomer")){
                    RxBus.getInstance().post("REPLY_TYPE_BINDCUSTOMER",bundleRxBus(iNotification, iValue, object));
                }
                else if(seqList.get(""+iNotification).equals("get_CustomerFileStatus")){
                    RxBus.getInstance().post("REPLY_GET_CUSTOMERFILE_STATUS",bundleRxBus(iNotification, iValue, object));
                }
               else if(seqList.get(""+iNotification).equals("get_CustomerInfo")){
                    RxBus.getInstance().post("REPLY_GET_CUSTOMERINFO",bundleRxBus(iNotification, iValue, object));
                }
                else if(seqList.get(""+iNotification).equals("get_TradeReport")){
                    RxBus.getInstance().post("REPLY_GET_TRADEREPORT",bundleRxBus(iNotification, iValue, object));
                }
            }
            break;
            // Phone number reply: the current login phone is replaced only when the payload is not
            // an empty string; "20011" is posted in every case.
            case GTSConst.REPLY_MOBILE_INFO: {
                Logger.i("onServerResponse 获取手机号码回包通知REPLY_MOBILE_INFO cmd = " + cmd + " iNotification = " + iNotification + " iValue = " + iValue + " strObject = " + object);
                if(!"".equals(object)){
                    GTConfig.instance().mCurLoginPhone = object;
                }
                RxBus.getInstance().post("20011", bundleRxBus(iNotification, iValue, object));
            }
            break;

        }
    }

    /**
     * Builds a new Bundle with the three standard keys; every call returns a separate Bundle, so
     * subscribers of different tags never share one.
     */
    private synchronized Bundle bundleRxBus(int iNotification, int iValue, String object) {
        Bundle bundle = new Bundle();
        bundle.putInt("iNotification", iNotification);
        bundle.putInt("iValue", iValue);
        bundle.putString("strObject", object);
        return bundle;
    }
}
