/*
 * Keeps the app's trading state in memory as one shared instance: account fields, product quotes
 * keyed by CodeId string, the watchlist codes, and lists of positions, pending orders, deals and
 * closed trades. Server JSON enters through the add and update methods, which parse it with
 * org.json into DataItemDetail and DataItemResult objects. Query methods then filter and sort
 * views of that same state. Watchlist changes set an IsSelf flag on quote items, which zone lists
 * use to leave watchlist items out. Subscription helpers merge codes from several sources and
 * return null when the set equals the last one recorded.
 */
package com.galtetro.android.model;

import android.util.Log;

import com.galtetro.android.app.GTConfig;
import com.galtetro.android.http.JsonUtils;
import com.galtetro.android.terminal.AppTerminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import gw.com.jni.library.terminal.GTSConst;
import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;
import www.com.library.util.DoubleConverter;
import www.com.library.util.JsonUtil;
import www.com.library.util.StringUtils;

public class DataManager {
    /**
     * Single shared instance, created lazily by instance() and dropped by reset().
     */
    private static DataManager instance = null;
    /**
     * Keys are quote type tags recorded through setLoadDataState. getFilterQuoteType only checks
     * whether a key is present, so a tag stored with false still passes that filter.
     */
    private ConcurrentHashMap<String, Boolean> mLoadDataStateMap; //  加载界面tab是否请求推赢那个列表数据
    public DataItemDetail mAccount;//  帐号信息
    /**
     * Product quote items keyed by CodeId written as a decimal string; for example, code 1001 is
     * stored under "1001". Every lookup in this class rebuilds that string key from an int.
     */
    public ConcurrentHashMap<String, DataItemDetail> mTickMap;//  品种列表
    /**
     * Watchlist CodeIds in the order they were received or added; nothing here stops the same code
     * from appearing twice.
     */
    public ArrayList<Integer> mSelfCode;//  自选品种列表
    public DataItemResult mPositionInfoList;//  持仓列表
    public DataItemResult mOrderInfoList;//  挂单列表
    public DataItemResult mDealInfoList;//  交易记录列表
    public DataItemResult mCloseList;//  平仓记录列表
    /**
     * Code list last handed out for subscription. The subscribe helpers return null when a new set
     * has exactly the same members, and clearCodes or setQuoteCodes replace this baseline.
     */
    private ArrayList<Integer> mCodes; //  已订阅的产品code
    /**
     * Count of open positions per CodeId string key, kept by addPositionList, addOnePositionList
     * and removePosition; the update methods never rebuild it from mPositionInfoList.
     */
    private ConcurrentHashMap<String, Integer> mPositionNumMap;


    /**
     * Synchronized so that concurrent first callers cannot build two instances; init runs once
     * right after construction, so the fields are non-null whenever this returns a new object.
     */
    public synchronized static DataManager instance(){
        if (instance == null) {
            instance = new DataManager();
            instance.init();
        }
        return instance;
    }
    /**
     * Creates every container empty. Methods such as setAccount and addAllTickList call clear() or
     * put() on these without null checks, so they rely on this having run.
     */
    private void init(){
        mLoadDataStateMap = new ConcurrentHashMap<>();
        mAccount = new DataItemDetail();
        mTickMap = new ConcurrentHashMap<>();
        mPositionInfoList = new DataItemResult();
        mOrderInfoList = new DataItemResult();
        mDealInfoList = new DataItemResult();
        mCloseList = new DataItemResult();
        mCodes = new ArrayList<>();
        mSelfCode = new ArrayList<>();
        mPositionNumMap = new ConcurrentHashMap<>();
    }

    /**
     * Drops the shared instance so that the next instance() call builds a fresh one, then clears
     * and nulls each field of this object. A reference still held to this object is left with null
     * fields, so callers must fetch a new one through instance() afterwards.
     */
    public void reset() {
        if (DataManager.instance != null) {
            DataManager.instance = null;
        }
        if (this.mLoadDataStateMap != null) {
            mLoadDataStateMap.clear();
            mLoadDataStateMap = null;
        }
        if (this.mAccount != null) {
            mAccount.clear();
            mAccount = null;
        }
        if (this.mTickMap != null) {
            mTickMap.clear();
            mTickMap = null;
        }
        if (mOrderInfoList != null) {
            mOrderInfoList.clear();
            mOrderInfoList = null;
        }
        if (mPositionInfoList != null) {
            mPositionInfoList.clear();
            mPositionInfoList = null;
        }
        if (mDealInfoList != null) {
            mDealInfoList.clear();
            mDealInfoList = null;
        }
        if (mCloseList != null) {
            mCloseList.clear();
            mCloseList = null;
        }
        if (mCodes != null) {
            mCodes.clear();
            mCodes = null;
        }
        if (mSelfCode != null) {
            mSelfCode.clear();
            mSelfCode = null;
        }
        if (mPositionNumMap != null) {
            mPositionNumMap.clear();
            mPositionNumMap = null;
        }
    }

    /**
     * Empties the last-sent baseline, so the next subscribe helper returns its list even when the
     * codes match what was sent before, unless the new list is also empty.
     */
    public void clearCodes() {
        Logger.e("gw.com.android", "订阅产品: 清理code避免下次发送相同的产品");
        if (null != mCodes) {
            mCodes.clear();
        }
    }

    /**
     * 账户信息  初始化账号信息列表
     */
    public void setAccount(String jsonArray) {
        try {
            // Parsing comes first, so a malformed string throws before mAccount is cleared and the
            // old account fields survive.
            JSONObject jsonObject = new JSONObject(jsonArray);
            // Clearing before the copy keeps keys that are missing from the new JSON from
            // lingering from the previous account.
            mAccount.clear();
            JsonUtil.toDataItemDetail(mAccount, jsonObject);
            // Fills the configured current name only while it is still empty; a name that is
            // already set is not overwritten by later account pushes.
            if ("".equals(GTConfig.instance().mCurName)) {
                GTConfig.instance().mCurName = mAccount.getString("Name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 切换杠杆
     */
    public void updateMarginOff(int isMarginONOFF){
        // Only the value 1 turns the flag on; any other int, including 0 or 2, turns it off.
        mAccount.setBooleanValue("MarginONOFF", isMarginONOFF==1);
    }
    /**
     * 账户是否有杠杆
     */
    public boolean hasMargin(){
        return mAccount.getBoolean("MarginONOFF");
    }
    /**
     * 账户是否有货币
     */
    public boolean hasAccount(){
        // True only when the account detail holds more than one field, so an empty or single-field
        // detail counts as no account.
        if(mAccount.getCount()>1){
            return true;
        }
        return false;
    }
    /**
     * 是账户否是人民币
     */
    public boolean isCNY(){
        // Compares the "Type" field with "CNY" exactly and with case. This result also decides
        // whether the subscribe helpers add GTSConst.CNY_CODE.
        if (mAccount.getString("Type").equals("CNY")) {
            return true;
        }
        return false;
    }

    /**
     * 获取正在请求的数据类型
     */
    public DataItemResult getFilterQuoteType(DataItemResult result) {
        // Builds a new result from the items of result whose type tag was recorded in
        // mLoadDataStateMap or equals "255". Order follows result, and result itself is not
        // changed.
        DataItemResult codeList = new DataItemResult();
        for (int i = 0; i < result.getDataCount(); i++) {
            String typeTag = result.getItem(i).getString(ConfigType.CONFIG_TYPE_TYPE_TAG);
            if (mLoadDataStateMap.containsKey("" + typeTag) || typeTag.equals("255")) {
                codeList.addItem(result.getItem(i));
            }
        }
        return codeList;
    }
    /**
     * 添加品种列表(添加到ConcurrentHashMap)
     */
    public void addAllTickList(String jsonArray) {
        try {
            // The array is parsed before the map is cleared, so a malformed string leaves the
            // previous map intact. A bad entry partway through the loop leaves the map only partly
            // refilled.
            JSONArray jsArr = new JSONArray(jsonArray);
            // Replaces the whole map. IsSelf is not recomputed here, so new items carry no
            // watchlist flag, unless their JSON has one, until a watchlist update calls
            // setSelfSelect.
            mTickMap.clear();
            for (int i = 0; i < jsArr.length(); i++) {
                JSONObject jsonObject = jsArr.getJSONObject(i);
                DataItemDetail item = new DataItemDetail();
                JsonUtil.toDataItemDetail(item, jsonObject);
                Logger.e("QCMD_RES_PERTICK第一口行情报价name3 = "+item.getString("SymbolNameGB")+", sell = "+item.getString("SellPrice")+", "+item.getString("SellPriceState")+", buy = "+item.getString("BuyPrice")+", "+item.getString("BuyPriceState")+", "+item.getString("ZoomRule"));
                // Keyed by CodeId, so a later entry with the same CodeId replaces an earlier one.
                mTickMap.put((item.getInt("CodeId") + ""), item);
            }
            Logger.e("gw.com.android", "addAllTickList = " + mTickMap.size());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     *  后台推送自选
     */
    public void addSelfTickList(String jsonArray) {
        try {
            JSONArray jsArr = new JSONArray(jsonArray);
            // The clear runs only after parsing succeeds. getInt throws on an entry without
            // CodeId, which leaves mSelfCode holding only the codes read before it and skips
            // setSelfSelect.
            mSelfCode.clear();
            for (int i = 0; i < jsArr.length(); i++) {
                JSONObject jsonObject = jsArr.getJSONObject(i);
                int codeID = jsonObject.getInt("CodeId");
                mSelfCode.add(codeID);
            }
            // Resyncs IsSelf on every quote item with the new list.
            setSelfSelect();
            Logger.e("gw.com.android", "mSelfTickList 后台推送 " + jsArr.length() + ", " + mSelfCode.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 本地修改添加自选
    public void addSelfTickList(DataItemResult itemResult) {
        // Replaces the watchlist with the CodeIds of itemResult in their order, then resyncs the
        // IsSelf flags.
        mSelfCode.clear();
        for (int i = 0; i < itemResult.getDataCount(); i++) {
            int codeID = itemResult.getItem(i).getInt("CodeId");
            mSelfCode.add(codeID);
        }
        setSelfSelect();
        Logger.e("gw.com.android", "mSelfTickList 自选编辑 " + mSelfCode.size() + ", " + mSelfCode.toString());
    }
    // 所有推送添加自选
    private void setSelfSelect(){
        // Rewrites IsSelf on every item in mTickMap: 1 when its CodeId is in mSelfCode and 0
        // otherwise. Each membership test is a linear scan of the watchlist. Example: a watchlist
        // of [5, 9] and items 5, 7 and 9 give IsSelf values of 1, 0 and 1.
        DataItemDetail item = null;
        String id = null;
        for (ConcurrentHashMap.Entry<String, DataItemDetail> entry : mTickMap.entrySet()) {
            id = entry.getKey();
            // The value is read again by key; an entry removed meanwhile yields null and is
            // skipped.
            item = mTickMap.get(id);
            if(item == null){
                continue;
            }
            boolean isSelf = false;
            for (int i = 0; i < mSelfCode.size(); i++) {
                if (item.getInt("CodeId") == mSelfCode.get(i)) {
                    isSelf = true;
                    break;
                }
            }
            if (isSelf) {
                item.setIntValue("IsSelf", 1);
            } else {
                item.setIntValue("IsSelf", 0);
            }
        }
    }

    /**
     * 是否是自选产品
     */
    public boolean isSelfPro(int codeID) {
        // Linear search of mSelfCode; the int is compared with each Integer element by unboxing.
        boolean isSelf = false;
        for (int i = 0; i < mSelfCode.size(); i++) {
            if (codeID == mSelfCode.get(i)) {
                isSelf = true;
                break;
            }
        }
        return isSelf;
    }

    /**
     * 过滤出零点交易的产品，以及被屏蔽的品种
     */
    public DataItemResult getAllTickList() {
        // Keeps items whose TradeState is non-zero and whose Zone is not GTSConst.ZONE_TYPE_REF.
        // When hasFXFunction is false, FX-zone items are also dropped. The result is unsorted and
        // follows ConcurrentHashMap iteration order.
        DataItemResult itemResult = new DataItemResult();
        String id = null;
        for (ConcurrentHashMap.Entry<String, DataItemDetail> entry : mTickMap.entrySet()) {
            id = entry.getKey();
            DataItemDetail item = mTickMap.get(id);
            if (item != null && item.getInt("TradeState") != 0 && item.getInt("Zone") != GTSConst.ZONE_TYPE_REF) {
                if(ConfigUtil.instance().hasFXFunction()){
                    itemResult.addItem(item);
                }else{
                    if(item.getInt("Zone") == GTSConst.ZONE_TYPE_FX)
                        continue;
                    itemResult.addItem(item);
                }
            }
        }
        return itemResult;
    }

    /**
     * 板块切换时  type行情类别，15全部
     */
    public DataItemResult getTickList(final String type) {
        Logger.e("gw.com.android", "getTickList type " + type);
        DataItemResult itemResult = new DataItemResult();
        String id = null;
        for (ConcurrentHashMap.Entry<String, DataItemDetail> entry : mTickMap.entrySet()) {
            id = entry.getKey();
            DataItemDetail item = mTickMap.get(id);
            Log.i("devon test", "item:"+JsonUtils.toJson(item));
            // An item passes when its TradeState is non-zero, its Zone equals type (or type is
            // "15"), and its CodeId string equals one of the two fixed values in this condition.
            if (item != null && item.getInt("TradeState") != 0 && (type.equals(item.getInt("Zone") + "") || type.equals("15")) && (item.getString("CodeId").equals("3289648") || item.getString("CodeId").equals("3355184"))) {
                itemResult.addItem(item);
            }
        }
        // Sorted by compareSymbol with the same type, so type "2" groups CNH names first, then USD
        // names, then the rest.
        Collections.sort(itemResult.getDataList(), new Comparator<DataItemDetail>() {
            @Override
            public int compare(DataItemDetail item1, DataItemDetail item2) {
                return compareSymbol(type, item1, item2);
            }
        });
        return itemResult;
    }

    // 品种排序
    private int compareSymbol(final String type, DataItemDetail item1, DataItemDetail item2){
        // Comparator shared by getTickList and getFilterTickList; null items compare as equal. For
        // type "2", names that contain "CNH" come first, then names that contain "USD", then the
        // rest; a name holding both counts as CNH because CNH is tested first. Within a group, and
        // for every other type, StringUtils.sortPro decides. Type "4" passes the arguments as
        // (item1, item2), while all other cases pass (item2, item1), which reverses that order.
        if (item1 == null || item2 == null) {
            return 0;
        }
        if (type.equals("2")) {
            // Example: with item1 "EURUSD" and item2 "USDCNH", item2 contains CNH and item1 does
            // not, so 1 is returned and USDCNH is placed ahead.
            if (item2.getString("SubSymbolName").contains("CNH")) {
                if (item1.getString("SubSymbolName").contains("CNH")) {
                    return StringUtils.sortPro(item2.getString("SubSymbolName"), item1.getString("SubSymbolName"));
                } else {
                    return 1;
                }
            } else if (item2.getString("SubSymbolName").contains("USD")) {
                if (item1.getString("SubSymbolName").contains("CNH")) {
                    return -1;
                } else if (item1.getString("SubSymbolName").contains("USD")) {
                    return StringUtils.sortPro(item2.getString("SubSymbolName"), item1.getString("SubSymbolName"));
                } else {
                    return 1;
                }
            } else {
                if (item1.getString("SubSymbolName").contains("CNH")) {
                    return -1;
                } else if (item1.getString("SubSymbolName").contains("USD")) {
                    return -1;
                } else {
                    return StringUtils.sortPro(item2.getString("SubSymbolName"), item1.getString("SubSymbolName"));
                }
            }
        } else if (type.equals("4")) {
            return StringUtils.sortPro(item1.getString("SubSymbolName"), item2.getString("SubSymbolName"));
        } else {
            return StringUtils.sortPro(item2.getString("SubSymbolName"), item1.getString("SubSymbolName"));
        }
    }
    /**
     * 获取行情页的默认品种
     */
    public DataItemResult getHotTickList() {
        DataItemResult itemResult = new DataItemResult();
        // The configured hot list holds names, which getTickModel(String) resolves by matching
        // SubSymbolName without regard to case. Names with no match are skipped.
        final JSONArray codeArray = ConfigUtil.instance().getHotList();
        if (codeArray != null) {
            Logger.e("气象标产品 == "+codeArray.toString());
            for (int i = 0; i < codeArray.length(); i++) {
                DataItemDetail item = getTickModel(codeArray.optString(i));
                // Items with TradeState 0 are dropped, and FX-zone items are also dropped when the
                // FX function is off.
                if (item != null && item.getInt("TradeState") != 0) {
                    if (ConfigUtil.instance().hasFXFunction()) {
                        itemResult.addItem(item);
                    } else {
                        if (item.getInt("Zone") == GTSConst.ZONE_TYPE_FX) {
                            continue;
                        }
                        itemResult.addItem(item);
                    }
                }
            }
        }
        // Orders by absolute Percent, largest first, so large falls rank alongside large rises.
        // Example: Percent values of "-2.5", "1.0", "3.0" and "0.4" sort to 3.0, -2.5, 1.0, 0.4,
        // and the cut below drops 0.4.
        Collections.sort(itemResult.getDataList(), new Comparator<DataItemDetail>() {
            @Override
            public int compare(DataItemDetail item1, DataItemDetail item2) {
                if(item1 == null || item2 == null){
                    return 0;
                }
                // Each comparison converts the Percent strings through
                // DoubleConverter.toFloatData. Equal magnitudes return 0, so those items keep
                // their hot-list order.
                if (Math.abs(DoubleConverter.toFloatData(item1.getString("Percent"))) > Math.abs(DoubleConverter.toFloatData(item2.getString("Percent")))) {
                    return -1;
                } else if (Math.abs(DoubleConverter.toFloatData(item1.getString("Percent"))) == Math.abs(DoubleConverter.toFloatData(item2.getString("Percent")))) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        DataItemResult itemResult1 = new DataItemResult();
        // Keeps up to the first three items after the sort.
        for (int i = 0; i < 3 && i < itemResult.getDataCount(); i++) {
            itemResult1.addItem(itemResult.getItem(i));
        }
        return itemResult1;
    }

    /**
     * 获取打开交易状态的产品列表
     */
    public DataItemResult getAllTradeTickList() {
        Logger.e("gw.com.android", "getAllTradeTickList type ");
        // Unlike getAllTickList, this requires TradeState to be exactly 1, so other non-zero
        // states are excluded, and ZONE_TYPE_REF items are not filtered out.
        DataItemResult itemResult = new DataItemResult();
        String id = null;
        for (ConcurrentHashMap.Entry<String, DataItemDetail> entry : mTickMap.entrySet()) {
            id = entry.getKey();
            DataItemDetail item = mTickMap.get(id);
            if (item != null && item.getInt("TradeState") == 1) {
                if (ConfigUtil.instance().hasFXFunction()) {
                    itemResult.addItem(item);
                } else {
                    if (item.getInt("Zone") == GTSConst.ZONE_TYPE_FX) {
                        continue;
                    }
                    itemResult.addItem(item);
                }
            }
        }
        // Sorted by sortPro with the arguments reversed as (item2, item1), the same order
        // compareSymbol uses for types other than "2" and "4".
        Collections.sort(itemResult.getDataList(), new Comparator<DataItemDetail>() {
            @Override
            public int compare(DataItemDetail item1, DataItemDetail item2) {
                if(item1 == null || item2 == null){
                    return 0;
                }
                return StringUtils.sortPro(item2.getString("SubSymbolName"), item1.getString("SubSymbolName"));
            }
        });
        return itemResult;
    }

    /**
     * 后台推送自选和所有产品排序
     */
    public DataItemResult getAllSortTickList(boolean tradeOnly) {
        Logger.e("gw.com.android", "getAllTradeTickList type ");
        // Joins sections in a fixed order: watchlist items first, then zone "2" (only with the FX
        // function), then "4", "5", "6" and "7", and zone "3" last when tradeOnly is false.
        // getFilterTickList skips items with IsSelf 1, so watchlist items do not repeat in their
        // zone section as long as the flags match mSelfCode.
        DataItemResult itemResult = new DataItemResult();
        // getSelfTickList can also delete codes from the watchlist as a side effect; see that
        // method.
        itemResult.appendItems(getSelfTickList(tradeOnly));
        if (ConfigUtil.instance().hasFXFunction()) {
            itemResult.appendItems(getFilterTickList("2", tradeOnly));
        }
        itemResult.appendItems(getFilterTickList("4", tradeOnly));
        itemResult.appendItems(getFilterTickList("5", tradeOnly));
        itemResult.appendItems(getFilterTickList("6", tradeOnly));
        itemResult.appendItems(getFilterTickList("7", tradeOnly));
        if(!tradeOnly) {//tradeOnly 不加类别3
            itemResult.appendItems(getFilterTickList("3", tradeOnly));
        }
        return itemResult;
    }

    /**
     * 涨幅涨幅 0默认 1涨幅 2跌幅 3波动
     */
    public DataItemResult getSortTickList(DataItemResult mainData, final int sortType) {
        // Sorts mainData in place and returns the same object. Null or empty input is returned
        // unchanged, and a sortType of 0 keeps the existing order.
        if (mainData != null && mainData.getDataCount() > 0) {
            Logger.e("排序类型 == "+sortType);
            if (sortType == 0) return mainData;
            try {
                Collections.sort(mainData.getDataList(), new Comparator<DataItemDetail>() {
                    @Override
                    public int compare(DataItemDetail item1, DataItemDetail item2) {
                        if(item1 == null || item2 == null){
                            return 0;
                        }
                        // Volatility is (HighPrice - LowPrice) / CurPrice, ranked largest first.
                        // Example: a high of 110, a low of 100 and a current price of 105 give
                        // 10/105, about 0.095, which ranks ahead of an item at 0.05. A CurPrice of
                        // 0 makes the float ratio infinite or NaN.
                        if (sortType == 3) {//  波动排序
                            float format1 = (DoubleConverter.toFloatData(item1.getString("HighPrice")) - DoubleConverter.toFloatData(item1.getString("LowPrice"))) / DoubleConverter.toFloatData(item1.getString("CurPrice"));
                            float format2 = (DoubleConverter.toFloatData(item2.getString("HighPrice")) - DoubleConverter.toFloatData(item2.getString("LowPrice"))) / DoubleConverter.toFloatData(item2.getString("CurPrice"));
                            if (format1 > format2) {
                                return -1;
                            } else if (format1 == format2) {
                                return 0;
                            } else {
                                return 1;
                            }
                        } else {
                            // For sortType 1, a larger Percent on item1 returns 1, so Percent
                            // ascends; for sortType 2 it returns -1, so Percent descends. Any
                            // other sortType makes every pair equal, and the stable sort keeps the
                            // input order.
                            if (DoubleConverter.toFloatData(item1.getString("Percent")) > DoubleConverter.toFloatData(item2.getString("Percent"))) {
                                if (sortType == 1) {
                                    return 1;
                                } else if (sortType == 2) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            } else if (DoubleConverter.toFloatData(item1.getString("Percent")) == DoubleConverter.toFloatData(item2.getString("Percent"))) {
                                return 0;
                            } else {
                                if (sortType == 1) {
                                    return -1;
                                } else if (sortType == 2) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Catches anything the sort throws, such as the IllegalArgumentException that
                // Collections.sort can raise when comparisons disagree, as NaN ratios can make
                // them. mainData is then returned in whatever order it had reached.
                e.printStackTrace();
            }
        }
        return mainData;
    }

    /**
     * 获取自选产品列表行情模型
     */
    public DataItemResult getSelfTickList() {
        // Same as getSelfTickList(false), including its pruning of the watchlist.
        return getSelfTickList(false);
    }

    /**
     * 获取自选产品列表行情模型  tradeOnly:是否只获取打开交易状态的列表
     */
    public DataItemResult getSelfTickList(boolean tradeOnly) {
        // Walks mSelfCode in order and returns the matching quote items. A code whose item is
        // missing from mTickMap or has TradeState 0 is marked for deletion; with tradeOnly, a
        // TradeState other than 1 is marked as well. Marked codes are passed to
        // AppTerminal.delSelectStock and removed from mSelfCode, so the pruning persists. FX-zone
        // items are only skipped, not removed, when the FX function is off.
        DataItemResult itemList = new DataItemResult();
        int size = mSelfCode.size();
        List<Integer> delList = new ArrayList<Integer>();
        for (int i = 0; i < size; i++) {
            String codeID = mSelfCode.get(i).toString();
            DataItemDetail temp = mTickMap.get(codeID);
            if (temp == null || temp.getInt("TradeState") == 0) {
                delList.add(i);
                continue;
            }
            if (tradeOnly) {
                if (temp.getInt("TradeState") == 1) {//N 打开交易状态
                    if (ConfigUtil.instance().hasFXFunction()) {
                        itemList.addItem(mTickMap.get(codeID));
                    } else {
                        if (temp.getInt("Zone") == GTSConst.ZONE_TYPE_FX) {
                            continue;
                        }
                        itemList.addItem(mTickMap.get(codeID));
                    }
                } else {
                    delList.add(i);
                }
            } else {
                if (ConfigUtil.instance().hasFXFunction()) {
                    itemList.addItem(mTickMap.get(codeID));
                } else {
                    if (temp.getInt("Zone") == GTSConst.ZONE_TYPE_FX) {
                        continue;
                    }
                    itemList.addItem(mTickMap.get(codeID));
                }
            }
        }
        if (delList.size() > 0) {
            // 从后往前删除，避免前面的删除使后面的下标错位
            for (int i = delList.size() - 1; i >= 0; i--) {
                int codeID = -1;
                // Example: a watchlist of [101, 202, 303] where 202 is missing from the map gives
                // delList [1], and the list becomes [101, 303]. The bounds check skips any index
                // that no longer fits the list.
                if (delList.get(i) >= 0 && delList.get(i) < mSelfCode.size()) {
                    codeID = mSelfCode.get(delList.get(i));
                    AppTerminal.instance().delSelectStock(codeID);
                    // The int cast selects List.remove(int index); passing the Integer would call
                    // remove(Object) and search for the value instead.
                    mSelfCode.remove((int) delList.get(i));
                }
            }
        }
        return itemList;
    }

    /**
     * 盘口修改
     */
    public DataItemDetail updateTickList(int codeID, JSONObject object) {
        // Applies a quote push only to a product already in the map and returns the updated item.
        // An unknown codeID or a null object returns null and adds nothing.
        if (object == null) {
            return null;
        }
        DataItemDetail item = null;
        if (mTickMap.containsKey("" + codeID)) {
            item = mTickMap.get("" + codeID);
            updateTickItem(item, object);
            return item;
        }
        return null;
    }

    /**
     * 后台商品列表
     */
    public DataItemDetail updateSymbolList(int codeID, JSONObject object) {
        // Works like updateTickList, but an unknown codeID gets a new item built from the whole
        // JSON object and stored under that code, so a non-null object never returns null.
        if (object == null) {
            return null;
        }
        DataItemDetail item = null;
        if (mTickMap.containsKey("" + codeID)) {
            item = mTickMap.get("" + codeID);
            updateTickItem(item, object);
            return item;
        } else {
            item = new DataItemDetail();
            JsonUtil.toDataItemDetail(item, object);
            mTickMap.put(codeID + "", item);
            return item;
        }
    }

    /**
     * 行情  盘口修改
     */
    public void updateTickItem(DataItemDetail item, JSONObject object) {
        // A *State field is copied only when the push carries a non-zero value, so 0 keeps the
        // previous state. The matching *Arraw flag becomes 0 when a new state arrives and 1 when
        // none does. Example: a CurPriceState of 2 stores 2 and sets CurPriceArraw to 0; a
        // CurPriceState of 0 or absent keeps the old state and sets CurPriceArraw to 1.
        if (object.optInt("CurPriceState") != 0) {
            item.setIntValue("CurPriceState", object.optInt("CurPriceState"));
            item.setIntValue("CurPriceArraw", 0);
        } else {
            item.setIntValue("CurPriceArraw", 1);
        }
        // Unlike CurPriceState, the background state is always overwritten, even with 0.
        item.setIntValue("CurPriceBgState", object.optInt("CurPriceState"));
        if (object.optInt("OpenPriceState") != 0) {
            item.setIntValue("OpenPriceState", object.optInt("OpenPriceState"));
        }
        if (object.optInt("CloseState") != 0) {
            item.setIntValue("CloseState", object.optInt("CloseState"));
        }
        if (object.optInt("HighPriceState") != 0) {
            item.setIntValue("HighPriceState", object.optInt("HighPriceState"));
        }
        if (object.optInt("LowPriceState") != 0) {
            item.setIntValue("LowPriceState", object.optInt("LowPriceState"));
        }
        if (object.optInt("BuyPriceState") != 0) {
            item.setIntValue("BuyPriceState", object.optInt("BuyPriceState"));
            item.setIntValue("BuyPriceArraw", 0);
        } else {
            item.setIntValue("BuyPriceArraw", 1);
        }
        if (object.optInt("SellPriceState") != 0) {
            item.setIntValue("SellPriceState", object.optInt("SellPriceState"));
            item.setIntValue("SellPriceArraw", 0);
        } else {
            item.setIntValue("SellPriceArraw", 1);
        }
        // org.json optString returns "" for a missing key and optInt returns 0, so a push that
        // lacks a field blanks that price or zeroes that number instead of keeping the old value.
        item.setStringValue("CurPrice", object.optString("CurPrice"));
        item.setStringValue("OpenPrice", object.optString("OpenPrice"));
        item.setStringValue("ClosePrice", object.optString("ClosePrice"));
        item.setStringValue("HighPrice", object.optString("HighPrice"));
        item.setStringValue("LowPrice", object.optString("LowPrice"));
        item.setStringValue("BuyPrice", object.optString("BuyPrice"));
        item.setStringValue("SellPrice", object.optString("SellPrice"));
        item.setStringValue("ZoomRule", object.optString("ZoomRule"));
        item.setStringValue("Diff", object.optString("Diff"));
        item.setStringValue("Rise", object.optString("Rise"));
        item.setStringValue("Percent", object.optString("Percent"));
        item.setStringValue("CurPrice_Map", object.optString("CurPrice_Map"));
        item.setIntValue("Time", object.optInt("Time"));
        item.setIntValue("asPosition", object.optInt("asPosition"));
        item.setIntValue("StartTime", object.optInt("StartTime"));
        item.setIntValue("Digits_", object.optInt("Digits_"));
        item.setIntValue("TradeState", object.optInt("TradeState"));
        // A product that stops trading also loses its watchlist flag here, but its code stays in
        // mSelfCode until getSelfTickList prunes it.
        if (object.optInt("TradeState") == 0) {
            item.setIntValue("IsSelf", 0);
        }
    }

    /**
     * 更新行情列表的自选标记
     */
    private void updateSelectTickList(int isSelf, int codeID) {
        // Sets IsSelf on the quote item for codeID when one exists; an unknown code is ignored.
        if (mTickMap.containsKey(codeID + "")) {
            mTickMap.get(codeID + "").setIntValue("IsSelf", isSelf);
        }
    }

    /**
     * 添加自选品种列表
     */
    public void addSelfTick(DataItemDetail item) {
        // Flags the quote item and appends the code with no duplicate check, so adding the same
        // code twice stores it twice.
        updateSelectTickList(1, item.getInt("CodeId"));
        mSelfCode.add(item.getInt("CodeId"));
    }

    /**
     * 删除自选品种列表
     */
    public void removeSelfTick(DataItemDetail item) {
        // Clears the IsSelf flag even when the code is not in the list, then removes only the
        // first occurrence, comparing the codes as strings.
        updateSelectTickList(0, item.getInt("CodeId"));
        for (int i = 0; i < mSelfCode.size(); i++) {
            if (mSelfCode.get(i).toString().equals(item.getInt("CodeId") + "")) {
                mSelfCode.remove(i);
                break;
            }
        }
    }

    /**
     * 过滤出需要的的投资品种列表
     */
    public DataItemResult getFilterTickList(final String type, boolean tradeOnly) {
        // Returns items of one zone, or of all zones for "15", that have a non-zero TradeState and
        // are not flagged IsSelf 1; tradeOnly further requires TradeState 1. The result is sorted
        // with compareSymbol.
        DataItemResult itemResult = new DataItemResult();
        String id = null;
        for (ConcurrentHashMap.Entry<String, DataItemDetail> entry : mTickMap.entrySet()) {
            id = entry.getKey();
            final DataItemDetail item = mTickMap.get(id);
            if (item != null && item.getInt("TradeState") != 0 && item.getInt("IsSelf") != 1 && (type.equals(item.getInt("Zone") + "") || type.equals("15"))) {
                if (tradeOnly) {
                    if (item.getInt("TradeState") == 1) {//N 打开交易状态
                        itemResult.addItem(item);
                    }
                } else {
                    itemResult.addItem(item);
                }
            }
        }
        Collections.sort(itemResult.getDataList(), new Comparator<DataItemDetail>() {
            @Override
            public int compare(DataItemDetail item1, DataItemDetail item2) {
                return compareSymbol(type, item1, item2);
            }
        });
        return itemResult;
    }

    /**
     * 获取符合条件的一个
     */
    public DataItemDetail getTradeTickModel() {
        // Picks a default product: the first item of the sorted list of products open for trading,
        // falling back to getTickList("15") when that list is empty. Only an item with TradeState
        // 1 is returned, skipping FX-zone items when the FX function is off, and null is returned
        // when nothing qualifies.
        DataItemResult itemList = getAllTradeTickList();
        if (itemList.getDataCount() < 1) {
            itemList = getTickList("15");
        }
        if (itemList.getDataCount() > 0) {
            for (DataItemDetail item : itemList.getDataList()) {
                if (item.getInt("TradeState") == 1) {//N 打开交易状态
                    if (ConfigUtil.instance().hasFXFunction()) {
                        return item;
                    } else {
                        if (item.getInt("Zone") == GTSConst.ZONE_TYPE_FX) {//外汇
                            continue;
                        }
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取对应codeId行情列表的一个品种模型
     */
    public DataItemDetail getTickModel(int codeID) {
        // Direct key lookup; returns null when the code is absent.
        if (mTickMap.containsKey(codeID + "")) {
            return mTickMap.get(codeID + "");
        }
        return null;
    }

    /**
     * 获取不分大小写的品种名
     */
    public DataItemDetail getTickModel(String name) {
        // Linear scan that returns the first item whose SubSymbolName equals name without regard
        // to case. When several match, the winner depends on ConcurrentHashMap iteration order,
        // which is unspecified.
        String id = null;
        for (ConcurrentHashMap.Entry<String, DataItemDetail> entry : mTickMap.entrySet()) {
            id = entry.getKey();
            final DataItemDetail item = mTickMap.get(id);
            if (item != null && name.equalsIgnoreCase(item.getString("SubSymbolName"))) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取需要订阅(报价，历史表)的CODE
     */
    public ArrayList getQuoteSubscribeCodes(String type){

        // The HashSet merges duplicates from the watchlist or zone, position and order sources, so
        // each code appears only once.
        HashSet<Integer> codeIds = new HashSet<>();
        // Type "255" takes its codes from the watchlist, skipping codes missing from mTickMap or
        // with TradeState 0. Any other type takes every trading item in that Zone, or in every
        // zone for "15", skipping CodeId 0.
        if (type.equals("255")) {
            //自选
            Logger.e("订阅产品：自选产品数量" + mSelfCode.size());
            DataItemDetail temp;
            for (int i = 0; i < mSelfCode.size(); i++) {
                temp = mTickMap.get(mSelfCode.get(i).toString());
                if (temp == null || temp.getInt("TradeState") == 0) {
                    continue;
                }
                codeIds.add(DoubleConverter.toIntData(mSelfCode.get(i).toString()));
            }
        } else {
            for (ConcurrentHashMap.Entry<String, DataItemDetail> entry : mTickMap.entrySet()) {
                DataItemDetail item = mTickMap.get(entry.getKey());
                if (item == null || (!type.equals(item.getInt("Zone") + "") && !type.equals("15"))
                        || item.getInt("TradeState") == 0) {
                    continue;
                }
                if(item.getInt("CodeId") == 0){
                    continue;
                }
                codeIds.add(item.getInt("CodeId"));
            }
        }
        // 2.持仓(单)
        DataItemResult items = mPositionInfoList;
        for (int position = 0; position < items.getDataCount(); position++) {
            DataItemDetail data = items.getItem(position);
            if(null == data){
                continue;
            }
            if(data.getInt("CodeId") == 0){
                continue;
            }

            codeIds.add(data.getInt("CodeId"));
            // A position can also carry a CodeMiddle code, which is subscribed too when it is
            // non-zero.
            if(data.getInt("CodeMiddle") != 0){
                codeIds.add(data.getInt("CodeMiddle"));
            }
        }
        // 3.挂单(单)
        items = mOrderInfoList;
        for (int position = 0; position < items.getDataCount(); position++) {
            DataItemDetail data = items.getItem(position);
            if(null == data){
                continue;
            }
            if(data.getInt("CodeId") == 0){
                continue;
            }
            codeIds.add(data.getInt("CodeId"));
        }
        //基础货币对
        if(isCNY()){
            codeIds.add(GTSConst.CNY_CODE);
        }
        // Raw list of Integer built from the set, so its order follows HashSet iteration rather
        // than insertion.
        ArrayList list = new ArrayList();
        list.addAll(codeIds);

        // Mutual containsAll tests set equality, so order does not matter. Example: with mCodes
        // [5, 7], new codes {7, 5} return null to signal that nothing new needs sending, while {5,
        // 7, 9} replaces mCodes and is returned. An empty set against an empty mCodes also returns
        // null.
        if (list.containsAll(mCodes) && mCodes.containsAll(list)) {
            Logger.e("订阅产品：产品重复了,不发送订阅！！！");
            return null;
        } else {
            mCodes.clear();
            mCodes.addAll(list);
        }
        return list;
    }
    /**
     * Subscribe list for one product and its middle code, each added only when non-zero, plus the
     * position, order and CNY codes that sendPositionQuote adds.
     */
    public ArrayList getQuoteSubscribeCode(int codeId, int middle){
        HashSet<Integer> codeIds = new HashSet<>();
        if(codeId != 0){
            codeIds.add(codeId);
        }
        if(middle != 0){
            codeIds.add(middle);
        }
        return sendPositionQuote(codeIds);
    }

    /**
     * Single-code variant; a codeId of 0 leaves only the position, order and CNY codes.
     */
    public ArrayList getQuoteSubscribeCode(int codeId){
        HashSet<Integer> codeIds = new HashSet<>();
        if(codeId != 0){
            codeIds.add(codeId);
        }
        return sendPositionQuote(codeIds);
    }

    /**
     * Seeds the set with the CodeId of each non-null item, without the zero check that the
     * position and order loops apply.
     */
    public ArrayList getQuoteSubscribeCode(DataItemResult items){
        HashSet<Integer> codeIds = new HashSet<>();
        if(null != items){
            for(int i = 0; i < items.getDataCount(); i++){
                if(null != items.getItem(i)){
                    codeIds.add(items.getItem(i).getInt("CodeId"));
                }
            }
        }
        return sendPositionQuote(codeIds);
    }

    /**
     * Adds position codes (with CodeMiddle), order codes and the CNY code to codeIds, changing the
     * caller's set. It then applies the same mCodes comparison as getQuoteSubscribeCodes: null
     * when the set is unchanged, otherwise the new list, which also becomes the baseline.
     */
    private ArrayList sendPositionQuote(HashSet<Integer> codeIds){
        // 2.持仓(单)
        DataItemResult items = mPositionInfoList;
        for (int position = 0; position < items.getDataCount(); position++) {
            DataItemDetail data = items.getItem(position);
            if(null == data){
                continue;
            }
            if(data.getInt("CodeId") == 0){
                continue;
            }
            codeIds.add(data.getInt("CodeId"));
            if(data.getInt("CodeMiddle") != 0){
                codeIds.add(data.getInt("CodeMiddle"));
            }
        }
        // 3.挂单(单)
        items = mOrderInfoList;
        for (int position = 0; position < items.getDataCount(); position++) {
            DataItemDetail data = items.getItem(position);
            if(null == data){
                continue;
            }
            if(data.getInt("CodeId") == 0){
                continue;
            }
            codeIds.add(data.getInt("CodeId"));
        }
        //基础货币对
        if(isCNY()){
            codeIds.add(GTSConst.CNY_CODE);
        }

        ArrayList list = new ArrayList();
        list.addAll(codeIds);

        if (list.containsAll(mCodes) && mCodes.containsAll(list)) {
            Logger.e("订阅产品：产品重复了,不发送订阅！！！");
            return null;
        } else {
            mCodes.clear();
            mCodes.addAll(list);
        }
        return list;
    }
    /**
     * Overwrites the baseline without building anything; the next helper returns null only when it
     * produces exactly these codes.
     */
    public void setQuoteCodes(ArrayList list){
        mCodes.clear();
        mCodes.addAll(list);
    }
    /**
     * Returns the mSelfCode field itself, so changes made by callers alter this state directly.
     */
    public ArrayList<Integer> getSelfCodes(){
        return mSelfCode;
    }
    /**
     * 添加持仓列表
     */
    public void addPositionList(String jsonArray) {
        // Replaces all positions and recounts them per CodeId. Example: positions with CodeIds 10,
        // 10 and 12 leave mPositionNumMap as {"10": 2, "12": 1}.
        try {
            // The list and the counts are cleared before parsing, so malformed JSON leaves both
            // empty rather than stale.
            mPositionInfoList.clear();
            mPositionNumMap.clear();
            JSONArray jsArr = new JSONArray(jsonArray);
            JsonUtil.toDataItemResult(mPositionInfoList, jsArr);
            AppTerminal.instance().writeLog("onServerResponse", "addPositionList 持仓数量 = " + mPositionInfoList.getDataCount());
            for (int i = 0; i < mPositionInfoList.getDataCount(); i++) {
                final int codeID = mPositionInfoList.getItem(i).getInt("CodeId");
                AppTerminal.instance().writeLog("onServerResponse", "addPositionList 持仓列表订单id = " + mPositionInfoList.getItem(i).getInt("Id")+" name = "+mPositionInfoList.getItem(i).getString("SymbolNameGB"));
                Integer num = 0;
                if (mPositionNumMap.containsKey(codeID + "")) {
                    num = mPositionNumMap.get(codeID + "");
                }
                mPositionNumMap.put(codeID + "", num + 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新持仓列表
     */
    public ArrayList<Integer> updatePositionList(int curId, String jsonArray) {
        // Returns the CodeIds touched by the push, always including curId. Each JSON entry updates
        // the first position with the same Id, and entries with no matching Id are ignored.
        HashSet<Integer> tmpCodeId = new HashSet();
        tmpCodeId.add(curId);
        try {
            JSONArray jsArr = new JSONArray(jsonArray);
            // getInt throws when an entry lacks Id or CodeId; the catch then ends the loop, and
            // the codes gathered so far are still returned.
            for (int i = 0; i < jsArr.length(); i++) {
                JSONObject jsonObject = jsArr.getJSONObject(i);
                for (int position = 0; position < mPositionInfoList.getDataCount(); position++) {
                    if (jsonObject.getInt("Id") == mPositionInfoList.getItem(position).getInt("Id")) {
                        tmpCodeId.add(jsonObject.getInt("CodeId"));
                        updatePositionItem(mPositionInfoList.getItem(position), jsonObject);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList list = new ArrayList();
        list.addAll(tmpCodeId);
        return list;
    }
    /**
     * 更新一条持仓
     */
    public void updateOnePosition(String jsonStr) {
        try {
            // Updates only the first position whose Id matches. optInt gives 0 for a missing Id,
            // so such a push can only match a position whose Id is 0.
            JSONObject jsObj = new JSONObject(jsonStr);
            for (int position = 0; position < mPositionInfoList.getDataCount(); position++) {
                if (jsObj.optInt("Id") == mPositionInfoList.getItem(position).getInt("Id")) {
                    updatePositionItem(mPositionInfoList.getItem(position), jsObj);
                    Logger.e("updateOnePosition = " + mPositionInfoList.getItem(position).getInt("Id")+", "+mPositionInfoList.getItem(position).getString("OrderPrice")+", "+mPositionInfoList.getItem(position).getString("StopLoss")+", "+mPositionInfoList.getItem(position).getString("StopProfit"));
                    AppTerminal.instance().writeLog("onServerResponse", "updateOnePosition 更新一条持仓订单id = " + mPositionInfoList.getItem(position).getInt("Id")+
                    mPositionInfoList.getItem(position).getString("OrderPrice")+", "+mPositionInfoList.getItem(position).getString("StopLoss")+", "+mPositionInfoList.getItem(position).getString("StopProfit"));
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 服务器推送后修改
     */
    private void updatePositionItem(DataItemDetail item, JSONObject object) {
        // Shared by the position and pending-order updates. The Buy and Sell states and their
        // arrow flags follow the rule in updateTickItem: a state is copied only when non-zero, and
        // the arrow is 0 when a state arrives and 1 otherwise. All other fields are overwritten,
        // so a missing key becomes "" or 0.
        if (object.optInt("BuyPriceState") != 0) {
            item.setIntValue("BuyPriceState", object.optInt("BuyPriceState"));
            item.setIntValue("BuyPriceArraw", 0);
        } else {
            item.setIntValue("BuyPriceArraw", 1);
        }
        if (object.optInt("SellPriceState") != 0) {
            item.setIntValue("SellPriceState", object.optInt("SellPriceState"));
            item.setIntValue("SellPriceArraw", 0);
        } else {
            item.setIntValue("SellPriceArraw", 1);
        }
        item.setStringValue("OpenPrice", object.optString("OpenPrice"));
        item.setStringValue("BuyPrice", object.optString("BuyPrice"));
        item.setStringValue("SellPrice", object.optString("SellPrice"));
        item.setStringValue("ZoomRule", object.optString("ZoomRule"));
        item.setStringValue("Interest", object.optString("Interest"));
        item.setStringValue("Commission", object.optString("Commission"));
        item.setStringValue("OrderPrice", object.optString("OrderPrice"));
        item.setStringValue("StopLoss", object.optString("StopLoss"));
        item.setStringValue("StopProfit", object.optString("StopProfit"));
        item.setStringValue("Profit", object.optString("Profit"));
        item.setIntValue("UseDip", object.optInt("UseDip"));
        item.setIntValue("ExpireType", object.optInt("ExpireType"));
        item.setIntValue("ProfitState", object.optInt("ProfitState"));
        item.setIntValue("StopLossState", object.optInt("StopLossState"));
        item.setIntValue("StopProfitState", object.optInt("StopProfitState"));
        item.setIntValue("OrderPriceState", object.optInt("OrderPriceState"));
        item.setIntValue("Time", object.optInt("Time"));
        item.setIntValue("Pos_Update_Time", object.optInt("Pos_Update_Time"));
        item.setIntValue("OrderType", object.optInt("OrderType"));
        item.setIntValue("Direction", object.optInt("Direction"));
        item.setStringValue("Volume", object.optString("Volume"));
        item.setIntValue("TradeState", object.optInt("TradeState"));
        item.setIntValue("Digits_", object.optInt("Digits_"));
    }

    /**
     * 添加一个持仓
     */
    public void addOnePositionList(String jsonStr) {
        // Builds one position from JSON and puts it at the front of the list.
        try {
            JSONObject jsObj = new JSONObject(jsonStr);
            DataItemDetail item = new DataItemDetail();
            JsonUtil.toDataItemDetail(item, jsObj);
            // Copies the product's current price states and arrows so that the new row shows the
            // same colouring as the quote; when the product is not in mTickMap, the JSON values
            // stay.
            final DataItemDetail codeModel = mTickMap.get(item.getInt("CodeId") + "");
            if (codeModel != null) {
                item.setIntValue("BuyPriceState", codeModel.getInt("BuyPriceState"));
                item.setIntValue("SellPriceState", codeModel.getInt("SellPriceState"));
                item.setIntValue("BuyPriceArraw", codeModel.getInt("BuyPriceArraw"));
                item.setIntValue("SellPriceArraw", codeModel.getInt("SellPriceArraw"));
            }
            AppTerminal.instance().writeLog("onServerResponse", "addOnePositionList 添加一条持仓订单id = " + item.getInt("Id") + " name = "+item.getString("SymbolNameGB"));
            // Inserts at index 0 when the list has items and appends when it is empty; in both
            // cases the new item ends up first.
            if (mPositionInfoList.getDataCount() > 0) {
                mPositionInfoList.addItem(0, item);
            } else {
                mPositionInfoList.addItem(item);
            }

            // Keeps mPositionNumMap in step with the list by counting one more position for this
            // CodeId.
            final int codeID = item.getInt("CodeId");
            Integer num = 0;
            if (mPositionNumMap.containsKey(codeID + "")) {
                num = mPositionNumMap.get(codeID + "");
            }
            mPositionNumMap.put(codeID + "", num + 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一条持仓
     */
    public void removePosition(int Id) {
        // Removes the first position with this Id and lowers that product's count, never below 0.
        // An unknown Id changes nothing.
        for (int position = 0; position < mPositionInfoList.getDataCount(); position++) {
            DataItemDetail item = mPositionInfoList.getItem(position);
            if (item.getInt("Id") == Id) {
                Logger.e("removePosition id is " + Id);
                // item is still referenced after removal, so its CodeId and name can be read
                // below.
                mPositionInfoList.removeByIndex(position);
                final int codeID = item.getInt("CodeId");
                AppTerminal.instance().writeLog("onServerResponse", "removePosition 删除一条持仓订单id = " + item.getInt("Id")+" name = "+item.getString("SymbolNameGB"));
                Integer num = 0;
                if (mPositionNumMap.containsKey(codeID + "")) {
                    num = mPositionNumMap.get(codeID + "");
                }
                if (num > 0) {
                    num -= 1;
                }
                mPositionNumMap.put(codeID + "", num);
                break;
            }
        }
    }

    /**
     * 获取对应品种的持仓单数量
     */
    public int getPositionNum(int codeID) {
        // Returns 0 for a product with no recorded positions.
        Integer num = 0;
        if (mPositionNumMap.containsKey(codeID + "")) {
            num = mPositionNumMap.get(codeID + "");
        }
        return num;
    }

    /**
     * 获取持仓单价格模型
     */
    public DataItemDetail getPositionModel(int orderID) {
        // Linear search by Id that returns the entry from mPositionInfoList, or null.
        Logger.e("getPositionModel = " + orderID);
        for (int position = 0; position < mPositionInfoList.getDataCount(); position++) {
            Logger.e("getPositionModel = " + position+" ," + mPositionInfoList.getItem(position).getInt("Id"));
            if (orderID == mPositionInfoList.getItem(position).getInt("Id")) {
                Logger.e("getPositionModel = " + mPositionInfoList.getItem(position).getInt("Id")+", "+mPositionInfoList.getItem(position).getString("OrderPrice")+", "+mPositionInfoList.getItem(position).getString("StopLoss")+", "+mPositionInfoList.getItem(position).getString("StopProfit"));
                return mPositionInfoList.getItem(position);
            }
        }
        return null;
    }

    /**
     * 通过 CodeId 获取 持仓品种
     */
    public DataItemResult getPositionByCodeId(int CodeId) {
        // Collects this product's positions and stores totals in the result's detailInfo as
        // strings made by DoubleConverter: overall profit, plus lots and profit split by
        // direction. Direction 1 counts as buy and any other value counts as sell.
        DataItemResult mPostionByCodeId = new DataItemResult();
        // mPositionInfoList is null only after reset(); an empty result is returned in that case.
        if (mPositionInfoList == null) return mPostionByCodeId;
        for (int i = 0; i < mPositionInfoList.getDataCount(); i++) {
            if (mPositionInfoList.getItem(i).getInt("CodeId") == CodeId) {
                mPostionByCodeId.addItem(mPositionInfoList.getItem(i));
            }
        }

        // Example: a buy of 1.0 lot with a profit of 20 and a sell of 0.5 lot with a profit of -5
        // give a total of 15, buy lots of 1.0, a buy profit of 20, sell lots of 0.5 and a sell
        // profit of -5.
        double total_buy_lots = 0,total_buy_profits = 0,total_sell_lots = 0,
                total_sell_profits= 0,total_profits= 0, volume, profit;
        for(int i=0;i< mPostionByCodeId.getDataCount(); i++){
            // 品种持仓总盈利
            final DataItemDetail item = mPostionByCodeId.getItem(i);
            volume = DoubleConverter.toDoubleData(item.getString("Volume"));
            profit = DoubleConverter.toDoubleData(item.getString("Profit"));
            total_profits += profit;
            if (item.getInt("Direction") == 1) {//买
                total_buy_lots += volume;
                total_buy_profits += profit;
            } else {//卖
                total_sell_lots += volume;
                total_sell_profits += profit;
            }
        }
        mPostionByCodeId.detailInfo.setStringValue("position_total_profits", DoubleConverter.toStringData(total_profits));//盈亏总和
        mPostionByCodeId.detailInfo.setStringValue("position_total_buy_lots", DoubleConverter.toStringData(total_buy_lots));//多头总量
        mPostionByCodeId.detailInfo.setStringValue("position_total_buy_profits", DoubleConverter.toStringData(total_buy_profits));//多头盈亏
        mPostionByCodeId.detailInfo.setStringValue("position_total_sell_lots", DoubleConverter.toStringData(total_sell_lots));//空头总量
        mPostionByCodeId.detailInfo.setStringValue("position_total_sell_profits", DoubleConverter.toStringData(total_sell_profits));//空头盈亏

        return mPostionByCodeId;
    }
    /**
     * 初始化挂单列表
     */
    public void addOrderList(String jsonArray) {
        // Replaces all pending orders; the list is cleared before parsing, so malformed JSON
        // leaves it empty. No per-product count is kept for orders.
        try {
            mOrderInfoList.clear();
            JSONArray jsArr = new JSONArray(jsonArray);
            JsonUtil.toDataItemResult(mOrderInfoList, jsArr);
            AppTerminal.instance().writeLog("onServerResponse", "addOrderList 挂单数量 = " + mOrderInfoList.getDataCount());
            for (int i = 0; i < mOrderInfoList.getDataCount(); i++) {
                AppTerminal.instance().writeLog("onServerResponse", "addOrderList 挂单列表订单id = " + mOrderInfoList.getItem(i).getInt("Id")+" name = "+mOrderInfoList.getItem(i).getString("SymbolNameGB"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 挂单排序，新挂单显示在最前面
     */
    public DataItemResult getSortOrderList(DataItemResult result) {
        // Returns null for null input. Otherwise it returns a new DataItemResult filled from
        // result and sorted with the latest Time first, ties going to the larger Id. Example:
        // (Time 100, Id 5), (Time 100, Id 9) and (Time 120, Id 1) sort as Id 1, Id 9, Id 5.
        if(result == null){
            return null;
        }
        DataItemResult orderList = new DataItemResult();
        orderList.appendItems(result);
        try {
            if (orderList.getDataCount() > 0) {
                Collections.sort(orderList.getDataList(), new Comparator<DataItemDetail>() {
                    @Override
                    public int compare(DataItemDetail item1, DataItemDetail item2) {
                        if(item1 == null || item2 == null){
                            return 0;
                        }
                        if (item1.getInt("Time") > item2.getInt("Time")) {
                            return -1;
                        } else if (item1.getInt("Time") == item2.getInt("Time")) {
                            if (item2.getInt("Id") > item1.getInt("Id")) {
                                return 1;
                            } else if (item2.getInt("Id") == item1.getInt("Id")) {
                                return 0;
                            } else {
                                return -1;
                            }
                        } else {
                            return 1;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderList;
    }
    /**
     * 更新挂单列表
     */
    public void updateOrderList(String jsonArray) {
        // Each JSON entry updates the first pending order with the same Id through
        // updatePositionItem. Unmatched entries are ignored, and an entry that is not an object
        // stops the rest.
        try {
            JSONArray jsArr = new JSONArray(jsonArray);
            for (int i = 0; i < jsArr.length(); i++) {
                JSONObject jsonObject = jsArr.getJSONObject(i);
                for (int position = 0; position < mOrderInfoList.getDataCount(); position++) {
                    if (jsonObject.optInt("Id") == mOrderInfoList.getItem(position).getInt("Id")) {
                        updatePositionItem(mOrderInfoList.getItem(position), jsonObject);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 更新挂单列表
     */
    public void updateOneOrderList(String jsonStr) {
        // Updates only the first pending order with a matching Id; optInt gives 0 when Id is
        // missing.
        try {
            JSONObject jsObj = new JSONObject(jsonStr);
            for (int position = 0; position < mOrderInfoList.getDataCount(); position++) {
                if (jsObj.optInt("Id") == mOrderInfoList.getItem(position).getInt("Id")) {
                    updatePositionItem(mOrderInfoList.getItem(position), jsObj);
                    Logger.e("updateOneOrderList = " + mOrderInfoList.getItem(position).getInt("Id")+", "+mOrderInfoList.getItem(position).getString("OrderPrice")+", "+mOrderInfoList.getItem(position).getString("StopLoss")+", "+mOrderInfoList.getItem(position).getString("StopProfit"));
                    AppTerminal.instance().writeLog("onServerResponse", "updateOneOrderList 更新一条挂单订单id = " + mOrderInfoList.getItem(position).getInt("Id")+
                        mOrderInfoList.getItem(position).getString("OrderPrice")+", "+mOrderInfoList.getItem(position).getString("StopLoss")+", "+mOrderInfoList.getItem(position).getString("StopProfit"));
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取挂单价格模型
     */
    public DataItemDetail getOrderModel(int orderID) {
        // Linear search by Id that returns the entry from mOrderInfoList, or null.
        Logger.e("getOrderModel = " + orderID);
        for (int position = 0; position < mOrderInfoList.getDataCount(); position++) {
            Logger.e("getOrderModel = " + position+" ," + mOrderInfoList.getItem(position).getInt("Id"));
            if (orderID == mOrderInfoList.getItem(position).getInt("Id")) {
                Logger.e("getOrderModel = " + mOrderInfoList.getItem(position).getInt("Id")+", "+mOrderInfoList.getItem(position).getString("OrderPrice")+", "+mOrderInfoList.getItem(position).getString("StopLoss")+", "+mOrderInfoList.getItem(position).getString("StopProfit"));
                return mOrderInfoList.getItem(position);
            }
        }
        return null;
    }
    /**
     * 添加一个挂单
     */
    public void addOneOrderList(String jsonStr) {
        // Mirrors addOnePositionList for pending orders: it copies price states and arrows from
        // the product and puts the order first, but keeps no per-product count.
        try {
            JSONObject jsObj = new JSONObject(jsonStr);
            DataItemDetail item = new DataItemDetail();
            JsonUtil.toDataItemDetail(item, jsObj);
            final DataItemDetail codeModel = mTickMap.get(item.getInt("CodeId") + "");
            if (codeModel != null) {
                item.setIntValue("BuyPriceState", codeModel.getInt("BuyPriceState"));
                item.setIntValue("SellPriceState", codeModel.getInt("SellPriceState"));
                item.setIntValue("BuyPriceArraw", codeModel.getInt("BuyPriceArraw"));
                item.setIntValue("SellPriceArraw", codeModel.getInt("SellPriceArraw"));
            }
            AppTerminal.instance().writeLog("onServerResponse", "addOneOrderList 添加一条挂单订单id = " + item.getInt("Id")+" name = "+item.getString("SymbolNameGB"));
            if (mOrderInfoList.getDataCount() > 0) {
                mOrderInfoList.addItem(0, item);
            } else {
                mOrderInfoList.addItem(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一条挂单
     */
    public void removeOrder(int Id) {
        // Removes the first pending order with this Id; an unknown Id changes nothing.
        for (int position = 0; position < mOrderInfoList.getDataCount(); position++) {
            DataItemDetail item = mOrderInfoList.getItem(position);
            if (item.getInt("Id") == Id) {
                Logger.e("removeOrder id is " + Id);
                AppTerminal.instance().writeLog("onServerResponse", "removeOrder 删除一条挂单订单id = " + item.getInt("Id")+" name = "+item.getString("SymbolNameGB"));
                mOrderInfoList.removeByIndex(position);
                break;
            }
        }
    }
    /**
     * 交易记录列表
     */
    public void addDealList(String jsonArray) {
        // Replaces all deal records; the list is cleared first, so malformed JSON leaves it empty.
        try {
            mDealInfoList.clear();
            JSONArray jsArr = new JSONArray(jsonArray);
            JsonUtil.toDataItemResult(mDealInfoList, jsArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 单个交易订单
     */
    public void addOneDealList(DataItemDetail item) {
        // Puts an already built item first so that the newest deal leads the list.
        if (mDealInfoList.getDataCount() > 0) {
            mDealInfoList.addItem(0, item);
        } else {
            mDealInfoList.addItem(item);
        }
    }
    /**
     * 获取交易订单价格模型
     */
    public DataItemDetail getDealModel(int orderID) {
        // Matches on PosId rather than Id and returns the first record for that position, or null.
        for (int position = 0; position < mDealInfoList.getDataCount(); position++) {
            if (orderID == mDealInfoList.getItem(position).getInt("PosId")) {
                return mDealInfoList.getItem(position);
            }
        }
        return null;
    }
    /**
     * 平仓记录列表
     */
    public void addCloseList(String jsonArray) {
        // Replaces all close records; the list is cleared first, so malformed JSON leaves it
        // empty.
        try {
            mCloseList.clear();
            JSONArray jsArr = new JSONArray(jsonArray);
            JsonUtil.toDataItemResult(mCloseList, jsArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 单个平仓订单
     */
    public void addOneCloseList(String jsonStr) {
        // Parses one close record and puts it first, so the newest close leads the list.
        try {
            JSONObject jsObj = new JSONObject(jsonStr);
            DataItemDetail item = new DataItemDetail();
            JsonUtil.toDataItemDetail(item, jsObj);
            if (mCloseList.getDataCount() > 0) {
                mCloseList.addItem(0, item);
            } else {
                mCloseList.addItem(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取平仓订单模型
     */
    public DataItemDetail getCloseModel(int orderID) {
        // Linear search by Id that returns the entry from mCloseList, or null.
        Logger.e("getCloseModel = " + orderID);
        for (int position = 0; position < mCloseList.getDataCount(); position++) {
            Logger.e("getCloseModel = " + position+" ," + mCloseList.getItem(position).getInt("Id"));
            if (orderID == mCloseList.getItem(position).getInt("Id")) {
                Logger.e("getCloseModel = " + mCloseList.getItem(position).getInt("Id")+", "+mCloseList.getItem(position).getString("OrderPrice")+", "+mCloseList.getItem(position).getString("ClosePrice"));
                return mCloseList.getItem(position);
            }
        }
        return null;
    }
    /**
     * Returns SymbolNameGB only when the language setting is exactly "zh_CN"; every other language
     * gets SymbolNameBIG. A null item yields "".
     */
    public String getPrdName(DataItemDetail item){
        if(item == null){
            return "";
        }
        if (GTConfig.instance().getLanguage().equals("zh_CN")) {
            return item.getString("SymbolNameGB");
        } else {
            return item.getString("SymbolNameBIG");
        }
    }


    /**
     * 设置某个type的数据加载状态。
     *
     * @param type 请求的tab的type
     * @param isLoaded 是否加载完成
     */
    public void setLoadDataState(String type, boolean isLoaded){
        // Any type string can be recorded. The stored value matters to getLoadDataState, while
        // getFilterQuoteType only checks for the key.
        mLoadDataStateMap.put(type, isLoaded);
    }

    /**
     * 获取某个type的数据加载状态
     *
     * @param type 请求的tab的type
     * @return boolean 代表加载完成的状态
     */
    public boolean getLoadDataState(String type){
        // Returns false when the type was never recorded.
        boolean state = false;
        if (mLoadDataStateMap.containsKey(type)) {
            state = mLoadDataStateMap.get(type);
        }
        return state;
    }


}
