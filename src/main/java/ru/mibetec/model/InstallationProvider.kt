/*
 * Gives the URI of this app's page in one of two app stores.
 */
package ru.mibetec.model

import android.net.Uri

interface InstallationProvider {

    fun getStoreUri(store: Store): Uri

    enum class Store {
        GOOGLE_PLAY, HUAWEI_APP_GALLERY
    }
}
