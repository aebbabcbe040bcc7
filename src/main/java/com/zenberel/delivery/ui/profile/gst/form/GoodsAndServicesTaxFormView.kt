/*
 * Moxy view contract for the tax form. Under the interface-level AddToEndSingle strategy, each
 * state command is replayed to a reattached view, and only its latest call is kept. Methods marked
 * OneExecution run once and are not replayed: file name, file picker, messages and amount errors.
 */
package com.zenberel.delivery.ui.profile.gst.form

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.ui.adapter.AdapterItem

@AddToEndSingle
interface GoodsAndServicesTaxFormView : MvpView {

    @OneExecution
    fun showFileName(fileName: String)

    @OneExecution
    fun showFile(file: TaxDocumentFile)

    fun showCaption(caption: CharSequence)

    fun setLoading(isLoading: Boolean)

    @OneExecution
    fun showMessage(message: String)

    @OneExecution
    fun showAmountError(message: String)

    fun showTitle(title: CharSequence)

    fun showItems(items: List<AdapterItem>)

    fun setThresholdChecked(isChecked: Boolean)

    fun setRegisteredEnabled(enabled: Boolean)
}
