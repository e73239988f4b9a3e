/*
 * Holds a single nullable realm number as a value-compared data class.
 */
package com.velvotia.serveturelibrary.model

data class RealmAttribute( val realm: Int?)
