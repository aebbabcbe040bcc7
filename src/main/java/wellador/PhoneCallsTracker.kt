package wellador

import app.courier.call.AddCourierCallBody
import app.courier.call.CourierCallApi
import app.log.Logger
import app.network.helpers.ApiCreator
import formatting.ServerDateFormatter
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.utils.ExponentialBackoff
import time.Clock

/**
 * Класс для отправки информации о совершенных звонках в API.
 */
class PhoneCallsTracker(
    private val clock: Clock,
    private val utils: PhoneFormatter,
    builder: ApiCreator,
) {
    private val trackingApi: CourierCallApi = builder.createApi(
        CourierCallApi::class.java, ApiType.NEW_2_x, tag = "PhoneCallsTrackingApi"
    )

    /**
     * @param phone телефон на который был совершен звонок
     * @param pointId идентификатор точки, для которой был сделан звонок
     */
    fun trackCall(phone: String, pointId: String) {
        Logger.debug("Sending tracked call: $phone")

        // The time is taken when trackCall runs, before sending, so any delay in delivery does not
        // shift the reported call start.
        val callStartTime = ServerDateFormatter.format(clock.now())
        // Falls back to the raw number when formatting returns null.
        val body = AddCourierCallBody(
            utils.normalizeNumber(phone) ?: phone,
            pointId,
            callStartTime
        )
        trackingApi
            .post(body)
            .retryWhen(ExponentialBackoff())
            .onErrorComplete()
            .subscribe()
    }
}
