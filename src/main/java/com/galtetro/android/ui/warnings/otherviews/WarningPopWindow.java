/*
 * Shows a full-width warning popup at the top of the current activity, keeping at most one live
 * popup through the static mInstance. The constructor parses the "ext2" JSON string into mItem,
 * inflates the layout, wires the buttons and fills the title and content. show() then attaches the
 * popup and starts a five-second timer whose task posts message 9 to the Handler, which calls
 * hidden(). The trade button either asks the user to log in or opens the chart for the item's
 * "uiCodeID", then closes the popup.
 */
package com.galtetro.android.ui.warnings.otherviews;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galtetro.android.R;
import com.galtetro.android.app.ActivityManager;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.model.ConfigType;
import com.galtetro.android.model.DataManager;
import com.galtetro.android.terminal.GTSDataListener;
import com.galtetro.android.ui.MainActivity;
import com.galtetro.android.ui.dialog.LoginDialog;
import com.galtetro.android.ui.dialog.PopupConfirmDialog;
import com.galtetro.android.ui.trade.TradeBusiness;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.app.ObjectSessionStore;
import www.com.library.model.DataItemDetail;
import www.com.library.util.JsonUtil;
import www.com.library.view.TintImageView;

public class WarningPopWindow {
	
	/**
	 * Shared by every caller; showWarningPopWindow replaces it and hidden() clears it.
	 */
	protected static WarningPopWindow mInstance;
	/**当前需要操作的activity*/
	protected Activity mOwnerAct;
	/**PopupWindow对象*/
	public PopupWindow popWindow = null;
	/**activity中的根布局视图*/
	protected View mRootView = null;
	/**UI内容视图*/
	protected View mView;
	/**标题控件*/
	protected TextView mTitleView;
	/**显示内容控件*/
	protected TextView mContentView;
	/**取消关闭控件*/
	protected TintImageView mCancel;
	/**前往交易控件*/
	protected TextView mGoTrade;
	/*标题*/
	private String mTitle = "";
	/*内容*/
	private String mContent = "";
	/*本地行情数据*/
	private DataItemDetail mTickModel;
	/*接口返回的是交易信息*/
	private DataItemDetail mItem;
	/*定时器*/
	private Timer timer = new Timer();
	/*定时关闭任务*/
	private TimerTask task;
	/**
	 * Created with no Looper argument, so it runs on the thread that built this object; the timer
	 * thread posts here so dismissal happens on that thread instead of inside the TimerTask.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 9:
				hidden();
				break;
			}
		};
	};
	
	public WarningPopWindow(Activity activity,JSONObject mData,String title,String content) {
		mOwnerAct = activity;
		mTitle = title;
		mContent = content;
		// Must run before initPopWindow, because inflaterCustomView reads mItem and mTickModel to
		// pick the texts.
		processData(mData, title, content);
		initPopWindow(activity, null);
		// Runs last, so the content view ends up showing mContent, which inflaterCustomView may
		// have replaced with the JSON "msg".
		setTitleView(mContent);
	}

	/**
	 * 参数类似于 Toast的显示。
	 * @param activity
	 * @param ext2
	 * @param title
	 * @param content
	 */
	public static void showWarningPopWindow(Activity activity,JSONObject ext2,String title,String content) {
		// Hides the previous popup and stops its timer first, so a new warning never stacks on an
		// old one.
		if (mInstance != null) {
			mInstance.hidden();
			mInstance = null;
		}
		mInstance = new WarningPopWindow(activity, ext2, title, content);
		mInstance.show();
	}
	
	/**
	 * @Description 初始化PopupWindow
	 */
	public void initPopWindow(Activity a, View root) {
		mRootView = root;
		// Inflated with a null parent, so the popup's own MATCH_PARENT/WRAP_CONTENT size decides
		// the layout.
		View view = LayoutInflater.from(a).inflate(R.layout.warning_tips_layout, null);
		popWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		popWindow.setBackgroundDrawable(ContextCompat.getDrawable(a, R.color.color_p));
		popWindow.setAnimationStyle(R.style.TopViewAnimationShow);
		// Not focusable and not outside-touchable, so the activity underneath still receives
		// touches and keys while the warning is up.
		popWindow.setOutsideTouchable(false);
		popWindow.setFocusable(false);						
		inflaterCustomView(view);
	}
	
	
	private void processData(JSONObject mData,String title,String content) {
		// Title and content are stored first, so mItem still has them even if the JSON below is
		// missing or fails to parse.
		mItem = new DataItemDetail();
		mItem.setStringValue("mActivityTitle", title);
		mItem.setStringValue("mActivityContent", content);
		try {
			// "ext2" holds a JSON string, not an object, so it is read as text and parsed a second
			// time.
			if (mData != null && mData.isNull("ext2") == false) {
				String ext2 = mData.getString("ext2");
				JSONObject jsonObj = new JSONObject(ext2);
				mItem.setBooleanValue("isOK", true);
				JsonUtil.toDataItemDetail(mItem, jsonObj);
			}
			int uiCodeID = mItem.getInt("uiCodeID");
			mTickModel = DataManager.instance().getTickModel(uiCodeID);
		} catch (Exception e) {
			// Any parse or lookup error is only printed; mItem keeps whatever was set before it
			// and mTickModel stays null.
			e.printStackTrace();
		}
	}

	/**
	 * @Description 初始化自定义布局中控件
	 * @param view 布局的View对象
	 */
	public void inflaterCustomView(View view) {
		mTitleView = (TextView)view.findViewById(R.id.tv_warning_title);
		mContentView = (TextView)view.findViewById(R.id.tv_warning_content);
		mCancel = (TintImageView)view.findViewById(R.id.btn_to_hide);
		mGoTrade = (TextView)view.findViewById(R.id.btn_to_trade);
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidden();
			}
		});
		//判断当前是否登录
		mGoTrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItem == null) {
					return;
				} else {
					// Account type 0 shows the login dialog, and the popup stays open behind it.
					if (GTConfig.instance().getAccountType() == 0) {
						LoginDialog.showLoginDialog(mOwnerAct, AppMain.getAppString(R.string.error_not_login),ConfigType.TAB_QUOTE_TAG);
					} else {
						int uiCodeID = mItem.getInt("uiCodeID");
						// The quote is looked up again at click time rather than reusing
						// mTickModel, so data that arrived after the popup opened is used.
						DataItemDetail mModel = DataManager.instance().getTickModel(uiCodeID);
						if (mModel != null) {
							ActivityManager.showChartActivity(mOwnerAct, uiCodeID, mModel.getInt("Zone"), 0);
						} else {
							showErrorMsg(AppMain.getAppString(R.string.error_data_loading));
						}
						// Closes in both the chart and error cases once the user is logged in.
						hidden();//跳转后关闭忠告窗口
					}
					
				}		
			}
		});
		// Both branches choose the same texts: "Q1" items take "title" and "msg" from the JSON,
		// others keep the passed strings; only this branch falls back to them on an exception.
		if (mTickModel != null) {
			try {
				if (mItem.getString("type").equals("Q1")) {
					mTitle = mItem.getString("title");
					mContent = mItem.getString("msg");
					mTitleView.setText(mTitle);
					mContentView.setText(mContent);
				} else {
					mTitleView.setText(mTitle);
					mContentView.setText(mContent);
				}
			} catch (Exception e) {
				mTitleView.setText(mTitle);
				mContentView.setText(mContent);
			}
		} else {
			if (mItem.getString("type").equals("Q1")) {
				mTitle = mItem.getString("title");
				mContent = mItem.getString("msg");
				mTitleView.setText(mTitle);
				mContentView.setText(mContent);
			} else {
				mTitleView.setText(mTitle);
				mContentView.setText(mContent);
			}
		}		
	}

	/**
	 * @Description 设置内容控件的文本
	 * @param title 文本
	 */
	public void setTitleView(String title) {
		mContentView.setText(title);
	}

	/**
	 * @Description 提示标题是否正在显示
	 * @return
	 */
	public boolean hasShowing() {
		// Returns false when no popup has been built.
		return popWindow == null ? false : popWindow.isShowing();
	}

	/**
	 * @Description 关闭提示标题显示
	 */
	public void hidden() {
		// Clears the shared instance even when this object is not the current one.
		mInstance = null;
		if (task != null) {
			task.cancel();
			task = null;
		}
		
		if (timer != null) {
			// The timer is cancelled and dropped, so a hidden instance is not shown again;
			// showWarningPopWindow always builds a new one.
			timer.cancel();
			timer = null;
		}
		
		if (popWindow == null) {
			return;
		}
		popWindow.dismiss();
	}

	/**
	 * @Description 显示提示标题
	 */
	public void show() {
		try {
			// A finishing activity gets no popup and no timer.
			if (!mOwnerAct.isFinishing()) {
				// The constructor passes a null root, so this path anchors at the top of the decor
				// view.
				if (mRootView == null) {
					mRootView = mOwnerAct.getWindow().getDecorView();//通过getWidnow().getDecorView()获取根布局快捷
					popWindow.showAtLocation(mRootView, Gravity.TOP, 0, 0);
				} else {
					popWindow.showAsDropDown(mRootView, 0, 0);
				}
				// The timer starts only after the popup was actually shown.
				initTimerTask();
			}
		} catch (WindowManager.BadTokenException e) {
			Logger.e("当前activity还未绘制好视图");
		}
	}
	
	/**
	 * 设置5秒后自动关闭
	 */
	public void initTimerTask(){
		task = new TimerTask() {
			public void run() {
				Message message = new Message();  
                message.what = 9;  
                handler.sendEmptyMessage(message.what);
			}
		};
        // 5000 ms after show(), message 9 reaches the handler and the popup is dismissed.
        timer.schedule(task, 5000);
	}

	private void onTradeClick(DataItemDetail mTickModel) {
		if (!checkTradable(mTickModel)) {
			return;
		}
		
		ActivityManager.showOrderActivity(mOwnerAct, mTickModel, 1, 0);
	}
	
	private boolean checkTradable(DataItemDetail model) {
		if (model == null) {
			Logger.i("行情数据对象为空！！！");
			
			AppActivities.getSingleton().popAllActivityExceptOne("MainActivity");
			if(null != ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum)){
			   MainActivity mainActivity = (MainActivity)ObjectSessionStore.getObject("MainActivity" + GTSDataListener.mainNum);
			   mainActivity.setTabFragment(ConfigType.TAB_QUOTE_TAG, "");
			}
			
			showErrorMsg(AppMain.getAppString(R.string.error_data_loading));
			return false;
		}
		
		if (GTConfig.instance().getAccountType() == 0 || GTConfig.instance().mHasKickOut) {
			GTConfig.instance().setAccountType(1);
			
			ActivityManager.backLogin(mOwnerAct, false, ConfigType.TAB_TRADE_TAG);

			return false;
		}
		
		boolean tradeable = false;
		tradeable = TradeBusiness.PreOrderCheck(mOwnerAct, model.getInt("Zone"),
				model.getInt("TradeState"), true, false);
		if (!tradeable) {
			return false;
		}
		
		return true;
	}

	/**
	 * Uses an empty title, so the dialog shows only the message.
	 */
	private void showErrorMsg(String msg) {
		PopupConfirmDialog.newInstance(mOwnerAct, "", msg).show();
	}
	
}
