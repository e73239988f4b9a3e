/*
 * Binds a RecyclerView of profile locations in which each row shows a Google map and a city or
 * state name. A row with no radius outlines the matching state from stateList. A row with a radius
 * draws a marker and a circle and shows a seek bar for that radius. Moving the bar redraws the
 * circle at once; releasing it swaps in a copy of the item with the new radius and rebinds the
 * row. Clicks and deletions go back through OnLocationItemClicked, and zoomLevel picks the camera
 * zoom on both drawing paths.
 */
package com.velvotia.serveturelibrary.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.ProfileLocation
import com.velvotia.serveturelibrary.model.State
import com.velvotia.serveturelibrary.util.ColorUtil
import kotlinx.android.synthetic.main.item_profile_location.view.*
import kotlin.math.ln
import kotlin.math.roundToInt

/**
 * The bundle is handed to each row's MapView.onCreate, and stateList supplies the state outlines
 * for rows without a radius.
 */
class ProfileLocationAdapter(private val listener: OnLocationItemClicked, private val bundle: Bundle?,
                             private val stateList: List<State>)
    : RecyclerView.Adapter<ProfileLocationAdapter.ChoiceHolder>() {

    interface OnLocationItemClicked {
        fun onLocationClicked(location: ProfileLocation)
        /**
         * isEmpty is true when the deletion left itemList with no items.
         */
        fun onDelete(isEmpty: Boolean)
    }

    var itemList: MutableList<ProfileLocation> = mutableListOf()
    /**
     * Set to true by every seek bar progress change, including the one that setting the progress
     * during bind can cause; this adapter never sets it back to false.
     */
    var radiusChanged: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceHolder {
        val categoryViewHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_profile_location,
                        parent, false)

        return ChoiceHolder(categoryViewHolder)
    }

    override fun onBindViewHolder(holder: ChoiceHolder, position: Int) {
        val location = itemList[position]
        location?.let {
            holder.bind(it, position)
        }
        holder.mView.setOnClickListener {
            // The position is captured when the row is bound, so the click reports whatever item
            // sits at that index when the row is tapped.
            listener.onLocationClicked(itemList[position])
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class ChoiceHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var item: ProfileLocation? = null

        fun bind(item: ProfileLocation, position: Int) {
            mView.run {
                // The row's MapView is created and resumed on its first bind only, using the bundle
                // passed into the adapter; a recycled row keeps its map.
                if (this@ChoiceHolder.item == null) {
                    locationItemMapView.onCreate(bundle)
                    locationItemMapView.onResume()
                }
                this@ChoiceHolder.item = item
                // Stays null until the getMapAsync callback runs, so seek bar changes made before
                // then skip the map calls.
                var googleMap: GoogleMap? = null

                locationItemMapView.getMapAsync { r ->
                    googleMap = r
                    // A recycled row's map still shows the location it was bound to before.
                    r.clear()
                    if (item.radius == null) {
                        // The state is matched by its name against stateLong; if nothing matches,
                        // the polygon is added with no points.
                        val state = stateList.firstOrNull { it.name == item.stateLong }
                        val latLngList = state?.point?.map {
                            LatLng(it.latitude, it.longitude)
                        }
                        r.addPolygon(PolygonOptions()
                                .addAll(latLngList.orEmpty())
                                .fillColor(ContextCompat.getColor(context,
                                        R.color.mapItemsFillColor))
                                .strokeColor(ColorUtil.getPrimaryColor()))
                        // Without coordinates or a known state outline the camera stays where it is.
                        (item.latLng ?: latLngList?.firstOrNull())?.let { r.animateCamera(CameraUpdateFactory.newLatLngZoom(it, 4f)) }
                    }else{
                        // The radius is in miles and is scaled by 3.5 into the distance that
                        // zoomLevel expects; a missing latLng falls back to 0,0.
                        r.animateCamera(CameraUpdateFactory.newLatLngZoom(item.latLng ?: LatLng(0.0, 0.0),
                                zoomLevel(item.radius!! * 3.5).toFloat()));
                         r.addMarker(MarkerOptions().position(item.latLng ?: LatLng(0.0,0.0)))
                        // CircleOptions.radius takes metres, so miles are multiplied by 1600,
                        // giving 16000 m for a 10-mile radius.
                        r.addCircle(CircleOptions()
                                .fillColor(ContextCompat.getColor(context, R.color.mapItemsFillColor))
                                .strokeColor(ColorUtil.getPrimaryColor())
                                .center(item.latLng ?: LatLng(0.0, 0.0))
                                .radius((item.radius!! * 1600)))
                    }
                }
                tvLocationCity.text = item.city ?: item.stateLong
                if (item.city != null) {
                    locationDistanceSeekbar.visibility = View.VISIBLE
                    tvDistanceRadius.visibility = View.VISIBLE
                    locationDistanceSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        }

                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            radiusChanged = true
                            tvDistanceRadius.text = "$progress mi"
                            googleMap?.clear()
                            //circle in miles
                            googleMap?.addCircle(CircleOptions()
                                    .fillColor(ContextCompat.getColor(context, R.color.mapItemsFillColor))
                                    .strokeColor(ColorUtil.getPrimaryColor())
                                    .center(item.latLng!!)
                                    .radius(progress * 1600.0))
                            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(item.latLng!!,
                                    zoomLevel(progress * 3.5).toFloat()));
                            googleMap?.addMarker(MarkerOptions().position(item.latLng ?: LatLng(0.0,0.0)))
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            // ProfileLocation is copied, so indexOf finds the old item by equality
                            // and the copy goes back at the same index. notifyItemChanged then
                            // rebinds the row with the new radius.
                            val location = item.copy(radius = (seekBar?.progress)?.toDouble())
                            val index = itemList.indexOf(item)
                            itemList.remove(item)
                            itemList.add(index, location)
                            notifyItemChanged(index)
                        }

                    })
                    // This is set after the listener is attached, so if the value differs from the
                    // bar's current one, onProgressChanged runs and redraws the circle. City rows
                    // need a non-null radius here.
                    locationDistanceSeekbar.progress = item.radius!!.toInt()
                } else {
                    locationDistanceSeekbar.visibility = View.GONE
                    distance_title.visibility = View.GONE
                    tvDistanceRadius.visibility = View.GONE
                }
                delete.setOnClickListener {
                    // The position captured at bind is used, and notifyDataSetChanged rebinds
                    // every row so that each delete listener gets its new position.
                    itemList.removeAt(position)
                    notifyDataSetChanged()
                    listener.onDelete(itemList.isEmpty())
                }
            }

        }

    }

    //computes the map zoom level for a distance, limited to the range 1..21
    fun zoomLevel(distance: Double): Byte {
        // For example, a 10-mile radius gives a distance of 35 and a level of 21638 / 35 ≈ 618.2.
        // Its base-2 log is about 9.27, plus 1 gives 10.27, which rounds to zoom 10.
        val level = (21638 / distance)

        Log.i("Astrology", "result: " +  ((ln(level) / ln( 2.toDouble())) + 1))
        var zoom = ((ln(level) / ln( 2.toDouble())) + 1).roundToInt().toByte()
        if (zoom > 21) {
            zoom = 21
        }
        return if (zoom >= 1) zoom else 1
    }

    fun addItem(item: ProfileLocation) {
        itemList.add(item)
        // The new item is reported as inserted at the last index, after it has been appended.
        notifyItemInserted(itemList.lastIndex)
    }

    fun setList(itemList: List<ProfileLocation>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

}
