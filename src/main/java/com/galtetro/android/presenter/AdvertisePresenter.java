/*
 * Decides whether a splash advertisement should be fetched, downloads one image chosen from a
 * config JSON into the app cache, and reports when it is ready so an advertise screen can show it.
 * The private constructor reads the advertisement settings and the last show time to set
 * needDownload. preload then runs load on a pool thread, which parses the ad, writes the image to
 * getImageFile, sets completed, calls the listener and deletes older files. onAdvertiseShowed
 * stores the show time that checkFrequency later compares against, and onAwake reuses the
 * downloaded image when the app comes back from the background.
 */
package com.galtetro.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.ui.AdvertiseActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.utils.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import www.com.library.app.Logger;

public class AdvertisePresenter {
    private final static String TAG = "AdvertisePresenter";
    private boolean needDownload = true; // 默认是需要下载图片
    public String linkUrl;
    public String title;
    private boolean enable; // 是否启用广告页
    private boolean awake; //从后台唤醒时是否展示广告页
    /**
     * Minimum minutes between two showings. It stays 0 when the config has no advertisement
     * object, and 0 turns the limit off in checkFrequency.
     */
    private long frequency;
    /**
     * How long the advertise page stays, in milliseconds: 3000 unless the config sets
     * durationMillisecond.
     */
    private long duration;
    /**
     * Volatile because load sets it on a pool thread while isCompleted and onAwake read it
     * elsewhere. It turns true only after a non-empty image file was written.
     */
    private volatile boolean completed = false;

    /**
     * Single shared instance built by getInstance; the constructor reads the settings only once,
     * so later config changes are not picked up.
     */
    public static AdvertisePresenter instance;

    private String url;
    /**
     * Cached by getImageFile, so its name is fixed at the first call.
     */
    private File imageFile;
    private OnCompletedListener listener;

    /**
     * Starts from enable true, awake false and 3000 ms, then takes each value from the
     * advertisement object of the config when that object exists. Download is switched off when
     * the page is disabled or when the last showing is still inside the frequency window.
     */
    private AdvertisePresenter() {
        enable = true;
        awake = false;
        duration = 3000;
        JSONObject object = ConfigUtil.instance().mConfigObject.optJSONObject(ConfigType.ADVERTISEMENT_PAGE_TAG);
        if (object != null) {
            enable = object.optBoolean(ConfigType.CONFIG_TYPE_HAS_NEED_TAG, true);
            awake = object.optBoolean("awake", false);
            duration = object.optLong("durationMillisecond", 3000);
            frequency = object.optLong("frequencyMinute", 0);
        }
        //如果不需要显示广告页，就不下载图片
        if (!enable) {
            needDownload = false;
            Logger.i(TAG, "advertise page is disable");
        }
        // Must run after frequency is read, since checkFrequency with frequency 0 always returns
        // false.
        if (checkFrequency()) {
            needDownload = false;
        }
    }

    /**
     * Lazily builds the single instance; the second null check inside the lock keeps a thread that
     * waited for the lock from building another one.
     */
    public static AdvertisePresenter getInstance() {

        if (instance == null) {
            synchronized (AdvertisePresenter.class) {
                if (instance == null) {
                    instance = new AdvertisePresenter();
                }
            }
        }
        return instance;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * When no download is needed nothing is scheduled, so the launch-page preload in the same task
     * is skipped as well. Otherwise both run one after the other on a pool thread, with the
     * advertisement first.
     */
    void preload(final JSONObject json) {

        Logger.i(TAG, "preload..");
        if (!needDownload()) {
            Logger.i(TAG, "preload..  not need");
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 加载广告页数据
                load(json);

                // 加载启动页数据
                LaunchPagePresenter.preload(json);
            }
        });
    }

    /**
     * True when the page was shown less than frequency minutes ago. Example: frequency 30 and last
     * showing 10 minutes back give 600000 < 1800000, so true. With no stored time (-1) or
     * frequency 0 it is false. Math.abs also counts a stored time ahead of the clock as inside the
     * window.
     */
    private boolean checkFrequency() {

        long current = System.currentTimeMillis();
        long last = GTConfig.instance().getLongValue("advertisePage", -1);
        if (last > 0 && this.frequency > 0 && Math.abs((current - last)) < (this.frequency * 60 * 1000)) {
            Logger.i(TAG, "needn't load advertise for this time." + " frequency is " + this.frequency + " minute");
            return true;
        }
        return false;
    }

    /**
     * Runs on the pool thread: chooses the ad, recreates an empty file, downloads into it while
     * blocking, and marks completed and notifies only when the file then exists with data.
     */
    private void load(JSONObject json) {
        Logger.i(TAG, "parse ad json ..");
        parse(json);

        // url stays empty when there is no data object, no matching type section or no adPics
        // entry.
        if (TextUtils.isEmpty(this.url)) {
            needDownload = false;
            Logger.i(TAG, "load .. url is empty .");
            return;
        }

        Logger.i(TAG, "generate local temp file");
        File file = getImageFile();
        // Deleting and recreating the file means bytes left from an earlier run under the same
        // name cannot be taken for this download.
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
        download(file);
        if (!file.exists() || file.length() == 0) {
            Logger.i(TAG, "advertise image not available");
            return;
        }
        completed = true;

        // Called on the pool thread, not on the main thread.
        if (this.listener != null) {
            this.listener.onCompleted();
        }

        // Runs last, so the file just written is kept while the rest of the directory is removed.
        clearCache();
    }

    /**
     * Makes a blocking OkHttp call on the calling thread and copies the body in 2048-byte chunks.
     * On a non-2xx code or an IOException the file is deleted, and load then treats that as no
     * image.
     */
    private void download(File file) {

        Logger.i(TAG, "fetch advertise now");
        Request request = new Request.Builder().url(this.url).build();
        Call call = new OkHttpClient().newCall(request);
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        Response response = null;
        try {
            response = call.execute();
            if (response.code() < 200 || response.code() >= 300) {
                Logger.i(TAG, "response code error. code = " + response.code());
                file.delete();
                return;
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (IOException e) {
            Logger.e(TAG, e);
            file.delete();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {

            }
            // Closing the response releases its connection and body stream.
            if (response != null) response.close();
        }
        Logger.i(TAG, "fetch advertise completed");
    }

    /**
     * Deletes every file in the advertise directory whose name differs from the current image
     * file's name.
     */
    private void clearCache() {

        Logger.i(TAG, "clear cache.");
        File dir = getImageDir();
        File[] files = dir.listFiles();
        for (File f : files) {
            if (f != null && !f.getName().equals(getImageFile().getName())) {
                f.delete();
            }
        }
    }

    /**
     * Creates the cache directory when needed. For a url ending in /banner.png, lastIndexOf finds
     * the last slash and the name is taken from there, giving banner.png inside the directory. An
     * empty url, or one with no slash after position 0, gets temp_ad.png. The result is cached, so
     * a call before parse keeps temp_ad.png.
     */
    public File getImageFile() {

        if (imageFile == null) {
            File dir = getImageDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            int index;
            if (!TextUtils.isEmpty(this.url) && (index = this.url.lastIndexOf("/")) > 0) {
                String name = this.url.substring(index, this.url.length());
                imageFile = new File(dir, name);
            } else {
                imageFile = new File(dir, "temp_ad.png");
            }
        }
        return imageFile;
    }

    /**
     * 返回保存广告页图片的目录
     */
    private File getImageDir() {

        return new File(AppMain.getApp().getCacheDir(), "advertise");
    }

    /**
     * 当广告Activity展示后调用此方法用来记录展示广告页的时间
     */
    public void onAdvertiseShowed() {

        // Read back by checkFrequency under the same advertisePage key.
        GTConfig.instance().setLongValue("advertisePage", System.currentTimeMillis());
    }

    public long getDuration() {

        return this.duration;
    }

    /**
     * Tries the real section, then simulation, then guest, and stops at the first one that yields
     * a non-empty url.
     */
    private void parse(JSONObject json) {

        if (json == null) return;
        JSONObject dataObject = json.optJSONObject("data");
        if (dataObject == null) return;
        parseByType(dataObject, "real");
        if (TextUtils.isEmpty(this.url)) parseByType(dataObject, "simulation");
        if (TextUtils.isEmpty(this.url)) parseByType(dataObject, "guest");
    }

    /**
     * Reads the adPics array under the given type and its "5" object, picks one entry, and stores
     * its link, title and url. A missing object or an empty array leaves the fields unchanged.
     */
    private void parseByType(JSONObject dataObject, String type) {

        JSONObject typeObject = dataObject.optJSONObject(type);
        if (typeObject == null) return;
        JSONObject moduleObject = typeObject.optJSONObject("5");
        if (moduleObject == null) return;
        JSONArray array = moduleObject.optJSONArray("adPics");
        if (array == null || array.length() <= 0) return;
        try {
            JSONObject itemObject = null;
            if(array.length() > 1) {
                // nextInt(n) returns 0 to n-1, so any entry can be picked when there are several.
                int index = new Random().nextInt(array.length());
                itemObject = array.getJSONObject(index);
            }else{
                itemObject = array.getJSONObject(0);
            }
            if (itemObject != null) {
                linkUrl = itemObject.optString("link");
                title = itemObject.optString("title");
                url = itemObject.optString("url");
            }
        } catch (JSONException e) {
            Logger.e("", e);
        }
    }

    private boolean needDownload() {

        return needDownload;
    }

    /**
     * 从后台唤醒时展示广告页
     * <p>
     * 需满足：配置允许唤醒时展示、未超出展示频率限制、当前Activity是MainActivity、广告图片已下载
     */
    public void onAwake(Activity act) {

        if (!this.awake) {
            Logger.i(TAG, "needn't show advertise when awake from background");
            return;
        }
        // Uses the frequency read at construction and the time stored by onAdvertiseShowed.
        if (checkFrequency()) {
            return;
        }
        if (!(act instanceof MainActivity)) return;
        // Needs a download that already finished in this process and a file still on disk. The
        // launch carries an awake extra set to true.
        if (this.completed && this.imageFile != null) {
            if (this.imageFile.exists()) {
                act.startActivity(new Intent(act, AdvertiseActivity.class).putExtra("awake", true));
            }
        }
    }

    /**
     * Fired at the end of a successful download, on the pool thread.
     */
    public interface OnCompletedListener {
        void onCompleted();
    }

    /**
     * Replaces any earlier listener. If it is set after load already finished, onCompleted is not
     * called for that load; isCompleted covers that case.
     */
    public void setOnCompletedListener(OnCompletedListener listener) {

        this.listener = listener;
    }
}
