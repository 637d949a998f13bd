/*
 * Drives one lazily built, reused Dialog from the request contract's callbacks. loading shows it,
 * while complete, empty, failure and offline all go through the private dismiss before any toast.
 * Both dismiss and canShow unwrap the context to its activity. The dialog is therefore shown only
 * on a live activity and is not dismissed once that activity is destroyed.
 */
package com.lw.commonsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.commonsdk.R;
import com.lw.commonsdk.contracts.RequestContract;

/**
 * Shows a request's state as a dialog: a loading dialog with the given message while the request
 * runs, closed on success, and closed with a short failure message otherwise.
 */
public class DialogRequestStatusView implements RequestContract.View {
    private final Context mContext;
    private final CharSequence mMessage;
    /**
     * Null until the first loading() that can show. After that the dialog is kept and reused.
     */
    private Dialog mDialog;

    /**
     * An empty message shows the plain "Loading..." text.
     */
    public DialogRequestStatusView(Context context, String message) {
        mContext = context;
        mMessage = TextUtils.isEmpty(message) ? context.getString(R.string.base_loading) : message;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    @Override
    public void loading() {
        // A repeat loading() while the dialog is up does nothing. Without a live activity, nothing
        // is built or shown.
        if (isShowing() || !canShow()) {
            return;
        }
        // Built once, with the message fixed at construction, so later shows reuse the same text.
        if (mDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.base_dialog_request_status, null);
            ((TextView) view.findViewById(R.id.base_request_status_message)).setText(mMessage);
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(view);
            // Outside taps do not close it, but Back still can, because setCancelable is left at
            // its default.
            mDialog.setCanceledOnTouchOutside(false);
            if (mDialog.getWindow() != null) {
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mDialog.show();
    }

    @Override
    public void complete() {
        dismiss();
    }

    @Override
    public void empty(CharSequence message) {
        dismiss();
        // empty toasts only when given a message, while failure and offline always toast a fixed
        // string.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failure(Throwable throwable) {
        dismiss();
        Toast.makeText(mContext, R.string.base_request_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void offline() {
        dismiss();
        Toast.makeText(mContext, R.string.base_network_unavailable, Toast.LENGTH_SHORT).show();
    }

    private void dismiss() {
        Activity activity = activity();
        // Skipped when nothing is showing, and also when the activity is destroyed. A null
        // activity means a context without one, and that case still dismisses.
        if (isShowing() && (activity == null || !activity.isDestroyed())) {
            mDialog.dismiss();
        }
    }

    /** The activity this view's context wraps, or null for a context without one. */
    private Activity activity() {
        Context context = mContext;
        // Unwraps ContextWrapper layers, such as a theme wrapper around an activity, until an
        // Activity or a non-wrapper context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * A dialog needs a live activity window.
     */
    private boolean canShow() {
        Activity activity = activity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
