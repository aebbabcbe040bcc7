package ru.mibetec.model.analytics.screens

import android.os.Bundle

/**
 * A screen as analytics reports it. Screens are compared with equals, so implementations are
 * value types.
 */
interface Screen {

    val screenName: String

    /** Class reported with the screen; null leaves it to the analytics system. */
    val screenClass: String?
        get() = null

    val parameters: Map<String, Any>
        get() = emptyMap()

    val parametersBundle: Bundle
        get() = Bundle().apply {
            parameters.forEach { (key, value) ->
                when (value) {
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }

    companion object {
        val ONBOARDING: Screen = AnalyticsScreens.Named("onboarding")
        val CAPTCHA: Screen = AnalyticsScreens.Named("captcha")
    }
}
