/*
 * Keeps one lazily created instance bound to the application context; clear() empties its private
 * "credentials" preferences file. getInstance is synchronized, so concurrent first calls still
 * create a single instance.
 */
package com.zenberel.utils

import android.content.Context
import app.base.BaseApplication

/** The courier's stored credentials; cleared on logout. */
class CredentialsHelper private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("credentials", Context.MODE_PRIVATE)

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        private var instance: CredentialsHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CredentialsHelper =
            instance ?: CredentialsHelper(BaseApplication.getContext()).also { instance = it }
    }
}
