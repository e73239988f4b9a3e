/*
 * Shows a tabbed request form in a ViewPager and TabLayout, whose pages come from a pager adapter
 * built on MainRequestPresenter. The fragment acts as the presenter's IMainRequestScreen. The host
 * activity must implement IMainScreen and receives the loading-bar requests. Page selections go to
 * the presenter. The presenter's AttributeCollectionController starts activities through this
 * fragment and gets their results back here.
 */
package com.velvotia.serveturelibrary.requester.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velvotia.serveturelibrary.databinding.MainRequestBinding
import com.velvotia.serveturelibrary.requester.adapter.MainRequestFragmentPagerAdapter
import com.velvotia.serveturelibrary.requester.controller.AttributeCollectionController
import com.velvotia.serveturelibrary.requester.presenter.MainRequestPresenter
import com.velvotia.serveturelibrary.requester.screen.IMainScreen
import com.velvotia.serveturelibrary.requester.view.IMainRequestScreen

class MainRequestFragment : Fragment(), IMainRequestScreen {

    private var _binding: MainRequestBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so screen callbacks that touch
     * views must only arrive while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: MainRequestPresenter
    private var iMainScreen: IMainScreen? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = MainRequestBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MainRequestPresenter(this)
        presenter.getRequestFormData()
        binding.vpMainRequest.adapter = MainRequestFragmentPagerAdapter(this.childFragmentManager, presenter)
        // The tabs are created here from the adapter's pages, so setTabLayoutTexts only labels
        // tabs that exist after this call.
        binding.tlMainRequest.setupWithViewPager(binding.vpMainRequest)
        binding.vpMainRequest.addOnPageChangeListener(object  : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {  }
            override fun onPageScrollStateChanged(state: Int) {  }
            // Only page selection is forwarded, as a zero-based page index.
            override fun onPageSelected(position: Int) { presenter.changeWhenTypeForPosition(position) }
        })
    }

    override fun setTabLayoutTexts(stringKeys: ArrayList<String>) {
        // Keys beyond the tab count are skipped, because getTabAt returns null for them.
        stringKeys.forEachIndexed { index, s -> binding.tlMainRequest.getTabAt(index)?.text = s }
    }

    override fun onAttributeCollectionReady(attributeCollectionController: AttributeCollectionController) {
        // Activities are started from the fragment, so their results come back to onActivityResult
        // below.
        attributeCollectionController.setResultActivityCreator { intent, i ->
            startActivityForResult(intent, i)
        }
    }

    override fun getActivityContext(): Context = requireContext()

    override fun getAttributeCollectionController(): AttributeCollectionController = presenter.getAttributeCollectionController()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement IMainScreen fails fast here.
        if (context is IMainScreen) { iMainScreen = context }
        else { throw RuntimeException("$context must implement IMainScreen") }
        // onDetach calls detachScreen, so the lateinit presenter must already be set at this
        // point.
        presenter = MainRequestPresenter(this)
    }

    override fun onDetach() {
        super.onDetach()
        iMainScreen = null
        presenter.detachScreen()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.getAttributeCollectionController().onActivityResult(requestCode, resultCode, data)
    }

    /**
     * After onDetach these calls do nothing, because iMainScreen is null.
     */
    override fun showLoadingBar() { iMainScreen?.showLoadingBar() }
    override fun hideLoadingBar() { iMainScreen?.hideLoadingBar() }
}
