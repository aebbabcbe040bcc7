/*
 * Supplies Moxy with a new SelfEmployedDocumentsViewState, which buffers this presenter's view
 * commands between view attachments.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelfEmployedDocumentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SelfEmployedDocumentsViewState()
}
