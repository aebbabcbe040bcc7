/*
 * Runs a dialog with a draggable bottom panel that holds a list of filter items, a row of buyout
 * amount chips and an amount text field. Each tap, key event and text change is forwarded to the
 * presenter. The presenter answers through the view methods below, which switch visibilities, set
 * texts and open alert dialogs. The fragment is created and shown in one call to newInstance,
 * which passes one boolean through the arguments bundle. A full collapse of the panel ends in
 * presenter.onDismissRequested. The view methods use synthetic view references, so they need the
 * view hierarchy to exist when the presenter calls them.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.utils.fadeIn
import com.zenberel.utils.isTouchInsideView
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.order_filters_selection_fragment.*
import filteradapter.OrderFilterAdapter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseDialogFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.AmountTextWatcher

class OrderFiltersSelectionFragment :
    BaseDialogFragment<OrderFiltersSelectionView, OrderFiltersSelectionPresenter>(),
    OrderFiltersSelectionView {

    companion object {
        private const val ARG_ENABLE_WORKING_MODE_ON_SUCCESS = "argument_enable_working_mode_on_success"
        private const val FRAGMENT_TAG = "filters_selection"

        /**
         * Builds the fragment and stores the flag in its arguments bundle, where the platform
         * keeps it across recreation. It then passes the fragment to fragmentManager.show under
         * FRAGMENT_TAG, so callers receive an instance that has already been handed over for
         * display.
         */
        @JvmStatic
        fun newInstance(
            fragmentManager: FragmentManager,
            enableWorkingModeOnSuccess: Boolean
        ): OrderFiltersSelectionFragment {
            val fragment = OrderFiltersSelectionFragment()

            val bundle = Bundle()
            bundle.putBoolean(ARG_ENABLE_WORKING_MODE_ON_SUCCESS, enableWorkingModeOnSuccess)
            fragment.arguments = bundle

            fragment.show(fragmentManager, FRAGMENT_TAG)
            return fragment
        }
    }

    @Inject lateinit var currencyFormatter: CurrencyFormatUtils

    /**
     * The flag is read lazily because newInstance sets the arguments only after the constructor
     * has run. requireArguments throws if the fragment was created without a bundle.
     */
    val enableWorkingModeOnSuccess: Boolean by lazy {
        requireArguments().getBoolean(ARG_ENABLE_WORKING_MODE_ON_SUCCESS)
    }

    /**
     * Both callbacks read presenter only when an item is clicked or a buyout edit is requested,
     * not when the adapter is built with the fragment.
     */
    private val adapter: OrderFilterAdapter =
        OrderFilterAdapter(
            { presenter.onFilterClicked(it) },
            { presenter.onBuyoutEditRequested(it) }
        )

    /**
     * Each read allocates a new ARGB_8888 bitmap the size of vWrap. It draws a gray_10 rounded
     * rectangle with 16 dp corners first and then renders the view on top of it. For example, a
     * 360 by 200 px view costs 360*200*4 = 288000 bytes. Bitmap.createBitmap throws for a zero
     * width or height, so this must only be read after layout.
     */
    private val captureBackground: Bitmap
        get() {
            val view = vWrap
            val bitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = resources.getColor(R.color.gray_10)
            canvas.drawRoundRect(
                RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()),
                fragmentDpToPxInt(16).toFloat(),
                fragmentDpToPxInt(16).toFloat(),
                paint
            )
            view.draw(canvas)
            return bitmap
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.order_filters_selection_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // the bottom panel is expanded after a short delay instead of immediately
        Handler(Looper.getMainLooper()).postDelayed({ uiExpandBottomPanel() }, 10L)
    }

    private fun uiExpandBottomPanel() {
        // The delayed post from onStart can run after the view is destroyed, and the synthetic
        // vBottomPanel reference must not be touched then.
        if (view == null) return
        vBottomPanel.expand(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vOverlay.setOnClickListener { onOverlayClick(it) }
        vClose.setOnClickListener { onApplyClick(it) }
        vPrimary.setOnClickListener { onPrimaryClick(it) }
        // With the middle stop disabled, the panel moves only between collapsed and expanded. It
        // starts collapsed without animation, so the delayed expand(true) from onStart animates it
        // into view.
        vBottomPanel.middlePositionEnabled = false
        vBottomPanel.collapse(false)
        // Decides who owns a drag. If the touch falls inside the list and the list can still
        // scroll up (canScrollVertically(-1)), the list keeps the gesture; in every other case the
        // panel may be dragged.
        vBottomPanel.canChildScrollUpCallback = { _, event ->
            if (event.isTouchInsideView(primaryFormRecyclerView)) {
                primaryFormRecyclerView.canScrollVertically(-1)
            } else {
                false
            }
        }
        // Any animated end at COLLAPSED arrives here, whether it comes from a user drag or from
        // showDatePicker's collapse(true), and asks the presenter to dismiss.
        vBottomPanel.onPositionChangeAnimationEndedCallback = { position ->
            if (position == BottomPanel.Position.COLLAPSED) {
                presenter.onDismissRequested()
            }
        }
        vRetry.setOnClickListener { onRetryClick(it) }
        primaryFormRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        primaryFormRecyclerView.adapter = adapter
        // A null item animator turns off change animations when submitItems replaces the list
        // contents.
        val itemAnimator: RecyclerView.ItemAnimator? = null
        primaryFormRecyclerView.itemAnimator = itemAnimator
        // A clickable vWrap consumes taps inside its bounds, so they are not passed on to views
        // beneath it.
        vWrap.isClickable = true
        vDone.setOnClickListener { onDoneClick(it) }
        vAmountInput.setOnKeyListener { v, keyCode, event -> onKeyEnter(v, keyCode, event) }
        vAmountInput.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        // AmountTextWatcher is given the currency formatter, and whatever value it reports is
        // passed to presenter.setBuyoutAmount. Changing the text from code, as showSelectedCity
        // does, also goes through this path.
        vAmountInput.addTextChangedListener(AmountTextWatcher(currencyFormatter) { presenter.setBuyoutAmount(it) })
        vClear.setOnClickListener { onClearClick(it) }
    }

    /**
     * Back presses are always consumed here, and the presenter decides what follows.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    private fun onOverlayClick(view: View) {
        presenter.onCloseClicked()
    }

    private fun onApplyClick(view: View) {
        presenter.onBackClicked()
    }

    private fun onPrimaryClick(view: View) {
        presenter.onSaveClicked()
    }

    private fun onRetryClick(view: View) {
        presenter.start()
    }

    override fun showAdapterItems(items: List<AdapterItem>) {
        primaryFormRecyclerView.visibility = View.VISIBLE
        adapter.submitItems(items)
    }

    override fun showLoading() {
        vProgress.visibility = View.GONE
        vPrimary.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        vProgress.visibility = View.VISIBLE
        vPrimary.visibility = View.INVISIBLE
    }

    /**
     * Removes the old chips before inflating one BuyoutAmountView per option, so repeated calls do
     * not pile up. An empty list leaves the container empty.
     */
    override fun showBuyoutOptions(options: List<BuyoutOption>) {
        val inflater = LayoutInflater.from(context)

        vAmountOptions.removeAllViews()
        for (option in options) {
            val optionView = inflater.inflate(R.layout.buyout_amount_view, vAmountOptions, false) as BuyoutAmountView
            optionView.option = option
            optionView.setOnClickListener{ onOptionClick(option, it) }
            vAmountOptions.addView(optionView)
        }
    }

    private fun onDoneClick(view: View) {
        presenter.applyBuyoutAndReturn()
    }

    /**
     * Only the ACTION_DOWN half of Enter is handled, so one physical press, which sends both down
     * and up, applies the amount once.
     */
    private fun onKeyEnter(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            presenter.applyBuyoutAndReturn()
            return true
        }
        return false
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // IME actions arrive with a null event, which is why the hardware Enter check uses a safe
        // call. Returning true stops the IME's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
            || actionId == EditorInfo.IME_ACTION_DONE
            || (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            presenter.applyBuyoutAndReturn()
            return true
        }
        return false
    }

    private fun onClearClick(view: View) {
        presenter.onDismissClicked()
    }

    private fun onOptionClick(option: BuyoutOption, view: View) {
        presenter.onBuyoutAmountChanged(option.amount)
    }

    /**
     * Compares with BigDecimal.equals, which also checks scale: an option of 100 is not selected
     * for 100.00, and a null amount deselects every chip. Each child is cast to BuyoutAmountView,
     * which holds only while showBuyoutOptions is the sole code adding children.
     */
    override fun showAmount(amount: BigDecimal?) {
        for (i in 0 until vAmountOptions.childCount) {
            val optionView = vAmountOptions.getChildAt(i) as BuyoutAmountView
            optionView.isSelected = optionView.option.amount == amount
        }
    }

    override fun showApplyButton() {
        // The snapshot of vWrap is taken into vPreview before onboardingContainer fades in.
        vPreview.setImageBitmap(captureBackground)
        onboardingContainer.fadeIn()
    }

    override fun hideBuyout() {
        vWrap.blockTouches = true
    }

    override fun showContent() {
        vWrap.blockTouches = false
    }

    override fun showPlaceholder(message: CharSequence) {
        vPlaceholder.text = message
    }

    override fun showSaveButton() {
        vClose.visibility = View.INVISIBLE
    }

    override fun showTitleBar() {
        KeyboardUtils.hideKeyboard(vAmountInput)
    }

    override fun showSubtitle(title: CharSequence) {
        vClear.text = title
    }

    override fun showHint(hint: CharSequence?) {
        vClose.text = hint
    }

    override fun showSelectedCity(city: String) {
        // The text is set as EDITABLE so that the cursor can then be moved to its end. The
        // setSelection call is skipped when the text is empty.
        vAmountInput.setText(city, TextView.BufferType.EDITABLE)
        val editable = vAmountInput.text
        val length = editable?.length ?: 0
        if (length > 0) {
            vAmountInput.setSelection(length)
        }
    }

    override fun hideSearch() {
        vSearch.visibility = View.GONE
    }

    override fun showSearch() {
        primaryFormRecyclerView.visibility = View.GONE
    }

    override fun showDatePicker() {
        vBottomPanel.collapse(true)
    }

    override fun showKeyboard() {
        vPanel.visibility = View.GONE
    }

    override fun hideApplyButton() {
        // The field needs focus before the soft keyboard is forced open with SHOW_FORCED.
        vAmountInput.requestFocus()
        val inputMethodManager =
            vAmountInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun showFilterCount() {
        vPrimary.visibility = View.GONE
    }

    override fun showSearchQuery(message: String) {
        // A single OK button with no listener, so the button only closes the dialog.
        val config = AlertDialogBuilder().apply {
            setMessage(message)
            setPrimaryButton(R.string.ok, null)
        }.create()
        DAlertDialog(requireContext(), config).show()
    }

    override fun clearSelection() {
        vListProgress.visibility = View.GONE
    }

    override fun hideOptions() {
        vListProgress.visibility = View.VISIBLE
    }

    override fun showErrorText(message: CharSequence) {
        vSearch.visibility = View.VISIBLE
        vQuery.text = message
    }

    override fun showAllOrders() {
        vPrimary.visibility = View.VISIBLE
    }

    override fun showDateRange(title: String, message: String) {
        vPanel.visibility = View.VISIBLE
        vOptionTitle.text = title
        vRetry.text = message
    }

    override fun hideFilters() {
        vDone.visibility = View.INVISIBLE
    }

    override fun showTitle(title: CharSequence) {
        vDone.text = title
    }

    override fun showEmptyOptions() {
        vDone.visibility = View.VISIBLE
    }

    override fun showResetButton() {
        vClose.visibility = View.VISIBLE
    }

    override fun setPrimaryButtonTitle(title: CharSequence) {
        vPrimary.text = title
    }

    override fun showFilterSummary(title: CharSequence, description: CharSequence, positiveButtonText: CharSequence, negativeButtonText: CharSequence) {
        // Both the flat button and cancelling the dialog, for example by a back press or an
        // outside tap, call cancelThermobox, so these two ways out are handled the same. Only the
        // primary button confirms.
        val config = AlertDialogBuilder().apply {
            setTitle(title)
            setMessage(description)
            setPrimaryButton(positiveButtonText) { _, _ ->
                presenter.confirmThermobox()
            }
            setFlatButton(negativeButtonText) { _, _ ->
                presenter.cancelThermobox()
            }
            setOnCancelListener {
                presenter.cancelThermobox()
            }
        }.create()
        DAlertDialog(requireContext(), config).show()
    }
}
