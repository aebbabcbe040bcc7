package com.zenberel.delivery.ui.withdrawal

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class WithdrawFragmentFactory : FragmentScreen {
    /**
     * The factory argument is ignored, and every call returns a new fragment.
     */
    override fun createFragment(factory: FragmentFactory) = WithdrawFragment()
}
