/*
 * A form screen that takes order, address, check-in issue and optional courier location as launch
 * arguments and leaves all decisions to ReturnOptionsPresenter. The fragment only forwards taps,
 * back presses and amount edits to the presenter. The presenter drives the screen back through the
 * ReturnOptionsView methods below: section visibility, texts, hints, field errors, input locking
 * and submit progress. Arguments must be set through create before parameters is read. Amount
 * edits reach the presenter only after setCurrencyFormatter has attached a watcher, and that
 * watcher is the one piece of state the fragment keeps between calls.
 */
package ru.mibetec.ui.return_options

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import checkin.CheckinIssue
import checkin.CheckinStatus
import com.delivery.korea.R
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.return_options_fragment.*
import moxy.ktx.moxyPresenter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.base.utils.AmountTextWatcher

class ReturnOptionsFragment : BaseMoxyFragment<ReturnOptionsPresenter>(), ReturnOptionsView {

    /**
     * The moxyPresenter delegate ties the presenter's lifetime to this fragment and builds it from
     * presenterProvider on first access.
     */
    override val presenter: ReturnOptionsPresenter by moxyPresenter {
        presenterProvider.get()
    }

    /**
     * The watcher currently attached to takingAmountField, kept so a later setCurrencyFormatter
     * call can detach it; null until the first call.
     */
    private var takingWatcher: AmountTextWatcher? = null

    /**
     * Launch inputs packed as one Parcelable; courierLocation may be null when no position is
     * known.
     */
    @Parcelize
    data class Parameters(
        val orderId: String,
        val addressId: String,
        val checkinIssue: CheckinIssue,
        val courierLocation: Location?
    ) : Parcelable

    /**
     * Read once, on first access; throws if the fragment has no arguments or lacks the PARAMETERS
     * entry, so instances must come from create.
     */
    val parameters: Parameters by lazy {
        requireArguments().getParcelable<Parameters>(PARAMETERS)!!
    }

    companion object {
        private const val PARAMETERS = "parameters"

        fun create(
            orderId: String,
            addressId: String,
            checkinIssue: CheckinIssue,
            courierLocation: Location?
        ) = ReturnOptionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PARAMETERS, Parameters(orderId, addressId, checkinIssue, courierLocation))
            }
        }
    }

    override val screen: Screen = AnalyticsScreens.RETURN_OPTIONS

    /**
     * Returning true marks the press as handled, so system back and the toolbar arrow both leave
     * navigation to presenter.onBackClicked.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.return_options_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener(::onNavigationClick)
        // With focus disabled, tapping these fields shows no keyboard; the tap goes to the
        // presenter, and the chosen values come back through showDate and showRecipient.
        addressInput.apply {
            isFocusable = false
            setOnClickListener(::onAddressClick)
        }
        timeInput.apply {
            isFocusable = false
            setOnClickListener(::onTimeClick)
        }
        submitButton.setOnClickListener(::onSubmitClick)
    }

    override fun lockInput() {
        fieldsContainer.blockTouches = true
    }

    override fun unlockInput() {
        fieldsContainer.blockTouches = false
    }

    override fun showTakingSection() {
        takingHintTextView.isVisible = true
        takingAmountContainer.isVisible = true
    }

    override fun hideTakingSection() {
        takingHintTextView.isVisible = false
        takingAmountContainer.isVisible = false
    }

    override fun showAddressAndTimeSection() {
        addressAndTimeHintTextView.isVisible = true
        addressContainer.isVisible = true
        timeContainer.isVisible = true
    }

    override fun hideAddressAndTimeSection() {
        addressAndTimeHintTextView.isVisible = false
        addressContainer.isVisible = false
        timeContainer.isVisible = false
    }

    override fun showToast(title: String) {
        toolbar.title = title
    }

    override fun showDescription(title: CharSequence) {
        submitButton.text = title
    }

    override fun showDeadline(title: CharSequence) {
        takingHintTextView.text = title
    }

    /**
     * Null, empty or whitespace-only text clears the error on timeContainer, and any other text is
     * shown there; showNote and showHint apply the same rule to addressContainer and
     * takingAmountContainer.
     */
    override fun showPrice(error: CharSequence?) {
        if (error.isNullOrBlank()) {
            timeContainer.error = null
            timeContainer.isErrorEnabled = false
        } else {
            timeContainer.error = error
            timeContainer.isErrorEnabled = true
        }
    }

    override fun showNote(error: CharSequence?) {
        if (error.isNullOrBlank()) {
            addressContainer.error = null
            addressContainer.isErrorEnabled = false
        } else {
            addressContainer.error = error
            addressContainer.isErrorEnabled = true
        }
    }

    override fun showHint(error: CharSequence?) {
        if (error.isNullOrBlank()) {
            takingAmountContainer.error = null
            takingAmountContainer.isErrorEnabled = false
        } else {
            takingAmountContainer.error = error
            takingAmountContainer.isErrorEnabled = true
        }
    }

    /**
     * Removing the old watcher first keeps exactly one watcher on the field, so repeated calls
     * never report a single edit twice; each edit then goes to presenter.onAmountChanged with what
     * AmountTextWatcher passes on.
     */
    override fun setCurrencyFormatter(currencyFormat: CurrencyFormatUtils) {
        takingWatcher?.let {
            takingAmountField.removeTextChangedListener(it)
        }
        val takingWatcher = AmountTextWatcher(currencyFormat) {
            presenter.onAmountChanged(it)
        }
        this.takingWatcher = takingWatcher
        takingAmountField.addTextChangedListener(takingWatcher)
    }

    override fun showPickupAddress(title: CharSequence) {
        addressAndTimeHintTextView.text = title
    }

    override fun showDeliveryAddress(hint: CharSequence) {
        addressContainer.hint = hint
    }

    /**
     * Writes into timeInput, while showDate writes into addressInput; both replace the whole field
     * text.
     */
    override fun showRecipient(time: CharSequence) {
        timeInput.setText(time, TextView.BufferType.NORMAL)
    }

    override fun showDate(address: CharSequence) {
        addressInput.setText(address, TextView.BufferType.NORMAL)
    }

    override fun showTime(hint: CharSequence) {
        timeContainer.hint = hint
    }

    override fun showWarning(hint: CharSequence) {
        takingAmountContainer.hint = hint
    }

    /**
     * setText notifies attached TextWatchers, so once setCurrencyFormatter has run, this text is
     * also handed to takingWatcher.
     */
    override fun showErrorMessage(taking: CharSequence) {
        takingAmountField.setText(taking, TextView.BufferType.NORMAL)
    }

    /**
     * The trailing lambda given to showFragmentAlertWithDefaults passes the same CheckinStatus
     * back to presenter.onCheckinStatusChanged.
     */
    override fun showReturnOptionDialog(
        error: CheckinStatus,
        title: CharSequence,
        message: CharSequence
    ) {
        showFragmentAlertWithDefaults(
            icon = AlertIcon.Error,
            title = title,
            message = message
        ) {
            presenter.onCheckinStatusChanged(error)
        }
    }

    override fun showSubmitProgress() {
        progressView.isVisible = true
    }

    override fun hideSubmitProgress() {
        progressView.isVisible = false
    }

    /**
     * isInvisible hides the button but keeps its layout space, so surrounding views do not shift
     * when it toggles.
     */
    override fun disableSubmitButton() {
        submitButton.isInvisible = true
    }

    override fun enableSubmitButton() {
        submitButton.isInvisible = false
    }

    /**
     * The click handlers ignore the clicked view and only tell the presenter which control was
     * tapped.
     */
    private fun onNavigationClick(view: View) {
        presenter.onBackClicked()
    }

    private fun onAddressClick(view: View) {
        presenter.onChangeAddressClicked()
    }

    private fun onTimeClick(view: View) {
        presenter.onChangeTimeClicked()
    }

    private fun onSubmitClick(view: View) {
        presenter.onSubmitClicked()
    }
}
