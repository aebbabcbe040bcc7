/*
 * Hosts a full-screen onboarding dialog whose ViewPager shows one child fragment per screen, while
 * an injected presenter decides navigation, overlay and video state. The presenter is attached in
 * onStart and detached in onStop. On attach it calls back into showScreens and then
 * setCurrentScreen, so the adapter must exist before any screen is selected. The adapter reports
 * the primary page back to the presenter through setPrimaryItem, and back-key and overlay taps are
 * forwarded as skip or finish requests.
 */
package com.zenberel.delivery.ui.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.delivery.korea.R
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageFragment
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity
import com.zenberel.utils.fadeIn
import com.zenberel.utils.fadeOut
import dialogs.BaseDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.onboarding_dialog_fragment.*
import onboarding.Onboarding
import onboarding.OnboardingScreen
import app.onboarding2.OnboardingRegularScreenFragment
import ru.mibetec.base.utils.openUrl
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen
import onboarding.di.VideoOnboardingFragment

class OnboardingDialogFragment :
        BaseDialogFragment(),
        OnboardingDialogView {

    @Inject
    lateinit var presenter: OnboardingDialogPresenter

    /**
     * Read lazily from the arguments set by newInstance; the !! throws if the fragment was created
     * without them, and the presenter factory reads this property.
     */
    val onboarding: Onboarding by lazy { requireArguments().getParcelable<Onboarding>(
            ARGS_ONBOARDING
    )!! }

    companion object {

        private const val ARGS_ONBOARDING = "onboarding"
        /**
         * Used as offscreenPageLimit, which keeps up to this many pages on each side of the
         * current one alive, so nearby screens are not recreated when swiped back to.
         */
        private const val SCREENS_PAGE_LIMIT = 5

        @JvmStatic
        fun newInstance(onboarding: Onboarding): OnboardingDialogFragment {
            val fragment = OnboardingDialogFragment()

            val args = Bundle()
            args.putParcelable(ARGS_ONBOARDING, onboarding)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created once per view by showScreens and cleared in onDestroyView, so a recreated view gets
     * a fresh adapter bound to its new ViewPager.
     */
    private var pagerAdapter: OnboardingPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.onboarding_dialog_fragment, container)
    }

    override fun onDestroyView() {
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analytics.setScreen(Screen.ONBOARDING)
    }

    override fun onStart() {
        super.onStart()

        // stretch the dialog to the whole screen
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // avoid black background of dialog
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Attaching here, after onViewCreated, means the presenter's callbacks find the pager,
        // overlay and page control already inflated.
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager.offscreenPageLimit = SCREENS_PAGE_LIMIT
        overlay.setOnClickListener { onOverlayClick(it) }

        setupBackKeyListener()
    }

    private fun onOverlayClick(v: View) {
        // Tapping the overlay ends onboarding at once; the presenter only shows it on the last
        // screen, and only when no video there is still unwatched.
        presenter.finishOnboarding()
    }

    private fun setupBackKeyListener() {
        // The root view must be focusable and hold focus to receive key events; otherwise the
        // listener is never called.
        requireView().apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(this@OnboardingDialogFragment::onBackKeyPressed)
        }
    }

    private fun onBackKeyPressed(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Returning true marks every back event as handled here, leaving skipIfLast to decide
        // whether onboarding closes; other keys pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.skipIfLast()
            return true
        }
        return false
    }

    override fun showScreens(screens: List<OnboardingScreen>) {
        // onStart can run several times for one view, and each attach calls showScreens again;
        // only the first call builds the adapter and sets the page count.
        if (pagerAdapter == null) {
            pagerAdapter = OnboardingPagerAdapter(childFragmentManager, screens)
            viewPager.adapter = pagerAdapter
            pageControl.pagesCount = screens.size
        }
    }

    override fun setCurrentScreen(screen: OnboardingScreen) {
        val currentIndex = viewPager.currentItem
        // The position is found by equality in the adapter's list, and the !! relies on
        // showScreens having run first, as onViewAttached does. For example, selecting the third
        // screen while at index 0 animates to item 2.
        val selectedIndex = pagerAdapter!!.screens.indexOf(screen)

        if (currentIndex != selectedIndex) {
            viewPager.setCurrentItem(selectedIndex, true)
        }
    }

    override fun fadeOutBlackBackground() {
        blackBackground.fadeOut()

    }

    override fun fadeInBlackBackground() {
        blackBackground.fadeIn()
    }

    override fun showOverlay() {
        overlay.visibility = View.VISIBLE
    }

    override fun hideOverlay() {
        overlay.visibility = View.INVISIBLE
    }

    /**
     * Video mode locks swiping and swaps the page dots for the button until the presenter calls
     * hideVideoMode.
     */
    override fun showVideoMode() {
        viewPager.setPagingEnabled(false)
        pageControl.visibility = View.INVISIBLE
        button.visibility = View.VISIBLE
    }

    override fun hideVideoMode() {
        viewPager.setPagingEnabled(true)
        pageControl.visibility = View.VISIBLE
        button.visibility = View.INVISIBLE
    }

    override fun openOrders() {
        OrdersActivity.start(context, OrderPage.AVAILABLE_ORDERS, true)
    }

    override fun openTimeslots() {
        TimeslotsActivity.start(requireContext())
    }

    override fun openUrl(url: String) {
        requireContext().openUrl(url)
    }

    override fun close() {
        dismiss()
    }

    /**
     * Builds each page fragment from its screen type. The when is used as a value, so it must
     * cover every screen type.
     */
    private inner class OnboardingPagerAdapter(
            fragmentManager: FragmentManager,
            val screens: List<OnboardingScreen>
    ) : FragmentStatePagerAdapter(fragmentManager, 1) {

        override fun getCount(): Int = screens.size

        override fun getItem(position: Int): Fragment {
            val screen = screens[position]

            return when (screen.type) {
                OnboardingScreenType.REGULAR -> OnboardingRegularScreenFragment.newInstance(screen)
                OnboardingScreenType.FULLSCREEN_IMAGE -> OnboardingFullscreenImageFragment.newInstance(screen)
                OnboardingScreenType.VIDEO -> VideoOnboardingFragment.newInstance(screen)
            }
        }

        /**
         * ViewPager calls setPrimaryItem repeatedly, not only on a page change, so the presenter
         * ignores repeats of its current screen; the page dots follow the same position.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            super.setPrimaryItem(container, position, item)

            presenter.onScreenSelected(screens[position])

            pageControl.selectedPage = position
        }
    }
}
