package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.github.terrakok.cicerone.androidx.ActivityScreen

/**
 * A screen shown as an Activity: the navigator starts the Intent that createIntent builds.
 */
fun interface ProfileScreen : ActivityScreen, AppScreen {

    override val screenKey: String
        get() = this::class.java.name

    override fun createIntent(context: Context): Intent

    fun getArguments(): Bundle? = null

    fun getScreenName(): String = screenKey

    companion object {
        fun create(intentFunction: (Context) -> Intent): ProfileScreen = ProfileScreen { intentFunction(it) }
    }
}
