/*
 * Hosts the unauthorized flow in a single fragment container and is what other screens start to
 * leave an authorized session. Starting it clears the caller's task, and a boolean extra tells the
 * flow whether the logout came from another device.
 */
package com.zenberel.delivery.ui.unauthorized

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.base.ui.base.ScreenAnimation

internal class UnauthorizedActivity : BaseActivity() {

    companion object {

        fun start(activity: Activity) {
            // Plain start, without the other-device warning.
            startWithDeviceFlag(activity, false)
        }

        fun startWithDeviceFlag(
            activity: Activity,
            isFromAnotherDevice: Boolean
        ) {
            activity.startActivity(
                Intent(activity, UnauthorizedActivity::class.java)
                    .putExtra("extras.from_another_device", isFromAnotherDevice)
            )
            // Finishes the caller and the activities below it with the same affinity, so Back
            // cannot return to them.
            activity.finishAffinity()
        }
    }

    override val containerId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.delivery.korea.R.layout.activity_container)

        // After recreation the fragment manager restores the stack itself, so the flow fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            replaceFragmentStack(
                UnauthorizedFlowFragment.newInstance(intent.getBooleanExtra("extras.from_another_device", false)),
                animation = ScreenAnimation.NONE
            )
        }
    }
}
