/*
 * A FragmentHost that builds the bottom panel flow fragment, passing a reference to
 * createRootFragmentScreen rather than its result, so subclasses supply the root screen on demand.
 */
package ru.mibetec.base.ui.trivial

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig
import ru.mibetec.base.ui.base.FragmentHost

abstract class TrivialBottomPanelFlowScreen(
  private val onDismissed: () -> Unit = {}
) : FragmentHost {

  override fun instantiateFragment(factory: FragmentFactory): TrivialBottomPanelFlowFragment {
    return TrivialBottomPanelFlowFragment.newInstance(::createRootFragmentScreen, onDismissed)
  }

  abstract fun createRootFragmentScreen(): FlowConfig
}
