package paystub.com.serveture.paystublibrary.network.model

import java.io.Serializable

/**
 * Anything the pay list shows as a row: a pay check, its tax, deduction and adjustment lists, and
 * the text rows around them. Serializable, as the Prism pay checks reach the pay list inside the
 * Serializable PrismResponse.
 */
interface Item : Serializable
