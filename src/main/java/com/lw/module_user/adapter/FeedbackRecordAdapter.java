/*
 * Renders each feedback record into one row of user_item_feedback_record. The row shows the
 * creation time formatted as a date, the content and the reply, and the reply view is hidden when
 * there is no reply text.
 */
package com.lw.module_user.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_user.R;

/**
 * The user's feedback records: when it was sent, what it said and the reply, if any.
 */
public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedbackRecordModel, BaseViewHolder> {

    public FeedbackRecordAdapter() {
        super(R.layout.user_item_feedback_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FeedbackRecordModel model) {
        // Multiplying by 1000L makes the product a long; for example 1700000000 * 1000 would
        // overflow an int. The reply view is set to gone when the reply is null or empty.
        holder.setText(R.id.tv_time, DateUtil.format(model.getCreatedAt() * 1000L, 0))
                .setText(R.id.tv_content, model.getContent())
                .setText(R.id.tv_reply, model.getReply())
                .setGone(R.id.tv_reply, StringUtils.isEmpty(model.getReply()));
    }
}
