/*
 * View state typed only on MvpView itself, so it records and forwards no view commands.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class SelfEmployedRegistrationFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
