/*
 * Contract for choosing the next popup to show and for recording a popup once it has been
 * displayed.
 */
package infopopup

import infopopup2.InfoPopup

interface InfoPopupManager {

    fun markDisplayed(popup: InfoPopup)

    fun getNextPopup(): InfoPopup?
}
