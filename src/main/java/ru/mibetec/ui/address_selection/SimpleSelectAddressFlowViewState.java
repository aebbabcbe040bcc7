package ru.mibetec.ui.address_selection;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view state for SimpleSelectAddressFlowPresenter, whose view has no commands of its own.
 */
public class SimpleSelectAddressFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
