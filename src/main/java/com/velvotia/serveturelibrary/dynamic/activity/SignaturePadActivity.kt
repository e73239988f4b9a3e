/*
 * Lets the user draw a signature and hands it back through files rather than through the result
 * intent. Done writes the pad's two bitmaps as PNGs into the app's files directory, and only then
 * sets the result and finishes, so the caller can read both files as soon as its result arrives.
 */
package com.velvotia.serveturelibrary.dynamic.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvotia.serveturelibrary.databinding.ActivitySignaturePadBinding
import java.io.File

/**
 * Signature capture for DynamicSupervisorSignatureWidget: Done saves the signature to the files
 * the widget reads ("latest_signature" with its white background, "latest_signature_no_bg"
 * transparent) and returns RESULT_OK; an empty pad returns RESULT_CANCELED.
 */
class SignaturePadActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySignaturePadBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignaturePadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.clearButton.setOnClickListener { binding.signaturePad.clear() }
        binding.doneButton.setOnClickListener {
            // An empty pad skips both writes, so a blank Done never overwrites the files of the
            // previous signature.
            if (binding.signaturePad.isEmpty) {
                setResult(Activity.RESULT_CANCELED)
            } else {
                saveBitmap(binding.signaturePad.signatureBitmap, "latest_signature")
                saveBitmap(binding.signaturePad.transparentSignatureBitmap, "latest_signature_no_bg")
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    private fun saveBitmap(bitmap: Bitmap, fileName: String) {
        // outputStream() truncates an existing file, so each save replaces the last signature, and
        // use closes the stream even when compress throws.
        File(filesDir, fileName).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
