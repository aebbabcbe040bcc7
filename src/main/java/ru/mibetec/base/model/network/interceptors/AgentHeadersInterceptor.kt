/*
 * Adds identifying headers to each outgoing request and passes it down the chain. It sets the
 * User-Agent from the injected agent and a device id that replaces any already present. When
 * useSession is on, it also adds the stored session unless the request already carries one.
 */
package ru.mibetec.base.model.network.interceptors

import app.network.helpers.AppUserAgent
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.session.SessionStore

internal class AgentHeadersInterceptor(
    private val agent: AppUserAgent,
    deviceIdProviderContract: DeviceIdProvider,
    private val sessionProvider: SessionStore,
    private val useSession: Boolean = true
) : Interceptor {

    private val deviceIdProvider: DeviceIdProvider =
        deviceIdProviderContract

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().apply {
            addHeader("User-Agent", agent.userAgent)
            removeHeader("X-DV-Device-Id")
            addHeader("X-DV-Device-Id", deviceIdProvider.deviceId)
            if (useSession) {
                // A session header set by the caller wins over the stored one, and a null stored
                // session adds nothing.
                if (request.header("X-DV-Session") == null) {
                    sessionProvider.session
                        ?.let { addHeader("X-DV-Session", it) }
                }
            }
        }
        return chain.proceed(builder.build())
    }
}
