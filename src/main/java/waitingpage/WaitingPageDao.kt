/*
 * Stores waiting-page content and looks it up by page type, giving null when none is saved.
 */
package waitingpage

import app.waitingpage.WaitingPageContent
import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType

interface WaitingPageDao {
    fun save(content: WaitingPageContent)

    fun get(pageType: WaitingPageContentPageType): WaitingPageContent?
}
