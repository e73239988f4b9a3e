/*
 * Retrofit turns each method into an HTTP call whose Observable emits the parsed reply when the
 * call completes, or an error. Lists come back wrapped in WalletApiListResponseWrapper and single
 * results in WalletApiSingleResponseWrapper. Each Google method has a Samsung counterpart with the
 * same arguments; only the path differs.
 */
package com.velvotia.serveturelibrary.changecard

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The card API, relative to the base_url of the wallet partner's (36) settings. Every call takes
 * the "Bearer <token>" Authorization header; Google Pay and Samsung Pay each have their own token
 * and provisioning paths.
 */
interface AddToWalletApi {

    @GET("cards")
    fun getChangeCardInfo(@Header("Authorization") authorization: String): Observable<WalletApiListResponseWrapper<ChangeCardDto>>

    /**
     * Looks up the tokens already stored for one account on a given device and wallet; the three
     * values are sent as query parameters.
     */
    @GET("google/tokens")
    fun getExistingMobileWalletToken(@Header("Authorization") authorization: String,
                                     @Query("recipientAccountKey") recipientAccountKey: Int,
                                     @Query("deviceId") deviceId: String,
                                     @Query("walletId") walletId: String): Observable<WalletApiListResponseWrapper<WalletTokenDto>>

    @GET("samsung/tokens")
    fun getExistingSamsungMobileWalletToken(@Header("Authorization") authorization: String,
                                            @Query("recipientAccountKey") recipientAccountKey: Int,
                                            @Query("deviceId") deviceId: String,
                                            @Query("walletId") walletId: String): Observable<WalletApiListResponseWrapper<WalletTokenDto>>

    /**
     * Posts the client data and gets back the provisioning data a wallet needs to add the card.
     */
    @POST("google/provision")
    fun provisionCardData(@Header("Authorization") authorization: String,
                          @Body clientData: RequesterClientDto): Observable<WalletApiSingleResponseWrapper<ProvisioningCardDto>>

    @POST("samsung/provision")
    fun provisionSamsungCardData(@Header("Authorization") authorization: String,
                                 @Body clientData: RequesterClientDto): Observable<WalletApiSingleResponseWrapper<ProvisioningCardDto>>

    /**
     * Posts a TokenActionDto and gets one TokenActionResponseDto back.
     */
    @POST("google/token")
    fun addOrUpdateToken(@Header("Authorization") authorization: String,
                         @Body action: TokenActionDto): Observable<WalletApiSingleResponseWrapper<TokenActionResponseDto>>

    @POST("samsung/token")
    fun addOrUpdateSamsungToken(@Header("Authorization") authorization: String,
                                @Body action: TokenActionDto): Observable<WalletApiSingleResponseWrapper<TokenActionResponseDto>>
}
