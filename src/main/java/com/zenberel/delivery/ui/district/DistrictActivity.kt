/*
 * Hosts the district screen: inflates the routing layout and adds DistrictFragment only on first
 * creation, because on recreation the framework restores fragments itself and a second copy would
 * stack.
 */
package com.zenberel.delivery.ui.district

import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.ui.district.DistrictFragment

class DistrictActivity() : BaseActivity() {

    override val containerId: Int
        get() = com.delivery.korea.R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routing)

        if (savedInstanceState == null) {
            showFragment(DistrictFragment.newInstance())
        }
    }

    companion object
}
