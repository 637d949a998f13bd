// Stand-in for the Huawei scan kit (HMS, not served): the scanning view. The host has no camera, so
// it finds no code by itself; deliverResult hands codes to the callback as a scan would.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private OnResultCallback mCallback;
    private boolean mLightOn;
    private boolean mContinuouslyScan;
    private Rect mBoundingBox;

    private RemoteView(Activity context) {
        super(context);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }

    public void deliverResult(HmsScan... result) {
        if (mCallback != null) mCallback.onResult(result);
    }

    public boolean getLightStatus() {
        return mLightOn;
    }

    public void switchLight() {
        mLightOn = !mLightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mCallback = null;
    }

    public static class Builder {
        private Activity mContext;
        private Rect mBoundingBox;
        private boolean mContinuouslyScan;

        public Builder setContext(Activity context) {
            mContext = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            mBoundingBox = rect;
            return this;
        }

        public Builder setContinuouslyScan(boolean continuously) {
            mContinuouslyScan = continuously;
            return this;
        }

        /** 0 means every code format. */
        public Builder setFormat(int format) {
            return this;
        }

        public RemoteView build() {
            RemoteView view = new RemoteView(mContext);
            view.mBoundingBox = mBoundingBox;
            view.mContinuouslyScan = mContinuouslyScan;
            return view;
        }
    }
}
