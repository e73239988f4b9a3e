package com.velvotia.serveturelibrary.common

/**
 * A configuration the app was built or set up with is wrong. It is only logged (see
 * FirebaseEventLogger.logConfigError), never thrown.
 */
class KidConfigException(message: String) : Exception(message)
