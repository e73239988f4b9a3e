/*
 * Shows the list of single-choice items from the intent for one attribute and returns the choice
 * the user taps. For attributes of type "location", an extra "choose from map" row is added at the
 * end of the list. That row opens MapActivity, and the address it returns is sent back as an
 * AddressTargetLocation. Every result carries the choice as "list_choice" and the attribute's id
 * as "attribute_id".
 */
package com.velvotia.serveturelibrary.requester.activity

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.location.Address
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.adapter.SingleChoiceAdapter
import com.velvotia.serveturelibrary.model.Attribute
import com.velvotia.serveturelibrary.model.SingleChoiceItem
import com.velvotia.serveturelibrary.model.StratusLocation
import com.velvotia.serveturelibrary.model.targetLocation.AddressTargetLocation

class SingleListWithExtraOptionActivity : AppCompatActivity() {

    companion object {
        /**
         * Tags the map request so that onActivityResult handles only its result.
         */
        val CUSTOM_LOCATION_REQUEST_CODE = 1061
    }


    private var recyclerView: RecyclerView? = null
    private var items: MutableList<SingleChoiceItem> ?= null
    private var attribute: Attribute? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recycler_with_action_bar)

        attribute = intent.getParcelableExtra("attribute")
        // If the "items" extra is missing, items stays null, no map row can be added, and the
        // adapter gets null.
        items = intent.getParcelableArrayListExtra<SingleChoiceItem>("items")?.toMutableList()

        // Must run before the adapter is built so that the map row is already the last entry when
        // rows are bound.
        addExtraOptionForAttribute(attribute)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = attribute?.displayName
        val upArrow = resources.getDrawable(R.drawable.ic_navigate_before_white_24dp)
        upArrow.setColorFilter(resources.getColor(R.color.dark_blue_icon_color), PorterDuff.Mode.SRC_IN)
        toolbar.navigationIcon = upArrow
        toolbar.setNavigationOnClickListener { onBackPressed() }


        //set up Recycler View
        recyclerView = findViewById(R.id.recycler_with_ab)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = object : SingleChoiceAdapter(this, items) {

            override fun onBindViewHolder(holder: SingleChoiceAdapter.ViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // The last row is the extra "choose from map" option for location attributes
                if (position == itemCount - 1 && attribute?.type == "location") {
                    holder.itemView.setOnClickListener{
                        intent = Intent(baseContext, MapActivity::class.java)
                        startActivityForResult(intent, CUSTOM_LOCATION_REQUEST_CODE)
                    }
                } else {
                    holder.itemView.setOnClickListener {
                        // position is fixed at bind time, and tapping the row returns the choice
                        // at that index.
                        val item = choices[position]
                        finishWithChoice(item)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(resultCode == Activity.RESULT_OK && requestCode == CUSTOM_LOCATION_REQUEST_CODE){
            // A result with no address returns early, so the list is not refreshed and nothing is
            // chosen.
            val address = data?.getParcelableExtra<Address>("address")?: return

            finishWithChoice(AddressTargetLocation(address))
        }
        // Reached for results other than a successful map pick, such as a cancelled map screen.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun addExtraOptionForAttribute(attribute: Attribute?) {
        if(attribute?.type == "location")
            items?.add(StratusLocation().apply { name = getString((R.string.map_choose_from_map)) })
    }

    private fun finishWithChoice(choice: SingleChoiceItem) {
        val intent = Intent()
        // The cast requires every choice, including AddressTargetLocation, to be Parcelable; if
        // one is not, it throws ClassCastException.
        intent.putExtra("list_choice", choice as Parcelable)
        // This is null when no attribute was passed in.
        intent.putExtra("attribute_id", attribute?.attributeId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
