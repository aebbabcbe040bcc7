package app.help.extra

import com.delivery.korea.R
import ru.mibetec.base.ui.adapter.AdapterItem

/** A fixed entry of the help menu (about, reports, log out, ...), identified by its string id. */
data class ExtraItem(
    val id: String,
    val title: String
) : AdapterItem() {
    override fun getViewType() = R.id.help_extra_vh
}
