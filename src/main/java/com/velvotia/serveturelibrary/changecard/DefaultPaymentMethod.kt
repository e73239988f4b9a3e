/*
 * Gives each payment-method choice an integer code: NONE 0, GOOGLE_PAY 1, SAMSUNG_PAY 2.
 */
package com.velvotia.serveturelibrary.changecard

enum class DefaultPaymentMethod (var value: Int) {
    GOOGLE_PAY(1),
    SAMSUNG_PAY(2),
    NONE(0);

    companion object {
        /**
         * Scans the constants in order and returns the first match, so fromInt(2) gives
         * SAMSUNG_PAY and fromInt(5) gives null.
         */
        fun fromInt(value: Int): DefaultPaymentMethod? {
            for (method in DefaultPaymentMethod.values()) {
                if (method.value == value) return method
            }
            return null
        }
    }
}
