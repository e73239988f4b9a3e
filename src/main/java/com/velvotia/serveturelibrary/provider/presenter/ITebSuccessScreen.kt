/*
 * Has the single call its presenter makes back to that screen: showing the error screen.
 */
package com.velvotia.serveturelibrary.provider.presenter

/**
 * The screen shown once the phone number is confirmed; it logs the user in.
 */
interface ITebSuccessScreen {
    fun showErrorScreen()
}
