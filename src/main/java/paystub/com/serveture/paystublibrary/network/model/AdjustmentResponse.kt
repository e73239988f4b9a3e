/*
 * Carries a list of adjustments and a count through a Parcel, and into the pay list as an Item.
 */
package paystub.com.serveture.paystublibrary.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable list of Adjustment entries plus a count that may be null.
 */
class AdjustmentResponse : Item, Parcelable {
    var data: List<Adjustment>? = null
    var totalCount: Int? = null

    constructor() {}

    /**
     * Must mirror writeToParcel: the typed list first, then totalCount.
     */
    constructor(parcel: Parcel) {
        // A null list is written as a null marker by writeTypedList and reads back as null.
        this.data = parcel.createTypedArrayList(Adjustment.CREATOR)
        // writeValue keeps a null count null, and the safe cast also turns any non-Int value into
        // null.
        this.totalCount = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
        parcel.writeValue(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdjustmentResponse> {
        override fun createFromParcel(parcel: Parcel): AdjustmentResponse {
            return AdjustmentResponse(parcel)
        }

        override fun newArray(size: Int): Array<AdjustmentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
