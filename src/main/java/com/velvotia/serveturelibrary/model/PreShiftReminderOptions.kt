/*
 * PreShiftReminderOptions keeps a fixed, ordered list of reminder lead times, each a label paired
 * with a number of minutes. It also turns a stored minute value back into its label.
 */
package com.velvotia.serveturelibrary.model

/**
 * This class needed for show pre-shift options
 */
object PreShiftReminderOptions {
    /**
     * The list is ordered from shortest to longest lead time. "1 month" is 40320 minutes, which is
     * 28 × 1440, or 28 days.
     */
    val options: List<PreShiftReminderItem> = arrayListOf(PreShiftReminderItem("5 mins", 5),
            PreShiftReminderItem("15 mins", 15),
            PreShiftReminderItem("20 mins", 20),
            PreShiftReminderItem("25 mins", 25),
            PreShiftReminderItem("30 mins", 30),
            PreShiftReminderItem("45 mins", 45),
            PreShiftReminderItem("1 h", 60),
            PreShiftReminderItem("1.5 hrs", 90),
            PreShiftReminderItem("2 hrs", 120),
            PreShiftReminderItem("3 hrs", 180),
            PreShiftReminderItem("6 hrs", 360),
            PreShiftReminderItem("12 hrs", 720),
            PreShiftReminderItem("1 day", 1440),
            PreShiftReminderItem("2 days", 2880),
            PreShiftReminderItem("1 week", 10080),
            PreShiftReminderItem("1 month", 40320))

    open class PreShiftReminderItem(val title: String, val value: Int)

    /**
     * Returns the label of the first option whose minute value matches exactly. For example, 90
     * gives "1.5 hrs", while 100 matches no option and gives "some time".
     */
    fun getTitleForValue(value: Int): String {
        return options.find { it.value == value }?.title ?: "some time"
    }
}
