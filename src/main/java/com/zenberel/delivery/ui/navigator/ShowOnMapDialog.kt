/*
 * Chains dialogs that open a point or a route in an external navigation app. Every path runs
 * through selectNavigator: a saved default navigator is used at once; otherwise the selection
 * dialog runs, then the proposal to make the choice the default, and only then the lambda that
 * opens the app. NavigatorSettings holds the state these steps share, defaultNavigator and
 * isDefaultNavigatorProposalDisabled, and each step can change it for later calls. The public
 * entry points choose among showing a point, a route from the current location, or a whole route
 * of several points.
 */
package com.zenberel.delivery.ui.navigator

import androidx.fragment.app.FragmentActivity
import com.delivery.korea.R
import com.zenberel.delivery.model.navigator.local.DirectionPoint
import com.zenberel.delivery.ui.BaseActivity
import location.LocationProvider
import navigation2.DirectionsNavigationApp
import navigation2.GeoPoint
import navigation2.NavigationApp
import navigator.NavigatorSettings
import ru.mibetec.base.ui.alerts.AlertMessageOption
import ru.mibetec.base.ui.alerts.showAlertWithDefaults
import ru.mibetec.model.region.RegionProviderContract

object ShowOnMapDialog {

    /**
     * Предлагает пользователю сделать выбранный навигатор дефолтным
     */
    private fun showNavigatorProposal(
        activity: FragmentActivity,
        navigatorProviderContract: NavigatorSettings,
        navigator: NavigationApp,
        onAccept: () -> Unit
    ) {
        // Показываем окно только в том случае, когда оно не запрещено (Польователь может запретить его показ
        // установив в нем чекбокс, означающий "Больше никогда не спрашивать") и сам пользователь еще не сделал
        // навигатор дефолтным
        if (!navigatorProviderContract.isDefaultNavigatorProposalDisabled) {
            // The listener is set after show(), which only schedules the fragment transaction, so
            // it is in place before the user can press a button.
            val proposalDialog = NavigatorProposalDialog.newInstance(navigator.id)
            proposalDialog.show(activity.supportFragmentManager, "default_navigator_proposal_dialog")
            proposalDialog.setListener(object : NavigatorProposalDialog.ProposalResultListener {
                override fun onNavigatorProposalResult(navigatorId: String, doNotAskAgain: Boolean, setAsDefault: Boolean) {
                    // "Always" saves the default and ignores the checkbox. "Once" with the box
                    // checked turns proposals off, and "once" without it saves nothing. In every
                    // case onAccept still runs.
                    if (setAsDefault) {
                        navigatorProviderContract.defaultNavigator = navigator
                    } else if (doNotAskAgain) {
                        navigatorProviderContract.isDefaultNavigatorProposalDisabled = true
                    }
                    onAccept.invoke()
                }
            })
        } else {
            onAccept.invoke()
        }
    }

    private fun selectNavigator(
        activity: FragmentActivity,
        navigatorProviderContract: NavigatorSettings,
        showWholeRoute: Boolean,
        onNavigatorSelected: (NavigationApp) -> Unit
    ) {
        // This listener is built up front but is used only when no default navigator is saved.
        val navigatorSelectListener = object : NavigatorSelectDialog.OnNavigatorSelectedListener {
            override fun onNavigatorSelected(navigator: NavigationApp) {
                showNavigatorProposal(
                    activity,
                    navigatorProviderContract,
                    navigator
                ) { onNavigatorSelected.invoke(navigator) }
            }
        }

        // Пытаемся получить дефолтный навигатор
        val defaultNavigator = navigatorProviderContract.defaultNavigator
        // With a saved default, neither the selection dialog nor the proposal is shown. The
        // selection dialog is opened with showSelectedNavigator set to false.
        if (defaultNavigator != null) {
            // Дефолтный навигатор был - вызываем лямбду с навигатором
            onNavigatorSelected.invoke(defaultNavigator)
        } else {
            // Дефолтный навигатор не был - показываем диалоговое окно выбора навигатора
            showNavigatorTypeDialog(activity, false, showWholeRoute, navigatorSelectListener)
        }
    }

    fun showDirectionFromCurrentPoint(
        activity: FragmentActivity,
        navigatorProviderContract: NavigatorSettings,
        regionProviderContract: RegionProviderContract,
        point: GeoPoint
    ) {
        // The last known location may be null, for example before any fix has been received.
        val location = LocationProvider.getInstance().getLastLocation()
        if (location == null) {
            val title = activity.getString(R.string.error)
            val message = activity.getString(R.string.map_cannot_determine_location)
            // Without a location there is no route start, so "yes" falls back to showing only the
            // point; "no" closes the alert and does nothing else.
            activity.showAlertWithDefaults(
                title = title,
                message = message,
                positive = AlertMessageOption(
                    text = activity.getString(R.string.yes),
                    style = AlertMessageOption.Style.PRIMARY,
                    action = {
                        showPoint(
                            activity,
                            navigatorProviderContract,
                            regionProviderContract,
                            point
                        )
                    }
                ),
                negative = AlertMessageOption(
                    text = activity.getString(R.string.no),
                    style = AlertMessageOption.Style.FLAT
                )
            )
        } else {
            // The route runs from the current location, wrapped as a DirectionPoint, to the target
            // point in the current region.
            selectNavigator(
                activity,
                navigatorProviderContract,
                false
            ) { navigator -> navigator.openRouteBetween(activity, DirectionPoint(location), point, regionProviderContract.getCurrentRegion()) }
        }
    }

    private fun showPoint(
        activity: FragmentActivity,
        navigatorProviderContract: NavigatorSettings,
        regionProviderContract: RegionProviderContract,
        point: GeoPoint
    ) {
        selectNavigator(
            activity,
            navigatorProviderContract,
            false
        ) { navigator -> navigator.openPoint(activity, point, regionProviderContract.getCurrentRegion()) }
    }

    fun showMapActionDialog(
        activity: FragmentActivity,
        pointTitle: String?,
        navigatorProviderContract: NavigatorSettings,
        regionProviderContract: RegionProviderContract,
        point: GeoPoint
    ) {
        // The title is passed through as given and may be null.
        val dialog = MapActionTypeFragment.newInstance(pointTitle)
        dialog.show(activity.supportFragmentManager, "map_action_selection")
        dialog.listener = object : MapActionTypeFragment.ActionListener {
            // Each choice dismisses the action dialog before starting the next dialog chain:
            // accept shows the point itself, and decline builds a route from the current location.
            override fun onAccept() {
                dialog.dismiss()
                showPoint(activity, navigatorProviderContract, regionProviderContract, point)
            }

            override fun onDecline() {
                dialog.dismiss()
                showDirectionFromCurrentPoint(activity, navigatorProviderContract, regionProviderContract, point)
            }
        }
    }

    fun showNavigatorTypeDialog(
        activity: FragmentActivity,
        showSelectedNavigator: Boolean,
        showWholeRoute: Boolean,
        onNavigatorDialogListener: NavigatorSelectDialog.OnNavigatorSelectedListener
    ) {
        val inst = NavigatorSelectDialog.newInstance(
            showSelectedNavigator,
            showWholeRoute
        )
        inst.show(activity.supportFragmentManager, "navigator_type_fragment")
        // The listener is assigned after show() for the same reason as in showNavigatorProposal:
        // the transaction is not yet committed, so no selection can arrive first.
        inst.selectedListener = onNavigatorDialogListener
    }

    fun showWholeRoute(
        activity: BaseActivity,
        navigatorProviderContract: NavigatorSettings,
        regionProviderContract: RegionProviderContract,
        points: List<DirectionPoint>
    ) {
        // singleOrNull returns null both for an empty list and for two or more points. So one
        // point is shown on its own, while an empty list goes to the route branch.
        val singlePoint = points.singleOrNull()
        if (singlePoint != null) {
            showPoint(activity, navigatorProviderContract, regionProviderContract, singlePoint)
        } else {
            // Passing true for showWholeRoute tells the selection dialog that a whole route will
            // be shown.
            selectNavigator(
                activity, navigatorProviderContract, true
            ) { navigator ->

                // Only a full-route navigator can show the whole route, so fall back to the first one available
                val navigatorToShowIn = (navigator as? DirectionsNavigationApp) ?: navigatorProviderContract.navigators.first { it is DirectionsNavigationApp } as DirectionsNavigationApp

                // first throws NoSuchElementException when navigators contains no
                // DirectionsNavigationApp at all.
                navigatorToShowIn.openRoute(activity, points, regionProviderContract.getCurrentRegion())
            }
        }
    }
}
