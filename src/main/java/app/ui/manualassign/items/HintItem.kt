package app.ui.manualassign.items

import ru.mibetec.base.ui.adapter.AdapterItem

data class HintItem(val text: String) : AdapterItem()
