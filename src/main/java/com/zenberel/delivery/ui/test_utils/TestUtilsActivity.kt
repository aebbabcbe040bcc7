/*
 * Hosts the test utilities screens. It inflates its own layout, uses rootView as the fragment
 * container, and can be opened from any Context through Launcher.start.
 */
package com.zenberel.delivery.ui.test_utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragment
import ru.mibetec.base.ui.base.ScreenAnimation

class TestUtilsActivity : BaseActivity() {

    override val containerId = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_utils_activity)

        // The list fragment becomes root only on a fresh start; after recreation the fragment
        // manager restores the existing stack, and replacing the root again would discard it.
        if (savedInstanceState == null) {
            replaceRoot(TestUtilsListFragment.newInstance(), ScreenAnimation.NONE)
        }
    }

    companion object Launcher {
        fun start(context: Context) =
            context.startActivity(Intent(context, TestUtilsActivity::class.java))
    }
}
