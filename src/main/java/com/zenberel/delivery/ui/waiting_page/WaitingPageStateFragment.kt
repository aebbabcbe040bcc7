/*
 * Abstract base for the per-state child fragments, each constructed with its WaitingPageState and
 * kept privately. WaitingPageFragment casts its child to this type and maps it back to a state by
 * concrete class.
 */
package com.zenberel.delivery.ui.waiting_page

import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

/**
 * Базовый класс для экранов, представляющих различные состояния регистрации курьера
 * (см. [WaitingPageState])
 */
abstract class WaitingPageStateFragment<V : MvpView, P : BaseMoxyPresenter<V>> : BaseMoxyFragment<P> {

    constructor(waitingPageState: WaitingPageState) : super() {
        this.waitingPageState = waitingPageState
    }

    private val waitingPageState: WaitingPageState
}
