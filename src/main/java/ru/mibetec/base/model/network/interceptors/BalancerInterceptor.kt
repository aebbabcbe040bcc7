package ru.mibetec.base.model.network.interceptors

import balancing.BalanceRule
import balancer.BalancerProvider
import java.io.IOException
import java.net.URI
import java.util.Random
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor used to set different host address based on the endpoint path.
 *
 * @see [BalanceRule] for more details.
 */
class BalancerInterceptor(
    private val balancerProvider: BalancerProvider
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlString = request.url().toString()
        val newUrl = resolveBalancerUrl(urlString)
            ?: return chain.proceed(request)

        val newRequest = request.newBuilder()
            .url(newUrl)
            .build()

        return chain.proceed(newRequest)
    }

    private fun resolveBalancerUrl(url: String): HttpUrl? {
        // Entries are checked in provider order; the first one that matches and wins its draw
        // decides the host.
        for (balancer in balancerProvider.balancers) {
            if (!balancer.pattern.matcher(url).find()) {
                continue
            }

            // A matching entry with weight 0 ends the search and keeps the original URL, even if
            // later entries would match.
            if (balancer.weight == 0.toDouble()) {
                return null
            }

            // Entries that are not picked by chance leave the URL to the following ones
            if (Random().nextInt(100) > (balancer.weight * 100).toInt()) {
                // With weight 0.3 the entry is taken for draws 0..30, that is 31 of 100; weight
                // 1.0 or more always takes it.
                continue
            }

            // URI has nice methods allowing working with encoded URL
            val uri = URI(url)
            val builder = StringBuilder()
            // The base URL replaces scheme, host and port; only the path and query are carried
            // over, so a fragment is dropped.
            builder.append(balancer.baseUrl)
            if (!uri.path.isNullOrBlank()) {
                // rawPath contains encoded URL, unlike the `path` method
                builder.append(uri.rawPath)
            }
            if (!uri.query.isNullOrBlank()) {
                // rawQuery contains encoded query, unlike the `query` method
                builder.append("?")
                builder.append(uri.rawQuery)
            }
            // HttpUrl.get throws IllegalArgumentException if the joined string is not a valid http
            // or https URL.
            return HttpUrl.get(builder.toString())
        }
        // No entry matched, or every match lost its draw, so the request goes out unchanged.
        return null
    }
}
