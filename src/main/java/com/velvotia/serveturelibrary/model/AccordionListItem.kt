/*
 * Holds one accordion row's changeable text and checked state, which starts unchecked; the level
 * goes straight to RecyclerViewItem.
 */
package com.velvotia.serveturelibrary.model

import com.velvotia.serveturelibrary.util.multilevelrecyclerview.models.RecyclerViewItem

/**
 * One row of an accordion choice list: one "|"-separated segment of a choice name at its depth,
 * and whether it is checked.
 */
class AccordionListItem(level: Int) : RecyclerViewItem(level) {

    var text: String? = null

    var isSelected: Boolean = false
}
