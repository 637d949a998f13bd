/*
 * Shows the saved weights without date paging and lets the user add or edit one through a two-list
 * picker. initialize fills the whole-number values 20 to 300 and the decimals 0 to 9, runs the
 * base setup, hides the date row and shows an add icon. load asks the presenter for the records.
 * The results go either to the adapter or to the empty text, and a saved weight reloads the whole
 * list.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.View;

import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;
import com.lw.module_home.adapter.WeightAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest weights; the add button enters a new one and a tap on a row changes it, both in the
 * weight dialog.
 */
public class WeightActivity extends HomeDetailActivity {
    /**
     * Picker entries for the whole-number part, "20" to "300". The presenter receives positions in
     * this list.
     */
    private final List<String> mVector = new ArrayList<>();
    private final List<String> mDecimal = new ArrayList<>();
    private final WeightAdapter mAdapter = new WeightAdapter();

    @Override
    protected int getTitleRes() {
        return R.string.public_weight;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        for (int i = 20; i <= 300; i++) {
            mVector.add(String.valueOf(i));
        }
        for (int i = 0; i < 10; i++) {
            mDecimal.add(String.valueOf(i));
        }
        super.initialize(savedInstanceState);
        mRlDate.setVisibility(View.GONE);
        mIvAction.setImageResource(R.mipmap.ic_linear_add);
        mIvAction.setVisibility(View.VISIBLE);
        // The add dialog starts at the first row's weight, or at the stored user weight when the
        // list is empty. An id of null and a time of 0 mark a new record.
        mIvAction.setOnClickListener(v -> edit(null, 0, mAdapter.getData().isEmpty()
                ? SharedPreferencesUtil.getInstance().getUserWeight() : mAdapter.getItem(0).getNotes()));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PublicEntity item = mAdapter.getItem(position);
            edit((long) item.getId(), item.getTime(), item.getNotes());
        });
    }

    /**
     * Opens the dialog at the given weight (e.g. "65.5kg"); id null adds a record.
     */
    private void edit(Long id, long time, String weight) {
        // Keeps only digits and dots, so "65.5kg" becomes "65.5" and splits into "65" and "5".
        String number = weight.replaceAll("[^0-9.]", "");
        String[] parts = number.split("\\.");
        // A value outside 20 to 300 gives indexOf -1, which is clamped to position 0 ("20"). "65"
        // gives position 45.
        int vector = Math.max(0, mVector.indexOf(parts.length > 0 ? parts[0] : ""));
        // Only the first decimal digit counts, so "65.75" picks "7". A weight with no fraction
        // picks "0".
        int decimal = Math.max(0, mDecimal.indexOf(parts.length > 1 ? parts[1].substring(0, 1) : "0"));
        mRequestPresenter.setWeightData(this, mVector, mDecimal, vector, decimal, id, time);
    }

    @Override
    protected void load() {
        mRecyclerView.setAdapter(mAdapter);
        mRequestPresenter.getWeightData(this);
    }

    @Override
    public void renderWeightData(List<PublicEntity> publicEntities) {
        // Hides the empty message left by an earlier empty result.
        mTvEmpty.setVisibility(View.GONE);
        mAdapter.setList(publicEntities);
    }

    @Override
    public void empty(CharSequence message) {
        mTvEmpty.setText(message);
        mTvEmpty.setVisibility(View.VISIBLE);
        // Clears the rows so that stale weights do not show under the message.
        mAdapter.setList(null);
    }

    @Override
    public void renderNewAddWeightData(PublicEntity publicEntity, Long id) {
        // The new record is not inserted locally; the whole list is fetched again.
        load();
    }
}
