/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's AbstractExpandableItem
 * (com.chad.library.adapter.base.entity), which is not served here: an item of a tree list,
 * which says on which level of the tree it sits (0 = top).
 */
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {

    public abstract int getLevel();
}
