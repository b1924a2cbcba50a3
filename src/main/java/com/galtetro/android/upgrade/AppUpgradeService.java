/*
 * Downloads an upgrade APK in a started service and reports progress to a Handler supplied by the
 * caller. onStartCommand reads the URL and a store key from the Intent extras, fetches the Handler
 * stored under that key, and starts a worker thread. The worker reads the length from one
 * connection, streams the file into the app's root directory, and reports through mListener, which
 * turns callbacks into DOWNLOAD_* messages. The static flags are shared: isUpgradeing blocks a
 * second download while one runs, and isStartUpgrade is set on start and cleared in onDestroy.
 */
package com.galtetro.android.upgrade;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.webkit.URLUtil;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.ui.BaseActivity;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import www.com.library.app.AppActivities;
import www.com.library.app.Logger;
import www.com.library.app.ObjectSessionStore;

/**
 * The four DOWNLOAD_* values are the message "what" codes the caller's Handler receives.
 */
public class AppUpgradeService extends Service {
	// 升级状态
	public static final int DOWNLOAD_BEGIN = 0; // 开始下载
	public static final int DOWNLOAD_ING = 1; // 下载中
	public static final int DOWNLOAD_FAIL = 2; // 下载失败
	public static final int DOWNLOAD_INSTALLED = 3; // 安装完成

	private String download_url = null;
	private Handler upgradeHandler = null;

	public static boolean isUpgradeing = false;
	public static boolean isStartUpgrade = false;

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int r = super.onStartCommand(intent, flags, startId);
		isStartUpgrade = true;
		try {
			// A start request that arrives during a download is ignored, and its URL and handler
			// are never read.
			if (isUpgradeing) {
				return r;
			}
			if (intent != null && intent.getExtras() != null) {
				Bundle args = intent.getExtras();
				download_url = args.getString("url");
				// The caller must put the Handler into ObjectSessionStore under the key passed as
				// "upgradeHandler" before starting the service.
				upgradeHandler = (Handler) ObjectSessionStore.popObject(args.getString("upgradeHandler"));
				new DownloadAndInstallTask().start();
			}
		} catch (Exception e) {
			Logger.e(e);
		}
		return r;
	}

	@Override
	public ComponentName startService(Intent service) {
		isStartUpgrade = true;
		return super.startService(service);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (upgradeHandler != null) {
			upgradeHandler = null;
		}
		isStartUpgrade = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private class DownloadAndInstallTask extends Thread {
		public void run() {
			super.run();
			downloadFile();
		}

		/**
		 * @Description 下载apk文件
		 */
		private void downloadFile() {
			if (URLUtil.isNetworkUrl(download_url) == false) {
				// Casting assumes the front activity is a BaseActivity; the toast must be posted
				// to its UI thread because this runs on the worker.
				final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
				activity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						activity.showToastPopWindow(AppMain.getAppString(R.string.app_upgrade_url_error));
						if (UpdateDialog.instance() != null) {
							UpdateDialog.instance().dismiss();
						}
					}

				});
				return;
			}

			// 下载文件
			try {
				URL u = new URL(download_url);

				isUpgradeing = true;
				mListener.onConnectionStart();

				int totalSize = 0;
				if (u.getProtocol().equals("https")) {
					SSLContext sc = SSLContext.getInstance("TLS");
					// 使用系统默认的证书校验
					sc.init(null, null, new SecureRandom());
					HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

					HttpsURLConnection httpsConn = (HttpsURLConnection) u.openConnection();
					httpsConn.connect();
					// Content length is -1 when the server does not send it.
					totalSize = httpsConn.getContentLength();
				} else {
					URLConnection urlConn = u.openConnection();
					urlConn.connect();
					totalSize = urlConn.getContentLength();
				}

				mListener.setReceiveTotalLength(totalSize);

				// openStream opens a second connection, so the length above comes from a separate
				// request.
				InputStream is = new BufferedInputStream(u.openStream());
				try {
					// A fixed file name is used, so each download overwrites the previous APK.
					String savePath = GTConfig.instance().getRootDirectory() + "/" + AppMain.getAppString(R.string.apk_name);
					FileOutputStream fos = new FileOutputStream(savePath);
					try {
						byte[] buffer = new byte[64];
						int len = 0;
						// Each chunk size (at most 64 bytes) is reported before it is written.
						while ((len = is.read(buffer)) > 0) {
							mListener.updateReceiveProgress(len);
							fos.write(buffer, 0, len);
						}
					} finally {
						fos.close();
					}
				} finally {
					is.close();
				}

				isUpgradeing = false;
				mListener.onSuccess();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				mListener.onError("");
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				mListener.onError("");
			} catch (KeyManagementException e) {
				e.printStackTrace();
				mListener.onError("");
			} catch (IOException e) {
				e.printStackTrace();
				mListener.onError("");
			} finally {
				// Runs on every exit path, including unchecked exceptions, so the guard flag never
				// stays set after the thread ends.
				isUpgradeing = false;
				if (upgradeHandler != null) {
					upgradeHandler = null;
				}
			}
		}
	}

	DataHttpConnectionListener mListener = new DataHttpConnectionListener() {
		@Override
		public void onStart() {
			isUpgradeing = true;
			upgradeHandler.sendEmptyMessage(DOWNLOAD_BEGIN);
		}

		@Override
		public void onReceiveProgress(int currentValue, long downloadedSize,
				long totalSize) {
			// Multiplied as long to avoid int overflow: 30,000,000 bytes × 100 exceeds the int
			// range; 2,500,000 of 10,000,000 gives 25.
			int mProgress = (int)(downloadedSize * 100 / totalSize);
			Message msg = new Message();
			msg.what = DOWNLOAD_ING;
			msg.arg1 = mProgress;
			//下载进度信息
			Bundle data = new Bundle();
			data.putLong("downloadedSize", downloadedSize);
			data.putLong("totalSize", totalSize);
			msg.setData(data);
			upgradeHandler.sendMessage(msg);
		}

		@Override
		public void onError(String error) {
			Message msg = new Message();
			// Every failure path above passes an empty string, so the receiver gets no error text.
			msg.obj = error;
			msg.what = DOWNLOAD_FAIL;
			upgradeHandler.sendMessage(msg);
		}

		@Override
		public void onSuccess() {
			upgradeHandler.sendEmptyMessage(DOWNLOAD_INSTALLED);
		}

		@Override
		public void onFinished() {
		}
	};
}
