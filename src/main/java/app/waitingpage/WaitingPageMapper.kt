/*
 * Converts the network DTO into the WaitingPageContent model, copying its nullable fields
 * unchanged and adding the page type, which the DTO lacks.
 */
package app.waitingpage

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import waiting.page.WaitingPageContent

fun WaitingPageContentDto.toWaitingPageContent(pageType: WaitingPageContentPageType): WaitingPageContent {
    return WaitingPageContent(
        pageType = pageType,
        imageUrl = imageUrl,
        text = text,
        buttonText = buttonText,
        buttonLink = buttonLink
    )
}
