/*
 * A callback interface with one method, onCreated, which takes no arguments.
 */
package com.velvotia.serveturelibrary.provider.fragment

/**
 * Told by HomeScreenFragment each time its view is created.
 */
interface HomeScreenFragmentListener {
    fun onCreated()
}
