/*
 * Builds and shows a dialog that asks for a five-digit zip code and reports the outcome to a
 * `ZipDialogListener`. OK with valid input passes the zip as an int, plus a location from the
 * geocoder when one is given. Empty input, or Cancel, calls `rejectZipCode`. Invalid input shows a
 * toast and calls neither listener method.
 */
package com.velvotia.serveturelibrary.jobsearch.view

import android.app.AlertDialog
import android.content.Context
import android.location.Geocoder
import android.text.InputType
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import java.io.IOException

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.firstOrDefault

object ZipDialogFactory {
    /**
     * Display an alert dialog that asks for a zip code.
     *
     * @param context Activity context.
     * @param geoCoder (Optional) Geocoder used for getting location from zip code.
     * @param message Dialog message displayed above zip code input field.
     * @param title Dialog title.
     * @param hint Hint for text edit field.
     */
    fun createZipDialog(context: Context, geoCoder: Geocoder?, message: String = "Error: message is null.",
                        title: String = "ZIP code", hint: String? = null, listener: ZipDialogListener) {
        val dialogBuilder = AlertDialog.Builder(context)

        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, because the dialog becomes the view's container through
        // `setView`.
        val dialogView = inflater.inflate(R.layout.js_dialog_zip_code, null)
        val editText = dialogView.findViewById<android.view.View>(R.id.et_zip_code) as EditText
        // A number input type shows a numeric keyboard, but it does not fix the length, so the
        // length is checked on OK.
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        if (hint != null) {
            editText.hint = hint
        }
        val tvMessage = dialogView.findViewById<android.view.View>(R.id.tv_zip_code_message) as TextView
        tvMessage.text = message
        dialogBuilder.setTitle(title)
                .setCancelable(true)
                .setView(dialogView)
        dialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            try {
                val zipCodeString = editText.text.toString()
                if (zipCodeString.isNotEmpty()) {
                    val zipInt = zipCodeString.toIntOrNull()
                    // Only exactly five digits pass. For example, "1234" is rejected, and "02134"
                    // passes as the int 2134, so any leading zero is lost in the value given to
                    // the listener.
                    if (zipCodeString.length != 5 || zipInt == null) {
                        Toast.makeText(context, LanguageManager.getInstance().getString(R.string.job_search_ask_zipcode), Toast.LENGTH_LONG).show()
                        return@setPositiveButton
                    }

                    if (geoCoder != null) {
                        // Asks for at most one match. An I/O failure in the geocoder gives a null
                        // location, yet the zip is still reported.
                        val address = try {
                            geoCoder.getFromLocationName(zipCodeString, 1).firstOrDefault()
                        } catch (e: IOException) {
                            null
                        }
                        listener.onZipProvided(address, zipInt)
                    } else {
                        listener.onZipProvided(null, zipInt)
                    }
                } else {
                    // Pressing OK with an empty field counts as declining, the same as Cancel.
                    dialog.dismiss()
                    listener.rejectZipCode()
                }
            } catch (e: Exception) {
                throw e
            }
        }
        // `show` is chained here, so the dialog appears as soon as this method returns.
        dialogBuilder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
            listener.rejectZipCode()
        }.show()
    }
}
