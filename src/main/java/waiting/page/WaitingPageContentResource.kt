/*
 * Keeps one waiting page type's content cached in the database and refreshes it from the API. The
 * base resource calls createUpdateRequest at most every refreshPeriod, passes the response to
 * onDataUpdated for saving, and reads the stored content back through createData.
 */
package waiting.page

import app.clock.Clock
import app.waitingpage.WaitingPageApi
import app.waitingpage.WaitingPageStateResponse
import app.waitingpage.toWaitingPageContent
import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.DatabaseAccess
import ru.mibetec.base.model.network_resource.WelmeNexResource
import waitingpage.db.WaitingPageContentDao
import java.util.Locale

class WaitingPageContentResource(
    private val pageType: WaitingPageContentPageType,
    private val api: WaitingPageApi,
    database: DatabaseAccess,
    clock: Clock,
) : WelmeNexResource(
    clock,
    database,
    pageType.toString(),
) {
    private val refreshPeriod = Period.minutes(15)

    private val contentDao = database.createDao(WaitingPageContentDao::class.java)

    override fun createUpdateRequest(): Single<WaitingPageStateResponse> {
        // Locale.US keeps lowercasing the same on every device locale, so the request always sends
        // the same type string.
        val type = pageType.name.lowercase(Locale.US)
        return api.queryWaitingPageContent(type)
    }

    override fun getUpdatePeriod(): Period = refreshPeriod

    override fun onDataUpdated(data: Any?) {
        // The cast fails with an exception if the update delivers anything other than a
        // WaitingPageStateResponse, including null.
        saveResponse(data as WaitingPageStateResponse)
    }

    override fun createData(): WaitingPageContent? {
        return contentDao.findByPageType(pageType)
    }

    private fun saveResponse(response: WaitingPageStateResponse) {
        // A missing state, or one that does not convert to content, saves nothing, so the
        // previously stored row stays in place.
        response.waitingPageState?.let { state ->
            state.toWaitingPageContent(pageType)?.let { content ->
                contentDao.insert(content)
            }
        }
    }
}
