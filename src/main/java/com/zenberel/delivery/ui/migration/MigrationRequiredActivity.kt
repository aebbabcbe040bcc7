/*
 * Full-screen host that shows a migration popup as its root fragment; it is started with the popup
 * in the intent extras. Its parent cannot close the popup, and any close request throws.
 */
package com.zenberel.delivery.ui.migration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import migrationpopup.MigrationPopup
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.utils.LambdaFragmentFactory

class MigrationRequiredActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, migrationPopup: MigrationPopup) {
            val intent = Intent(context, MigrationRequiredActivity::class.java)
            intent.putExtra("migration_popup", migrationPopup)
            context.startActivity(intent)
        }
    }

    class UnavailableMigrationPopupParent : MigrationPopupParent {
        override fun close() = unsupported()

        /**
         * error() throws IllegalStateException, so a close request made from this screen crashes
         * rather than being ignored.
         */
        fun unsupported(): Nothing = error("is not callable in this context")
    }

    private val migrationPopupParent = UnavailableMigrationPopupParent()

    override val containerId: Int get() = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is installed before super.onCreate, which recreates saved fragments. That
        // way a restored MigrationPopupFragment is built with this parent instead of needing a
        // no-argument constructor.
        supportFragmentManager.fragmentFactory =
            LambdaFragmentFactory { clazz ->
                when (clazz) {
                    MigrationPopupFragment::class -> MigrationPopupFragment(migrationPopupParent)
                    else -> null
                }
            }

        super.onCreate(savedInstanceState)

        // The extra is asserted non-null, so launching without start() or without the popup throws
        // here.
        val migrationPopup = intent?.extras?.getParcelable<MigrationPopup>("migration_popup")!!

        setContentView(R.layout.migration_required_activity)
        // On recreation the restored fragment is already in place, so adding a new one would stack
        // a duplicate.
        if (savedInstanceState == null) {
            replaceRoot(
                MigrationPopupFragment.newInstance(migrationPopupParent, migrationPopup),
                ScreenAnimation.NONE
            )
        }
    }
}
