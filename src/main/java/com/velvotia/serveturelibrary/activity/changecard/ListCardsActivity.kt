/*
 * Shows the user's payment cards and drives adding a chosen card to a phone wallet. The activity
 * implements ListCardsScreen and passes each user action to a ListCardsPresenter built from the
 * intent's auth token. The presenter then calls back into the screen methods here to show cards,
 * loading state, messages and dialogs. Cards appear in a MyCardsFragment, or a NoCardsFragment,
 * placed in fragmentHolder, and the buttons reach the selected card through the first fragment in
 * the manager. Tokenizing goes to PushProvisioningService, whose result returns through
 * onActivityResult and reaches the presenter as an issuer token id, while one shared dialog
 * reference keeps a second popup from opening over a shown one and holds back toasts.
 */
package com.velvotia.serveturelibrary.activity.changecard

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.changecard.ChangeCardDto
import com.velvotia.serveturelibrary.changecard.DefaultPaymentMethod
import com.velvotia.serveturelibrary.changecard.ListCardsScreen
import com.velvotia.serveturelibrary.changecard.ProvisioningCardDto
import com.velvotia.serveturelibrary.changecard.PushProvisioningService
import com.velvotia.serveturelibrary.databinding.ActivityListCardBinding
import com.velvotia.serveturelibrary.provider.presenter.ListCardsPresenter
import com.velvotia.serveturelibrary.util.FirebaseEventLogger
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.debugPrint

import org.koin.java.KoinJavaComponent

class ListCardsActivity : BaseActivity(), ListCardsScreen {
    /**
     * Set in onCreate before any listener or screen callback can use it.
     */
    private lateinit var binding: ActivityListCardBinding
    private lateinit var presenter: ListCardsPresenter
    /**
     * Popup opened by errorNoWalletAvailablePopup or showDefaultPaymentChooserDialog; when it is
     * null or dismissed, a new popup may open and toasts show again.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Resolved lazily from Koin, so the service is first looked up when startTokenizing runs.
     */
    private val ppService by KoinJavaComponent.inject<PushProvisioningService>(clazz = PushProvisioningService::class.java)

    companion object {
        // Intent extra key for the auth token; if the extra is missing, getStringExtra yields null
        // and the presenter receives null.
        const val PARAM_AUTH_TOKEN = "PARAM_AUTH_TOKEN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter must exist before the listeners below can fire and before fetchCards runs;
        // the activity is passed as both of the first two arguments.
        presenter = ListCardsPresenter(this, this, intent.getStringExtra(PARAM_AUTH_TOKEN))

        binding.toolbar.apply {
            title = LanguageManager.getInstance().getString("change_card_selector_title")
            setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
            setNavigationOnClickListener {
                presenter.navigateBack()
            }
        }
        binding.buttonPaymentMethod.setOnClickListener {
            showDefaultPaymentChooserDialog()
        }
        binding.buttonTokenList.setOnClickListener { presenter.getTokenList(this) }
        binding.buttonCheckIfTokenized.setOnClickListener {
            // There is no fragment before displayCards or displayEmptyView has run, and then the
            // click does nothing.
            val childFragment = supportFragmentManager.fragments.firstOrNull()
            if (childFragment is MyCardsFragment && childFragment.selectedCard != null) {
                presenter.checkIfCardTokenized(childFragment.selectedCard!!)
            }
        }

        // Card loading starts here; fragments are only added once displayCards or displayEmptyView
        // is called.
        presenter.fetchCards(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so the token list is
        // refreshed again when the wallet flow returns to this screen.
        presenter.getTokenList(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        debugPrint("::onActivityResult, $resultCode, ${data}", "ListCardsActivity", 7777)
        // Any other request code falls through with no action.
        when (requestCode) {
            // RC_PUSH_TOKENIZE
            456789 -> {
                debugPrint("!!! RC_PUSH_TOKENIZE !!!", "ListCardsActivity", 7777)
                when (resultCode) {
                    RESULT_OK -> {
                        if (data != null) {
                            // A RESULT_OK without extra_issuer_token_id, or with null data, ends
                            // here with no message and no presenter call.
                            data.getStringExtra("extra_issuer_token_id")?.let { issueTokenId ->
                                warnUserWith(LanguageManager.getInstance().getString("add_to_wallet_added_successfully_tokenizing"))
                                presenter.provisioningToken(issueTokenId)
                            }
                        }
                    }

                    RESULT_CANCELED -> {
                        warnUserWith("Card provisioning canceled.")
                    }

                    else -> {
                        // Result codes other than OK and canceled are ignored.
                        return
                    }
                }
            }
        }
    }

    override fun displayCards(cards: List<ChangeCardDto>) {
        debugPrint("::displayCards", "ListCardsActivity", 7777)
        // The tag check keeps repeated displayCards calls from stacking list fragments; later card
        // data reach the existing fragment through updateButtons.
        if (supportFragmentManager.findFragmentByTag("MY_CARDS_FRAGMENT") == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragmentHolder, MyCardsFragment.newInstance(cards), "MY_CARDS_FRAGMENT")
                commit()
            }
        }
    }

    override fun displayEmptyView() {
        debugPrint("::displayEmptyView", "ListCardsActivity", 7777)
        supportFragmentManager.beginTransaction().apply {
            // NoCardsFragment is not a MyCardsFragment, so while it is first, the tokenized-check
            // button and updateButtons do nothing.
            add(R.id.fragmentHolder, NoCardsFragment(), "NO_CARDS_FRAGMENT")
            commit()
        }
    }

    override fun addCardToWallet(card: ChangeCardDto) {
        debugPrint("::addCardToWallet, $card", "ListCardsActivity", 7777)
        // The progress bar stays visible until hideLoading is called.
        showLoading()
        presenter.addCardToWallet(card)
    }

    override fun close() {
        finish()
    }

    override fun startTokenizing(
        dto: ProvisioningCardDto,
        card: ChangeCardDto,
        defaultPaymentMethod: DefaultPaymentMethod
    ) {
        debugPrint("::startTokenizing, $card", "ListCardsActivity", 7777)
        // Only GOOGLE_PAY and SAMSUNG_PAY start tokenizing; the Samsung path does not receive the
        // card, and any other value is only logged as an error.
        when (defaultPaymentMethod) {
            DefaultPaymentMethod.GOOGLE_PAY -> {
                ppService.tokenizeCard(dto, card, this)
            }

            DefaultPaymentMethod.SAMSUNG_PAY -> {
                ppService.tokenizeSamsungCard(dto, this)
            }

            else -> {
                FirebaseEventLogger.logImplementationError(Exception("Unsupported default payment method: $defaultPaymentMethod"))
            }
        }
    }

    override fun hideLoading() {
        // Hiding the loading state also hides the message set by displayInfo.
        binding.progressBar.visibility = View.GONE
        binding.tvUserInfo.visibility = View.GONE
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun displayInfo(msg: String) {
        binding.tvUserInfo.apply {
            text = msg
            visibility = View.VISIBLE
        }
    }

    override fun tokenizingDidSuccess(tokenKey: String) {
        warnUserWith(LanguageManager.getInstance().getString(R.string.change_card_added_successfully))
    }

    override fun tokenizingDidFail() {
        warnUserWith(LanguageManager.getInstance().getString(R.string.change_card_error_tokenization_failed))
    }

    override fun navigateToPortalOverlay() {
        debugPrint("::navigateToPortalOverlay", "ListCardsActivity", 7777)
        // The custom result code 999 goes to the calling activity before this one finishes.
        setResult(999)
        finish()
    }

    override fun updateButtons(
        cards: List<ChangeCardDto>,
        defaultPaymentMethod: DefaultPaymentMethod,
        hardwareId: String,
        walletId: String
    ) {
        // Only the first fragment is checked, so if it is not a MyCardsFragment the new cards and
        // payment method are dropped.
        supportFragmentManager.fragments.firstOrNull()?.let {
            if (it is MyCardsFragment) {
                it.updateCards(cards, defaultPaymentMethod)
            }
        }
    }

    override fun warnUserWith(message: String) {
        // A toast is skipped while a popup is showing, so that message is not shown at all.
        if (alertDialog?.isShowing != true) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    override fun errorNoWalletAvailablePopup(message: String) {
        val builder = AlertDialog.Builder(this).apply {
            // Not cancelable, so the user must press a button, and both buttons close the
            // activity.
            setCancelable(false)
            setTitle(LanguageManager.getInstance().getString("alert_popup_warning_title"))
            setMessage(message)
            setPositiveButton(LanguageManager.getInstance().getString("change_popup_play_store")) { dialog, which ->
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.walletnfcrel")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    // Reached when no app handles the market: link; the same listing is then
                    // opened as a web page.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(
                                "https://play.google.com/store/apps/details?id=com.google.android.apps.walletnfcrel"
                            )
                        )
                    )
                }
                // Cleared before closing so warnUserWith no longer treats the popup as open.
                alertDialog = null
                close()
            }
            setNegativeButton(LanguageManager.getInstance().getString("alert_popup_cancel")) { dialog, which ->
                alertDialog = null
                close()
            }
        }
        // If a popup is already showing, it is kept and this builder is discarded unshown.
        if (alertDialog?.isShowing != true) {
            alertDialog = builder.show()
        }
    }

    override fun showDefaultPaymentChooserDialog() {
        // Without Samsung Pay no dialog opens, so the payment-method button does nothing.
        if (presenter.isSamsungPayAvailable()) {
            val builder = AlertDialog.Builder(this)
                .also {
                    it.setCancelable(false)

                    it.setTitle(LanguageManager.getInstance().getString("change_payment_method_chooser_title"))
                    it.setMessage(LanguageManager.getInstance().getString("change_payment_method_chooser_message"))
                    it.setPositiveButton(
                        LanguageManager.getInstance().getString("change_payment_method_chooser_samsung_button")
                    ) { _, _ ->
                        binding.progressBar.visibility = View.VISIBLE
                        // The builder's context is this activity; the progress bar set just above
                        // stays visible until hideLoading runs.
                        presenter.updateDefaultPaymentMethod(DefaultPaymentMethod.SAMSUNG_PAY, it.context)
                        alertDialog = null
                    }
                    it.setNegativeButton(
                        LanguageManager.getInstance().getString("change_payment_method_chooser_google_button")
                    ) { _, _ ->
                        binding.progressBar.visibility = View.VISIBLE
                        presenter.updateDefaultPaymentMethod(DefaultPaymentMethod.GOOGLE_PAY, it.context)
                        alertDialog = null
                    }
                }
            if (alertDialog?.isShowing != true) {
                // The same single-popup guard as in errorNoWalletAvailablePopup.
                alertDialog = builder.show()
            }
        }
    }

}
