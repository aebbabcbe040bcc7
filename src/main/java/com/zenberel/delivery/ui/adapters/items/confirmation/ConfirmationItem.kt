package com.zenberel.delivery.ui.adapters.items.confirmation

import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Hint row about the contract's confirmation.
 */
class ConfirmationItem(val text: String) : AdapterItem()
