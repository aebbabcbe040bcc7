package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.fragment.app.FragmentFactory

import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Navigation entry that always creates a new CourierInfoFragment. The factory argument is not
 * used.
 */
class CourierInfoScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): CourierInfoFragment {
        return CourierInfoFragment.newInstance()
    }
}
