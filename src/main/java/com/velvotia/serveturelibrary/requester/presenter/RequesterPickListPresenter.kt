/*
 * Holds the qualified workers as rows in items and the pools in pools. After loading, only the
 * rows' isShown and isSelected flags change. getJobQualifiedProviders fills items, getPools puts
 * the all-workers pool in front of the server's pools, and setPoolSelection filters rows by a
 * pool's members. The screen is handed the same list after each change, and the selection queries
 * read from it.
 */
package com.velvotia.serveturelibrary.requester.presenter

import com.velvotia.serveturelibrary.R
import com.velvotia.serveturelibrary.accessories.Presenter
import com.velvotia.serveturelibrary.model.requester.ProviderDetailsListItem
import com.velvotia.serveturelibrary.model.requester.jobQualifiedProviders.JobQualifiedProvidersRequest
import com.velvotia.serveturelibrary.model.requester.pools.Pool
import com.velvotia.serveturelibrary.requester.screen.IRequesterPickListScreen
import com.velvotia.serveturelibrary.server.Server
import com.velvotia.serveturelibrary.util.LanguageManager
import com.velvotia.serveturelibrary.util.UserAuth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the worker pick list: the workers who qualify for the request being created, of
 * whom the requester picks some. A pool narrows the rows shown to its members; the first pool,
 * id -1, is every qualified worker. Picks are kept on the rows, so a worker hidden by a pool stays
 * picked.
 */
class RequesterPickListPresenter(screen: IRequesterPickListScreen) : Presenter<IRequesterPickListScreen, Void>(screen, null) {

    private val subscriptions = CompositeDisposable()
    /**
     * Null until the first provider load succeeds; until then getSelectedIds returns null and
     * getSelectedCount returns 0.
     */
    private var items: ArrayList<ProviderDetailsListItem>? = null
    private var pools: ArrayList<Pool>? = null

    override fun detachScreen() {
        super.detachScreen()
        subscriptions.clear()
    }

    /**
     * The workers in selectedIds (those picked before) start picked.
     */
    fun getJobQualifiedProviders(request: JobQualifiedProvidersRequest, selectedIds: ArrayList<Int>?) {
        // The local copy of the screen is used only to start the call. The callbacks read
        // this.screen again, since the screen may have detached by then.
        val screen = screen ?: return
        screen.showLoadingBar()
        subscriptions.add(Server.getInstance().getPreliminaryWorkers(UserAuth.getAuthToken(screen.getContext()), request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                items = response.providerList.orEmpty().mapTo(ArrayList()) { provider ->
                    val userId = provider.userId ?: provider.providerId
                    ProviderDetailsListItem(userId).apply {
                        // Missing name parts are left out: a first name alone gives just that
                        // name, with no trailing space.
                        name = listOfNotNull(provider.firstName, provider.lastName).joinToString(" ")
                        // A new load replaces every row, so only ids in selectedIds come back
                        // picked. A null selectedIds leaves every row unpicked.
                        isSelected = selectedIds?.contains(userId) == true
                    }
                }
                this.screen?.setListItems(items)
                this.screen?.hideLoadingBar()
            }, {
                it.printStackTrace()
                // On failure the screen gets null, while items keeps its earlier rows.
                this.screen?.setListItems(null)
                this.screen?.hideLoadingBar()
            }))
    }

    fun getPools() {
        val screen = screen ?: return
        subscriptions.add(Server.getInstance().getServicePools(UserAuth.getAuthToken(screen.getContext()), HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val allWorkers = Pool(poolId = ALL_WORKERS_POOL, name = LanguageManager.getInstance().getString(R.string.requester_pick_list_all_workers),
                    enterpriseOnly = false, providerTotal = items?.size ?: 0)
                pools = arrayListOf(allWorkers).apply { addAll(response.poolList.orEmpty()) }
                this.screen?.setPoolList(pools)
            }, Throwable::printStackTrace))
    }

    /**
     * Shows the members of the pool at this position of the pool list; the all-workers pool shows
     * every row.
     */
    fun setPoolSelection(position: Int) {
        // An unknown position, or pools not yet loaded, changes nothing.
        val pool = pools?.getOrNull(position) ?: return
        val screen = screen ?: return
        if (pool.poolId == ALL_WORKERS_POOL) {
            items?.forEach { it.isShown = true }
            screen.setListItems(items)
            return
        }
        screen.showLoadingBar()
        subscriptions.add(Server.getInstance().getPoolDetails(UserAuth.getAuthToken(screen.getContext()), hashMapOf("pool_id" to pool.poolId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ details ->
                val members = details.providerList.map { it.userId ?: it.providerId }
                // Only isShown changes here, so rows now hidden stay picked and still count in
                // getSelectedIds and getSelectedCount.
                items?.forEach { it.isShown = it.userId in members }
                this.screen?.setListItems(items)
                this.screen?.hideLoadingBar()
            }, {
                it.printStackTrace()
                this.screen?.hideLoadingBar()
            }))
    }

    fun getSelectedIds(): Collection<Int>? = items?.filter { it.isSelected }?.map { it.userId }

    fun clearSelection() {
        items?.forEach { it.isSelected = false }
        screen?.setListItems(items)
    }

    fun getSelectedCount(): Int = items?.count { it.isSelected } ?: 0

    companion object {
        private const val ALL_WORKERS_POOL = -1
    }
}
