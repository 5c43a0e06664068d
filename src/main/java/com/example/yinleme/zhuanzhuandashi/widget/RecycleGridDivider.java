package com.example.yinleme.zhuanzhuandashi.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: 网格/列表 item 间距
 * Leaves space pixels between neighbouring items (not around the outer edge). In a grid every
 * column gets the same width: each item gives up its share of the gaps on its left and right.
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private int space;

    public RecycleGridDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = 1;
        int orientation = RecyclerView.VERTICAL;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
        }
        // column: position across the scroll direction; row: position along it.
        int column = position % spanCount;
        int row = position / spanCount;
        int before = column * space / spanCount;
        int after = space - (column + 1) * space / spanCount;
        int lead = row > 0 ? space : 0;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(before, lead, after, 0);
        } else {
            outRect.set(lead, before, 0, after);
        }
    }
}
