/*
 * Supplies a new WalletFragment to the flow, without using the FragmentFactory it receives.
 */
package com.zenberel.delivery.ui.profile.wallet

import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class WalletFragmentFactory : FlowConfig {
    override fun createFragment(
        factory: FragmentFactory
    ): WalletFragment {
        return WalletFragment.createFragment()
    }
}
