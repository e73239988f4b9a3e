/*
 * Shows the choices from the launching intent as a checkable list and turns leaving the screen
 * into the result. The same items list is handed to the adapter and later filtered in
 * onBackPressed, so whatever selection the rows leave on those ListChoice objects is what goes
 * back. The toolbar arrow and the system back key both end in onBackPressed.
 */
package com.velvotia.serveturelibrary.requester.activity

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
import com.velvotia.serveturelibrary.model.ListChoice

/**
 * Checkbox list of the "items" choices (those already chosen come checked) under "title". Leaving
 * it returns the checked choices under "list_choice", with the "attribute_id" it was given, so a
 * request attribute's picker and the shifts' status filter read the same result.
 */
class MultiListActivity : AppCompatActivity() {

    private var items: ArrayList<ListChoice> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_with_action_bar)

        // A missing extra gives an empty list, so the screen shows no rows and leaving returns an
        // empty list.
        items = intent.getParcelableArrayListExtra("items") ?: ArrayList()

        val toolbar = requireViewById<Toolbar>(R.id.toolbar)
        intent.getStringExtra("title")?.let { toolbar.title = it }
        val upArrow = resources.getDrawable(R.drawable.ic_navigate_before_black_24dp)
        upArrow.setColorFilter(resources.getColor(R.color.dark_blue_icon_color), PorterDuff.Mode.SRC_IN)
        toolbar.navigationIcon = upArrow
        toolbar.setNavigationOnClickListener { onBackPressed() }

        val recyclerView = requireViewById<RecyclerView>(R.id.recycler_with_ab)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // onBackPressed reads isSelected from items, the list handed to the adapter here.
        recyclerView.adapter = MultiChoiceAdapter(this, items)
    }

    /**
     * Back is how the choice is confirmed, so it always returns RESULT_OK, with an empty list when
     * nothing is checked.
     */
    override fun onBackPressed() {
        val result = Intent()
        result.putParcelableArrayListExtra("list_choice", items.filterTo(ArrayList()) { it.isSelected })
        // 0 when the launcher set no id.
        result.putExtra("attribute_id", intent.getIntExtra("attribute_id", 0))
        // setResult comes before super.onBackPressed, which finishes the activity and delivers
        // whatever result is set by then.
        setResult(Activity.RESULT_OK, result)
        super.onBackPressed()
    }
}
