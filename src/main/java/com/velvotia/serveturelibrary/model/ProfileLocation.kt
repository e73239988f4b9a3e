/*
 * Carries a state's long and short names with an optional city, map point and radius. It writes
 * them to and reads them back from an Android Parcel in one fixed order, so a location can pass
 * between components.
 */
package com.velvotia.serveturelibrary.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class ProfileLocation(val stateLong: String, val stateShort: String, val city: String?, val latLng: LatLng?, val radius: Double?) :
        Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readParcelable(ProfileLocation::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stateLong)
        parcel.writeString(stateShort)
        parcel.writeString(city)
        parcel.writeParcelable(latLng, flags)
        // A flag int goes before the radius so that a null radius can be told apart on reading.
        // The constructor reads the same flag and yields null on 0.
        if (radius == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(radius)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileLocation> {
        override fun createFromParcel(parcel: Parcel): ProfileLocation {
            return ProfileLocation(parcel)
        }

        override fun newArray(size: Int): Array<ProfileLocation?> {
            return arrayOfNulls(size)
        }
    }
}
