package com.velvotia.serveturelibrary.activity

import android.content.ComponentCallbacks
import com.velvotia.serveturelibrary.updates.UpdateChecker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** State holding class for [UpdateChecker] lazy injection.
 * Resolves the instance from the Koin scope of [thisInject] with the given qualifier and parameters.
 */
class GetUpdateChecker(
        private val thisInject: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?) : (() -> Any) {

    /**
     * Resolves again on every call, since nothing is cached here. The result is typed Any, so
     * callers must cast it to UpdateChecker; Koin's get fails if no matching definition exists.
     */
    override fun invoke(): Any {
        return thisInject.getKoinScope().get<UpdateChecker>(qualifier = qualifier, parameters = parameters)
    }
}
