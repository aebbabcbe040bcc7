/*
 * Commands sent to the tag legend view; each keeps only its latest call, which is replayed on
 * reattach.
 */
package com.zenberel.delivery.ui.timeslots.taginfo

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import ru.mibetec.base.ui.adapter.AdapterItem

@AddToEndSingle
interface TagInfoView : MvpView {

    fun showButtonText(text: String)

    fun showItems(items: List<AdapterItem>)
}
