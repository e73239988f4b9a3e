/*
 * Stand-in for the Kotlin Android Extensions' synthetic properties of layout item_profile_location
 * on a View: that Gradle plugin is gone, so this stand-in lets the app build and run. It is not
 * the plugin's code: each property looks its view up by id in the receiver each time it is
 * read, and throws NullPointerException when the receiver holds no such view.
 */
package kotlinx.android.synthetic.main.item_profile_location.view

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.gms.maps.MapView
import com.velvotia.serveturelibrary.R

val View.locationItemMapView: MapView
    get() = findViewById<MapView>(R.id.locationItemMapView)!!

val View.tvLocationCity: TextView
    get() = findViewById<TextView>(R.id.tvLocationCity)!!

val View.locationDistanceSeekbar: SeekBar
    get() = findViewById<SeekBar>(R.id.locationDistanceSeekbar)!!

val View.tvDistanceRadius: TextView
    get() = findViewById<TextView>(R.id.tvDistanceRadius)!!

val View.distance_title: TextView
    get() = findViewById<TextView>(R.id.distance_title)!!

val View.delete: ImageView
    get() = findViewById<ImageView>(R.id.delete)!!
