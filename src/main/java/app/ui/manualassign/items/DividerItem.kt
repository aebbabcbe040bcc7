package app.ui.manualassign.items

import ru.mibetec.base.ui.adapter.AdapterItem

/** A divider row between manual-assign list entries. */
class DividerItem : AdapterItem()
