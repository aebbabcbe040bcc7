/*
 * Hosts the manual-assign screen in the routing layout, using its root view as the container for
 * pushed fragments.
 */
package com.zenberel.delivery.ui.contract.manualassign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity

class ManualAssignActivity : BaseActivity() {
    override val containerId: Int
        get() = R.id.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.routing_activity)

        // Only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, and pushing again would stack a second one.
        if (savedInstanceState == null) {
            pushFragment(ManualAssignFragment())
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ManualAssignActivity::class.java))
        }
    }
}
