/*
 * Drives the help instruction screen from WebView events. On attach it loads the instruction URL
 * until some page has finished loading. It keeps the last finished URL, toggles the refresh
 * indicator around page loads and sets the title from the page or the instruction name. It also
 * decides which links leave the WebView and what back does. Methods using view!! require an
 * attached view.
 */
package com.zenberel.delivery.ui.help.article

import android.net.Uri
import com.delivery.korea.R
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.HelpArticleScreen

class HelpInstructionPresenter(
    private val instructionName: String,
    private val instructionUrl: String,
    private val country: Country,
    private val strings: StringResources
) : BasePresenter<HelpInstructionView>() {

    // Текущий адрес, по которому сейчас находится веб-вью
    private var currentUrl: String? = null

    override fun onViewAttached(view: HelpInstructionView) {
        view.setTitle(instructionName)
        // currentUrl is set only by onPageLoaded, so reattaching after any page has finished skips
        // the reload.
        if (currentUrl == null) {
            view.loadUrl(instructionUrl)
        }
    }

    /**
     * Обработчик окончания загрузки страницы в веб-вью
     */
    fun onPageLoaded(url: String, title: String?) {
        view?.hideRefreshing()

        currentUrl = url

        // Если сайт не задал заголовок, показываем название инструкции
        if (title.isNullOrBlank()) {
            view?.setTitle(instructionName)
        } else {
            Analytics.setScreen(HelpArticleScreen(title))
            view?.setTitle(title)
        }
    }

    fun onPageStarted(url: String) {
        view?.showRefreshing()
    }

    fun handleUrlOverride(url: String): Boolean {
        // An unparsable URL returns false, so the WebView loads it itself.
        val uri = try { Uri.parse(url) } catch (e: Exception) { null }
        if (uri == null) return false

        if (isInternalLink(uri)) {
            // Такие ссылки открываем вне веб-вью
            view?.openExternalLink(uri)

            return true
        }
        return false
    }

    fun handleBackPressed(isVideoFullscreen: Boolean, canGoBack: Boolean) {
        // Checked in order: fullscreen video with history only leaves fullscreen, then back walks
        // through history before leaving the screen.
        if (isVideoFullscreen) {
            view!!.exitFullscreenVideo()
        } else if (canGoBack) {
            view!!.goBackInWebView()
        } else {
            view!!.showContent()
        }
    }

    fun onBackToContent() {
        view!!.showContent()
    }

    fun loadInstructionUrl() {
        view!!.loadUrl(instructionUrl)
    }

    fun showActivityNotFoundError() {
        view?.showError(strings.getString(R.string.common_activity_not_found_exception))
    }

    /**
     * True for the country base host with first path segment courier-app-links, such as an https
     * link on that host under /courier-app-links/, or for any scheme other than http or https,
     * such as tel:; a relative URI without a scheme gives false.
     */
    private fun isInternalLink(uri: Uri): Boolean {
        val isCourierAppLinks =
            uri
                .pathSegments
                ?.firstOrNull()
                ?.equals("courier-app-links")
                ?: false
        // Преобразуем базовый серверный адрес в URI для сравнения его хоста с этой ссылкой
        val baseCountryWebUri = Uri.parse(country.baseServiceUrl)

        val linkToBase =
            uri.host == baseCountryWebUri.host &&
                isCourierAppLinks

        val externalLink =
            // Например,
            // вконтакте:
            // instagram:
            // android-app:
            // такие ссылки не нужно открывать внутри приложения
            uri.scheme != null &&
                uri.scheme != "http" &&
                uri.scheme != "https"

        return linkToBase || externalLink
    }
}
