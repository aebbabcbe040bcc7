/*
 * Hosts the available-orders screen and switches between a list child fragment and a map child
 * fragment when the presenter asks, keeping both in the child fragment manager under the tags
 * "list" and "map" so they are reused rather than recreated. The presenter drives the view between
 * onResume and onPause, reacting to the state button, the single-tap booking button and map path
 * selections. Every change of map mode or user-visible hint reports to the callback whether the
 * map is currently on screen.
 */
package com.zenberel.delivery.ui.orders.available

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Space
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentTransaction
import com.delivery.korea.R
import navigation.FlowConfig
import com.zenberel.delivery.ui.orders.BaseOrderFragment
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment
import com.zenberel.delivery.ui.orders.available.map.MapPath
import com.zenberel.delivery.ui.orders.available.map.MapPathListener
import kotlin.properties.Delegates
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setVisible
import ru.mibetec.model.order_list.OrderListItemsMode

class AvailableOrdersFragment(private val callback: VisibilityCallback) :
    BaseOrderFragment(), AvailableOrdersView, MapPathListener {
    // region Fields

    private var isOrdersMapVisible by Delegates.observable(false) { _, _, _ ->
        notifyVisibility()
    }

    /**
     * Must be assigned before onResume, since onResume calls attachView on it.
     */
    lateinit var presenter: AvailableOrdersPresenter

    // endregion Fields

    // region Override Methods

    override fun getOrderPage() = OrderPage.AVAILABLE_ORDERS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
            R.layout.available_orders_fragment, container, false)

    override fun onResume() {
        super.onResume()
        // The presenter is attached only while resumed and detached again in onPause, so view
        // calls from it happen between these two points.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on the root layout having a LayoutTransition; turning off parent-hierarchy
        // animation keeps layout changes animated inside this root only.
        requireView().findViewById<RelativeLayout>(R.id.layoutRoot).layoutTransition.setAnimateParentHierarchy(false)
        requireView().findViewById<ImageButton>(R.id.stateButton).setOnClickListener {
            presenter.toggleDisplayMode()
        }
        requireView().findViewById<Button>(R.id.singleTapBookingButton).setOnClickListener {
            presenter.onSingleTapBookingClick()
        }
    }

    /**
     * Called by the map child fragment when a route is picked; the choice is passed straight to
     * the presenter.
     */
    override fun onPathSelected(newMode: MapPath) {
        presenter.setMapDisplayMode(newMode)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility is recomputed here too, because the reported value depends on the
        // user-visible hint as well as the map mode.
        notifyVisibility()
    }

    override fun setStateButtonVisible(visible: Boolean) {
        requireView().findViewById<ImageButton>(R.id.stateButton).setVisible(visible)
    }

    override fun showSingleTapBookingButton(visible: Boolean) {
        requireView().findViewById<Button>(R.id.singleTapBookingButton).setVisible(visible)
    }

    override fun setSingleTapBookingText(text: CharSequence) {
        requireView().findViewById<Button>(R.id.singleTapBookingButton).text = text
    }

    /**
     * Grows both buttons back to full size and opacity over 200 ms; the views' visibility flags
     * are left unchanged.
     */
    override fun animateButtonsIn() {
        requireView().findViewById<ImageButton>(R.id.stateButton).apply {
            animate()
                    .setDuration(200)
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .start()
        }

        requireView().findViewById<Button>(R.id.singleTapBookingButton).apply {
            animate()
                    .setDuration(200)
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .start()
        }
    }

    /**
     * Fades and shrinks both buttons to zero over 200 ms; they stay VISIBLE, so the layout still
     * reserves their space.
     */
    override fun animateButtonsOut() {
        requireView().findViewById<ImageButton>(R.id.stateButton).apply {
            animate()
                    .setDuration(200)
                    .alpha(0.0f)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .start()
        }

        requireView().findViewById<Button>(R.id.singleTapBookingButton).apply {
            animate()
                    .setDuration(200)
                    .alpha(0.0f)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .start()
        }
    }

    override fun setSpaceVisible(visible: Boolean) {
        requireView().findViewById<Space>(R.id.space).setVisible(visible)
    }

    override fun showSingleTapBookingDialog() {
        val sheetFragment = TrivialBottomPanelFlowFragment.newInstance(
                { FlowConfig { SingleTapBookingFragment() } },
                {}
        )
        // The sheet is shown through the child fragment manager, so it belongs to this fragment
        // rather than to the activity.
        sheetFragment.show(childFragmentManager, "SingleTapBookingFragment")
    }

    // endregion Override Methods

    // region Public

    override fun showMapMode() {
        // Showing the map and hiding the list are batched into one transaction, so the two
        // containers switch together.
        childFragmentManager.beginTransaction().apply {
            var mapFragment = findMapFragment()
            if (mapFragment == null) {
                // The first switch to the map creates the map fragment; later switches find it by
                // tag and only unhide it.
                mapFragment = addMapFragment(this)
            } else if (mapFragment.isHidden) {
                show(mapFragment)
            }

            val listFragment = findListFragment()
            if (listFragment != null && !listFragment.isHidden) {
                hide(listFragment)
            }

            // If the map is already showing and the list is already hidden, nothing was recorded,
            // and the empty transaction is not committed.
            if (!isEmpty) {
                commit()
            }
        }
        requireView().findViewById<ImageButton>(R.id.stateButton).apply {
            // In map mode the button gets a light background and a list icon, offering a switch
            // back to the list.
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(requireContext().getColorCompat(R.color.gray_0)))
            setImageResource(R.drawable.ic_list)
            setImageTintList(ColorStateList.valueOf(requireContext().getColorCompat(R.color.gray_100)))
        }
        requireView().findViewById<Space>(R.id.space).setVisible(true)
        // The observable delegate runs notifyVisibility on every assignment, even when the value
        // does not change.
        isOrdersMapVisible = true
    }

    /**
     * The mode is used only when the list fragment is first created; an existing list fragment is
     * shown again with the mode it already has.
     */
    override fun showOrdersList(mode: OrderListItemsMode) {
        childFragmentManager.beginTransaction().apply {
            var listFragment = findListFragment()
            if (listFragment == null) {
                listFragment = addListFragment(this, mode)
            } else if (listFragment.isHidden) {
                show(listFragment)
            }

            val mapFragment = findMapFragment()
            if (mapFragment != null && !mapFragment.isHidden) {
                hide(mapFragment)
            }

            if (!isEmpty) {
                commit()
            }
        }
        requireView().findViewById<ImageButton>(R.id.stateButton).apply {
            // In list mode the button gets the primary background and a map icon, the reverse of
            // the map-mode styling.
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(requireContext().getColorCompat(R.color.primary)))
            setImageResource(R.drawable.ic_map_outlined)
            setImageTintList(ColorStateList.valueOf(requireContext().getColorCompat(R.color.background_front)))
        }
        requireView().findViewById<Space>(R.id.space).setVisible(false)
        // With the hint true, showMapMode reports true and this line reports false.
        isOrdersMapVisible = false
    }

    // endregion Public

    // region Companion

    companion object {
        /**
         * @param callback Дергается при изменении видимости фрагмента, либо когда меняется state.
         * */
        fun create(callback: VisibilityCallback): AvailableOrdersFragment = AvailableOrdersFragment(callback)
    }

    // endregion Companion

    // region Private

    private fun findListFragment(): AvailableOrdersListFragment? = childFragmentManager.findFragmentByTag("list") as? AvailableOrdersListFragment

    /**
     * A safe cast is used, so a fragment with the "map" tag but of a different type is treated as
     * absent.
     */
    private fun findMapFragment(): AvailableOrdersMapFragment? = childFragmentManager.findFragmentByTag("map") as? AvailableOrdersMapFragment

    /**
     * The fragment is only queued on the caller's transaction; it is attached once that
     * transaction commits.
     */
    private fun addListFragment(fragmentTransaction: FragmentTransaction, mode: OrderListItemsMode): AvailableOrdersListFragment {
        val result = AvailableOrdersListFragment.newInstance(mode)
        fragmentTransaction.add(R.id.listContainer, result, "list")
        return result
    }

    private fun addMapFragment(fragmentTransaction: FragmentTransaction): AvailableOrdersMapFragment {
        val result = AvailableOrdersMapFragment()
        // The "map" tag is what findMapFragment later uses to find this instance.
        fragmentTransaction.add(R.id.mapContainer, result, "map")
        return result
    }

    private fun notifyVisibility() {
        // The callback gets true only when both parts hold: for example, a visible hint with the
        // list showing gives false, and the map showing on a hidden page also gives false.
        callback.onVisibilityChanged(userVisibleHint && isOrdersMapVisible)
    }

    // endregion Private

    // region Classes

    interface VisibilityCallback {
        /**
         * Заказы на карте видимы на экране
         */
        fun onVisibilityChanged(visible: Boolean)
    }

    // endregion Classes
}
