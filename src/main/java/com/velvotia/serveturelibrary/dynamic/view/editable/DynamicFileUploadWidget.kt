/*
 * Shows a file-upload slot for a FileUploadDynamicField and passes every user action to a
 * FileUploadClickListner, identifying the widget by its hashCode. createView looks up the views
 * and sets the starting visibility of the upload text, file icon and remove icon from the field's
 * uri and s3key. It also wires the clicks: editable widgets ask to add a file and read-only ones
 * ask to show the stored one. The host then calls selectFile or deleteFile to flip the icons. Both
 * need createView to have run first, since the lateinit views are only set there.
 */
package com.velvotia.serveturelibrary.dynamic.view.editable

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.dynamic.model.ActivityResultExpecting
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.FileUploadDynamicField
import com.velvotia.serveturelibrary.dynamic.view.DynamicWidgetView

class DynamicFileUploadWidget(
    context: Context?,
    dynamicField: FileUploadDynamicField?,
    editable: Boolean,
    layout: Int,
    private val fileUploadClickListner: FileUploadClickListner
) :
    DynamicWidgetView<FileUploadDynamicField>(context, dynamicField, editable, layout),
    ActivityResultExpecting {
    private lateinit var tvFileUpload: TextView
    private lateinit var ivFileUpload: ImageView
    private lateinit var ivRemove: ImageView

    override fun createView(layout: Int): View {
        val mainView = inflate(context, R.layout.dynamic_file_upload, null)
        tvFileUpload = mainView.findViewById(R.id.tvFileUpload)
        val tvFileName = mainView.findViewById<TextView>(R.id.dynamic_field_name)
        ivFileUpload = mainView.findViewById(R.id.ivFileUpload)
        ivRemove = mainView.findViewById(R.id.ivFileRemove)
        val fileUploadContainer: RelativeLayout = mainView.findViewById(R.id.fileUploadContainer)
        errorText = mainView.findViewById(R.id.tv_error)
        tvFileName.text = dynamicField?.displayName
        // Only an exactly empty name hides the label; a null field or a blank name leaves it
        // visible.
        if (dynamicField?.displayName.equals("", ignoreCase = true)) {
            tvFileName.visibility = View.GONE
        }
        fileUploadContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (this@DynamicFileUploadWidget.isEditable) {
                    dynamicField?.let {
                        // The same hashCode goes to removeFile below, so the listener can match an
                        // add with a later removal.
                        this@DynamicFileUploadWidget.fileUploadClickListner.addFile(
                            this@DynamicFileUploadWidget.hashCode(),
                            it.attributeId
                        )
                    }
                } else {
                    // In read-only mode only an s3key opens a file; a uri alone makes the tap do
                    // nothing.
                    dynamicField?.s3key?.let { this@DynamicFileUploadWidget.fileUploadClickListner.showFile(it) }
                }
            }
        })
        ivRemove.setOnClickListener {
            fileUploadClickListner.removeFile(
                hashCode()
            )
        }

        // A uri or s3 key of length 2 counts as no file
        val uri = dynamicField?.uri
        val s3key = dynamicField?.s3key
        // Counts as empty only when both the uri and the s3key are missing or of that length.
        val emptyFiles = (uri == null || uri.toString().length == 2)
                && (s3key == null || s3key.length == 2)

        if (isEditable) {
            // Outside editable mode the remove icon stays hidden even when a file is present.
            ivRemove.visibility = if (emptyFiles) View.GONE else View.VISIBLE
        } else {
            ivRemove.visibility = View.GONE
        }

        if (emptyFiles) {
            tvFileUpload.visibility = View.VISIBLE
            ivFileUpload.visibility = View.GONE
            // When the s3key is present but of length 2, the upload text is hidden too, so neither
            // the text nor the file icon shows.
            if (s3key != null && s3key.length == 2) {
                tvFileUpload.visibility = View.GONE
            }
        } else {
            tvFileUpload.visibility = View.GONE
            ivFileUpload.visibility = View.VISIBLE
        }
        return mainView


    }

    /**
     * Puts the views in the has-file state; unlike createView, it shows the remove icon without
     * checking isEditable.
     */
    fun selectFile() {
        tvFileUpload.visibility = View.GONE
        ivFileUpload.visibility = View.VISIBLE
        ivRemove.visibility = View.VISIBLE
    }

    /**
     * Restores the empty state: upload text shown, file and remove icons hidden.
     */
    fun deleteFile() {
        tvFileUpload.visibility = View.VISIBLE
        ivFileUpload.visibility = View.GONE
        ivRemove.visibility = View.GONE
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: DynamicField.ShowChildrenCallback
    ) {
    }

    /**
     * widgetId is the widget's hashCode as sent by the click handlers above.
     */
    interface FileUploadClickListner {
        fun addFile(widgetId: Int, attributeId: Int)
        fun removeFile(widgetId: Int)
        fun showFile(s3Key: String?)
    }
}
