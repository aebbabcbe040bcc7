/*
 * Hosts the required-update fragment on a screen that the back button cannot close. The fragment
 * is added only on first creation, and the screen is reported to analytics each time it resumes.
 */
package com.zenberel.delivery.ui.autoupdate.required

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import requiredupdate.RequiredUpdateFragment
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.RequiredUpdateScreen

class RequiredUpdateActivity : BaseActivity() {

    override val containerId: Int = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.required_update_activity)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            replaceFragmentStack(RequiredUpdateFragment.create(), ScreenAnimation.NONE)
        }
    }

    override fun onResume() {
        super.onResume()

        Analytics.setScreen(RequiredUpdateScreen)
    }

    override fun onBackPressed() {
        // can't go back
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RequiredUpdateActivity::class.java))
        }
    }

}
