/*
 * Gives a screen a way to name the help screen it should open.
 */
package com.zenberel.delivery.ui.taxi.tabs

import navigation.AppScreen

interface HelpSourceProvider {
    fun getSource(): AppScreen
}
