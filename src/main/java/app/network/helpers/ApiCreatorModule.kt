/*
 * Builds the ApiCreator instances and the user agent they share. createCreator builds the app-wide
 * creator, which registers itself as RetrofitApiCreator's default. createFactory returns a factory
 * whose creators are transient. Each of those uses the given country's session store, a balancer
 * list that starts empty, and an error handler that ignores everything. createAgent pairs a
 * country with ApiSettings, and the resulting agent can be passed to both of the other methods.
 */
package app.network.helpers

import android.content.Context
import app.base.BaseApplication
import balancing.BalanceRule
import balancer.BalancerProvider
import config.ApiSettings
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.session.SessionStore
import ru.mibetec.base.model.session.SessionStoreFactory

object ApiCreatorModule {
    fun createCreator(
        sessionProvider: SessionStore,
        balancerProvider: BalancerProvider,
        globalErrorHandler: GlobalErrorHandlerContract,
        currentCountry: Country,
        agent: AppUserAgent,
        context: Context,
        deviceIdProviderContract: DeviceIdProvider
    ): ApiCreator {
        // false marks the creator non-transient, so it becomes the instance returned by
        // RetrofitApiCreator.getDefault().
        return RetrofitApiCreator(
            context,
            sessionProvider,
            balancerProvider,
            globalErrorHandler,
            currentCountry,
            agent,
            deviceIdProviderContract,
            false)
    }

    /**
     * Every creator made by the returned factory shares this one agent, whatever country it is
     * built for.
     */
    fun createFactory(agent: AppUserAgent, context: Context): ApiCreatorFactory {
        return ApiCreatorFactoryImpl(context, agent)
    }

    fun createAgent(country: Country): AppUserAgent {
        return AppUserAgent(country, ApiSettings)
    }

    private class ApiCreatorFactoryImpl(private val context: Context, private val agent: AppUserAgent): ApiCreatorFactory {
        override fun createFor(country: Country): ApiCreator {
            // Builds a transient creator for one country, so getDefault keeps pointing at the
            // app-wide creator. The creator itself gets BaseApplication.getContext(). The session
            // store and device id provider use the factory's own context instead. The session
            // store is looked up for the requested country, not the current one.
            return RetrofitApiCreator(BaseApplication.getContext(), SessionStoreFactory.getStore(context, country), TransientBalancerProvider(country), NoOpErrorHandler(), country, agent, DeviceIdProvider(context), true)
        }

        /**
         * Keeps no callbacks and answers every error list or code set with NO_ACTION. As a result,
         * requests made through a per-country creator never reach any registered error callback.
         */
        private class NoOpErrorHandler: GlobalErrorHandlerContract {
            override fun registerErrorCallback(callback: GlobalErrorHandlerContract.ErrorCallback) {
            }

            override fun unregisterErrorCallback(callback: GlobalErrorHandlerContract.ErrorCallback) {
            }

            override fun registerLegacyErrorCallback(callback: GlobalErrorHandlerContract.LegacyErrorCallback) {
            }

            override fun unregisterLegacyErrorCallback(callback: GlobalErrorHandlerContract.LegacyErrorCallback) {
            }

            override fun handleLegacyErrorResponse(errors: List<Consts.Errors>): GlobalErrorHandlerContract.Action {
                return GlobalErrorHandlerContract.Action.NO_ACTION
            }

            override fun handleErrorResponse(errors: Set<ApiErrorCode>): GlobalErrorHandlerContract.Action {
                return GlobalErrorHandlerContract.Action.NO_ACTION
            }
        }

        /**
         * Balancer provider fixed to one country; its rule list starts as an empty ArrayList and
         * nothing in this module fills it.
         */
        private class TransientBalancerProvider(override val country: Country): BalancerProvider {
            override var balancers: List<BalanceRule> = ArrayList()
        }
    }
}
