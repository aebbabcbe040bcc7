/*
 * Renders the withdrawal screen and forwards user input to WithdrawPresenter. Typed amounts go
 * through AmountTextWatcher to onAmountInput, and the cancel and withdraw buttons call the
 * matching presenter handlers. The presenter drives everything else back through the WithdrawView
 * methods. Those methods only change the text and visibility of views in the shared binding, so
 * they rely on the binding inflated in onCreateView.
 */
package com.zenberel.delivery.ui.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.WithdrawFragmentBinding
import java.math.BigDecimal
import moxy.ktx.moxyPresenter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.AmountTextWatcher

class WithdrawFragment : BaseMoxyFragment<WithdrawPresenter>(), WithdrawView {

    /**
     * Must be set before onViewCreated runs, because the amount watcher is built from it there;
     * reading it while unset makes Kotlin throw.
     */
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    private val binding by viewBinding(WithdrawFragmentBinding::inflate)

    override val presenter: WithdrawPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Progress and the withdraw button swap places, so the button can't be pressed again while a
     * request is shown as running.
     */
    override fun showProgressIndicator() {
        binding.progress.visibility = View.VISIBLE
        binding.withdrawButton.visibility = View.GONE
    }

    override fun hideProgressIndicator() {
        binding.progress.visibility = View.GONE
        binding.withdrawButton.visibility = View.VISIBLE
    }

    override fun showSuccessMessage(message: String) {
        showFragmentSnackbar(message, SnackbarPlus.Style.SUCCESS)
    }

    override fun showError(message: String) {
        showFragmentSnackbar(message, SnackbarPlus.Style.ERROR)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding) {
            amountEditText.addTextChangedListener(AmountTextWatcher(currencyFormatUtils) {
                presenter.onAmountInput(it)
            })
            cancelButton.setOnClickListener { presenter.onCancelClicked() }
            withdrawButton.setOnClickListener { presenter.onWithdrawClicked() }
        }
    }

    override fun showNotice(notice: CharSequence) {
        with(binding.withdrawCommissionNotice) {
            text = notice
            visibility = View.VISIBLE
        }
    }

    override fun hideNotice() {
        with(binding.withdrawCommissionNotice) {
            // INVISIBLE keeps the notice's layout space, so the form doesn't shift as the notice
            // toggles with amount changes.
            text = ""
            visibility = View.INVISIBLE
        }
    }

    override fun showDescription(description: CharSequence) {
        with(binding.description) {
            text = description
            visibility = View.VISIBLE
        }
    }

    override fun hideDescription() {
        with(binding.description) {
            text = ""
            // Unlike the notice, the description gives up its space with GONE.
            visibility = View.GONE
        }
    }

    override fun showAmount(amount: BigDecimal) {
        // Writes the amount's plain toString form back into the field, as the presenter asks on
        // each view attach.
        binding.amountEditText.setText(amount.toString())
    }
}
