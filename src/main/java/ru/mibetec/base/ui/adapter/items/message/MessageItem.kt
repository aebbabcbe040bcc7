package ru.mibetec.base.ui.adapter.items.message

import ru.mibetec.base.ui.adapter.AdapterItem

/** A row of plain text in a list. */
data class MessageItem(val text: String) : AdapterItem()
