/*
 * Reserves a gap after every item except the last in getItemOffsets, then paints a rectangle of
 * the same size into that gap in onDraw. Both methods use isLast, so the reserved gaps and the
 * painted lines stay in step. An orientation of 0 puts the gap on the bottom edge, and any other
 * value puts it on the right edge.
 */
package com.example.yinleme.zhuanzhuandashi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: 列表分割线
 * orientation 0: a line of the given size below each item (a vertical list);
 * orientation 1: a line of the given size to the right of each item (a horizontal list).
 * No line follows the last item. The lines are painted in the given colour.
 */
public class MyRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private int orientation;
    private int size;
    private Paint paint;

    public MyRecyclerViewDivider(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 0) {
            // Only the bottom or right offset is set, so items keep no gap above them or to their
            // left.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // The line starts where the reserved gap begins, below the child's bottom margin,
                // and follows translationY so it moves with animated items. For example, a bottom
                // of 200, a margin of 8 and a size of 2 give a rectangle from 208 to 210 that
                // spans the width inside the padding.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + size, paint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                // This mirrors the vertical case: the line starts after the right margin, follows
                // translationX, and spans the height inside the padding.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + size, bottom, paint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with NO_POSITION, such as one being removed, is never treated as last. With 5
        // items, position 4 is last and gets no gap or line.
        return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
    }
}
