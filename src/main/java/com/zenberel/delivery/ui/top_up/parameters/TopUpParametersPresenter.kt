/*
 * Holds the top-up amount and email state for the parameters screen and decides where submit
 * leads. The amount limits come from the app config when the presenter is built. The view then
 * reports option taps, typed amounts and email edits, which update selectedAmount and email. When
 * the username is blank, submit first saves the email to the profile, and only after that succeeds
 * does it check the minimum and open the payment page.
 */
package com.zenberel.delivery.ui.top_up.parameters

import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import java.math.BigDecimal
import registration.requisites.PersonalRequisites
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.base.utils.delayedProgress as singleDelayedProgress
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.server.local.TopUpBalanceMethod

class TopUpParametersPresenter(
    appConfigProvider: AppConfigRepository,
    private val wrapper: CourierWrapper,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val strings: StringResources
) : BasePresenter<TopUpParametersView>() {

    /**
     * The activity opens this screen only when this list is non-empty, so the first() fallbacks
     * below have an element.
     */
    private val amountOptions = appConfigProvider.clientConfig.balanceTopUpAmountOptions
    /**
     * first() throws if the server list is empty; only a TopUpBalanceMethod entry supplies
     * amounts.
     */
    private val defaultOption = appConfigProvider.serverConfig.tertiaryItems.first()
    /**
     * Example: with options [500, 1000] and a default entry that is not a TopUpBalanceMethod or
     * has no minimalAmount, the minimum is 500.
     */
    private val minimumAmount = when (defaultOption) {
        is TopUpBalanceMethod -> defaultOption.minimalAmount
        else -> null
    } ?: amountOptions.first()

    /**
     * Starts at the entry's defaultAmount, falling back to minimumAmount when there is none.
     */
    private var selectedAmount = when (defaultOption) {
        is TopUpBalanceMethod -> defaultOption.defaultAmount
        else -> null
    } ?: minimumAmount

    private var email = ""

    override fun onViewAttached(view: TopUpParametersView) {
        view.showPaymentMethods(amountOptions.map {
            TopUpOption(amount = it, title = currencyFormatUtils.format(it))
        })
        // The same amount is written into the input and used to highlight a matching option
        // button.
        view.showErrorMessage(currencyFormatUtils.format(selectedAmount))
        view.showMaxAmount(selectedAmount)
        // A blank username means the fields group is shown and submit will require an email.
        if (wrapper.model.username.isNullOrBlank()) {
            view.showLoadingIndicator()
        } else {
            view.clearInput()
        }
    }

    fun setSelectedAmount(amount: BigDecimal?) {
        // A null from the watcher is stored as zero, so submit rejects it unless minimumAmount is
        // zero or below.
        selectedAmount = amount ?: BigDecimal.ZERO
        view?.showMaxAmount(selectedAmount)
    }

    fun selectAmount(amount: BigDecimal) {
        selectedAmount = amount
        // Unlike setSelectedAmount, this also rewrites the input text, since the tap did not come
        // from typing.
        view!!.showMaxAmount(selectedAmount)
        view!!.showErrorMessage(currencyFormatUtils.format(selectedAmount))
    }

    fun setEmail(email: String) {
        this.email = email
    }

    fun submit() {
        val shouldProvideEmail = wrapper.model.username.isNullOrBlank()
        if (!shouldProvideEmail) {
            validateAmount(selectedAmount)
            return
        }

        // Blank means empty or whitespace only, and in that case no request is sent.
        if (email.isBlank()) {
            return view!!.showCurrency(strings.getString(R.string.top_up_email_required))
        }

        // The entered email is saved to the profile before moving on to payment
        profileSettingsProvider
            .saveField(ProfileField(PersonalRequisites.email.key, email))
            .observeOnMainFlowable()
            .singleDelayedProgress({ view?.hideLoadingIndicator() }, { view?.finishScreen() })
            .subscribe({
                // The amount is checked only after the email is saved; if the view has detached in
                // the meantime, nothing happens.
                if (view != null) validateAmount(selectedAmount)
            }, {
                // Only invalid or duplicate email errors from the API get their own message; any
                // other failure shows the generic unknown error.
                var erroMessageResId: Int = R.string.error_unknown
                if (it is ApiException) {
                    when (it.error.parameterError) {
                        ApiParameterErrorCode.INVALID_EMAIL -> erroMessageResId = R.string.error_email
                        ApiParameterErrorCode.NOT_UNIQUE_EMAIL -> erroMessageResId = R.string.error_email_duplicate
                        else -> {}
                    }
                }
                view?.showHint(strings.getString(erroMessageResId))
            })
    }

    private fun validateAmount(amount: BigDecimal) {
        // The comparison is strict: with a minimum of 500, an amount of 500 goes through, while
        // 499.99 shows the too-small dialog with 500 formatted into it.
        if (amount < minimumAmount) {
            view!!.showTitle(
                strings.format(
                    R.string.top_up_amount_manual_is_too_small,
                    currencyFormatUtils.format(minimumAmount)
                )
            )
        } else {
            // Passes selectedAmount rather than the parameter; at both call sites the two hold the
            // same value.
            view!!.showMinAmount(selectedAmount)
        }
    }
}
