/*
 * Data model for a picture's display image, holding its element list.
 */
package com.velvotia.serveturelibrary.common.registration.linkedIn

data class DisplayImage(
    val elements: List<Element>
)
