/*
 * On first attach, pushes the initial screen onto the inner router. Back and close only collapse
 * the panel; onPanelCollapsed then runs onDismissed before dismissing the view.
 */
package ru.mibetec.base.ui.trivial

import navigation.AppRouter
import navigation.AppScreen
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter

class TrivialBottomPanelFlowPresenter(
  innerRouter: AppRouter,
  private val initialScreen: AppScreen,
  private val onDismissed: () -> Unit
) : BaseMoxyFlowPresenter<TrivialBottomPanelFlowView>(innerRouter) {

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    innerRouter.forward(initialScreen)
  }

  fun handleBackPressed() {
    viewState.collapseBottomPanel()

  }

  fun onCloseClicked() {
    viewState.collapseBottomPanel()
  }

  fun onPanelCollapsed() {
    onDismissed()
    viewState.dismiss()
  }

}
