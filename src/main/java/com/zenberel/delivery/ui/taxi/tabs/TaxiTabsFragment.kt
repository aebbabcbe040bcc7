/*
 * Shows the taxi orders as two tabs, active and completed, in a ViewPager2 linked to a TabLayout,
 * with a toolbar back button and a help button. Clicks and page changes go to TaxiTabsPresenter,
 * which drives the title, the first tab's badge and the selected page back through the view
 * methods. Views are wired in onViewCreated, the mediator is attached in onStart and detached in
 * onStop, and onDestroyView drops the adapter, callback and button.
 */
package com.zenberel.delivery.ui.taxi.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TaxiTabsFragmentBinding
import com.delivery.korea.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.utils.applyTabTitle
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.attachScrollLockToPager

class TaxiTabsFragment : BaseMoxyFragment<TaxiTabsPresenter>(), TaxiTabsView {

    override val presenter: TaxiTabsPresenter by moxyPresenter { presenterProvider.get() }
    private var adapter: TaxiTabsAdapter? = null

    /**
     * [TabLayout] + [ViewPager2] link
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    private var helpButton: ImageButton? = null

    // Views
    private val binding by viewBinding(TaxiTabsFragmentBinding::inflate)

    private val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        configureTab(tab, position)
    }

    /**
     * Reports every page change so the presenter can reselect the same page after the view is
     * recreated.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            presenter.onPageSelected(position)
        }
    }

    private fun handleBackPressed() {
        presenter.goBack()
    }

    private fun handleHelpClick(v: View) {
        presenter.openHelp()
    }

    /**
     * Only positions 0 and 1 map to pages; any other position throws, so the adapter must supply
     * at most two pages.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val page = when (position) {
            0 -> OrderPage.ACTIVE
            1 -> OrderPage.COMPLETED
            else -> throw IllegalStateException("position $position is not supported here")
        }
        tab.text = presenter.getTabTitle(page)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun showTitle(title: CharSequence) {
        binding.bar.title = title
    }

    override fun showBadge(title: CharSequence, cancelable: Boolean) {
        // Returns without change if the first tab does not exist yet, for example before the
        // mediator has built the tabs.
        val tab = binding.indicator.getTabAt(0) ?: return
        tab.applyTabTitle(requireContext(), title.toString(), cancelable)
    }

    override fun selectTab(index: Int) {
        // Switches without animation, since this also restores the remembered page on reattach.
        binding.pager.setCurrentItem(index, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        helpButton?.let { btn -> binding.bar.removeView(btn) }
        helpButton = null
        binding.pager.adapter = null
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        adapter = null
        tabLayoutMediator = null
    }

    override fun onStart() {
        // attach() needs the pager adapter set in onViewCreated, and attaching twice throws, hence
        // the matching detach() in onStop.
        tabLayoutMediator!!.attach()
        super.onStart()
    }

    override fun onStop() {
        tabLayoutMediator!!.detach()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.bar.setCustomOnBackButtonClickListener {
            this.handleBackPressed()
        }
        adapter = TaxiTabsAdapter(this)
        // The two true flags turn on auto refresh, which rebuilds tabs when the adapter data
        // changes, and smooth scrolling on tab clicks.
        tabLayoutMediator = TabLayoutMediator(
            binding.indicator,
            binding.pager,
            true,
            true,
            tabConfigurationStrategy
        )
        binding.pager.adapter = adapter
        // The pager does not save its own position; the presenter's selectedPageIndex restores it
        // through selectTab instead.
        binding.pager.isSaveEnabled = false
        // With at most two pages, both stay alive while either one is shown.
        binding.pager.offscreenPageLimit = 2
        binding.pager.attachScrollLockToPager()
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        // Removes any button left from an earlier view so the toolbar never holds two help
        // buttons.
        helpButton?.let { btn -> binding.bar.removeView(btn) }
        helpButton = binding.bar.addToolbarButton(
            R.drawable.ic_help,
            R.color.gray_primary
        ) {
            this.handleHelpClick(it)
        }
    }
}
