/*
 * Lists watch face classes in a vertical RecyclerView fed by the DeviceContract presenter.
 * initialize builds the adapter, installs the child-click handler, then asks for
 * getDialClassifyTotal. The presenter's answer arrives through renderDialClassify, which replaces
 * the whole list. A child click starts DialClassifyActivity with the class name and, when the
 * class holds faces, the plate classify of its first face.
 */
package com.lw.module_device.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.entities.DialClassifyEntity;
import com.lw.module_device.R;
import com.lw.module_device.activity.DialClassifyActivity;
import com.lw.module_device.adapter.DialAdapter;

import java.util.List;

/**
 * The server's watch faces, one row per class. A row's "more" opens that class's full list.
 */
public class DialFragment extends BaseRequestFragment<DeviceContract.Presenter> implements DeviceContract.View {
    /**
     * Created in initialize and read by both the click handler and renderDialClassify.
     */
    private DialAdapter mDialAdapter;

    public static DialFragment newInstance() {
        return new DialFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_fragment_dial;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDialAdapter = new DialAdapter();
        recyclerView.setAdapter(mDialAdapter);
        // Any child view that DialAdapter registered for clicks triggers this, with the row's
        // position.
        mDialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DialClassifyEntity classify = mDialAdapter.getItem(position);
            Intent intent = new Intent(getContext(), DialClassifyActivity.class);
            intent.putExtra("dial_classify_name", classify.getPlateClassifyName());
            // A class is known by the classify of the faces it holds.
            if (classify.getPlateList() != null && !classify.getPlateList().isEmpty()) {
                // This extra is left out for a null or empty plate list, so the receiving activity
                // then gets no classify type.
                intent.putExtra("dial_classify_type", classify.getPlateList().get(0).getPlateClassify());
            }
            startActivity(intent);
        });
        // The request is sent once here. The list stays empty until renderDialClassify arrives.
        mRequestPresenter.getDialClassifyTotal();
    }

    @Override
    public void renderDialClassify(List<DialClassifyEntity> data) {
        // Replaces any rows already shown with the presenter's latest result.
        mDialAdapter.setList(data);
    }
}
