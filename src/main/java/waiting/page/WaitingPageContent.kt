/*
 * Holds the content of one waiting page type, with every field except the type optional.
 */
package waiting.page

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType

data class WaitingPageContent(
    val pageType: WaitingPageContentPageType,
    val imageUrl: String?,
    val text: String?,
    val buttonText: String?,
    val buttonLink: String?,
)
