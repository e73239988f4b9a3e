/*
 * Shows a field's choices as a collapsible tree and returns the id of the choice the user taps.
 * Each choice name is a path of segments joined by "|". onCreate reads the field from the intent
 * and builds the tree into accordionList before the adapter gets that list. Tapping a leaf stores
 * it and goes back. onBackPressed then maps the leaf back to its ListChoice by rebuilding its full
 * path, and sets the result before the activity finishes.
 */
package com.velvotia.serveturelibrary.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.adapter.MultiLevelChoiceAdapter
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField
import com.velvotia.serveturelibrary.model.AccordionListItem
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.multilevelrecyclerview.MultiLevelRecyclerView
import com.velvotia.serveturelibrary.util.multilevelrecyclerview.models.RecyclerViewItem

class DynamicMultiLevelSingleListActivity : AppCompatActivity(), MultiLevelChoiceAdapter.OnItemClickListener {
    /**
     * Root items of the tree; the adapter holds this same list, so buildAccordionList must fill it
     * before the adapter is created.
     */
    private val accordionList: MutableList<AccordionListItem> = ArrayList()
    private var listChoices: List<ListChoice>? = null
    private var singleListDynamicField: SingleListDynamicField? = null
    /**
     * Set only by a leaf tap; if it stays null, going back sets no result.
     */
    private var selectedAccordionListItem: AccordionListItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_level_list)

        // Without a "field" extra, listChoices stays null and the tree is empty.
        singleListDynamicField = intent.getParcelableExtra<SingleListDynamicField>("field")
        listChoices = singleListDynamicField?.choiceList

        // Build a list with accordions for the list choice
        buildAccordionList()

        val title: String? = intent.getStringExtra("title")
        val singleListDynamicField = singleListDynamicField
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Throws if the layout has no toolbar with this id.
        toolbar!!.let {
            // The title passed with the intent takes precedence over the field's display name
            if (singleListDynamicField != null) {
                it.title = singleListDynamicField.displayName
            }
            if (title != null) {
                it.title = title
            }
            val inotifyUpIcon = resources.getDrawable(R.drawable.ic_navigate_before_white_24dp)
            inotifyUpIcon.setColorFilter(resources.getColor(R.color.dark_blue_icon_color), PorterDuff.Mode.SRC_IN)
            it.navigationIcon = inotifyUpIcon
            it.setNavigationOnClickListener { onBackPressed() }
        }

        val recyclerView = findViewById<MultiLevelRecyclerView>(R.id.rv_multi_list)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            val multiLevelChoiceAdapter = MultiLevelChoiceAdapter(accordionList, this)
            it.adapter = multiLevelChoiceAdapter
        }

        val submitButton = findViewById<Button>(R.id.submit)
        submitButton?.let {
            // Hidden because a leaf tap already delivers the result through onBackPressed.
            it.visibility = View.GONE
            // sets the background to the primary color
            it.setBackgroundColor(ColorUtil.getPrimaryColor())
        }
    }

    override fun onBackPressed() {
        // Runs before super.onBackPressed so the result is set before the activity finishes.
        setResult()
        super.onBackPressed()
    }

    override fun onItemClick(accordionListItem: AccordionListItem) {
        // Tapping an item that has children leaves the selection unchanged.
        if (!accordionListItem.hasChildren()) {
            selectedAccordionListItem = accordionListItem
            onBackPressed()
        }
    }

    private fun setResult() {
        val dynamicField = singleListDynamicField
        if (dynamicField != null) {
            val selectedListChoice = getListChoiceFrom(selectedAccordionListItem)
            if (selectedListChoice != null) {
                val returnIntent = Intent()
                returnIntent.putExtra("field_id", dynamicField.attributeId)
                returnIntent.putExtra("list_choice", selectedListChoice.id)
                setResult(Activity.RESULT_OK, returnIntent)
            }
        }
    }

    /**
     * Walks parent links from the item up to the root, collecting each text. It then reverses and
     * joins them with "|", so leaf "C" under "B" under root "A" gives "A|B|C". It returns the
     * first choice whose name equals that string exactly, or null if none does.
     */
    private fun getListChoiceFrom(accordionListItem: AccordionListItem?): ListChoice? {
        // Traverse the accordion list items and concatenate the names in between |
        // once we find a ListChoice that matches, we return it
        val accordionListItems = mutableListOf<String>()
        var currentAccordionListItem: AccordionListItem? = accordionListItem
        do {
            val text = currentAccordionListItem?.text ?: ""
            accordionListItems.add(text)
            // Switch to parent accordion list item
            currentAccordionListItem = currentAccordionListItem?.parent as? AccordionListItem
        } while (currentAccordionListItem != null)

        return listChoices?.firstOrNull {
            accordionListItems.asReversed().joinToString("|") == it.name
        }
    }

    /**
     * A segment's index is its depth. Index 0 becomes a root unless a root with that text exists.
     * Indexes 1 to 4 attach under the item found by findPath, unless a sibling with that text
     * exists. Indexes 5 and above are dropped. For "A|B" then "A|C", A is added once, with
     * children B and C.
     */
    private fun buildAccordionList() {
        listChoices?.forEach { listChoice ->
            // Concatenated string separated by |, converts to list
            val displayName = listChoice.name.split('|')
            val isSelected = listChoice.isSelected

            displayName.forEachIndexed { index, item ->
                val newAccordionListItem = AccordionListItem(index)
                newAccordionListItem.text = item
                if (index == displayName.size - 1) {
                    // Only the last segment carries the selection flag; when an item with that
                    // text already exists, the new item and its flag are discarded.
                    newAccordionListItem.isSelected = isSelected
                }
                when (index) {
                    // Parent
                    0 -> {
                        if (findByText(accordionList, item) == null) {
                            accordionList.add(newAccordionListItem)
                        }
                    }
                    in 1..4 -> {
                        val parent = findPath(displayName, index)
                        // A parent whose children is null gets the child too, since the let yields
                        // null.
                        if (parent != null && parent.children?.let { findByText(it, item) } == null) {
                            parent.addChild(newAccordionListItem)
                        }
                    }
                    // Undefined
                    else -> {
                        // no op
                    }
                }
            }
        }
    }

    private fun findByText(list: Iterable<RecyclerViewItem>, text: String?): AccordionListItem? {
        return list.filterIsInstance<AccordionListItem>().find { it.text == text }
    }

    // Follows the texts of the path up to index and returns the last matching accordion item
    private fun findPath(list: List<String>, index: Int): AccordionListItem? {
        // Matches one segment per level, starting at the roots. For path ["A","B","C"] and index
        // 2, it finds A among the roots, descends into A's children, finds B and returns it. It
        // returns null if any segment is missing.
        var current: Iterable<RecyclerViewItem> = accordionList
        var result: AccordionListItem? = null
        for (lv in 0 until index) {
            val match = findByText(current, list[lv]) ?: return null
            result = match
            // There is no descent after the last match, so a parent that has no children yet is
            // still returned.
            if (lv < index - 1) {
                current = match.children ?: return null
            }
        }
        return result
    }
}
