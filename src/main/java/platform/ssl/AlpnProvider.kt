/*
 * Abstracts ALPN on an SSLSocket: checking support, offering OkHttp protocols for a hostname, and
 * reading the selected protocol, which may be null.
 */
package platform.ssl

import javax.net.ssl.SSLSocket

import okhttp3.Protocol

interface AlpnProvider {

    fun isSupported(sslSocket: SSLSocket): Boolean

    fun isAvailable(): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun setProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    )
}
