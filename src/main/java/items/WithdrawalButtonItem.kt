/*
 * A button row that carries only its label, so data class equality compares that label alone.
 */
package items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

data class WithdrawalButtonItem(val title: String) : AdapterItem() {
    @IdRes override fun getViewType() = R.id.withdrawal_button_item_vh
}
