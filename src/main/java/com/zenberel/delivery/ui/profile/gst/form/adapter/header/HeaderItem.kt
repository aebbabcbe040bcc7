/*
 * Row holding one header title; as a data class, items with equal titles are equal.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.header

import ru.mibetec.base.ui.adapter.AdapterItem

data class HeaderItem(val title: String) : AdapterItem()
