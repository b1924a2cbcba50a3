/*
 * Resolves a campaign tag by checking three places in order: saved preferences, then an entry name
 * inside the installed APK, then a string resource. A tag found in the APK is saved to
 * preferences, so later calls skip the zip scan.
 */
package com.galtetro.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.galtetro.android.R;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CampaignUtil {
    private static final String CAMPAIGN_KEY = "utmCampaign";

    public String getCampaign(Context context) {
        String utmCampaign = getCampaignBySharedPreferences(context);
        if (!TextUtils.isEmpty(utmCampaign)) {
            return utmCampaign;
        }

        utmCampaign = getCampaignFromApk(context, CAMPAIGN_KEY);
        if (!TextUtils.isEmpty(utmCampaign)) {
            saveCampaignBySharedPreferences(context, utmCampaign);
            return utmCampaign;
        }

        // The default is not saved, so while the APK carries no tag, every call scans the APK
        // again.
        return context.getString(R.string.campaign_default);
    }

    private String getCampaignBySharedPreferences(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(CAMPAIGN_KEY, "");
    }

    private static void saveCampaignBySharedPreferences(Context context, String utmCampaign) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CAMPAIGN_KEY, utmCampaign);
        // commit writes synchronously, so the tag is stored before getCampaign returns.
        editor.commit();
    }

    /**
     * Scans the installed APK for the first entry whose name starts with "META-INF/utmCampaign"
     * and returns the text after its first underscore. For example,
     * "META-INF/utmCampaign_summer_x" gives "summer_x". No match, no underscore, or an IO error
     * gives "".
     */
    private static String getCampaignFromApk(Context context, String key) {
        String channel = "";//默认channel
        String sourceDir = context.getApplicationInfo().sourceDir; //apk文件路径
        String key_start = "META-INF/" + key;
        String str_tag = "_";

        String zipFile = sourceDir;

        ZipFile localZipFile = null;
        String str_final = "";
        try {
            localZipFile = new ZipFile(zipFile);
            Enumeration<?> entries = localZipFile.entries();
            boolean bool = false;
            while (entries.hasMoreElements()) {
                ZipEntry localZipEntry = (ZipEntry) entries.nextElement();
                String name = localZipEntry.getName();

                bool = name.startsWith(key_start);
                if (bool) {
                    str_final = name;
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (localZipFile != null)
                try {
                    localZipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        // When no entry matched, str_final stays "", and splitting it gives one element, so the
        // check below fails. A name ending in a bare "_" also gives one element, because split
        // drops trailing empty strings.
        String[] arrayOfString = str_final.split(str_tag);
        if (arrayOfString != null && arrayOfString.length >= 2) {
            // Cutting after the first underscore keeps any later underscores in the tag.
            channel = str_final.substring(arrayOfString[0].length() + 1);
        }
        return channel;
    }
}
