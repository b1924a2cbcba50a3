/*
 * Runs as the process-wide Application. It keeps static handles to itself and its context, and
 * counts started activities to notice when the app leaves or returns to the foreground. On
 * leaving, it marks the server connector and terminal as running in the background and asks the
 * connector to disconnect. On return, it clears those marks, cancels the pending disconnect and
 * may ask for a reconnect. onCreate wires this up and starts the ad-action SDK and CMS components,
 * while initParam, called separately, sets up push, configuration, the terminal library and the
 * web-view SDK.
 */
package com.galtetro.android.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobads.action.BaiduAction;
import com.galtetro.android.R;
import com.galtetro.android.common.CmsManager;
import com.galtetro.android.model.ConfigUtil;
import com.galtetro.android.presenter.AdvertisePresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.account.LoginActivity;
import com.galtetro.android.utils.ENV;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.StringFormatter;

public class AppMain extends Application {

    public boolean startFlag = true;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; reaching zero on a
     * stop is what triggers the background check. Only lifecycle callbacks change it, and those
     * run on the main thread.
     */
    private int foreActivities = 0;
    /**
     * 未登录前的params，用于登录成功后执行相关操作
     */
    public String actionAfterLogin = "";
    public String bestDomain = "";
    public String bestBackupDomain = "";
    /**
     * Assigned in onCreate, so getInstance returns null before the Application is created.
     */
    private static Context rootContext;

    /**
     * Assigned in the constructor, so getApp works even before attachBaseContext and onCreate run;
     * every static helper below depends on it.
     */
    private static AppMain app;

    /**
     * 切换成黑夜模式
     * 黑夜模式true,日间模式false
     */
    public boolean isNight = false;

    /**
     * Applies the theme matching isNight; like any setTheme call, it must run before the activity
     * inflates its views to take effect.
     */
    public void setThemeMode(Context context) {
        Logger.i("isNight == " + isNight);
        if (isNight) {
            context.setTheme(R.style.NightTheme);
        } else {
            context.setTheme(R.style.DayTheme);
        }
    }

    /**
     * Publishes this instance for getApp as soon as the framework constructs the Application.
     */
    public AppMain() {
        app = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes from secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this);
    }

    /**
     * 切换模式
     */
    public void changedThemeMode(Context context, int resid) {
        // Only DayTheme counts as day; any other resource id, for example NightTheme, sets isNight
        // to true.
        if (resid == R.style.DayTheme) {
            isNight = false;
        } else {
            isNight = true;
        }
        context.setTheme(resid);
    }

    /**
     * Created in onCreate on the main thread, so it posts to the main looper; getHandler returns
     * null before that.
     */
    private Handler mHandler;

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rootContext = this;
        mHandler = new Handler();
        Logger.i("AppMain", "新的Application");

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                // Decremented before the check, so stopping the last visible activity takes the
                // count from 1 to 0.
                foreActivities--;
                Logger.e("ActivityLifecycleCallbacks onActivityStopped " + foreActivities);

                // A zero count alone is not enough: the process must also not be reported with
                // foreground importance before the connection is treated as backgrounded.
                if (foreActivities == 0) {
                    if (!isAppOnForeground()) {
                        //App处于后台
                        ServerConnnectUtil.instance().isBackRuning = true;
                        // The back-running flags are set before the disconnect request, so both
                        // the connector and the terminal already see the background state when it
                        // runs.
                        AppTerminal.instance().setBackRunState(true);
                        //断开连接
                        ServerConnnectUtil.instance().disConnectServer();
                        Logger.e("ActivityLifecycleCallbacks 从前台回到后台");
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                foreActivities++;

                Logger.e("ActivityLifecycleCallbacks onActivityStarted " + foreActivities);

                // Runs on every activity start, but the isBackRuning guard limits the
                // return-from-background work to once per background period, because the flag is
                // cleared right away.
                if (isAppOnForeground()) {
                    if (ServerConnnectUtil.instance().isBackRuning) {
                        ServerConnnectUtil.instance().isBackRuning = false;
                        ServerConnnectUtil.instance().cancelDisConnectTask();
                        AppTerminal.instance().setBackRunState(false);
                        // These four values are only logged; the condition below evaluates the
                        // same checks again.
                        boolean aBoolean1 = NetworkMonitor.hasNetWorkNoToast();
                        boolean aBoolean2 = !GTConfig.instance().mHasKickOut;
                        boolean aBoolean3 = (activity instanceof LoginActivity);
                        boolean aBoolean4 = GTConfig.instance().hasShowMain;
                        Logger.e("ActivityLifecycleCallbacks 从后台回到前台" + aBoolean1 + aBoolean2 + !aBoolean3 + aBoolean4);
                        // A reconnect is attempted only with a network, no kick-out, main already
                        // shown and a started activity that is not the login screen. For example,
                        // returning straight onto LoginActivity skips it.
                        if (NetworkMonitor.hasNetWorkNoToast() && !GTConfig.instance().mHasKickOut && !(activity instanceof LoginActivity) &&
                                GTConfig.instance().hasShowMain) {
                            Logger.e("ActivityLifecycleCallbacks 从后台回到前台 进入重连判断方法。。。");
                            ServerConnnectUtil.instance().hasReConnectServer();
                        }
                        Logger.i("ActivityLifecycleCallbacks", " activity = " + activity);
                        //App处于前台
                        AdvertisePresenter.getInstance().onAwake(activity);
                    }
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("application", "---- onActivityResumed: " + activity.toString());
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
        });

        // Loads the native library into the process at startup; System.loadLibrary throws
        // UnsatisfiedLinkError if it cannot be found.
        System.loadLibrary("msaoaidsec");

        // Initialises the ad-action SDK with the application as context and then configures its
        // logging and activation-report interval.
        BaiduAction.init(this, 0L, "YOUR_BAIDU_ACTION_SECRET_KEY");
        // 设置是否打印log
        BaiduAction.setPrintLog(true);
        // 设置激活广告监测上报间隔为7天
        BaiduAction.setActivateInterval(this, 7);
        //组件加载
        CmsManager.getInstance().loadCms();
    }

    /**
     * 初始化百度联盟的SDK
     */
    public void initBaidu() {

    }

    /**
     * Returns the Application itself as a Context, or null until onCreate has run.
     */
    public static Context getInstance() {
        return rootContext;
    }

    private void initJPush() {
        // Debug mode is set before init so it applies from the first push SDK call.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 初始参数
     */
    public void initParam() {
        // Order matters here: preferences are read first because the root directory and language
        // passed to the terminal come from GTConfig, and ConfigUtil is created before its
        // urlJsonStr is read.
        initJPush();

        GTConfig.instance().readPreference(AppMain.this);
        ConfigUtil.instance();

        // Logging is switched off in release builds before the terminal starts, so later Logger
        // output is suppressed.
        if (ENV.isRelease()) {
            Logger.disableLogger();//用于disable log输出
        }

        // The terminal receives the URL configuration JSON, the data root directory, the asset
        // manager and the listener class name in slash-separated form; the subscribe and listener
        // calls that follow need it already initialised.
        AppTerminal.instance().initTerminal(ConfigUtil.instance().urlJsonStr, GTConfig.instance().getRootDirectory(), getAssets(), "com/galtetro/android/terminal/GTSDataListener");
        GTSDataListener.instance().subscribe();
        //设置TerminalLib的日志等级
        AppTerminal.instance().setLogLevel(6);
        AppTerminal.instance().setLogEnable(6);
        AppTerminal.instance().addGTSDataListener();
        AppTerminal.instance().setLanguage(GTConfig.instance().getLanguage());
        // Time formatting uses the terminal's zone type, so this must follow initTerminal.
        StringFormatter.instance().initTime(AppTerminal.instance().getZoneType());

        // Web-view SDK setup is skipped when the UI is being driven by the monkey test tool.
        if (!isMonkeyRunning()) {
            //x5 sdk初始化
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {
                    Log.e("app", " onViewInitFinished is " + b);
                }

                @Override
                public void onCoreInitFinished() {
                }
            };
            // The listener only logs download and install progress of the web-view core.
            QbSdk.setTbsListener(new TbsListener() {
                @Override
                public void onDownloadFinish(int i) {
                    Log.d("app", "onDownloadFinish");
                }

                @Override
                public void onInstallFinish(int i) {
                    Log.d("app", "onInstallFinish");
                }

                @Override
                public void onDownloadProgress(int i) {
                    Log.d("app", "onDownloadProgress:" + i);
                }
            });
            // The manufacturer string decides between preInit and initX5Environment; the
            // incremental build version is read only for logging.
            String buidler = Build.MANUFACTURER;
            String carrier = getSystemProperty("ro.build.version.incremental");
            Logger.e("buidler = " + carrier + ",carrier = " + buidler);
            if (buidler.equals("Xiaomi")) {
                QbSdk.preInit(getApplicationContext(), cb);
            } else {
                QbSdk.initX5Environment(getApplicationContext(), cb);
            }
        }
    }

    /**
     * Runs the getprop shell command and returns the first output line. The result is null on
     * IOException, and also when the command prints nothing, because readLine returns null at end
     * of stream.
     */
    public String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    /**
     * True when ActivityManager reports that the UI is being exercised by the monkey tool.
     */
    public boolean isMonkeyRunning() {
        return (ActivityManager.isUserAMonkey());
    }

    /**
     * 将formular.db文件,ssl_public.pem文件复制到本地路径
     */
    public void copyFormular() {
        String path = GTConfig.instance().getRootDirectory();
        try {
            File fileDir = new File(path);
            File file = new File(path + "/formular.db");
            Logger.e("copyFormular::" + file.getPath());
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            if (!file.exists()) {
                Logger.e("创建文件！！！");
                file.createNewFile();
            }
            InputStream is = getAssets().open("formular.db");
            try {
                // Only a zero-length target is filled, so an existing non-empty file is left as it
                // is even if it differs from the asset.
                if (file.length() < 1) {
                    Logger.e("复制formular.db到sd卡指定路径！！！" + file.getPath() + file.exists());
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        byte[] temp = new byte[1024];
                        int i = 0;

                        // Copies in 1024-byte chunks, writing only the bytes read each time; a
                        // 2500-byte asset is written as 1024, 1024 and then 452 bytes.
                        while ((i = is.read(temp)) != -1) {
                            fos.write(temp, 0, i);
                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                }
            } finally {
                is.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File fileDir = new File(path);
            File file = new File(path + "/ssl_public.pem");
            Logger.e("ssl_public.pem::" + file.getPath());
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            if (!file.exists()) {
                Logger.e("创建文件！！！");
                file.createNewFile();
            }
            InputStream is;
            // Outside UAT the production key asset is used; either way it is saved under the same
            // name, ssl_public.pem.
            if (!ENV.isUat()) {
                is = getAssets().open("ssl_public_prd.pem");
                Logger.e("ssl_public_prd.pem::" + file.getPath());
            } else {
                is = getAssets().open("ssl_public.pem");
                Logger.e("ssl_public.pem::" + file.getPath());
            }
            try {
                if (file.length() < 1) {
                    Logger.e("ssl_public.pem到sd卡指定路径！！！" + file.getPath() + file.exists());
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        byte[] temp = new byte[1024];
                        int i = 0;

                        while ((i = is.read(temp)) != -1) {
                            fos.write(temp, 0, i);
                        }
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                }
            } finally {
                is.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 程序是否在前台运行
     */
    public static boolean isAppOnForeground() {
        // Looks for a process named like the package with IMPORTANCE_FOREGROUND. It returns false
        // when the service or the process list is unavailable.
        ActivityManager activityManager = (ActivityManager) getApp().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApp().getPackageName();
        if (activityManager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * app是否运行
     */
    public static boolean isAppRun() {
        // Unlike isAppOnForeground, any process with the package name counts, whatever its
        // importance; any exception is swallowed and gives false.
        boolean isAppRun = false;
        try {
            ActivityManager activityManager = (ActivityManager) getApp().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            String MY_PKG_NAME = getApp().getPackageName();
            if (activityManager == null) return false;
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) return false;
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that this object is associated with.
                if (appProcess.processName.equals(MY_PKG_NAME)) {
                    isAppRun = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return isAppRun;
    }

    public static AppMain getApp() {
        return app;
    }

    /**
     * The current activity is preferred so strings resolve against its resources and
     * configuration, such as a locale applied to it; without one, the Application resources are
     * used.
     */
    public static String getAppString(int reid) {
        if (AppActivities.getSingleton().currentActivity() != null)
            return AppActivities.getSingleton().currentActivity().getString(reid);
        return getApp().getString(reid);
    }

    /**
     * Same lookup order as the single-argument version, with formatArgs substituted into the
     * format string.
     */
    public static String getAppString(int reid, Object... formatArgs) {
        if (AppActivities.getSingleton().currentActivity() != null)
            return AppActivities.getSingleton().currentActivity().getString(reid, formatArgs);
        return getApp().getString(reid, formatArgs);
    }

    /**
     * String arrays follow the same order: the current activity's resources first, then the
     * Application's.
     */
    public static String[] getAppArrayString(int reid) {
        if (AppActivities.getSingleton().currentActivity() != null)
            return AppActivities.getSingleton().currentActivity().getResources().getStringArray(reid);
        return getApp().getResources().getStringArray(reid);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.i("======onLowMemory========");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.i("======onTrimMemory level========" + level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
