@file:JvmName("TrivialBottomPanelFlowScreenKt")

package ru.mibetec.base.ui.trivial

import com.github.terrakok.cicerone.androidx.FragmentScreen

fun FragmentScreen.wrapBottomPanel(
  onDismissed: () -> Unit = {}
): TrivialBottomPanelFlowScreen {
  // Every createRootFragmentScreen call returns this same wrapped screen instance.
  return object : TrivialBottomPanelFlowScreen(onDismissed) {
    override fun createRootFragmentScreen(): FragmentScreen = this@wrapBottomPanel
  }
}
