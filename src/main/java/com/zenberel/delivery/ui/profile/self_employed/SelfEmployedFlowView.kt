/*
 * Moxy view contract for the flow; it declares no commands beyond MvpView.
 */
package com.zenberel.delivery.ui.profile.self_employed

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface SelfEmployedFlowView : MvpView
