/*
 * Banner view with no setters: it only inflates its layout into itself, so a caller's only control
 * is showing or hiding it.
 */
package com.velvotia.serveturelibrary.provider.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velvotia.serveturelibrary.databinding.RegistrationErrorViewBinding

/**
 * Banner at the top of a registration step asking the user to correct the marked fields; the step
 * shows or hides it through its visibility.
 */
class RegistrationErrorView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        // The binding is not kept, since nothing in it changes later.
        RegistrationErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
