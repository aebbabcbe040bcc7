/*
 * Returns CourierInfoFragment.create() as this flow step's fragment; the FragmentFactory passed in
 * is not used.
 */
package com.zenberel.delivery.ui.profile.courier_info.view

import androidx.fragment.app.FragmentFactory

import navigation.FlowConfig

class CourierInfoScreen : FlowConfig {
    override fun createFragment(factory: FragmentFactory): CourierInfoFragment {
        return CourierInfoFragment.create()
    }
}
