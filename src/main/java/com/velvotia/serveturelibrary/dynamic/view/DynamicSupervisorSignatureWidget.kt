package com.velvotia.serveturelibrary.dynamic.view

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.DynamicSupervisorSignOffSignatureBinding
import com.velvotia.serveturelibrary.dynamic.model.ActivityResultExpecting
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.DynamicField
import com.velvotia.serveturelibrary.dynamic.model.dynamicFields.ImageDynamicField
import com.velvotia.serveturelibrary.util.LanguageManager

import java.io.File

/**
 * Dynamic widget for a supervisor signature on an ImageDynamicField.
 * The signature is captured elsewhere and stored in the app's files directory;
 * this widget shows it, lets the user clear it and reports clicks to the listener.
 */
class DynamicSupervisorSignatureWidget(
    context: Context,
    dynamicField: ImageDynamicField,
    private val listener: SignatureClickListener
) : DynamicWidgetView<ImageDynamicField>(
    context,
    dynamicField,
    false,
    R.layout.dynamic_supervisor_sign_off_signature
), ActivityResultExpecting {
    /**
     * Holds the binding from createView until detach; the `binding` getter throws if it is read
     * before inflation or after `_binding` is cleared.
     */
    private var _binding: DynamicSupervisorSignOffSignatureBinding? = null
    private val binding get() = _binding!!


    /**
     * Removes the signature files and resets the field when the view leaves the window.
     * deleteSignatureImage reads `binding`, so it must run before `_binding` is nulled. Reversing
     * the two lines would throw a NullPointerException, which the SecurityException handler does
     * not catch.
     */
    override fun onDetachedFromWindow() {
        deleteSignatureImage()
        _binding = null
        super.onDetachedFromWindow()
    }

    override fun createView(layout: Int): ConstraintLayout {
        _binding = DynamicSupervisorSignOffSignatureBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

        binding.apply {
            signatureLabelText.apply {
                text = dynamicField.displayName
                // The label is hidden when the display name is null, empty or only whitespace.
                visibility = if (dynamicField.displayName.isNullOrBlank().not()) View.VISIBLE else View.GONE
            }

            clearButton.apply {
                text = LanguageManager.getInstance().getString(R.string.clear_button)
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // Clearing deletes both files, resets the image and the URI, and notifies the
                // change listener.
                setOnClickListener { deleteSignatureImage() }
            }

            // The widget only forwards the tap. The signature is captured elsewhere, and the
            // result comes back through onActivityResult.
            signatureImage.setOnClickListener {
                listener.onSignatureClick()
            }

            signaturePlaceholderText.text = LanguageManager.getInstance().getString(R.string.supervisor_signature_pad_placeholder)

            // Hands the error view to the base class through `errorText`.
            errorText = binding.signatureErrorText
        }

        // Each new view starts blank. Leftover signature files are deleted, and the field's URI is
        // cleared before anything is shown.
        deleteSignatureImage()

        return binding.root
    }

    /**
     * Shows a signature only when both "latest_signature" and "latest_signature_no_bg" exist as
     * regular files. The image view shows the no-background file, but the field's URI points at
     * "latest_signature". If either file is missing or the no-background file cannot be decoded,
     * the placeholder is shown and the URI is set to null.
     */
    private fun loadSignatureImage() {
        val tmpFile = File(context.filesDir, "latest_signature")
        val file = File(context.filesDir, "latest_signature_no_bg")

        binding.apply {
            val signatureWasNotTakenYet = !(tmpFile.isExistingFile() && file.isExistingFile())
            if (signatureWasNotTakenYet) {
                signatureImage.setImageDrawable(null)
                signaturePlaceholderText.visibility = View.VISIBLE
                dynamicField.uri = null
            } else {
                // decodeFile returns null for an unreadable or non-image file, and that case is
                // handled the same way as a missing signature.
                val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                if (bitmap == null) {
                    signatureImage.setImageDrawable(null)
                    signaturePlaceholderText.visibility = View.VISIBLE
                    dynamicField.uri = null
                } else {
                    signatureImage.setImageBitmap(bitmap)
                    signaturePlaceholderText.visibility = View.GONE
                    dynamicField.uri = Uri.fromFile(tmpFile)
                }
            }
        }

        // The listener is notified in every branch, including when the URI has just been set to
        // null.
        changeListener?.dynamicFieldChanged(dynamicField)
    }

    /**
     * Deleting a file that is already gone is skipped through the exists checks. Only
     * SecurityException is caught; in that case the view and the URI stay as they were, and the
     * failure is logged.
     */
    private fun deleteSignatureImage() {
        try {
            val file = File(context.filesDir, "latest_signature")
            if (file.exists()) file.delete()

            val fileNoBackground = File(context.filesDir, "latest_signature_no_bg")
            if (fileNoBackground.exists()) fileNoBackground.delete()

            binding.signatureImage.setImageDrawable(null)
            binding.signaturePlaceholderText.visibility = View.VISIBLE

            dynamicField.uri = null
            changeListener?.dynamicFieldChanged(dynamicField)
        } catch (e: SecurityException) {
            Log.e("Signature image", "Failed to delete image, because of $e")
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: DynamicField.ShowChildrenCallback?
    ) {
        // Only results with request code 1234 are handled; others are ignored. Any non-OK result,
        // including a cancel, discards whatever signature files exist.
        if (requestCode == 1234) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                loadSignatureImage()
            } else {
                deleteSignatureImage()
            }
        }
    }

    /**
     * True only for an existing regular file, so a directory with the same name counts as no
     * signature.
     */
    private fun File.isExistingFile(): Boolean {
        val file = this

        return file.exists() && file.isFile
    }

    interface SignatureClickListener {
        fun onSignatureClick()
    }
}
