package ru.mibetec.model

import android.content.Context
import android.net.Uri

/** The store pages of this app: Google Play and Huawei AppGallery. */
class InstallationProviderImpl(private val context: Context) : InstallationProvider {

    override fun getStoreUri(store: InstallationProvider.Store): Uri =
        when (store) {
            InstallationProvider.Store.GOOGLE_PLAY -> Uri.parse("market://details?id=${context.packageName}")
            InstallationProvider.Store.HUAWEI_APP_GALLERY -> Uri.parse("appmarket://details?id=${context.packageName}")
        }
}
