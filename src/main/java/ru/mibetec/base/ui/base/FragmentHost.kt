package ru.mibetec.base.ui.base

import androidx.fragment.app.FragmentFactory

interface FragmentHost : i5.n_2 {
    /**
     * Builds this host's fragment with the supplied FragmentFactory.
     */
    fun instantiateFragment(factory: FragmentFactory): androidx.fragment.app.e_2
}
