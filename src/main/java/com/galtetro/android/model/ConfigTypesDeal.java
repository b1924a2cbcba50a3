/*
 * Builds lists of menu and choice entries for the UI, each a DataItemResult of DataItemDetail
 * items whose string values sit under ConfigType tag keys such as title, type, key and value.
 * Quote menus and lot sizes come from the shared JSON config held by
 * ConfigUtil.instance().mConfigObject. The trade, history, more and news lists are built in code
 * from app string resources or literals. GTConfig's account type and language setting decide which
 * entries or texts are used, so results can change whenever those settings change.
 */
package com.galtetro.android.model;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import www.com.library.model.DataItemDetail;
import www.com.library.model.DataItemResult;

public class ConfigTypesDeal
{
    /**
     * 获取quotes的一级菜单列表
     * @return DataItemResult
     */
    public DataItemResult getQuoteTypeList(){
        // org.json's optJSONArray returns null when the key is absent or not an array, so the null
        // check below covers both cases.
        JSONArray typeArray = ConfigUtil.instance().mConfigObject.optJSONArray(ConfigType.QUOTE_TYPE_LIST);
        if(typeArray != null && typeArray.length() > 0){
            return this.getMenuList(typeArray, ConfigType.QUOTE_TYPE_LIST);
        }
        else {
            // A missing or empty array gives an empty result instead of null, so callers can
            // iterate without checking.
            return new DataItemResult();
        }

    }
    
    public DataItemResult getTradeTypeList(){

        
        // Entries are added in a fixed order with type codes "0", "1", "2" (and "3"), so a tab's
        // position and its code match.
        DataItemResult list = new DataItemResult();
            // 当前持仓
            DataItemDetail typeDetail = new DataItemDetail();
            typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.order_type_position));
            typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,  "0");
            list.addItem(typeDetail);

            // 挂单委托
            typeDetail = new DataItemDetail();
            typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.order_type_pending));
            typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,  "1");
            list.addItem(typeDetail);

            // 平仓记录
            typeDetail = new DataItemDetail();
            typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.order_type_closing_records));
            typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,  "2");
            list.addItem(typeDetail);


            //更多
            if(GTConfig.instance().getAccountType() == 1){
                // The "more" entry is added only when the account type is 1; otherwise the list
                // holds three entries.
                typeDetail = new DataItemDetail();
                typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, AppMain.getAppString(R.string.order_type_more));
                typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,  "3");
                list.addItem(typeDetail);
            }
            return list;

    }



    public DataItemResult getHistoryTypeList(){

        DataItemResult list = new DataItemResult();
        DataItemDetail typeDetail = new DataItemDetail();
        // These titles are fixed literals, not string resources, so they do not change with the
        // language setting.
        typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "交易记录");
        typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,  "0");
        list.addItem(typeDetail);

        typeDetail = new DataItemDetail();
        typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "委托记录");
        typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,  "1");
        list.addItem(typeDetail);

        typeDetail = new DataItemDetail();
        typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, "额度记录");
        typeDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,  "2");
        list.addItem(typeDetail);


        return list;

    }
    
    /**
     * 获取more的二级菜单列表
     * @return DataItemResult
     */
    public DataItemResult getMoreTypeList(){
        DataItemResult list = new DataItemResult();
            // add history
            DataItemDetail historyDetail = new DataItemDetail();
            // The key and the value both come from the order_type_history resource, while the type
            // is the URL tag constant from ConfigType.
            historyDetail.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, AppMain.getAppString(R.string.order_type_history));
            historyDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG,
                                         AppMain.getAppString(R.string.order_type_history_records));
            historyDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,
                                         ConfigType.CONFIG_TYPE_TYPE_URL_RGS_TAG);
            String moreUrl = AppMain.getAppString(R.string.order_type_history);
            historyDetail.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, moreUrl);
            list.addItem(historyDetail);

            return list;

    }

    public DataItemResult getNewsTypeList() {
        DataItemResult list = new DataItemResult();
        DataItemDetail newsDetail = new DataItemDetail();
        newsDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG,
                AppMain.getAppString(R.string.instantNewsType));
            // A language of exactly "zh_CN" picks the news_type resources; any other language
            // picks the news_tw_type resources. The same test is repeated for the second entry.
            if (GTConfig.instance().getLanguage().equals("zh_CN")) {
                newsDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,
                        AppMain.getAppString(R.string.news_type_1));
            } else {
                newsDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,
                        AppMain.getAppString(R.string.news_tw_type_1));
            }

        list.addItem(newsDetail);
        newsDetail = new DataItemDetail();
        newsDetail.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG,
                AppMain.getAppString(R.string.professionalType));
            if (GTConfig.instance().getLanguage().equals("zh_CN")) {
                newsDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,
                        AppMain.getAppString(R.string.news_type_2));
            } else {
                newsDetail.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,
                        AppMain.getAppString(R.string.news_tw_type_2));
            }
        list.addItem(newsDetail);
        return list;
    }


    /**
     * An unrecognised lotType keeps the standard list key. For example, "MIN" selects
     * LOT_LIST_MINI, and "ABC" falls back to LOT_LIST_STD.
     */
    public DataItemResult getTradeLotList(String lotType, int orderType){

        String tradeLotTypeKey = ConfigType.LOT_LIST_STD;
        if(lotType.equals("MIN")){
            tradeLotTypeKey = ConfigType.LOT_LIST_MINI;
        }
        else if(lotType.equals("STD")){
            tradeLotTypeKey = ConfigType.LOT_LIST_STD;
        }
        else if(lotType.equals("VIP")){
            tradeLotTypeKey = ConfigType.LOT_LIST_VIP;
        }
        
        DataItemResult lotList = new DataItemResult();
        
        // Each element of this config array is expected to carry a zone code and a comma-separated
        // value string.
        JSONArray configArray = ConfigUtil.instance().mConfigObject.optJSONArray(tradeLotTypeKey);
        if(configArray != null && configArray.length() > 0){
            boolean bExist = false;

            for(int i = 0; i < configArray.length(); i++){
                JSONObject dataObject = configArray.optJSONObject(i);
                // The match compares text, so orderType 2 matches an entry whose zone code is "2".
                if(String.valueOf(orderType).equals(dataObject.optString(ConfigType.CONFIG_TYPE_ZONE_CODE))){
                    // find lots
                    String dataStr = dataObject.optString(ConfigType.CONFIG_TYPE_VALUE_TAG);
                    // A value of "0.1,0.5,1" yields three items. Each piece is stored unchanged as
                    // key, type, title and value, and String.split drops trailing empty pieces.
                    String[] dataStrArr = dataStr.split(",");
                    for(String dataString : dataStrArr)
                    {
                        DataItemDetail lotItem = new DataItemDetail();
                        lotItem.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, dataString);
                        lotItem.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,  dataString);
                        lotItem.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, dataString);
                        lotItem.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, dataString);
                        lotList.addItem(lotItem);
                    }
                    
                    bExist = true;
                    // Only the first matching entry is used, so later entries with the same zone
                    // code are ignored.
                    break;
                }
            }
            
            // When no entry matches the order type, the entry whose zone code is "default"
            // supplies the lots instead. Its values are split and stored the same way.
            if(!bExist){
                // load default
                if(lotList.getDataCount() < 1){
                    for(int i = 0; i < configArray.length(); i++){
                        JSONObject lotObject = configArray.optJSONObject(i);
                        if("default".equals(lotObject.optString(ConfigType.CONFIG_TYPE_ZONE_CODE))){
                            // find
                            String dataStr = lotObject.optString(ConfigType.CONFIG_TYPE_VALUE_TAG);
                            String[] dataStrArr = dataStr.split(",");
                            for(String dataString : dataStrArr)
                            {
                                DataItemDetail lotItem = new DataItemDetail();
                                lotItem.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, dataString);
                                lotItem.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,  dataString);
                                lotItem.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG, dataString);
                                lotItem.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG, dataString);
                                lotList.addItem(lotItem);
                            }
                            
                            break;
                        }
                    }
                }
            }
        }
        
        
        // The result is empty when the config key is missing, the array is empty, or neither a
        // matching entry nor a "default" entry exists.
        return lotList;
    }
    
    
    
    /**
     * Turns each flagged config entry into one menu item, keeping the entries' order from the
     * array.
     */
    private DataItemResult getMenuList(JSONArray params_typeArray, String typeName){
        DataItemResult list = new DataItemResult();


            for(int i = 0; i < params_typeArray.length(); i++){
                JSONObject typeObject = params_typeArray.optJSONObject(i);
                // The config entry's title field becomes the item's key, while the displayed title
                // comes from the description fields below.
                String key = typeObject.optString(ConfigType.CONFIG_TYPE_TITLE_TAG);
                // only entries flagged as needed are listed
                if(typeObject.optBoolean(ConfigType.CONFIG_TYPE_HAS_NEED_TAG)){
                    DataItemDetail typeItem = new DataItemDetail();
                    typeItem.setStringValue(ConfigType.CONFIG_TYPE_KEY_TAG, key);
                    // The description field is chosen by language: "zh_CN" uses the plain
                    // description and any other language uses the TW description.
                    if (GTConfig.instance().getLanguage().equals("zh_CN")) {
                        typeItem.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG,
                                typeObject.optString(ConfigType.CONFIG_TYPE_TYPE_DES_TAG));
                    } else {
                        typeItem.setStringValue(ConfigType.CONFIG_TYPE_TITLE_TAG,
                                typeObject.optString(ConfigType.CONFIG_TYPE_TYPE_TW_DES_TAG));
                    }

                    // When the entry has a non-empty type, both type and value are copied.
                    // Otherwise the value is stored as the type and no value is set. For example,
                    // {"type":"","value":"fx"} gives an item whose type is "fx".
                    if(typeObject.optString(ConfigType.CONFIG_TYPE_TYPE_TAG).length() > 0){
                        // has type
                        typeItem.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,     typeObject.optString(ConfigType.CONFIG_TYPE_TYPE_TAG));
                        typeItem.setStringValue(ConfigType.CONFIG_TYPE_VALUE_TAG,
                                                typeObject.optString(ConfigType.CONFIG_TYPE_VALUE_TAG));
                    }
                    else{
                        typeItem.setStringValue(ConfigType.CONFIG_TYPE_TYPE_TAG,
                                                typeObject.optString(ConfigType.CONFIG_TYPE_VALUE_TAG));
                    }

                    list.addItem(typeItem);
                }
            }
            // Entries whose need flag is false or missing are skipped, because optBoolean returns
            // false, so the list may be empty even when the array is not.
            return list;
    }
    
}
