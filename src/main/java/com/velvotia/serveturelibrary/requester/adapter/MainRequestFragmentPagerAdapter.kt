/*
 * Keeps a map from position to the overview page now instantiated there, filled in instantiateItem
 * and emptied in destroyItem, so the controller's attributes-changed listener can reach the live
 * pages. That listener is the only place the page count changes. A change is announced with
 * notifyDataSetChanged, and getItemPosition returning POSITION_NONE then drops and recreates every
 * page.
 */
package com.velvotia.serveturelibrary.requester.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.velvotia.serveturelibrary.requester.overview.RequestInterpreterOverviewFragment
import com.velvotia.serveturelibrary.requester.presenter.MainRequestPresenter

/**
 * One overview page per when choice of the new-request form. All pages show the presenter's one
 * controller and submit through the presenter; when the controller's attributes change (the form
 * data arrived, a value or the when choice changed) the pages are redrawn, and the page count
 * follows the when choices.
 */
class MainRequestFragmentPagerAdapter(fm: FragmentManager, private val presenter: MainRequestPresenter) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages = mutableMapOf<Int, RequestInterpreterOverviewFragment>()
    /**
     * Read once here; later changes reach the pager only through the listener below.
     */
    private var pageCount = presenter.whenTypes.size

    init {
        presenter.getAttributeCollectionController().addAttributesChangedListener {
            // Comparing first keeps an ordinary value change from rebuilding every page; only a
            // change in the number of when choices does.
            if (pageCount != presenter.whenTypes.size) {
                pageCount = presenter.whenTypes.size
                notifyDataSetChanged()
            }
            // Only pages with a view can redraw; the others draw the current data when created.
            pages.values.filter { it.view != null }.forEach {
                it.showOverViewData(presenter.getAttributeCollectionController().whenAttribute)
            }
        }
    }

    override fun getCount(): Int = pageCount

    /**
     * Every page is the same fragment type and none is told its position; each shows the
     * controller's when choice.
     */
    override fun getItem(position: Int): Fragment = RequestInterpreterOverviewFragment()

    /**
     * Pages restored by the fragment manager are not made by getItem, so every page gets the
     * presenter as its screen here.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(container, position) as RequestInterpreterOverviewFragment
        page.setParentScreen(presenter)
        pages[position] = page
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // Dropping destroyed pages keeps the listener from redrawing fragments the pager no longer
        // holds.
        pages.remove(position)
        super.destroyItem(container, position, item)
    }

    /**
     * A changed page count rebuilds every page, so none is left showing another when choice.
     */
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE
}
