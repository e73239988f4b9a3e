/*
 * Shows the shifts of one job as checkable rows in a RecyclerView and tracks which of them the
 * user picks. The constructor builds the row list from the job's sessions or its request list and
 * collapses identical shifts into one row with a badge count. It also records in overlappingMap
 * which request ids overlap each shift. Adhoc jobs collapse duplicates before the overlap scan,
 * while other jobs scan first. Binding reads the per-row flags isSelected, isAccepted, isAvailable
 * and isOverlapping, and a tap changes them. Callers then use the public methods to change those
 * flags in bulk and getSelectedItems to collect the chosen requests.
 */
package com.velvotia.serveturelibrary.provider.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.AdhocJobSession
import com.velvotia.serveturelibrary.model.Job
import com.velvotia.serveturelibrary.model.Request
import com.velvotia.serveturelibrary.model.response.ConfigInfo
import com.velvotia.serveturelibrary.provider.view.viewholder.JobAcceptanceItemViewHolder
import com.velvotia.serveturelibrary.util.DateUtil

import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

/**
 * overlappingListener is a constructor property, so it is already set when the init block runs;
 * the adhoc overlap scan can therefore call onOverlappingShiftFound during construction.
 */
class JobAcceptanceAdapter(
        private val mContext: Context,
        job: Job,
        var overlappingListener: OnRefreshNeededListener?
) : RecyclerView.Adapter<JobAcceptanceItemViewHolder>() {

    /**
     * The job's parent request: its isSelected, isAvailable, isAccepted and duration apply to
     * every row, on top of each row's own flags.
     */
    private val mRequest: Request

    /**
     * Rows actually shown; after the identical-shift checks it holds only the first of each group
     * of identical shifts.
     */
    private var mShiftList: MutableList<Request> = ArrayList()
    /**
     * Copy of every shift taken before duplicates are removed, so getSelectedItems can still find
     * rows that were collapsed into a badge.
     */
    private var mAllShifts: MutableList<Request> = ArrayList()

    /**
     * One flag per position, sized from the full list before duplicates are removed, so it is
     * never shorter than mShiftList; it marks adhoc rows already reset on their first bind.
     */
    private var isItemInitialized: BooleanArray = booleanArrayOf(false)

    /**
     * Bundled jobs are accepted as a whole, so no click listener is installed for their rows.
     */
    private val selectable: Boolean

    /**
     * Maps each scanned shift to the request ids of the shifts it overlaps. A shift never lists
     * itself, because isBetween excludes the interval's own endpoints.
     */
    var overlappingMap: HashMap<Request, MutableList<Int>> = HashMap()

    init {
        // With sessions, one new Request is built per session; without them, the job's existing
        // request list is used as the row list.
        val jobSessions = job.request.jobSessions
        if (jobSessions != null) {
            isItemInitialized = BooleanArray(jobSessions.size)

            var i = 0
            for (jobSession in job.request.jobSessions) {
                val request = Request()
                request.jobId = job.jobId
                request.setRequestDate(jobSession.date)
                request.status = jobSession.status

                // should not be null if we have more than one job sessions.
                request.requestId = jobSession.requestId!!

                request.isBundled = job.request.isBundled

                // Only adhoc sessions carry their own start, end, key attribute and location; the
                // date helpers prefer these over requestDateTime when present.
                if (jobSession is AdhocJobSession) {
                    request.isAdhoc = true
                    request.adhocStartDate = jobSession.startDate
                    request.adhocEndtDate = jobSession.endDate
                    request.adhocKeyAttribute = jobSession.keyAttribute
                    request.adhocLocation = jobSession.location
                }
                mShiftList.add(request)
                isItemInitialized[i++] = false
            }
        } else {
            mShiftList = job.allRequest
            isItemInitialized = BooleanArray(mShiftList.size)
        }

        // Taken after the rows are built but before either identical check runs, so mAllShifts
        // keeps the duplicates.
        mAllShifts.addAll(mShiftList)

        mRequest = job.request

        selectable = !job.request.isBundled

        // Adhoc jobs collapse duplicates first, so the overlap map only has entries for rows that
        // are shown. Other jobs scan the full list first, so overlaps with later-removed
        // duplicates are still recorded.
        if (mRequest.isAdhoc) {
            checkForAdhocIdenticalShifts()
            checkForOverlappingAdhocShifts()
        } else {
            checkForOverlappingShifts()
            checkForIdenticalShifts()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobAcceptanceItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.job_acceptance_list_item, parent, false)
        return JobAcceptanceItemViewHolder(view)
    }

    /**
     * Sets the checkbox, badge, accepted or unavailable label, date text, adhoc details and
     * background from the row's flags. For selectable jobs it also installs the tap handler that
     * changes those flags.
     */
    override fun onBindViewHolder(holder: JobAcceptanceItemViewHolder, position: Int) {
        val request = mShiftList[position]

        // A row shows as checked only when both the parent request and the row are selected.
        if (mRequest.isSelected && request.isSelected) {
            holder.checkbox.isChecked = true
        } else {
            holder.checkbox.isChecked = false
        }

        // Set Identical Shift Badge Count
        if (request.identicalShiftsCount > 1) {
            holder.badgeCount.visibility = View.VISIBLE
            holder.badgeCount.text = request.identicalShiftsCount.toString()
        } else {
            holder.badgeCount.visibility = View.GONE
        }


        // If the request is not available, its shifts are not selectable anymore.
        if (!mRequest.isAvailable) {
            holder.tvApprove.setText(R.string.shift_unavailable)
            holder.tvApprove.visibility = View.VISIBLE
            holder.checkbox.visibility = View.GONE
            holder.checkbox.isEnabled = false
        } else {
            holder.tvApprove.setText(R.string.shift_accepted)
            if (mRequest.isAccepted || request.isAccepted) {
                holder.checkbox.visibility = View.GONE
                holder.checkbox.isEnabled = false
                holder.tvApprove.visibility = View.VISIBLE
            } else {
                holder.checkbox.visibility = View.VISIBLE
                holder.checkbox.isEnabled = true
                holder.tvApprove.visibility = View.GONE
            }
        }

        // The two ConfigInfo flags give four layouts; for example, time without date shows the day
        // plus "start - end zone".
        if (ConfigInfo.shouldShowTime() && ConfigInfo.shouldShowDate()) {
            holder.tvDay.text = getDayText(request)
            holder.tvDateAndTime.text = getDateTimeText(request)
        } else if (ConfigInfo.shouldShowTime() && !ConfigInfo.shouldShowDate()) {
            holder.tvDay.text = getDayText(request)
            holder.tvDateAndTime.text = getDateTimeTextWithoutDate(request)
        } else if (!ConfigInfo.shouldShowTime() && !ConfigInfo.shouldShowDate()) {
            holder.tvDay.visibility = View.GONE
            holder.tvDateAndTime.visibility = View.GONE
        } else if (!ConfigInfo.shouldShowTime() && ConfigInfo.shouldShowDate()) {
            holder.tvDay.text = getDayText(request)
            holder.tvDateAndTime.text = getDateTextOnly(request)
        }

        // adhoc job
        val keyAttribute = request.adhocKeyAttribute
        val location = request.adhocLocation
        // Key attribute and location are only set on adhoc rows, so other rows hide both views.
        if (StringUtils.isNotEmpty(keyAttribute)) {
            holder.keyAttribute.text = keyAttribute
            holder.keyAttribute.visibility = View.VISIBLE
        } else {
            holder.keyAttribute.visibility = View.GONE
        }

        if (StringUtils.isNotEmpty(location)) {
            holder.location.text = location
            holder.location.visibility = View.VISIBLE
        } else {
            holder.location.visibility = View.GONE
        }

        // The checkbox only mirrors state; taps are handled by itemContainer's listener, which
        // flips the checkbox itself.
        holder.checkbox.isClickable = false

        // Change background color based on if the shift is overlapping with another shift.
        if (request.isOverlapping) {
            holder.itemContainer.setBackgroundColor(ContextCompat.getColor(holder.itemContainer.context, R.color.unselected_color))
        } else {
            holder.itemContainer.setBackgroundColor(ContextCompat.getColor(holder.itemContainer.context, R.color.white_full))
        }

        if (selectable) {
            // On the first bind of a pending or committed adhoc row whose overlap list has more
            // than one id, the row is deselected once. The position's flag then stops this from
            // undoing a later user selection.
            if (request.isAdhoc && (request.statusType == Request.PENDING || request.statusType == Request.COMMITTED) && !isItemInitialized[position]) {
                // A shift without an entry in overlappingMap is left as is. An entry exists
                // only when the adhoc overlap scan reached this shift.
                val requestList = overlappingMap[request]
                if (requestList != null && requestList.size > 1) {
                    request.isSelected = false
                    holder.checkbox.isChecked = false
                    isItemInitialized[position] = true
                }
            }

            // Overlapping rows get a disabled checkbox; onAdhocJobClick sets isOverlapping on the
            // rows that clash with a checked shift.
            holder.checkbox.isEnabled = !request.isOverlapping

            // The lambda captures this bind's request and position, so a rebind replaces it with
            // one for the new row.
            holder.itemContainer.setOnClickListener {
                // Rows that are unavailable, accepted, or belong to an unavailable or accepted
                // parent ignore taps.
                if (request.isAvailable && mRequest.isAvailable && !mRequest.isAccepted && !request.isAccepted) {
                    if (request.isAdhoc) {
                        if ((request.statusType == Request.PENDING || request.statusType == Request.COMMITTED)) {
                            onAdhocJobClick(holder, request)
                        }

                        if (request.statusType == Request.INTEREST) {
                            onAdhocInterestClick(holder, request)
                        }
                    } else {
                        // Non-adhoc rows just toggle; the checkbox state is copied into the row's
                        // isSelected.
                        holder.checkbox.isChecked = !holder.checkbox.isChecked
                        mShiftList[position].isSelected = holder.checkbox.isChecked
                    }
                }
            }
        }

    }

    /**
     * Interest-type adhoc rows toggle on their own without touching overlapping rows. The row is
     * found again in mShiftList by indexOf before isSelected is set.
     */
    private fun onAdhocInterestClick(holder: JobAcceptanceItemViewHolder, shift: Request) {
        holder.checkbox.isChecked = !holder.checkbox.isChecked
        mShiftList[mShiftList.indexOf(shift)].isSelected = holder.checkbox.isChecked
    }

    /**
     * Toggles an adhoc shift and pushes the result to the shifts it overlaps. For example, if A
     * overlaps B, checking A deselects B and marks it overlapping (grey, checkbox disabled);
     * unchecking A clears B's overlapping flag.
     */
    private fun onAdhocJobClick(holder: JobAcceptanceItemViewHolder, shift: Request) {
        if (shift.isAvailable) {
            // A shift that is itself marked overlapping is not toggled, but the loop below still
            // applies the checkbox's current state to its neighbours.
            if (!shift.isOverlapping) {
                holder.checkbox.isChecked = !holder.checkbox.isChecked
                shift.isSelected = holder.checkbox.isChecked
            }

            // orEmpty covers shifts the overlap scan never reached, so the loop simply does
            // nothing for them.
            val requestList = overlappingMap[shift].orEmpty()

            if (requestList.size > 0) {
                for (requestId in requestList) {
                    if (shift.requestId != requestId) {
                        for (req in mShiftList) {
                            if (req.requestId == requestId) {
                                if (holder.checkbox.isChecked) {
                                    req.isSelected = false
                                    req.setIsOverlapping(true)
                                } else {
                                    req.setIsOverlapping(false)
                                }
                            }
                        }
                    }
                }
            }
            // This method does not call notifyDataSetChanged itself; redrawing the rows changed
            // above is left to onRefreshList.
            overlappingListener?.onRefreshList()
        }
    }

    /**
     * Uses the adhoc start when present, otherwise requestDateTime, formatted with the tiny date
     * pattern.
     */
    private fun getDateTextOnly(request: Request): String {
        return "" + DateUtil.getRequestDateString((if (request.adhocStartDate != null) request.adhocStartDate else request.requestDateTime).toDate(), DateUtil.getTinyDatePattern())
    }

    /**
     * Builds "date start - end zone" for one row.
     */
    private fun getDateTimeText(request: Request): String {
        return java.lang.StringBuilder().run {
            val start = if (request.adhocStartDate != null) request.adhocStartDate else request.requestDateTime
            // Without an adhoc end, the end is the start plus the parent request's duration in
            // minutes; for example, start 09:00 with duration 90 gives 10:30.
            val end = if (request.adhocEndtDate != null) request.adhocEndtDate else start.plusMinutes(mRequest.duration)

            append(DateUtil.getRequestDateString(start.toDate(), DateUtil.getTinyDatePattern()))
            append(" ")
            append(DateUtil.getTimeFromDateTime(start))
            append(" - ")
            append(DateUtil.getTimeFromDateTime(end))
            append(" ")
            // The zone is the device's default zone, shown by its short standard-time name
            // (daylight flag false).
            append(Calendar.getInstance().timeZone.getDisplayName(false, TimeZone.SHORT))
            toString()
        }
    }

    /**
     * Same as getDateTimeText but without the leading date.
     */
    private fun getDateTimeTextWithoutDate(request: Request): String {
        return java.lang.StringBuilder().run {
            val start = if (request.adhocStartDate != null) request.adhocStartDate else request.requestDateTime
            val end = if (request.adhocEndtDate != null) request.adhocEndtDate else start.plusMinutes(mRequest.duration)

            append(DateUtil.getTimeFromDateTime(start))
            append(" - ")
            append(DateUtil.getTimeFromDateTime(end))
            append(" ")
            append(Calendar.getInstance().timeZone.getDisplayName(false, TimeZone.SHORT))
            toString()
        }
    }

    /**
     * Day label from the same start choice as the other helpers, using the day-of-date pattern.
     */
    private fun getDayText(request: Request): String {
        return DateUtil.getRequestDateString((if (request.adhocStartDate != null) request.adhocStartDate else request.requestDateTime).toDate(), DateUtil.getDayOfDatePattern())
    }

    override fun getItemCount(): Int {
        return mShiftList.size
    }

    /**
     * Selects every row not already accepted, including unavailable ones. A row only shows as
     * checked if the parent request is selected too.
     */
    fun selectAll() {
        for (i in mShiftList.indices) {
            if (!mShiftList[i].isAccepted) {
                mShiftList[i].isSelected = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Collects selected rows in list order. Selected interest rows also pull in every shift from
     * mAllShifts whose id is in their overlap list, including collapsed duplicates that share an
     * id.
     */
    fun getSelectedItems(): List<Request> {
        val selectedItems = ArrayList<Request>()
        for (request in mShiftList) {
            if (request.isSelected) {
                selectedItems.add(request)
                // Only interest rows go past this point; other selected rows are added once.
                if (!request.isInterest) continue
                val list = ArrayList<Request>()
                if (overlappingMap[request] != null && overlappingMap[request]!!.size > 0) {
                    for (requestId in overlappingMap[request]!!) {
                        val selectedOverlappingItem = mAllShifts.filter { it.requestId == requestId }
                        list.addAll(selectedOverlappingItem)
                    }
                    selectedItems.addAll(list)
                } else {
                    selectedItems.add(request)
                }
            }
        }
        return selectedItems
    }

    /**
     * Matches by requestId, so every shown row with that id is marked accepted and unselected,
     * then all rows are rebound.
     */
    fun setAcceptedRequest(acceptedRequest: Request) {
        for (i in mShiftList.indices) {
            if (mShiftList[i].requestId == acceptedRequest.requestId) {
                mShiftList[i].isAccepted = true
                mShiftList[i].isSelected = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own row list (after duplicates are removed), so changes made by the
     * caller change what the adapter shows.
     */
    fun getAllRequests(): List<Request> {
        return mShiftList
    }

    /**
     * Marks each matching row unavailable and unselected. Such rows then ignore taps, but the
     * unavailable label depends on mRequest.isAvailable, not on the row.
     */
    fun setAcceptedByOtherUser(requestIds: IntArray) {
        for (requestId in requestIds) {
            for (i in mShiftList.indices) {
                if (mShiftList[i].requestId == requestId) {
                    mShiftList[i].isAvailable = false
                    mShiftList[i].isSelected = false
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * True if at least one row can still be taken; false for an empty list.
     */
    fun anyAvailableRequest(): Boolean {
        for (request in mShiftList) {
            if (request.isAvailable && !request.isAccepted) {
                return true
            }
        }
        return false
    }

    /**
     * Mirror of selectAll: accepted rows keep their selection state.
     */
    fun deselectAll() {
        for (i in mShiftList.indices) {
            if (!mShiftList[i].isAccepted) {
                mShiftList[i].isSelected = false
            }
        }
        notifyDataSetChanged()
    }


    /**
     * Keeps the first row of each group of adhoc shifts with equal start, end, key attribute and
     * location (text compared ignoring case) and stores the group size on it. For example, three
     * such rows give the first a count of 3 and remove the other two.
     */
    private fun checkForAdhocIdenticalShifts() {
        val identicalItems = ArrayList<Request>()

        for (i in mShiftList.indices) {
            val request = mShiftList[i]

            // Rows already taken as duplicates are not counted again as group leaders; rows
            // without an adhoc start are never grouped.
            if (identicalItems.contains(request) || request.adhocStartDate == null)
                continue

            var count = 1
            for (j in i + 1 until mShiftList.size) {
                val compareRequest = mShiftList[j]
                // A null key attribute or location on the leading row makes no match, so such rows
                // always keep a count of 1.
                if (compareRequest.adhocStartDate != null &&
                        request.adhocStartDate.isEqual(compareRequest.adhocStartDate.millis) &&
                        request.adhocEndtDate.isEqual(compareRequest.adhocEndtDate.millis) &&
                        request.adhocKeyAttribute != null && request.adhocKeyAttribute.compareTo(compareRequest.adhocKeyAttribute, true) == 0 &&
                        request.adhocLocation != null && request.adhocLocation.compareTo(compareRequest.adhocLocation, true) == 0) {
                    ++count
                    if (!identicalItems.contains(compareRequest)) {
                        identicalItems.add(compareRequest)
                    }
                }
            }

            request.identicalShiftsCount = count
        }

        // Duplicates are removed only after the loop, so the indices used above stay valid while
        // scanning.
        mShiftList.removeAll(identicalItems)
    }

    private fun checkForIdenticalShifts() {
        // A quick and dirty way to check for identical shift, e.g. based on both start and end times.

        val identicalItems = ArrayList<Request>()

        for (i in mShiftList.indices) {
            val request = mShiftList[i]

            if (identicalItems.contains(request) || request.requestDateTime == null)
                continue

            var count = 1
            for (j in i + 1 until mShiftList.size) {
                val compareRequest = mShiftList[j]
                // Non-adhoc rows count as identical when start, end and jobId all match.
                if (request.requestDateTime.isEqual(compareRequest.requestDateTime.millis) &&
                        request.requestEndDateTime.isEqual(compareRequest.requestEndDateTime.millis) &&
                        request.jobId == compareRequest.jobId) {
                    ++count
                    if (!identicalItems.contains(compareRequest)) {
                        identicalItems.add(compareRequest)
                    }
                }
            }

            request.identicalShiftsCount = count
        }

        mShiftList.removeAll(identicalItems)
    }

    /**
     * Compares every pair of shown adhoc shifts. Each pair is recorded in both directions, and the
     * listener is called once per overlapping pair direction found.
     */
    private fun checkForOverlappingAdhocShifts() {
        for (shift1 in mShiftList) {
            // break, not continue: the first row without an adhoc start ends the whole scan, and
            // later rows get no map entry.
            if (shift1.adhocStartDate == null)
                break

            for (shift2 in mShiftList) {
                if (shift2.adhocStartDate == null)
                    break

                // Every shift1 reached gets an entry, even an empty one; onBindViewHolder relies
                // on this when it looks up the map.
                if (overlappingMap[shift1] == null) {
                    overlappingMap[shift1] = ArrayList()
                }

                var requestList: MutableList<Int> = overlappingMap[shift1]!!

                // Overlap means some endpoint lies strictly inside the other interval. 9–11 and
                // 10–12 overlap; 9–10 and 10–11 only touch and do not; two identical intervals
                // also do not match.
                if (isBetween(shift1.adhocStartDate, shift2.adhocStartDate, shift2.adhocEndtDate) ||
                        isBetween(shift1.adhocEndtDate, shift2.adhocStartDate, shift2.adhocEndtDate) ||
                        isBetween(shift2.adhocStartDate, shift1.adhocStartDate, shift1.adhocEndtDate) ||
                        isBetween(shift2.adhocEndtDate, shift1.adhocStartDate, shift1.adhocEndtDate)) {

                    requestList?.add(shift2.requestId)
                    overlappingMap[shift1] = requestList
                    overlappingListener?.onOverlappingShiftFound()
                }
            }
        }
    }

    /**
     * Same pairwise scan over requestDateTime and requestEndDateTime for non-adhoc jobs, but it
     * does not notify the listener.
     */
    private fun checkForOverlappingShifts() {
        for (shift1 in mShiftList) {
            if (shift1.requestDateTime == null)
                break

            for (shift2 in mShiftList) {
                if (shift2.requestDateTime == null)
                    break

                if (overlappingMap[shift1] == null) {
                    overlappingMap[shift1] = ArrayList()
                }

                var requestList: MutableList<Int> = overlappingMap[shift1]!!

                if (isBetween(shift1.requestDateTime, shift2.requestDateTime, shift2.requestEndDateTime) ||
                        isBetween(shift1.requestEndDateTime, shift2.requestDateTime, shift2.requestEndDateTime) ||
                        isBetween(shift2.requestDateTime, shift1.requestDateTime, shift1.requestEndDateTime) ||
                        isBetween(shift2.requestEndDateTime, shift1.requestDateTime, shift1.requestEndDateTime)) {

                    requestList?.add(shift2.requestId)
                    overlappingMap[shift1] = requestList
                }
            }
        }
    }

    /**
     * True only when dateToCompare lies strictly between the two bounds, in either order; a value
     * equal to either bound gives false.
     */
    fun isBetween(dateToCompare: DateTime, date2: DateTime, date3: DateTime): Boolean {
        return (dateToCompare.isAfter(date2) && dateToCompare.isBefore(date3)) || (dateToCompare.isAfter(date3) && dateToCompare.isBefore(date2))
    }

    /**
     * Implemented by the screen that hosts the adapter.
     */
    interface OnRefreshNeededListener {
        /**
         * Called after an adhoc tap has changed the selection or overlap flags of rows.
         */
        fun onRefreshList()
        /**
         * Called during the adhoc overlap scan, once for every overlapping pair direction found.
         */
        fun onOverlappingShiftFound()
    }
}
