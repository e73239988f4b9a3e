/*
 * Holds the registration screen's binding and toggles two of its views, so that after each call
 * exactly one of loadProgress and loadContent is visible: startLoading while work runs,
 * showContent once it ends.
 */
package com.velvotia.serveturelibrary.util

import android.view.View
import com.velvotia.serveturelibrary.databinding.ProviderRegisterBinding

/**
 * Swaps the registration screen between its progress bar and its content.
 */
class LoadingViewManager(private val binding: ProviderRegisterBinding) {

    fun startLoading() {
        binding.loadContent.visibility = View.GONE
        binding.loadProgress.visibility = View.VISIBLE
    }

    fun showContent() {
        binding.loadProgress.visibility = View.GONE
        binding.loadContent.visibility = View.VISIBLE
    }
}
