/*
 * Keeps a launch-page image cached in the app's internal files directory, driven by a JSON reply
 * passed to preload. preload hands the work to ThreadPool. loadLaunchPage checks the config
 * switch, parseJson picks one page from the simulation, guest and real entries, and downloadImage
 * fetches that page's image unless page.data already records the same id and version. After a
 * successful download the page's fields are written to page.data and every other id_version folder
 * is removed. When no usable page is found, page.data and all folders are removed instead. fetch
 * reads page.data back as a Page.
 */
package com.galtetro.android.presenter;

import android.text.TextUtils;

import com.galtetro.android.app.AppMain;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.utils.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import www.com.library.app.Logger;

/**
 * 加载启动页
 */

public class LaunchPagePresenter {

    private static final String TAG = "LaunchPagePresenter";

    /**
     * Runs the whole check, parse and download sequence on a ThreadPool worker, so the blocking
     * network and file work in downloadImageUncheck stays off the caller's thread.
     */
    static void preload(final JSONObject json){
        Logger.i(TAG, "preload .. ");
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadLaunchPage(json);
            }
        });
    }

    private static void loadLaunchPage(JSONObject json){
        Logger.i(TAG, "loadLaunchPage .. ");
        //检查配置字段中该功能是否开启
        JSONObject lpc = ConfigUtil.instance().mConfigObject.optJSONObject(ConfigType.LAUNCH_PAGE_TAG);
        boolean has;
        // A config object without the launch-page entry counts as enabled. When the entry exists,
        // optBoolean defaults to false, so a missing flag inside it disables the feature.
        if(lpc == null){
            has = true;
        }else{
            has = lpc.optBoolean(ConfigType.CONFIG_TYPE_HAS_NEED_TAG);
        }

        if(!has){
            Logger.i(TAG, "launch page is disable.");
            return;
        }

        //从json中解析出数据对象
        Page data = parseJson(json);
        // A null page from parseJson does not return early here: downloadImage treats it as having
        // no page and clears the cache.
        downloadImage(data);
    }

    public static Page fetch(){
        return Page.fromFile(getPageDataFile());
    }

    private static Page parseJson(JSONObject json){
        if(json == null){
            Logger.i(TAG, "json object is null");
            return null;
        }

        //加载全部版本的数据
        JSONObject data = json.optJSONObject("data");
        //解析每种身份的数据
        Page simulation = parseByUserType(data, "simulation");
        Page guest = parseByUserType(data, "guest");
        Page real = parseByUserType(data, "real");

        // compare sorts the three candidates in place and returns the first, so a null result
        // means no user type yielded a complete page.
        return compare(simulation, guest, real);
    }

    private static Page compare(Page... pages){
        if(pages == null || pages.length <= 0)
            return null;

        // Nulls sort after any page. Non-null pages sort by version descending as plain strings,
        // then by id descending. For example, with versions "3" and "2" the "3" page wins, and
        // with equal versions id "b" beats "a".
        Arrays.sort(pages, new Comparator<Page>() {
            @Override
            public int compare(Page o1, Page o2) {
                if(o1 == null)
                    return 1;
                if(o2 == null)
                    return -1;

                String compareForVersion = o2.version;
                String orginalForVersion = o1.version;
                //比较版本号
                int result = compareForVersion.compareTo(orginalForVersion);
                if(result != 0)
                    return result;
                //比较id号
                String compareForId = o2.id;
                String orginalForId = o1.id;
                return compareForId.compareTo(orginalForId);
            }
        });

        return pages[0];
    }

    private static Page parseByUserType(JSONObject data, String type){
        if(data == null || TextUtils.isEmpty(type))
            return null;

        //加载type类型用户数据
        JSONObject userTypeData = data.optJSONObject(type);
        if(userTypeData == null)
            return null;

        //加载竖屏启动页数据（层级）
        JSONObject portraitData = userTypeData.optJSONObject("4");
        // Only the "4" entry of each user type is read, and a type without it contributes no
        // candidate.
        if(portraitData == null)
            return null;

        //解析竖屏数据到Bean对象
        Page page = new Page();
        page.id = portraitData.optString("id");
        page.version = portraitData.optString("version");
        // A page needs both id and version because together they name its image folder and decide
        // cache hits in downloadImage.
        if(TextUtils.isEmpty(page.id) || TextUtils.isEmpty(page.version)){
            return null;
        }
        //获取启动页图片列表，当前只支持单个图片
        JSONArray adImages = portraitData.optJSONArray("adPics");
        // Only the first adPics element is used. If adPics is missing or empty, the page is still
        // returned with a null imageUrl, which downloadImage later rejects.
        if(adImages != null && adImages.length() > 0){
            JSONObject data0 = adImages.optJSONObject(0);
            page.imageUrl = data0.optString("url");
            if(TextUtils.isEmpty(page.imageUrl))
                return null;
            page.imageId = data0.optString("id");
            page.linkUrl = data0.optString("link");
            page.title = data0.optString("title");
        }

        return page;
    }

    private static void downloadImage(Page srcPage){
        Logger.i(TAG, "download launch page .. ");
        if(srcPage == null || TextUtils.isEmpty(srcPage.id) || TextUtils.isEmpty(srcPage.imageUrl)){
            Logger.i(TAG, "page data is null or data is imcompletion");
            //删除配置文件
            deletePageDataFile();
            return;
        }

        //检查本地缓存与服务器数据是否一致
        Page cachePage = fetch();
        if(cachePage != null){
            // version is non-empty after parseJson, and this fallback keeps equals from being
            // called on null.
            String srcVersion = srcPage.version == null ? "" : srcPage.version;
            String cacheVersion = cachePage.version;

            String srcId = srcPage.id;
            String cacheId = cachePage.id;
            if(srcId.equals(cacheId) && srcVersion.equals(cacheVersion)){
                //本地缓存与请求的是同一个页面
                Logger.i(TAG, "this page is already downloaded. id = " + srcPage.id + " version = " + srcPage.version);
                return;
            }
        }

        //下载图片
        File file = srcPage.getImageFile();
        if(!file.exists()){
            File parent = file.getParentFile();
            if(!parent.exists())
                parent.mkdirs();

            try {
                file.createNewFile();
            } catch (IOException e) {
                Logger.e(TAG, e);
            }
        }
        downloadImageUncheck(srcPage, file);
    }

    private static void downloadImageUncheck(Page page, File file){
        Logger.i(TAG, "acquite new launch page.");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(page.imageUrl)
                .build();
        Call call = client.newCall(request);
        InputStream is = null;
        FileOutputStream fos = null;
        Response response = null;
        try{
            response = call.execute();
            // Non-2xx replies return before the file is opened, so page.data and the old folders
            // stay as they were.
            if(response.code() < 200 || response.code() >= 300){
                Logger.i(TAG, "response code error. code = " + response.code());
                return;
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            byte[] buf = new byte[2048];
            int len = -1;
            // Copies the body in 2048-byte chunks until read returns -1 at the end of the stream.
            while((len = is.read(buf)) != -1){
                fos.write(buf, 0, len);
            }
            fos.flush();
        }catch (IOException e){
            Logger.e(TAG, e);
            // An I/O failure returns after the finally block runs, skipping store2File and
            // dumpDir, so page.data keeps naming the previous page.
            return;
        }finally {
            if(fos != null){
                try{
                    fos.close();
                }catch (IOException e){}
            }
            if(response != null && response.body() != null){
                response.body().close();
            }
        }

        // page.data is written only after the whole body has been copied, so a failed download
        // never becomes the cached page. dumpDir then drops every id_version folder except this
        // page's.
        Logger.i(TAG, "acquire new launch page successful");
        //保存配置信息
        Page.store2File(page);
        //清理旧页面数据
        dumpDir(page);
    }

    /**
     * Used when the reply has no usable page. It removes page.data and, by passing null to
     * dumpDir, every image folder.
     */
    private static void deletePageDataFile(){
        File file = getPageDataFile();
        if(file.exists())
            file.delete();
        //清空存储区域
        dumpDir(null);
    }

    private static File getPageDir(){
        // Everything lives in a launchPage folder under the app's internal files directory,
        // created on first use.
        File root = AppMain.getApp().getFilesDir();
        File file = new File(root, "launchPage");
        if(!file.exists()){
            boolean result = file.mkdirs();
            if(!result)
                Logger.i("","");
        }
        return file;
    }

    private static File getPageDataFile(){
        File parent = getPageDir();
        return new File(parent, "page.data");
    }

    /**
     * page.data is a plain file, so the isDirectory test skips it. A folder is kept only when its
     * path equals newPageData's getImageDir string.
     */
    private static void dumpDir(Page newPageData){
        File pageDir = getPageDir();
        if(pageDir == null || !pageDir.isDirectory())
            return;

        //目录结构是 pageDir/id_version/image_file_name
        //因此，只需要列出所有的文件夹，然后清理非 newPageData.id #_version# 的文件夹
        File[] files = pageDir.listFiles();
        if(files == null || files.length <= 0)
            return;

        for (File file : files) {
            if(file == null || !file.isDirectory())
                continue;
            if(newPageData == null || !file.getPath().equals(newPageData.getImageDir()))
                delete(file);
        }
    }

    /**
     * Removes the files directly inside dir and then dir itself. File.delete fails on a non-empty
     * directory, so the contents must go first.
     */
    private static void delete(File dir){
        File[] files = dir.listFiles();
        if(files != null && files.length > 0) {
            for (File file : files)
                file.delete();
        }
        dir.delete();
    }

    /**
     * Plain data holder for one launch page, stored in page.data as java.util.Properties keys with
     * the same names as the fields.
     */
    public static class Page{
        String id;
        String imageId;
        String imageUrl;
        String linkUrl;
        String title;
        String version;

        public File getImageFile(){
            String name = null;
            if(TextUtils.isEmpty(imageUrl))
                return null;
            int index = imageUrl.lastIndexOf("/");
            if(index < 0)
                name = "default.png";
            else
                name = imageUrl.substring(index, imageUrl.length());

            File parent = new File(getImageDir());
            return new File(parent, name);
        }

        String getImageDir(){
            return getPageDir().getAbsolutePath() + File.separator + id + "_" + version;
        }

        /**
         * Returns null when the file is absent or cannot be read. Keys missing from the file leave
         * the matching fields null.
         */
        static Page fromFile(File file){
            if(file == null || !file.exists())
                return null;

            try{
                FileInputStream fis = new FileInputStream(file);
                Properties properties = new Properties();
                try{
                    properties.load(fis);
                }finally {
                    fis.close();
                }
                Page page = new Page();
                page.id = properties.getProperty("id");
                page.imageId = properties.getProperty("imageId");
                page.linkUrl = properties.getProperty("linkUrl");
                page.title = properties.getProperty("title");
                page.imageUrl = properties.getProperty("imageUrl");
                page.version = properties.getProperty("version");
                return page;
            }catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Properties.setProperty rejects null, so every field must be set. A page reaching here
         * passed downloadImage's imageUrl check, so the adPics branch ran and optString filled the
         * other fields with at least an empty string.
         */
        static void store2File(Page page){
            Properties properties = new Properties();
            properties.setProperty("id", page.id);
            properties.setProperty("imageId", page.imageId);
            properties.setProperty("linkUrl", page.linkUrl);
            properties.setProperty("title", page.title);
            properties.setProperty("imageUrl", page.imageUrl);
            properties.setProperty("version", page.version);

            File file = getPageDataFile();
            // The previous record is removed before the new one is written, and any write error is
            // only logged.
            if(file.exists())
                file.delete();

            try {
                FileOutputStream fos = new FileOutputStream(file);
                try{
                    properties.store(fos, "launch page info");
                }finally {
                    fos.close();
                }
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }
}
