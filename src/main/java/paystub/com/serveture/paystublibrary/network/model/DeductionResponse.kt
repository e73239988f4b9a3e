/*
 * Wraps a list of Tax entries and a total count so they can be parceled. The list is written as a
 * typed list and rebuilt with Tax.CREATOR, then the nullable count follows. The reader and writer
 * must keep that order.
 */
package paystub.com.serveture.paystublibrary.network.model

import android.os.Parcel
import android.os.Parcelable

class DeductionResponse : Item, Parcelable {
    var data: List<Tax>? = null
    var totalCount: Int? = null

    constructor() {}

    constructor(data: List<Tax>?) {
        this.data = data
    }

    constructor(parcel: Parcel) {
        // When writeTypedList was given a null list, createTypedArrayList returns null rather than
        // an empty list.
        this.data = parcel.createTypedArrayList(Tax.CREATOR)
        this.totalCount = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
        parcel.writeValue(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeductionResponse> {
        override fun createFromParcel(parcel: Parcel): DeductionResponse {
            return DeductionResponse(parcel)
        }

        override fun newArray(size: Int): Array<DeductionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
