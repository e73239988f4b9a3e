/*
 * Holds its RequesterJobsService privately and adds no methods, so a bound client cannot reach the
 * service through it.
 */
package com.velvotia.serveturelibrary.service;

import android.os.Binder;

/**
 * The binder RequesterJobsService hands to the screens that bind it. Binding is what keeps the
 * service's refreshes coming; the requests themselves travel on the event bus, so the screens ask
 * nothing of the binder.
 */
public class RequesterJobsBinder extends Binder {

    private final RequesterJobsService service;

    public RequesterJobsBinder(RequesterJobsService service) {
        this.service = service;
    }
}
