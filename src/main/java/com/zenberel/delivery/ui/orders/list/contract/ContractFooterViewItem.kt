package com.zenberel.delivery.ui.orders.list.contract

import ru.mibetec.base.ui.adapter.AdapterItem

object ContractFooterViewItem : AdapterItem()
