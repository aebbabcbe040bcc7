/*
 * Adapter row that carries no data; only its type sets it apart.
 */
package pay.overview

import ru.mibetec.base.ui.adapter.AdapterItem

class EmptyItem : AdapterItem()
