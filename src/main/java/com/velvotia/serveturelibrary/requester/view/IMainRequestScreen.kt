/*
 * Links the new-request form and its presenter both ways: the presenter pushes page texts, the
 * ready AttributeCollectionController and loading-bar toggles, and pulls the form's Context and
 * its current AttributeCollectionController back through the two getters.
 */
package com.velvotia.serveturelibrary.requester.view

import android.content.Context
import com.velvotia.serveturelibrary.requester.controller.AttributeCollectionController

/**
 * The new-request form (MainRequestFragment), driven by MainRequestPresenter.
 */
interface IMainRequestScreen {
    /**
     * One text per page of the form, in page order.
     */
    fun setTabLayoutTexts(stringKeys: ArrayList<String>)

    /**
     * The form's data arrived; pickers the controller opens are to be started from here.
     */
    fun onAttributeCollectionReady(attributeCollectionController: AttributeCollectionController)

    fun getActivityContext(): Context

    fun getAttributeCollectionController(): AttributeCollectionController

    fun showLoadingBar()

    fun hideLoadingBar()
}
