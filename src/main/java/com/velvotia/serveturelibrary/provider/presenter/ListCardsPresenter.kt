/*
 * Keeps the card list and the wallet's state in fields shared by every callback, and moves through
 * the cards, the SAMSUNG_PAY check, the wallet ids, the card API token read and the wallet's token
 * list; each step starts only once the earlier ones have filled their fields. The wallet service
 * answers through long-lived subjects subscribed once in init, so the same handlers serve the
 * first load, a changed default method and a later add. Server calls run on the io scheduler and
 * answer on the main thread. Every subscription goes into one CompositeDisposable that
 * navigateBack clears.
 */
package com.velvotia.serveturelibrary.provider.presenter

import android.content.Context
import android.util.Log
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.changecard.AddToWalletService
import com.velvotia.serveturelibrary.changecard.ChangeCardDto
import com.velvotia.serveturelibrary.changecard.DefaultPaymentMethod
import com.velvotia.serveturelibrary.changecard.ListCardsScreen
import com.velvotia.serveturelibrary.changecard.ProvisioningCardDto
import com.velvotia.serveturelibrary.changecard.PushProvisioningService
import com.velvotia.serveturelibrary.changecard.RequesterClientDto
import com.velvotia.serveturelibrary.changecard.TokenActionDto
import com.velvotia.serveturelibrary.changecard.TokenActionResponseDto
import com.velvotia.serveturelibrary.changecard.WalletApiSingleResponseWrapper
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.toLocalized
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent

/**
 * The worker's pay cards and adding one to the device's wallet. The wallet is the stored default
 * payment method: Samsung Pay when the device has it and the worker chose it, else Google Pay.
 * Once the cards are shown, the wallet's hardware and wallet ids are fetched; with both, the card
 * API tells which cards already have a token for this wallet, and the wallet's own token list
 * which of them are still in it. Adding a card: the card API gives the provisioning data, the
 * wallet adds the card, and the new token is stored with the card API.
 *
 * authToken is the card API's token; without one the app's login token is used.
 */
class ListCardsPresenter(private val screen: ListCardsScreen, ctx: Context, private val authToken: String?) {

    /**
     * The application context outlives the screen; token and continueWithWallet use it, while a
     * context passed to a method serves only that call.
     */
    private val context: Context = ctx.applicationContext
    /**
     * Both services come from Koin and are resolved on first use, which for ppService is already
     * init.
     */
    private val walletService by KoinJavaComponent.inject<AddToWalletService>(AddToWalletService::class.java)
    private val ppService by KoinJavaComponent.inject<PushProvisioningService>(PushProvisioningService::class.java)
    private val subscriptions = CompositeDisposable()

    /**
     * Empty until fetchCards loads at least one card; the token and button steps stop while it is
     * empty, and these same objects are later updated in place with token ids and wallet marks.
     */
    private var cards: List<ChangeCardDto> = emptyList()
    /**
     * A stored number that fromInt does not map gives NONE, which leads to the chooser dialog.
     */
    private var defaultPaymentMethod: DefaultPaymentMethod =
        DefaultPaymentMethod.fromInt(DataManager.integerValueWithKey(DEFAULT_PAYMENT_METHOD_KEY)) ?: DefaultPaymentMethod.NONE
    /**
     * samsungPayAnswered decides in fetchCards whether the wallet step runs at once or waits for
     * onSamsungPayAnswer.
     */
    private var samsungPayAnswered = false
    private var samsungPayAvailable = false
    /**
     * Both ids must be set before tokens are read or buttons published; updateDefaultPaymentMethod
     * sets them back to null.
     */
    private var hardwareId: String? = null
    private var walletId: String? = null

    /**
     * The running read of the card API's tokens; a newer read replaces it.
     */
    private var tokenRefresh: Disposable? = null

    /**
     * The card being added, between its provisioning data and the wallet's answer.
     */
    private var cardInProvisioning: ChangeCardDto? = null

    /**
     * A tokenized check was asked for and has not been answered yet.
     */
    private var tokenizedCheckPending = false

    /**
     * Read on every use, so with a null authToken it follows the current login token; with no
     * login an empty string is sent.
     */
    private val token: String
        get() = authToken ?: UserAuth.getAuthTokenWithoutPrefix(context).orEmpty()

    /**
     * Runs after all the fields above, since Kotlin initializes in declaration order, so an answer
     * a subject hands over during subscribe already finds cards empty and the stored method
     * loaded.
     */
    init {
        // The service's subjects keep their last value (or error) for later screens, so a
        // subscriber here may get an answer at once, before the cards are loaded.
        ppService.subjectSamsungPayInfo.subscribe({ onSamsungPayAnswer(true) }, { error ->
            Log.d(TAG, "Samsung Pay not available: ${error.message}")
            // An error counts as an answer too, so the wallet step still goes on, then with
            // GOOGLE_PAY.
            onSamsungPayAnswer(false)
        }).addTo(subscriptions)

        // Samsung Pay's answer also feeds these, so the ids are those of the last wallet asked.
        ppService.subjectHardwareId.subscribe({ id ->
            hardwareId = id
            // Each id arrives on its own subject and in either order; the refresh starts only once
            // the second one has come.
            refreshTokensIfReady()
        }, { error -> onWalletError(error) }).addTo(subscriptions)
        ppService.subjectWalletId.subscribe({ id ->
            walletId = id
            refreshTokensIfReady()
        }, { error -> onWalletError(error) }).addTo(subscriptions)

        // Ignored while SAMSUNG_PAY is the chosen method; otherwise the loading ends and the
        // service's message is shown.
        ppService.subjectNoWalletAvailable.subscribe { message ->
            if (defaultPaymentMethod != DefaultPaymentMethod.SAMSUNG_PAY) {
                screen.hideLoading()
                screen.errorNoWalletAvailablePopup(message)
            }
        }.addTo(subscriptions)

        // A token list is taken only for the wallet it belongs to: a GOOGLE_PAY list while
        // SAMSUNG_PAY is chosen, or the reverse, is dropped.
        ppService.subjectGoogleTokens.subscribe({ tokens ->
            if (defaultPaymentMethod == DefaultPaymentMethod.GOOGLE_PAY) markCardsInWallet(tokens.map { it.issuerTokenId })
        }, { error -> onWalletError(error) }).addTo(subscriptions)
        ppService.subjectSamsungCards.subscribe({ samsungCards ->
            if (defaultPaymentMethod == DefaultPaymentMethod.SAMSUNG_PAY) markCardsInWallet(samsungCards.map { it.cardId })
        }, { error -> onWalletError(error) }).addTo(subscriptions)

        // tokenizedCheckPending is still false when this subscribes, so an answer kept from
        // earlier is dropped; only an answer after checkIfCardTokenized shows a message. Errors
        // bypass the filter, so the error handler checks the same flag itself.
        ppService.subjectIsTokenized.filter { tokenizedCheckPending }.subscribe({ info ->
            tokenizedCheckPending = false
            screen.displayInfo((if (info.isTokenized) R.string.change_card_is_tokenized else R.string.change_card_is_not_tokenized).toLocalized())
        }, { error -> if (tokenizedCheckPending) onWalletError(error) }).addTo(subscriptions)

        // With no card in provisioning, e.g. an add-card answer kept from an earlier screen,
        // nothing is saved or shown.
        ppService.subjectSamsungAddCard.subscribe({ samsungCard ->
            cardInProvisioning?.let { saveToken(it, samsungCard.cardId) }
        }, { error ->
            if (cardInProvisioning != null) {
                screen.hideLoading()
                screen.warnUserWith(error.message ?: R.string.change_card_error_tokenization_failed.toLocalized())
            }
        }).addTo(subscriptions)
    }

    /**
     * Clearing disposes every running call and subject subscription, so no callback reaches the
     * closed screen; unlike dispose, clear leaves the container able to take new subscriptions.
     */
    fun navigateBack() {
        subscriptions.clear()
        screen.close()
    }

    /**
     * Shows the worker's cards, or the empty view when there are none, then looks at the wallet.
     */
    fun fetchCards(ctx: Context) {
        // This loading is hidden by whichever step ends the chain: an error, the empty view,
        // publishButtons, the chooser dialog or a wallet error.
        screen.showLoading()
        walletService.getCardInfo(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (!response.success) {
                    screen.hideLoading()
                    screen.displayInfo(response.errors.firstOrNull()?.message ?: response.message ?: R.string.general_error_message.toLocalized())
                } else if (response.data.isEmpty()) {
                    screen.hideLoading()
                    screen.displayEmptyView()
                } else {
                    // Stored before the wallet step, since onSamsungPayAnswer and
                    // refreshTokensIfReady do nothing while cards is empty.
                    cards = response.data
                    screen.displayCards(cards)
                    // If the SAMSUNG_PAY check already answered, e.g. through an answer kept by
                    // the subject and handed over in init, the wallet step runs now; otherwise
                    // onSamsungPayAnswer runs it when the answer comes.
                    if (samsungPayAnswered) continueWithWallet() else ppService.fetchSamsungPayInfo(ctx)
                }
            }, { error ->
                Log.e(TAG, "Cards not loaded", error)
                screen.hideLoading()
                screen.displayInfo(R.string.general_network_error_message.toLocalized())
            }).addTo(subscriptions)
    }

    /**
     * Asks the wallet for the tokens it holds; the answer marks the cards already in it.
     */
    fun getTokenList(ctx: Context) {
        // Also called after every token read; with NONE nothing is asked, so no card is marked as
        // in the wallet.
        when (defaultPaymentMethod) {
            DefaultPaymentMethod.GOOGLE_PAY -> ppService.fetchGoogleTokens()
            DefaultPaymentMethod.SAMSUNG_PAY -> ppService.fetchSamsungCards(ctx)
            DefaultPaymentMethod.NONE -> Unit
        }
    }

    /**
     * Google Pay checks the card by its last digits; for Samsung Pay the last token list tells.
     */
    fun checkIfCardTokenized(card: ChangeCardDto) {
        // The flag is set before asking, so the answer passes the filter in init.
        if (defaultPaymentMethod == DefaultPaymentMethod.GOOGLE_PAY) {
            tokenizedCheckPending = true
            ppService.isTokenized(card.accountLast4)
        } else {
            // Reads alreadyInWallet as markCardsInWallet left it; with NONE this branch is taken
            // too.
            screen.displayInfo((if (card.alreadyInWallet) R.string.change_card_is_tokenized else R.string.change_card_is_not_tokenized).toLocalized())
        }
    }

    /**
     * Gets the card's provisioning data for this device's wallet and hands it to the screen to
     * start the wallet's add-card flow. Without the wallet's ids the card can't be added.
     */
    fun addCardToWallet(card: ChangeCardDto) {
        // Local copies let Kotlin treat the ids as non-null after the checks, and the callback
        // starts tokenizing with the method the provisioning data was fetched for, even if the
        // choice changes meanwhile.
        val method = defaultPaymentMethod
        val hardware = hardwareId
        val wallet = walletId
        // With NONE nothing is requested: the worker must pick a wallet first.
        if (method == DefaultPaymentMethod.NONE) {
            screen.hideLoading()
            screen.showDefaultPaymentChooserDialog()
            return
        }
        if (hardware == null || wallet == null) {
            screen.hideLoading()
            // Names the first absent id, the hardware id before the wallet id.
            screen.warnUserWith((if (hardware == null) R.string.change_card_error_missing_hardware_id else R.string.change_card_error_missing_wallet_id).toLocalized())
            return
        }
        // The card's recipientAccountKey with the two ids tells the card API which card goes to
        // which device wallet.
        val client = RequesterClientDto(card.recipientAccountKey, hardware, wallet)
        val provisioning = if (method == DefaultPaymentMethod.SAMSUNG_PAY) walletService.provisionSamsungCardData(token, client)
                           else walletService.provisionCardData(token, client)
        provisioning
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                screen.hideLoading()
                val data: ProvisioningCardDto? = response.data
                if (response.success && data != null) {
                    // Remembered only when provisioning data came back; the wallet's later answer,
                    // through provisioningToken or the add-card subject, saves the token for this
                    // card. A second add before that answer replaces it.
                    cardInProvisioning = card
                    screen.startTokenizing(data, card, method)
                } else {
                    screen.warnUserWith(response.errors.firstOrNull()?.message ?: response.message ?: R.string.change_card_error_tokenization_failed.toLocalized())
                }
            }, { error ->
                Log.e(TAG, "Provisioning data not loaded", error)
                screen.hideLoading()
                screen.tokenizingDidFail()
            }).addTo(subscriptions)
    }

    /**
     * Google Pay added the card being provisioned with this token: the card API stores it.
     */
    fun provisioningToken(issuerTokenId: String) {
        // With no card in provisioning, none started or already saved, the token is ignored.
        cardInProvisioning?.let { saveToken(it, issuerTokenId) }
    }

    fun isSamsungPayAvailable(): Boolean = samsungPayAvailable

    /**
     * Stores the worker's choice and asks the chosen wallet for its ids.
     */
    fun updateDefaultPaymentMethod(method: DefaultPaymentMethod, ctx: Context) {
        // Stored first, so the field initializer reads this choice the next time the presenter is
        // built.
        DataManager.putIntegerValueWithKey(DEFAULT_PAYMENT_METHOD_KEY, method.value)
        defaultPaymentMethod = method
        // The old wallet's ids are cleared, so no tokens or buttons are shown for it until the new
        // wallet's ids arrive.
        hardwareId = null
        walletId = null
        fetchWalletIds(ctx)
    }

    /**
     * Called for every answer of the SAMSUNG_PAY check through the subject in init, including an
     * answer kept from an earlier screen.
     */
    private fun onSamsungPayAnswer(available: Boolean) {
        samsungPayAnswered = true
        samsungPayAvailable = available
        // A stored Samsung Pay choice is kept for when Samsung Pay is back.
        if (!available) defaultPaymentMethod = DefaultPaymentMethod.GOOGLE_PAY
        // Before fetchCards has cards only the flags change; fetchCards then continues by itself.
        if (cards.isNotEmpty()) continueWithWallet()
    }

    /**
     * With the cards shown and Samsung Pay's answer known: the worker chooses a wallet when both
     * are possible, else the chosen wallet's ids are needed.
     */
    private fun continueWithWallet() {
        when (defaultPaymentMethod) {
            DefaultPaymentMethod.NONE -> {
                screen.hideLoading()
                screen.showDefaultPaymentChooserDialog()
            }
            // Samsung Pay's answer brings its ids.
            DefaultPaymentMethod.SAMSUNG_PAY -> refreshTokensIfReady()
            // Fetched even when ids are known: Samsung Pay's answer may have just replaced them.
            DefaultPaymentMethod.GOOGLE_PAY -> fetchWalletIds(context)
        }
    }

    /**
     * Every method but SAMSUNG_PAY, NONE included, asks for the hardware id and the wallet id
     * separately; SAMSUNG_PAY gets both from its info answer.
     */
    private fun fetchWalletIds(ctx: Context) {
        if (defaultPaymentMethod == DefaultPaymentMethod.SAMSUNG_PAY) {
            ppService.fetchSamsungPayInfo(ctx)
        } else {
            ppService.fetchHardwareId()
            ppService.fetchWalletId()
        }
    }

    /**
     * With cards, a chosen wallet and both its ids, reads the tokens the card API keeps for each
     * card on this wallet, then the wallet's own list.
     */
    private fun refreshTokensIfReady() {
        // Returns quietly until both ids, the cards and a chosen method are there; every subject
        // callback calls this, so whichever arrives last starts the read.
        val hardware = hardwareId ?: return
        val wallet = walletId ?: return
        if (cards.isEmpty() || defaultPaymentMethod == DefaultPaymentMethod.NONE) return
        val method = defaultPaymentMethod
        // Removing it from the CompositeDisposable also disposes the older read, so its late
        // answer can't overwrite the tokens of a newer one.
        tokenRefresh?.let { subscriptions.remove(it) }
        // concatMap asks for one card at a time in list order, and toList waits for all, so one
        // failing call fails the whole read and no card is updated.
        tokenRefresh = Observable.fromIterable(cards)
            .concatMap { card ->
                val lookup = if (method == DefaultPaymentMethod.SAMSUNG_PAY) walletService.getExistingSamsungToken(token, card.recipientAccountKey, hardware, wallet)
                             else walletService.getExistingToken(token, card.recipientAccountKey, hardware, wallet)
                // A failed lookup or an empty list pairs the card with null, which clears its
                // token below; from a success only the first token is used.
                lookup.map { response -> card to response.data.takeIf { response.success }?.firstOrNull() }
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ found ->
                found.forEach { (card, walletToken) ->
                    card.tokenKey = walletToken?.tokenKey
                    card.tokenId = walletToken?.tokenId
                }
                // The buttons show the card API's tokens first; the wallet's list then sets
                // alreadyInWallet and publishes the buttons again.
                publishButtons()
                getTokenList(context)
            }, { error ->
                Log.e(TAG, "Wallet tokens not loaded", error)
                screen.hideLoading()
                screen.warnUserWith(R.string.general_network_error_message.toLocalized())
            }).addTo(subscriptions)
    }

    private fun markCardsInWallet(walletTokenIds: List<String>) {
        // A card counts as in the wallet only when the card API knows its token id and the wallet
        // lists that id: tokenId "T1" with the wallet list ["T1", "T2"] gives true, and a null
        // tokenId always gives false.
        cards.forEach { it.alreadyInWallet = it.tokenId != null && it.tokenId in walletTokenIds }
        publishButtons()
    }

    /**
     * Does nothing without both ids and cards; in the normal flow this is where the loading from
     * fetchCards ends.
     */
    private fun publishButtons() {
        val hardware = hardwareId ?: return
        val wallet = walletId ?: return
        if (cards.isEmpty()) return
        screen.hideLoading()
        screen.updateButtons(cards, defaultPaymentMethod, hardware, wallet)
    }

    /**
     * Stores the wallet's new token for the card with the card API; an existing token of the card
     * on this wallet is updated.
     */
    private fun saveToken(card: ChangeCardDto, tokenId: String) {
        val method = defaultPaymentMethod
        // card.tokenKey is text; toIntOrNull gives null when it is absent or not a number, and
        // then no existing token is named. Absent ids are sent as empty strings.
        val action = TokenActionDto(tokenId = tokenId, tokenKey = card.tokenKey?.toIntOrNull(), statusKey = TOKEN_STATUS_ACTIVE,
            recipientAccountKey = card.recipientAccountKey, deviceId = hardwareId.orEmpty(), walletId = walletId.orEmpty())
        val save: Observable<WalletApiSingleResponseWrapper<TokenActionResponseDto>> =
            if (method == DefaultPaymentMethod.SAMSUNG_PAY) walletService.addOrUpdateSamsungToken(token, action)
            else walletService.addOrUpdateToken(token, action)
        // Shows loading itself, since the wallet answers after addCardToWallet has hidden its
        // loading.
        screen.showLoading()
        save.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                screen.hideLoading()
                val saved: TokenActionResponseDto? = response.data
                if (response.success && saved != null) {
                    // Cleared only once the card API stored the token; a failed save keeps the
                    // card in provisioning.
                    cardInProvisioning = null
                    // The card is updated in place from the answer, with no new token read, so the
                    // buttons can follow at once.
                    card.tokenId = tokenId
                    card.tokenKey = saved.tokenKey
                    card.alreadyInWallet = true
                    screen.tokenizingDidSuccess(saved.tokenKey)
                    publishButtons()
                } else {
                    screen.tokenizingDidFail()
                }
            }, { error ->
                Log.e(TAG, "Wallet token not saved", error)
                screen.hideLoading()
                screen.tokenizingDidFail()
            }).addTo(subscriptions)
    }

    /**
     * Shared by the wallet subjects' errors: ends the loading and shows the error's own message
     * when it has one.
     */
    private fun onWalletError(error: Throwable) {
        screen.hideLoading()
        screen.warnUserWith(error.message ?: R.string.change_card_error_something_went_wrong_init.toLocalized())
    }

    companion object {
        private const val TAG = "ListCardsPresenter"
        /**
         * Key under which updateDefaultPaymentMethod stores DefaultPaymentMethod.value and the
         * field initializer reads it back.
         */
        private const val DEFAULT_PAYMENT_METHOD_KEY = "default_payment_method"
        /**
         * Status sent with every token saved to the card API.
         */
        private const val TOKEN_STATUS_ACTIVE = "ACTIVE"
    }
}
