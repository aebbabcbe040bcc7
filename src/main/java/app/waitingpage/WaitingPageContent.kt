/*
 * Content shown for one waiting page type: optional image URL, text, button label and button link.
 */
package app.waitingpage

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType

data class WaitingPageContent(
    val pageType: WaitingPageContentPageType,
    val imageUrl: String?,
    val text: String?,
    val buttonText: String?,
    val buttonLink: String?
)
