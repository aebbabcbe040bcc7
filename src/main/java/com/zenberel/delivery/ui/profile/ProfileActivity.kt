/*
 * Hosts the profile screens in one container, starting an InitialPathFragment at a path taken from
 * the launch intent. For deep-link intents the path is the intent's data URI string; otherwise it
 * is the extra that createIntent fills from a ProfilePath link. A later intent reroutes the
 * existing fragment instead of creating a new one. The companion builds these intents along with a
 * waiting-page flag, and offers Java-callable shortcuts.
 */
package com.zenberel.delivery.ui.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.utils.isDeepLinkIntent
import app.profile.initialpath.InitialPathFragment

class ProfileActivity : BaseActivity() {

    override val containerId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.delivery.korea.R.layout.profile_activity)
        // On restore the fragment manager brings the fragment back itself; replacing it would
        // reset navigation.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, InitialPathFragment.newInstance(initialPath = intent.getInitialPath()))
            .commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Missing or blank paths are ignored, and nothing happens if no InitialPathFragment is
        // attached.
        intent.getInitialPath()?.takeIf { it.isNotBlank() }?.let { path ->
            supportFragmentManager.fragments.filterIsInstance<InitialPathFragment>().firstOrNull()?.navigateTo(path)
        }
    }

    private fun Intent.getInitialPath(): String? {
        // For example, createIntent with ProfilePath.PromoCodes stores "profile/promo", which is
        // returned here for a non-deep-link intent.
        return if (isDeepLinkIntent) data?.toString() else getStringExtra(INTENT_PARAM_INITIAL_PATH)
    }

    /**
     * Reads the flag from the starting intent, defaulting to false when it is absent.
     */
    override fun shouldSkipWaitingRedirect(): Boolean = intent.getBooleanExtra(
        IN_WAITING_PAGE_MODE,
        false
    )

    companion object {
        private const val INTENT_PARAM_INITIAL_PATH = "INTENT_PARAM_INITIAL_PATH"
        private const val IN_WAITING_PAGE_MODE = "in_waiting_page_mode"

        // Defaults open the root "profile" path, not in waiting-page mode.
        fun createIntent(
            context: Context,
            path: ProfilePath = ProfilePath.Root,
            openedByWaitingPage: Boolean = false
        ): Intent {
            return Intent(context, ProfileActivity::class.java).apply {
                putExtra(INTENT_PARAM_INITIAL_PATH, path.link)
                putExtra(IN_WAITING_PAGE_MODE, openedByWaitingPage)
            }
        }

        fun start(
            context: Context,
            path: ProfilePath = ProfilePath.Root,
            openedByWaitingPage: Boolean = false
        ) {
            context.startActivity(createIntent(context, path, openedByWaitingPage))
        }

        @JvmStatic
        fun launch(context: Context) {
            start(context)
        }

        @JvmStatic
        fun launchWithPath(context: Context, path: ProfilePath) {
            start(context, path)
        }
    }
}
