/*
 * Loads the app's function configuration as one JSON object and keeps it in a lazily created
 * singleton, together with a persisted UUID and a language-specific error-message table.
 * `instance()` triggers loading, which reads a per-version cached file and falls back to a bundled
 * asset. The other methods are read-only lookups into the loaded object: feature switches, HTTP
 * hosts chosen by account type, and page paths with their placeholders filled in. The static
 * domain helpers swap a URL's host for the app's preferred or backup domain when it matches the
 * configured replace list.
 */
package com.galtetro.android.model;

import android.text.TextUtils;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.utils.CacheUtils;
import com.galtetro.android.utils.CampaignUtil;
import com.galtetro.android.utils.ChannelUtil;
import com.galtetro.android.utils.ENV;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;
import www.com.library.model.DataItemDetail;
import www.com.library.util.AESCrypto;
import www.com.library.util.DeviceUtil;
import www.com.library.util.DoubleConverter;
import www.com.library.util.JsonUtil;
import www.com.library.util.StringFormatter;

public class ConfigUtil {
	/**
	 * Created on first `instance()` call; every lookup below goes through this one object.
	 */
	private static ConfigUtil mInstance;
	public JSONObject mConfigObject;
	public JSONObject mErrorConfigObject;
	public JSONObject mChooseObject;
	private String mErrorFileName = "Error_title_zh.json";
	private String mTwErrorFileName = "Error_title_tw.json";
	public String mFileName = ENV.isUat()?"Func_uat.json":"Func_prd.json";
	public String urlJsonStr = "";
	public String uuid = "";

	public static ConfigUtil instance() {
		if (mInstance == null) {
			mInstance = new ConfigUtil();
		}
		// Loading repeats whenever `mConfigObject` is still null. `initConfig` sets it to an empty
		// object on a parse failure, so a bad file does not cause a reload on every call.
		if (mInstance.mConfigObject == null) {
			long t = System.currentTimeMillis();
			mInstance.initConfig();
			Logger.i("config", "init config duration = " + (System.currentTimeMillis() - t));
		}
		return mInstance;
	}

    private String getFunConfig() {
    	// The cache file name ends with the app version code, so a file written under another
    	// version code is never read and the bundled asset is used instead.
    	String file = mFileName + DeviceUtil.instance().appVersionCode(AppMain.getApp());
        String fileContent = CacheUtils.readFile(file).trim();
        // Falls back to the bundled asset when the cached text is empty or fails the JSON check.
        // The parse below catches text that passes the check but is still not a valid object.
        if (fileContent == null || fileContent.length() < 1 || !JsonUtil.isJsonData(fileContent)) {
            Logger.e("fileContent is null");
            fileContent = getFromAssets(mFileName);
        } else {
            try {
                new JSONObject(fileContent);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("fileContent is JSONException");
                fileContent = getFromAssets(mFileName);
            }
        }
        return fileContent;
    }
	
	/**
	 * Returns the UUID stored in the cache file. On first use it generates a random one and writes
	 * it, so later calls and later launches return the same value.
	 */
	public String getUUIDConfig() {
		String file = "UUID.txt";
		String fileContent = CacheUtils.readFile(file).trim();
		if (fileContent == null || fileContent.length() < 1) {
			Logger.e("fileContent is null");
			fileContent = UUID.randomUUID().toString();
			CacheUtils.writeFile(file, fileContent);

		}
		return fileContent;
	}
	
	public String getFromAssets(String fileName) {
		// Lines are appended without separators, so the result is the whole asset joined into one
		// string. A missing asset or a read error yields whatever was read so far, possibly empty.
		StringBuilder stringBuilder = new StringBuilder();
	    InputStreamReader inputStreamReader = null;
	    BufferedReader bufferedReader = null;
	    try {
	    	inputStreamReader = new InputStreamReader(AppMain.getApp().getResources().getAssets().open(fileName));
	        bufferedReader = new BufferedReader(inputStreamReader);
	        String line;
	        while ((line = bufferedReader.readLine()) != null)
	        stringBuilder.append(line);
	    } catch (Exception e) {
	        e.printStackTrace();
	    }finally{
		      try {
			      if(inputStreamReader!=null){
		              inputStreamReader.close();
		          }
		          if(bufferedReader != null){
		        	  bufferedReader.close();  
		          }
			} catch (IOException e) {
				e.printStackTrace();
			}

	    }
	   
	    return stringBuilder.toString();
	}
    
    private void initConfig() {
        // The UUID is read as part of loading, so it is set before `instance()` returns.
        try {
    		urlJsonStr = getFunConfig();
    		uuid = getUUIDConfig();
			mConfigObject = new JSONObject(urlJsonStr);
			// The function-choose section drives the `has...Function` switches. It stays null if
			// the section is absent, and each switch treats null as its default.
			mChooseObject = mConfigObject.optJSONObject(ConfigType.FUNCTION_CHOOSE_TAG);
            // The Simplified Chinese table is used only for exactly `zh_CN`; every other language
            // gets the Traditional table.
            if (GTConfig.instance().getLanguage().equals("zh_CN")) {
    			mErrorConfigObject = new JSONObject(getFromAssets(mErrorFileName));
    		}else {
    			mErrorConfigObject = new JSONObject(getFromAssets(mTwErrorFileName));
    		}
		} catch (JSONException e) {
			e.printStackTrace();
			// All three objects are replaced with empty ones, so the lookups below find nothing
			// rather than failing on null.
			mConfigObject = new JSONObject();
			mChooseObject = new JSONObject();
			mErrorConfigObject = new JSONObject();
		}
    }
    
    public JSONObject getErrorConfigObject() {
    	return mErrorConfigObject;
    }
    
    /**
     * Reloads only the error table for the current language; the function configuration is not
     * touched. Call it after the language setting changes.
     */
    public void changeLanguage() {
        try {
            if (GTConfig.instance().getLanguage().equals("zh_CN")) {
    			mErrorConfigObject = new JSONObject(getFromAssets(mErrorFileName));
    		}else {
    			mErrorConfigObject = new JSONObject(getFromAssets(mTwErrorFileName));
    		}
		} catch (JSONException e) {
			e.printStackTrace();
			mErrorConfigObject = new JSONObject();
		}
    }

	public JSONObject getHtmlUrlObject() {
		JSONObject mHtmlObject = mConfigObject.optJSONObject(ConfigType.HTML_TAG);		
		return mHtmlObject;
	}
	
	public JSONObject getHttpUrlObject() {
		JSONObject mHttpObject = mConfigObject.optJSONObject(ConfigType.HTTP_URL_TAG);
		return mHttpObject;
	}
	
	/**
	 * An empty or null key returns an empty string without touching the config. Otherwise the host
	 * entry's real field is used when the account type is 1, and its demo field for any other
	 * type.
	 */
	public String getHttpUrlIp(String key) {
		String url = "";
		if (key != null && key.length() > 0) {
			JSONObject mHttpObject = getHttpUrlObject();
			if (mHttpObject == null) {
				return "";
			}
			JSONObject oObject = mHttpObject.optJSONObject(key);
			url = oObject == null ? "" : oObject.optString(GTConfig.instance().getAccountType() == 1 ? ConfigType.REAL_TAG : ConfigType.DEMO_TAG);
		}		
		return url;
	}

	/**
	 * Missing config or a missing switch counts as enabled; only an explicit value other than 1
	 * disables it.
	 */
	public boolean hasUrlChartFunction() {
		return mChooseObject == null
				|| mChooseObject.optJSONObject(ConfigType.CHART_URL_FUNC_TAG) == null
				|| mChooseObject.optJSONObject(ConfigType.CHART_URL_FUNC_TAG).optInt(ConfigType.CONFIG_TYPE_TITLE_TAG) == 1;
	}

	/**
	 * Unlike the other switches, this one defaults to disabled: it is true only when the switch
	 * exists and equals 1.
	 */
	public boolean hasopenAuditFunction() {
		return mChooseObject != null
				&& mChooseObject.optJSONObject(ConfigType.OPEN_AUDIT_FUNC_TAG) != null
				&& mChooseObject.optJSONObject(ConfigType.OPEN_AUDIT_FUNC_TAG).optInt(ConfigType.CONFIG_TYPE_TITLE_TAG) == 1;
	}

	public boolean hasFXFunction() {
		return mChooseObject == null
				|| mChooseObject.optJSONObject(ConfigType.OPEN_FX_FUNC_TAG) == null
				|| mChooseObject.optJSONObject(ConfigType.OPEN_FX_FUNC_TAG).optInt(ConfigType.CONFIG_TYPE_TITLE_TAG) == 1;
	}

	public boolean hasDownCofigFunction() {
		return mChooseObject == null
				|| mChooseObject.optJSONObject(ConfigType.HAS_DOWN_CONFIG_FUNC_TAG) == null
				|| mChooseObject.optJSONObject(ConfigType.HAS_DOWN_CONFIG_FUNC_TAG).optInt(ConfigType.CONFIG_TYPE_TITLE_TAG) == 1;
	}
	// 是否需要图片的url参数
	public boolean getChartNeedUrl(String name) {
		Logger.i("getChartNeedUrl::::"+name);
		// Product names come from the top-level `chartUrlProduct` array. A name needs a URL only
		// if the chart switch is on and the name matches an entry exactly.
		JSONArray mHotArray = instance().mConfigObject.optJSONArray("chartUrlProduct");
		if (hasUrlChartFunction() && mHotArray != null && mHotArray.length() > 0) {
			for (int i = 0; i < mHotArray.length(); i++) {
				if (name.equals(mHotArray.optString(i))) {
					return true;
				}
			}
		}
		return false;
	}

	public JSONArray getHotList() {
		return instance().mConfigObject.optJSONArray("chartUrlProduct");
	}

	public int getHotQuoteTime() {
		// Default interval is 5 * 60 * 1000 = 300000 ms. If the switch object exists but lacks the
		// value field, `optInt` gives 0 rather than this default.
		int time = 5 * 60 * 1000;
		if (mChooseObject != null
				&& mChooseObject.optJSONObject(ConfigType.HOT_QUOTE_TASK_TIME) != null) {
			time = mChooseObject.optJSONObject(ConfigType.HOT_QUOTE_TASK_TIME).optInt(ConfigType.CONFIG_TYPE_TITLE_TAG);
		}
		return time;
	}
    
	/**
	 * Replaces each placeholder tag found in the URL with a runtime value, one tag after another;
	 * tags not present are skipped. A URL with no tags comes back unchanged.
	 */
	public static String getDealStrUrl(String url) {
		String channelStr = ConfigType.REPLACE_CHANNEL_TAG;
		if (url.contains(channelStr)) {
			ChannelUtil channel = new ChannelUtil();
			url = url.replace(channelStr, channel.getChannel(AppMain.getApp()));
		}
		String campaignStr = ConfigType.REPLACE_CAMPAIGN_TAG;
		if (url.contains(campaignStr)) {
			CampaignUtil campaign = new CampaignUtil();
			url = url.replace(campaignStr, campaign.getCampaign(AppMain.getApp()));
		}
        String campaignStrdemo = ConfigType.REPLACE_CAMPAIGN_DEMO_TAG;
        if (url.contains(campaignStrdemo)) {
            CampaignUtil campaign = new CampaignUtil();
            url = url.replace(campaignStrdemo, campaign.getCampaign(AppMain.getApp()));
        }
		String platform = ConfigType.REPLACE_PLATFORM_TAG;
		if (url.contains(platform)) {
			url = url.replace(platform, "android");
		}
		String appplatform = ConfigType.REPLACE_APPPLATFORM_TAG;
		if (url.contains(appplatform)) {
			url = url.replace(appplatform, "AndroidAPP");
		}
		String languagestr = ConfigType.REPLACE_LANGUAGE_TAG;
		if (url.contains(languagestr)) {
		    url = url.replace(languagestr, GTConfig.instance().getLanguage());
		}
		String logNamestr = ConfigType.REPLACE_LOGIG_NAME_TAG;
		if (url.contains(logNamestr)) {		
		    // Account type 0 gets an empty login name; any other type gets the current name.
		    if(GTConfig.instance().getAccountType() == 0){
		        url = url.replace(logNamestr, "" );
		    }else{
		    	
		        url = url.replace(logNamestr, GTConfig.instance().mCurName);
		    }            
		}
		
		String logTypestr = ConfigType.REPLACE_LOGIG_TYPE_TAG;
		if (url.contains(logTypestr)) {
		    String type = "";
            // Type 2 maps to "2", type 1 to "1", and any other type, such as 0, to an empty
            // string.
            if(GTConfig.instance().getAccountType() == 2){
                type = "2";
            }else if(GTConfig.instance().getAccountType() == 1){
                type = "1";
            }
            url = url.replace(logTypestr, type);
		}
		
		String encrypStr = ConfigType.REPLACE_ENCRYP_NAME_TAG;
		if (url.contains(encrypStr)) {
		    // The account's `Name` is preferred, with the current name as fallback. A null
		    // encryption result becomes an empty string. If encryption throws, the tag stays in
		    // the URL unreplaced.
		    String name = DataManager.instance().mAccount.getString("Name");
		    if(TextUtils.isEmpty(name)){
		    	name = GTConfig.instance().mCurName;
		    }
            try {
                String str = AESCrypto.Encrypt(name);
                if(str == null){
                    str = "";
                }
                url = url.replace(encrypStr,str);
            } catch (Exception e) {
                Logger.e(e) ;
            }
		}

        String timeStr = ConfigType.REPLACE_TIME_TAG;
        if(url.contains(timeStr)){
            String str = StringFormatter.ms2Time(System.currentTimeMillis());
            url = url.replace(timeStr,str);
        }
        
        String versionStr = ConfigType.REPLACE_VERSION_TAG;
        if(url.contains(versionStr)){
            int code = DeviceUtil.instance().appVersionCode(AppMain.getApp());
            url = url.replace(versionStr,""+ code);
        }

        String vestNameStr = ConfigType.REPLACE_VESTNAME_TAG;
        if(url.contains(vestNameStr)){
            String vestName = AppMain.getAppString(R.string.vest_name);
            url = url.replace(vestNameStr,vestName);
        }

		return url;
	}
	
	/**
	 * Builds a page URL from its HTML entry: the host comes from the HTTP entry that the entry's
	 * URL tag names, and the directory path has its placeholders filled in. A missing entry still
	 * produces a formatted string, with an empty host and path.
	 */
	public String getUrlPath(String key) {
		String urlpath = "";
		String ip = "";
		String path = "";
		JSONObject mHtmlObject = getHtmlUrlObject();
		if (mHtmlObject == null) {
			return "";
		}
		JSONObject oObject = mHtmlObject.optJSONObject(key);
		if (oObject != null) {
			String htmlURlTag = oObject.optString(ConfigType.HTML_URL_TAG);
					
						if (htmlURlTag != null && htmlURlTag.length() > 0 ) {
							JSONObject mHttpObject = getHttpUrlObject();
							if (mHttpObject == null) {
								return "";
							}
							JSONObject object = mHttpObject.optJSONObject(htmlURlTag);
							
							// The same real/demo choice as `getHttpUrlIp`: account type 1 reads
							// the real field, and every other type reads the demo field.
							ip = object == null ? "" : object.optString(GTConfig.instance().getAccountType() == 1 ? ConfigType.REAL_TAG : ConfigType.DEMO_TAG);
						}
						
						path = oObject.optString(ConfigType.HTML_DIR_TAG);
						path = getDealStrUrl(path);

		}
		
		urlpath = AppMain.getAppString(R.string.http_url_format, ip, path, "");
		return urlpath;
	}
	
	/**
	 * Same lookup as `getHttpUrlIp` but without the empty-key guard. A null key goes straight to
	 * `optJSONObject`.
	 */
	public String getHttpUrl(String key) {
		JSONObject mHttpObject = getHttpUrlObject();
		if (mHttpObject == null) {
			return "";
		}
		JSONObject oObject = mHttpObject.optJSONObject(key);
		
		
		return oObject == null ? "" : GTConfig.instance().getAccountType() == 1?
				oObject.optString(ConfigType.REAL_TAG) : oObject.optString(ConfigType.DEMO_TAG);
	}
	
	/**
	 * Like `getUrlPath`, but the directory path is used as is, without placeholder replacement,
	 * and a suffix is built from the item. Each name in the entry's param array is looked up in
	 * `dataItem` and appended as a path segment.
	 */
	public String getNewsUrl(String key,DataItemDetail dataItem) {
		String urlpath = "";
		String ip = "";
		String path = "";
		String paramUrl = "";
		JSONObject mHtmlObject = getHtmlUrlObject();
		if (mHtmlObject == null) {
			return "";
		}
		JSONObject oObject = mHtmlObject.optJSONObject(key);
		if (oObject != null) {
			String htmlURlTag = oObject.optString(ConfigType.HTML_URL_TAG);
					
						if (htmlURlTag != null && htmlURlTag.length() > 0 ) {
							JSONObject mHttpObject = getHttpUrlObject();
							if (mHttpObject == null) {
								return "";
							}
							JSONObject object = mHttpObject.optJSONObject(htmlURlTag);
							
							ip = object == null ? "" : object.optString(GTConfig.instance().getAccountType() == 1 ? ConfigType.REAL_TAG : ConfigType.DEMO_TAG);
						}
						
						path = oObject.optString(ConfigType.HTML_DIR_TAG);
						
				JSONArray paramArray = oObject.optJSONArray(ConfigType.HTML_PARAM_TAG);
				if (paramArray != null && paramArray.length() > 0 ) {
					for (int i = 0; i < paramArray.length(); i++) {
						// For params ["a","b"] where the item's "a" is "x" and its "b" is "y", the
						// suffix becomes "/x/y" and then "/x/y.html".
						paramUrl += "/" + dataItem.getString(paramArray.optString(i));
						Logger.e("paramUrl = " + paramUrl);
					}
				}
				
				// ".html" is added whenever the entry exists, even with no params, which gives
				// just ".html".
				paramUrl += ".html";

		}
		
		urlpath = AppMain.getAppString(R.string.http_url_format, ip, path, paramUrl);
		return urlpath;
	}
	
	public String getNewsImageUrl(String key,String obj) {
		String urlpath = "";
		String ip = "";
		String path = "";
		String paramUrl = "";
		JSONObject mHtmlObject = getHtmlUrlObject();
		if (mHtmlObject == null) {
			return "";
		}
		JSONObject oObject = mHtmlObject.optJSONObject(key);
		if (oObject != null) {
			String htmlURlTag = oObject.optString(ConfigType.HTML_URL_TAG);
					
						if (htmlURlTag != null && htmlURlTag.length() > 0 ) {
							JSONObject mHttpObject = getHttpUrlObject();
							if (mHttpObject == null) {
								return "";
							}
							JSONObject object = mHttpObject.optJSONObject(htmlURlTag);
							
							ip = object == null ? "" : object.optString(GTConfig.instance().getAccountType() == 1 ? ConfigType.REAL_TAG : ConfigType.DEMO_TAG);
						}
						
						path = oObject.optString(ConfigType.HTML_DIR_TAG);
						// 按编号取模选取 120 张图片中的一张
						int index = DoubleConverter.toIntData(obj) % 120;
						paramUrl = "/" + index + ".png";

		}
		
		urlpath = AppMain.getAppString(R.string.http_url_format, ip, path, paramUrl);
		return urlpath;
	}
	
    /**
     * 智能域名获取
     * */
    public String getDomainList() {
		// Returns the raw value of the `bestDomains` entry, or an empty string when that section
		// is absent. Callers split it themselves.
		JSONObject oObject = mConfigObject.optJSONObject("bestDomains");
		if (oObject == null) {
			return "";
		}
		String domain = oObject.optString(ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
		Logger.d("DomainList is "+domain);
		return domain;
    }

    public ArrayList<String> getFrontUrlList() {
    	ArrayList<String> frontList = new ArrayList<String>();
        try {
        	// If `frontUrlList` is absent or an element cannot be read, the exception is caught
        	// and the list holds only the items added before it.
        	JSONArray array = mConfigObject.optJSONArray("frontUrlList");
        	for (int i=0;i<array.length();i++) {
        		frontList.add(array.getString(i));
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frontList;
    }

    /**
     * 智能替换域名获取
     * */
    public String getReplaceDomainList() {
		// The comma-separated value read here is the list that `inDomainList` checks URLs against.
		JSONObject oObject = mConfigObject.optJSONObject("replaceDomains");
		if (oObject == null) {
			return "";
		}
		String domain = oObject.optString(ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
		Logger.d("replaceDomainList is "+domain);
		return domain;
    }

    public String getBackupDomainList() {
		JSONObject oObject = mConfigObject.optJSONObject("backupDomains");
		if (oObject == null) {
			return "";
		}
		String domain = oObject.optString(ConfigType.CONFIG_TYPE_TYPE_URL_TAG);
		Logger.d("backupDomainList is "+domain);
		return domain;
	}
    
    public static String replaceBestDomain(String url) {
		// Replacement happens only when all of these hold: the URL does not contain
		// `fixedDomain=true`, a best domain is set, the URL matches the replace list, and there is
		// a slash at or after index 10. That slash marks the end of the host once past the scheme.
		if (!url.contains("fixedDomain=true") && !TextUtils.isEmpty(AppMain.getApp().bestDomain) && inDomainList(url) && url.indexOf("/", 10) > 0) {
			String curDomain = url.substring(url.indexOf(".")+1,url.indexOf("/", 10));
			url = url.replace(curDomain, AppMain.getApp().bestDomain);
			return url;
		}
    	return url;
    }

    /**
     * The backup domain is tried only when the best-domain step left the URL unchanged, compared
     * ignoring case, and the URL contains "//webapp.". It uses the same host-extraction rule as
     * `replaceBestDomain`.
     */
    public static String replaceForWeb(String urlStr) {
		String url = replaceBestDomain(urlStr);
        if (url.equalsIgnoreCase(urlStr)) {
        	if (!urlStr.contains("fixedDomain=true") && urlStr.contains("//webapp.")) {
        		if (!TextUtils.isEmpty(AppMain.getApp().bestBackupDomain) && inDomainList(urlStr) && urlStr.indexOf("/", 10) > 0) {
            		String curDomain = urlStr.substring(urlStr.indexOf(".")+1,urlStr.indexOf("/", 10));
            		url = urlStr.replace(curDomain, AppMain.getApp().bestBackupDomain);
            		return url;
        		}
        	}
        }
    	return url;
    }

    /**
     * Matches when any non-empty comma-separated entry of the replace list appears anywhere in the
     * URL as a substring. Any exception while checking is caught and counts as no match.
     */
    private static boolean inDomainList(String url) {
    	try {
    		String domain = instance().getReplaceDomainList();
    		String[] domainArray = domain.split(",");
    		for(String replaceDomain:domainArray){
    			if(!TextUtils.isEmpty(replaceDomain) && url.contains(replaceDomain)){
    				return true;
    			}
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return false;
    }
}
