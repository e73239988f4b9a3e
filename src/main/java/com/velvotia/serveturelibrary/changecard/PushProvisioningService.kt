/*
 * Callers subscribe to a subject and then call the matching fetch. The fetches return nothing, so
 * the subject is the only way an answer or an error arrives. The Samsung Pay fetches need a
 * Context, and both tokenize calls need the Activity that runs the wallet's flow.
 */
package com.velvotia.serveturelibrary.changecard

import android.app.Activity
import android.content.Context
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.samsung.android.sdk.samsungpay.v2.card.Card
import io.reactivex.subjects.Subject

/**
 * The device's wallets (Google Pay through TapAndPay, Samsung Pay): each fetch only starts the
 * call, and its answer, or the error, arrives on the matching subject.
 */
interface PushProvisioningService {
    /**
     * A Subject is both Observer and Observable, so the implementation pushes results into the
     * same object that callers subscribe to.
     */
    val subjectHardwareId: Subject<String>
    val subjectWalletId: Subject<String>
    val subjectEnvironment: Subject<String>
    val subjectGoogleTokens: Subject<List<TokenInfo>>
    val subjectIsTokenized: Subject<IsTokenizedInfo>
    val subjectSamsungPayInfo: Subject<SamsungPayInfo>
    val subjectSamsungAddCard: Subject<Card>
    val subjectSamsungCards: Subject<List<Card>>

    /**
     * Gets the message to show when the device has no active Google Pay wallet.
     */
    val subjectNoWalletAvailable: Subject<String>

    fun fetchHardwareId()
    fun fetchWalletId()
    fun fetchEnvironment()
    fun fetchGoogleTokens()
    fun fetchSamsungPayInfo(ctx: Context)
    fun fetchSamsungCards(ctx: Context)
    /**
     * The answer arrives on subjectIsTokenized.
     */
    fun isTokenized(identifier: String)

    /**
     * The answer comes back to the activity's onActivityResult (PushProvisioningHelper.RC_PUSH_TOKENIZE).
     */
    fun tokenizeCard(dto: ProvisioningCardDto, card: ChangeCardDto, activity: Activity)

    /**
     * The added card arrives on subjectSamsungAddCard.
     */
    fun tokenizeSamsungCard(dto: ProvisioningCardDto, activity: Activity)
}
