/*
 * Holds the auto-assign toggle state and sends a change request only when the toggle differs from
 * the courier's stored setting. Courier updates from the repository reset the toggle to their
 * hasPassport value. Button presses either exit at once or call changeAutoAssign. While that call
 * runs, the view shows loading and further presses are ignored. The result becomes a success
 * snackbar plus exit, or a mapped error message.
 */
package com.zenberel.delivery.ui.taxi.autoassign

import com.delivery.korea.R
import kotlin.properties.Delegates
import navigation.AppRouter
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMain
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.local.models.CourierWithRelations

class TaxiAutoAssignPresenter(
    private val courierProviderContract: CourierRepository,
    private val router: AppRouter,
    private val strings: StringResources
) : BaseMoxyPresenter<TaxiAutoAssignView>() {

    /**
     * Each assignment, even to the same value, pushes the loading state to the view.
     */
    private var isRequestPending by Delegates.observable(false) { _, _, isPending ->
        viewState.setLoading(isPending)
    }

    /**
     * A courier update overwrites the toggle with its hasPassport value, even if the user has
     * changed it. A null courier keeps the current toggle.
     */
    private var courierWithRelations by Delegates.observable(null as CourierWithRelations?) { _, _, new ->
        isToggleChecked = new?.hasPassport ?: isToggleChecked
    }
    /**
     * The view is told only on a real change, so repeated equal values do not reset the switch.
     */
    private var isToggleChecked by Delegates.observable(false) { _, old, new ->
        if (new != old) viewState.setToggleChecked(new)
    }

    /**
     * A new subscription is made on every attach and tied to the presenter lifecycle.
     */
    override fun onViewAttached(view: TaxiAutoAssignView) {
        courierProviderContract.observe()
            .observeOnMain()
            .subscribe { courierWithRelations = it.value }
            .addToLifecycle()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setLoading(isRequestPending)
        viewState.showPopup(
            strings.getString(R.string.auto_assign_popup_title),
            strings.getString(R.string.auto_assign_popup_subtitle),
            strings.getString(R.string.auto_assign_popup_hint),
            strings.getString(R.string.auto_assign_popup_button)
        )
        // Pushes the current state explicitly, because the observable only notifies on changes.
        viewState.setToggleChecked(isToggleChecked)
    }

    fun onToggleChanged(checked: Boolean) {
        isToggleChecked = checked
    }

    /**
     * The pending check stops a second request while the first is in flight.
     */
    fun onButtonPressed() {
        if (isRequestPending) {
            return
        }

        // Если состояние не изменилось, просто выходим
        val originalAutoAccept = courierProviderContract.getCurrent()
            ?.let { it.hasPassport }
        // Example: stored hasPassport true and toggle true means nothing to send, so the screen
        // just exits. If there is no current courier, the request is always sent.
        if (originalAutoAccept != null && isToggleChecked == originalAutoAccept) {
            finishWithSuccess()
            return
        }

        // Set before the call; doFinally clears it on both success and error.
        isRequestPending = true
        courierProviderContract.changeAutoAssign(isToggleChecked)
            .observeOnMain()
            .doFinally { isRequestPending = false }
            .subscribe(
                {
                    finishWithSuccess()
                },
                { error ->
                    val messageRes = when {
                        error !is ApiException -> R.string.get_taxi_home_auto_assign_change_error_common
                        error.error.codes.contains(ApiErrorCode.API_METHOD_NOT_ALLOWED) -> R.string.get_taxi_home_auto_assign_change_error_not_allowed
                        error.error.codes.contains(ApiErrorCode.NETWORK_ERROR) -> R.string.get_taxi_home_auto_assign_change_error_connection
                        else -> R.string.get_taxi_home_auto_assign_change_error_common
                    }
                    viewState.showError(strings.getString(messageRes))
                }
            )
            .addToLifecycle()
    }

    /**
     * Shared by the no-change path and the successful request: shows the snackbar, then leaves the
     * screen.
     */
    private fun finishWithSuccess() {
        viewState.showSuccess(strings.getString(R.string.success))
        router.exit()
    }
}
