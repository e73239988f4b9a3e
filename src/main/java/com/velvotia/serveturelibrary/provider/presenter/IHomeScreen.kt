/*
 * Callbacks HomeScreenPresenter calls once its requests finish, on the main thread. Each one shows
 * content (menu, web page, HTML, pay data) or reports an error. getDynamicLink is the one query
 * the presenter makes of the view.
 */
package com.velvotia.serveturelibrary.provider.presenter

import com.velvotia.serveturelibrary.model.prism.PrismResponse
import com.velvotia.serveturelibrary.provider.model.HomeMenuItem

/**
 * The worker's home menu, as HomeScreenPresenter drives it.
 */
interface IHomeScreen {
    /**
     * Receives either a message from the server or a localized fallback text.
     */
    fun showError(message: String)

    /**
     * No partner token could be had for the worker: they must confirm their phone number first.
     */
    fun showJwtError()

    /**
     * The list is already filtered: disabled links and emptied groups are gone, and the profile
     * entry is never in it.
     */
    fun showMenu(menu: List<HomeMenuItem>)

    /**
     * Opens the menu link urlData, which waited for this partner token.
     */
    fun forwardJwtAuthentication(jwtToken: String, urlData: HomeMenuItem.UrlData)

    fun startPayAndHours(prismResponse: PrismResponse)

    /**
     * HomeScreenPresenter always passes an empty title here.
     */
    fun loadHtmlToWebview(title: String, htmlData: String)

    /**
     * isHtml means urlToShow holds a page rather than its address; header goes with the request.
     */
    fun showFlyoverWebView(urlToShow: String, title: String, isHtml: Boolean, header: HashMap<String, String>? = null)

    /**
     * The host of the app's invitation links.
     */
    fun getDynamicLink(): String?

    /**
     * The EmployStream forms page and the worker's token for it.
     */
    fun setESWorkFlows(accessToken: String?, signingUrl: String)

    /**
     * Called only for a disabled profile entry. Nothing in the presenter shows the icon again.
     */
    fun hideProfileIcon()

    /**
     * Starts the app again from the splash screen, e.g. after logging out.
     */
    fun closeAndDestroy()
}
