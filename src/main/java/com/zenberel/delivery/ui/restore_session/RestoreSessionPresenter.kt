/*
 * Restores a session from a legacy user record and then hands control back to the coordinator. On
 * first attach and on each retry it shows loading and subscribes to the loader. A found user can
 * switch the stored country, which clears app data, and the user's session is saved and applied.
 * An empty result or a NOT_LOGGED_IN error reports the session as unavailable, and any other error
 * shows the error state.
 */
package com.zenberel.delivery.ui.restore_session

import android.content.Context
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.restore_session.LegacyUserLoader
import com.zenberel.utils.AppCacheCleaner
import app.base.BaseApplication
import app.base.Schedulers
import flow.Coordinator
import app.log.Logger
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProviderFactory
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.session.SessionStoreFactory
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import session.LegacyUser

class RestoreSessionPresenter(
    private val coordinator: Coordinator,
    private val context: Context,
    private val restoreSessionProvider: LegacyUserLoader
) : BaseMoxyPresenter<RestoreSessionView>() {
    /**
     * Set only in doOnSuccess, so it stays null until a load succeeds, and a null locale yields
     * single-language texts.
     */
    private var country: Country? = null

    private fun onLegacyUserFound(legacyUser: LegacyUser) {
        Logger.info("Found legacy user: $legacyUser")

        val countryRepository = CountryProviderFactory().create(BaseApplication.context)
        // A country change clears app data before the new country is stored, so data from the old
        // country is removed first.
        if (legacyUser.country != countryRepository.country) {
            AppCacheCleaner.clearAppData()
            countryRepository.country = legacyUser.country
        }

        // Stores the session under the legacy user's country, which is also the stored country
        // after the check above.
        SessionStoreFactory.getStore(context, legacyUser.country).saveSession(legacyUser.session)
        val application = DApplication.getInstance()
        application.onDestroyComponents()
        application.onSessionReset()
        application.applyLoginData(legacyUser)
        application.onResetCaches()

        coordinator.onSessionRestored()
    }

    private fun onLegacyUserError(error: Throwable) {
        Logger.errorWithStackTrace("Failed to load legacy user", error)
        // Safe casts make any non-ApiException, or an error without codes, evaluate to null rather
        // than true, so it falls to showError.
        if ((error as? ApiException)
            ?.error
            ?.codes
            ?.contains(ApiErrorCode.NOT_LOGGED_IN) == true
        ) {
            onLegacyUserUnavailable()
        } else {
            viewState.showError(country?.systemLocale)
        }
    }

    private fun restoreSession() {
        viewState.showLoading(country?.systemLocale)
        restoreSessionProvider
            .loadLegacyUser()
            .doOnSuccess {
                Logger.debug("Found legacy session: $it")
                country = it.country
            }
            .observeOn(Schedulers.main)
            .subscribe(
                { user -> onLegacyUserFound(user) },
                { error -> onLegacyUserError(error) },
                { onLegacyUserUnavailable() }
            ).disposeBeforeDestroy()
    }

    private fun onLegacyUserUnavailable() {
        Logger.info("Legacy user is unavailable")
        coordinator.onSessionUnavailable()
    }

    fun onContinue() {
        onLegacyUserUnavailable()
    }

    fun onRetry() {
        restoreSession()
    }

    override fun onFirstViewAttach() {
        restoreSession()
    }
}
