/*
 * Shared base for the app's screens. onCreate first handles restarts: a WelcomeActivity brought to
 * front finishes at once, and while the app's startFlag is set, other screens hand off to the
 * welcome screen. Otherwise it applies theme, orientation and language, inflates the subclass
 * layout, binds views, and registers the screen with the activity and fragment stacks. It then
 * calls onPermissionGranted, which wires the back button, subscribes to server notices and runs
 * the subclass init hooks. Subscriptions gather in one CompositeDisposable that finish and
 * onDestroy clear. Helpers cover fragment switching, a loading dialog, order-fill popups with
 * sound and vibration, and routing result codes to MainActivity.
 */
package com.galtetro.android.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.gwtsz.android.rxbus.RxBus;
import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.ui.account.RegisterAccountFinishActivity;
import com.galtetro.android.ui.dialog.BaseDialog;
import com.galtetro.android.ui.dialog.JumpPermissionManageDialog;
import com.galtetro.android.ui.dialog.OrderPopWindow;
import com.galtetro.android.ui.views.CommonTitleBar;
import com.galtetro.android.ui.warnings.otherviews.WarningPopWindow;
import com.galtetro.android.utils.statusbar.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import www.com.library.app.AppActivities;
import www.com.library.app.FragmentsManagerUtil;
import www.com.library.app.Logger;
import www.com.library.app.PushMsgTabFragment;
import www.com.library.dialog.BasePopWindow;
import www.com.library.dialog.ToastPopWindow;
import www.com.library.model.DataItemDetail;
import www.com.library.util.PermissionUtil;
import www.com.library.view.BtnClickListener;
import www.com.library.view.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected FragmentManager mFragmentManager = null;
    protected FragmentTransaction mFragmentTransaction = null;
    /**
     * Tag used by showFragment both to look up and to add the fragment, so callers set it before
     * each switch.
     */
    public String mCurrentTag = "";//当前tag
    /**
     * The fragment that the next showFragment call hides.
     */
    protected PushMsgTabFragment mCurrentFragment = null;
    /**
     * Filled by the view binder; stays null when the layout has no common_title_bar, and
     * showOrderTips then anchors its popup to null.
     */
    public CommonTitleBar mTitleBar = null;

    /**
     * True from onResume until onStop, not onPause, so a paused but still visible screen counts;
     * quoteServerNotice only resubscribes while it is true.
     */
    public boolean isResumed = false;

    /**
     * Replaced on every requestPermission call; onRequestPermissionsResult forwards to it only for
     * request code 1.
     */
    public PermissionUtil mAccessStoragePermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen finishes before any layout is set, so none of the init hooks run for this
        // instance.
        if (this instanceof WelcomeActivity && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            //如果启动参数有FLAG_ACTIVITY_BROUGHT_TO_FRONT，并且是WelcomeActivity，那么就不往下执行了
            Logger.e("重启 WelcomeActivity");
            finish();
            return;
        } else if (AppMain.getApp().startFlag && !(this instanceof WelcomeActivity)) {
            Logger.e("重启 " + this.getClass().getSimpleName());
            ActivityManager.showWelcomeActivity(this);
            return;
        }
        // Only a start that passes both checks clears the flag, so later screens stop being
        // redirected.
        AppMain.getApp().startFlag = false;//重启了就设置为false
        //全透状态 也可以设置沉浸式
        setTransparentBar(false);

        // Theme, orientation, language and intent parameters are all applied before
        // setContentView, so the layout is inflated after them.
        AppMain.getApp().setThemeMode(this);
        setScreenOrien();

        GTConfig.instance().configureLanguage(this);
        setAcitivityParam(getIntent());
        setContentView(getLayoutView());
        // Must follow setContentView, since the binder looks views up in the inflated layout.
        ButterKnife.bind(this);

        Logger.e("class on create " + this.getClass().getSimpleName());
        AppTerminal.instance().writeLog(this.getClass().getSimpleName(), "class on create");

        mFragmentManager = getSupportFragmentManager(); //获取fragment管理
        // Registers this screen with both stacks; finish and onDestroy pop it again.
        FragmentsManagerUtil.instance().createStackByActivity(this);
        AppActivities.getSingleton().pushActivity(BaseActivity.this);
        //权限类操作
        onPermissionGranted();
    }

    /**
     * 将状态栏更新为白色
     */
    public void setTransparentBar(boolean ifSetTop) {
        //更新状态栏颜色
        StatusBarUtil.updateStatusBar(this, getResources().getColor(R.color.white), true);
    }

    /**
     * 所需权限都拥有授权时调用
     */
    protected void onPermissionGranted() {

        // Runs at the end of onCreate, and again from requestPermission when storage access is
        // granted and no callback was given. Each run sets the back handler, adds another set of
        // RxBus subscriptions and reruns both init hooks.
        View backBtn = findViewById(R.id.iv_back);
        //给所有重写了 此监听的activity 加上返回键
        if (!(this instanceof RegisterAccountFinishActivity) && backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();//有一些页面关闭前需要询问的地方可以写在单独看页面中
                }
            });
        }

        // Subscriptions exist before initLayoutView and initViewData run, so notices sent during
        // init reach this screen.
        registerRxBus();
        initLayoutView();
        initViewData();
    }

    /**
     * 请求sd卡权限
     */
    public void requestPermission(final PermissionUtil.OnRequestPermissionResult result) {
        // Request code 1 must match the filter in onRequestPermissionsResult, or the result never
        // reaches this helper.
        mAccessStoragePermission = new PermissionUtil();
        mAccessStoragePermission
                .requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1,
                        new PermissionUtil.OnRequestPermissionResult() {
                            @Override
                            public void onGranted() {
                                // A supplied callback replaces the default path; a null callback
                                // falls back to onPermissionGranted.
                                if (result != null) {
                                    result.onGranted();
                                } else {
                                    onPermissionGranted();
                                }

                            }

                            @Override
                            public void onRefused() {
                                // Below API 23 a refusal does nothing.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // After a refusal, a false rationale result means the user
                                    // chose not to be asked again, so only the settings dialog can
                                    // help; any button there finishes the screen.
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                            BaseActivity.this,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //点击不在询问，跳转到设置页面开启权限
                                        JumpPermissionManageDialog
                                                .showJumpPermissionManageDialog(BaseActivity.this,
                                                        AppMain.getAppString(R.string.permission_access_storage_notice),
                                                        false,
                                                        new BtnClickListener() {
                                                            @Override
                                                            public void onBtnClick(int index) {
                                                                finish();
                                                            }
                                                        });
                                    } else { //请求一次没有权限
                                        // A plain refusal shows the notice and closes the screen
                                        // at once.
                                        showToastPopWindow(
                                                AppMain
                                                        .getAppString(R.string.permission_access_storage_notice));
                                        finish();
                                    }
                                }
                            }
                        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, or a result arriving before requestPermission ran, are only passed
        // to the superclass.
        if (mAccessStoragePermission != null && requestCode == 1) {
            mAccessStoragePermission.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    /**
     * Created lazily by bindSubscription; clear() in finish and onDestroy disposes every held
     * subscription.
     */
    private CompositeDisposable mCompositeDisposable; //管理订阅者


    /**
     * 注册事件
     **/
    public void registerRxBus() {
        // Channel "8000" feeds quoteServerNotice and "8001" feeds tradeServerNotice; both are
        // observed on the main thread so handlers may touch views.
        bindSubscription(RxBus.getInstance().register("8000", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean notice) throws Exception {
                        quoteServerNotice(notice);
                    }
                }));

        bindSubscription(RxBus.getInstance().register("8001", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean notice) throws Exception {
                        tradeServerNotice(notice);
                    }
                }));
    }

    /**
     * 行情服务器发的通知.
     *
     * @param notice true表示连上服务器并连接成功，false表示与服务器断开连接
     */
    public void quoteServerNotice(Boolean notice) {
        // Resubscribes only when the notice is true, the screen is between onResume and onStop,
        // and DataManager reports load state "15" as loaded. A true notice reaching a stopped
        // screen is only logged.
        Logger.e(this.getClass().getSimpleName() + " quoteServerNotice " + notice);
        //当前页面也是在顶层的activity
        if (notice && isResumed && DataManager.instance().getLoadDataState("15")) {
            //连接成功进行行情需要初始化的地方
            Logger.e(this.getClass().getSimpleName() + " quoteServerNotice 订阅" + notice);
            onSendQuote();
        }
    }

    /**
     * Default subscribes the code list from getQuoteSubscribeCode(0); subclasses override it to
     * subscribe other lists.
     */
    protected void onSendQuote() {
        AppTerminal.instance()
                .sendQuoteSubscribe(DataManager.instance().getQuoteSubscribeCode(0));
    }

    /**
     * 交易服务器发的通知.
     *
     * @param notice true表示连上服务器并连接成功，false表示与服务器断开连接
     */
    public void tradeServerNotice(Boolean notice) {
    }

    /**
     * Layout id passed to setContentView in onCreate.
     */
    protected abstract int getLayoutView();

    /**
     * Called from onPermissionGranted after RxBus registration and before initViewData.
     */
    protected abstract void initLayoutView();

    protected abstract void initViewData();

    /**
     * Receives getIntent() before the layout is inflated; the default ignores it.
     */
    protected void setAcitivityParam(Intent intent) {
    }

    /**
     * Empty default so subclasses can pass this screen as a click listener and handle only what
     * they need.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Called in onCreate before the layout is set; the default leaves orientation unchanged.
     */
    protected void setScreenOrien() {

    }

    public void showToastPopWindow(String content) {
        new ToastPopWindow(this, content).show();
    }

    /**
     * 显示fragment
     *
     * @param showFragment 要显示的fragment
     */
    public void showFragment(PushMsgTabFragment showFragment) {
        // onDestroy nulls the manager, so it is fetched again if needed.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Adds the fragment only when none carries mCurrentTag yet. With tag "A", the first call
        // adds and shows, and later calls with "A" only show it.
        if (mFragmentManager.findFragmentByTag(mCurrentTag) == null) {
            mFragmentTransaction.add(R.id.contentFragment, showFragment, mCurrentTag);
        }
        // The previous fragment is hidden, not removed, so its views and state stay in memory.
        if (mCurrentFragment != null) {
            mFragmentTransaction.hide(mCurrentFragment);
        }
        mFragmentTransaction.show(showFragment);
        // Lets the switch run even after state has been saved; the change may then be lost if the
        // screen is restored.
        mFragmentTransaction.commitAllowingStateLoss(); //允许出现 commit 调用会引起状态丢失的异常
        mCurrentFragment = showFragment;
        // Records the shown fragment for this screen in the shared fragment stack.
        FragmentsManagerUtil.instance().setCurrentFragment(this, mCurrentFragment);
    }

    /**
     * Any Disposable given here lives until finish or onDestroy clears the container.
     */
    public void bindSubscription(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private LoadingDialog mProgress;

    public void showLoading() {
        // A new dialog is built only when none exists or the old one is hidden, so repeated calls
        // while visible do nothing. It cannot be cancelled, so only hideLoading closes it.
        if (mProgress == null || !mProgress.isShowing()) {
            mProgress = LoadingDialog.show(this, "", "");
            mProgress.setCancelable(false);
        }
    }

    /**
     * Nulls the reference, so later calls do nothing until showLoading runs again.
     */
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("class on onResume " + this.getClass().getSimpleName());

        // The "keepscreenonopen" setting, default false, is read on every resume, so a change
        // applies the next time a screen resumes.
        if(GTConfig.instance().getBooleanValue("keepscreenonopen",false)){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        isResumed = true;
    }

    public void hideSoft() {
        // Uses the decor view's window token, so the keyboard hides whichever view in the window
        // has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().getDecorView();
        if (view != null) {
            IBinder token = view.getWindowToken();
            imm.hideSoftInputFromWindow(token, InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.e("class on onStop " + this.getClass().getSimpleName());
        isResumed = false;
    }

    /**
     * Runs teardown as soon as finish is called. Stack removal, subscription clearing and fragment
     * removal are repeated in onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        Logger.e("class on finish " + this.getClass().getSimpleName());
        hideSoft();
        //activity退出监测
        // 要写在 移除栈之前
        AppActivities.getSingleton().popActivity(BaseActivity.this);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        FragmentsManagerUtil.instance().removeAllPushMsgTabFragment(this);
    }

    @Override
    protected void onDestroy() {
        // Exceptions anywhere in the teardown are printed rather than thrown, so a failing step
        // skips only the steps after it.
        try {
            super.onDestroy();
            Logger.e("class on onDestroy " + this.getClass().getSimpleName());
            AppTerminal.instance()
                    .writeLog(this.getClass().getSimpleName(), "class on onDestroy");

            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }
            if (mFragmentManager != null) {
                mFragmentManager = null;
            }
            if (mFragmentTransaction != null) {
                mFragmentTransaction = null;
            }

            // Hides the order popup most recently created by showOrderTips on this screen.
            if (popWindow != null) {
                popWindow.hidden();
            }
            //释放声音池
            if (mSoundPool != null) {
                // Frees the pool built by playSound; it is only created when a sound was played.
                mSoundPool.release();
            }

            // Dismisses this screen's own loading dialog before the shared instances are checked.
            hideLoading();
            /** 防止该界面的弹窗没有关闭，跳转到下一个界面；（在下一个界面未关闭弹窗，因为找到的俩个弹窗是同一个）。 **/
            if (LoadingDialog.instance() != null
                    && LoadingDialog.instance().getOwnerActivity() != null
                    && (LoadingDialog.instance().getOwnerActivity() == this
                    || !LoadingDialog.instance().getOwnerActivity().isFinishing())) {
                // A shared dialog is dismissed when this screen owns it or while its owner is
                // still running. One whose other owner is already finishing is left alone.
                LoadingDialog.instance().dismiss();
            }

            // The shared dialog and popup are closed whenever their owner is not finishing, even
            // when that owner is another screen.
            if (BaseDialog.instance() != null
                    && BaseDialog.instance().getOwnerActivity() != null
                    && !BaseDialog.instance().getOwnerActivity().isFinishing()) {
                BaseDialog.instance().dismiss();
            }
            if (BasePopWindow.instance() != null
                    && BasePopWindow.instance().activity != null
                    && !BasePopWindow.instance().activity.isFinishing()) {
                BasePopWindow.instance().hidden();
            }
            //退出监测
            AppActivities.getSingleton().popActivity(BaseActivity.this);
            FragmentsManagerUtil.instance().removeAllPushMsgTabFragment(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前顶层的弹出窗口.
     */
    OrderPopWindow popWindow = null;

    /**
     * 显示自动成交提示弹窗，并播放声音和震动
     */
    public void showOrderTips(BaseActivity context, DataItemDetail record) {
        DataItemDetail dataI = record;

        // Repeated fill notices while an order popup is showing are dropped, so one popup and one
        // sound play per burst.
        if (OrderPopWindow.instance() != null && OrderPopWindow.instance().hasShowing()) {
            //==收到多次通知  弹窗已经显示过  就直接返回，不进行重复处理
            Logger.e("showOrderTips 不显示");
            return;
        }
        Logger.e("showOrderTips 显示");

        // Replaces popWindow, so onDestroy hides only the newest popup.
        popWindow = new OrderPopWindow();
        if (mTitleBar != null) {
            popWindow.initPopWindow(context, mTitleBar);
        } else {
            popWindow.initPopWindow(context, null);
        }
        popWindow.setTitleView(getOrderTips(dataI));
        popWindow.show();
        //声音震动处理
        playSound(context);

    }

    private String getOrderTips(DataItemDetail dataI) {
        StringBuilder builder = new StringBuilder();
        String prdName = DataManager.instance().getPrdName(dataI);

        //挂单成交
        if (dataI.getInt("DealType") == 2
                || dataI.getInt("DealType") == 4) {
            builder.append(AppMain.getAppString(R.string.order_hint_pending_transactions) + prdName);
            if (dataI.getInt("DealType") == 2) {
                builder.append(AppMain.getAppString(R.string.order_hint_limit_trade));//限价交易
            } else if (dataI.getInt("DealType") == 4) {
                builder.append(AppMain.getAppString(R.string.order_hint_stop_trade));//停损交易
            }
        } else
        //自动成交
        if (dataI.getInt("DealType") == 16) {
            builder.append(AppMain.getAppString(R.string.order_hint_transactions) + prdName + AppMain
                    .getApp().getResources().getString(R.string.order_hint_losses_closing));
        } else if (dataI.getInt("DealType") == 32) {
            builder.append(AppMain.getAppString(R.string.order_hint_transactions) + prdName + AppMain
                    .getApp().getResources().getString(R.string.order_hint_stop_earnings_closing));
            //平仓
        } else if (dataI.getInt("DealType") == 64 || dataI.getInt("DealType")
                == 160) {
            builder.append(AppMain.getAppString(R.string.order_hint_pending_position_closing) + prdName + AppMain
                    .getApp().getResources().getString(R.string.order_hint_position_closing));
        }

        // Appended for every DealType, matched or not.
        builder.append(AppMain.getAppString(R.string.order_hint_lot, dataI.getString("Volume")));
        builder.append("@" + dataI.getString("DealPrice"));

        Logger.e("当日成交::" + builder.toString());
        AppTerminal.instance()
                .writeLog(this.getClass().getSimpleName(), "getOrderTips id = " + dataI.getInt("Id") + ",  当日自动成交= " + builder
                        .toString());
        return builder.toString();
    }

    /**
     * Created by the first playSound call and released in onDestroy.
     */
    protected SoundPool mSoundPool;

    private void playSound(Context context) {
        // Sound and vibration each default to on when the setting is absent.
        if (GTConfig.instance().getBooleanValue("pendingOrderNoticeSoundOnisopen", true)) {
            if (mSoundPool == null) {
                // API 21 and later builds a pool of at most 2 streams on music attributes; older
                // versions use the legacy constructor with 3 streams.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    SoundPool.Builder spb = new SoundPool.Builder();
                    spb.setMaxStreams(2);
                    AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
                    attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);

                    spb.setAudioAttributes(attrBuilder.build());
                    mSoundPool = spb.build();
                } else {
                    mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
                }
            }

            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Plays at the music stream's current share of its maximum, e.g. level 6 of 15 gives
            // 0.4 for both channels.
            float streamVolume = (float) mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) mgr
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The sound is loaded again on every call and played only once loading completes; the
            // listener captures this call's soundId and volume.
            int soundId = mSoundPool.load(context, R.raw.dingdong1, 1);
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                    // Waits 20 ms after loading before playing at priority 1, with no loop and
                    // normal rate.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSoundPool.play(soundId, streamVolume, streamVolume, 1, 0, 1);
                        }
                    }, 20);
                }
            });
        }

        if (GTConfig.instance().getBooleanValue("pendingOrderNoticeVibratorOnisopen", true)) {
            //震动
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // Skipped on devices without a vibrator. The pattern alternates off and on times in
            // ms: 100 off, 400 on, 100 off, 400 on, about 1 s in all.
            if (vibrator.hasVibrator()) {
                long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
                vibrator.vibrate(pattern, -1);           //-1表示不重复
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 301, 302 and 303 are handled by MainActivity (quote tab, demo, real). Any other
        // screen sets the same code and finishes, passing it down the stack. If C was started for
        // a result from B, and B from MainActivity, then C returning 302 makes B return 302 and
        // finish, and MainActivity calls switchToDemo.
        if (resultCode == 301) {
            if (this instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) this;
                mainActivity.showQuoteFragment();
            } else {
                setResult(resultCode);
                finish();
            }
        }

        if (resultCode == 302) {
            if (this instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) this;
                mainActivity.switchToDemo();
            } else {
                setResult(resultCode);
                finish();
            }
        }

        if (resultCode == 303) {
            if (this instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) this;
                mainActivity.switchToReal();
            } else {
                setResult(resultCode);
                finish();
            }
        }
    }


    //警告弹窗
    WarningPopWindow mWarningPop = null;
}
