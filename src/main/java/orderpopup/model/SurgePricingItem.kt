package orderpopup.model

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * The surge pricing label of the order popup; the text names the level.
 */
class SurgePricingItem(val surgePricingLevel: Int, strings: StringResources) : AdapterItem() {
    val text: String = strings.formatNamed(R.string.order_popup_surge_pricing_level, "level" to surgePricingLevel.toString())

    @IdRes override fun getViewType() = R.id.surge_pricing_view_item

    override fun equals(other: Any?): Boolean = other is SurgePricingItem && other.text == text

    override fun hashCode(): Int = text.hashCode()
}
