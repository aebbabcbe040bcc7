/*
 * Hosts the add-contract-point flow, placing its flow fragment in R.id.rootView as the first
 * screen, with no animation.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

import android.os.Bundle
import com.delivery.korea.R
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.base.ui.base.Router
import ru.mibetec.base.ui.base.ScreenAnimation

class AddContractPointActivity : BaseActivity() {
    override val containerId: Int = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_contract_point_activity)
        // Only on a fresh start, because after recreation the fragment manager restores the flow
        // fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            replaceFragmentStack(AddContractPointFlowFragment.create(), ScreenAnimation.NONE)
        }
    }
}
