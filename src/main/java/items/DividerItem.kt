package items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A divider between wallet sections; all dividers are equal.
 */
class DividerItem : AdapterItem() {
    @IdRes override fun getViewType() = R.id.statistics_divider_vh

    override fun equals(other: Any?): Boolean = other is DividerItem

    override fun hashCode(): Int = javaClass.hashCode()
}
