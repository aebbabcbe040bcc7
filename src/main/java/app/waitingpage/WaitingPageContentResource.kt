/*
 * Network-backed, database-cached source of waiting page content for one page type, keyed in the
 * base resource by the type's string form. The base resource fetches a WaitingPageStateDto from
 * the API, saveResponse converts it and stores it, and readFromDatabase serves the stored content.
 */
package app.waitingpage

import com.zenberel.delivery.model.waiting_page.local.WaitingPageContentPageType
import time.Clock
import db.access.DaoProvider
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import java.util.Locale
import app.waitingpage2.WaitingPageApi
import app.waitingpage2.WaitingPageStateDto
import app.waitingpage2.toWaitingPageContent
import waitingpage.WaitingPageDao

class WaitingPageContentResource(
    private val pageType: WaitingPageContentPageType,
    private val api: WaitingPageApi,
    database: DaoProvider,
    clock: Clock
) : RoomNetworkResource<WaitingPageStateDto, WaitingPageContent?>(
    clock,
    database,
    pageType.toString()
) {

    /**
     * The provider parameter goes to the base class, while this property keeps only the
     * WaitingPageDao taken from it.
     */
    private val database: WaitingPageDao = database.getDao(WaitingPageDao::class.java)
    private val period: Period = Period.minutes(15)

    override fun fetchFromNetwork(): io.reactivex.Single<WaitingPageStateDto> {
        // The API takes the enum name in lower case, and Locale.US keeps that conversion
        // independent of the device locale.
        return api.queryWaitingPageContent(pageType.name.lowercase(Locale.US))
    }

    override fun saveResponse(response: WaitingPageStateDto) {
        val content: WaitingPageContent =
            response.waitingPageState!!.toWaitingPageContent(pageType)
        database.save(content)
    }

    override fun readFromDatabase(): WaitingPageContent? {
        return database.get(pageType)
    }

    override fun getUpdatePeriod(): Period {
        return period
    }
}
