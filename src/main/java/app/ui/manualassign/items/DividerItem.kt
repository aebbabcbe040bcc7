package app.ui.manualassign.items

import androidx.annotation.IdRes
import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/** A divider row between manual-assign list entries. */
class DividerItem : AdapterItem() {
    @IdRes override fun getViewType() = R.id.manual_assign_divider
}
