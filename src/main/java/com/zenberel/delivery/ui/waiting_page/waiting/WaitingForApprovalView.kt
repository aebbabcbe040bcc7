package com.zenberel.delivery.ui.waiting_page.waiting

import android.net.Uri
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

/**
 * Each command keeps only its latest call in the view state and replays it to a re-attached view;
 * openHelp and openLink run once and are not replayed (see WaitingViewState).
 */
@AddToEndSingle
interface WaitingForApprovalView : MvpView {

    fun setTitle(title: CharSequence)

    fun setDescription(description: CharSequence)

    fun setLoadingVisible(visible: Boolean)

    fun setContentVisible(visible: Boolean)

    fun setInformationButtonVisible(visible: Boolean)

    fun loadImage(imageUrl: String)

    fun showIcon(iconRes: Int)

    fun setInformationButtonText(text: CharSequence)

    fun openHelp()

    fun openLink(uri: Uri)
}
