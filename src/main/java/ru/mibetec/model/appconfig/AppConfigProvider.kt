/*
 * Holds the client and server configuration resources and hands them to callers. It also keeps the
 * balancer's routing rules matched to the server configuration. Building it stores the object as
 * the process-wide instance and subscribes to the server resource's stream. Each state that
 * carries a newer version and secondary items is passed to updateRules. The serverConfig and
 * clientConfig getters block the calling thread until their resource emits a state with non-null
 * data.
 */
package ru.mibetec.model.appconfig

import balancer.BalancerProviderContract
import io.reactivex.Completable
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.utils.ignore
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

class AppConfigProvider(
    private val appClientConfigNetworkResource: NetworkResource<AppConfig>,
    private val appServerConfigNetworkResource: NetworkResource<AppServerConfig>,
    private val balancerProviderContract: BalancerProviderContract,
) : AppConfigRepository {

    init {
        instance = this

        // обновлять лист роутинга при каждом изменении серверного конфига
        var previousDataVersion = -1
        // previousDataVersion starts at -1, so the first version seen (0 or higher) is applied.
        // For versions 3, 3, 5, updateRules runs at 3 and at 5 only.
        appServerConfigNetworkResource.observable
            .subscribe { resourceState ->
                val secondaryServers = resourceState.data?.secondaryItems
                // States without secondary items are skipped, and their version is not recorded.
                if (secondaryServers != null) {
                    if (resourceState.stateValue.version > previousDataVersion) {
                        previousDataVersion = resourceState.stateValue.version
                        balancerProviderContract.updateRules(secondaryServers)
                    }
                }
            }
            .ignore()
    }

    companion object {
        private var instance: AppConfigRepository? = null

        /**
         * Throws IllegalStateException if no AppConfigProvider has been constructed yet.
         */
        @JvmStatic
        fun getInstance(): AppConfigRepository =
            instance
                ?: error("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
    }

    override fun updateServerConfig(): Completable =
        appServerConfigNetworkResource.update()
            .ignoreElement()

    override fun getServerConfigResource() = appServerConfigNetworkResource

    override fun getClientConfigResource() = appClientConfigNetworkResource

    override val serverConfig: AppServerConfig
        get() = appServerConfigNetworkResource
            .observable
            .filter { it.data != null }
            .blockingFirst()
            .data!!

    override val clientConfig: AppConfig
        get() = appClientConfigNetworkResource
            .observable
            .filter { it.data != null }
            .blockingFirst()
            .data!!
}
