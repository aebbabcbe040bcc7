/*
 * A row that carries no data of its own, so only its type tells it apart.
 */
package app.orderdetails.items

import ru.mibetec.base.ui.adapter.AdapterItem

class ShowRouteItem : AdapterItem()
