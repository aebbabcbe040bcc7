/*
 * Builds the profile store for an InitialPathFragment, cached in StoreCache under the fragment's
 * uniqueId. It wires in the default reducer, a router executor that uses the fragment's router,
 * and the fragment's initial path. The router cast throws ClassCastException if the effects router
 * is not an AppRouter.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.StoreCache
import com.talledor.base.tea.Store
import app.profile.initialpath.InitialPathFragment
import app.profile.initialpath.SettingsNavigator
import navigation.AppRouter
import di.FragmentParamsModule
import ru.mibetec.base.model.country.Country

class ProfilePresentationModule : FragmentParamsModule<InitialPathFragment>() {
    fun createStore(country: Country, screenFactory: SettingsNavigator, fragment: InitialPathFragment) = StoreCache.getOrCreate(fragment.uniqueId) {
        val effects = fragment.effects
        ProfileStore(
            DefaultProfileReducer,
            ProfileRouterExecutor(country, screenFactory, effects.router as AppRouter),
            ProfileStateMapper(),
            Store.Runtime.DefaultRuntime,
            fragment.initialPath
        )
    }
}
