/*
 * Holds one attribute name, its integer values and a mapping action.
 */
package com.velvotia.serveturelibrary.jobsearch.model

data class GetMappedERecruitParam (
        val attrib_name : String,
        val attrib_values: List<Int>,
        val map_action: String
        )
