package com.velvotia.serveturelibrary.jobsearch.server.dynamicJS

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/*{
"CandidateId": 1,
"Latitude": 30.3456,
"Longitude": -97.6543,
"Radius": 50,
"Page": 1,
"ResultsPerPage": 10,
"ExtraFilters": {
"/key": "value"
},
"State": "Texas",
"City": "Austin"
}*/
data class DynamicJSGetJobsRequestModel(
        @SerializedName("CandidateId")
        var CandidateId: Int?,
        @SerializedName("Latitude")
        var Latitude: Double?,
        @SerializedName("Longitude")
        var Longitude: Double?,
        @SerializedName("Radius")
        var Radius: Int?,
        @SerializedName("Page")
        var Page: Int = 1,
        @SerializedName("ResultsPerPage")
        var ResultsPerPage: Int = 5000,

        @SerializedName("ExtraFilters")
        var ExtraFilters: HashMap<String, Any>,

        @SerializedName("State")
        var State: String?,
        @SerializedName("City")
        var City: String?
)
