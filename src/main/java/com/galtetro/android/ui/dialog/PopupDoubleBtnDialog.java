/*
 * Builds a two-button confirmation dialog and three ready-made prompts built on it: exit the app,
 * log out to guest mode, and clear caches. Factories funnel into the six-argument String version,
 * which sets the layout, stores non-empty texts and button labels, and registers the dialog in
 * mInstance; the gravity overload then patches contentGravity. The view hooks fill the layout and
 * wire both buttons to the dialog. Each prepared prompt's BtnClickListener receives the clicked
 * view id and acts only on action_btn_pos. No method here calls show, so callers must.
 */
package com.galtetro.android.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.presenter.LoginPresenter;
import com.galtetro.android.terminal.AppTerminal;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.upgrade.AppUpgradeService;

import java.util.Timer;
import java.util.TimerTask;

import www.com.library.app.AppActivities;
import www.com.library.app.ObjectSessionStore;
import www.com.library.view.BtnClickListener;

public class PopupDoubleBtnDialog extends BaseDialog {

	private String mTitleText;
	private String mContentText;
	/**
	 * inflaterCustomView applies this unconditionally, so a value of 0 goes straight to setGravity
	 * instead of meaning keep the layout's gravity.
	 */
	private int contentGravity = Gravity.CENTER;

	public PopupDoubleBtnDialog(Context context) {
		super(context);
	}
	
	public static PopupDoubleBtnDialog newInstance(Activity act, int content, BtnClickListener listener){
		String c = "";
		if (content != 0) {
			c = AppMain.getAppString(content);
		}
		return newInstance(act, c, listener);
	}
	
	public static PopupDoubleBtnDialog newInstance(Activity act, String content, BtnClickListener listener){
		return newInstance(act, "", content, "", "", listener);
	}
	
	public static PopupDoubleBtnDialog newInstance(Activity act, String title, String content, BtnClickListener listener){
		return newInstance(act, title, content, "", "", listener);
	}
	
	/**
	 * Gravity is assigned after construction, so it applies even when the content is empty, unlike
	 * in PopupConfirmDialog.
	 */
	public static PopupDoubleBtnDialog newInstance(Activity act, String title, String content, String positiveBtnStr, int gravity, BtnClickListener listener){
		PopupDoubleBtnDialog dialog = newInstance(act, title, content, positiveBtnStr, "", listener);
		dialog.contentGravity = gravity;
		return dialog;
	}
	
	/**
	 * Ids of 0 become empty strings. The negative label is always empty here, so the negative
	 * button keeps its base text.
	 */
	public static PopupDoubleBtnDialog newInstance(Activity act, int titleStr,
			int content, int positiveBtnStr, BtnClickListener listener) {
		String t = "";
		String c = "";
		String b = "";
		if (titleStr != 0) {
			t = AppMain.getAppString(titleStr);
		}
		if (content != 0) {
			c = AppMain.getAppString(content);
		}
		if (positiveBtnStr != 0) {
			b = AppMain.getAppString(positiveBtnStr);
		}
		return newInstance(act, t, c, b, "", listener);
	}
	
	public static PopupDoubleBtnDialog newInstance(Activity act, String title, String content, String positiveBtnStr, String negativeBtnStr, BtnClickListener listener){
		PopupDoubleBtnDialog newBasePopDialog = new PopupDoubleBtnDialog(act);
		// Set here and again in initParam to the same layout, so whichever runs last gives the
		// same result.
		newBasePopDialog.mCustomViewResId = R.layout.dialog_action_content;
		
		if (listener != null) {
			newBasePopDialog.setBtnClickListener(listener);
		}
		
		if (title != null && !title.equals("")) {
			newBasePopDialog.mTitleText = title;
		}
		
		if (content != null && !"".equals(content)) {
			newBasePopDialog.mContentText = content;
			
		}
		
		if (positiveBtnStr != null && !"".equals(positiveBtnStr)) {
			newBasePopDialog.setPositiveBtnText(positiveBtnStr, true);
		}
		
		if (negativeBtnStr != null && !"".equals(negativeBtnStr)) {
			newBasePopDialog.setNegativeBtnText(negativeBtnStr, true);
		}
		// Every factory path ends here, so the newest dialog replaces whatever mInstance held.
		mInstance = newBasePopDialog;
		return newBasePopDialog;
	}

	@Override
	public void initParam() {
		mCustomViewResId = R.layout.dialog_action_content;
		mHasPosButton = true;
		// Both buttons are shown, and inflaterCustomView attaches this dialog as the click handler
		// of each.
		mHasNegButton = true;
	}

	@Override
	public void inflaterCustomView(View contentView) {

		TextView contentTextView = (TextView) contentView
				.findViewById(R.id.dialog_content_text);
		TextView txtTitle = (TextView) contentView.findViewById(R.id.dialog_title);
		if (contentTextView != null) {
			
			contentTextView.setText(mContentText);
			// contentGravity is centred unless a factory was given another gravity.
			contentTextView.setGravity(this.contentGravity);
		}
		if (txtTitle != null) {
			if (this.mTitleText != null && this.mTitleText.length() > 0) {
				txtTitle.setText(mTitleText);
				txtTitle.setVisibility(View.VISIBLE);
			} else {
				txtTitle.setVisibility(View.GONE);
			}
		}

		mBtnPos.setOnClickListener(this);
		mBtnNeg.setOnClickListener(this);
	}
	
	
	/**
	 * Confirming calls exitApp, then a one-shot Timer waits 200 ms before the teardown runs on the
	 * UI thread.
	 */
	public static PopupDoubleBtnDialog getAppExit(final Activity act) {
		PopupDoubleBtnDialog dialog = newInstance(act, R.string.exit_dialog_content, new BtnClickListener() {
            @Override
            public void onBtnClick(int viewId) {
                if (viewId == R.id.action_btn_pos) {
                    AppTerminal.instance().exitApp();
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            // Cancelling inside the task ends the timer thread after this single
                            // run.
                            timer.cancel();
                            // TimerTask runs on the timer's background thread, so the activity and
                            // process work is posted back to the UI thread.
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GTSDataListener.instance().unsubscribe();
                                    // While isUpgradeing is true, activities are finished but the
                                    // process is not killed. Otherwise a started upgrade service
                                    // is stopped, every activity is popped, and the process ends.
                                    if (AppUpgradeService.isUpgradeing) {
                                        AppActivities.getSingleton().finishAllActivities();
                                        AppActivities.getSingleton().popAllActivityExceptOne(null);
                                    } else {
                                        if (AppUpgradeService.isStartUpgrade) {
                                            AppMain.getApp()
                                                    .stopService(
                                                            new Intent(AppMain.getApp(), AppUpgradeService.class));
                                        }
                                        AppActivities.getSingleton().popAllActivityExceptOne(null);
                                        // With hasNotify set, the flag is cleared, the home screen
                                        // is launched and System.exit ends the VM. Otherwise the
                                        // process is killed directly by its own pid.
                                        if (GTConfig.instance().hasNotify) {
                                            GTConfig.instance().hasNotify = false;
                                            Intent home = new Intent(Intent.ACTION_MAIN);
                                            home.addCategory(Intent.CATEGORY_HOME);
                                            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            act.startActivity(home);
                                            System.exit(0);
                                        } else {
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        }
                                    }

                                }
                            });
                        }
                    }, 200);
                }
            }
        });
		mInstance = dialog;
		return dialog;
	}
	
	/**
	 * Builds the logout prompt with hardcoded title and button labels and a resource message.
	 * Confirming resets account type, phone-login state, name and password, then drops the user's
	 * tab and starts a guest login.
	 */
	public static PopupDoubleBtnDialog getAppQuit(final Activity act) {
		PopupDoubleBtnDialog dialog = newInstance(act, "温馨提示", AppMain.getAppString(R.string.exit_dialog_title_quit),
                "退出登录", "取消", new BtnClickListener() {
            @Override
            public void onBtnClick(int viewId) {
                if (viewId == R.id.action_btn_pos) {
                    GTConfig.instance().setBooleanValue("accountExit",true);
                    GTConfig.instance().setAccountType(0);
                    GTConfig.instance().mLastAccountType = 0;
                    GTConfig.instance().isPhoneLogin = false;
                    GTConfig.instance().mCurLoginPhone = "";
                    GTConfig.instance().mCurName = "";
                    GTConfig.instance().mUserPwd = "";
                    // Looks up the session-stored MainActivity under a key suffixed with
                    // GTSDataListener.mainNum. If nothing is stored, fragment removal is skipped
                    // and the rest of the reset still runs.
                    MainActivity oActivity = (MainActivity)ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
                    if(oActivity != null){
                        oActivity.removeFragment(ConfigType.TAB_MYSELF_TAG);
                    }
                    DataManager.instance().reset();
                    LoginPresenter loginPresenter = new LoginPresenter(act);
                    // The guest login is started from act before act.finish closes it.
                    loginPresenter.guestLogin();
                    act.finish();
                }
            }
        });
		mInstance = dialog;
		return dialog;
	}

	/**
	 * Confirming clears every cache through AppTerminal. The success toast is shown only when act
	 * is non-null.
	 */
	public static PopupDoubleBtnDialog getAppClearData(final BaseActivity act) {
		PopupDoubleBtnDialog dialog = newInstance(act, R.string.system_cache_dialog_content, new BtnClickListener() {
            @Override
            public void onBtnClick(int viewId) {
                if (viewId == R.id.action_btn_pos) {
                    AppTerminal.instance().ClearAllCacheData();
                    if(act != null){
                        act.showToastPopWindow(AppMain.getAppString(R.string.system_cache_success_msg));
                    }
                }
            }
        });
		mInstance = dialog;
		return dialog;
	}
}
