package ru.mibetec.base.ui.trivial;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view state for TrivialFlowPresenter, whose view has no commands of its own.
 */
public class TrivialFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
