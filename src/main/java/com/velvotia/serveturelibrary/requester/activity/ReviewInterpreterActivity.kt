/*
 * Finds the request to review and draws it with the shared status and details views. On submit it
 * turns the rating bar and the optional fields into resolved attributes of a completion posted on
 * the event bus. The shared workerId rule decides both whether the contact link shows and whether
 * a provider id goes with the review. After posting, the request is marked reviewed in place and
 * the screen closes without waiting for an answer.
 */
package com.velvotia.serveturelibrary.requester.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ReviewInterpreterBinding
import com.velvotia.serveturelibrary.eventBus.EventBus
import com.velvotia.serveturelibrary.eventBus.SubmitReviewEvent
import com.velvotia.serveturelibrary.model.Attribute
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.CountResolvedAttribute
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.FlagResolvedAttribute
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.ResolvedAttribute
import com.velvotia.serveturelibrary.model.requester.resolvedAttributes.TextResolvedAttribute
import com.velvotia.serveturelibrary.model.serverRequest.ServiceRequestCompletion
import com.velvotia.serveturelibrary.service.RequesterJobsService
import com.velvotia.serveturelibrary.util.LanguageManager

/**
 * The requester's review of the worker of a completed request: a rating, optional comments and the
 * issues of the open-issue section. It reviews the "request" extra, or else the requester's first
 * completed request still to review; with none there is nothing to review and it closes. The
 * review goes to the server through RequesterJobsService (end_svc_request).
 */
class ReviewInterpreterActivity : BaseActivity() {

    private lateinit var binding: ReviewInterpreterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReviewInterpreterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = LanguageManager.getInstance().getString(R.string.review_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The chain stops at the first source that yields a request; the fallback only searches
        // the requests RequesterJobsService.getRequests returns at this moment.
        val request: Request = intent.getParcelableExtra("request")
            ?: RequesterJobsService.getRequests().firstOrNull { it.statusType == Request.COMPLETED && !it.isRequesterComplete }
            ?: run {
                Toast.makeText(this, LanguageManager.getInstance().getString(R.string.review_interpreter_nothing_to_review), Toast.LENGTH_SHORT).show()
                finish()
                return
            }

        binding.reviewRequestStatusView.setRequest(request)
        // This screen puts no action on the status view, so its button is hidden.
        binding.reviewRequestStatusView.hideActionButton()
        binding.reviewProviderName.text = listOfNotNull(request.serviceProviderFirstName, request.serviceProviderLastName).joinToString(" ")
        binding.reviewProfileImage.setImageResource(R.drawable.ic_missing_photo)
        binding.jobDetailsView.setRequest(request)

        val workerId = RequesterJobDetailsActivity.workerId(request)
        // Without a worker there is no profile to open, so the contact link is hidden and gets no
        // listener.
        if (workerId > 0) {
            binding.reviewContact.setOnClickListener {
                startActivity(Intent(this, WorkerProfileActivity::class.java).putExtra("worker_id", workerId))
            }
        } else {
            binding.reviewContact.visibility = View.GONE
        }

        // Starts at full marks, so a requester who submits without touching the bar sends a rating
        // of 5.
        binding.reviewClientRating.rating = DEFAULT_RATING
        // request and workerId are captured here, so submitting reviews the request drawn on
        // screen.
        binding.reviewSubmitButton.setOnClickListener { submitReview(request, workerId) }
    }

    private fun submitReview(request: Request, workerId: Int) {
        val completion = ServiceRequestCompletion()
        completion.setRequestId(request.requestId)
        // With no known worker the completion goes without a provider id.
        if (workerId > 0) completion.setProviderId(workerId)
        completion.setComplete()
        completion.setResolvedAttributes(reviewAttributes())
        EventBus.getInstance().putSubmitReviewEvent(SubmitReviewEvent(completion))
        // Marks this copy reviewed, the flag that both the fallback search above and the details
        // screen's review offer test.
        request.isRequesterComplete = true
        Toast.makeText(this, LanguageManager.getInstance().getString(R.string.review_interpreter_submitted), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * The rating in whole stars; the comments only when written, the issues only when checked.
     */
    private fun reviewAttributes(): List<ResolvedAttribute<*>> {
        // The rating goes first, truncated by toInt: a bar at 3.5 sends 3.
        val attributes = mutableListOf<ResolvedAttribute<*>>(
            CountResolvedAttribute(reviewAttribute(RATING, "count"), binding.reviewClientRating.rating.toInt())
        )
        // A comment of only spaces counts as none; what is sent is trimmed of surrounding spaces.
        binding.reviewOptionalComments.text?.toString()?.takeIf { it.isNotBlank() }?.let {
            attributes.add(TextResolvedAttribute(reviewAttribute(COMMENTS, "text"), it.trim()))
        }
        if (binding.reviewOpenIssueView.isNoShowChecked) {
            attributes.add(FlagResolvedAttribute(reviewAttribute(NO_SHOW, "flag"), true))
        }
        if (binding.reviewOpenIssueView.isLateChecked) {
            // The issue view's count goes as the late minutes, and only when the late box is
            // checked.
            attributes.add(CountResolvedAttribute(reviewAttribute(LATE_MINUTES, "count"), binding.reviewOpenIssueView.count))
        }
        return attributes
    }

    /**
     * A bare Attribute with only a name and a type labels each review value; no attribute id is
     * set.
     */
    private fun reviewAttribute(name: String, type: String) = Attribute().apply {
        this.name = name
        this.type = type
    }

    companion object {
        private const val DEFAULT_RATING = 5f
        private const val RATING = "requester_review"
        private const val COMMENTS = "requester_review_comments"
        private const val NO_SHOW = "no_show"
        private const val LATE_MINUTES = "late_minutes"
    }
}
