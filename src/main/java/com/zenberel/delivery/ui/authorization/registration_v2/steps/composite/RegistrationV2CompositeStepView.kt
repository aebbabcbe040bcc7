/*
 * Commands the composite step presenter sends to its fragment. Under AddToEndSingle, each command
 * replaces its previous call in the view state and is replayed to a reattached view.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

import com.zenberel.delivery.model.registration.form.structure.FormItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RegistrationV2CompositeStepView : MvpView {
    fun setTitle(title: String)
    fun setSubtitle(subtitle: String)
    fun showBlocks(blocks: List<FormItem>)
    fun showBlock(blockIndex: Int)
    fun hideBlock(blockIndex: Int)
    fun setButtonText(text: String)
    fun showLoading2()
    fun hideLoading2()
}
