/*
 * Holds the withdrawal amount and turns user actions into view commands and a bank withdrawal
 * request. Each amount change and each view attach recomputes the fee notice from the courier's
 * bank in the bank provider and the fee-free limit in the server config. Withdrawing checks the
 * amount and calls bankProviderContract.withdraw with progress callbacks. On success it shows a
 * message and exits through the router; on failure it maps the API error code to a string. All
 * view updates go through viewState, so Moxy replays them to views attached later.
 */
package com.zenberel.delivery.ui.withdrawal

import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.banks.local.BankListItem
import navigation.AppRouter
import java.math.BigDecimal
import kotlin.properties.Delegates
import com.zenberel.delivery.model.banks.BankProviderContract
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.delayedProgress as completableDelayedProgressDefault
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.toAmount
import ru.mibetec.model.appconfig.AppConfigRepository

class WithdrawPresenter(
    private val appConfigProvider: AppConfigRepository,
    private val bankProviderContract: BankProviderContract,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val router: AppRouter,
    private val strings: StringResources,
    private val courierWrapper: CourierWrapper?,
) : BaseMoxyPresenter<WithdrawView>() {

    /**
     * Every assignment reruns updateCommissionWarning, even when the value is unchanged; the
     * starting value is zero.
     */
    private var amount: BigDecimal by Delegates.observable(BigDecimal.ZERO) { _, _, amount ->
        updateCommissionWarning(amount)
    }

    fun onAmountInput(amount: BigDecimal?) {
        // A null from the watcher is stored as zero, so amount is never null.
        this.amount = amount ?: BigDecimal.ZERO
    }

    /**
     * Runs on every attach, so a recreated view gets a fresh notice and its field is refilled with
     * the kept amount.
     */
    override fun onViewAttached(view: WithdrawView) {
        updateCommissionWarning(amount)
        viewState.showAmount(amount)
    }

    fun onCancelClicked() {
        navigateBack()
    }

    fun onWithdrawClicked() = withdraw(amount)

    /**
     * Runs once per presenter; the description command is tagged, so Moxy replays the last show or
     * hide to later views. An empty string resource hides the text.
     */
    override fun onFirstViewAttach() {
        val description = strings.getString(R.string.statistics_withdrawal_text)
        if (description.isNotEmpty()) {
            viewState.showDescription(description)
        } else {
            viewState.hideDescription()
        }
    }

    private fun navigateBack() {
        router.exit()
    }

    private fun withdraw(amount: BigDecimal) {
        // Checked before any request: when isPositive() fails, only the required-amount error is
        // shown and nothing is sent.
        if (!amount.isPositive()) {
            viewState.showError(strings.getString(R.string.statistics_withdrawal_amount_required))
            return
        }

        // The show and hide progress callbacks are handed to the delayed-progress helper, and the
        // result goes through observeOnMainCompletable before the success or error handler runs.
        val disposable = bankProviderContract.withdraw(amount)
            .completableDelayedProgressDefault(
                viewState::showProgressIndicator,
                viewState::hideProgressIndicator
            )
            .observeOnMainCompletable()
            .subscribe({ onWithdrawSuccess() }, { exception ->
                var errorMessageId = R.string.vacs_withdrawal_error_message
                if (exception is ApiException) {
                    // Only an ApiException is inspected, and only its first code counts. Any other
                    // error, an empty code list or an unlisted code keeps the generic withdrawal
                    // message. For example, codes [INVALID_PARAMETERS] with parameterError
                    // MAX_VALUE give the more-than-available message.
                    when (exception.error.codes.firstOrNull()) {
                        ApiErrorCode.UNKNOWN_ERROR -> errorMessageId = R.string.error_unknown
                        ApiErrorCode.NETWORK_ERROR -> errorMessageId = R.string.generic_network_error
                        ApiErrorCode.REQUIRED_COURIER_BANK_ID -> {
                            errorMessageId = R.string.error_vacs_incorrect_no_bank_id
                        }
                        ApiErrorCode.REQUIRED_COURIER_BANK_ACCOUNT_NUMBER -> {
                            errorMessageId = R.string.error_vacs_incorrect_no_account_number
                        }
                        ApiErrorCode.REQUESTS_LIMIT_EXCEEDED -> {
                            errorMessageId = R.string.error_vacs_withdrawal_attempts_limit
                        }
                        ApiErrorCode.INVALID_PARAMETERS -> {
                            when (exception.error.parameterError) {
                                ApiParameterErrorCode.MIN_VALUE -> {
                                    errorMessageId = R.string.error_vacs_incorrect_amount_less_than_available
                                }
                                ApiParameterErrorCode.MAX_VALUE -> {
                                    errorMessageId = R.string.error_vacs_incorrect_amount_more_than_available
                                }
                                else -> errorMessageId = R.string.error_vacs_incorrect_amount
                            }
                        }
                        else -> Unit
                    }
                }
                viewState.showError(strings.getString(errorMessageId))
            })
        // The subscription is passed to addToLifecycle rather than kept in a field.
        disposable.addToLifecycle()
    }

    // Warns about the courier's bank fee when the amount is below the fee-free limit
    private fun updateCommissionWarning(amount: BigDecimal) {
        // A missing bank list counts as empty, which leaves courierBank null and hides the notice.
        val bankList: List<BankListItem> = bankProviderContract.banks.value.orEmpty()
        // Picks the first bank whose id equals the courier model's rank.
        val courierBank = bankList.firstOrNull { courierWrapper?.model?.rank == it.id }
        val fixedWithdrawalPaymentsAmount = appConfigProvider.serverConfig.feeFreeWithdrawLimit.toAmount()
        // compareTo ignores scale, so a fee of 0.00 counts as zero and shows no notice. For
        // example, with limit 1000 and fee 50, amount 500 shows the notice, while 1000 hides it
        // because the test is strictly less than.
        if (courierBank != null &&
            courierBank.courierWithdrawalFee.compareTo(BigDecimal.ZERO) != 0 &&
            amount < fixedWithdrawalPaymentsAmount
        ) {
            val formattedAmountLimit = currencyFormatUtils.formatCurrency(fixedWithdrawalPaymentsAmount)
            val formattedFee = currencyFormatUtils.formatCurrency(courierBank.courierWithdrawalFee)
            // The limit and fee are formatted as currency and filled into the warning string's
            // limit and fee placeholders.
            val commissionWarning = strings.getFormattedString(
                R.string.statistics_withdrawal_commission_warning,
                "limit" to formattedAmountLimit,
                "fee" to formattedFee
            )
            viewState.showNotice(commissionWarning)
        } else {
            viewState.hideNotice()
        }
    }

    /**
     * Shows the success message before leaving the screen; showSuccessMessage is OneExecution, so
     * it isn't replayed to a later view.
     */
    private fun onWithdrawSuccess() {
        viewState.showSuccessMessage(strings.getString(R.string.vacs_withdrawal_success_message))
        navigateBack()
    }
}
