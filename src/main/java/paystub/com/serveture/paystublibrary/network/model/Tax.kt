package paystub.com.serveture.paystublibrary.network.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Parcelable line of a pay check's tax or deduction list: what it is and the amounts withheld in
 * this check and so far this year. Every field is nullable, so writeValue is used for the boxed
 * numbers.
 */
class Tax : Parcelable, Serializable {
    var description: String? = null
    var amount: Double? = null
    var amountYtd: Double? = null

    constructor() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) {
        this.description = parcel.readString()
        this.amount = parcel.readValue(Double::class.java.classLoader) as? Double
        this.amountYtd = parcel.readValue(Double::class.java.classLoader) as? Double
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeValue(amount)
        parcel.writeValue(amountYtd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tax> {
        override fun createFromParcel(parcel: Parcel): Tax {
            return Tax(parcel)
        }

        override fun newArray(size: Int): Array<Tax?> {
            return arrayOfNulls(size)
        }
    }
}
