/*
 * Lets the user pick the app and watch language from a fixed list, or choose the follow-system
 * row. Tapping a list row or the follow-system row applies the language locally through
 * LinWearUtil, shows a loading popup and asks SdkManager to push the language to the watch. The
 * sync result arrives later as a RefreshEvent on the main thread, which closes the popup and shows
 * a success or failure toast. The two click handlers keep the follow-system check icon and the
 * adapter's selected row from showing at the same time.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.LanguageAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.models.LanguageModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.weight.CustomDecoration;
import com.lw.module_user.R;
import com.lw.module_user.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanguageActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_select)
    ImageView mIvSelect;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.root)
    LinearLayout mRoot;
    @BindView(R2.id.tv_type)
    TextView mTvType;

    private CustomDecoration mDividerItemDecoration;
    private LanguageAdapter mLanguageAdapter;
    private List<LanguageModel> mLanguageModels;
    /**
     * Holds the most recently shown popup. Each show replaces it, so dismissPopupWindow closes
     * only the last one created.
     */
    private CustomPopupWindow mCustomPopupWindow;

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_language;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(iv -> onBackPressed());

        mTvTitle.setText("语言设置");
        mLanguageAdapter = new LanguageAdapter();
        mLanguageModels = new ArrayList<>();

        mTvType.setText("跟随系统");

        // The root row carries the follow-system label and applies a null locale. Adapter
        // selections are cleared and the check icon is shown, so only this option appears
        // selected.
        mRoot.setOnClickListener(view -> {
            showPopupWindow();
            LinWearUtil.setAppLanguage(LanguageActivity.this, null);
            SdkManager.getInstance().setLanguage(LanguageActivity.this);
            mLanguageAdapter.notifyItemChanged();
            mIvSelect.setVisibility(View.VISIBLE);
        });


        // The array order is the adapter position order that onItemClick indexes by, and every
        // entry starts unselected.
        String[] languages = {"English", "한국어", "日本語", "Deutsch", "Español", "Français",
                "Italiano", "Portugues", "العربية", "हिन्दी", "Polski",
                "P\u0443\u0441\u0441\u043a\u0438\u0439", "Nederlands", "Türk dili", "Orang indonesia",
                "Česky", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "Slovenština", "Maďarština", "Română",
                "中文简体", "中文繁體"
        };

        for (int i = 0; i < languages.length; i++) {
            mLanguageModels.add(new LanguageModel(languages[i], false));
        }

        mDividerItemDecoration = new CustomDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL, false, 1);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));

        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setAdapter(mLanguageAdapter);

        // onItemClick later reads mLanguageModels by adapter position, so this list and the
        // adapter rows must stay in the same order.
        mLanguageAdapter.setList(mLanguageModels);

        mLanguageAdapter.setOnItemClickListener(this);

    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mIvSelect.setVisibility(View.GONE);
        mLanguageAdapter.notifyItemChanged();
        LanguageModel model = mLanguageModels.get(position);
        model.setSelect(true);
        mLanguageAdapter.setData(position, model);
        LinWearUtil.setAppLanguage(this, model.getLocale());
        // The popup is shown first, so a result posted at once on the main thread dismisses it.
        showPopupWindow();
        SdkManager.getInstance().setLanguage(this);
    }

    /**
     * Builds a new full-size loading popup on each call. Outside touches are disabled, and the
     * back key is consumed while the content text view has focus, so the popup stays up until a
     * RefreshEvent closes it.
     */
    private void showPopupWindow() {
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_loading))
                .customListener(new CustomPopupWindow.CustomPopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        TextView tvContent = view.findViewById(R.id.tv_content);
                        tvContent.setText("同步手表语言中...");
                        tvContent.setFocusable(true);
                        tvContent.setFocusableInTouchMode(true);
                        tvContent.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View view, int keyCode, KeyEvent event) {
                                // Only KEYCODE_BACK is consumed; every other key returns false and
                                // is handled normally.
                                if (keyCode == KeyEvent.KEYCODE_BACK) //直接捕捉回退按钮，
                                {
                                    return true;
                                }
                                return false;
                            }
                        });

                    }
                })
                .isFocus(false)
                .isOutsideTouch(false)
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.setOutsideTouchable(false);
        mCustomPopupWindow.show();
    }

    private void dismissPopupWindow() {
        // The null check covers a RefreshEvent that arrives before any popup has been shown.
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Any RefreshEvent closes the popup, including types other than 200 and 201, which show no
        // toast.
        dismissPopupWindow();

        switch (event.getType()) {
            case 200: {
                ToastUtils.showShort("同步手表语言成功");
            }
            break;


            case 201: {
                ToastUtils.showShort("同步手表语言失败");
            }
            break;

        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }
}
