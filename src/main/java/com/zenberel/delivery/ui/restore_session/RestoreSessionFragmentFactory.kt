/*
 * Supplies RestoreSessionFragment to the navigation flow and ignores the given FragmentFactory.
 */
package com.zenberel.delivery.ui.restore_session

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import navigation.FlowConfig

class RestoreSessionFragmentFactory : FlowConfig {

    override fun createFragment(factory: FragmentFactory): Fragment =
        RestoreSessionFragment.newInstance()
}
