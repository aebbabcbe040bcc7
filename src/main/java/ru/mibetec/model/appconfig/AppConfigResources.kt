package ru.mibetec.model.appconfig

import com.delivery.korea.R

/** Bundled fallbacks of the app config, read until the server answers. */
object AppConfigResources {
    val CLIENT_CONFIG = R.raw.client_config
}
