package address.suggestion

import ru.mibetec.base.ui.adapter.AdapterItem

/** One row of the suggestion list; index is the suggestion's position in the latest result. */
data class AddressSuggestionItem(
    val index: Int,
    val streetLevelAddress: String,
    val cityLevelAddress: String?
) : AdapterItem()
