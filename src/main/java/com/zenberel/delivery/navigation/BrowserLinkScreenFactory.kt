package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import navigation.ProfileScreen
import config.ApiSettings
import links.LinkScreenFactory
import navigation.AppScreen

/**
 * Opens URLs in a browser or, for app-link paths, in this app.
 */
internal class BrowserLinkScreenFactory(private val context: Context) : LinkScreenFactory {

    override fun createLinkScreen(url: String): AppScreen {
        val host = "https://${ApiSettings.host}${ApiSettings.path}"

        // Relative paths are resolved against the API host, under the app links path unless already there
        val finalUrl = if (url.startsWith("/")) {
            // Example: "/faq" becomes host + "/courier-app-links/faq", while
            // "/courier-app-links/x" becomes host + "/courier-app-links/x".
            if (url.isAppLinkUrl()) "${host}${url}" else "${host}/courier-app-links$url"
        } else {
            url
        }

        // Forces https even when an absolute URL came with another scheme such as http.
        val webAddress = Uri.parse(finalUrl).buildUpon().scheme("https").build()

        // Browser.EXTRA_APPLICATION_ID lets a browser reuse one tab for links from this app.
        val intent = Intent(Intent.ACTION_VIEW, webAddress)
            .putExtra("com.android.browser.application_id", context.packageName)

        // App links are handled by this app itself
        if (finalUrl.isAppLinkUrl()) {
            intent.setPackage(context.packageName)
        }

        // The same Intent instance is returned for every launch of this screen.
        return ProfileScreen.create(intentFunction = { intent })
    }

    private fun String.isAppLinkUrl(): Boolean = contains("/courier-app-links/")
}
