/*
 * Fragments reach the modal only through their host screen, which keeps its state and reports it
 * through isPhoneNumberLookupModalVisible.
 */
package com.velvotia.serveturelibrary.accessories

/**
 * A screen that holds the phone number lookup modal, so the fragments shown inside it can open and
 * close it.
 */
interface TebModalHolderScreen {
    fun openPhoneNumberLookupModal()

    fun closePhoneNumberLookupModal()

    fun isPhoneNumberLookupModalVisible(): Boolean
}
