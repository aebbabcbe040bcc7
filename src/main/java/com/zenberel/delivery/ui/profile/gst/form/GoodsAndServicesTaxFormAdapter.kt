/*
 * Builds the RecyclerView adapter for the goods and services tax form. The list can mix seven row
 * kinds: header, caption, file requisite, text requisite, registration flag, threshold and tax
 * return file. Each row kind has its own delegate, and the constructor passes each caller callback
 * to the delegate that renders the matching rows, so taps, checks and text edits flow back to the
 * caller. A private DiffUtil callback decides which old and new rows are the same row, using the
 * row type plus a year or a requisite key.
 */
package com.zenberel.delivery.ui.profile.gst.form

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.profile.gst.form.adapter.caption.CaptionItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.caption.captionAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.header.HeaderItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.header.headerAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.RegisteredItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.registeredAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.FileRequisiteItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.RequisiteValueItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.createTextRequisiteAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.fileRequisiteAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy.TaxReturnFileItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.tax_return_copy.createTaxReturnFileAdapterDelegate
import com.zenberel.delivery.ui.profile.gst.form.adapter.threshold.ThresholdItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.threshold.createThresholdAdapterDelegate
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.BaseDelegateAdapter

class GoodsAndServicesTaxFormAdapter(
    onRegisteredCheckedChange: (RegisteredItem, Boolean) -> Unit,
    onThresholdCheckedChange: (ThresholdItem, Boolean) -> Unit,
    onThresholdAmountChange: (ThresholdItem, BigDecimal?) -> Unit,
    onFileRequisitePressed: (FileRequisiteItem) -> Unit,
    onTextRequisiteChanged: (RequisiteValueItem, String) -> Unit,
    onTaxReturnFilePressed: (TaxReturnFileItem) -> Unit,
    currencyFormatUtils: CurrencyFormatUtils
) : BaseDelegateAdapter<AdapterItem>(
    headerAdapterDelegate(),
    captionAdapterDelegate(),
    fileRequisiteAdapterDelegate(onFileRequisitePressed),
    createTextRequisiteAdapterDelegate(onTextRequisiteChanged),
    registeredAdapterDelegate(onRegisteredCheckedChange),
    createThresholdAdapterDelegate(onThresholdCheckedChange, onThresholdAmountChange, currencyFormatUtils),
    createTaxReturnFileAdapterDelegate(onTaxReturnFilePressed)
) {

    /**
     * A single callback instance is created once and returned on every getItemCallback call.
     */
    private val itemCallback: DiffUtil.ItemCallback<AdapterItem> = ItemDiffCallback()

    override fun getItemCallback(): DiffUtil.ItemCallback<AdapterItem> = itemCallback

    private class ItemDiffCallback : DiffUtil.ItemCallback<AdapterItem>() {

        /**
         * Content equality relies entirely on the equals of the item types, so a row is redrawn
         * only when that equals reports a difference.
         */
        override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows of different types never match. The keys used here must stay stable across list
         * updates, or DiffUtil will remove and re-insert rows instead of updating them in place.
         */
        override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
            return when {
                // Headers and captions carry no key here, so any old header matches any new
                // header, and the same holds for captions.
                oldItem is CaptionItem && newItem is CaptionItem  ||
                        oldItem is HeaderItem && newItem is HeaderItem -> true
                // Registration rows are keyed by year: an old row for 2022 and a new row for 2022
                // count as the same row, and areContentsTheSame then decides whether it changed.
                oldItem is RegisteredItem && newItem is RegisteredItem -> {
                    oldItem.year == newItem.year
                }
                // File and text requisite rows are keyed by the key of their requisite. Their
                // other fields are left to the contents check.
                oldItem is FileRequisiteItem && newItem is FileRequisiteItem -> {
                    oldItem.requisite.key == newItem.requisite.key
                }
                oldItem is RequisiteValueItem && newItem is RequisiteValueItem -> {
                    oldItem.requisite.key == newItem.requisite.key
                }
                else -> {
                    when {
                        // Tax return file rows and threshold rows are also keyed by year. Any
                        // other pairing, including two different row types, falls through to
                        // false.
                        oldItem is TaxReturnFileItem && newItem is TaxReturnFileItem ->
                            oldItem.year == newItem.year
                        oldItem is ThresholdItem && newItem is ThresholdItem ->
                            oldItem.year == newItem.year
                        else -> false
                    }
                }
            }
        }
    }
}
