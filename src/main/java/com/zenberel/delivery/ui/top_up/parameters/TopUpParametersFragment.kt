/*
 * Screen where the user picks or types a top-up amount and, when asked, enters an email, then
 * continues to the payment page. User input flows one way into the presenter: option taps, the
 * amount watcher, email edits and submit. The presenter then calls the view methods below to
 * render the options, mark the selected one, toggle the fields group, show error dialogs, block
 * touches during saving and navigate.
 */
package com.zenberel.delivery.ui.top_up.parameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageFragment
import io.intercom.android.sdk.utilities.KeyboardUtils
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.top_up_parameters_fragment.*
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.base.utils.AmountTextWatcher

class TopUpParametersFragment :
    BaseMvpScreenFragment<TopUpParametersView, TopUpParametersPresenter>(),
    TopUpParametersView {

    companion object {
        fun create(): TopUpParametersFragment = TopUpParametersFragment()
    }

    @Inject
    lateinit var currencyFormatter: CurrencyFormatUtils

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.top_up_parameters_fragment, container, false)
    }

    override fun getScreen(): Screen = AnalyticsScreens.topUpParameters

    override fun onStart() {
        super.onStart()
        // Pushes the field's current text so the presenter's email matches it even when no change
        // event has fired since the screen started.
        presenter.setEmail(emailTextField.text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actvBar.setTitle(R.string.top_up_title)
        button.setOnClickListener { presenter.submit() }
        emailTextField.setOnTextChanged { presenter.setEmail(it.toString()) }
        // The watcher passes an amount that may be null to setSelectedAmount, which stores null as
        // zero.
        amountTextField.addTextWatcher(AmountTextWatcher(currencyFormatter) { presenter.setSelectedAmount(it) })
        // Starts with the submit button visible and the progress hidden.
        showButton()
    }

    override fun showPaymentMethods(options: List<TopUpOption>) {
        val inflater = LayoutInflater.from(context)
        // Clearing first keeps repeated calls, such as one per presenter attach, from stacking
        // duplicate buttons.
        amounts.removeAllViews()
        // The cast below throws unless the top_up_amount_view layout inflates to a
        // TopUpAmountView.
        options.forEach { option ->
            inflater
                .inflate(R.layout.top_up_amount_view, amounts, false)
                .let { it as TopUpAmountView }
                .apply {
                    this.option = option
                    // Tapping an option sends its amount to selectAmount, which highlights the
                    // button and writes the amount into the input.
                    setOnClickListener { presenter.selectAmount(option.amount) }
                    amounts.addView(this)
                }
        }
    }

    /**
     * Error dialog that the presenter uses for the missing-email message.
     */
    override fun showCurrency(errorMessage: String) {
        val context = requireContext()
        val alertMessage = AlertDialogBuilder()
            .apply {
                setTitleRes(R.string.error)
                setMessage(errorMessage)
                setPrimaryButtonRes(R.string.ok, null)
            }
            .create()
        DAlertDialog(context, alertMessage).show()
    }

    /**
     * The same error dialog, used for the amount-below-minimum message.
     */
    override fun showTitle(message: String) {
        val context = requireContext()
        val alertMessage = AlertDialogBuilder()
            .apply {
                setTitleRes(R.string.error)
                setMessage(message)
                setPrimaryButtonRes(R.string.ok, null)
            }
            .create()
        DAlertDialog(context, alertMessage).show()
    }

    /**
     * Error dialog used when saving the email fails.
     */
    override fun showHint(errorMessage: String) {
        val context = requireContext()
        val alertMessage = AlertDialogBuilder()
            .apply {
                setTitleRes(R.string.error)
                setMessage(errorMessage)
                setPrimaryButtonRes(R.string.ok, null)
            }
            .create()
        DAlertDialog(context, alertMessage).show()
    }

    /**
     * Hides the keyboard, then opens the payment page for an amount that has already passed the
     * minimum check.
     */
    override fun showMinAmount(amount: BigDecimal) {
        KeyboardUtils.hideKeyboard(requireView())
        router.pushFragment(PaymentPageFragment.newInstance(amount))
    }

    /**
     * Undoes hideLoadingIndicator: touches are accepted again and the button replaces the
     * progress.
     */
    override fun finishScreen() {
        contentLayout.blockTouches = false
        showButton()
    }

    private fun showLoading() {
        progress.visibility = View.VISIBLE
        button.visibility = View.GONE
    }

    private fun showButton() {
        progress.visibility = View.GONE
        button.visibility = View.VISIBLE
    }

    /**
     * Hides the fields group; the presenter calls this when the username is present, so no email
     * is asked for.
     */
    override fun clearInput() {
        fields.visibility = View.GONE
    }

    /**
     * Blocks touches and swaps the button for the progress while the email is being saved.
     */
    override fun hideLoadingIndicator() {
        contentLayout.blockTouches = true
        showLoading()
    }

    override fun showLoadingIndicator() {
        // Shows the fields group; the presenter calls this when the username is blank and submit
        // needs an email.
        fields.visibility = View.VISIBLE
    }

    override fun showErrorMessage(amount: String) {
        // Writes the formatted amount into the input and puts the cursor after it, so further
        // typing appends.
        amountTextField.text = amount
        amountTextField.moveCursorToEnd()
    }

    override fun showMaxAmount(decimal: BigDecimal) {
        val items = amounts.childCount
        for (index in 0 until items) {
            (amounts.getChildAt(index) as TopUpAmountView).apply {
                // BigDecimal equality counts scale, so an option of 500 is not marked when decimal
                // is 500.00.
                isSelected = option.amount == decimal
            }
        }
    }
}
