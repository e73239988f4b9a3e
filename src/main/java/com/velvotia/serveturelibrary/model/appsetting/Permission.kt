/*
 * Permission flags from the settings JSON; calendar stays true unless the JSON sets it.
 */
package com.velvotia.serveturelibrary.model.appsetting

import com.google.gson.annotations.SerializedName

data class Permission(

    @SerializedName("calendar")
    var calendar: Boolean = true

)
