/*
 * Binds a data-record list with three row kinds, chosen by the model's type. Row 0 shows either
 * notes text or a circular percentage, row 1 shows a bold title, and row 2 hosts its own nested
 * RecyclerView of entities under a title header. Row 0 rewrites the notes view's layout params on
 * each bind and restores them from a view tag, because a recycled view would otherwise keep the
 * previous row's placement.
 */
package com.lw.module_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.weight.CirclePercentView;
import com.lw.module_home.R;

public class DataRecordAdapter extends BaseMultiItemQuickAdapter<DataRecordModel, BaseViewHolder> {
    public DataRecordAdapter() {
        super();
        addItemType(0, R.layout.home_item_data_record_normal);
        addItemType(1, R.layout.home_item_data_record_bold);
        addItemType(2, R.layout.public_layout_round_recycler_view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DataRecordModel item) {
        switch (item.getType()) {
            case 0:
                // isProgress switches between the ring and the notes: when true, rl_root is
                // visible and tv_notes is gone; when false, rl_root is invisible but still takes
                // space, and tv_notes is shown. iv_right is gone when either isProgress or
                // isRightIcon holds.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setVisible(R.id.rl_root, item.isProgress())
                        .setGone(R.id.tv_notes, item.isProgress())
                        .setGone(R.id.iv_right, item.isProgress() || item.isRightIcon())
                        .setText(R.id.tv_notes, item.getNotes())
                        .setText(R.id.tv_progress, item.getNotes() + "%");
                // With a right icon the notes are pinned to the parent's end, centred vertically,
                // with a 20dp end margin. Otherwise the layout's own params are put back.
                View notesView = helper.getView(R.id.tv_notes);
                // The layout's original params are saved once per view, keyed by the notes id. A
                // recycled view that was switched to the right-icon params can then get them back
                // in the else branch.
                if (notesView.getTag(R.id.tv_notes) == null) {
                    notesView.setTag(R.id.tv_notes, notesView.getLayoutParams());
                }
                if (item.isRightIcon()) {
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.setMargins(0, 0, SizeUtils.dp2px(20), 0);
                    helper.getView(R.id.tv_notes).setLayoutParams(layoutParams);
                } else {
                    notesView.setLayoutParams((ViewGroup.LayoutParams) notesView.getTag(R.id.tv_notes));
                }
                // Notes must hold a number when isProgress is set: "75" shows as 75% in
                // tv_progress and sets the ring to 75. Text that doesn't parse makes
                // Float.parseFloat throw.
                if (item.isProgress()) {
                    CirclePercentView percentView = helper.getView(R.id.progress_steps_view);
                    percentView.setPercentage(Float.parseFloat(item.getNotes()));
                }
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                // A fresh PublicAdapter and header are built on every bind, so a recycled row
                // never shows the previous row's header or entities.
                PublicAdapter publicAdapter = new PublicAdapter();
                recyclerView.setAdapter(publicAdapter);
                publicAdapter.addHeaderView(renderHeaderView(recyclerView, item.getTitle(), item.isRightIcon()));
                publicAdapter.setList(item.getEntityList());
                break;
        }
    }

    /**
     * Inflates the title header against the nested list without attaching it, so the parent's
     * layout params apply and the adapter can add it as a header. When isClick is false the arrow
     * is hidden and no listener is set; when true the arrow stays and the root is given a click
     * listener.
     */
    private View renderHeaderView(RecyclerView recyclerView, String title, boolean isClick) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.home_header_list_title, recyclerView, false);
        TextView titleView = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_right);
        ConstraintLayout layout = view.findViewById(R.id.constrain_root);
        titleView.setText(title);
        if (isClick) {
            layout.setOnClickListener(v -> {

            });
        } else {
            imageView.setVisibility(View.GONE);
        }
        return view;
    }
}
