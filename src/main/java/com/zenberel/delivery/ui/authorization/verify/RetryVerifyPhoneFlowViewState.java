package com.zenberel.delivery.ui.authorization.verify;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view state for {@link RetryVerifyPhoneFlowPresenter}, whose view is plain MvpView: it has no commands.
 */
public class RetryVerifyPhoneFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
