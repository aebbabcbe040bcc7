package orderitems

import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * Order details row telling that the data may be stale because there is no connection.
 */
data class NoInternetItem(val title: String, val description: String) : AdapterItem()
