package ru.mibetec.ui.district

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class DistrictFragmentFactory : FragmentScreen {
    /**
     * Always returns a fresh instance from DistrictFragment.newInstance.
     */
    override fun createFragment(factory: FragmentFactory): DistrictFragment = DistrictFragment.newInstance()
}
