/*
 * A screen with no layout: it picks the details screen by the user's kind, hands that screen every
 * extra it got, and finishes at once.
 */
package com.velvotia.hospitalityjobsworknow.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.util.UserAuth
import org.koin.android.ext.android.inject

/**
 * Opens the details of the request it is given ("request", as BaseActivity.startJobDetailsActivity
 * puts it) on the details screen of the signed-in user's kind, and goes away: workers get the
 * worker's details, everyone else the requester's.
 */
class JobDetailsActivity : AppCompatActivity() {

    private val intentFactory: IntentFactory by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val details = if (UserAuth.isProvider(this)) intentFactory.getProviderJobDetailsActivity()
                      else intentFactory.getRequesterJobDetailsActivity()
        // All extras are copied, not only "request"; with no extras the details screen starts
        // without any.
        intent.extras?.let { details.putExtras(it) }
        startActivity(details)
        // Finishing here keeps this screen off the back stack, so Back from the details returns to
        // the opener.
        finish()
    }
}
