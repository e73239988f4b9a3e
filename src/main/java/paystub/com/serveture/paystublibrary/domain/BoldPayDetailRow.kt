package paystub.com.serveture.paystublibrary.domain

/**
 * Summary row for one section; type acts as its list identity, so at most one row per type should
 * appear in a list.
 */
data class BoldPayDetailRow(

    val type: Type = Type.TAXES,
    val title: String = "",
    val sum: String = "",
    var expanded: Boolean = true, // this is for showing or hiding the subrow data
    /**
     * List with sub-elements
     */
    val list: List<SubRow> = listOf()

) {
    enum class Type {
        TAXES,
        DEDUCTIONS,
        BENEFITS,
        HOURS,
        BANKING
    }

    data class SubRow(

        /**
         * Text that represents what is the [firstValue]
         */
        val title: String = "",
        /**
         * String Value
         */
        val firstValue: String = "",
        /**
         * String Value
         */
        val secondValue: String = "",


        )
}
