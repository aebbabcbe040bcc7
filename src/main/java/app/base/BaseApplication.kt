/*
 * Keeps the running Application in a static field, set in onCreate, so getApplication, getContext
 * and context can reach it without a Context; calling them earlier throws.
 */
package app.base

import android.app.Application
import android.content.Context

abstract class BaseApplication : Application() {

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        private lateinit var instance: BaseApplication

        fun getApplication(): Application {
            return instance
        }

        @JvmStatic
        fun getContext(): Context {
            return instance
        }

        val context: Context @JvmName("context") get() = instance
    }
}
