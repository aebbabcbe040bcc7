package testitems

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A dev-menu header whose HTML text keeps its links clickable.
 */
class TestTextItem(val text: String) : AdapterItem() {
    override fun getViewType(): Int = R.id.linkableViewItem
}
