/*
 * Holds the two app names; their declaration order gives STAFFMARK ordinal 0 and WORKN ordinal 1.
 */
package com.velvotia.serveturelibrary.util

/**
 * The pay stub screens' app: STAFFMARK shows its own disclaimer, every other app is WORKN.
 */
enum class PayStubAppName {
    STAFFMARK,
    WORKN
}
