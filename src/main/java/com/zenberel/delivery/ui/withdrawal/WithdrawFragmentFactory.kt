/*
 * Supplies a new WithdrawFragment, ignoring the given FragmentFactory.
 */
package com.zenberel.delivery.ui.withdrawal

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class WithdrawFragmentFactory : FlowConfig {
    override fun createFragment(factory: FragmentFactory) = WithdrawFragment()
}
