/*
 * Holds the display values for one address row in an order batch. The secondary constructor turns
 * the raw address, order and point data into formatted text and flags. equals and hashCode cover
 * all seven fields, so two items with the same content compare equal. The view type is
 * R.id.batch_address_vh.
 */
package orderbatch.address

import com.delivery.korea.R
import com.zenberel.delivery.ui.orders.orderDisplayName

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.hasAmount
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.AddressPoint

import org.joda.time.DateTime

/**
 * A null buyout or taking means there is no amount for that line.
 */
class AddressViewItem(
    val addressId: String,
    val time: CharSequence,
    val buyout: CharSequence?,
    val taking: CharSequence?,
    val orderTitle: CharSequence,
    val isDimmed: Boolean,
    val hasHistory: Boolean,
) : AdapterItem() {

    /**
     * The time is formatted in the DATE_TIME_SMART style. Each amount is kept only when hasAmount
     * holds. Its formatted currency text is then put into a string template under the "amount"
     * key.
     */
    constructor(
        addressPoint: AddressPoint,
        address: Address,
        order: Order,
        time: DateTime,
        dateFormatter: DateFormatterApi,
        currencyFormatUtils: CurrencyFormatUtils,
        hasHistory: Boolean,
        strings: StringResources
    ) : this(
        addressId = address.id,
        time = dateFormatter.formatDateTime(DateFormatter.Format.DATE_TIME_SMART, time),
        buyout = address.buyoutAmount.takeIf { it.hasAmount }?.let {
            // When hasAmount is false, takeIf returns null, the let is skipped and buyout stays
            // null. The taking line below follows the same path.
            strings.format(R.string.order_batch_details_buyout_format, mapOf("amount" to currencyFormatUtils.formatAmount(it)))
        },
        taking = address.takingAmount.takeIf { it.hasAmount }?.let {
            strings.format(R.string.order_batch_details_taking_format, mapOf("amount" to currencyFormatUtils.formatAmount(it)))
        },
        orderTitle = order.orderDisplayName(strings),
        isDimmed = addressPoint.status == AddressPoint.Status.COMPLETED || address.isFinished(),
        hasHistory = hasHistory,
    )

    override fun getViewType(): Int = R.id.batch_address_vh

    /**
     * time, buyout, taking and orderTitle are CharSequence values, so they compare through their
     * own equals. Strings compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressViewItem) return false

        if (addressId != other.addressId) return false
        if (time != other.time) return false
        if (buyout != other.buyout) return false
        if (taking != other.taking) return false
        if (orderTitle != other.orderTitle) return false
        if (isDimmed != other.isDimmed) return false
        if (hasHistory != other.hasHistory) return false

        return true
    }

    /**
     * This uses the same fields as equals, so equal items get equal hashes. A null amount adds 0,
     * and each boolean adds 1 or 0, with the running result multiplied by 31 at each step.
     */
    override fun hashCode(): Int {
        var result = addressId.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (buyout?.hashCode() ?: 0)
        result = 31 * result + (taking?.hashCode() ?: 0)
        result = 31 * result + orderTitle.hashCode()
        result = 31 * result + (if (isDimmed) 1 else 0)
        result = 31 * result + (if (hasHistory) 1 else 0)
        return result
    }

    /**
     * Prints every field in the same order as the constructor.
     */
    override fun toString(): String {
        return "AddressViewItem(addressId=$addressId, time=$time, buyout=$buyout, taking=$taking, orderTitle=$orderTitle, isDimmed=$isDimmed, hasHistory=$hasHistory)"
    }
}
