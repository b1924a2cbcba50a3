package com.galtetro.android.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Pattern;

public class OtherUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Colours an analysis verdict: red when it says buy ("买"), green when it says sell ("卖"),
     * grey otherwise (neutral). Buy is checked first, as the summary button does.
     */
    public static void setColorByText(TextView textView, String text) {
        int color = R.color.font_grey4;
        if (text != null && text.contains("买")) {
            color = R.color.font_red2;
        } else if (text != null && text.contains("卖")) {
            color = R.color.font_green2;
        }
        textView.setTextColor(textView.getResources().getColor(color));
    }

    /**
     * Reads an asset file as UTF-8 text; "" when it cannot be read.
     */
    public static String loadAssetJson(String fileName) {
        try (InputStream in = AppMain.getApp().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Byte count as text with one decimal: "512B", "1.5KB", "12.3MB", "1.1GB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.1fGB", size / (1024f * 1024 * 1024));
    }
}
