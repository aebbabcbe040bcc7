package com.zenberel.delivery.ui.country;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view state for {@link SelectCountryFlowPresenter}, whose view is plain MvpView: it has no commands.
 */
public class SelectCountryFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
