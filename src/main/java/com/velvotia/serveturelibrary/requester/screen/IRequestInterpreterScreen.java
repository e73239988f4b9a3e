/*
 * MainRequestPresenter implements this. The overview pages therefore read the same controller the
 * form pages fill, and they hand the created request back to the hub.
 */
package com.velvotia.serveturelibrary.requester.screen;

import android.content.Context;
import android.location.Location;

import com.velvotia.serveturelibrary.model.Request;
import com.velvotia.serveturelibrary.requester.controller.AttributeCollectionController;

/**
 * What RequestInterpreterOverviewFragment needs of whoever hosts a request being created: the
 * collected attributes, where the requester is, and what to do with the created request.
 */
public interface IRequestInterpreterScreen {

    /**
     * Returns the controller that holds every answer given in the form.
     */
    AttributeCollectionController getAttributeCollectionController();

    /**
     * Null while the requester's location is unknown; the request is then not sent.
     */
    Location getUserLocation();

    Context getContext();

    void postRequestCreatedEvent(Request request);

    void startRequesterJobDetails(Request request);
}
