/*
 * Implementers expose one CompositeDisposable, and its users add subscriptions to it and clear it.
 */
package com.velvotia.serveturelibrary.accessories

import io.reactivex.disposables.CompositeDisposable

/**
 * A holder of Rx subscriptions that are cleared together, e.g. when its view goes away.
 */
interface Disposables {
    val disposeBag: CompositeDisposable
}
