/*
 * Builds the delegate for a threshold row with a toggle and an amount field that report changes
 * through the callbacks. Bind detaches each listener before writing item state and reattaches it
 * afterwards, so programmatic updates don't fire the callbacks.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.threshold

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ThresholdBinding
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.AmountTextWatcher

fun createThresholdAdapterDelegate(
    onCheckedChange: (ThresholdItem, Boolean) -> Unit,
    onAmountChange: (ThresholdItem, BigDecimal?) -> Unit,
    currencyFormatUtils: CurrencyFormatUtils,
): AdapterDelegate<List<AdapterItem>> = adapterDelegateViewBinding<ThresholdItem, AdapterItem, ThresholdBinding>(
    { inflater, parent -> ThresholdBinding.inflate(inflater, parent, false) }
) {

    // Last amount the watcher reported for this holder; reset to zero on recycle.
    var lastEnteredAmount = BigDecimal.ZERO

    val checkedChangeListener = ThresholdCheckedChangeListener(
        onCheckedChange,
        this
    )

    val amountTextWatcher = AmountTextWatcher(currencyFormatUtils) { amount ->
        lastEnteredAmount = amount
        onAmountChange(item, amount)
    }

    onViewRecycled {
        binding.amount.removeTextChangedListener(amountTextWatcher)
        binding.amount.setText("")
        lastEnteredAmount = BigDecimal.ZERO
    }

    bind {
        binding.toggle.text = item.period
        // Cleared first so setting isChecked below doesn't report a change.
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.isChecked = item.exceeded ?: false
        binding.toggle.setOnCheckedChangeListener(checkedChangeListener)

        binding.amount.hint = item.hint
        binding.amount.removeTextChangedListener(amountTextWatcher)
        // Skips setText when the formatted last typed amount already equals item.amount, so the
        // text the user is typing isn't replaced with the same value.
        if (currencyFormatUtils.format(lastEnteredAmount) != item.amount) {
            binding.amount.setText(item.amount)
        }
        binding.amount.addTextChangedListener(amountTextWatcher)
    }
}
