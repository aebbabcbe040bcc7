package ru.mibetec.ui.district

import androidx.fragment.app.FragmentFactory
import j5.d_2

class DistrictFragmentFactory : d_2 {
    /**
     * Always returns a fresh instance from DistrictFragment.newInstance.
     */
    override fun a(factory: FragmentFactory): DistrictFragment = DistrictFragment.newInstance()
}
