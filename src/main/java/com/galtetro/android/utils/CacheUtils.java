/*
 * Reads, writes and deletes small text cache files. File names containing "UUID" go to a cache
 * folder on external storage; all other names go to a cache folder under the app's internal files
 * directory. Both paths are built once, when the class loads, from AppMain.getApp(), so the app
 * object must exist before first use. Errors are printed rather than thrown.
 */
package com.galtetro.android.utils;

import android.os.Environment;

import com.galtetro.android.app.AppMain;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import www.com.library.app.Logger;

public class CacheUtils {

    private static String mCachePath = AppMain.getApp().getFilesDir().getPath() + "/cache";

    private static String muuidPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/cache";

    public static void writeFile(String fileName, String content) {
        FileOutputStream fOut = null;

        File cache;
        File file;

        // The match is case-sensitive, so "deviceUUID" goes to external storage but "deviceUuid"
        // does not.
        if (fileName.contains("UUID")) {
            cache = new File(muuidPath);
            file = new File(muuidPath + "/" + fileName);
        } else {
            cache = new File(mCachePath);
            file = new File(mCachePath + "/" + fileName);
        }

        Logger.e("writeFile::" + file.getPath());

        try {
            if (!cache.exists()) {
                cache.mkdirs();
            }

            if (!file.exists()) {
                Logger.e("创建文件！！！");
                file.createNewFile();
            }

            // Content of length 0 or 1 is never written, so an existing file keeps its earlier
            // contents, and a newly created one stays empty.
            if (content.length() > 1) {
                Logger.e("保存文件到sd卡指定路径！！！" + file.getPath() + file.exists());
                // Opening the stream truncates the file, so each write replaces the whole content.
                // getBytes uses the platform default charset, which is UTF-8 on Android and
                // matches the decoding in readFile.
                fOut = new FileOutputStream(file);
                fOut.write(content.getBytes());
                fOut.flush();
                fOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns "" when the file is missing or cannot be opened. Every line read gets a trailing
     * "\n", so a file holding "a" comes back as "a\n", and "\r\n" line endings become "\n".
     */
    public static String readFile(String fileName) {

        File file;

        if (fileName.contains("UUID")) {
            file = new File(muuidPath + "/" + fileName);
        } else {
            file = new File(mCachePath + "/" + fileName);
        }

        Logger.e("readFile::" + file.getPath());

        if (!file.exists()) return "";

        FileInputStream fIn = null;
        InputStreamReader isr = null;

        try {
            fIn = new FileInputStream(file);
            isr = new InputStreamReader(fIn, "utf-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuffer sb = new StringBuffer("");
            String line;
            try {
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                    sb.append("\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fIn != null) {
                try {
                    fIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public static String CACHE_ADS_LIST_FILE = "adsListFile.json";

    /**
     * Looks only in the internal cache folder, so files whose names contain "UUID" are never
     * removed here. Returns true only when a regular file was deleted; it returns false when the
     * file is missing, is a directory, or the delete fails.
     */
    public static boolean clearFile(String fileName) {

        File file = new File(mCachePath + "/" + fileName);
        Logger.e("clearFile::" + file.getPath());
        if (!file.exists()) return false;

        boolean erg = false;
        if (file.isFile()) {
            erg = file.delete();
        }
        return erg;
    }
}
