package com.lw.commonsdk.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen. onCreate sets the status bar, the layout (under an optional title bar
 * layout), binds the @BindView fields, registers on EventBus when asked, and then calls
 * initialize.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Unbinder mUnbinder;

    protected abstract int getLayoutID();

    protected abstract void initialize(Bundle savedInstanceState);

    /**
     * A title bar layout put above the screen's layout, or 0 for none.
     */
    protected int getTitleLayoutRes() {
        return 0;
    }

    /**
     * Whether the screen receives EventBus events from onCreate to onDestroy.
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * White status bar with dark icons.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initStatusBar();
        int titleLayoutRes = getTitleLayoutRes();
        if (titleLayoutRes != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = LayoutInflater.from(this);
            inflater.inflate(titleLayoutRes, root, true);
            View content = inflater.inflate(getLayoutID(), root, false);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        } else {
            setContentView(getLayoutID());
        }
        mUnbinder = ButterKnife.bind(this);
        // Registered before initialize, so events posted while it runs are received.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        beforeInitialize();
        initialize(savedInstanceState);
    }

    /**
     * Runs after the views are bound and before initialize (BaseRequestActivity sets up its
     * presenter here).
     */
    void beforeInitialize() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityAndFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
