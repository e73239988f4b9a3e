package com.velvotia.serveturelibrary.provider.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.BaseActivity
import com.velvotia.serveturelibrary.databinding.ActivityDeclineReasonBinding
import com.velvotia.serveturelibrary.databinding.ItemDeclineReasonBinding
import com.velvotia.serveturelibrary.model.Attribute
import com.velvotia.serveturelibrary.model.ListChoice
import com.velvotia.serveturelibrary.model.RealmAttribute
import com.velvotia.serveturelibrary.model.RealmAttributeList
import com.velvotia.serveturelibrary.provider.view.ProviderJobDetailsBottomButton
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import com.velvotia.serveturelibrary.util.ViewUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Asks why the worker declines a shift or a job: one choice of the marketplace's decline reason
 * attribute (realm 5). Returns RESULT_OK with the chosen choice id ("decline_reason_choice_id", 0
 * for none), the attribute's id and name; the reason may be left out unless the attribute is
 * required.
 */
class DeclineReasonActivity : BaseActivity(), ProviderJobDetailsBottomButton.ButtonsListener {

    private lateinit var binding: ActivityDeclineReasonBinding
    private val subscriptions = CompositeDisposable()
    private val adapter = ReasonAdapter()
    private var reasonAttribute: Attribute? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeclineReasonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = LanguageManager.getInstance().getString(R.string.decline_reason_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp)
        binding.toolbar.setNavigationContentDescription(R.string.back_button_title)
        binding.toolbar.setNavigationOnClickListener { onDeclineCanceled() }
        binding.btnBottomDone.visibility = View.GONE
        binding.providerJobDetailsBottomButton.setDeclineCancelButtons(this,
            LanguageManager.getInstance().getString(R.string.cancel),
            LanguageManager.getInstance().getString(R.string.decline_job_button))
        binding.listDeclineReason.layoutManager = LinearLayoutManager(this)
        binding.listDeclineReason.adapter = adapter
        loadReasons()
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onBackPressed() = onDeclineCanceled()

    private fun loadReasons() {
        showLoadingBar()
        subscriptions.add(Server.getInstance()
            .getRealmAttributes(UserAuth.getAuthToken(this), RealmAttributeList(listOf(RealmAttribute(DECLINE_REASON_REALM))))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                hideLoadingBar()
                if (response.isSuccess) {
                    reasonAttribute = response.getByRealm(DECLINE_REASON_REALM)
                    adapter.choices = reasonAttribute?.choiceList.orEmpty()
                }
            }, { error ->
                hideLoadingBar()
                ViewUtil.showTempErrorDialog(this, error.localizedMessage)
            }))
    }

    // ----- ProviderJobDetailsBottomButton.ButtonsListener

    override fun onDecline() {
        val attribute = reasonAttribute
        val choice = adapter.selected
        if (attribute != null && attribute.isRequired && choice == null) {
            showAlertDialog(LanguageManager.getInstance().getString(R.string.decline_reason_required))
            return
        }
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("decline_reason_choice_id", choice?.id ?: 0)
            .putExtra("decline_reason_attribute_id", attribute?.attributeId ?: 0)
            .putExtra("decline_reason_attribute_name", attribute?.name))
        finish()
    }

    override fun onDeclineCanceled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCheckInClick() = Unit
    override fun onEndJobClick() = Unit
    override fun onInterestRemoveClicked() = Unit
    override fun onInterestDeclineClicked() = Unit
    override fun onJobAcceptClicked() = Unit
    override fun onJobDeclinedClicked() = Unit
    override fun onApplyClick() = Unit
    override fun onExternalJobDeclineClicked() = Unit

    /**
     * One reason at a time: checking one unchecks the other.
     */
    private class ReasonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var choices: List<ListChoice> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var selected: ListChoice? = null
            private set

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ItemDeclineReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val choice = choices[position]
            ItemDeclineReasonBinding.bind(holder.itemView).apply {
                tvReason.text = choice.name
                checkBoxReason.isChecked = choice === selected
                checkBoxReason.isClickable = false
                containerItem.setOnClickListener {
                    selected = if (choice === selected) null else choice
                    notifyDataSetChanged()
                }
            }
        }

        override fun getItemCount(): Int = choices.size
    }

    private companion object {
        const val DECLINE_REASON_REALM = 5
    }
}
