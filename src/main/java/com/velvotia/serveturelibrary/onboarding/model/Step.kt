/*
 * Holds the display data for one onboarding step. OnBoardingStepLayout checks status against
 * PENDING to decide between an action button and a greyed-out icon. Each nested enum constant
 * pairs a background drawable and an icon drawable with a View visibility value.
 */
package com.velvotia.serveturelibrary.onboarding.model

import android.view.View
import com.velvotia.serveturelibrary.R

data class Step(
    val title: String, val imageUrl: String,
    val description: String, val buttonTitle: String,
    val buttonUrl: String, val noActionText: String, val mobilePartnerId: Int, val status: Status, val order: Int, val externalBrowser: Boolean = false
) {
    /**
     * NONE is INVISIBLE while COMPLETED and PENDING are VISIBLE. NONE and PENDING share the same
     * pending drawables.
     */
    enum class Status(
        val background: Int,
        val icon: Int,
        val visibility: Int
    ) {
        NONE(
            R.drawable.view_status_pending_background,
            R.drawable.ic_status_pending,
            View.INVISIBLE
        ),
        COMPLETED(
            R.drawable.view_status_completed_background,
            R.drawable.ic_status_completed,
            View.VISIBLE
        ),
        PENDING(
            R.drawable.view_status_pending_background,
            R.drawable.ic_status_pending,
            View.VISIBLE
        )
    }

    /**
     * Order carries exactly the same constants and values as Status.
     */
    enum class Order (
        val background: Int,
        val icon: Int,
        val visibility: Int
    ) {
        NONE(
            R.drawable.view_status_pending_background,
            R.drawable.ic_status_pending,
            View.INVISIBLE
        ),
        COMPLETED(
            R.drawable.view_status_completed_background,
            R.drawable.ic_status_completed,
            View.VISIBLE
        ),
        PENDING(
            R.drawable.view_status_pending_background,
            R.drawable.ic_status_pending,
            View.VISIBLE
        )
    }
}
