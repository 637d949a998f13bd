package com.lw.module_home.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.MainCardEntityDao;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.CardSortAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * Orders and hides the home cards that the grid shows (heart rate, blood oxygen, menstrual
 * cycle). Leaving stores each card's place as its sort (1 first) and a hidden card's as the
 * negative of it, and asks the home tab to lay out its cards again.
 */
public class CardSortActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    private MainCardEntityDao mDao;
    private CardSortAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_card_sort;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.home_card_sort);
        mDao = DbManager.getDaoSession().getMainCardEntityDao();
        List<MainCardEntity> cards = mDao.queryBuilder().where(MainCardEntityDao.Properties.Id.in(2L, 5L, 7L)).list();
        // Shown cards first in their order, then the hidden ones.
        Collections.sort(cards, (a, b) -> Integer.compare(a.getSort() > 0 ? a.getSort() : 100 - a.getSort(), b.getSort() > 0 ? b.getSort() : 100 - b.getSort()));
        mAdapter = new CardSortAdapter(cards);
        mAdapter.addChildClickViewIds(R.id.tv_up);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position > 0) {
                Collections.swap(mAdapter.getData(), position, position - 1);
                mAdapter.notifyItemMoved(position, position - 1);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        List<MainCardEntity> cards = mAdapter.getData();
        for (int i = 0; i < cards.size(); i++) {
            MainCardEntity card = cards.get(i);
            card.setSort(card.getSort() > 0 ? i + 1 : -(i + 1));
        }
        mDao.updateInTx(cards);
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_CARD_DATA, true));
        super.onBackPressed();
    }
}
