/*
 * Decides where an unauthenticated user goes and reacts to the results of the country, login and
 * registration screens. On first attach it may warn about a logout from another device, then
 * routes by state: a stored courier goes to orders, a global build with no saved country goes to
 * country selection, and every other case goes to login. Picking a country other than the default
 * wipes app data and restarts the dependency scope and the activity, while the same country moves
 * on to authorization. Session restore and both registration requests end in openRegistrationV2,
 * which opens orders.
 */
package com.zenberel.delivery.ui.unauthorized

import app.ids.Lifecycle
import coordinator.CountrySelectionCoordinator
import flow.Coordinator
import callbacks.UnauthorizedCallbacks
import com.delivery.korea.R
import com.zenberel.delivery.ui.authorization.AuthorizationCoordinator
import com.zenberel.utils.AppCacheCleaner
import navigation.AppRouter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.courier.CourierRepository

internal class UnauthorizedFlowPresenter(
    innerRouter: AppRouter,
    private val isGlobalApp: Boolean,
    private val isLoggedOutByAnotherDevice: Boolean,
    private val courierProvider: CourierRepository,
    private val countryProvider: CountryProvider,
    private val screenFactoryContract: UnauthorizedFlowScreenFactoryContract,
    private val strings: StringResources,
    private val dependenciesScopeHandler: Lifecycle
) : BaseMoxyFlowPresenter<UnauthorizedFlowView>(innerRouter), UnauthorizedCallbacks, CountrySelectionCoordinator, AuthorizationCoordinator, Coordinator {

    /**
     * Read once at construction, so onCountrySelected compares against the default as it was when
     * the presenter was built.
     */
    private val currentCountry: Country = countryProvider.defaultCountry()

    override fun onRegistrationRequested() {
        openRegistrationV2()
    }

    override fun onCountrySelected(country: Country) {
        countryProvider.saveCountry(country)
        // The scope is started in both branches; the other branch then tears it down and starts it
        // again after clearing data.
        dependenciesScopeHandler.start()

        if (country == currentCountry) {
            innerRouter.forward(screenFactoryContract.authorizationScreen())
        } else {
            // A different country needs fresh app data and a rebuilt dependency scope
            AppCacheCleaner.clearAppData()
            dependenciesScopeHandler.destroy()
            dependenciesScopeHandler.stop()
            dependenciesScopeHandler.start()

            viewState.restartActivity()
        }
    }

    override fun openRegistrationV1() {
        viewState.openProfile()
    }

    override fun openRegistrationV2() {
        viewState.openOrders()
    }

    override fun onLoginRequested() {
        innerRouter.forward(screenFactoryContract.loginScreen())
    }

    override fun onSessionRestored() {
        openRegistrationV2()
    }

    override fun onSessionUnavailable() {
        innerRouter.replaceWith(screenFactoryContract.authorizationScreen())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        if (isLoggedOutByAnotherDevice) {
            // Issued before routing, and the routing below still runs in the same call whether or
            // not the alert is shown.
            viewState.showAlert(
                title = strings.getString(R.string.warning),
                message = strings.getString(R.string.error_logged_on_another_device)
            )
        }

        when {
            // Order matters: a stored courier wins even in a global build with no saved country.
            courierProvider.getCurrent() != null -> {
                openRegistrationV2()
            }
            isGlobalApp && countryProvider.savedCountry() == null -> {
                innerRouter.forward(screenFactoryContract.countrySelectionScreen())
            }
            else -> {
                onLoginRequested()
            }
        }
    }
}
