/*
 * Holds one paycheck adjustment: its name, the amount withheld, the year-to-date amount and two
 * ids. It can be passed between Android components as a Parcelable or written with Java
 * serialization. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them. The platform rebuilds instances through CREATOR.
 */
package paystub.com.serveture.paystublibrary.network.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class Adjustment : Parcelable, Serializable {
    var checkAdjustmentId: Long? = null
    var adjustmentId: Long? = null
    var adjustment: String? = null
    var adjustmentAmountWithheld: Double? = null
    var adjustmentAmountWithheldYtd: Double? = null

    constructor() {}

    constructor(parcel: Parcel) {
        // readValue and writeValue store a type tag with each value, so a null id survives the
        // round trip. The safe cast turns a value of any other type into null.
        this.checkAdjustmentId = parcel.readValue(Long::class.java.classLoader) as? Long
        this.adjustmentId = parcel.readValue(Long::class.java.classLoader) as? Long
        this.adjustment = parcel.readString()
        this.adjustmentAmountWithheld = parcel.readValue(Double::class.java.classLoader) as? Double
        this.adjustmentAmountWithheldYtd = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    /**
     * Only the name and amount are set here; both ids and the year-to-date amount stay null.
     */
    constructor(adjustment: String?, adjustmentAmountWithheld: Double?) {
        this.adjustment = adjustment
        this.adjustmentAmountWithheld = adjustmentAmountWithheld
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(checkAdjustmentId)
        parcel.writeValue(adjustmentId)
        parcel.writeString(adjustment)
        parcel.writeValue(adjustmentAmountWithheld)
        parcel.writeValue(adjustmentAmountWithheldYtd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Adjustment> {
        override fun createFromParcel(parcel: Parcel): Adjustment {
            return Adjustment(parcel)
        }

        override fun newArray(size: Int): Array<Adjustment?> {
            return arrayOfNulls(size)
        }
    }
}
