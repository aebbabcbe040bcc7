/*
 * Contract for reading server and client configuration, either as observable network resources or
 * as current values, and for triggering a server config refresh.
 */
package ru.mibetec.model.appconfig

import io.reactivex.Completable
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig

interface AppConfigRepository {
    fun getServerConfigResource(): NetworkResource<AppServerConfig>
    fun updateServerConfig(): Completable
    val serverConfig: AppServerConfig

    fun getClientConfigResource(): NetworkResource<AppConfig>
    val clientConfig: AppConfig
}
