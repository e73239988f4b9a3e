/*
 * Supplies the one argument-free navigation action out of the success screen; the private
 * constructor means callers only reach it through the companion function.
 */
package com.velvotia.serveturelibrary.fragment.teb

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.velvotia.serveturelibrary.R

/**
 * The actions of tebSuccessFragment in res/xml/teb_nav_graph.xml, written as the Safe Args plugin
 * would generate them.
 */
class TebSuccessFragmentDirections private constructor() {

    companion object {
        fun toTebErrorFragment(): NavDirections = ActionOnlyNavDirections(R.id.toTebErrorFragment)
    }
}
