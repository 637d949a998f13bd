/*
 * Adds dividers to a RecyclerView. getItemOffsets reserves space after each item that should have
 * a divider, and onDraw paints the divider drawable into that space. Both use hasDivider and
 * thickness so that the reserved space and the painted band match. Any orientation value other
 * than 1 is treated as horizontal, with the divider to the right of each item.
 */
package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider between the rows (orientation 1, vertical) or columns (0) of a list, drawn with the
 * drawable given to {@link #setDrawable}; the last item gets one only if showLastDivider is set.
 * size is the divider's thickness in pixels where the drawable has none of its own.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final boolean mShowLastDivider;
    private final int mSize;
    private Drawable mDivider;

    public CustomDecoration(Context context, int orientation, boolean showLastDivider, int size) {
        mOrientation = orientation;
        mShowLastDivider = showLastDivider;
        mSize = size;
        // A ColorDrawable has no intrinsic size, so until setDrawable is called the thickness is
        // always size.
        mDivider = new ColorDrawable(0xFFE0E0E0);
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    private int thickness() {
        // Drawables with no intrinsic size report -1, which falls through to mSize.
        int own = mOrientation == 1 ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return own > 0 ? own : mSize;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        // NO_POSITION is returned for views that no longer map to an adapter item, such as views
        // being removed, and those views get no divider.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, position 4 is the last, and it gets a divider only when mShowLastDivider
        // is set.
        return position != RecyclerView.NO_POSITION && adapter != null
                && (mShowLastDivider || position < adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // outRect must be cleared explicitly, because it may still hold values from earlier
            // use.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == 1) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (mOrientation == 1) {
                // The band starts at the child's bottom edge and spans the parent's width,
                // excluding its left and right padding.
                mDivider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + thickness());
            } else {
                mDivider.setBounds(child.getRight(), parent.getPaddingTop(), child.getRight() + thickness(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(canvas);
        }
    }
}
