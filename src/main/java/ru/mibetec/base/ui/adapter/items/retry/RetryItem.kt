/*
 * Adapter row model that carries the text shown in a retry row.
 */
package ru.mibetec.base.ui.adapter.items.retry

import ru.mibetec.base.ui.adapter.AdapterItem

class RetryItem(val text: CharSequence) : AdapterItem()
