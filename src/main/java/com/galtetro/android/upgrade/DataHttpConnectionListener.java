package com.galtetro.android.upgrade;

/**
 * Progress of a download. The downloader reports the connection, the total length and each
 * received chunk; this class keeps the count and turns it into onStart, onReceiveProgress (once
 * per whole percent, only when the length is known) and onFinished (when every byte has come).
 * The downloader calls onSuccess and onError itself.
 */
public abstract class DataHttpConnectionListener {
    private long mTotalLength;
    private long mReceivedLength;
    private int mPercent;

    public void onConnectionStart() {
        mTotalLength = 0;
        mReceivedLength = 0;
        mPercent = -1;
        onStart();
    }

    public void setReceiveTotalLength(int totalLength) {
        mTotalLength = totalLength;
    }

    public void updateReceiveProgress(int length) {
        mReceivedLength += length;
        if (mTotalLength <= 0) {
            return;
        }
        int percent = (int) (mReceivedLength * 100 / mTotalLength);
        if (percent != mPercent) {
            mPercent = percent;
            onReceiveProgress(percent, mReceivedLength, mTotalLength);
            if (mReceivedLength >= mTotalLength) {
                onFinished();
            }
        }
    }

    public abstract void onStart();

    public abstract void onReceiveProgress(int currentValue, long downloadedSize, long totalSize);

    public abstract void onError(String error);

    public abstract void onSuccess();

    public abstract void onFinished();
}
