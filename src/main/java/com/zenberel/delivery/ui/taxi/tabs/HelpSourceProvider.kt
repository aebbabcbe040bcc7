package com.zenberel.delivery.ui.taxi.tabs

import com.github.terrakok.cicerone.Screen

/**
 * Supplies the help screen to open, including the source it is tagged with.
 */
interface HelpSourceProvider {
    fun getSource(): Screen
}
