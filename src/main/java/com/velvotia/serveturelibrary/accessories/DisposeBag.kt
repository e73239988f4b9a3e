/*
 * The CompositeDisposable is created once, together with its holder, so every access returns the
 * same one.
 */
package com.velvotia.serveturelibrary.accessories

import io.reactivex.disposables.CompositeDisposable

/**
 * One CompositeDisposable for a Disposables implementation to hand out as its disposeBag.
 */
class DisposeBag {
    val disposeBag = CompositeDisposable()
}
