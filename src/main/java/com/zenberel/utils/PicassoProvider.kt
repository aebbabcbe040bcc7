/*
 * Builds a Picasso instance whose image downloads go through an OkHttp client that adds headers to
 * each request. The user agent is always added. The stored session is added only when the request
 * host equals the API host built from the stored country.
 */
package com.zenberel.utils

import android.content.Context
import app.base.BaseApplication
import com.zenberel.delivery.model.server.RequestExecutor
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.session.PrefsSessionStore
import java.io.IOException

public object PicassoProvider {
    private class HeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val newRequestBuilder = chain.request().newBuilder()
            val store = PrefsSessionStore.getSharedInstance()
            val session = store.session
            // The session goes only to the app's own API host, never to another host an image url names.
            val apiHost = HttpUrl.parse(Consts.buildDefaultApiUrl(BaseApplication.getContext(), store.country))?.host()
            // A null, empty or blank session adds no header. If the API url does not parse,
            // apiHost is null, so no request host matches.
            if (session != null && !session.isBlank() && chain.request().url().host() == apiHost) {
                newRequestBuilder.addHeader("X-DV-Session", session)
            }
            newRequestBuilder.addHeader("User-Agent", RequestExecutor.getUserAgent())
            return chain.proceed(newRequestBuilder.build())
        }
    }

    public fun createPicasso(context: Context): Picasso {
        // Each call builds a new client and Picasso instance; nothing is cached here.
        val client: OkHttpClient = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).build()
        return Picasso.Builder(context).downloader(OkHttp3Downloader(client)).build()
    }
}
