/*
 * The presenter sets the status text and asks the screen to open the offer URL.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining

interface ObtainBackpackView {

    fun showStatus(text: String)

    fun openPublicOffer(url: String)
}
