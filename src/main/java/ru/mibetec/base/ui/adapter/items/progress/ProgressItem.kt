package ru.mibetec.base.ui.adapter.items.progress

import ru.mibetec.base.ui.adapter.AdapterItem

/** The loading row at the end of a list. */
object ProgressItem : AdapterItem()
