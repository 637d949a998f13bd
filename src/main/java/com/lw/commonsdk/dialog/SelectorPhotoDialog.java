/*
 * Sets its layout in onCreate, pins the window to the bottom at full width, and forwards the
 * picture and album taps to the callback from setCallback. Cancel only dismisses.
 */
package com.lw.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.lw.commonsdk.R;
import com.lw.commonsdk.interfaces.Callback;

/**
 * Bottom dialog that asks where a photo comes from: the camera or the album.
 */
public class SelectorPhotoDialog extends Dialog {

    /**
     * May stay null. Picture and album taps then do nothing, and the dialog stays open because
     * neither handler dismisses it.
     */
    private Callback mCallback;

    /**
     * @param canceledOnTouchOutside whether a tap outside closes the dialog (Back always does)
     */
    public SelectorPhotoDialog(@NonNull Context context, boolean canceledOnTouchOutside) {
        super(context);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_selector_photo);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT width spans the screen, while WRAP_CONTENT height keeps the sheet only
            // as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_picture).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickPicture();
            }
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onClickAlbum();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Works before or after show, because the click handlers read the field at tap time.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
