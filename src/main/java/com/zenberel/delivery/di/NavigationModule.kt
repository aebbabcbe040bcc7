/*
 * Binds each screen or route factory contract used for navigation to an implementation class, most
 * of them from the app's navigation package. Every provider constructs a new factory on each call,
 * and only the courier, courier-info and link factories take dependencies. Several pairings do not
 * follow the names, so the return type, not the class name, tells which contract a factory serves.
 */
package com.zenberel.delivery.di

import android.content.Context
import app.profile.initialpath.SettingsNavigator
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.navigation.AddContractPointFlowScreenFactory
import com.zenberel.delivery.navigation.BrowserLinkScreenFactory
import com.zenberel.delivery.navigation.CountryListRouteFactory
import com.zenberel.delivery.navigation.CountryRootRouteFactory
import com.zenberel.delivery.navigation.CourierScreenFactory
import com.zenberel.delivery.navigation.OrdersRootScreenFactory
import com.zenberel.delivery.navigation.OrdersScreenFactory
import com.zenberel.delivery.navigation.ProfileScreenFactory
import com.zenberel.delivery.navigation.RegistrationV2ScreenFactory
import com.zenberel.delivery.navigation.ReturnOptionsRouteFactory
import com.zenberel.delivery.navigation.SelfEmployedRegistrationRouteFactory
import com.zenberel.delivery.navigation.SelfEmployedRouteFactory
import com.zenberel.delivery.navigation.AddressSelectionRouteFactory
import com.zenberel.delivery.navigation.UnauthorizedRouteFactory
import com.zenberel.delivery.navigation.VerifyScreenFactory
import com.zenberel.delivery.navigation.VerifyRouteFactory
import com.zenberel.delivery.ui.authorization.AuthorizationScreenFactory
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointScreenFactory
import com.zenberel.delivery.ui.country.CountryFlowScreenFactory
import com.zenberel.delivery.ui.country.root.SelectCountryScreenFactory
import com.zenberel.delivery.ui.orders.OrderScreens
import com.zenberel.delivery.ui.orders.root.OrdersScreenFactoryContract
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormScreenFactory
import com.zenberel.delivery.ui.authorization.registration_v2.StepScreenFactory
import com.zenberel.delivery.ui.authorization.verify.VerifyScreenCreator
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.ScreenFactory
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowScreenFactoryContract
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.ui.address_selection.ScreenFactory as AddressSelectionScreenFactory
import ru.mibetec.ui.checkin_issues.CheckInIssuesScreenFactory
import ru.mibetec.ui.edit_order.EditOrderScreenFactoryContract
import ru.mibetec.ui.return_options.ReturnOptionsScreenFactory
import links.LinkScreenFactory

class NavigationModule {

    /**
     * Written fully qualified because the imported AuthorizationScreenFactory is the
     * ui.authorization contract, which shares its simple name with this navigation class.
     */
    fun provideAuthorizationScreen(): AuthorizationScreenFactory {
        return com.zenberel.delivery.navigation.AuthorizationScreenFactory()
    }

    fun provideOrdersScreen(): OrderScreens {
        return OrdersScreenFactory()
    }

    /**
     * OrdersScreenFactoryContract is served by OrdersRootScreenFactory, while OrderScreens above
     * is served by OrdersScreenFactory.
     */
    fun provideOrdersRootScreen(): OrdersScreenFactoryContract {
        return OrdersRootScreenFactory()
    }

    /**
     * The SettingsNavigator contract is served by CourierScreenFactory, which receives the courier
     * repository and the profile settings.
     */
    fun provideCourierScreen(
        courierProvider: CourierRepository,
        profileSettingsProvider: ProfileSettingsProvider
    ): SettingsNavigator {
        return CourierScreenFactory(courierProvider, profileSettingsProvider)
    }

    /**
     * This contract is filled by ProfileScreenFactory rather than a courier-info class, and its
     * LinkScreenFactory has the same type that provideLinkScreen returns.
     */
    fun provideCourierInfoScreen(
        profileSettingsProvider: ProfileSettingsProvider,
        linkScreenFactory: LinkScreenFactory
    ): CourierInfoScreenFactory {
        return ProfileScreenFactory(
            profileSettingsProvider, linkScreenFactory
        )
    }

    fun provideRegistrationScreen(): RegistrationFormScreenFactory {
        // Registration forms come from VerifyScreenFactory, while verification below uses
        // VerifyRouteFactory; the two classes must not be swapped.
        return VerifyScreenFactory()
    }

    fun provideRegistrationV2Screen(): StepScreenFactory {
        return RegistrationV2ScreenFactory()
    }

    fun provideVerifyScreen(): VerifyScreenCreator {
        return VerifyRouteFactory()
    }

    /**
     * The Context is passed on as given, without switching to the application context.
     */
    fun provideLinkScreen(context: Context): LinkScreenFactory {
        return BrowserLinkScreenFactory(
            context
        )
    }

    /**
     * Written fully qualified because the navigation EditOrderScreenFactory is not imported.
     */
    fun provideEditOrderScreen(): EditOrderScreenFactoryContract {
        return com.zenberel.delivery.navigation.EditOrderScreenFactory()
    }

    fun provideReturnOptionsScreen(): ReturnOptionsScreenFactory {
        return ReturnOptionsRouteFactory()
    }

    fun provideCheckInIssuesScreen(): CheckInIssuesScreenFactory {
        // Fully qualified: the check-in issues route is the navigation ReturnOptionsScreenFactory.
        return com.zenberel.delivery.navigation.ReturnOptionsScreenFactory()
    }

    /**
     * The country flow contract maps to the root route factory, while the country selection
     * contract below maps to the list route factory.
     */
    fun provideCountryScreen(): CountryFlowScreenFactory {
        return CountryRootRouteFactory()
    }

    fun provideCountryRootScreen(): SelectCountryScreenFactory {
        return CountryListRouteFactory()
    }

    fun provideSelfEmployedScreen(): SelfEmployedScreenFactory {
        return SelfEmployedRouteFactory()
    }

    /**
     * ScreenFactory here is the self_employed.registration contract, imported under its simple
     * name.
     */
    fun provideSelfEmployedRegistrationScreen(): ScreenFactory {
        return SelfEmployedRegistrationRouteFactory()
    }

    /**
     * The address selection ScreenFactory is imported under the alias
     * AddressSelectionScreenFactory so that it does not clash with the self-employed
     * ScreenFactory.
     */
    fun provideAddressSelectionScreen(): AddressSelectionScreenFactory {
        return AddressSelectionRouteFactory()
    }

    fun provideUnauthorizedScreen(): UnauthorizedFlowScreenFactoryContract {
        return UnauthorizedRouteFactory()
    }

    fun provideAddContractPointScreen(): AddContractPointScreenFactory {
        return AddContractPointFlowScreenFactory()
    }
}
