/*
 * Wraps a FlowConfig in an anonymous bottom panel flow screen whose root screen is that same
 * FlowConfig.
 */
@file:JvmName("TrivialBottomPanelFlowScreenKt")

package ru.mibetec.base.ui.trivial

import navigation.FlowConfig

fun FlowConfig.wrapBottomPanel(
  onDismissed: () -> Unit = {}
): TrivialBottomPanelFlowScreen {
  return object : TrivialBottomPanelFlowScreen(onDismissed) {
    override fun createRootFragmentScreen(): FlowConfig = this@wrapBottomPanel
  }
}
