/*
 * Connects the card push-provisioning flow to Google Tap and Pay and to Samsung Pay. Fetch and
 * tokenize calls start asynchronous SDK requests, and listener objects kept in fields turn each
 * callback into an emission on one of the BehaviorSubjects. Callers subscribe to those subjects,
 * and each subject hands a late subscriber its most recent value. Failures are sent as localized
 * Throwables through onError, which ends that subject, so a later request cannot emit on it again.
 * Google push tokenization instead starts an activity for result under RC_PUSH_TOKENIZE, so its
 * outcome returns to the calling Activity and not to a subject.
 */
package com.velvotia.serveturelibrary.changecard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.gms.tasks.OnCompleteListener
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo
import com.samsung.android.sdk.samsungpay.v2.SamsungPay
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import com.samsung.android.sdk.samsungpay.v2.StatusListener
import com.samsung.android.sdk.samsungpay.v2.card.AddCardInfo
import com.samsung.android.sdk.samsungpay.v2.card.AddCardListener
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.samsung.android.sdk.samsungpay.v2.card.CardManager
import com.samsung.android.sdk.samsungpay.v2.card.GetCardListener
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.util.DataManager
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.debugPrint
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class PushProvisioningHelper(context: Context) : PushProvisioningService {

    /**
     * Created once from the constructor context and shared by every Google call below.
     */
    private val client: TapAndPayClient = TapAndPay.getClient(context)

    override val subjectHardwareId: Subject<String> = BehaviorSubject.create()
    override val subjectWalletId: Subject<String> = BehaviorSubject.create()
    override val subjectEnvironment: Subject<String> = BehaviorSubject.create()
    override val subjectGoogleTokens: Subject<List<TokenInfo>> = BehaviorSubject.create()
    override val subjectIsTokenized: Subject<IsTokenizedInfo> = BehaviorSubject.create()

    override val subjectSamsungPayInfo: Subject<SamsungPayInfo> = BehaviorSubject.create()
    override val subjectSamsungAddCard: Subject<Card> = BehaviorSubject.create()
    override val subjectSamsungCards: Subject<List<Card>> = BehaviorSubject.create()
    /**
     * Fed with onNext rather than onError, so it stays open and can report "no wallet" again after
     * repeated failures.
     */
    override val subjectNoWalletAvailable: Subject<String> = BehaviorSubject.create()


    /**
     * These listeners are built once and reused, so each fetch call adds the same listener again,
     * and every completion emits.
     */
    private val hardwareIdListener =
            simpleLoggingListener(PushProvisioningFetchType.HARDWARE_ID)

    private val walletIdListener =
            simpleLoggingListener(PushProvisioningFetchType.WALLET_ID)

    private val environmentListener =
            simpleLoggingListener(PushProvisioningFetchType.ENVIRONMENT)

    private val tokenListListener = tokenListListener()

    /**
     * On success, the same IDs also go to subjectWalletId and subjectHardwareId, so their
     * subscribers receive Samsung values as well as Google ones.
     */
    private val samsungWalletInfoListener: StatusListener = object: StatusListener {
        override fun onSuccess(statusCode: Int, walletInfo: Bundle) {
            debugPrint("::onSuccess, $statusCode, $walletInfo", "SamsungPay", 7777)

            // deviceId is checked first, so if both keys are missing only the hardware-ID error is
            // reported, and the early return stops any further emission.
            val deviceId = walletInfo.getString("deviceId") ?: run {
                subjectSamsungPayInfo.onError(Throwable(LanguageManager.getInstance().getString(R.string.change_card_error_missing_hardware_id)))
                return
            }
            val walletUserId = walletInfo.getString("walletUserId") ?: run {
                subjectSamsungPayInfo.onError(Throwable(LanguageManager.getInstance().getString(R.string.change_card_error_missing_wallet_id)))
                return
            }

            subjectSamsungPayInfo.onNext(SamsungPayInfo(deviceId, walletUserId))

            subjectWalletId.onNext(walletUserId)
            subjectHardwareId.onNext(deviceId)
        }

        override fun onFail(errorCode: Int, errorData: Bundle) {
            debugPrint("::onFail, $errorCode, $errorData", "SamsungPay", 7777)

            when (errorCode) {
                // Samsung Pay not supported
                0 -> {
                    subjectSamsungPayInfo.onError(Throwable(LanguageManager.getInstance().getString(R.string.samsung_pay_error_not_supported)))
                    return
                }
                // Samsung Pay not ready
                1 -> {
                    subjectSamsungPayInfo.onError(Throwable(LanguageManager.getInstance().getString(R.string.samsung_pay_error_not_ready)))
                    return
                }
                else -> subjectSamsungPayInfo.onError(Throwable("Error code: $errorCode, Error reason: ${errorData.getInt("errorReason")}"))
            }
        }
    }

    private val addSamsungCardListener = object: AddCardListener {
        override fun onSuccess(statusCode: Int, card: Card?) {
            // A successful callback with a null card emits nothing, so subscribers keep waiting.
            if (card != null) subjectSamsungAddCard.onNext(card)
        }

        override fun onFail(errorCode: Int, errorData: Bundle?) {
            // Only code -104 gets the registration-failure message. Every other code falls through
            // to the generic SDK failure below.
            when (errorCode) {
                -104 -> {
                    subjectSamsungAddCard.onError(Throwable(LanguageManager.getInstance().getString(R.string.samsung_pay_error_registration_fail)))
                    return
                }
            }

            subjectSamsungAddCard.onError(Throwable(LanguageManager.getInstance().getString(R.string.samsung_pay_error_sdk_fail)))
        }

        override fun onProgress(currentCount: Int, totalCount: Int, progressData: Bundle?) {
           // Progress is printed only and never reaches a subject.
           print("ON PROGRESS")
        }
    }

    private val getCardListener: GetCardListener = object:
        GetCardListener {
        override fun onSuccess(cards: MutableList<Card>?) {
            // A null list becomes an empty one, so subscribers always receive a non-null list.
            subjectSamsungCards.onNext(cards ?: ArrayList<Card>())
        }

        override fun onFail(errorCode: Int, errorData: Bundle?) {
            // The failure code is dropped, and every failure maps to the same localized message.
            subjectSamsungCards.onError(Throwable(LanguageManager.getInstance().getString(R.string.samsung_pay_error_checking_tokens)))
        }
    }

    private val partnerInfo: PartnerInfo
        get() {
            val serviceId = DataManager.stringValueWithKey("samsung_sdk_service_id_key")
            val spayInitBundle = Bundle()
            spayInitBundle.putString("PartnerServiceType", SpaySdk.ServiceType.APP2APP.toString())
            return PartnerInfo(serviceId, spayInitBundle)
        }

    override fun fetchHardwareId() {
        client.stableHardwareId.addOnCompleteListener(hardwareIdListener)
    }

    override fun fetchWalletId() {
        client.activeWalletId.addOnCompleteListener(walletIdListener)
    }

    override fun fetchEnvironment() {
        client.environment.addOnCompleteListener(environmentListener)
    }

    override fun fetchGoogleTokens() {
        client.listTokens().addOnCompleteListener(tokenListListener)
    }


    //******************************************* Samsung *******************************************//
    override fun fetchSamsungPayInfo(ctx: Context) {
        // Three keys are requested from the wallet, but the listener reads only deviceId and
        // walletUserId.
        val bundle = ArrayList<String>()
        bundle.add("walletDMId")
        bundle.add("deviceId")
        bundle.add("walletUserId")

        // A new SamsungPay instance is created per call, and its result arrives in
        // samsungWalletInfoListener.
        SamsungPay(ctx, partnerInfo)
                .getWalletInfo(bundle, samsungWalletInfoListener)
    }

    override fun fetchSamsungCards(ctx: Context) {
        val bundle = Bundle()
        // The issuer name is passed in the request bundle for getAllCards, and the outcome arrives
        // in getCardListener.
        bundle.putString("issuerName", "Sample Card Issuer")

        CardManager(ctx, partnerInfo).getAllCards(bundle, getCardListener)
    }



    //******************************************* GOOGLE ********************************************//
    override fun isTokenized(identifier: String) {
        // 4 = Visa, both as card network and as token service provider
        val request = IsTokenizedRequest.Builder()
                .setIdentifier(identifier)
                .setNetwork(4)
                .setTokenServiceProvider(4)
                .build()

        client.isTokenized(request).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The Boolean result is paired with the identifier so subscribers can tell which
                // card the answer refers to.
                subjectIsTokenized.onNext(IsTokenizedInfo(task.result, identifier))
            } else {
                debugPrint("Error fetching ${PushProvisioningFetchType.IS_TOKENIZED}", "PushProvisioningHelper", 77778)
                // ApiException details are logged, and any other exception only prints its stack
                // trace. The subject errors in both cases.
                task.exception?.let {
                    (it as? ApiException)?.let { apiException ->
                        val statusCode = apiException.statusCode
                        val status = apiException.status
                        val message = apiException.message

                        debugPrint("$status, $statusCode, $message", "PushProvisioningHelper", 77778)
                    }
                            ?: it.printStackTrace()

                }

                subjectIsTokenized.onError(Throwable(LanguageManager.getInstance().getString("change_card_error_is_tokenized")))
            }
        }
    }

    override fun tokenizeCard(dto: ProvisioningCardDto, card: ChangeCardDto, activity: Activity) {
        // The first and last names are joined with one space, and the result is used both as the
        // address name and as the display name.
        val name = UserAuth.getUserFirstName() + " " + UserAuth.getUserLastName()
        val userAddress = UserAddress.newBuilder()
                .setName(name)
                .setAddress1(dto.address.line1)
                .setLocality(dto.address.city)
                .setAdministrativeArea(dto.address.state)
                .setCountryCode(dto.address.countryCode)
                .setPostalCode(dto.address.zipCode)
                .setPhoneNumber(dto.address.phoneNumber)
                .build()

        val request = PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(dto.opc.toByteArray())
            .setNetwork(4)
            .setTokenServiceProvider(4)
            .setDisplayName(name)
            .setLastDigits(card.accountLast4)
            .setUserAddress(userAddress)
            .build()

        // Nothing is emitted here; the result reaches the activity's onActivityResult under
        // RC_PUSH_TOKENIZE.
        client.pushTokenize(
            activity,
            request,
            RC_PUSH_TOKENIZE
        )
    }

    override fun tokenizeSamsungCard(dto: ProvisioningCardDto, activity: Activity) {
        val opc = dto.opc

        val bundle = Bundle()
        // The OPC goes to Samsung as a plain string under "provisionPayload", with fixed card-info
        // strings, and the result is delivered to addSamsungCardListener.
        bundle.putString("provisionPayload", opc)

        val cardInfo = AddCardInfo("CREDIT", "VI", bundle)
        CardManager(activity, partnerInfo).addCard(cardInfo, addSamsungCardListener)
    }

    // Default info provider //
    private fun simpleLoggingListener(type: PushProvisioningFetchType): OnCompleteListener<String> {
        // One factory serves the hardware ID, wallet ID and environment fetches. On success, type
        // chooses which subject receives the value, and any other type is only logged.
        return OnCompleteListener { task ->
            if (task.isSuccessful) {
                debugPrint("$type: ${task.result}", "PushProvisioningHelper", 77778)

                when (type) {
                    PushProvisioningFetchType.HARDWARE_ID -> subjectHardwareId.onNext(task.result)
                    PushProvisioningFetchType.WALLET_ID -> subjectWalletId.onNext(task.result)
                    PushProvisioningFetchType.ENVIRONMENT -> subjectEnvironment.onNext(task.result)
                    else -> {}
                }
            } else {
                debugPrint("Error fetching $type", "PushProvisioningHelper", 77778)

                // An ApiException with 15002 or 15009 emits a no-wallet message. Any other
                // ApiException code puts subjectWalletId into error, whichever fetch failed. Other
                // exceptions are only printed.
                task.exception?.let {
                    (it as? ApiException)?.let { apiException ->
                        val statusCode = apiException.statusCode
                        val status = apiException.status
                        val message = apiException.message

                        debugPrint("$status, $statusCode, $message", "PushProvisioningHelper", 77778)

                        // No active wallet
                        if (statusCode == 15002 || statusCode == 15009) {
                            subjectNoWalletAvailable.onNext(LanguageManager.getInstance().getString(R.string.change_card_error_no_active_wallet))
                        } else {
                            subjectWalletId.onError(Throwable(LanguageManager.getInstance().getString(R.string.change_card_error_something_went_wrong_init)))
                        }
                    }
                            ?: it.printStackTrace()
                }
            }
        }
    }

    private fun tokenListListener(): OnCompleteListener<List<TokenInfo>> {
        return OnCompleteListener { task ->
            if (task.isSuccessful) {
                // The list is emitted before each issuerTokenId is logged.
                subjectGoogleTokens.onNext(task.result)

                task.result!!.forEach { info ->
                    debugPrint("TOKEN: ${info.issuerTokenId}", "PushProvisioningHelper", 77778)
                }
            } else {
                // On failure nothing is emitted, so subjectGoogleTokens subscribers get no signal
                // and failures are visible only in logs.
                debugPrint("Error fetching ${PushProvisioningFetchType.TOKEN_LIST}", "PushProvisioningHelper", 77778)

                task.exception?.let {
                    (it as? ApiException)?.let { apiException ->
                        val statusCode = apiException.statusCode
                        val status = apiException.status
                        val message = apiException.message

                        debugPrint("$status, $statusCode, $message", "PushProvisioningHelper", 77778)
                    }
                            ?: it.printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * The request code passed to pushTokenize, which the calling Activity compares in
         * onActivityResult.
         */
        const val RC_PUSH_TOKENIZE = 456789
    }
}
