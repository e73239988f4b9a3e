package paystub.com.serveture.paystublibrary.util

/**
 * The pay stub screens' counterpart of serveturelibrary's debugPrint; printing is disabled, so
 * the arguments are not evaluated or printed.
 */
fun debugPrint(message: Any?, prefix: String = "====", step: Int? = null) {
    // Printing is disabled; the call sites stay in place
}
