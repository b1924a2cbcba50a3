package com.galtetro.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.galtetro.android.BuildConfig;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Distribution channel of the APK, the counterpart of CampaignUtil: preferences first, then a
 * "META-INF/channel_<name>" entry written into the APK by the channel packer, then the flavour's
 * UTM source.
 */
public class ChannelUtil {
    private static final String CHANNEL_KEY = "channel";

    public String getChannel(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String channel = sp.getString(CHANNEL_KEY, "");
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = getChannelFromApk(context);
        if (!TextUtils.isEmpty(channel)) {
            sp.edit().putString(CHANNEL_KEY, channel).commit();
            return channel;
        }
        return BuildConfig.UTM_SOURCE;
    }

    /** Text after "META-INF/channel_" of the first such entry; "" when there is none. */
    private static String getChannelFromApk(Context context) {
        String prefix = "META-INF/" + CHANNEL_KEY + "_";
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    return name.substring(prefix.length());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
