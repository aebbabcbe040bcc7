/*
 * Builds Retrofit clients bound to one country's session store, balancer, error handler and agent.
 * createApi picks a base URL and an interceptor chain from the ApiType. It puts the balancer
 * interceptor first, then attaches Gson conversion and RxJava2 call adapters. create is a NEW_2_x
 * shortcut for BaseApi types. A non-transient instance stores itself in the companion, so
 * getDefault works only after one has been constructed, and the most recent such construction
 * replaces any earlier one.
 */
package app.network.helpers

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import android.content.Context
import balancer.BalancerProvider
import com.google.gson.GsonBuilder
import config.ApiSettings
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.model.network.interceptors.AgentHeadersInterceptor
import ru.mibetec.base.model.network.interceptors.BalancerInterceptor
import ru.mibetec.base.model.network.interceptors.ErrorResponseInterceptor
import ru.mibetec.base.model.network.interceptors.LegacyErrorInterceptor
import ru.mibetec.base.model.network.interceptors.LegacyGenericParametersInterceptor
import ru.mibetec.base.model.network.interceptors.LoggingInterceptor
import ru.mibetec.base.model.network.interceptors.RetryInterceptor
import ru.mibetec.base.model.session.SessionStore
import app.base.Schedulers

class RetrofitApiCreator(
    private val context: Context,
    private val sessionProvider: SessionStore,
    private val balancerProvider: BalancerProvider,
    private val globalErrorHandler: GlobalErrorHandlerContract,
    private val country: Country,
    private val agent: AppUserAgent,
    private val deviceIdProviderContract: DeviceIdProvider,
    private val isTransient: Boolean
) : ApiCreator {

    /**
     * Transient creators, such as the per-country ones from ApiCreatorModule's factory, never
     * replace the shared default.
     */
    init {
        if (!isTransient) {
            instance = this
        }
    }

    override fun <T> createApi(api: Class<T>, apiType: ApiType, gsonBuilder: GsonBuilder, tag: String): T {
        // Used only by the GEO host. For country code ab on a test server, the host becomes
        // geo-ab-test followed by the configured domain.
        val isTest = if (ApiSettings.isTestServer()) "-test" else ""
        // LEGACY_1_x and NEW_2_x share the default host from Consts; NEW_2_x adds the courier path
        // with the configured version. Every base URL ends in a slash, which Retrofit's baseUrl
        // requires for relative endpoint paths.
        val endpoint: String = when (apiType) {
            ApiType.LEGACY_1_x -> {
                Consts.buildDefaultApiUrl(context, country) + "/api/"
            }
            ApiType.NEW_2_x -> {
                Consts.buildDefaultApiUrl(context, country) + "/api/courier/" + Consts.apiPathVersion + "/"
            }
            ApiType.GEO -> {
                "https://geo-${country.countryCode}$isTest.${ApiSettings.getDomain()}/api/external/${ApiSettings.getGeoApiVersion()}/"
            }
        }

        // Each type gets a four-stage chain in the same order: retry, then parameters or headers,
        // then error handling, then logging. LEGACY_1_x injects generic parameters and uses the
        // legacy error interceptor. GEO sends agent headers and handles errors with useSession set
        // to false.
        val defaultInterceptors: List<Interceptor> = when (apiType) {
            ApiType.LEGACY_1_x -> {
                listOf(
                    RetryInterceptor(),
                    LegacyGenericParametersInterceptor(agent, deviceIdProviderContract, sessionProvider),
                    LegacyErrorInterceptor(sessionProvider, globalErrorHandler),
                    LoggingInterceptor(tag)
                )
            }
            ApiType.NEW_2_x -> {
                listOf(
                    RetryInterceptor(),
                    AgentHeadersInterceptor(agent, deviceIdProviderContract, sessionProvider),
                    ErrorResponseInterceptor(sessionProvider, globalErrorHandler),
                    LoggingInterceptor(tag)
                )
            }
            ApiType.GEO -> {
                listOf(
                    RetryInterceptor(),
                    AgentHeadersInterceptor(agent, deviceIdProviderContract, sessionProvider, useSession = false),
                    ErrorResponseInterceptor(sessionProvider, globalErrorHandler, useSession = false),
                    LoggingInterceptor(tag)
                )
            }
        }
        // Added before the per-type list, so OkHttp runs the balancer interceptor first on every
        // request, then the list in the order given.
        val clientBuilder = OkHttpClient.Builder().addInterceptor(BalancerInterceptor(balancerProvider))
        for (i in defaultInterceptors) {
            clientBuilder.addInterceptor(i)
        }
        return Retrofit.Builder()
            .baseUrl(endpoint)
            .client(clientBuilder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.ioScheduler))
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(api)
    }

    override fun <T : BaseApi> create(
        api: KClass<T>,
        tag: String,
        builder: GsonBuilder
    ): T {
        // Always targets the 2.x courier API; the tag only reaches LoggingInterceptor.
        return createApi(api.java, ApiType.NEW_2_x, builder, tag)
    }

    companion object {
        /**
         * Holds the last non-transient creator constructed; null until one exists.
         */
        private var instance: RetrofitApiCreator? = null

        @JvmStatic
        fun getDefault(): RetrofitApiCreator {
            // Throws IllegalStateException if no non-transient creator has been constructed yet.
            return checkNotNull(instance) { "Inject ${Companion::class.java.simpleName} at Application.onCreate()" }
        }
    }
}
