/*
 * Shows the stored notification history split into two lists: those dated today and those dated
 * before today. setList reads every notification from NotificationHistoryManager, splits them by
 * date, narrows them to the linked user whose mkt_id matches LinkedUserHandler.getMpId(), then
 * fills both adapters and updates the headers and counts on the UI thread. Tapping an item marks
 * it read, rebuilds both lists through setList, then routes through openScreen. openScreen opens
 * either a web view or a job screen built from IntentFactory. The click listeners read from the
 * same adapter fields that setList fills, so a tapped position indexes the list that is currently
 * shown.
 */
package com.velvotia.serveturelibrary.activity

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.FrameworkBaseActivity
import com.velvotia.serveturelibrary.adapter.NotificationHistoryAdapter
import com.velvotia.serveturelibrary.databinding.ActivityNotificationHistoryBinding
import com.velvotia.serveturelibrary.di.IntentFactory
import com.velvotia.serveturelibrary.model.LinkedUserHandler
import com.velvotia.serveturelibrary.model.VelvotiaNotification
import com.velvotia.serveturelibrary.util.ColorUtil
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.NotificationHistoryManager
import com.velvotia.serveturelibrary.util.RecyclerItemClickListener
import com.velvotia.serveturelibrary.util.ViewUtil
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDate
import java.io.Serializable

class NotificationHistoryActivity : FrameworkBaseActivity() {
    private lateinit var binding: ActivityNotificationHistoryBinding
    private val intentFactory: IntentFactory by inject()
    private val notificationHistoryManager = NotificationHistoryManager()
    /**
     * adapterNew holds today's notifications and adapterEarlier holds older ones. The click
     * handlers cast their itemList entries to VelvotiaNotification.
     */
    private var adapterNew: NotificationHistoryAdapter = NotificationHistoryAdapter()
    private var adapterEarlier: NotificationHistoryAdapter = NotificationHistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = "Notification history"
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.listNew.adapter = adapterNew
        binding.listEarlier.adapter = adapterEarlier

//        setting event for new list

        binding.listNew.addOnItemTouchListener(
            RecyclerItemClickListener(
                this,
                binding.listNew,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The notification is taken before setList replaces the adapter contents,
                        // so it stays the tapped item even after the list changes.
                        val notification = adapterNew.itemList[position] as VelvotiaNotification
                        notificationHistoryManager.setNotificationRead(notification.id)
                        // Rebuilding here makes the read state show in the list before the next
                        // screen opens.
                        setList()
                        openScreen(notification)
                    }
                    override fun onLongItemClick(view: View, position: Int) {

                    }
                })
        )

//        setting event for old list
        binding.listEarlier.addOnItemTouchListener(
            RecyclerItemClickListener(
                this,
                binding.listEarlier,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        val notification = adapterEarlier.itemList[position] as VelvotiaNotification
                        notificationHistoryManager.setNotificationRead(notification.id)
                        setList()
                        openScreen(notification)
                    }
                    override fun onLongItemClick(view: View, position: Int) {

                    }
                })
        )

        setList()

        // Both count badges take the primary color as their background tint.
        binding.tvNewCount.backgroundTintList = ColorStateList.valueOf(ColorUtil.getPrimaryColor())
        binding.tvEarlierCount.backgroundTintList = ColorStateList.valueOf(ColorUtil.getPrimaryColor())

        // Marks every stored notification read, then redraws both lists and counts.
        binding.tvMarkRead.setOnClickListener {
            notificationHistoryManager.setAllRead()
            setList()
        }

    }

    private fun openScreen(velvotiaNotification: VelvotiaNotification) {
        // A non-null actionUrl takes priority over action. With no URL, "NEWJOB" opens job
        // acceptance and any other action opens job details.
        if(velvotiaNotification.actionUrl == null) {
            if(velvotiaNotification.action == "NEWJOB")
                startJobAcceptanceActivity(velvotiaNotification)
            else
                startJobDetailsActivity(velvotiaNotification)
        } else {
            // The check above just ruled out null; the assertion is still written because the
            // compiler cannot smart-cast this property.
            openNotificationUrl(velvotiaNotification.actionUrl!!)
        }
    }

    private fun openNotificationUrl(actionUrl: String) {
        showFlyoverWebView(actionUrl, "Notification link", false, false)
    }

    private fun startJobAcceptanceActivity(velvotiaNotification: VelvotiaNotification) {
        // The Serializable casts select that putExtra overload, so a null jobId, jobInstance,
        // interestFlag or applied is stored as a null extra instead of being skipped.
        val intent = intentFactory.getJobAcceptanceActivity()
            .putExtra("is_from_push", true)
            .putExtra("is_new_job", true)
            .putExtra("job_id", velvotiaNotification.jobId?.toInt() as Serializable?)
            .putExtra("job_instance", velvotiaNotification.jobInstance?.toInt() as Serializable?)
            .putExtra(getString(R.string.interest_flag), velvotiaNotification.interestFlag as Serializable?)
            .putExtra(getString(R.string.applied), velvotiaNotification.applied as Serializable?)
        startActivity(intent)
    }

    private fun startJobDetailsActivity(velvotiaNotification: VelvotiaNotification) {
        // Any exception while building or starting the intent falls back to an alert showing the
        // notification's title and message with a single OK button.
        try {
            var requestId: Int? = velvotiaNotification.requestId?.toInt()
            val intent = intentFactory.getProviderJobDetailsActivity()
            intent.putExtra("is_from_push", true)
            intent.putExtra("is_new_job", false)
            intent.putExtra("id_from_notification", requestId as Serializable?)
            intent.putExtra(
                getString(R.string.interest_flag),
                velvotiaNotification.interestFlag as Serializable?
            )
            intent.putExtra(
                getString(R.string.applied),
                velvotiaNotification.applied as Serializable?
            )
            if (velvotiaNotification.action == "checkin_notification") {
                intent.putExtra("action", "checkin_notification")
            }
            // The action string is the request id, or "null" when there is none. Intents for
            // different requests therefore differ under Intent.filterEquals.
            intent.action = requestId.toString()
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            ViewUtil.showBasicAlertDialog(
                this,
                velvotiaNotification.title,
                velvotiaNotification.message,
                LanguageManager.getInstance().getString(R.string.alert_popup_OK),
                null,
                null
            )
        }
    }

    private fun setList() {
        var allNotification = notificationHistoryManager.getAllNotification()
        Log.d("Notification History", "Notification history list: $allNotification")

        // Notifications dated before today are "earlier", today's are "new"
        var oldList = allNotification.filter{ LocalDate.parse(it.date).compareTo(LocalDate.now()) < 0 }
        // Dates are parsed as ISO yyyy-MM-dd. A notification dated yesterday goes to oldList and
        // one dated today goes to newList. A future date lands in neither list. A date that fails
        // to parse throws here, outside the try below.
        var newList = allNotification.filter{ LocalDate.parse(it.date) == LocalDate.now() }
        try {
            // Keeps only notifications for the first linked user whose mkt_id matches the current
            // mp id. If no user matches, first() throws only when a list has elements to test. The
            // exception is logged, and any list not yet reassigned keeps every user's
            // notifications.
            val linkedUser =
                LinkedUserHandler.getLinkedUsers().getLinked_users_info()
            val userList =
                linkedUser.filter({ user -> user.mkt_id.equals(LinkedUserHandler.getMpId()) })
            oldList = oldList.filter { it.userId == userList.first().user_id }
            newList = newList.filter { it.userId == userList.first().user_id }
        } catch (e: java.lang.Exception) {
            Log.e("", e.toString())
        }

        // runOnUiThread runs the block at once when setList is already on the main thread, as it
        // is from onCreate and the click handlers.
        runOnUiThread {
            // With nothing to show, the empty message replaces both headers, both counts and the
            // mark-read button.
            if(oldList.isEmpty() && newList.isEmpty()) {
                binding.tvEmptyList.visibility = View.VISIBLE
                binding.tvNewCount.visibility = View.GONE
                binding.tvNew.visibility = View.GONE
                binding.tvEarlier.visibility = View.GONE
                binding.tvEarlierCount.visibility = View.GONE
                binding.tvMarkRead.visibility = View.GONE
            } else {
                binding.tvEmptyList.visibility = View.GONE
                binding.tvNewCount.visibility = View.VISIBLE
                binding.tvNew.visibility = View.VISIBLE
                binding.tvEarlier.visibility = View.VISIBLE
                binding.tvEarlierCount.visibility = View.VISIBLE
                binding.tvMarkRead.visibility = View.VISIBLE

                adapterEarlier.setList(oldList)
                adapterNew.setList(newList)
            }

            // The counts are written in both branches; when both lists are empty they read 0 but
            // stay hidden.
            binding.tvNewCount.text = newList.size.toString()
            binding.tvEarlierCount.text = oldList.size.toString()
        }
    }
}
