/*
 * Models one paycheck: pay totals, hours, status, employer, and nested adjustment, tax and
 * deduction responses. Gson fills it from JSON, and it is passed between Android components as a
 * Parcelable. The check date arrives as a raw string and is turned into a Joda DateTime only when
 * localCheckDate is read. writeToParcel and the Parcel constructor walk the fields in the same
 * order, and each nested response parcels itself through its own writeToParcel.
 */
package paystub.com.serveture.paystublibrary.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

class PayCheck : Item, Parcelable {
    var paycheckId: Long? = null
    var checkNumber: Int? = null
    var checkStatus: String? = null
    var grossPay: Double? = null
    var totalAdjustmentAmountWithheld: Double? = null
    var netPay: Double? = null
    var totalEmployeeTaxAmountWithheld: Double? = null
    var totalHours: Double? = null
    /**
     * Gson fills this from the JSON key checkDate; the string is kept as received and parsed on
     * demand.
     */
    @SerializedName("checkDate")
    var checkDateString: String? = null

    /**
     * The getter never returns the backing field; every read parses checkDateString afresh. Any
     * exception thrown while parsing, such as for a malformed string, is caught, and the getter
     * returns null.
     */
    var localCheckDate: DateTime? = null
        get() {
            return try {
                DateTime.parse(checkDateString)
            } catch (ignored: Exception) {
                null
            }
        }

    var employerId: Int? = null
    var employer: String? = null
    var adjustments: AdjustmentResponse? = null
    var taxes: TaxResponse? = null
    var deductions: DeductionResponse? = null
    var description: String? = null

    constructor() {}

    /**
     * Leaves paycheckId, checkStatus, employerId and employer null. The localCheckDate argument is
     * stored, but reads of that property still come from checkDateString.
     */
    constructor(checkNumber: Int?, grossPay: Double?, totalAdjustmentAmountWithheld: Double?, netPay: Double?, totalEmployeeTaxAmountWithheld: Double?, totalHours: Double?, checkDateString: String?, localCheckDate: DateTime?, adjustments: AdjustmentResponse?, taxes: TaxResponse?, deductions: DeductionResponse?, description: String?) {
        this.checkNumber = checkNumber
        this.grossPay = grossPay
        this.totalAdjustmentAmountWithheld = totalAdjustmentAmountWithheld
        this.netPay = netPay
        this.totalEmployeeTaxAmountWithheld = totalEmployeeTaxAmountWithheld
        this.totalHours = totalHours
        this.checkDateString = checkDateString
        this.localCheckDate = localCheckDate
        this.adjustments = adjustments
        this.taxes = taxes
        this.deductions = deductions
        this.description = description
    }

    /**
     * Mirrors writeToParcel field for field. localCheckDate is never parceled, since its value
     * comes from checkDateString.
     */
    constructor(parcel: Parcel) {
        this.paycheckId = parcel.readValue(Long::class.java.classLoader) as? Long
        this.checkNumber = parcel.readValue(Int::class.java.classLoader) as? Int
        this.checkStatus = parcel.readString()
        this.grossPay = parcel.readValue(Double::class.java.classLoader) as? Double
        this.totalAdjustmentAmountWithheld = parcel.readValue(Double::class.java.classLoader) as? Double
        this.netPay = parcel.readValue(Double::class.java.classLoader) as? Double
        this.totalEmployeeTaxAmountWithheld = parcel.readValue(Double::class.java.classLoader) as? Double
        this.totalHours = parcel.readValue(Double::class.java.classLoader) as? Double
        this.checkDateString = parcel.readString()
        this.employerId = parcel.readValue(Int::class.java.classLoader) as? Int
        this.employer = parcel.readString()
        // readParcelable reads back the class name that writeParcelable stored and uses this class
        // loader to find it. A nested response written as null comes back as null.
        this.adjustments = parcel.readParcelable(AdjustmentResponse::class.java.classLoader)
        this.taxes = parcel.readParcelable(TaxResponse::class.java.classLoader)
        this.deductions = parcel.readParcelable(DeductionResponse::class.java.classLoader)
        this.description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(paycheckId)
        parcel.writeValue(checkNumber)
        parcel.writeString(checkStatus)
        parcel.writeValue(grossPay)
        parcel.writeValue(totalAdjustmentAmountWithheld)
        parcel.writeValue(netPay)
        parcel.writeValue(totalEmployeeTaxAmountWithheld)
        parcel.writeValue(totalHours)
        parcel.writeString(checkDateString)
        parcel.writeValue(employerId)
        parcel.writeString(employer)
        // The caller's flags are passed through, so nested responses are written under the same
        // flags as the paycheck.
        parcel.writeParcelable(adjustments, flags)
        parcel.writeParcelable(taxes, flags)
        parcel.writeParcelable(deductions, flags)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayCheck> {
        override fun createFromParcel(parcel: Parcel): PayCheck {
            return PayCheck(parcel)
        }

        override fun newArray(size: Int): Array<PayCheck?> {
            return arrayOfNulls(size)
        }
    }
}
