/*
 * Shows timesheet requests for verification, with a text filter, per-status time and date text,
 * and verify controls on each row. setList stores the items twice: in itemList, which the
 * RecyclerView draws, and in originalList, which filterList searches and restores from. Each bind
 * fills a row from one TimeSheetRequest, resets the rating listener, and sends row taps and verify
 * or unverify taps to the OnVerifyListListener. A rating the user picks is written straight into
 * the bound TimeSheetRequest, so the item passed to verify carries it.
 */
package com.velvotia.serveturelibrary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.model.TimeSheetRequest
import com.velvotia.serveturelibrary.requester.presenter.MainVerifyPresenter
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.formatBreakHoursAndMinutes
import com.velvotia.serveturelibrary.util.formatDate
import com.velvotia.serveturelibrary.util.formatHoursAndMinutesShorter
import com.velvotia.serveturelibrary.util.verifySetText
import java.util.Locale

class MainVerifyAdapter(private val listener: OnVerifyListListener) :
    RecyclerView.Adapter<MainVerifyAdapter.VerifyHolder>() {

    /**
     * Callbacks from the rows: verify comes from the verify button, unVerify from the unverify
     * text, and onVerifySelected from a tap on the row itself. The adapter always passes a
     * non-null item, though the parameters allow null.
     */
    interface OnVerifyListListener {
        fun verify(item: TimeSheetRequest?)
        fun unVerify(item: TimeSheetRequest?)
        fun onVerifySelected(item: TimeSheetRequest?)
    }

    /**
     * The list the RecyclerView draws. filterList replaces it with a new filtered list or with
     * originalList, and after an empty query it is the same list object as originalList, not a
     * copy.
     */
    var itemList: MutableList<TimeSheetRequest> = ArrayList()
    /**
     * Unfiltered items from the last setList call; filterList reads from it but does not change
     * it.
     */
    private var originalList: MutableList<TimeSheetRequest> = ArrayList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerifyHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_verify, parent, false)
        return VerifyHolder(view)
    }

    override fun onBindViewHolder(holder: VerifyHolder, position: Int) {
        holder.bind(itemList[position])
        // The click handler keeps the position from bind time. It rebinds that position, which for
        // an unverified row without a rating stores 5 in the item, and then passes the holder's
        // item to onVerifySelected.
        holder.mView.setOnClickListener {
            holder.item?.let {
                holder.bind(itemList[position])
                listener.onVerifySelected(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * A null list is ignored. Otherwise itemList is cleared and refilled in place, and
     * originalList gets its own new copy, so later filtering starts from these items.
     */
    fun setList(itemList: List<TimeSheetRequest>?) {
        if (itemList != null) {
            this.itemList.clear()
            this.itemList.addAll(itemList)
            originalList = ArrayList(itemList)
            notifyDataSetChanged()
        }
    }

    /**
     * A null query changes nothing, and an empty one restores the full list. Any other text keeps
     * the rows whose keyAttribute, workerName or status contains it after each field is lowercased
     * with the default locale. For example, "act" keeps a row with status "Active", since "active"
     * contains "act".
     */
    fun filterList(text: String?) {
        if (text != null) {
            if (text.isEmpty()) {
                itemList = originalList
                notifyDataSetChanged()
            } else {
                val filteredList: MutableList<TimeSheetRequest> = ArrayList()
                for (item in originalList) {
                    var nameContain = false
                    var statusContain = false
                    var phoneContain = false
                    // A row missing any one of the three fields never matches a non-empty query.
                    // The caller passes the query already lowercased.
                    if (item.keyAttribute != null && item.workerName != null && item.status != null) {
                        nameContain = item.keyAttribute!!.lowercase(Locale.getDefault()).contains(text)
                        phoneContain = item.workerName!!.lowercase(Locale.getDefault()).contains(text)
                        statusContain = item.status!!.lowercase(Locale.getDefault()).contains(text)
                    }
                    if (nameContain || phoneContain || statusContain) {
                        filteredList.add(item)
                    }
                }
                // Filtering always starts from originalList, so a longer query after a shorter one
                // still searches every row, not only the rows already filtered.
                itemList = filteredList
                notifyDataSetChanged()
            }
        }
    }

    /**
     * mView is the same view as itemView, and the adapter sets the row click listener on it.
     */
    inner class VerifyHolder(val mView: View) : RecyclerView.ViewHolder(
        mView,
    ) {
        /**
         * The TimeSheetRequest last given to bind. The row click handler reads it.
         */
        var item: TimeSheetRequest? = null
        /**
         * Fills one row from its TimeSheetRequest. Recycled views keep earlier values, so any
         * status other than the three handled shows "-" for the time, break and date text.
         */
        fun bind(item: TimeSheetRequest) {
            val view = itemView
            this.item = item
            //set start time and end time based on status
            if (item.status != null) {
                when (item.status) {
                    "Active" -> {
                        verifySetText(
                            view.findViewById(R.id.tv_title_check_in_value),
                            MainVerifyPresenter.timeFormatTo12HoursLocale(item.checkinTime)
                        )
                        // Active rows have no check-out time, so the end shown is computed:
                        // duration becomes hours and minutes, that is added to the 24-hour
                        // check-in time, and the sum is formatted as 12-hour time.
                        verifySetText(
                            view.findViewById(R.id.tv_title_check_out_value),
                            MainVerifyPresenter.timeFormatTo12HoursLocale(
                                MainVerifyPresenter.addHoursToHours24Format(
                                    item.checkinTime,
                                    MainVerifyPresenter.formatMinutesToHoursAndMinutes(
                                        item.duration
                                    )
                                )
                            )
                        )
                        // Both 0 and -1 count as no break: the break shows "-" and the worked time
                        // is the full duration.
                        if (item.breakTotalTime == 0 || item.breakTotalTime == -1) {
                            view.findViewById<TextView>(R.id.tv_title_break_value)
                                .text = "-"
                            formatHoursAndMinutesShorter(
                                view.findViewById(R.id.tv_title_time_worked_value),
                                item.duration
                            )
                        } else {
                            formatBreakHoursAndMinutes(
                                view.findViewById(R.id.tv_title_break_value),
                                item.breakTotalTime
                            )
                            // Worked time is duration minus break, so a duration of 480 with a
                            // break of 30 passes 450. Duration must not be null here, or !! throws
                            // NullPointerException.
                            formatHoursAndMinutesShorter(
                                view.findViewById(R.id.tv_title_time_worked_value),
                                item.duration!! - (item.breakTotalTime ?: 0)
                            )
                        }

                        // Active shows the check-in date under the status
                        val checkinDate = item.checkinDate
                        // Both a null and an empty date show "-"; only a non-empty value is passed
                        // to formatDate.
                        if (checkinDate != null) {
                            if (checkinDate.isEmpty()) {
                                view.findViewById<TextView>(R.id.tv_date).text = "-"
                            } else {
                                formatDate(
                                    view.findViewById(R.id.tv_date),
                                    checkinDate,
                                    "EEE MMM dd, yyyy",
                                    "yyyy-MM-dd",
                                )
                            }
                        } else {
                            view.findViewById<TextView>(R.id.tv_date).text = "-"
                        }
                    }

                    "Completed" -> {
                        verifySetText(
                            view.findViewById(R.id.tv_title_check_in_value),
                            MainVerifyPresenter.timeFormatTo12HoursLocale(item.checkinTime)
                        )
                        // Completed rows show the recorded check-out time, not a computed one.
                        verifySetText(
                            view.findViewById(R.id.tv_title_check_out_value),
                            MainVerifyPresenter.timeFormatTo12HoursLocale(item.checkoutTime)
                        )
                        if (item.breakTotalTime == 0 || item.breakTotalTime == -1) {
                            view.findViewById<TextView>(R.id.tv_title_break_value)
                                .text = "-"
                        } else {
                            formatBreakHoursAndMinutes(
                                view.findViewById(R.id.tv_title_break_value),
                                item.breakTotalTime
                            )
                        }
                        // Completed rows take the worked time from requestTotalTime, not from
                        // duration, and no break is subtracted from it.
                        formatHoursAndMinutesShorter(
                            view.findViewById(R.id.tv_title_time_worked_value),
                            item.requestTotalTime
                        )

                        // Completed shows the check-in date under the status
                        val checkinDate = item.checkinDate
                        if (checkinDate != null) {
                            if (checkinDate.isEmpty()) {
                                view.findViewById<TextView>(R.id.tv_date).text = "-"
                            } else {
                                formatDate(
                                    view.findViewById(R.id.tv_date),
                                    checkinDate,
                                    "EEE MMM dd, yyyy",
                                    "yyyy-MM-dd",
                                )
                            }
                        } else {
                            view.findViewById<TextView>(R.id.tv_date).text = "-"
                        }
                    }

                    "Committed" -> {
                        // Committed rows start from the requested time instead of a check-in. The
                        // end is requestTime plus duration, built the same way as for Active rows.
                        verifySetText(
                            view.findViewById(R.id.tv_title_check_in_value),
                            MainVerifyPresenter.timeFormatTo12HoursLocale(item.requestTime)
                        )
                        verifySetText(
                            view.findViewById(R.id.tv_title_check_out_value),
                            MainVerifyPresenter.timeFormatTo12HoursLocale(
                                MainVerifyPresenter.addHoursToHours24Format(
                                    item.requestTime,
                                    MainVerifyPresenter.formatMinutesToHoursAndMinutes(
                                        item.duration
                                    )
                                )
                            )
                        )
                        // Committed rows never show a break, so the worked time is the full
                        // duration.
                        view.findViewById<TextView>(R.id.tv_title_break_value).text = "-"
                        formatHoursAndMinutesShorter(
                            view.findViewById(R.id.tv_title_time_worked_value),
                            item.duration
                        )

                        // Committed shows the request date under the status
                        val requestDate = item.requestDate
                        if (requestDate != null) {
                            if (requestDate.isEmpty()) {
                                view.findViewById<TextView>(R.id.tv_date).text = "-"
                            } else {
                                formatDate(
                                    view.findViewById(R.id.tv_date),
                                    requestDate,
                                    "EEE MMM dd, yyyy",
                                    "yyyy-MM-dd",
                                )
                            }
                        } else {
                            view.findViewById<TextView>(R.id.tv_date).text = "-"
                        }
                    }

                    else -> {
                        view.findViewById<TextView>(R.id.tv_title_check_in_value).text = "-"
                        view.findViewById<TextView>(R.id.tv_title_check_out_value).text = "-"
                        view.findViewById<TextView>(R.id.tv_title_break_value).text = "-"
                        view.findViewById<TextView>(R.id.tv_title_time_worked_value).text = "-"
                        view.findViewById<TextView>(R.id.tv_date).text = "-"
                    }
                }
            }
            verifySetText(view.findViewById(R.id.tv_user_name), item.workerName)
            verifySetText(view.findViewById(R.id.tv_status), item.status)
            // The rating bar is enabled on every bind, whatever state a recycled view left it in.
            view.findViewById<RatingBar>(R.id.rating_verify).isEnabled = true
            // The old listener must be removed before the rating is set below. Otherwise, on a
            // recycled view, setting the rating would call a listener still tied to the previous
            // item and write this value into that item.
            view.findViewById<RatingBar>(R.id.rating_verify).setOnRatingBarChangeListener(null)
            val verified = item.verified
            // A null verified flag leaves the buttons' visibility, the indicator mode and the
            // rating as a recycled view had them.
            if (verified != null) {
                if (verified) {
                    // Verified rows hide the verify button and show the verified label and the
                    // unverify text. The rating bar becomes read-only.
                    view.findViewById<Button>(R.id.btn_verify).visibility =
                        View.GONE
                    view.findViewById<TextView>(R.id.tv_verified).visibility =
                        View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_change).visibility =
                        View.GONE
                    view.findViewById<TextView>(R.id.tv_unverify).visibility =
                        View.VISIBLE
                    view.findViewById<RatingBar>(R.id.rating_verify).setIsIndicator(
                        true,
                    )
                    // With no stored rating, the read-only bar keeps its previous value.
                    item.workerRating?.let {
                        view.findViewById<RatingBar>(R.id.rating_verify).rating =
                            it.toFloat()
                    }
                } else {
                    // Unverified rows show the verify button and the change text and let the user
                    // pick a rating.
                    view.findViewById<Button>(R.id.btn_verify).visibility =
                        View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_verified).visibility =
                        View.GONE
                    view.findViewById<TextView>(R.id.tv_change).visibility =
                        View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_unverify).visibility =
                        View.GONE
                    view.findViewById<RatingBar>(R.id.rating_verify).setIsIndicator(
                        false,
                    )
                    // An unverified row without a rating starts at 5 stars, and this also writes 5
                    // into the item; an earlier rating change is kept on rebind.
                    val rating = item.workerRating ?: 5
                    view.findViewById<RatingBar>(R.id.rating_verify).rating = rating.toFloat()
                    item.workerRating = rating
                }
            }
            view.findViewById<Button>(R.id.btn_verify)
                .setBackgroundColor(ColorUtil.getPrimaryColor())
            view.findViewById<TextView>(R.id.tv_unverify)
                .setTextColor(ColorUtil.getPrimaryColor())
            // Canceled rows get no new rating listener, so rating changes on them are not stored.
            if (item.status != "Canceled") {
                // The listener stores whole stars, because toInt truncates: a rating of 3.5 is
                // stored as 3.
                view.findViewById<RatingBar>(R.id.rating_verify)
                    .setOnRatingBarChangeListener { _: RatingBar?, rating: Float, _: Boolean ->
                        item.workerRating = rating.toInt()
                    }
            }
            // Taps on Canceled rows reach no callback. Every other status passes the item, with
            // the rating chosen on the bar, to verify or unVerify.
            view.findViewById<Button>(R.id.btn_verify)
                .setOnClickListener {
                    if (item.status != "Canceled") {
                        listener.verify(item)
                    }
                }
            view.findViewById<TextView>(R.id.tv_unverify)
                .setOnClickListener {
                    if (item.status != "Canceled") {
                        listener.unVerify(item)
                    }
                }
        }
    }
}
