/*
 * Runs the whole app as the seeded worker and reaches a pay item by tapping visible text: Home,
 * then Pay, then the item. The test then waits for the no-wallet message. tearDown closes every
 * screen so nothing carries into the next test.
 */
package paystub.com.serveture.paystublibrary.ui

import android.Manifest
import com.velvotia.hospitalityjobsworknow.start.AppTest
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.provider.activity.ProviderMainActivity
import com.velvotia.serveturelibrary.testsupport.close
import com.velvotia.serveturelibrary.testsupport.openAs
import com.velvotia.serveturelibrary.testsupport.shows
import com.velvotia.serveturelibrary.testsupport.tap
import org.junit.After
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The worker's pay from the hub's home menu as the app starts: the pay cards on a phone without
 * a wallet.
 */
class PayTest : AppTest() {

    @After
    fun tearDown() {
        start.close()
    }

    private fun pay(item: String) {
        // The location permission is granted before the app opens, so the app already holds it
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        start.openAs<ProviderMainActivity>("worker")
        start.tap("Home")
        start.tap("Pay")
        start.tap(item)
    }

    @Test
    fun withoutAWalletOnThePhoneTheWorkerIsTold() {
        pay("My Card")
        // The expected text is read from the app's resources, so the check follows the string the
        // app itself would show.
        start.shows(RuntimeEnvironment.getApplication().getString(R.string.change_card_error_no_active_wallet))
    }
}
