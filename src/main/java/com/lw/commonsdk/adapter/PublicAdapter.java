/*
 * Binds PublicEntity rows for a settings-style list, with two layouts chosen by item type. Because
 * rows are recycled, convert saves each title view's original margin and text color in view tags
 * on the first bind and restores them whenever an item does not need an override. The isSwitch
 * code decides which of the content text, right arrow and switch are shown.
 */
package com.lw.commonsdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.content.res.ColorStateList;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.utils.DisplayUtil;

public class PublicAdapter extends BaseMultiItemQuickAdapter<PublicEntity, BaseViewHolder> {

    public PublicAdapter() {
        // Item type 0 uses public_item and 1 uses public_item_decoration; registering sw_switch
        // sends switch taps to the adapter's child-click listener.
        addItemType(0, R.layout.public_item);
        addItemType(1, R.layout.public_item_decoration);
        addChildClickViewIds(R.id.sw_switch);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicEntity item) {
        TextView typeView = helper.getView(R.id.tv_type);
        ViewGroup.MarginLayoutParams typeParams = (ViewGroup.MarginLayoutParams) typeView.getLayoutParams();
        // Runs once per view; the saved margin and colors later undo the icon-less indent and the
        // red logout color when the view is reused.
        if (typeView.getTag() == null) {
            typeView.setTag(typeParams.getMarginStart());
            typeView.setTag(R.id.tv_type, typeView.getTextColors());
        }
        // Items without an icon indent the title by 20dp instead of the saved margin.
        if (item.getIcon() == 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) helper.getView(R.id.tv_type).getLayoutParams();
            marginLayoutParams.setMarginStart(DisplayUtil.dip2px(20));
            helper.getView(R.id.tv_type).setLayoutParams(marginLayoutParams);
        } else {
            typeParams.setMarginStart((Integer) typeView.getTag());
            typeView.setLayoutParams(typeParams);
        }
        if (StringUtils.equals(helper.itemView.getContext().getString(R.string.public_out_login),item.getTitle())){
            helper.setTextColor(R.id.tv_type,helper.itemView.getContext().getResources().getColor(R.color.public_red));
        } else {
            typeView.setTextColor((ColorStateList) typeView.getTag(R.id.tv_type));
        }
        // An id of -1 hides the arrow and indents the content by 20dp; the arrow's visibility is
        // set again by setGone below.
        if (item.getId() == -1) {
            helper.getView(R.id.iv_right).setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) helper.getView(R.id.tv_content).getLayoutParams();
            marginLayoutParams.setMarginStart(DisplayUtil.dip2px(20));
            helper.getView(R.id.tv_content).setLayoutParams(marginLayoutParams);
        } else {
            helper.getView(R.id.iv_right).setVisibility(View.VISIBLE);
        }
        // isSwitch 0 and 2 show content and arrow, 1 shows the switch and hides both, 3 shows
        // content only; the switch is hidden for 0, 2 and 3. For example isSwitch 3 with id 7
        // hides arrow and switch but keeps tv_content. The unread badge uses setVisible, so it
        // keeps its space when hidden.
        helper.setImageResource(R.id.iv_icon, item.getIcon())
                .setText(R.id.tv_type, item.getTitle())
                .setGone(R.id.tv_content, item.getIsSwitch() == 1)
                .setText(R.id.tv_content, item.getNotes())
                .setGone(R.id.ll_root, item.getIcon() == 0)
                .setVisible(R.id.view_msg_number, item.getUnreadMsg() > 0)
                .setGone(R.id.iv_right, item.getIsSwitch() == 1 || item.getId() == -1 || item.getIsSwitch() == 3)
                .setGone(R.id.sw_switch, item.getIsSwitch() == 0 || item.getIsSwitch() == 2 || item.getIsSwitch() == 3);
        // isSwitch 2 swaps the arrow for the selected mark; every other value gets the list arrow,
        // which resets a recycled view.
        if (item.getIsSwitch() == 2){
            helper.setImageResource(R.id.iv_right,R.mipmap.ic_login_selected);
        }else {
            helper.setImageResource(R.id.iv_right,R.mipmap.ic_list_right);
        }
        ((Switch) helper.getView(R.id.sw_switch)).setChecked(item.getIsOpen());

    }
}
