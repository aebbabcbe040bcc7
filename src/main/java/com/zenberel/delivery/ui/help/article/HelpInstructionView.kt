/*
 * Commands HelpInstructionPresenter sends its screen: page loads, navigation, title, refresh
 * state, errors and external links.
 */
package com.zenberel.delivery.ui.help.article

import android.net.Uri

interface HelpInstructionView {
	fun showContent()

	fun showError(message: String)

	fun openExternalLink(uri: Uri)

	fun hideRefreshing()

	fun loadUrl(url: String)

	fun setTitle(title: String)

	fun showRefreshing()

	fun exitFullscreenVideo()

	fun goBackInWebView()
}
