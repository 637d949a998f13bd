/*
 * Shows a settings list with rows for about, user agreement and privacy policy, and handles a
 * click by comparing the clicked row's title with localized strings. Behaviour therefore follows
 * titles rather than positions. The about row opens AboutActivity. The agreement and policy rows
 * open the "/app/WebActivity" ARouter route, passing a web_url and web_title extra. A branch for a
 * row titled with the clear-cache string asks for confirmation in a popup. It then empties eleven
 * local data tables through DbManager and posts a RefreshEvent.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.module_user.R;
import com.lw.module_user.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserSettingActivity extends BaseActivity implements OnItemClickListener {
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    private PublicAdapter mPublicAdapter;
    private List<PublicEntity> mPublicEntities;
    private DividerItemDecoration mDividerItemDecoration;
    private CustomPopupWindow mCustomPopupWindow;
    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(R.string.public_user_setting);
        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);
        mPublicAdapter.setOnItemClickListener(this);
        // Replaces the default vertical divider with the module's recycler item divider drawable.
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mPublicEntities = new ArrayList<>();
        // Titles and descriptions line up by index. All descriptions are empty, so each row shows
        // only its title.
        String[] title = new String[]{
                getString(R.string.public_about),
                getString(R.string.public_agreement),
                getString(R.string.public_privacy_policy),
        };
        String[] desc = new String[]{
                "",
                "",
                "",
        };
        for (int i = 0; i < title.length; i++) {
            // Each title becomes one PublicEntity. Row order only decides display, since clicks
            // are matched by title text.
            mPublicEntities.add(new PublicEntity(0, title[i], desc[i], 0, false, 0));
        }
        mPublicAdapter.setList(mPublicEntities);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Each branch calls getString and compares it with the row title, so the checks follow the
        // current locale's strings.
        if (isEqual(getString(R.string.public_about), position)) {
            //关于我们
            startActivity(AboutActivity.class);
        } else if (isEqual(getString(R.string.public_agreement), position)) {
            //用户协议
            ARouter.getInstance().build("/app/WebActivity")
                    .withString("web_url", "https://api.vendor.example/manual/regAgreementCustom?appType=9")
                    .withString("web_title", getString(R.string.public_agreement))
                    .navigation();
        } else if (isEqual(getString(R.string.public_privacy_policy), position)) {
            //隐私政策
            ARouter.getInstance().build("/app/WebActivity")
                    .withString("web_url", "https://api.vendor.example/manual/privacyPolicyCustom?appType=9")
                    .withString("web_title", getString(R.string.public_privacy_policy))
                    .navigation();
        } else if (isEqual(getString(R.string.public_clear_cache), position)) {
            //清理缓存
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView tvMessage = contentView.findViewById(R.id.tv_message);
                        tvMessage.setText(R.string.public_clear_content);
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                        View verticalLine = contentView.findViewById(R.id.vertical_line);
                        verticalLine.setVisibility(View.VISIBLE);
                        TextView tvSure = contentView.findViewById(R.id.tv_ok);
                        tvSure.setOnClickListener(v -> {
                            // The popup closes before the deletes, which run on this thread one
                            // DAO at a time. Each deleteAll empties its whole table.
                            mCustomPopupWindow.dismiss();
                            DbManager.getDaoSession().getWatchTotalEntityDao().deleteAll();
                            DbManager.getDaoSession().getStepEntityDao().deleteAll();
                            DbManager.getDaoSession().getSportEntityDao().deleteAll();
                            DbManager.getDaoSession().getSportDetailsEntityDao().deleteAll();
                            DbManager.getDaoSession().getHeartDateEntityDao().deleteAll();
                            DbManager.getDaoSession().getSleepEntityDao().deleteAll();
                            DbManager.getDaoSession().getSleepStateEntityDao().deleteAll();
                            DbManager.getDaoSession().getWeightEntityDao().deleteAll();
                            DbManager.getDaoSession().getBloodOxygenEntityDao().deleteAll();
                            DbManager.getDaoSession().getBloodPressureEntityDao().deleteAll();
                            DbManager.getDaoSession().getMenstrualEntityDao().deleteAll();
                            // Posts RefreshEvent(8, true) on the default EventBus once all eleven
                            // tables are emptied.
                            EventBus.getDefault().post(new RefreshEvent(8, true));
                        });
                    })
                    .isHeightWrap(false)
                    .isWidthWrap(false)
                    .build();
            mCustomPopupWindow.show();
        } else {
            StringUtils.equals("Google Fit", mPublicAdapter.getItem(position).getTitle());
        }
    }

    /**
     * Compares the title of the row at the given position with the given text using
     * StringUtils.equals.
     */
    private boolean isEqual(String content, int position) {
        return StringUtils.equals(mPublicAdapter.getItem(position).getTitle(), content);
    }
}
