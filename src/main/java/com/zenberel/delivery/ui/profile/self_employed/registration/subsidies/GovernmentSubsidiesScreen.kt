package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class GovernmentSubsidiesScreen(
    private val showRegistrationSteps: Boolean,
    private val displaySubsidiesWarning: Boolean
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): GovernmentSubsidiesFragment {
        // Both flags go to the fragment, whose matching properties the presenter factory reads.
        return GovernmentSubsidiesFragment.newInstance(showRegistrationSteps, displaySubsidiesWarning)
    }

}
