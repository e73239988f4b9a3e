package com.velvotia.serveturelibrary.activity

import android.content.ComponentCallbacks
import com.velvotia.serveturelibrary.repository.GeocodeRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** State holding class for [GeocodeRepository] lazy injection.
 * Resolves the instance from the Koin scope of [thisInject] with the given qualifier and parameters.
 */
class GetGeocodeRepository(
        private val thisInject: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?) : (() -> Any) {

    /**
     * Resolves again on every call, since nothing is cached here. The result is typed Any, so
     * callers must cast it to GeocodeRepository; Koin's get fails if no matching definition
     * exists.
     */
    override fun invoke(): Any {
        return thisInject.getKoinScope().get<GeocodeRepository>(qualifier = qualifier, parameters = parameters)
    }
}
