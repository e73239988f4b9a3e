/*
 * Any sheet screen gets resetStack through this interface's default method.
 */
package com.velvotia.serveturelibrary.fragment.teb

import androidx.navigation.NavController

/**
 * A screen shown inside the phone number lookup bottom sheet (tebModalNavHostFragment).
 */
interface TebModalScreen {

    /**
     * Pops the sheet's back stack to its first screen, so the next opening starts with the phone
     * number lookup again.
     */
    fun resetStack(navController: NavController) {
        // inclusive false keeps the start destination on the stack. If that destination is not on
        // the stack, popBackStack returns false and nothing is popped.
        navController.popBackStack(navController.graph.startDestinationId, false)
    }
}
