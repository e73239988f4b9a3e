/*
 * Matches AddToWalletApi method for method with the same arguments, except that each call takes
 * the token alone instead of the full Authorization header. Each method returns the same RxJava
 * Observable type as its API counterpart, so callers subscribe and handle either the wrapper or
 * the error.
 */
package com.velvotia.serveturelibrary.changecard

import io.reactivex.Observable

/**
 * The card API behind "add to wallet": the worker's pay cards, the wallet tokens stored for them,
 * and the provisioning data a wallet needs to add one. authToken is the raw token, without prefix.
 */
interface AddToWalletService {
    fun getCardInfo(authToken: String): Observable<WalletApiListResponseWrapper<ChangeCardDto>>
    /**
     * recipientAccountKey, deviceId and walletId match the query parameters of the same names.
     */
    fun getExistingToken(authToken: String, recipientAccountKey: Int, deviceId: String, walletId: String): Observable<WalletApiListResponseWrapper<WalletTokenDto>>
    fun getExistingSamsungToken(authToken: String, recipientAccountKey: Int, deviceId: String, walletId: String): Observable<WalletApiListResponseWrapper<WalletTokenDto>>
    fun provisionCardData(authToken: String, clientData: RequesterClientDto): Observable<WalletApiSingleResponseWrapper<ProvisioningCardDto>>
    fun provisionSamsungCardData(authToken: String, clientData: RequesterClientDto): Observable<WalletApiSingleResponseWrapper<ProvisioningCardDto>>
    fun addOrUpdateToken(authToken: String, action: TokenActionDto): Observable<WalletApiSingleResponseWrapper<TokenActionResponseDto>>
    fun addOrUpdateSamsungToken(authToken: String, action: TokenActionDto): Observable<WalletApiSingleResponseWrapper<TokenActionResponseDto>>
    fun getDeviceId(): String
}
