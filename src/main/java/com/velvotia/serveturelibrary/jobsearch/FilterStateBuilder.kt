/*
 * Declares how a job search screen turns its chosen filters into one FilterState and resets them
 * again one field at a time.
 */
package com.velvotia.serveturelibrary.jobsearch

import com.velvotia.serveturelibrary.model.City

/**
 * Builds the query of a Bold job search from the filters the user chose, and clears a chosen
 * filter by its field name.
 */
interface FilterStateBuilder {
    /**
     * id is the marketplace searched; city is the place the search is around, selectedCity the
     * one the user picked (it wins over city); defaultRadius applies while the address is
     * unchanged.
     */
    fun createBoldFilterState(id: Int, city: City?, selectedCity: City?, defaultRadius: Int,
                              addressChanged: Boolean, hasChanges: Boolean): FilterState

    /**
     * The field name is nullable, so every implementation has to accept a null name.
     */
    fun clearField(fieldName: String?)
}
