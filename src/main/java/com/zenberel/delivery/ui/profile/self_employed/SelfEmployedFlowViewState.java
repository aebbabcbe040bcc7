/*
 * Moxy view state for the self-employed flow, with no commands to queue or replay.
 */
package com.zenberel.delivery.ui.profile.self_employed;

import moxy.viewstate.MvpViewState;

public class SelfEmployedFlowViewState extends MvpViewState<SelfEmployedFlowView> implements SelfEmployedFlowView {
}
