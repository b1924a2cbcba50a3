package com.galtetro.android;

import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.utils.ServerConnnectUtil;
import com.galtetro.standin.http.StandInServer;
import com.gwtsz.android.rxbus.RxBus;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Each test starts as a new process would (Robolectric runs this before it creates the app): all tests share one JVM,
 * so the last test's terminal, HTTP calls in flight, posts to the main looper, bus subscribers, singletons, tap guards
 * and stand-in state are dropped, and the back end is up afresh with the state of its data file.
 * Registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {

    /** The app's and the libraries' process-wide singletons (a static field of their own type). */
    private static final String[] SINGLETONS = {"app.GTConfig", "common.AccountManager", "common.CmsManager", "model.DataManager",
            "model.ConfigUtil", "terminal.GTSDataListener", "http.HttpUtils2", "presenter.PhoneLoginPresenter", "presenter.GTDataResolve",
            "presenter.AdvertisePresenter", "utils.ServerConnnectUtil", "utils.ColorThemeUtil", "ui.chart.ChartTypeData", "ui.chart.ReqDataUtils",
            "ui.dialog.BindEnterPasswordDialog", "ui.dialog.BottomChangeAccountDialog", "ui.dialog.PrivacyPolicyDialog",
            "ui.dialog.BaseDialog", "ui.dialog.OrderPopWindow", "ui.warnings.otherviews.WarningPopWindow", "upgrade.UpdateDialog",
            "ui.trade.TradeOrderActivity", "ui.system.AppSettingActivity", "majia.ui.common.data.MajiaDataModel",
            "/www.com.library.util.RequestManager", "/www.com.library.dialog.BasePopWindow", "/www.com.library.view.LoadingDialog",
            "/com.gwtsz.chart.output.utils.ChartThemeUtil", "/com.gwtsz.chart.output.utils.GTTKDataManager",
            "/com.gwtsz.chart.output.utils.ChartConfig"};

    /** The system properties the JVM started with (the start command's stand-in settings). */
    private static final java.util.Properties GIVEN = (java.util.Properties) System.getProperties().clone();

    @Override
    public void onSetupApplicationState() {
        try {
            // The last test's sources of late answers stop: the terminal, the reconnect timer, the back end.
            if (get(AppTerminal.class, "instance") != null) AppTerminal.instance().exitApp();
            if (ServerConnnectUtil.mInstance != null) ServerConnnectUtil.mInstance.cancelTask(false);
            StandInServer.stop();
            for (long end = System.currentTimeMillis() + 5000; busyCalls() && System.currentTimeMillis() < end; ) Thread.sleep(10);
            ShadowPausedLooper.resetLoopers(); // what they posted to the main thread
            set(RxBus.getInstance(), "mBus", PublishSubject.create().toSerialized()); // no subscriber of an old screen
            ((Map<?, ?>) get(RxBus.getInstance(), "mSticky")).clear();
            set(null, AppTerminal.class.getDeclaredField("instance"), null);
            for (String name : SINGLETONS) {
                Class<?> type = Class.forName(name.startsWith("/") ? name.substring(1) : "com.galtetro.android." + name);
                for (Field f : type.getDeclaredFields()) {
                    if (f.getType() == type && Modifier.isStatic(f.getModifiers())) set(null, f, null);
                }
            }
            ((Map<?, ?>) get(www.com.library.app.ObjectSessionStore.class, "sStore")).clear();
            ((java.util.List<?>) get(www.com.library.app.AppActivities.getSingleton(), "mStack")).clear();
            ((Map<?, ?>) get(androidx.core.content.FileProvider.class, "sCache")).clear(); // roots in the last test's files
            // The tap guards remember the last test's taps, while the looper's clock starts again.
            set(null, www.com.library.util.CommonUtils.class.getDeclaredField("sLastClick"), 0L);
            set(null, butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled"), true);
            for (String key : new String[]{"approval", "city", "code", "latestVersion", "weekday"}) { // as the command line gave them
                String given = GIVEN.getProperty("standin." + key);
                if (given == null) System.clearProperty("standin." + key); else System.setProperty("standin." + key, given);
            }
            StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether an HTTP call runs yet (okhttp names its thread after the call's URL while it runs). */
    private static boolean busyCalls() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
    }

    private static Object get(Object owner, String name) throws ReflectiveOperationException {
        Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner instanceof Class ? null : owner);
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        set(owner, owner.getClass().getDeclaredField(name), value);
    }

    private static void set(Object owner, Field f, Object value) throws ReflectiveOperationException {
        f.setAccessible(true);
        f.set(owner, value);
    }
}
