/*
 * Pairs a state's name with a list of Point values.
 */
package com.velvotia.serveturelibrary.model

data class State(val name: String, val point: List<Point>)
