/*
 * A presenter drives the screen through these calls: showing cards or the empty view, loading,
 * messages and dialogs, handing data over for tokenizing, and the tokenizing outcome.
 * MyCardsFragment and NoCardsFragment also call addCardToWallet and navigateToPortalOverlay on
 * their host through it.
 */
package com.velvotia.serveturelibrary.changecard

/**
 * What ListCardsPresenter asks of the screen that lists the worker's pay cards and adds them to
 * the device's wallet.
 */
interface ListCardsScreen {
    fun displayCards(cards: List<ChangeCardDto>)
    fun displayEmptyView()
    fun addCardToWallet(card: ChangeCardDto)
    fun close()
    fun startTokenizing(dto: ProvisioningCardDto, card: ChangeCardDto, defaultPaymentMethod: DefaultPaymentMethod)
    fun showLoading()
    fun hideLoading()
    fun displayInfo(msg: String)
    fun tokenizingDidSuccess(tokenKey: String)
    fun tokenizingDidFail()
    fun navigateToPortalOverlay()
    fun updateButtons(cards: List<ChangeCardDto>, defaultPaymentMethod: DefaultPaymentMethod, hardwareId: String, walletId: String)
    fun warnUserWith(message: String)
    fun errorNoWalletAvailablePopup(message: String)
    fun showDefaultPaymentChooserDialog()
}
