/*
 * Declares the contract a Moxy presenter uses to drive a return-options screen: addresses, date,
 * time, price, texts, dialogs and the submit controls. The annotations decide which calls Moxy
 * keeps in its view state and replays when a view reattaches, and which it delivers only once.
 */
package ru.mibetec.ui.return_options

import checkin.CheckinStatus
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

/**
 * Without its own annotation, each method keeps only its latest call in the view state, and that
 * call is replayed to a reattached view.
 */
@AddToEndSingle
interface ReturnOptionsView : MvpView {
    fun showPickupAddress(address: CharSequence)
    /**
     * The show and hide pair share the tag "submitProgress", so only whichever ran last is kept
     * and replayed; the submitButton, takingSection, addressAndTimeSection and lockInput pairs
     * work the same way.
     */
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitProgress")
    fun showSubmitProgress()
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitButton")
    fun enableSubmitButton()
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitButton")
    fun disableSubmitButton()
    fun showDeliveryAddress(address: CharSequence)
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "takingSection")
    fun showTakingSection()
    fun showDate(date: CharSequence)
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "addressAndTimeSection")
    fun showAddressAndTimeSection()
    fun showTime(time: CharSequence)
    fun showPrice(price: CharSequence?)
    /**
     * Delivered once and not replayed, so a recreated view does not show the same error again.
     */
    @OneExecution
    fun showErrorMessage(message: CharSequence)
    @OneExecution
    fun showReturnOptionDialog(status: CheckinStatus, title: CharSequence, message: CharSequence)
    fun showDescription(description: CharSequence)
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "submitProgress")
    fun hideSubmitProgress()
    fun setCurrencyFormatter(formatter: CurrencyFormatUtils)
    fun showDeadline(deadline: CharSequence)
    fun showToast(message: String)
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "addressAndTimeSection")
    fun hideAddressAndTimeSection()
    fun showRecipient(recipient: CharSequence)
    fun showNote(note: CharSequence?)
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "takingSection")
    fun hideTakingSection()
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "lockInput")
    fun lockInput()
    @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "lockInput")
    fun unlockInput()
    fun showHint(hint: CharSequence?)
    fun showWarning(warning: CharSequence)
}
