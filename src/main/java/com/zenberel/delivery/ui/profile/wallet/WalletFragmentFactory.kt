package com.zenberel.delivery.ui.profile.wallet

import androidx.fragment.app.FragmentFactory
import flow.FlowFactory

class WalletFragmentFactory : FlowFactory {
    override fun createScreen(
        factory: FragmentFactory
    ): WalletFragment {
        return WalletFragment.createFragment()
    }
}
