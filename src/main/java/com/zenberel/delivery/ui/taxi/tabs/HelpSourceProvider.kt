package com.zenberel.delivery.ui.taxi.tabs

import navigation.Screen2

/**
 * Supplies the help screen to open, including the source it is tagged with.
 */
interface HelpSourceProvider {
    fun getSource(): Screen2
}
