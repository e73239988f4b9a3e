/*
 * Shows the choices of one single-list field and returns at most one pick to the caller. onCreate
 * builds the displayed list, sorted or not, and an adapter whose click takes the choice at that
 * position from the same list. finishWithChoice and onBackPressed both end with RESULT_OK and
 * differ only in the list_choice or list_cancel extra. The field is read from the intent on every
 * creation; no state is saved.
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
import com.velvotia.serveturelibrary.adapter.SingleChoiceAdapter
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.SingleListDynamicField
import com.velvotia.serveturelibrary.model.ListChoice

/**
 * Flat picker for a single-list field (the "field" extra). Tapping a choice returns "field_id" and
 * "list_choice" (the choice id); leaving with back returns "list_cancel", which keeps the
 * selection. "alphabetical_order" sorts the choices by name.
 */
class DynamicSingleListActivity : AppCompatActivity() {
    private var singleListDynamicField: SingleListDynamicField? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_with_action_bar)

        singleListDynamicField = intent.getParcelableExtra<SingleListDynamicField>("field")
        val fieldChoices: List<ListChoice> = singleListDynamicField?.choiceList ?: emptyList()
        // sortedBy is stable, so choices with equal names keep their field order. The same list
        // backs both the adapter and the click lookup, so positions match.
        val listChoices = if (intent.getBooleanExtra("alphabetical_order", false)) fieldChoices.sortedBy { it.name } else fieldChoices

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = singleListDynamicField?.displayName
        val upArrow = resources.getDrawable(R.drawable.ic_navigate_before_white_24dp)
        upArrow.setColorFilter(resources.getColor(R.color.dark_blue_icon_color), PorterDuff.Mode.SRC_IN)
        toolbar.navigationIcon = upArrow
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_with_ab)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = object : SingleChoiceAdapter(this, listChoices) {
            override fun onItemClick(position: Int) {
                // Indexing listChoices rather than the field's list keeps the pick correct when
                // sorted: position 0 of the sorted list may be the field's last choice.
                finishWithChoice(listChoices[position])
            }
        }
    }

    override fun onBackPressed() {
        val returnIntent = Intent()
        returnIntent.putExtra("field_id", singleListDynamicField?.attributeId ?: -1)
        returnIntent.putExtra("list_cancel", true)
        // Back still reports RESULT_OK, so a caller must check list_cancel, not the result code.
        // field_id is -1 when there is no field.
        setResult(Activity.RESULT_OK, returnIntent)
        super.onBackPressed()
    }

    private fun finishWithChoice(choice: ListChoice) {
        val returnIntent = Intent()
        returnIntent.putExtra("field_id", singleListDynamicField?.attributeId ?: -1)
        returnIntent.putExtra("list_choice", choice.id)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
}
