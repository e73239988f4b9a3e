/*
 * Lets the user tick any number of choices of one multi-list field and hands the result back
 * through setResult. onCreate loads the field, preferring the saved state, and gives its choice
 * list to MultiChoiceAdapter, which flips each choice's selected flag. onSaveInstanceState parcels
 * the field with those flags. onBackPressed reads the flags back to build the result.
 */
package com.velvotia.serveturelibrary.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.adapter.MultiChoiceAdapter
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.MultiListDynamicField

/**
 * Flat picker for a multi-list field (the "field" extra). Rows toggle their choice; leaving
 * returns "field_id" and "list_choices", the ids of the selected choices in list order.
 */
class DynamicMultiListActivity : AppCompatActivity() {
    /**
     * Null only when neither the saved state nor the intent held a field. The toolbar then has no
     * title, the list is empty and no result is set.
     */
    private var multiListDynamicField: MultiListDynamicField? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_with_action_bar)

        // The saved copy comes first, so choices ticked before a configuration change survive it.
        multiListDynamicField = savedInstanceState?.getParcelable<MultiListDynamicField>("field")
            ?: intent.getParcelableExtra<MultiListDynamicField>("field")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = multiListDynamicField?.displayName
        val upArrow = resources.getDrawable(R.drawable.ic_navigate_before_white_24dp)
        upArrow.setColorFilter(resources.getColor(R.color.dark_blue_icon_color), PorterDuff.Mode.SRC_IN)
        toolbar.navigationIcon = upArrow
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_with_ab)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter toggles the selection on the parcelled field's own choices.
        recyclerView.adapter = MultiChoiceAdapter(this, multiListDynamicField?.choiceList ?: mutableListOf())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        multiListDynamicField?.let { outState.putParcelable("field", it) }
    }

    override fun onBackPressed() {
        multiListDynamicField?.let { field ->
            val returnIntent = Intent()
            returnIntent.putExtra("field_id", field.attributeId)
            // Example: choices with ids 4, 7 and 9, of which 7 and 9 are ticked, give [7, 9].
            returnIntent.putIntegerArrayListExtra("list_choices", ArrayList(field.choiceList.filter { it.isSelected }.map { it.id }))
            setResult(Activity.RESULT_OK, returnIntent)
        }
        super.onBackPressed()
    }
}
