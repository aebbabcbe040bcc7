/*
 * Screen operations the presenter calls: replacing the row list, opening documents and other
 * screens, progress, errors, and the logout steps.
 */
package com.zenberel.delivery.ui.help.menu

import ru.mibetec.base.ui.adapter.AdapterItem

interface HelpMenuView {

    fun setItems(items: List<AdapterItem>)

    fun clearItems()

    fun openDocument(name: String, url: String)

    fun openPdf(url: String)

    fun openAbout()

    fun openAppReports()

    fun openNotifications()

    fun showError(error: String)

    fun confirmLogout()

    fun onLoggedOut()

    fun setTitle(title: String)

    fun openTestUtils()

    fun showProgress()

    fun hideProgress()

    fun showRefreshError(error: String)
}
