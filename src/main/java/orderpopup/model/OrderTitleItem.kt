/*
 * A list row holding a title text; the data class compares rows by text.
 */
package orderpopup.model

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class OrderTitleItem(val text: String) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.title_view_item
}
