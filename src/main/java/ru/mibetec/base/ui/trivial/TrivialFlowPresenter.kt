package ru.mibetec.base.ui.trivial

import moxy.MvpView
import navigation.AppRouter
import navigation.Screen2
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TrivialFlowPresenter(
  innerRouter: AppRouter,
  private val initialScreen: Screen2
) : BaseMoxyFlowPresenter<MvpView>(innerRouter) {

  /**
   * Moxy runs this once per presenter, not on each view recreation.
   */
  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    innerRouter.forward(initialScreen)
  }
}
