/*
 * A list entry holding the title and URL of one rules link.
 */
package com.zenberel.delivery.ui.adapters.items.slotrules

import ru.mibetec.base.ui.adapter.AdapterItem

internal class RulesItem(val title: CharSequence, val url: String) : AdapterItem()
