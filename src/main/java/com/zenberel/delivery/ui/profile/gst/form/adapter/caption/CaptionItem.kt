/*
 * Row holding one caption string; as a data class, items with equal text are equal.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.caption

import ru.mibetec.base.ui.adapter.AdapterItem

data class CaptionItem(val text: String) : AdapterItem()
