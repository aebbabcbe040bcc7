/*
 * Hosts the orders screen: a ViewPager2 of order pages under a TabLayout, a toolbar whose buttons
 * the presenter switches on and off, and several overlays (a working-status hint, a promo-code
 * popup, a migration bottom panel and a link dialog). The Moxy presenter drives the screen through
 * the OrdersView callbacks, and the fragment sends page selections, taps and popup results back to
 * it. onViewCreated builds the adapter, help button and TabLayoutMediator. onStart attaches the
 * mediator and the page callback, and onStop detaches them, so onViewCreated must run before
 * onStart. Listeners for child pages are kept in fields so instantiateFragment can give recreated
 * children the same objects.
 */
package com.zenberel.delivery.ui.orders.root

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ScrollView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.delivery.korea.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import app.ui.binding.OrdersRootFragmentBinding
import app.ui.binding.WorkingHintViewBinding
import com.zenberel.delivery.ui.info_popup.InfoPopupView
import com.zenberel.delivery.ui.migration.MigrationPopupFragment
import com.zenberel.delivery.ui.migration.MigrationPopupParent
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarCallbacks
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragment
import com.zenberel.utils.applyTabTitle
import com.zenberel.utils.isTouchInsideView
import javax.inject.Inject
import migrationpopup.MigrationPopup
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertDialogConfig
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showFragmentMessageDialogWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.views.LinkableTextView
import ru.mibetec.base.utils.attachScrollLockToPager
import ru.mibetec.base.utils.contextDpToPxInt
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.ReferralProgramPopupCloseTapEvent
import ru.mibetec.model.analytics.events.ReferralProgramPopupOutsideTapEvent
import ru.mibetec.model.analytics.events.ReferralProgramPopupShowTapEvent
import ru.mibetec.model.analytics.events.ReferralProgramPopupShownEvent
import kotlin.reflect.KClass

class OrdersFragment : BaseMoxyFragment<OrdersPresenter>(), OrdersView {

    /**
     * Read once, on first access; a missing argument or a value of another type gives null.
     */
    private val initialOrderPageArg: OrderPage? by lazy {
        arguments?.getSerializable(ARGS_INITIAL_PAGE) as? OrderPage
    }
    val initialOrderPage: OrderPage? get() = initialOrderPageArg

    /**
     * Falls back to false when the fragment has no arguments; create always stores this flag.
     */
    val showWorkingHint: Boolean by lazy {
        arguments?.getBoolean(ARGS_SHOW_WORKING_HINT) ?: false
    }

    /**
     * Field injection; the value stays null until the injector sets it.
     */
    @JvmField
    @Inject
    var orderPopupHandler: OrderPopupHandler? = null

    /**
     * Set true when the migration popup fragment is added, and back to false once the panel has
     * finished collapsing.
     */
    private var migrationPopupVisible = false
    /**
     * Main-thread handler used only to delay expanding the migration panel.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null while a promo-code popup is attached; showPromoCodePopup uses it to refuse a second
     * popup.
     */
    private var infoPopup: InfoPopupView? = null

    private val binding by viewBinding(OrdersRootFragmentBinding::inflate)

    /**
     * TabLayoutMediator calls this for each tab; getTabTitle dereferences pagerAdapter with !!, so
     * the mediator may only attach after onViewCreated has created the adapter.
     */
    private val tabConfigurationStrategy =
        TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.setText(getTabTitle(position))
        }

    private var helpButton: ImageButton? = null
    private var pagerAdapter: OrdersPagerAdapter? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Passes each available-orders page's visibility change straight to the presenter as map
     * visibility.
     */
    private val availableOrdersListener = object : AvailableOrdersFragment.VisibilityCallback {
        override fun onVisibilityChanged(visible: Boolean) = presenter.setMapVisible(visible)
    }

    /**
     * Empty implementation that relies entirely on the interface's default members.
     */
    private val timeslotsListener = object : TimeslotsCalendarCallbacks {}

    /**
     * A close request from the popup only collapses the panel; the fragment itself is removed
     * later, in the collapse-ended callback set in showMessage.
     */
    private val migrationListener = object : MigrationPopupParent {
        override fun close() = binding.migrationPopupContainer.collapse(true)
    }

    /**
     * Asks the adapter which page type is at the position and maps it to a string resource; the
     * when has no else branch, so it must cover every OrderPage constant. For example, a position
     * whose page is ACTIVE gives the text of R.string.tab_active.
     */
    private fun getTabTitle(position: Int): String {
        val type = pagerAdapter!!.getPage(position)
        @StringRes
        val title = when (type) {
            OrderPage.AVAILABLE_ORDERS -> R.string.tab_available
            OrderPage.AVAILABLE_BATCHES -> R.string.tab_available_batches
            OrderPage.ACTIVE -> R.string.tab_active
            OrderPage.COMPLETED -> R.string.tab_completed
            OrderPage.TIMESLOTS -> R.string.tab_timeslots
            OrderPage.ROUTE -> R.string.tab_route
        }
        return resources.getString(title)
    }

    /**
     * Closes the dialog that owns the text view on any link tap, then returns false to
     * LinkableTextView.
     */
    private class LinkClickHandler(
        private val dialog: DAlertDialog
    ) : LinkableTextView.UriClickHandler {
        override fun handle(link: String): Boolean {
            dialog.dismiss()
            return false
        }
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            // True from the start of a drag until the pager is idle again; a settling state keeps
            // the previous value.
            private var userScrolling = false
            override fun onPageScrollStateChanged(state: Int) {
                userScrolling = when (state) {
                    ViewPager2.SCROLL_STATE_IDLE ->
                        false
                    ViewPager2.SCROLL_STATE_DRAGGING ->
                        true
                    else ->
                        userScrolling
                }
            }

            // Sets userVisibleHint to true only on the selected page and false on every other
            // page, then reports the position to the presenter. A page that is not a
            // BaseScreenFragment is reported with a null screen.
            override fun onPageSelected(position: Int) {
                val pages = pagerAdapter!!.itemCount
                for (i in 0 until pages) {
                    pagerAdapter!!.getFragment(i).userVisibleHint = i == position
                }
                val fragment = pagerAdapter!!.getFragment(position)
                val screen = (fragment as? BaseScreenFragment)?.getScreen()
                presenter.selectPage(position, screen)
            }
        }

    override val presenter: OrdersPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * Profile and messages buttons are always shown and refresh is always hidden. The working hint
     * is repositioned here because changing button visibility can move the status button it points
     * at.
     */
    override fun setButtonsState(
            showFilterButton: Boolean,
            showTimeslotsButton: Boolean,
            showStatusButton: Boolean,
            showHelpButton: Boolean,
            showMessagesNotification: Boolean
    ) {
        binding.activityBar.apply {
            setProfileButtonVisibility(true)
            setRefreshButtonVisibility(false)
            setMessagesButtonVisibility(true)
            setFilterButtonVisibility(showFilterButton)
            setShouldShowFilterButton(showFilterButton)
            setTimeslotsButtonVisibility(showTimeslotsButton)
            setStatusButtonVisibility(showStatusButton)
            updateWorkingHintPosition()
            setNewMessagesBadge(showMessagesNotification)
        }

        helpButton?.setVisible(showHelpButton)
    }

    /**
     * Reacts to a loading error with the same action as a tap on the toolbar's status button.
     */
    override fun showOrderLoadingError() {
        binding.activityBar.clickStatusButton()
    }

    override fun showPopup(message: AlertDialogConfig) {
        showFragmentMessageDialogWithDefaults(message)
    }

    /**
     * Non-null only while the working-hint overlay is inflated into the root view.
     */
    private var workingHintBinding: WorkingHintViewBinding? = null

    /**
     * Removes the working-hint overlay from the root and drops its binding; does nothing when no
     * hint is shown.
     */
    override fun showLoading() {
        workingHintBinding?.root?.let { binding.root.removeView(it) }
        workingHintBinding = null
    }

    /**
     * Returns the root of the binding that the viewBinding delegate inflates.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        binding.root

    /**
     * Only one popup at a time: the early return holds until the dismiss callback clears
     * infoPopup.
     */
    override fun showPromoCodePopup(config: PromoCodePopUpConfig) {
        if (infoPopup != null) return

        infoPopup = config.run {
            InfoPopupView.Builder(
                    requireContext(),
                    R.drawable.ic_promo_code_popup,
                    title,
                    msg,
                    InfoPopupView.Button(positiveButtonText) {
                        Analytics.logEvent(ReferralProgramPopupShowTapEvent)
                        ProfileActivity.start(requireContext(), ProfilePath.PromoCodes)
                    })
                    .setNegativeButton(InfoPopupView.Button(negativeButtonText) {
                        Analytics.logEvent(ReferralProgramPopupCloseTapEvent)
                    })
                    .setOnDismiss {
                        if (it == InfoPopupView.DismissReason.CLICKED_OUTSIDE) {
                            Analytics.logEvent(ReferralProgramPopupOutsideTapEvent)
                        }

                        // Runs for every dismiss reason, so the presenter learns the popup was
                        // seen whether a button or the outside area closed it.
                        presenter.onPopupShown(config.popup)
                        infoPopup = null
                    }
                    .setAnchorView(binding.curtainView)
                    .apply {
                        // The shown event is logged while the popup is being built, before
                        // attachTo is called.
                        Analytics.logEvent(ReferralProgramPopupShownEvent)
                    }
                    .attachTo(binding.activityBar.profileButton)
        }

    }

    /**
     * Adds a fresh popup fragment under the tag "migrationpopup", installs the panel's scroll and
     * collapse callbacks, and expands the panel after a 1000 ms delay on the main thread.
     */
    override fun showMessage(migrationPopupConfig: MigrationPopup) {
        val popup = MigrationPopupFragment.newInstance(migrationListener, migrationPopupConfig)

        childFragmentManager.beginTransaction()
                .add(R.id.migrationPopupContainer, popup, "migrationpopup")
                .commit()

        // The panel treats a drag as content scrolling only when the touch is inside the popup's
        // ScrollView and that view can still scroll up; otherwise the drag moves the panel.
        binding.migrationPopupContainer.canChildScrollUpCallback = { _, event ->
            val scrollView: ScrollView? = binding.migrationPopupContainer.findViewById(
                    R.id.migrationPopupScroll
            )
            if (scrollView != null && event.isTouchInsideView(scrollView)) {
                scrollView.canScrollVertically(-1)
            } else {
                false
            }
        }

        binding.migrationPopupContainer.onPositionChangeAnimationEndedCallback = {
            if (it == BottomPanel.Position.COLLAPSED) {
                // Removes the popup fragment only once the collapse animation has ended.
                childFragmentManager.beginTransaction()
                        .remove(popup)
                        .commit()
                migrationPopupVisible = false
            }
        }

        migrationPopupVisible = true
        mainHandler.postDelayed({
            binding.migrationPopupContainer.expand(true)
        }, 1000L)
    }

    /**
     * The page callback is taken off while the item changes, so a change made by the presenter
     * does not come back to it through onPageSelected and selectPage.
     */
    override fun showActiveTab(index: Int, smoothScroll: Boolean) {
        binding.pager.apply {
            unregisterOnPageChangeCallback(pageChangeCallback)
            setCurrentItem(index, smoothScroll)
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    /**
     * Checks POST_NOTIFICATIONS through Dexter. If granted, the presenter requests notifications.
     * If denied, the presenter is told notifications are enabled unless the denial is permanent.
     */
    override fun hideDialog() {
        Dexter.withContext(requireActivity())
            .withPermission(Manifest.permission.POST_NOTIFICATIONS)
            .withListener(object : BasePermissionListener() {
                override fun onPermissionDenied(response: PermissionDeniedResponse) =
                    presenter.handleNotificationsState(
                        areEnabled = !response.isPermanentlyDenied)

                override fun onPermissionGranted(response: PermissionGrantedResponse) =
                    presenter.requestNotifications()
            }).check()
    }

    override fun showTitledMessage(title: CharSequence, message: CharSequence?) {
        // Inflated with attachToParent set to true, so the hint is added straight to the root and
        // showLoading can remove it again.
        workingHintBinding = WorkingHintViewBinding.inflate(layoutInflater, binding.root, true)

        workingHintBinding?.apply {
            titleView.setTextOrHide(title)
            messageView.setTextOrHide(message)
            // Three separate targets: the close button, the not-working area and the rest of the
            // overlay each call a different presenter method.
            closeButton.setOnClickListener { presenter.clearViewState() }
            notWorkingClickArea.setOnClickListener { presenter.clearViewStateAndShowError() }
            root.setOnClickListener { presenter.clearViewStateOnly() }

            updateWorkingHintPosition()

            // View будем позиционировать после того, как размер корня будет вычислен.
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {

                    // The listener removes itself first, so the hint is positioned once, on the
                    // first layout after inflation.
                    view.removeOnLayoutChangeListener(this)
                    updateWorkingHintPosition()
                }
            })
        }
    }

    /**
     * The page callback is off while the adapter changes its set of pages, so the change does not
     * report a selection to the presenter.
     */
    override fun showPages(types: List<OrderPage>) {
        binding.pager.apply {
            unregisterOnPageChangeCallback(pageChangeCallback)
            pagerAdapter!!.setActiveTypes(types)
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    override fun setTitle(title: CharSequence) {
        binding.activityBar.setTitle(title)
    }

    /**
     * Shows at most one bar: EDIT shows editBar, IDLE shows activityBar, and any other mode hides
     * both.
     */
    override fun setToolbarMode(toolbarMode: ToolbarMode) {
        binding.apply {
            editBar.setVisible(toolbarMode == ToolbarMode.EDIT)
            activityBar.setVisible(toolbarMode == ToolbarMode.IDLE)
        }
    }

    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * Drops every reference tied to the destroyed view; tabLayoutMediator becomes null, so a later
     * onStart depends on onViewCreated creating it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        helpButton?.let { binding.activityBar.removeView(it) }
        helpButton = null
        binding.pager.adapter = null
        pagerAdapter = null
        tabLayoutMediator = null
        infoPopup = null
    }

    override fun onStart() {
        // The !! on tabLayoutMediator throws if this runs before onViewCreated has built the
        // mediator.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        tabLayoutMediator!!.attach()
        super.onStart()
    }

    override fun onStop() {
        // Undoes onStart in reverse order: the mediator is detached before the page callback is
        // removed.
        tabLayoutMediator!!.detach()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Starts collapsed and without animation, so the panel is hidden until showMessage
            // expands it.
            migrationPopupContainer.collapse(animate = false)
            migrationPopupContainer.middlePositionEnabled = false
            pagerAdapter = OrdersPagerAdapter(
                availableOrdersListener, timeslotsListener,
                this@OrdersFragment
            )
            pager.adapter = pagerAdapter
            // The pager does not restore its own state; the current page is set again through
            // showActiveTab.
            pager.isSaveEnabled = false
            // With a limit of 7 pages on each side, up to eight pages stay created, which covers
            // all six page types.
            pager.offscreenPageLimit = pageLimit
            pager.attachScrollLockToPager()
            indicator.tabMode = TabLayout.MODE_SCROLLABLE
            indicator.setSelectedTabIndicatorColor(getColor(R.color.primary))
            indicator.setTabTextColors(
                    getColor(R.color.text_primary),
                    getColor(R.color.text_primary)
            )
            // Removes any help button left from an earlier call before adding a new one, so the
            // toolbar never holds two.
            helpButton?.let { activityBar.removeView(it) }
            helpButton = activityBar.addToolbarButton(
                    R.drawable.ic_help, R.color.gray_primary
            ) { presenter.openContractScreen() }
            activityBar.profileButton.setOnClickListener {
                presenter.navigateToMain()
            }
            editBar.visibility = View.GONE
            editBar.elevation = indicator.elevation
            archiveButton.setOnClickListener {
                presenter.onSelectedOrdersConfirmed()
            }
            // Created with autoRefresh and smoothScroll both true, so tabs are rebuilt when the
            // adapter's data changes; it is attached only in onStart.
            tabLayoutMediator = TabLayoutMediator(indicator, pager, true, true, tabConfigurationStrategy)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setBadgeCounts(count: Int, index: Int) {
        binding.indicator.getTabAt(index)?.let {
            val title = getTabTitle(index)
            it.applyTabTitle(requireContext(), "($count)$title", count > 0)
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.pager.setUserInputEnabled(refreshing)
    }

    /**
     * Builds child fragments that take a listener in their constructor, giving them this
     * fragment's listener fields; any other class is left to the base implementation.
     */
    override fun instantiateFragment(clz: KClass<out Fragment>) = when (clz) {
        MigrationPopupFragment::class -> MigrationPopupFragment(migrationListener)
        TimeslotsCalendarFragment::class -> TimeslotsCalendarFragment(timeslotsListener)
        AvailableOrdersFragment::class -> AvailableOrdersFragment(availableOrdersListener)
        else -> super.instantiateFragment(clz)
    }

    /**
     * Shows the message in a dialog with a fixed reminder title rather than a toast; any link tap
     * inside the text closes the dialog.
     */
    override fun showToast(message: CharSequence) {
        val linkTextView = LinkableTextView(requireContext())
        linkTextView.text = message
        linkTextView.setLinkTextColor(getColor(R.color.grass))

        val config = AlertDialogBuilder(requireContext())
            .setTitleRes(R.string.important_reminder_title)
            .create()

        val dialog = DAlertDialog(requireContext(), config, linkTextView)
        linkTextView.uriClickHandler = LinkClickHandler(dialog)

        dialog.show()
    }

    /**
     * Places the hint's container relative to the toolbar's status button. The right margin is the
     * gap from the button's right edge to the bar's right edge plus contextDpToPxInt(12). For
     * example, a bar at x 0 with width 1080 and a button ending at 1000 gives 80 plus that value.
     * The top margin is the bar's top minus the button's top, plus the same value.
     */
    private fun updateWorkingHintPosition() {
        workingHintBinding?.notWorkingContainer?.let { container ->
            val params = container.layoutParams as ViewGroup.MarginLayoutParams

            val statusButtonPosition = IntArray(2)
            binding.activityBar.getLocationOnScreen(statusButtonPosition)
            val statusButtonRectOnScreen = binding.activityBar.statusButtonRectOnScreen
            params.rightMargin = binding.activityBar.width + statusButtonPosition[0] -
                    statusButtonRectOnScreen.right + requireContext().contextDpToPxInt(12)

            params.topMargin = statusButtonPosition[1] - statusButtonRectOnScreen.top +
                    requireContext().contextDpToPxInt(12)
            container.layoutParams = params
        }
    }

    companion object {

        private const val ARGS_INITIAL_PAGE = "args.page"
        private const val ARGS_SHOW_WORKING_HINT = "args.show.working.hint"

        fun create(initialPage: OrderPage?, showWorkingHint: Boolean): OrdersFragment {
            return OrdersFragment().apply {
                arguments = Bundle().apply {
                    // The page is stored only when it is non-null, so initialOrderPageArg reads
                    // back null otherwise.
                    initialPage?.let { putSerializable(ARGS_INITIAL_PAGE, it) }
                    putBoolean(ARGS_SHOW_WORKING_HINT, showWorkingHint)
                }
            }
        }

        /**
         * Offscreen page limit used in onViewCreated.
         */
        private const val pageLimit = 7
    }
}
