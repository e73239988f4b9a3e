/*
 * Builds a tree by linking each child back to its parent in addChild. Level is fixed at
 * construction and isn't checked against the parent's level.
 */
package com.velvotia.serveturelibrary.util.multilevelrecyclerview.models

/**
 * One row of a multi-level list: its depth, its parent and its children. Children are shown
 * right below their parent while the parent is expanded.
 */
open class RecyclerViewItem(val level: Int) {

    var parent: RecyclerViewItem? = null
        private set

    /**
     * Null until the first child is added.
     */
    var children: MutableList<RecyclerViewItem>? = null
        private set

    var isExpanded: Boolean = false

    fun addChild(child: RecyclerViewItem) {
        // There is no duplicate or existing-parent check. Adding a child twice lists it twice, and
        // adding it under another item leaves it in the first item's list too.
        child.parent = this
        (children ?: ArrayList<RecyclerViewItem>().also { children = it }).add(child)
    }

    fun hasChildren(): Boolean = !children.isNullOrEmpty()
}
