/*
 * Turns an order batch into the two display strings of its summary row, formatted once when the
 * item is built.
 */
package batchinfo

import com.delivery.korea.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order_batch.local.OrderBatch

/** The summary row of a batch: its number and its payment. */
class BatchInfoViewItem(
    batch: OrderBatch,
    currencyFormatUtils: CurrencyFormatUtils,
    strings: StringResources
) : AdapterItem() {

    /**
     * The batch id is inserted into the title template, so the text does not follow later changes
     * to the batch.
     */
    val title: String = strings.formatString(R.string.order_batch_details_info_title, batch.id)

    val payment: String = strings.formatString(
        R.string.order_batch_details_info_payment,
        currencyFormatUtils.format(batch.paymentAmount)
    )

    override fun getViewType(): Int = R.id.batch_info_vh

    /**
     * Equality rests only on the displayed text, so items built from different batches with the
     * same id and amount compare equal.
     */
    override fun equals(other: Any?): Boolean =
        other is BatchInfoViewItem && other.title == title && other.payment == payment

    /**
     * Hashes the same two fields as equals, keeping equal items' hashes equal.
     */
    override fun hashCode(): Int = 31 * title.hashCode() + payment.hashCode()
}
