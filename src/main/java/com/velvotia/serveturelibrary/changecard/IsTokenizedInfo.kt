/*
 * Pairs a card id with a flag for whether that card is tokenized.
 */
package com.velvotia.serveturelibrary.changecard

import java.io.Serializable

data class IsTokenizedInfo(val isTokenized: Boolean, val cardId: String): Serializable
