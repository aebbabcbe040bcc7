package com.zenberel.delivery.ui.withdrawal

import androidx.fragment.app.FragmentFactory
import j5.d_2

class WithdrawFragmentFactory : d_2 {
    /**
     * The factory argument is ignored, and every call returns a new fragment.
     */
    override fun a(factory: FragmentFactory) = WithdrawFragment()
}
