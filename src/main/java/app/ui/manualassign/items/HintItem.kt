/*
 * Adapter row that carries hint text and uses the manual_assign_hint id as its view type.
 */
package app.ui.manualassign.items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class HintItem(val text: String) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.manual_assign_hint
}
