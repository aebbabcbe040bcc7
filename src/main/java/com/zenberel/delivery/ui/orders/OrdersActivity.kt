package com.zenberel.delivery.ui.orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.invalid_installation.InvalidInstallationActivity
import com.zenberel.delivery.ui.root.RootFlowFragment
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import dagger.android.AndroidInjection
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.utils.Installer
import javax.inject.Inject

/**
 * Launcher. Hosts the root flow on the page and working hint its intent carries; an install from
 * neither store is sent to the invalid installation screen, a logged-out courier to the
 * unauthorized flow instead.
 */
class OrdersActivity : BaseActivity() {

    @Inject
    lateinit var manager: AuthorizationManager

    override val containerId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Installed from neither Google Play nor Huawei AppGallery: the app goes no further.
        if (Installer.getInstallerType() == Installer.InstallerType.OTHER) {
            InvalidInstallationActivity.start(this)
            return
        }
        if (manager.isLoggedOut) {
            // Starts the sign-in flow and finishes this task.
            UnauthorizedActivity.start(this)
            return
        }
        setContentView(R.layout.activity_container)

        // After recreation the restored root flow is kept.
        if (savedInstanceState == null) {
            showRoot(intent)
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP delivers later intents here; the root flow is rebuilt on their page.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (manager.isLoggedOut) {
            UnauthorizedActivity.start(this)
        } else {
            showRoot(intent)
        }
    }

    private fun showRoot(intent: Intent) {
        replaceFragmentStack(
            RootFlowFragment.newInstance(
                intent.getSerializableExtra(EXTRA_PAGE) as? OrderPage,
                intent.getBooleanExtra(EXTRA_SHOW_WORKING_HINT, false)
            ),
            ScreenAnimation.NONE,
            null
        )
    }

    companion object {
        private const val EXTRA_PAGE = "extras.page"
        private const val EXTRA_SHOW_WORKING_HINT = "extras.show_working_hint"

        private fun createIntent(context: Context, page: OrderPage?, showWorkingHint: Boolean): Intent =
            Intent(context, OrdersActivity::class.java)
                .putExtra(EXTRA_PAGE, page)
                .putExtra(EXTRA_SHOW_WORKING_HINT, showWorkingHint)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        @JvmStatic
        fun createIntent(context: Context, showWorkingHint: Boolean): Intent =
            createIntent(context, null, showWorkingHint)

        /**
         * For callers outside an activity: the intent also opens a new task.
         */
        @JvmStatic
        fun getNewIntent(context: Context, showWorkingHint: Boolean): Intent =
            createIntent(context, showWorkingHint).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        @JvmStatic
        fun start(context: Context?) {
            start(context, null, false)
        }

        @JvmStatic
        fun start(context: Context?, page: OrderPage?, showWorkingHint: Boolean) {
            context ?: return
            val intent = createIntent(context, page, showWorkingHint)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun open(context: Context?, page: OrderPage?, showWorkingHint: Boolean) {
            start(context, page, showWorkingHint)
        }
    }
}
