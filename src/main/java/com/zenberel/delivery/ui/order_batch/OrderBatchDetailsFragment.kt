/*
 * Shows one order batch as a list inside a draggable bottom panel over a map, and carries out the
 * display commands its presenter sends through the view interface. Taps on the back button, title,
 * overlay, address rows and action button go to the presenter, which answers by calling methods
 * here such as showItems, showActionButton and the dialog methods. A global layout listener, the
 * panel's position callback and the list's scroll listener all feed shared helpers that recompute
 * panel heights, map padding, list bottom padding and shadow elevations from current view sizes.
 * The map child fragment is added only when showRetry runs, and map padding does nothing until it
 * exists. showCancelled acquires a screen wake lock and showAccepted releases it.
 */
package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchFragment
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragment
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.utils.isTouchInsideView
import details.DetailsAdapter
import kotlin.math.roundToInt
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.setPaddingValues
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.screens.OrderBatchDetailsScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_list.local.RefreshId

/**
 * Holds no batch data of its own beyond its arguments, the adapter and an open progress dialog;
 * everything shown comes from presenter calls.
 */
class OrderBatchDetailsFragment :
    BaseMvpScreenFragment<OrderBatchDetailsView, OrderBatchDetailsPresenter>(), OrderBatchDetailsView {

    /**
     * Read from the arguments set by newInstance; the !! throws if the fragment has no arguments,
     * and being lazy, the first read must come after they are attached.
     */
    val orderBatchId: Long by lazy {
        arguments?.getLong("order_batch_id")!!
    }

    /**
     * Null when the key is absent or holds something other than a RefreshId, because the safe cast
     * yields null instead of throwing.
     */
    val orderBatchListRefreshId: RefreshId? by lazy {
        arguments?.getSerializable("order_batch_list_refresh_id") as? RefreshId
    }

    /**
     * Set by showProgressDialog and cleared by hideActions; null while no progress dialog is open.
     */
    private var progressDialog: DProgressDialog? = null

    /**
     * Each address row click is handed straight to the presenter.
     */
    private val adapter: DetailsAdapter = DetailsAdapter { presenter.onAddressClicked(it) }

    /**
     * Kept in a field so onDestroyView can remove this same instance; a new lambda there would not
     * match the registered listener.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updatePanelHeights()
    }

    /**
     * Built on first use, which needs an attached context. Not reference counted, so one release
     * frees it however many times acquire ran.
     */
    private val screenWakeLock: PowerManager.WakeLock by lazy {
        val powerManager = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
            "activeOrderBatch:screen"
        ).apply { setReferenceCounted(false) }
    }

    override fun showCancelled() {
        // The isHeld check stops repeated calls from re-acquiring; otherwise the lock expires by
        // itself after 30 * 60 * 1000 = 1,800,000 ms.
        if (!screenWakeLock.isHeld) {
            screenWakeLock.acquire(30 * 60L * 1000L /* 30 minutes */)
        }
    }

    override fun showAccepted() {
        // Releases only while held; an expired lock is left alone.
        if (screenWakeLock.isHeld) {
            screenWakeLock.release()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.order_batch_details_fragment, container, false)
    }

    override fun onDestroyView() {
        // The view still exists here, so requireView works; removing the listener stops
        // updatePanelHeights from running for a destroyed view.
        requireView().findViewById<ConstraintLayout>(R.id.rootLayout)
            .viewTreeObserver
            .removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button is wired to presenter.onHelpClicked, and tapping the title asks the
        // presenter to copy the id.
        requireView().findViewById<AppCompatImageView>(R.id.backButton).setOnClickListener {
            presenter.onHelpClicked()
        }

        requireView().findViewById<TextView>(R.id.titleView).setOnClickListener {
            presenter.onCopyIdClicked()
        }

        requireView().findViewById<FrameLayout>(R.id.overlay).setOnClickListener {
            presenter.onRefreshButtonClicked()
        }

        // middleHeight starts at 0 and expand is called before any sizes are known;
        // updatePanelHeights sets minHeight and middleHeight after the first layout pass.
        requireView().findViewById<BottomPanel>(R.id.bottomPanel).let {
            // The panel consults canChildScrollUpAt with the touch event.
            it.canChildScrollUpCallback = { _, event -> canChildScrollUpAt(event) }
            it.middleHeight = 0
            it.expand(false)
            // Map padding and both elevations depend on the panel position, so each position
            // change recomputes them.
            it.onPositionChangedCallback = {
                updateMapHeight()
                updateLayout()
            }
        }

        // Runs on every layout pass of the root, so panel heights follow size changes such as the
        // action container being shown or hidden.
        requireView().findViewById<ConstraintLayout>(R.id.rootLayout)
            .viewTreeObserver
            .addOnGlobalLayoutListener(globalLayoutListener)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.detailsRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView.adapter = adapter
        // Scrolling changes whether the list is at its top or bottom, which decides both
        // elevations.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateLayout()
            }
        })
    }

    /**
     * Only the positive button reaches the presenter, via onAcceptConfirmed; the negative button
     * gets a null listener.
     */
    override fun showBatchInfo(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence
    ) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitle(title)
                setMessage(message)

                setPrimaryButton(positiveButton) { _, _ ->
                    presenter.onAcceptConfirmed()
                }

                setFlatButton(negativeButton, null)
            }.create()
        ).show()
    }

    /**
     * Same dialog shape as showBatchInfo, but confirming calls presenter.openBatchDetails.
     */
    override fun showOrderInfo(
        title: CharSequence,
        message: CharSequence,
        positiveButton: CharSequence,
        negativeButton: CharSequence
    ) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitle(title)
                setMessage(message)

                setPrimaryButton(positiveButton) { _, _ ->
                    presenter.openBatchDetails()
                }

                setFlatButton(negativeButton, null)
            }.create()
        ).show()
    }

    override fun showProgressDialog() {
        // The returned dialog is stored so hideActions can dismiss it later.
        progressDialog = DProgressDialog.showDialog(context, null, getString(R.string.please_wait))
        progressDialog?.show()
    }

    override fun hideActions() {
        // Clearing the field after dismissing keeps a second call from dismissing the same dialog
        // again.
        if (progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    override fun showDialog(title: CharSequence, message: CharSequence) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitle(title)
                setMessage(message)
                setPrimaryButton(getString(R.string.ok), null)
            }.create()
        ).show()
    }

    /**
     * Shown as a snackbar on the host activity using the SUCCESS style.
     */
    override fun showErrorMessage(message: String) {
        val snackbar = SnackbarPlus.create(
            requireActivity(),
            SnackbarPlus.Style.SUCCESS,
            message
        )
        snackbar.show()
    }

    override fun showInfoMessage(message: String) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitleRes(R.string.error)
                setMessage(message)
                setPrimaryButtonRes(R.string.ok, null)
                // Any dismissal of this dialog calls showLoading, which finishes the host
                // activity.
                setOnDismissListener { showLoading() }
            }.create()
        ).show()
    }

    /**
     * Shows an alert dialog titled with the error string, not a toast; unlike showInfoMessage,
     * dismissing it leaves the screen open.
     */
    override fun showToast(message: String) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitleRes(R.string.error)
                setMessage(message)
                setPrimaryButtonRes(R.string.ok, null)
            }.create()
        ).show()
    }

    override fun showItems(items: List<AdapterItem>) {
        adapter.setItems(items)
    }

    override fun openOrder(orderId: Long) {
        // Pushes AbandonOrderBatchFragment for the given id onto the router.
        router.pushFragment(AbandonOrderBatchFragment.newInstance(orderId))
    }

    override fun hideContent() {
        // Hiding the container must be followed by the padding update so the list stops reserving
        // bottom space for it.
        requireView().findViewById<LinearLayout>(R.id.actionButtonContainer).visibility = View.GONE
        updateDetailsPadding()
    }

    override fun showTitle(title: CharSequence) {
        requireView().findViewById<TextView>(R.id.titleView).text = title
    }

    override fun showActionButton(button: OrderBatchDetailsActionButton) {
        // After the when, exactly one of the two buttons is visible, so a style from an earlier
        // call cannot linger.
        requireView().findViewById<LinearLayout>(R.id.actionButtonContainer).visibility = View.VISIBLE
        updateDetailsPadding()

        val buttonView = when (button.style) {
            OrderBatchDetailsActionButton.Style.PRIMARY -> {
                requireView().findViewById<Button>(R.id.primaryButton).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.dangerButton).visibility = View.GONE
                requireView().findViewById<Button>(R.id.primaryButton)
            }
            OrderBatchDetailsActionButton.Style.DANGER -> {
                requireView().findViewById<Button>(R.id.primaryButton).visibility = View.GONE
                requireView().findViewById<Button>(R.id.dangerButton).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.dangerButton)
            }
        }

        buttonView.text = button.title
        requireView().findViewById<TextView>(R.id.actionDescriptionView).setTextOrHide(button.description)
        // The listener captures this button object; a later call replaces the listener along with
        // the text.
        buttonView.setOnClickListener { presenter.onActionButtonClicked(button) }
    }

    override fun showOrder(order: Order) {
        // Opens OrderDetailsActivity with the batch intent for this order's id.
        requireContext().startActivity(
            OrderDetailsActivity.createBatchIntent(
                requireContext(),
                order.id
            )
        )
    }

    override fun showHelp() {
        HelpActivity.start(requireContext(), HelpEvents.Source.ORDER_DETAILS)
    }

    override fun showLoading() {
        // Finishes the host activity; showInfoMessage's dismiss listener leaves the screen through
        // this.
        requireActivity().finish()
    }

    override fun hideLoading() {
        // Hides the empty-state image and shows the progress indicator.
        requireView().findViewById<AppCompatImageView>(R.id.emptyStateImage).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.loadingIndicator).visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        requireView().findViewById<AppCompatImageView>(R.id.emptyStateImage).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.loadingIndicator).visibility = View.GONE
    }

    override fun showRetry() {
        // Reveals the panel and action container and attaches the map; the findFragmentById check
        // keeps repeated calls from adding a second map fragment.
        requireView().findViewById<BottomPanel>(R.id.bottomPanel).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.actionButtonContainer).visibility = View.VISIBLE
        if (childFragmentManager.findFragmentById(R.id.mapContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.mapContainer, OrderBatchDetailsMapFragment.newInstance(orderBatchId), "map")
                .commit()
        }
        // commit is asynchronous, so on the first call the map may not be found yet and
        // updateMapHeight returns early; the global layout listener calls it again later.
        updateMapHeight()
    }

    override fun getScreen(): Screen {
        // The analytics screen is keyed by the batch id.
        return OrderBatchDetailsScreen(orderBatchId)
    }

    // Touches within the top 72dp of the list are left to the panel itself.
    private fun canChildScrollUpAt(event: MotionEvent): Boolean {
        // Example at density 3, where 72dp is 216px: with the list's top at screen y 400, a touch
        // at rawY 500 lies in 400..615 and returns false; at 700 inside the list the result is
        // whether the list can scroll up; outside the list it is false.
        val y = event.rawY.roundToInt()
        val location = IntArray(2)
        requireView().findViewById<RecyclerView>(R.id.detailsRecyclerView).getLocationOnScreen(location)
        return if (y >= location[1] && y < location[1] + fragmentDpToPxInt(72)) {
            false
        } else if (event.isTouchInsideView(requireView().findViewById(R.id.detailsRecyclerView))) {
            requireView().findViewById<RecyclerView>(R.id.detailsRecyclerView).canScrollVertically(-1)
        } else {
            false
        }
    }

    private fun updatePanelHeights() {
        // Uses the nullable view instead of requireView, so a layout callback arriving without a
        // view does nothing.
        val rootView = view ?: return
        val panel = rootView.findViewById<BottomPanel>(R.id.bottomPanel)
        val dragAreaHeight = rootView.findViewById<View>(R.id.dragArea).height
        val actionHeight = rootView.findViewById<LinearLayout>(R.id.actionButtonContainer).height

        // Example at density 3 with a 150px action container and 60px drag area: minHeight = 216 +
        // 150 + 60 = 426; with maxHeight 1800, middleHeight = 426 + (1800 - 426) / 2 = 426 + 687 =
        // 1113, the division rounding down.
        val margin = fragmentDpToPxInt(72) + actionHeight + dragAreaHeight
        panel.minHeight = margin
        panel.middleHeight = panel.minHeight + (panel.maxHeight - panel.minHeight) / 2

        // Both depend on the new heights, so they run after minHeight and middleHeight are set.
        updateMapHeight()
        updateDetailsPadding()
    }

    private fun updateMapHeight() {
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapContainer)
                as? OrderBatchDetailsMapFragment ?: return
        val panel = requireView().findViewById<BottomPanel>(R.id.bottomPanel)
        val contentLayout = requireView().findViewById<ConstraintLayout>(R.id.contentLayout)

        // Passes the content layout height and the panel height for the current position; in the
        // expanded position the map padding is left unchanged.
        if (panel.position == BottomPanel.Position.COLLAPSED) {
            mapFragment.setMapPadding(contentLayout.height, panel.minHeight)
        } else if (panel.position == BottomPanel.Position.MIDDLE) {
            mapFragment.setMapPadding(contentLayout.height, panel.middleHeight)
        }
    }

    private fun updateLayout() {
        updateDragAreaElevation()
        updateActionButtonElevation()
    }

    private fun updateDragAreaElevation() {
        val dragArea = requireView().findViewById<View>(R.id.dragArea)
        // At the list top the drag area sits flat; once content has scrolled under it, it rises to
        // 16dp.
        if (!requireView().findViewById<RecyclerView>(R.id.detailsRecyclerView)
            .canScrollVertically(-1)
        ) {
            animateElevation(dragArea, 0f)
        } else {
            animateElevation(dragArea, fragmentDpToPx(16f))
        }
    }

    private fun updateActionButtonElevation() {
        val panel = requireView().findViewById<BottomPanel>(R.id.bottomPanel)
        val elevationMin = panel.elevation
        val elevationMax = elevationMin + fragmentDpToPx(16f)
        val atBottom = !requireView().findViewById<RecyclerView>(R.id.detailsRecyclerView)
            .canScrollVertically(1)
        val actionContainer = requireView().findViewById<LinearLayout>(R.id.actionButtonContainer)
        // The action container sits at the panel's own elevation only when the panel is expanded
        // and the list is scrolled to its end; otherwise it sits 16dp higher.
        if (panel.position == BottomPanel.Position.EXPANDED && atBottom) {
            animateElevation(actionContainer, elevationMin)
        } else {
            animateElevation(actionContainer, elevationMax)
        }
    }

    private fun updateDetailsPadding() {
        val container = requireView().findViewById<LinearLayout>(R.id.detailsContainer)
        val actionContainer = requireView().findViewById<LinearLayout>(R.id.actionButtonContainer)
        // Uses the container's last measured height, so a container just made visible may add 0
        // padding until the global layout listener calls this again.
        if (actionContainer.visibility == View.VISIBLE) {
            container.setPaddingValues(bottom = actionContainer.height)
        } else {
            container.setPaddingValues(bottom = 0)
        }
    }

    private fun animateElevation(view: View, newValue: Float) {
        // Returning when already at the target avoids restarting an animation. Elevation is set by
        // hand from start in the update listener, e.g. from 0 to 48 at fraction 0.25 gives 12.
        val start = view.elevation
        if (start == newValue) return
        view.clearAnimation()
        view.animate()
            .setDuration(300)
            .setUpdateListener { animator ->
                view.elevation = start + (newValue - start) * animator.animatedFraction
            }
            .start()
    }

    companion object {

        /**
         * Both values are stored as Serializable; orderBatchId reads the id back with getLong, and
         * a null id leaves orderBatchListRefreshId null.
         */
        fun newInstance(ordetBatchId: Long, id: RefreshId?): OrderBatchDetailsFragment {
            val fragment = OrderBatchDetailsFragment()
            val arguments = Bundle()
            arguments.putSerializable("order_batch_id", ordetBatchId)
            arguments.putSerializable("order_batch_list_refresh_id", id)
            fragment.arguments = arguments

            return fragment
        }
    }
}
