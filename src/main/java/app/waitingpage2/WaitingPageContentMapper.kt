/*
 * Converts the network content model into the app's WaitingPageContent, attaching the given page
 * type.
 */
package app.waitingpage2

import app.waitingpage.WaitingPageContent
import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType

fun WaitingPageContentDto.toWaitingPageContent(pageType: WaitingPageContentPageType) =
    WaitingPageContent(pageType, imageUrl, text, buttonText, buttonLink)
