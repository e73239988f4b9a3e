/*
 * Shows a flat list of choices as a tree and returns the picked leaves to the calling screen. The
 * choices come from the intent, either inside a MultiListDynamicField or as an "items" list. Their
 * "|"-separated names are split into nested AccordionListItem nodes before the
 * MultiLevelChoiceAdapter is attached. Taps reported back through onItemClick toggle leaves in a
 * selection list, which starts with the leaves of choices already marked selected. Leaving the
 * screen by back, the toolbar arrow or the submit button maps each selected leaf back to its
 * ListChoice through its root-to-leaf path and puts the result in a result Intent.
 */
package com.velvotia.serveturelibrary.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.adapter.MultiLevelChoiceAdapter
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField
import com.velvotia.serveturelibrary.model.AccordionListItem
import com.velvotia.serveturelibrary.model.Attribute
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.multilevelrecyclerview.MultiLevelRecyclerView

class DynamicMultiLevelMultiListActivity : AppCompatActivity(), MultiLevelChoiceAdapter.OnItemClickListener{

    private var multiListDynamicField: MultiListDynamicField? = null
    private var attribute: Attribute? = null
    /**
     * Each name here encodes a path in the tree, and getListChoiceFrom matches rebuilt paths
     * against these names to turn tree nodes back into choices.
     */
    private var listChoices: List<ListChoice>? = null

    /**
     * Root nodes of the tree given to the adapter; deeper levels hang off them as children.
     */
    private var accordionList = ArrayList<AccordionListItem>()
    /**
     * Leaf nodes currently chosen; preloaded by buildAccordionList and toggled by onItemClick.
     */
    private var selectedAccordionListItems = ArrayList<AccordionListItem>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_level_list)

        multiListDynamicField = intent.getParcelableExtra<MultiListDynamicField>("field")
        attribute = intent.getParcelableExtra<Attribute>("attribute")
        listChoices = multiListDynamicField?.choiceList ?: intent.getParcelableArrayListExtra<ListChoice>("items")

        // Must run after listChoices is set and before the adapter below is created with
        // accordionList.
        buildAccordionList()

        var itemHeader = intent.getStringExtra("title")

        // The three title assignments run in this order, so the "title" extra wins over the
        // attribute's name, which wins over the field's name.
        multiListDynamicField?.let {
            findViewById<Toolbar>(R.id.toolbar).title = it.displayName
        }

        attribute?.let {
            findViewById<Toolbar>(R.id.toolbar).title = it.displayName
        }

        itemHeader?.let {
            findViewById<Toolbar>(R.id.toolbar).title = it
        }


        val backDraw = resources.getDrawable(R.drawable.ic_navigate_before_white_24dp)
        backDraw.setColorFilter(resources.getColor(R.color.dark_blue_icon_color), PorterDuff.Mode.SRC_IN)

        findViewById<Toolbar>(R.id.toolbar).navigationIcon = backDraw
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }

        findViewById<MultiLevelRecyclerView>(R.id.rv_multi_list)?.let {
            it.layoutManager = LinearLayoutManager(this)
        }

        findViewById<MultiLevelRecyclerView>(R.id.rv_multi_list)?.let {
            it.adapter = MultiLevelChoiceAdapter(accordionList, this)
        }

        findViewById<Button>(R.id.submit)?.let {
            it.setOnClickListener { onBackPressed() }
        }

        findViewById<Button>(R.id.submit)?.setBackgroundColor(ColorUtil.getPrimaryColor())

    }

    override fun onBackPressed() {
        // The result has to be set before super finishes the activity, or the caller would not
        // receive it.
        setResult()
        super.onBackPressed()

    }

    override fun onItemClick(accordionListItem: AccordionListItem) {
        // Only leaves are selectable; taps on nodes with children change nothing, and each tap on
        // a leaf flips it in or out of the selection.
        if(!accordionListItem.hasChildren()){
            if(selectedAccordionListItems.contains(accordionListItem)){
                selectedAccordionListItems.remove(accordionListItem)
            }else{
                selectedAccordionListItems.add(accordionListItem)
            }

        }
    }

    private fun setResult(){
        multiListDynamicField?.let { dynamicField ->
            var data = Intent()
            data.putExtra("field_id", dynamicField.attributeId)
            // Each selected leaf becomes its choice id; a leaf whose path matches no choice name
            // gives a null entry.
            data.putIntegerArrayListExtra("list_choices", ArrayList(selectedAccordionListItems.map { getListChoiceFrom(it)?.id }))
            setResult(Activity.RESULT_OK, data)
        }

        // When both a field and an attribute are present, this result is set last and so is the
        // one returned.
        attribute?.let {
            var data = Intent()
            data.putExtra("attribute_id", it.attributeId)
            // The matched choices are marked selected before they are sent back.
            var choices = selectedAccordionListItems.map { getListChoiceFrom(it)?.apply { isSelected = true } }
            data.putParcelableArrayListExtra("list_choice", ArrayList(choices))

            setResult(Activity.RESULT_OK, data)
        }
    }

    // Rebuilds the "|"-joined path from the root to this item and looks up the matching choice by name.
    private fun getListChoiceFrom(accordionListItem: AccordionListItem?): ListChoice? {
        var item = accordionListItem
        var choiceString = ArrayList<String>()
        // Walks up the parent chain collecting texts leaf first; for a leaf C under B under root A
        // this gives [C, B, A], which is reversed and joined to "A|B|C".
        do{
            choiceString.add(item?.text ?: "")
            item = item?.parent as? AccordionListItem
        }while (item != null)

        var value = choiceString.reversed().joinToString("|")
        listChoices?.let { choiceList ->
            var choices = choiceList.filter { it.name == value }
            // Only the first choice with that exact name is returned.
            return choices.firstOrNull()
        }

        return null
    }


    // Builds the tree from choice names of the form "level0|level1|...", up to five levels deep.
    private fun buildAccordionList(){
        listChoices?.let { choiceList ->
            choiceList.forEach {choice ->
                var value = choice.name
                var isSelected = choice.isSelected
                var splitArray = value.split('|')

                // For "A|B|C" this makes nodes at levels 0, 1 and 2; each segment creates a fresh
                // node, which is kept only if no node with the same text already sits at that
                // position.
                splitArray.forEachIndexed { index, split ->
                    var currentItem = AccordionListItem(index)
                    currentItem.text = split

                    // Only the last segment of a selected choice is preselected, in line with how
                    // onItemClick treats leaves.
                    if(index == splitArray.size - 1 && isSelected){
                        selectedAccordionListItems.add(currentItem)
                    }

                    currentItem.isSelected = isSelected

                    // Segments past index 4 match no branch and are dropped, so paths deeper than
                    // five levels are cut off.
                    when(index){
                        0 -> {
                            var existingParent = accordionList.filter { it.text == split }.firstOrNull()
                            if(existingParent == null){
                                accordionList.add(currentItem)
                            }
                        }
                        in 1..4 -> {
                            // The parent is found by starting at the root named by the first
                            // segment and walking through segments 1 to index-1; for index 2 of
                            // "A|B|C" this reaches A, then its child B, and C goes under B if
                            // absent.
                            var firstParent = accordionList.filter { it.text == splitArray[0] }.firstOrNull()
                            var childParent: AccordionListItem? = firstParent

                            for(i in 1 until index){
                                childParent = findChild(childParent, splitArray[i])
                            }

                            var existingChild = findChild(childParent, split)

                            if(existingChild == null){
                                // If any ancestor on the path was not found, childParent is null
                                // and the node is not added.
                                childParent?.addChild(currentItem)
                            }


                        }
                    }
                }
            }
        }

    }

    /**
     * Returns the first child of parent whose text equals key, or null when parent is null or no
     * child matches.
     */
    private fun findChild(parent: AccordionListItem?, key: String): AccordionListItem?{
        return parent?.children?.filterIsInstance<AccordionListItem>()?.filter {
            it.text == key
        }?.firstOrNull()
    }
}
