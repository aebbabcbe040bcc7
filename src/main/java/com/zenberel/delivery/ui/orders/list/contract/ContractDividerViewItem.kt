/*
 * Data-free AdapterItem subtype; adapters can tell its rows apart only by its type.
 */
package com.zenberel.delivery.ui.orders.list.contract

import ru.mibetec.base.ui.adapter.AdapterItem

class ContractDividerViewItem : AdapterItem()
