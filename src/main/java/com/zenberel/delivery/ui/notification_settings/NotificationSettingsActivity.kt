/*
 * Hosts NotificationSettingsFragment in the R.id.rootView container and is opened through
 * start(context), which passes no extras.
 */
package com.zenberel.delivery.ui.notification_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.base.ui.base.ScreenAnimation

class NotificationSettingsActivity : BaseActivity() {

    override val containerId: Int get() = R.id.rootView

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.migration_required_activity)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            replaceFragmentStack(
                NotificationSettingsFragment.newInstance(),
                ScreenAnimation.NONE
            )
        }
    }
}
