/*
 * Runs a plain nested flow that has no view commands: on the first view attach it forwards the
 * initial screen to the inner router.
 */
package ru.mibetec.base.ui.trivial

import moxy.MvpView
import navigation.AppRouter
import navigation.AppScreen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TrivialFlowPresenter(
  innerRouter: AppRouter,
  private val initialScreen: AppScreen
) : BaseMoxyFlowPresenter<MvpView>(innerRouter) {

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    innerRouter.forward(initialScreen)
  }
}
