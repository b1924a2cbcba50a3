/*
 * Records a camera video of up to 40 seconds into an MP4 file and uploads it with a progress
 * dialog. Tapping the start button first requests camera permission and then audio permission, and
 * only after both are granted does startMediaRecord open the camera and start MediaRecorder. A
 * main-thread runnable then counts seconds in recordTime. The recording ends when the button is
 * tapped again, when the 40-second cap is reached, or in onStop; each of these calls
 * stopMediaRecord and then onRecordCompleted. mCamera, mRecorder and isRecording are shared by the
 * start and stop paths, and stopMediaRecord returns all three to their idle values. Reset goes
 * back to the pre-record layout, and upload sends videoFile with the cookie passed in the intent.
 */
package com.galtetro.android.ui.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.app.GTConfig;
import com.galtetro.android.presenter.HttpPresenter;
import com.galtetro.android.ui.BaseActivity;
import com.galtetro.android.ui.dialog.JumpPermissionManageDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import www.com.library.app.Logger;
import www.com.library.interfaces.ReqCallBack;
import www.com.library.interfaces.ReqProgressCallBack;
import www.com.library.util.NetworkMonitor;
import www.com.library.util.PermissionUtil;

public class RecordActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * The generated binder fills these package-private view fields in the same package and nulls
     * them on unbind.
     */
    SurfaceView mPreview;
    TextView tvStart;
    ViewGroup timerContainer;
    ImageView ivRecordBg;
    TextView tvTime;
    TextView tvTimeTotal;
    TextView tvDesc1;
    TextView tvDesc2;
    TextView tvDesc3;
    View finishLayout;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private File videoFile;
    private SurfaceHolder mSurfaceHolder;
    /**
     * True only between a successful MediaRecorder start and the next stopMediaRecord; onStop
     * reads it to decide whether to finish a recording.
     */
    private boolean isRecording = false;
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;

    private RecordLoading recordLoading;
    private RecordSuccess recordSuccess;

    /**
     * The last upload percentage shown to the user, always a multiple of ten.
     */
    private int currentProgress = 0;// 默认是0

    /**
     * setAcitivityParam overwrites this with getStringExtra, which yields null when the extra is
     * missing; the empty default survives only when no intent is given.
     */
    private String cookie = "";
    private String userName;
    private HttpPresenter httpPresenter;
    private int recordTime;
    /**
     * Bound to the main looper, so the runnable's text updates and stop calls run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The upload request in flight. Every cancel path sets it to null, so a second cancel does
     * nothing.
     */
    Call call;

    @Override
    protected void setAcitivityParam(Intent intent) {
        super.setAcitivityParam(intent);
        if (intent != null) {
            cookie = intent.getStringExtra("cookie");
            userName = intent.getStringExtra("userName");
        }
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_record;
    }

    @Override
    protected void initLayoutView() {
        mTitleBar.setLeftResource("");
        mTitleBar.setAppTitle(AppMain.getAppString(R.string.record_title));
        mSurfaceHolder = mPreview.getHolder();
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        httpPresenter = new HttpPresenter();
        // The text is built once from userName and the config's current name, so later changes to
        // either are not reflected.
        tvDesc3.setText(AppMain.getAppString(R.string.record_loading_content, userName, GTConfig.instance().mCurName));
    }

    @Override
    protected void initViewData() {

    }

    /**
     * The button label doubles as the state: onRecordPre sets the start text and onRecordStarted
     * the finish text, so a label equal to the start string means idle.
     */
    void startRecord(View view) {
        if (tvStart.getText().toString().equals(AppMain.getAppString(R.string.record_start_btn))) {
            start();
        } else {
            stopMediaRecord();
            onRecordCompleted();
        }
    }

    /**
     * Stopping when nothing is open is harmless, since stopMediaRecord checks both fields.
     * videoFile keeps pointing at the last recording until the next start.
     */
    void resetRecord(View view) {
        stopMediaRecord();
        onRecordPre();
    }

    void uploadRecord(View view) {
        // With no network the tap does nothing and shows no message.
        if (!NetworkMonitor.hasNetWork()) {
            return;
        }
        recordLoading = new RecordLoading(this);
        // Any dismissal of the dialog, by the user or by the callbacks below, cancels the request
        // if it is still set.
        recordLoading.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (call != null) {
                    call.cancel();
                    call = null;
                }
            }
        });
        recordLoading.setTextView("" + currentProgress);
        recordLoading.show();
        // Resetting to zero lets the first 10% step pass the not-equal test in onProgress.
        currentProgress = 0;

        call = httpPresenter.uploadVideoFile(this, cookie, videoFile, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object obj) {
                recordLoading.dismiss();
                recordSuccess = new RecordSuccess(RecordActivity.this, ivRecordBg);
                recordSuccess.show();
            }

            @Override
            public void onReqFailed(String errMsg) {
                recordLoading.dismiss();
                showToastPopWindow(AppMain.getAppString(R.string.record_fail_content));
                if (call != null) {
                    call.cancel();
                    call = null;
                }
            }
        }, new ReqProgressCallBack() {
            @Override
            public void onProgress(long total, long current) {
                // Integer percent of bytes sent. For example, 1,000,000 of 5,000,000 gives 20 and
                // is shown, while 25 is skipped because only multiples of ten that differ from the
                // last one count.
                int progress = (int) (100 * current / total);
                if (progress % 10 == 0 && progress != currentProgress) {
                    if (progress >= currentProgress) {
                        currentProgress = progress;
                        recordLoading.setTextView("" + currentProgress);
                        Logger.e("视频上传 onProgress = " + currentProgress + ", " + current + ", " + total);
                    } else {
                        recordLoading.dismiss();
                        showToastPopWindow(AppMain.getAppString(R.string.record_fail_content));
                        if (call != null) {
                            call.cancel();
                            call = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs once a second from onRecordStarted and reschedules itself until the 40th tick. There it
     * clamps recordTime, stops the recorder and shows the completed layout instead of
     * rescheduling.
     */
    private Runnable runnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            recordTime++;
            // For example, on the 40th tick the label reads 00:00:40 and no further run is posted.
            if (recordTime >= 40) {
                recordTime = 40;
                tvTime.setText(buildRecordTimeString());
                stopMediaRecord();
                onRecordCompleted();
            } else {
                handler.postDelayed(this, 1000);
            }
            tvTime.setText(buildRecordTimeString());
        }
    };

    /**
     * The surface callbacks are unused; startMediaRecord takes the surface straight from
     * mSurfaceHolder when it configures the preview.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Leaving the screen mid-recording finalises it as if the user had tapped finish, so the
     * camera is not held while stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isRecording) {
            stopMediaRecord();
            onRecordCompleted();
        }
    }

    private void start() {
        requestCameraPermission();
    }

    PermissionUtil mAccessPermission = new PermissionUtil();
    PermissionUtil mAccessPermission2 = new PermissionUtil();

    /**
     * Request code 5 must match the routing in onRequestPermissionsResult. onGranted re-checks the
     * permission and moves on to the audio request only if it really is granted; otherwise it
     * shows the permission-management dialog.
     */
    private void requestCameraPermission() {
        mAccessPermission.requestPermission(this, Manifest.permission.CAMERA,
                5, new PermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void onGranted() {
                        if (ActivityCompat.checkSelfPermission(RecordActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            requestRecordPermission();
                        } else {
                            JumpPermissionManageDialog.showJumpPermissionManageDialog(RecordActivity.this, AppMain.getAppString(R.string.permission_access_record2), false, null);
                        }
                    }

                    @Override
                    public void onRefused() {
                        // On Android 6.0 and later, a refusal that still allows a rationale shows
                        // the dialog with a true flag, and a permanent refusal shows it with
                        // false. Below 6.0 the refusal is only logged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(RecordActivity.this, Manifest.permission.CAMERA)) {
                                Logger.e("拍照6.x权限授权失败1");
                                JumpPermissionManageDialog.showJumpPermissionManageDialog(RecordActivity.this, AppMain.getAppString(R.string.permission_access_record), true, null);
                            } else {
                                JumpPermissionManageDialog.showJumpPermissionManageDialog(RecordActivity.this, AppMain.getAppString(R.string.permission_access_record2), false, null);
                                Logger.e("拍照6.x权限授权失败2");
                            }
                        }
                        Logger.e("拍照权限授权失败");
                    }
                });
    }

    /**
     * Request code 8 pairs with the routing in onRequestPermissionsResult. Recording starts only
     * from this grant, after camera permission has already passed.
     */
    private void requestRecordPermission() {
        mAccessPermission2.requestPermission(this, Manifest.permission.RECORD_AUDIO,
                8, new PermissionUtil.OnRequestPermissionResult() {
                    @Override
                    public void onGranted() {
                        if (ActivityCompat.checkSelfPermission(RecordActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            startMediaRecord();
                        } else {
                            JumpPermissionManageDialog.showJumpPermissionManageDialog(RecordActivity.this, AppMain.getAppString(R.string.permission_access_record2), false, null);
                        }
                    }

                    @Override
                    public void onRefused() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(RecordActivity.this, Manifest.permission.RECORD_AUDIO)) {
                                Logger.e("录视频6.x权限授权失败1");
                                JumpPermissionManageDialog.showJumpPermissionManageDialog(RecordActivity.this, AppMain.getAppString(R.string.permission_access_record), true, null);
                            } else {
                                JumpPermissionManageDialog.showJumpPermissionManageDialog(RecordActivity.this, AppMain.getAppString(R.string.permission_access_record2), false, null);
                                Logger.e("录视频6.x权限授权失败2");
                            }
                        }
                        Logger.e("录视频权限授权失败");
                    }
                });
    }

    /**
     * Before Android 6.0 there are no runtime prompts, so the check opens the camera and releases
     * it at once. A null result or an exception from the open counts as denied, and mCamera always
     * ends as null so startMediaRecord opens it again.
     */
    private boolean checkPermission() {
        boolean result = true;
        try {
            int cameraId = RecordHelper.acquireCameraId();
            mCamera = Camera.open(cameraId);
            if (mCamera == null) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        try {
            if (mCamera != null) {
                mCamera.release();
            }
        } catch (RuntimeException re) {
        } finally {
            mCamera = null;
        }
        return result;
    }

    private void startMediaRecord() {
        Logger.e("RecordActivity startMediaRecord");
        // Leftovers from an earlier attempt are released first, because Camera.open fails while
        // the camera is still held.
        if (mCamera != null || mRecorder != null) {
            stopMediaRecord();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {// 6.0以下的做判断
            if (!checkPermission()) {
                showToastPopWindow(AppMain.getAppString(R.string.permission_access_record3));
                return;
            }
        }

        int cameraId = RecordHelper.acquireCameraId();
        try {
            mCamera = Camera.open(cameraId);
            // A null camera ends the attempt without any message and leaves isRecording false.
            if (mCamera == null) return;
            mCamera.setDisplayOrientation(RecordHelper.getCameraDisplayOrientation(this, cameraId));
        } catch (Exception e) {
            showToastPopWindow(AppMain.getAppString(R.string.permission_access_record3));
            return;
        }
        try {
            if (mRecorder == null) {
                mRecorder = new MediaRecorder();
            }
            // The camera must be unlocked before MediaRecorder can take it over with setCamera.
            mCamera.unlock();
            mRecorder.setCamera(mCamera);

            // MediaRecorder requires this order: sources, then output format, then encoders and
            // sizes, then output file. Moving a setter earlier or later makes it throw.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
            mRecorder.setOrientationHint(RecordHelper.getOrientationHint(this, cameraId));

            mRecorder.setVideoSize(VIDEO_WIDTH, VIDEO_HEIGHT);
            // 512 * 1024 = 524,288 bits per second.
            mRecorder.setVideoEncodingBitRate(512 * 1024);
            mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());

            // Each start creates a new file named to the second, so two starts within the same
            // second reuse one name.
            videoFile = getVideoFile();
            mRecorder.setOutputFile(videoFile.getPath());

            // prepare must precede start. On any failure here the recorder and the camera are
            // released, isRecording stays false and the user is told that recording failed.
            mRecorder.prepare();
            mRecorder.start();
            onRecordStarted();
            // The flag is set only after start succeeds, so onStop never stops a recorder that
            // failed to start.
            isRecording = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("RecordActivity", e);
            // The recorder is released and nulled here so that stopMediaRecord skips its stop call
            // on an unstarted recorder and only frees the camera.
            mRecorder.release();
            mRecorder = null;
            stopMediaRecord();
            showToastPopWindow(AppMain.getAppString(R.string.record_fail_content));
        }
    }

    /**
     * Can be called in any state: exceptions from the recorder are printed and swallowed, both
     * fields end as null, and isRecording always ends false.
     */
    private void stopMediaRecord() {
        try {
            Logger.e("RecordActivity stop");
            if (mRecorder != null) {
                mRecorder.stop();
                mRecorder.reset();
                mRecorder.release();
                mRecorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mRecorder = null;
        }
        try {
            if (mCamera != null) {
                mCamera.release();
            }
        } catch (RuntimeException re) {
        } finally {
            mCamera = null;
        }
        isRecording = false;
    }

    /**
     * Restores the layout shown before recording and sets the start label, so the next tap on the
     * button starts a new recording.
     */
    private void onRecordPre() {
        recordTime = 0;
        ivRecordBg.setVisibility(View.VISIBLE);
        timerContainer.setVisibility(View.GONE);
        tvDesc1.setText(AppMain.getAppString(R.string.record_start_title));
        tvDesc2.setVisibility(View.VISIBLE);
        tvDesc3.setVisibility(View.GONE);
        tvTimeTotal.setVisibility(View.GONE);
        tvTime.setText("");
        tvStart.setText(AppMain.getAppString(R.string.record_start_btn));
        tvStart.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void onRecordStarted() {
        recordTime = 0;
        // The first tick comes one second after the start, so the label reads 00:00:00 until then.
        handler.postDelayed(runnable, 1000);
        ivRecordBg.setVisibility(View.GONE);
        timerContainer.setVisibility(View.VISIBLE);
        tvDesc1.setText(AppMain.getAppString(R.string.record_loading_title));
        tvDesc2.setVisibility(View.GONE);
        tvDesc3.setVisibility(View.VISIBLE);
        tvTimeTotal.setVisibility(View.GONE);
        tvTime.setText(buildRecordTimeString());
        // The finish label makes the next tap take the stop branch of startRecord.
        tvStart.setText(AppMain.getAppString(R.string.record_finish_btn));
        tvStart.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.GONE);
    }

    private void onRecordCompleted() {
        // Removing the pending tick freezes recordTime, which is then shown as the final length.
        handler.removeCallbacks(runnable);
        timerContainer.setVisibility(View.GONE);
        tvTimeTotal.setVisibility(View.VISIBLE);
        tvTimeTotal.setText(buildRecordTimeString());
        tvStart.setVisibility(View.GONE);
        finishLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    private String buildRecordTimeString() {
        int minute = recordTime / 60;
        int s = recordTime % 60;
        StringBuilder sb = new StringBuilder();
        sb.append("00:");
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s);
        return sb.toString();
    }

    private File getVideoFile() {
        File videoDir;
        // The VideoFile folder under the configured root is created when it is missing.
        String dirPath = GTConfig.instance().getRootDirectory() + "/VideoFile";
        videoDir = new File(dirPath);

        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        // The file name is record_ followed by a 14-digit local timestamp and .mp4.
        String current = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        String fileName = "record_" + current + ".mp4";
        return new File(videoDir, fileName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each result goes back to the PermissionUtil that issued its request code, 5 for camera
        // and 8 for audio, which then calls onGranted or onRefused.
        if (mAccessPermission != null && requestCode == 5) {
            mAccessPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (mAccessPermission2 != null && requestCode == 8) {
            mAccessPermission2.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
