/*
 * Shows the details of one job order report passed in through an Intent extra and offers a way
 * back to the main requester screen. onCreate reads the Parcelable report once and fills every
 * text view from it, and the private helpers turn its raw date and time strings into short display
 * text in the device time zone. setStatus picks the status view's state from a numeric code.
 * Nothing is fetched or kept after onCreate, so the screen shows only what the caller put in the
 * extra.
 */
package com.velvotia.serveturelibrary.requester.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.databinding.ActivityJobReportDetailsBinding
import com.velvotia.serveturelibrary.model.requester.job.JobOrderReports
import com.velvotia.serveturelibrary.util.AppName
import com.velvotia.serveturelibrary.util.appIsOneOf
import com.velvotia.serveturelibrary.util.hyphen
import com.velvotia.serveturelibrary.util.space
import com.velvotia.serveturelibrary.util.toLocalized
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

class JobsReportDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityJobReportDetailsBinding

    /**
     * Both patterns must match the incoming strings exactly, otherwise parsing in the extension
     * functions below throws DateTimeParseException.
     */
    private val normalTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    private val normalDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    private fun String.toLocalTime(): LocalTime {
        return LocalTime.parse(this, this@JobsReportDetailsActivity.normalTimeFormatter)
    }

    private fun String.toLocalDate(): LocalDate {
        return LocalDate.parse(this, this@JobsReportDetailsActivity.normalDateFormatter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobReportDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing, the whole block is skipped and the views keep their layout
        // defaults, but the toolbar's back navigation below is still set up.
        intent?.getParcelableExtra<JobOrderReports>(REPORT_DETAILS_EXTRA)?.let {
            binding.tvJobName.text = it.keyAttrib
            // Start and end dates are each shortened on their own and joined with the infix
            // hyphen, so a null end date reaches the join as null.
            binding.tvJobDate.text =
                getShortDateString(it.jobStartDate) hyphen getShortDateString(it.jobEndDate)
            // The date is needed along with the time, because the pair is read as one UTC instant
            // and shifting it to the device zone can cross midnight.
            binding.tvJobTime.text =
                getLocalTime(it.jobStartDate, it.jobStartTime) hyphen getLocalTime(
                    it.jobEndDate,
                    it.jobEndTime
                )
            binding.tvJobOrderId.text =
                R.string.requester_job_order_details_job_order_id.toLocalized() space it.jobOrderId
            binding.tvSubmitDate.text =
                R.string.requester_job_order_details_submit_date.toLocalized() space getShortDateString(it.jobSubmitDate)
            binding.tvNextShift.text =
                R.string.requester_job_order_details_next_shift.toLocalized() space getShortDateTimeString(
                    it.nextShift
                )
            binding.tvCommittedCount.text =
                R.string.requester_job_order_details_current_worker_count.toLocalized() space it.currentWorkerCount
            binding.tvRequestedCount.text =
                R.string.requester_job_order_details_total_worker_count.toLocalized() space it.totalWorkerCount
            binding.tvRequesterName.text = it.requesterFirstName space it.requesterLastName

            // Set Tag For Current Status
            val statusType = it.status?.type
            setStatus(statusType, it.jobName)
            // The status view's action button is hidden on this screen whatever the status is.
            binding.jobDetailsRequestStatusView.hideActionButton()
            it.type?.let { reqType ->
                binding.jobDetailsRequestStatusView.setRequestType(reqType)
            }

            binding.toolbar.title = it.keyAttrib
            if (appIsOneOf(AppName.staffmark)) {
                // A report with currentWorkerCount 0 keeps the button hidden, and the click
                // listener is still attached but cannot be reached.
                binding.btnCommittedWorkers.isVisible = it.currentWorkerCount > 0
                binding.btnCommittedWorkers.setOnClickListener { _ ->
                    val intent = Intent(this@JobsReportDetailsActivity, RequesterMainActivity::class.java).let { intent ->
                        val bundle = Bundle()
                        // These are plain string keys, so they must match the names the receiving
                        // activity reads.
                        bundle.putInt("jobIdExtra", it.jobId)
                        bundle.putInt("jobInstanceExtra", it.jobInstance)
                        intent.putExtras(bundle)
                        // With CLEAR_TOP, if RequesterMainActivity is already in the task, the
                        // activities above it, this one included, are removed instead of stacking
                        // a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent
                    }
                    startActivity(intent)
                }
            }
        }

        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setStatus(statusType: Int?, jobName: String?) {
        // Codes other than 1, 2, 3, 5 and 7, and a null status, hide the status view entirely
        // rather than showing a default state.
        when (statusType) {
            1 -> {
                binding.jobDetailsRequestStatusView.setStatusActive()
            }
            5 -> {
                binding.jobDetailsRequestStatusView.setStatusComplete()
            }
            2 -> {
                binding.jobDetailsRequestStatusView.setStatusInterpreterHired(jobName)
            }
            7 -> {
                binding.jobDetailsRequestStatusView.setCanceledStatus()
            }
            3 -> {
                binding.jobDetailsRequestStatusView.setStatusAwaitingResponse()
            }
            else -> {
                binding.jobDetailsRequestStatusView.visibility = View.GONE
            }
        }
    }

    /**
     * Returns null unless both parts are present. Otherwise it joins them into a LocalDateTime,
     * reads that as UTC epoch seconds, multiplies by 1000 for Joda, and formats the result in the
     * device zone. For example, "14:30:00" on a device at UTC-5 shows as "9:30 AM".
     */
    private fun getLocalTime(date: String?, time: String?): String? {
        return if (date != null && time != null) {
            val minutesSinceMidnight =
                LocalDateTime.of(date.toLocalDate(), time.toLocalTime())
            val milliseconds = minutesSinceMidnight.toEpochSecond(ZoneOffset.UTC) * 1000
            val tonight = DateTime(Date(milliseconds))
                .withZone(DateTimeZone.getDefault())
            tonight.toDateTime(DateTimeZone.getDefault()).toString("h:mm aa")
        } else {
            null
        }
    }

    /**
     * SimpleDateFormat parses in the device zone, so the date is midnight local; it is read back in
     * the same zone so the day is kept. Returns null for null input; an unparseable string
     * throws ParseException.
     */
    private fun getShortDateString(dateString: String?): String? {
        return if (dateString != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = DateTime(sdf.parse(dateString)).withZone(DateTimeZone.getDefault()).toLocalDateTime()
            date.toString("M/d/yy")
        } else {
            null
        }
    }

    /**
     * The literal 'Z' is matched, not interpreted, so the parser is set to UTC and the timestamp
     * is then shown in the device zone.
     */
    private fun getShortDateTimeString(dateString: String?): String? {
        return if (dateString != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'")
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            val date = DateTime(sdf.parse(dateString)).withZone(DateTimeZone.getDefault()).toLocalDateTime()
            date.toString("M/d/yy, h:mm a")
        } else {
            null
        }
    }

    companion object {
        private const val REPORT_DETAILS_EXTRA = "reportDetails"
    }
}
