/*
 * Adapts AddToWalletApi to the AddToWalletService interface. Each call puts "Bearer " in front of
 * the given auth token and passes it to the matching API method with the other arguments
 * unchanged. The API's Observable is returned as is, with no subscription or transformation. Token
 * lookup, card provisioning and token add/update each have a separate Samsung variant that goes to
 * its own API method. The device id is read from Android secure settings instead of the API.
 */
package com.velvotia.serveturelibrary.changecard

import android.content.Context
import android.provider.Settings

import io.reactivex.Observable

class AddToWalletServiceImpl(private val serviceApi: AddToWalletApi, private val context: Context) : AddToWalletService {

    override fun getCardInfo(authToken: String): Observable<WalletApiListResponseWrapper<ChangeCardDto>> {
        // The token must arrive without a scheme; a value that is already prefixed would become
        // "Bearer Bearer ...".
        return serviceApi.getChangeCardInfo("Bearer $authToken")
    }

    override fun getExistingToken(authToken: String, recipientAccountKey: Int, deviceId: String, walletId: String): Observable<WalletApiListResponseWrapper<WalletTokenDto>> {
        // recipientAccountKey, deviceId and walletId are forwarded unchecked.
        return serviceApi.getExistingMobileWalletToken("Bearer $authToken", recipientAccountKey, deviceId, walletId)
    }

    override fun getExistingSamsungToken(authToken: String, recipientAccountKey: Int, deviceId: String, walletId: String): Observable<WalletApiListResponseWrapper<WalletTokenDto>> {
        return serviceApi.getExistingSamsungMobileWalletToken("Bearer $authToken", recipientAccountKey, deviceId, walletId)
    }

    override fun provisionCardData(authToken: String, clientData: RequesterClientDto): Observable<WalletApiSingleResponseWrapper<ProvisioningCardDto>> {
        return serviceApi.provisionCardData("Bearer $authToken", clientData)
    }

    override fun provisionSamsungCardData(authToken: String, clientData: RequesterClientDto): Observable<WalletApiSingleResponseWrapper<ProvisioningCardDto>> {
        return serviceApi.provisionSamsungCardData("Bearer $authToken", clientData)
    }

    override fun addOrUpdateToken(authToken: String, action: TokenActionDto): Observable<WalletApiSingleResponseWrapper<TokenActionResponseDto>> {
        return serviceApi.addOrUpdateToken("Bearer $authToken", action)
    }

    override fun addOrUpdateSamsungToken(authToken: String, action: TokenActionDto): Observable<WalletApiSingleResponseWrapper<TokenActionResponseDto>> {
        return serviceApi.addOrUpdateSamsungToken("Bearer $authToken", action)
    }

    override fun getDeviceId(): String {
        // Reads ANDROID_ID through the context's content resolver, so no network call is made.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

}
