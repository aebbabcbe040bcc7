/*
 * Hosts the self-employed flow. It sets the layout, titles the bar, and on first creation pushes
 * SelfEmployedFlowFragment into the container with no animation. The companion builds the intent
 * used by SelfEmployedScreen, and start launches it.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.base.ui.base.ScreenAnimation

class SelfEmployedActivity : BaseActivity() {

    /**
     * Tells BaseActivity which view receives pushed fragments.
     */
    override val containerId: Int
        get() = com.delivery.korea.R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.self_employed_activity)

        findViewById<ActivityBar>(R.id.activityBar).setTitle(R.string.tab_self_employed)

        // On recreation the fragment manager restores the flow fragment itself, so pushing here
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            pushFragment(
                fragment = SelfEmployedFlowFragment.newInstance(),
                animation = ScreenAnimation.NONE
            )
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SelfEmployedActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }
}
