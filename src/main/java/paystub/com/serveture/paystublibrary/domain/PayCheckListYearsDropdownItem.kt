package paystub.com.serveture.paystublibrary.domain

data class PayCheckListYearsDropdownItem(

    /**
     * List with years available
     */
    val years: List<Int>,
    /**
     * Year that is current selected
     */
    val selectedYear: Int,
    /**
     * This is used to show default no selected year
     */
    val isInitial: Boolean

) : ListItem {

    /**
     * Identity combines selection and initial state, for example "2023,false".
     */
    override fun id(): Any = "$selectedYear,$isInitial"

    /**
     * Content is the joined year list, for example "2023,2022".
     */
    override fun content(): Any = years.joinToString(",")
}
