package com.velvotia.serveturelibrary.model

/**
 * One vertex of a state's outline.
 */
data class Point(val latitude: Double, val longitude: Double)
