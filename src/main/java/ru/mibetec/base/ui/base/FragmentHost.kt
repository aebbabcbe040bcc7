package ru.mibetec.base.ui.base

import androidx.fragment.app.FragmentFactory

/**
 * A navigation screen that builds its dialog fragment from a given FragmentFactory.
 */
interface FragmentHost : navigation.AppScreen {
    fun instantiateFragment(factory: FragmentFactory): androidx.fragment.app.DialogFragment
}
