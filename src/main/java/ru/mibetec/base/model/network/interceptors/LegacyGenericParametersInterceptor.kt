/*
 * Stamps each request with the User-Agent, a replaced device id and the stored session header,
 * then appends the version parameter v. The session header is added whenever one is stored, even
 * if the request already has one. GET requests get v as a query parameter on the URL. Every other
 * method has its body read as UTF-8 text and re-sent as a form-encoded POST, with the parameters
 * joined after an ampersand.
 */
package ru.mibetec.base.model.network.interceptors

import app.network.helpers.AppUserAgent
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.session.SessionStore

internal class LegacyGenericParametersInterceptor(
    private val agent: AppUserAgent,
    deviceIdProviderContract: DeviceIdProvider,
    private val sessionProvider: SessionStore
) : Interceptor {

    private val deviceIdProvider: DeviceIdProvider =
        deviceIdProviderContract

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().apply {
            addHeader("User-Agent", agent.userAgent)
            // Removing first leaves exactly one device id header, since addHeader would otherwise
            // add a second value.
            removeHeader("X-DV-Device-Id")
            addHeader("X-DV-Device-Id", deviceIdProvider.deviceId)
            sessionProvider.session
                ?.let { addHeader("X-DV-Session", it) }

            addParameters(
                this, chain,
                Pair("v", Consts.VERSION)
            )
        }
        return chain.proceed(builder.build())
    }

    @Throws(IOException::class)
    private fun addParameters(
        builder: Request.Builder,
        chain: Interceptor.Chain,
        vararg parameters: Pair<String, String>
    ) {
        if (chain.request().method().equals("GET", ignoreCase = true)) {
            appendQueryParameters(builder, chain, *parameters)
        } else {
            appendPostParameters(builder, chain, *parameters)
        }
    }

    private fun appendQueryParameters(
        builder: Request.Builder,
        chain: Interceptor.Chain,
        vararg parameters: Pair<String, String>
    ) {
        val urlBuilder: HttpUrl.Builder = chain.request().url().newBuilder()
        parameters.forEach {
            urlBuilder.addQueryParameter(it.first, it.second)
        }
        builder.url(urlBuilder.build())
    }

    @Throws(IOException::class)
    private fun appendPostParameters(
        builder: Request.Builder,
        chain: Interceptor.Chain,
        vararg parameters: Pair<String, String>
    ) {
        val buffer = Buffer()
        chain.request().body()?.writeTo(buffer)
        val body = buffer.readUtf8()

        // Pairs are joined raw, without the percent-encoding that addQueryParameter applies on the
        // GET path.
        val additional = parameters.joinToString(separator = "&") {
            "${it.first}=${it.second}"
        }
        // If the body were a=1 and the version 5, final would be a=1&v=5; a missing or empty body
        // gives &v=5.
        val final = "$body&$additional"

        val requestBody: RequestBody =
            RequestBody.create(
                MediaType.get("application/x-www-form-urlencoded"),
                final
            )

        // Any non-GET method, such as PUT, is sent as POST from here on.
        builder.post(requestBody)
    }
}
