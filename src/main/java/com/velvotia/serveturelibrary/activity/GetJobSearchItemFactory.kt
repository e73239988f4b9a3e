package com.velvotia.serveturelibrary.activity

import android.content.ComponentCallbacks
import com.velvotia.serveturelibrary.jobsearch.JobSearchItemFactory
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** State holding class for [JobSearchItemFactory] lazy injection.
 * Resolves the instance from the Koin scope of [thisInject] with the given qualifier and parameters.
 */
class GetJobSearchItemFactory(
        private val thisInject: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?) : (() -> Any) {

    /**
     * Resolves again on every call, since nothing is cached here. The result is typed Any, so
     * callers must cast it to JobSearchItemFactory; Koin's get fails if no matching definition
     * exists.
     */
    override fun invoke(): Any {
        return thisInject.getKoinScope().get<JobSearchItemFactory>(qualifier = qualifier, parameters = parameters)
    }
}
