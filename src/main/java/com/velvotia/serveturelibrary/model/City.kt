package com.velvotia.serveturelibrary.model

/**
 * A place picked for job search: the city name, its region (state or country code) and, when
 * known, a postal code.
 */
data class City(val name: String, val region: String?, val postalCode: String?)
