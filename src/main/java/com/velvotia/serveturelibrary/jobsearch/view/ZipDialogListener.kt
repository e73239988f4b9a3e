package com.velvotia.serveturelibrary.jobsearch.view

import android.location.Location

/**
 * Interface that handles user actions in zip code dialog. When the dialog returns zip code,
 * the activity/fragment that created this dialog will have this callback method: onZipProvided.
 */
interface ZipDialogListener {
    /**
     * location is null when no geocoder was given or nothing matched.
     */
    fun onZipProvided(location: Location?, zipCode: Int)
    fun rejectZipCode()
}
