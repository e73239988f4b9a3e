/*
 * Lets the map report back to its host, with the resolved pin as an android.location.Address.
 */
package com.velvotia.serveturelibrary.requester.view

import android.location.Address

/**
 * The host of MapFragment, told when the pin's address is known and when the user submits it.
 */
interface IMapScreen {
    fun onSubmitCalled()

    fun onNewAddressResolved(address: Address)
}
