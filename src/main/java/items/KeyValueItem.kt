package items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A wallet row of a label and its value; a null value leaves the value empty.
 */
data class KeyValueItem(val key: String, val value: String?) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.statistics_item_vh
}
