/*
 * PayListTemplate implements it over pay checks, putting text rows between them.
 */
package paystub.com.serveture.paystublibrary.domain

import paystub.com.serveture.paystublibrary.network.model.Item

/**
 * Builds the rows PayListAdapter shows, in display order.
 */
interface ListTemplate {

    fun createList(): List<Item>
}
