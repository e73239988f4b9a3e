/*
 * Stores billing settings as the raw integers read from start_of_week and frequency, and exposes
 * them as enum views. billingFrequency and startOfWeek_2 convert the stored numbers on each read
 * through the companion lookups. Either view yields null for a number that no constant carries.
 */
package com.velvotia.serveturelibrary.model.response

import com.google.gson.annotations.SerializedName

open class TimeSheetBillingInfo {

    @SerializedName("start_of_week")
    var startOfWeek: Int = 0

    /**
     * Defaults to 1, so an unset frequency reads as DAILY.
     */
    @SerializedName("frequency")
    var frequency: Int = BillingFrequency.DAILY.value

    enum class WeekDay constructor(val value: Int) {
        SUNDAY(0),
        MONDAY(1),
        TUESDAY(2),
        WEDNESDAY(3),
        THURSDAY(4),
        FRIDAY(5),
        SATURDAY(6);

        companion object {

            /**
             * Scans the constants in order, so 3 gives WEDNESDAY and 7 gives null.
             */
            fun valueOf(value: Int): WeekDay? {
                for (`val` in values()) {
                    if (`val`.value == value) return `val`
                }
                return null
            }
        }
    }

    enum class BillingFrequency constructor(val value: Int) {
        DAILY(1),
        WEEKLY(2),
        BIWEEKLY(3),
        MONTHLY(4);

        companion object {

            fun valueOf(value: Int): BillingFrequency? {
                for (`val` in values()) {
                    if (`val`.value == value) return `val`
                }
                return null
            }
        }
    }

    val billingFrequency: BillingFrequency?
        get() = BillingFrequency.valueOf(frequency)

    val startOfWeek_2: WeekDay?
        get() = WeekDay.valueOf(startOfWeek)
}
