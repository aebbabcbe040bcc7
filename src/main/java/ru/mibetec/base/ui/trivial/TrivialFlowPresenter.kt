package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TrivialFlowPresenter(
  innerRouter: Router,
  private val initialScreen: Screen
) : BaseMoxyFlowPresenter<Any>(innerRouter) {

  /**
   * Moxy runs this once per presenter, not on each view recreation.
   */
  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    innerRouter.h(initialScreen)
  }
}
